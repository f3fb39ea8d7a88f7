/*
 * Maps the invoice history response. DataBean holds a status string and a list of InvoicingItem,
 * each with an id, email, mobile, int InvoiceType, title and identifier. StateBean holds
 * returnCode and error.
 */
package com.pellemex.bean;

import java.util.List;

/**
 * 发票历史记录Bean
 */
public class InvoicingBean {

    public DataBean data;
    public StateBean state;

    public class InvoicingItem {
        /**
         * InvoiceId : 6136ce73-6598-4e45-a4d8-8c4c7f695b44
         * Mobile : 1
         * InvoiceType : 1
         * InvoiceTitle : 1
         * Identifier : 1
         */

        public String InvoiceId;
        public String Email;
        public String Mobile;
        /**
         * InvoiceType is an int, 1 in the sample, while Mobile stays a string.
         */
        public int InvoiceType;
        public String InvoiceTitle;
        public String Identifier;

    }

    public class StateBean {
        /**
         * returnCode : 1
         * error : 操作成功
         */

        public String returnCode;
        public String error;
    }

    public class DataBean {
        /**
         * status : OK
         */

        public String status;
        public List<InvoicingItem> list;
    }
}
