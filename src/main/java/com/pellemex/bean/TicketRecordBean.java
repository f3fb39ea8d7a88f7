/*
 * Holds a status and a list of TicketRecordItem records, plus a State with a return code and
 * error.
 */
package com.pellemex.bean;

import java.util.List;

public class TicketRecordBean {

    public State state;

    public class State {
        public String returnCode;
        public String error;
    }

    public Data data;

    public static class Data {

        public List<TicketRecordItem> list;
        public String status;

        public class TicketRecordItem {

            public String InvoiceId;
            public String InvoiceTitle;
            public String CreateTime;
            public String PaidPrice;
            /**
             * Status and InvoiceStatus are ints kept next to the text StatusStr. PaidPrice here is
             * a String, unlike the float PaidPrice in TicketApplyBean.
             */
            public int Status;
            public String StatusStr;
            public int InvoiceStatus;

        }

    }

}
