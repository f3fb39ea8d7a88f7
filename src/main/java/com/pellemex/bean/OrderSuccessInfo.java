/*
 * Holds the reply after an order is placed: a state part with return code and error as Strings,
 * and a data part with order code, receiver and address, price, two send messages, a sku string,
 * share texts and an int IsSend. Both nested classes are static and every field is public.
 */
package com.pellemex.bean;

public class OrderSuccessInfo {


    /**
     * state : {"returnCode":"0","error":""}
     */

    public StateBean state;
    public DataBean data;

    public static class StateBean {
        /**
         * returnCode : 0
         * error :
         */

        public String returnCode;
        public String error;
    }

    public static class DataBean {
        /**
         * ordercode : 4500000637
         * SendMsg1 : 预计6月12日送达 请保持手机畅通
         * SendMsg2 : 订单超过15:00,顺延到次日送达
         * skus : |||||2690,1,12,p,3</br>|||||7598,1,12,p,1</br>|||||3567,1,12,p,5
         * IsSend : 1
         * IsDeposit :
         * ShareContent : .
         * ShareTitle : .
         */

        public String ordercode;
        public String Receiver;
        public String AddressMsg;
        public String Address;
        public String MobilePhone;
        public String Price;
        public String SendMsg1;
        public String SendMsg2;
        /**
         * Kept as one raw string; in the sample above, entries are separated by </br> and fields
         * by commas, and this class does no splitting.
         */
        public String skus;
        /**
         * IsSend is an int, while IsDeposit, sampled empty, is a String.
         */
        public int IsSend;
        public String IsDeposit;
        public String ShareContent;
        public String ShareImg;
        public String ShareTitle;
        public String ShareUrl;
    }
}
