/*
 * Shop profile fields, all public; the one-argument constructor sets only UserRatingId and leaves
 * the rest null or 0.
 */
package com.pellemex.bean;

public class BasicBean {

    /**
     * ShowAward is an int flag and ShowAwardId is a long; both are 0 until set.
     */
    public int ShowAward;
    public long ShowAwardId;
    public String ShopName;
    public String Remark;
    public String QQ;
    public String Address;
    public String SLoginName;
    public String ShopId;
    public String ShopLogo;
    public String Weixin_Number;
    public String Mobile;
    public String UserRatingName;
    public String WeiXinCard;
    public String HelpUrl;
    public String PersonName;
    public String S_address;
    public String AreaId;
    public String CityId;
    public String Provinceid;
    public String UserRatingId;

    public BasicBean() {
    }

    public BasicBean(String ratingId){
        this.UserRatingId=ratingId;
    }
}
