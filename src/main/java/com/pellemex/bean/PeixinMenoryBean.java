/*
 * Holds a list of reward records with summary amounts, under a state block whose returnCode is an
 * int, unlike the String codes in the other beans. recordCount is its own field, and nothing ties
 * it to the list's size. Money values are Strings.
 */
package com.pellemex.bean;

import java.util.List;

public class PeixinMenoryBean {

    public StateBean state;
    public DataBean data;

    public static class StateBean {

        public int returnCode;
        public String error;
    }

    public static class DataBean {

        public int recordCount;
        public String CompleteMoney;
        public String ManageMoney;
        public String SellMsgStr;
        public List<ListBean> List;

        public static class ListBean {

            public String LoginName;
            public String SalesTasked;
            public String RewardType;
            public String RewardMoney;
            public String EndDate;
            public String StaDate;
            public String FSalesTasked;
            public String PersonName;
        }
    }

}
