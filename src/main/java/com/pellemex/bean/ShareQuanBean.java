/*
 * Splits a response into data and state. DataBean carries a status, three int counts and a list of
 * ListBean entries, each with texts, a price, a ShareId and a shareUrl.
 */
package com.pellemex.bean;

import java.util.List;

public class ShareQuanBean {

    public DataBean data;
    public StateBean state;

    public static class DataBean {
        public int status;
        public int Count1;
        public int Count2;
        public int Count3;
        public List<ListBean> list;

        public static class ListBean {
            public String Content;
            public String ExpireTime;
            public String Remarks;
            public String CouponName;
            public String Title;
            /**
             * Price is a String, so summing it over entries needs parsing first.
             */
            public String Price;
            public int ShareId;
            public String shareUrl;
        }
    }

    public static class StateBean {
        public String returnCode;
        public String error;
    }
}
