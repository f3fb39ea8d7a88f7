/*
 * Holds a VIP coupon list response: a show-card flag, a tip text and the coupons, each with id,
 * draw count, price and texts.
 */
package com.pellemex.bean;

import java.util.List;

public class VipCouponsListBean {

    public boolean isShowCard;
    public String tip;
    public List<VipCouponstBean> list;

    public class VipCouponstBean{

        public String CouponId;
        public int DrawCount;
        public String Price;
        public String Title;
        public String Tips;


    }
}
