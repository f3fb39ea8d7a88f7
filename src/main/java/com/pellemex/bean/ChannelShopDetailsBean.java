/*
 * Details of one shop, all as Strings: its code, name, contact fields, status, logo and father
 * shop id.
 */
package com.pellemex.bean;

public class ChannelShopDetailsBean {

    public String ShopCode;
    public String ShopName;
    public String ShopRemarks;
    public String UserRatingId;
    public String PersonName;
    public String LoginName;
    public String Status;
    public String Mobile;
    public String QQ;
    public String Weixin_Number;
    public String ShopLogo;
    public String FatherShopId;
}
