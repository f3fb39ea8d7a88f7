/*
 * Models the detail reply for one group purchase. The data part nests a Group record, user entries
 * and action texts, and the state part carries error text and a return code.
 */
package com.pellemex.bean;

import java.util.List;

public class PurchaseDetailBean {
  public DataBean data;
  public StateBean state;

  public class DataBean {
    public Group Group;
    public String GroupTips;
    /**
     * Members come in two forms at once: GroupUser holds plain strings, and GroupUserList holds
     * structured entries with name, time, status, image and an int flag.
     */
    public String[] GroupUser;
    public List<GroupUser> GroupUserList;
    /**
     * IsShowIntegral and hasGroupIntegral are int flags, not booleans, so callers compare them
     * against numbers.
     */
    public int IsShowIntegral;
    public String SendUrl;
    public String TakeBtn;
    public String TakeContent;
    public String TakeTitle;
    public int hasGroupIntegral;

    public class GroupUser {
      public int IsGroupSir;
      public String Name;
      public String posttime;
      public String status;
      public String userimg;
    }

    public class Group {
      public String Description;
      /**
       * GroupDown is a long while prices stay strings, so any price arithmetic must parse those
       * strings first.
       */
      public long GroupDown;
      public String GroupId;
      public String GroupLogId;
      public String GroupStr;
      public String GroupStr1;
      public String GroupStr2;
      public String IshasGroupStr;
      public String Name;
      public String OldPrice;
      public String Price;
      public String ProductCode;
      public String ProductImg;
      public String SendStr;
      public int Status;
      public String ordercode;
    }
  }

  public class StateBean {
    public String error;
    public String returnCode;
  }
}
