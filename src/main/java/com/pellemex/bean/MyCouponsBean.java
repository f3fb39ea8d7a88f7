/*
 * Holds a coupon page: a state part with error text and a return code as Strings, and a data part
 * with a record count, page index, three int counters, a help image reference and the coupon rows.
 * Every nested type is static and every field is public, with no methods.
 */
package com.pellemex.bean;

import java.util.List;

public class MyCouponsBean {


    public StateBean state;
    public DataBean data;

    public static class StateBean {
        public String error;
        public String returnCode;


    }

    public static class DataBean {
        public int recordCount;
        public int pageIndex;
        public int normal;
        public int expire;
        public int future;
        public String helpImg;
        public List<ListBean> list;

        /**
         * Each row mixes types: Price and satisfyprice are Strings while satisfyQty, Status,
         * CouponId and Id are ints, so comparing a price with satisfyprice needs parsing both.
         */
        public static class ListBean {
            public int CouponId;
            public String CouponName;
            public String Price;
            public String DiscountMsg;
            public int Status;
            public boolean IsUsed;
            public int satisfyQty;
            public String satisfyprice;
            public String Begintime;
            public String Endtime;
            public String Remarks;
            public int Id;


        }
    }
}
