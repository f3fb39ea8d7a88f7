/*
 * A card type with its list of coupons.
 */
package com.pellemex.bean;

import java.util.List;

public class CouponsBean {
    public String CardType;
    public List<CouponsData> Coupons;

    public class CouponsData {
        /**
         * Every value is a String except IsUsed and isCheck, so amounts such as Satisfyprice need
         * parsing before any comparison.
         */
        public String ID;
        public String UseTime;
        public String CouponName;
        public String Satisfyprice;
        public String BegStringime;
        public String EndTime;
        public String CouponType;
        public String Amount;
        public String LimitCount;
        public String ProductName;
        /**
         * CardType also exists on the outer bean, so both each coupon and the whole list can carry
         * one.
         */
        public String CardType;
        public String Remarks;
        public String CouponID;
        public String OrderCode;
        public String ChangeProduct;
        public String Price;
        public String DrawTime;
        public String UserID;
        public boolean IsUsed;
        public boolean isCheck;
    }
}
