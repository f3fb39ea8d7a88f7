/*
 * Holds a paged voucher list: a State part, and Data with page index and size, status and info
 * text, a row count, three int counters, a help link and the voucher rows.
 */
package com.pellemex.bean;

import java.util.List;

public class NewVouchersBean {


    /**
     * state : {"returnCode":"0","error":""}
     */

    public State state;
    public Data data;

    public class State{
        public String returnCode;
        public String error;

    }

    public class Data{
        public int pageIndex;
        public int pageSize;
        public String status;
        public String info;
        public int rows;
        public int Normal;
        public int Expire;
        public int Used;
        public String HelpUrl;
        public List<DataList> dataList;

        /**
         * Inner class; besides the voucher values it carries isCheck, which starts false on every
         * new instance until code sets it.
         */
        public class DataList {
            public String CardSum;
            public String Id;
            public String VoucherPrice;
            public String VoucherBalance;
            public String Begintime;
            public String Endtime;
            public String Name;
            public String BatchName;
            public int IsUsed;
            /**
             * Usedsum is the only double; the other amounts here, VoucherPrice and VoucherBalance,
             * are Strings and need parsing before arithmetic.
             */
            public double Usedsum;
            public String Cardid;
            public String Usedtime;

            /**
             * true:选中 false：未选
             */
            public boolean isCheck;
        }

    }

}
