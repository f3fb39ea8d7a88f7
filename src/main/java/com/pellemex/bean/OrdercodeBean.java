package com.pellemex.bean;

public class OrdercodeBean {

    /**
     Status:为11时使用,是否正常订单status
     1：正常订单，点击进去是订单详情
     11:样品订单，点击进去会到样品订单获取物流跳转H5,而且还可以进行发货
     Status：3 待发货，4，逆向
     * PaidPrice : 6
     * VoucherPrice : 0
     * SuperPriceSUM : 0
     * transferprice : 0
     * Price : 6

     */

    public String Status;
    public String ordercode;
    /**
     * PaidPrice is the only double. The other amounts and Status are Strings, so compare Status
     * with "11", not with 11.
     */
    public double PaidPrice;
    public String VoucherPrice;
    public String SuperPriceSUM;
    public String transferprice;
    public String Price;
    public String orderstate;
}
