/*
 * Holds an account history response: a data part with rows of time, order code, change, balance
 * and card id, plus a state part with return code and error.
 */
package com.pellemex.bean;

import java.util.List;

public class VouchersBean {

    public DataBean data;
    public StateBean state;

    public class DataBean {

        public List<dataList> dataList;

        public class dataList {

            public String CreateTime;
            public String OrderCode;
            public double ChangePrice;
            public double Balance;
            public String CardID;

        }

        /**
         * Status and info sit in the data part, beside the list, not in StateBean.
         */
        public String info;
        public int status;
    }

    public class StateBean {

        public String returnCode;
        public String error;
    }
}
