package com.pellemex.bean;

/**
 * Models a purchase-success reply: a data part with a long countdown, int counts and flag, and
 * message texts, plus a state part.
 */
public class PurchaseSuccessBean {
  public DataBean data;
  public StateBean state;

  public class DataBean {
    public long GroupDown;
    public int IsHasGroup;
    public int Persons;
    public String SendStr;
    public String SendStr1;

  }

  public class StateBean {
    public String error;
    public String returnCode;
  }
}
