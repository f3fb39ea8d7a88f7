/*
 * Holds the fields of a payment request, every one a string, including amount and timestamp.
 */
package com.pellemex.bean;

public class WeixinPayBean {

    public String PFType;
    public String appId;
    public String nonceStr;
    public String orderCode;
    public String packageStr;
    public String partnerId;
    public String paySign;
    public String paySum;
    public String prepayId;
    public String timeStamp;
}
