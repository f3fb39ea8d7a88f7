package com.pellemex.bean;

import java.util.List;

/**
 * Models a referral record list reply: each record has date, name, logo, texts and an int status
 * code, plus a state part.
 */
public class RecommendRecorderBean {
  public Data data;
  public State state;

  public class State {
    public String error;
    public String returnCode;

  }

  public class Data {
    public List<RecordsList> RecordsList;

    public class RecordsList {
      public String CreateDate;
      public String PersonName;
      public String Sevensell;
      public String ShopLogo;
      public int StatusCode;
      public String refStatus;


    }
  }
}
