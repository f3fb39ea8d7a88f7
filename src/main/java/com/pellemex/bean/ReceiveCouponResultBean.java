package com.pellemex.bean;

/**
 * Models a coupon-claim result: an info text and an int status in data, plus a state part.
 */
public class ReceiveCouponResultBean {
  public DataBean data;
  public StateBean state;

  public class DataBean {
    public String info;
    public int status;
  }

  public class StateBean {
    public String error;
    public String returnCode;
  }
}
