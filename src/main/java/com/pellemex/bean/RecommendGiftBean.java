package com.pellemex.bean;

import java.util.List;

/**
 * Models a referral-gift page reply. The data part carries button and title texts, images, a list
 * of coupon entries with description and price, and progress counters, and the state part holds
 * error and return code.
 */
public class RecommendGiftBean {
  public Data data;
  public State state;

  public class State {
    public String error;
    public String returnCode;

  }

  public class CouponsList {
    public String Desc;
    public String Price;

  }

  public class Data {
    public String BtnText1;
    public String BtnText2;
    public List<CouponsList> CouponsList;
    public String CouponsTitle;
    /**
     * CurrentReward, MaxValues and RefCurrented are ints, pageIndex tracks paging, and
     * TotalCoupons alone is a double, so mixing them needs casts.
     */
    public int CurrentReward;
    public String ImageName;
    public String ImageUrl;
    public int MaxValues;
    public String ProductCode;
    public String ProductName;
    public int RefCurrented;
    public String RefTitleDesc;
    public String RwardRules;
    public String SuccessTag;
    public String Title;
    public String TopImgUrl;
    public double TotalCoupons;
    public String Unit;
    public int pageIndex;
  }
}
