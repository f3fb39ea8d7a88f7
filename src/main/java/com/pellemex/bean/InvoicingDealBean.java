/*
 * Maps the response to creating an invoice. DataBean holds the created InvoicingModel, the
 * OrderList entries it covers, a status and an info text, and StateBean holds returnCode and
 * error. The outer class and each nested class implement Serializable. Each nested class is an
 * inner class that keeps a reference to its enclosing instance, so serializing it also serializes
 * that instance.
 */
package com.pellemex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 创建发票Bean
 */
public class InvoicingDealBean implements Serializable {
    /**
     * data : {"model":{"Id":"D5AEFE14-3945-4b1c-8136-5917989E7694","UserId":"8f7dce2b-7062-4d6e-8cee-1ac1228f7d03","InvoiceId":"D5AEFE14-3945-4b1c-8136-5917989E7694","Mobile":"1111","Email":"1","InvoiceType":1,"InvoiceTitle":"T1","Identifier":"T11","OrderCode":"1","CURL":"1","Status":1,"StatusText":"新建完成"}}
     * state : {"returnCode":1,"error":"操作成功"}
     */

    public DataBean data;
    public StateBean state;


    public class OrderList implements Serializable {
        /**
         * OrderCode : C20160715133500G566698T367
         * PaidPrice : 160.0000000000000000
         */

        public String OrderCode;
        /**
         * PaidPrice is a string carrying many trailing decimal zeros in the sample
         * (160.0000000000000000), so it needs formatting before display.
         */
        public String PaidPrice;
    }

    public class InvoicingModel implements Serializable {
        /**
         * Id : D5AEFE14-3945-4b1c-8136-5917989E7694
         * UserId : 8f7dce2b-7062-4d6e-8cee-1ac1228f7d03
         * InvoiceId : D5AEFE14-3945-4b1c-8136-5917989E7694
         * Mobile : 1111
         * Email : 1
         * InvoiceType : 1
         * InvoiceTitle : T1
         * Identifier : T11
         * OrderCode : 1
         * CURL : 1
         * Status : 1
         * StatusText : 新建完成
         */

        public String Id;
        public String UserId;
        /**
         * InvoiceId carries the same value as Id in the sample.
         */
        public String InvoiceId;
        public String Mobile;
        public String Email;
        public String InvoiceTitle;
        public String Identifier;
        public String OrderCode;
        public String CURL;
        public int InvoiceType;
        public int Status;
        public String StatusText;
    }

    public class StateBean implements Serializable {
        /**
         * returnCode : 1
         * error : 操作成功
         */

        public String returnCode;
        public String error;
    }

    public class DataBean implements Serializable {
        public InvoicingModel model;
        public List<OrderList> OrderList;
        public String status;
        public String info;

    }
}
