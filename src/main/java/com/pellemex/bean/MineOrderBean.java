/*
 * Holds one order row for a list screen: order codes, status texts, int flags for which buttons to
 * show, countdown values stored as long, money amounts and a list of per-store Detail groups.
 * Every field is public and there are no methods, so screens read and set values directly.
 */
package com.pellemex.bean;

import java.util.List;

public class MineOrderBean {

    /**
     * MinOrdercode : 3500002886
     * ordercode : 4500004103
     * StatusName : 待发货-付尾款
     * TailStatus : 未付款
     * TailCountDown : 是计算上面尾款支付时间时间差
     */

    public String MinOrdercode;
    public String ordercode;
    public String StatusName;
    public String TailStatus;
    /**
     * A long rather than an int, like DepCountDown, GroupCountDown and PayCountDown, so values
     * beyond int's 2,147,483,647 still fit.
     */
    public long TailCountDown;

    /**
     * 用于判断团购的状态
     */
    public int Status;
    /**
     * 用于设置按钮的显示状态
     */
    public int IsShowPay;
    public int IsShowJoinGroup;
    public int IsShowConfirm;
    public int IsShowCancle;
    public int IsShowCommon;
    public  int IsShowDel;
    public  int  IsCanDel;

    public int IsShowLogistics;
    /**
     * 意向金
     * 1、待支付意向金IsShowPay =1
     * 2、意向金是否过期状态
     * 3、意向金过期时间,倒计时
     *3、已经拼团成功的时候，显示已经拼成
     */
    public long DepCountDown;
    public String DepStatus;

    /**
     * 拼团支付时间
     * IsHasGroup="是否参团"
     * GroupCountDown="" 拼单还剩多久时间
     */
    public int IsHasGroup;
    public int IsChannel;
    public long GroupCountDown;
    public String SuccessPer;
    public String SFK;
    /**
     * 同代h5 StatusName一样
     */
    public String Receiver;
    public String PostTime;
    /**
     * 是否是货品
     */
    public String OrderType;

    /**
     * "GroupLogId":"拼团id,同o2o版本
     * "NeedPersons":"至少人数",
     * "IsComment":"是否评价",
     * "IsHiddenCommon":"1:隐藏评论/申请售后按钮" //1:拼团不成功的退款"审核中/退款成功
     */
    public String GroupLogId;
    public String NeedPersons;
    public int IsComment;
    /**
     * IsHiddenCommon and IsSend are boolean while the other Is-prefixed display flags here are
     * int, so these two are tested as true or false rather than as numbers.
     */
    public boolean IsHiddenCommon;

    public boolean IsSend;

    public String TransferCode;

    public String PaidPrice;
    public long PayCountDown;
    public String LoginName;
    public String ShopName;

    // 下单时间
    public String startTime;

    // 失效时间
    public String endTime;

    public String raminTime;

    /**
     * Money amounts are mixed: CouponPrice, SuperPriceSUM, Price and transferprice are double,
     * while PaidPrice is a String and needs parsing before arithmetic.
     */
    public double CouponPrice;
    public double SuperPriceSUM;
    public String PaymentTypeID;
    public double Price;      //显示在货款
    public double transferprice;  //显示在转账金额

    public List<Detail> Detail;

    /**
     * Inner class whose name is shared with the Detail field above; inside MineOrderBean a bare
     * Detail in an expression means the field, not this type.
     */
    public class Detail {
        public String StoreName;
        public String StoreId;
        public List<DetailsData> Products;
    }
}
