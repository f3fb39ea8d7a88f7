package com.pellemex.bean;

import java.util.List;

/**
 * Models a reminder summary reply: a list of entries, each with an int count, an int type and a
 * title, plus a state part.
 */
public class RemindMesageBean {
  public DataBean data;
  public StateBean state;

  public class DataBean {
    public List<ListBean> list;

    public class ListBean {
      public int MessageCount;
      public int MessageType;
      public String Title;

    }
  }

  public class StateBean {
    public String error;
    public String returnCode;

  }
}
