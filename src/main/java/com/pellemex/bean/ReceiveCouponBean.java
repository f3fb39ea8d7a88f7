package com.pellemex.bean;

/**
 * Models the reply for one coupon. The data part wraps a single model with dates, name, price,
 * threshold texts and two boolean states, and the state part carries error text and a return code.
 */
public class ReceiveCouponBean {
  public DataBean data;
  public StateBean state;

  public class DataBean {
    public ModelBean model;

    public class ModelBean {
      public String Begintime;
      public String CouponId;
      public String CouponName;
      public String DiscountMsg;
      public String Endtime;
      /**
       * IsReceive and IsUsed are true booleans, while price and threshold values remain strings.
       */
      public boolean IsReceive;
      public boolean IsUsed;
      public String LimitUserRatingId;
      public String NotAvailable;
      public String Price;
      public String Remarks;
      public String satisfyQty;
      public String satisfyprice;
    }
  }

  public class StateBean {
    public String error;
    public String returnCode;

  }
}
