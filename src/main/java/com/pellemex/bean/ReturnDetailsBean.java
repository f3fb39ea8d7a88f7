package com.pellemex.bean;

import java.util.List;

/**
 * Models one refund case in detail. It holds status and type strings, int flags for which actions
 * to show, return shipping data, an order summary, the receiving address and the list of refunded
 * items.
 */
public class ReturnDetailsBean {


    public String Id;
    public String StatusName;
    public OrderBean Order;
    public String RefundStatus;
    public String RefundType;
    public String CreateTime;
    public String RefundReason;
    public String OrderCode;
    public String TransferCode;
    public String TransferWay;
    /**
     * IsShowCancel, IsShowTransfer and IsShowDel are ints, not booleans, so the show decisions
     * compare against numbers.
     */
    public int IsShowCancel;
    public int IsShowTransfer;
    public String Remark;
    public String RefundMoney;
    public String Receiver;
    public int IsShowDel;
    public String RefundQty;
    public String Address;
    public String Postalcode;
    public String Phone;
    public String MobilePhone;
    public String TiTle;
    public List<RefundlistBean> Refundlist;
    public ReAddressBean ReAddress;
    /**
     * The nested classes here are static, unlike most beans in this package, so they can be
     * created without an enclosing ReturnDetailsBean.
     */
    public static class OrderBean {

        public String PayTime;
        public String ordercode;
        public String ShopId;
    }

    public static class ReAddressBean {

        public String Notice;
        public String ReAddress;
        public String ReName;
        public String ReTel;
    }

    /**
     * Each refunded item keeps its quantity as a String and IsLargess as a boolean.
     */
    public static class RefundlistBean {

        public String ProductName;
        public String Img;
        public String Price;
        public String RefundQty;
        public String ProductCode;
        public String Color;
        public boolean IsLargess;
    }
}
