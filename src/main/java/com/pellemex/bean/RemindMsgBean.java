package com.pellemex.bean;

import java.util.List;

/**
 * Models a paged reminder message list. Each entry has text, coupon data, order code, several int
 * type and status codes, and an image. The state part holds error and return code.
 */
public class RemindMsgBean {
  public DataBean data;
  public StateBean state;

  public class DataBean {

    /**
     * pageIndex and recordCount travel with the list, so a caller can compare loaded entries
     * against recordCount to decide whether to fetch the next page.
     */
    public int pageIndex;
    public int recordCount;
    public List<ListBean> list;
    public class ListBean {
      public String Context;
      public int CouponCount;
      public int CouponType;
      public String EndTime;
      public String ImgUrl;
      public int MessageId;
      public String ModifyDate;
      public String OrderCode;
      public String Price;
      public int RedirectType;
      public String Remarks;
      public int Status;
      public int TagType;
      public String Title;
      public int urlstatus;

    }
  }

  public class StateBean {
    public String error;
    public String returnCode;
  }
}
