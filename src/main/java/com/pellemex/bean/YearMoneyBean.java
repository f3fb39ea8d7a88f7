/*
 * Holds a yearly membership payment response: join, paid and needed prices with their display
 * texts, help and view strings, and a list of bank records.
 */
package com.pellemex.bean;

import java.util.List;

public class YearMoneyBean {

    public DataBean data;
    public StateBean state;

    /**
     * Declared in the outer class, not inside DataBean, yet only DataBean.BankList uses it.
     */
    public class BankBean {

        public String CreateTime;
        public String Price;
        public String Remarks;
    }

    public class DataBean {

        /**
         * A string kept beside the typed BankList; the two are filled separately.
         */
        public String BankListStr;
        public String HelpUrl;
        public String JoinPaidMsg;
        public String JoinPaidPrice;
        public String JoinPaidStr;
        public String JoinPrice;
        public String JoinStr;
        public String NeedPrice;
        public String NeedStr;
        public String ShopId;
        public String ViewStr;
        public List<BankBean> BankList;
    }

    public class StateBean {

        public String returnCode;
        public String error;
    }
}
