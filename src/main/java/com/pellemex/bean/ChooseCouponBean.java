/*
 * Coupon choices for an order: state holds the code and error, and data holds a list of coupons.
 */
package com.pellemex.bean;

import java.util.List;

public class ChooseCouponBean {


    public DataBean data;
    public StateBean state;

    public class DataBean {

        public List<ListBean> list;

        public class ListBean {

            public String Begintime;
            public String Endtime;
            public String CouponId;
            public String Id;
            public String CouponName;
            public String Price;
            public String Remarks;
            public String satisfyprice;
            public String DiscountMsg;
            /**
             * IsUsed and IsSelected default to false and satisfyQty to 0. satisfyprice and Price
             * are Strings and must be parsed before comparing.
             */
            public boolean IsUsed;
            public boolean IsSelected;
            public int satisfyQty;
        }
    }

    public class StateBean {

        public String returnCode;
        public String error;
    }
}
