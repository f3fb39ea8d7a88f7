/*
 * Models a group-buy promotion reply. A data part holds a title, a footer and a list of groups,
 * each with prices, counts and member images. A state part holds error text and a return code.
 */
package com.pellemex.bean;

import java.util.List;

public class PurchaseAdBean {
  public DataBean data;
  public StateBean state;

  /**
   * The nested classes are non-static, so creating any of them needs an enclosing PurchaseAdBean
   * instance.
   */
  public class UserImg {
    public String userimg;
  }

  public class PromoteGroup {
    public String GroupCount;
    public String GroupFreeDelivery;
    public String GroupId;
    public List<UserImg> GroupUserList;
    public String OldPrice;
    public String Persons;
    public String Price;
    public String ProductCode;
    public String ProductImg;
    public String ProductName;
  }

  public class DataBean {
    public String PromoteGroupFoot;
    public List<PromoteGroup> PromoteGroupList;
    public String PromoteGroupTitle;

  }

  public class StateBean {
    public String error;
    public String returnCode;
  }
}
