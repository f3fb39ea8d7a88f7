/*
 * Describes the payment step for one order: an Order summary, two amount Strings and the list of
 * Pay options. Amounts are text, so any arithmetic needs parsing. Pay and Order are inner classes,
 * so their instances need an enclosing PayWayBean.
 */
package com.pellemex.bean;

import java.util.List;

public class PayWayBean {


    public Order order;

    public String BankPrice;

    public String Amount;

    public List<Pay> pay;

    public  class  Pay {

        public  String   paymenttype;

        public  String   addtime;

        public  String   paymenttypeid;

        public  String   img;

        public  String   AmountPrice;

        public  String   requesturl;

        public  String   paydec;

        /**
         * isCheck and payImg are primitives, defaulting to false and 0 when never set.
         */
        public  boolean  isCheck;

        public  int payImg;

    }

    public class Order {

         public  String      OrderCode;

         public  String      OrderPrice;

         public  String      Receiver;

         public  String      MobilePhone;

         public  String      RecieveAddress;

         public  String      DisPrice;

         public  String      PayPrice;

         public  long        CountDown;//倒计时
        public  int         DepositStatus;//定金状态 0非定金 ，1尾款未支付倒计时剩余时间，
        public  int         TailStatus;//尾款状态，0非尾款，1，可以支付 2刷新状态
        /**
         * OrderType and HideAddress are ints defaulting to 0 when never set.
         */
        public  int         OrderType;
        public  int         HideAddress;

    }

}
