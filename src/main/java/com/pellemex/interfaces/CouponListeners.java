/*
 * Single callback that hands the chosen coupon's code string back.
 */
package com.pellemex.interfaces;

/** 选中优惠券后回传券码 */
public interface CouponListeners {
    void couponListener(String couponCode);
}
