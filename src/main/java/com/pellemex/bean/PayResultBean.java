/*
 * Holds a payment result as a public state block and data block. The data block has int status and
 * Qty, and otherwise text fields such as price and share link.
 */
package com.pellemex.bean;

public class PayResultBean {
    public StateBean state;
    public DataBean data;

    public static class StateBean {
        public String returnCode;
        public String error;
    }

    public static class DataBean {
        public int status;
        public String info;
        public String title;
        public String Name;
        public String img;
        public String Price;
        public String ConponName;
        public int Qty;
        public String Remarks;
        public String content;
        public String shareUrl;
    }
}
