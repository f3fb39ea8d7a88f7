/*
 * Maps the performance and dividend response. DataBean holds three titles, two explanation texts,
 * a total reward profit and a total prepay as decimal strings, and a list of ListBean rows, one
 * per reward record. StateBean holds returnCode and error.
 */
package com.pellemex.bean;

import java.util.List;

/**
 * 绩效考核
 */
public class ManagerMenoryBean {

    /**
     * state : {"returnCode":1,"error":""}
     */

    public StateBean state;
    public DataBean data;

    public class StateBean {
        /**
         * returnCode : 1
         * error :
         */

        public String returnCode;
        public String error;
    }

    public class DataBean {
        /**
         * Title : 员工绩效
         * Title1 : 分红
         * Title2 : 定义
         * SellMsgStr : 说明1
         * Rules : 说明2
         * TotalRewardProfit : 1.17
         * TotalPrepay : 15000.00
         */

        public String Title;
        public String Title1;
        public String Title2;
        public String SellMsgStr;
        public String Rules;
        /**
         * The totals come from the server as strings ("1.17" and "15000.00" in the sample);
         * nothing here sums the list rows.
         */
        public String TotalRewardProfit;
        public String TotalPrepay;
        public List<ListBean> list;

        public  class ListBean {
            /**
             * RewardProfit : 0.17
             * RewardId : f2926164-3284-4ae9-959c-d6f0eec0bd7d
             * ShopId : 12e1fce4-187d-4c39-8c9f-bb7ed467cceb
             * RewardShopId : 8be17679-b69c-4f48-9c0c-248f8f9878f5
             * Prepay : 500.00
             */

            public String LoginName;
            /**
             * RewardProfit and Prepay are decimal strings too, "0.17" and "500.00" in the sample.
             */
            public String RewardProfit;
            public String RewardId;
            public String ShopId;
            public String PersonName;
            public String RewardShopId;
            public String Prepay;
        }
    }
}
