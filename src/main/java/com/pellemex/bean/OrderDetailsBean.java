/*
 * Holds the full detail of one order: int flags for the order screen's buttons, share texts,
 * invoice data, receiver and address, many money amounts, payment and delivery times,
 * group-purchase state, and lists of products, split orders and promotions. ShopInfo and
 * SpitOrders are inner classes, so each instance belongs to an OrderDetailsBean. Every field is
 * public and there are no methods, so values are set and read directly and nothing checks them.
 */
package com.pellemex.bean;

import java.util.List;

public class OrderDetailsBean {

    /**
     * 购物下单接口 OrderDetails[]
     * ProductCode:产品编码
     * Img:图片
     * ProductName:产品名称
     * ProductStandard:产品标准
     * ProductQty:产品数量
     * Price:支付价格
     * VoucherPrice:代金券价格
     * SuperPriceSUM:超级价格
     * Promotions:优惠列表
     * ProductOtherName:优惠描述
     * ProdructCoupony:直减价格
     * PartnerCode:062
     * PartnerName:商户名称
     * IsSuperLife：超级生活标识
     * HuoPinPrice:货品价格
     * "IsGooii":是否桔聚划
     * "IsExtension":是否延保
     * "OrderId":延保关联的orderId订单id,
     */
    public int IsShowCancle; //取消订单
    /**
     * Like IsShowCancle above, each of these int button flags is 0 on a new instance until set.
     */
    public int IsShowConfirm;  // 确认收货
    public int IsShowCommon; // 评论
    public int IsComment;
    public int IsShowJoinGroup; // 拼团拼单
    public int IsShowPay; // 付款
    public int IsCanDel; // 可删除
    public int IsShowDel; // 删除
    /**
     * 订单状态
     * up聚划算 只能单选
     *  -1,其它情况，0 拼团中 ，1成功,2失败成功 points等于 -2
     */
    public int GroupStatus;

    /**
     * 是否参团  0 否 1 是,有参团信息
     */
    public int IsHasGroup;
    public String ShareContent;
    public String ShareImg;
    public String ShareTitle;
    public String ShareUrl;
    public String ordercode;
    public String InvoiceTitle;
    public String InvoiceId;
    public int InvoiceStatus;
    public String  InvoiceRemark;
    public boolean InvoiceTimeOut;
    public int InvoiceType;

    public int IsShowGroupDetail;  //显示查看拼团
    /**
     * CountDown and GroupCountDown are int here, while MineOrderBean keeps its countdowns as long,
     * so values past 2,147,483,647 fit there but not here.
     */
    public int CountDown;
    public String SuccessPer;
    public boolean IsShowInvoice;
    public String Receiver;
    public String MobilePhone;
    public String Address;
    public String TotalDiscount;
    /**
     * Amounts are mixed: Price, AmountPrice, CouponPrice, SuperPriceSUM, HuoPinPrice, SFK,
     * discountprice, VoucherPrice and transferprice are double, while TotalDiscount, TailPayPrice,
     * TailPrice, PaidPrice, StarAmount, StarDisAmount and GoldDiscountSum are Strings, so
     * combining them needs the Strings parsed first.
     */
    public double Price;
    public double AmountPrice;
    public double CouponPrice;
    public double SuperPriceSUM;

    /**
     * 货品
     */
    public double HuoPinPrice;
    /**
     * 意象金
     */
    public String DepositStatus;
    public String TailPayPrice;
    public String TailPrice;
    /**
     * TailStatus is an int here, while MineOrderBean holds a field of the same name as a String.
     */
    public int TailStatus;
    /**
     * ShowSendBtn：按钮是否要显示，1为显示，其他不显示
     */
    public int ShowSendBtn;
    public int Status;
    public String StatusName;
    public String SendMsg;
    /**
     * 待发货   "无"
     * 待入仓 “无”
     * 待送货 “提示信息”
     * 已收货  物流信息  获取最新物流,
     */
    public String LogisticsMsg;
    public String LogisticsTime;
    /**
     * 代金券
     * discountprice:代金券使用价格
     * VoucherPrice：代金券光住
     * SFK:实付款
     * SuperPriceSUM:拼团是：支付押金
     * 尾款金额
     * 交易流水号
     */
    public double SFK;
    /**
     * 拼团金额
     */
    public String PaidPrice;
    public double discountprice ;
    public double VoucherPrice;
    public String StarAmount;   //福利积分金额
    public String StarDisAmount;
    public String GoldDiscountSum;

    /**
     * 下单时间
     */
    public String PostTime;
    public String PaymentType; // 支付方式
    public String PayStatusName;
    public String GroupId;

    /**
     * 留言
     */
    public String CustomRemark;
    public double transferprice;
    public String TransferCode;
    public String TransferWay;
    /**
     * 预计到货时间
     */
    public String DeliveryTime;
    /**
     * 支付时间
     */
    public String PayTime;
    /**
     * 拼单时间
     */
    public String GroupStr;
    /**
     * 拼单成功时间
     */
    public String CompleteTime;
    /**
     * 支付需要人数
     */
    public String NeedPersons;

    /**
     * 拼团状态
     */
    public int IsHeadGroup;//是否是团长

    /**
     * 拼团共多少人
     */
    public int IsDetails;

    public String OrderType;

    /**
     * Field and type share the name ShopInfo; inside this class a bare ShopInfo in an expression
     * means the field.
     */
    public ShopInfo ShopInfo;
    public List<DetailsData> OrderDetails;
    /**
     * SpitOrders likewise names both the field and its element type.
     */
    public List<SpitOrders> SpitOrders;
    public List<Promotions> Promotions;

    public int GroupCountDown;
    public String WxHeadImg;
    public String WxNickName;
    public String OrderUserId;
    public String UserName;
    public String CURL;


    /**
     * 一个商户是一个信息
     */
    public class ShopInfo {
        /**
         * ProductCode : 5130114153590
         * IsLargess : true
         */

        public String ProductCode;
        public String ProductName;
        public String Img;
        public int ProductQty;
        /**
         * price is an int, unlike the double Price on the order, so fractional amounts cannot be
         * held here.
         */
        public int price; // 加入购物车价格
        /**
         * 是否可以聚划算
         */
        public boolean IsLargess;

        public int IsShow;


        /**
         * 预购下单，去大仓标示
         */
        public boolean IsToMainStore;

    }



    /**
     * 一个订单号多个信息
     */
    public class SpitOrders {
        /**
         * TotalPrice : 15.00
         * TotalDiscount :
         */
        public int IsShowStore;
        public String StoreName;
        public String OrderName;
        public String TotalPrice;
        public String TotalDiscount;
        /**
         * Each split order carries its own product list, while TotalPrice, TotalDiscount and
         * Freight are kept as text.
         */
        public List<DetailsData> Orders;
        public String Freight;



    }
}
