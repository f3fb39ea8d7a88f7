/*
 * One coupon's name, price, threshold, dates, draw and limit counts and code.
 */
package com.pellemex.bean;

/**
 * Desc : 优惠券
 */
public class CouponBean {
    public String CouponName;
    public int Price;
    public int Satisfyprice;
    public String BeginTime;
    public String EndTime;
    public int DrawCount;
    public int LimitCount;
    public String Code;
}
