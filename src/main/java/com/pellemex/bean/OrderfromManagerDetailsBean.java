/*
 * Holds one order's full details as a nested object: a StateBean with a return code and error
 * text, and a DataBean carrying the order header, the receiver, the order lines and optional split
 * sub-orders. There is no logic. Each accessor reads or writes exactly one field, and nothing is
 * checked or defaulted, so any part never set stays null, or 0 or false for primitives. Some
 * fields are reached through getters and setters and others are public with no accessor, so
 * callers must use whichever form each field offers. GoodsBean serves both the flat goods list and
 * each split order's own list.
 */
package com.pellemex.bean;

import java.util.List;

public class OrderfromManagerDetailsBean {

    /**
     * Outcome block of the response. It is null until setState is called, and nothing here ties
     * its value to whether data is filled.
     */
    private StateBean state;
    /**
     * Order payload. It can be null whatever state holds, so readers must check both.
     */
    private DataBean data;

    public StateBean getState() {
        return state;
    }

    public void setState(StateBean state) {
        this.state = state;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Both values are Strings, so a numeric return code arrives as text, and nothing here parses
     * or checks it.
     */
    public static class StateBean {

        private String returnCode;
        private String error;

        public String getReturnCode() {
            return returnCode;
        }

        public void setReturnCode(String returnCode) {
            this.returnCode = returnCode;
        }

        public String getError() {
            return error;
        }

        public void setError(String error) {
            this.error = error;
        }
    }

    /**
     * Payload of the order. orderInfo, receiverInfo and goods have getters and setters, while Msg
     * and SpitOrders are public fields read directly.
     */
    public static class DataBean {

        /**
         * Order header. It is null until setOrderInfo is called.
         */
        private OrderInfoBean orderInfo;
        /**
         * Recipient details. They are null until setReceiverInfo is called.
         */
        private ReceiverInfoBean receiverInfo;
        /**
         * Flat list of order lines, null when never set. getGoods hands out this same list object,
         * so changes made through it show in this bean.
         */
        private List<GoodsBean> goods;
        /**
         * Free text with no accessor. It is null unless assigned directly.
         */
        public String Msg;
        /**
         * Split sub-orders. The field and its element type share the name SpitOrders. In a type
         * position the name means the nested class, and in an expression it means this field.
         */
        public List<SpitOrders> SpitOrders;

        public OrderInfoBean getOrderInfo() {
            return orderInfo;
        }

        public void setOrderInfo(OrderInfoBean orderInfo) {
            this.orderInfo = orderInfo;
        }

        public ReceiverInfoBean getReceiverInfo() {
            return receiverInfo;
        }

        public void setReceiverInfo(ReceiverInfoBean receiverInfo) {
            this.receiverInfo = receiverInfo;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        /**
         * Order header: codes, timestamps, money amounts and status flags. Money and time values
         * are Strings, so any sum or comparison needs parsing by the caller. CountDown and
         * TailCountDown are longs and TailStatus is an int. Roughly half the fields are public
         * with no accessor.
         */
        public static class OrderInfoBean {

            private String ordercode;
            private String ReceiverCompany;
            private String TransferCode;
            private String TransferWay;
            private String PostTime;
            private String CompleteTime;
            private String DeliveryTime;
            private String PayTime;
            /**
             * Typed Object, unlike every other time here, so it may hold any value. getRefundTime
             * returns it unchanged, and callers must check its type before using it.
             */
            private Object RefundTime;
            public String CustomRemark;
            /**
             * Status and statusname are separate fields, and nothing here keeps the code and its
             * display text in step.
             */
            private String Status;
            private String statusname;
            private String PaymentTypeID;
            private String PaymentType;
            /**
             * Lower-case transferprice is a separate field from the capitalised Price and
             * PaidPrice below, and each has its own accessor pair.
             */
            private String transferprice;
            /**
             * CouponPrice, AmountPrice and TotalPrice are public Strings with no accessor, while
             * Price and PaidPrice further down go through getters and setters.
             */
            public String CouponPrice;
            public String AmountPrice;
            public String TotalPrice;
            public String DepositStatus;
            public String SuperPriceSUM;
            public String PayStatusName;
            /**
             * Long countdown with no accessor. Nothing in this class sets or decrements it.
             */
            public long CountDown;
            private String Price;
            private String PaidPrice;
            /**
             * IsReturn, IsChange and IsCancel are primitive booleans, so they read false when
             * never set. Their getters take the isIs form built from the field names, for example
             * isIsReturn.
             */
            private boolean IsReturn;
            private boolean IsChange ;
            public String discountprice;
            public String TailAmount;
            public String CVtoPrice;
            public String WhyCancelOrder;
            public String OrderType;
            private String UserId;
            private String UserName;
            public String WxHeadImg;
            public String WxNickName;
            public String StarAmount;
            public String StarDisAmount;
            /**
             * Int, unlike the String DepositStatus above. It defaults to 0 when never set.
             */
            public int TailStatus;
            public boolean IsUpdateAddress;
            private String LogisticsMsg;
            private String LogisticsTime;
            public String SendMsg;
            private boolean IsCancel;
            /**
             * Promotions on the order, each an alias and a discount as text. It is null when never
             * set.
             */
            public List<Promotions> Promotions;
            public long TailCountDown;
            public String TailPayPrice;

            public String getOrdercode() {
                return ordercode;
            }

            public void setOrdercode(String ordercode) {
                this.ordercode = ordercode;
            }

            public String getUserId() {
                return UserId;
            }

            /**
             * The parameter is named userId but writes the capitalised UserId field, which
             * getUserId reads back.
             */
            public void setUserId(String userId) {
                this.UserId = userId;
            }

            public String getUserName() {
                return UserName;
            }

            public void setUserName(String userName) {
                this.UserName = userName;
            }

            public String getStatus() {
                return Status;
            }

            public void setStatus(String status) {
                this.Status = status;
            }

            public String getStatusname() {
                return statusname;
            }

            public void setStatusname(String statusname) {
                this.statusname = statusname;
            }



            public String getReceiverCompany() {
                return ReceiverCompany;
            }

            public void setReceiverCompany(String ReceiverCompany) {
                this.ReceiverCompany = ReceiverCompany;
            }

            public String getTransferCode() {
                return TransferCode;
            }

            public void setTransferCode(String TransferCode) {
                this.TransferCode = TransferCode;
            }

            public String getTransferWay() {
                return TransferWay;
            }

            public void setTransferWay(String TransferWay) {
                this.TransferWay = TransferWay;
            }

            public String getPostTime() {
                return PostTime;
            }

            public void setPostTime(String PostTime) {
                this.PostTime = PostTime;
            }

            public String getCompleteTime() {
                return CompleteTime;
            }

            public void setCompleteTime(String CompleteTime) {
                this.CompleteTime = CompleteTime;
            }

            public String getDeliveryTime() {
                return DeliveryTime;
            }

            public void setDeliveryTime(String DeliveryTime) {
                this.DeliveryTime = DeliveryTime;
            }

            public String getPayTime() {
                return PayTime;
            }

            public void setPayTime(String PayTime) {
                this.PayTime = PayTime;
            }

            /**
             * Returns the raw Object held in RefundTime, with no conversion to text.
             */
            public Object getRefundTime() {
                return RefundTime;
            }

            public void setRefundTime(Object RefundTime) {
                this.RefundTime = RefundTime;
            }

            public String getCustomRemark() {
                return CustomRemark;
            }

            public void setCustomRemark(String CustomRemark) {
                this.CustomRemark = CustomRemark;
            }


            public String getPaymentTypeID() {
                return PaymentTypeID;
            }

            public void setPaymentTypeID(String PaymentTypeID) {
                this.PaymentTypeID = PaymentTypeID;
            }

            public String getPaymentType() {
                return PaymentType;
            }

            public void setPaymentType(String PaymentType) {
                this.PaymentType = PaymentType;
            }

            public String getTransferprice() {
                return transferprice;
            }

            public void setTransferprice(String transferprice) {
                this.transferprice = transferprice;
            }

            public String getSuperPriceSUM() {
                return SuperPriceSUM;
            }

            public void setSuperPriceSUM(String SuperPriceSUM) {
                this.SuperPriceSUM = SuperPriceSUM;
            }


            public String getPrice() {
                return Price;
            }

            public void setPrice(String Price) {
                this.Price = Price;
            }

            public String getPaidPrice() {
                return PaidPrice;
            }

            public void setPaidPrice(String PaidPrice) {
                this.PaidPrice = PaidPrice;
            }

            /**
             * Bean-style getter named from the field IsReturn, hence isIsReturn rather than
             * isReturn.
             */
            public boolean isIsReturn() {
                return IsReturn;
            }

            public void setIsReturn(boolean IsReturn) {
                this.IsReturn = IsReturn;
            }

            public boolean isIsChange() {
                return IsChange;
            }

            public void setIsChange(boolean IsChange) {
                this.IsChange = IsChange;
            }

            public boolean isIsCancel() {
                return IsCancel;
            }

            public void setIsCancel(boolean IsCancel) {
                this.IsCancel = IsCancel;
            }

            public String getLogisticsMsg() {
                return LogisticsMsg;
            }

            public void setLogisticsMsg(String LogisticsMsg) {
                this.LogisticsMsg = LogisticsMsg;
            }

            public String getLogisticsTime() {
                return LogisticsTime;
            }

            public void setLogisticsTime(String LogisticsTime) {
                this.LogisticsTime = LogisticsTime;
            }

        }

        /**
         * Recipient of the order. Name, phone and address go through accessors. IsHeadGroup is a
         * public int that defaults to 0 when never set.
         */
        public static class ReceiverInfoBean {

            private String Receiver;
            private String MobilePhone;
            private String Address;
            public  int IsHeadGroup;

            public String getReceiver() {
                return Receiver;
            }

            public void setReceiver(String Receiver) {
                this.Receiver = Receiver;
            }

            public String getMobilePhone() {
                return MobilePhone;
            }

            public void setMobilePhone(String MobilePhone) {
                this.MobilePhone = MobilePhone;
            }

            public String getAddress() {
                return Address;
            }

            public void setAddress(String Address) {
                this.Address = Address;
            }
        }

        /**
         * One order line, used both in DataBean.goods and in each SpitOrders.Orders list. Code,
         * name, image, price and quantity have accessors, and the rest are public. ProductQty and
         * price are Strings, so a line total such as 2 at 10.5 giving 21.0 needs both parsed by
         * the caller.
         */
        public static class GoodsBean {

            private String productcode;
            private String ProductQty;
            private String img;
            private String ProductName;
            private String price;
            public int ProductType;
            public  String color;
            public String OrderName;
            public String StoreName;
            public String TotalPrice;
            /**
             * Primitive boolean, false when never set.
             */
            public boolean IsLargess;
            /**
             * String rather than boolean, unlike IsLargess next to it. Nothing here limits its
             * values.
             */
            public String  IsShow;

            public String getProductcode() {
                return productcode;
            }

            public void setProductcode(String productcode) {
                this.productcode = productcode;
            }

            public String getProductName() {
                return ProductName;
            }

            public void setProductName(String ProductName) {
                this.ProductName = ProductName;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getProductQty() {
                return ProductQty;
            }

            public void setProductQty(String productQty) {
                this.ProductQty = productQty;
            }
        }

        /**
         * Declared without static, so each instance needs an enclosing DataBean and is created as
         * dataBean.new SpitOrders(). IsShowStore is an int defaulting to 0.
         */
        public  class SpitOrders{
            public int IsShowStore;
            public String OrderName;
            public String StoreName;
            public String TotalPrice;
            /**
             * Lines of this sub-order, using the same GoodsBean type as DataBean.goods.
             */
            public List<GoodsBean> Orders;
        }
    }
}
