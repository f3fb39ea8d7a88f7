package com.pellemex.bean;

import java.util.List;

public class OneLevelDetailsBean {


    /**
     * state : {"returnCode":0,"error":""}
     */

    public StateBean state;
    public DataBean data;

    public class  StateBean{
        /**
         * returnCode : 0
         * error :
         */

        public int returnCode;
        public String error;

    }

    public class  DataBean{
        /**
         * LevelHead : 租金   接单状态    1、租金(在线接单支付方式)（<1）
         * LevelId : 0   接单状态id   1
         * SalesTaskedStr : 实接单额   接单方式描述   实接单额
         * SalesTasked : 1000      约定单额         1000
         * Banksell : 该商户是综合商家，商家设定自已的电子银行到账金额为:200万   接单约定描述   该商户是综合商家，含卡邮助农产品销售额和卡邮助农业务造成的电子多银行到账额。商家设定自己电子银行到账额为:200万
         * ShopName : 商户名称
         * ShopLogo : 商户logo
         * ShopId : 商户ID
         * UserId : UserId
         * UserRatingId : 2  商户类型                    2
         * PersonName : 联系人名称
         * Selfsell : 20  本期有效进销额                20
         * Allsell : Y
         * LoginName : 帐号
         * ContractEndDate : 2018年12月16日  约定到期日时间              2018年12月16日
         * ContractDateStr : 约定时间直至   约定时间直至                   约定时间直至
         * ContractStaDate : 2018年12月02日  约定方式                 2018年12月02日开始
         * ContractRenewSum : 20/300   有效进销额约定                20/300
         * LevelBtnStr : 续签   按钮文本                      续签
         * SalesTaskedStr1 : (超额10%补差额)    多余补差额                        (超额10%补差额)
         * LastOrderPostDateStr : 截至   订单末期描述                      截至
         * LastOrderPostDate : 2018-12-17 11:42:07    名称文本                     2018-12-17 11:42:07
         * ShopSell : [{"CategoryColore":"#a20a0a","CategoryName":"奶类生鲜0","CategoryComplete":"未完成","CategoryCompleteStr":"有效进销额："},{"CategoryColore":"#a20a0a","CategoryName":"禽类鱼类生鲜 1","CategoryComplete":"未完成","CategoryCompleteStr":"有效进销额："},{"CategoryColore":"#24a00a","CategoryName":"蛋类生鲜 2","CategoryComplete":"已完成","CategoryCompleteStr":"有效进销额：1000"},{"CategoryColore":"#a20a0a","CategoryName":"托管 6","CategoryComplete":"未完成","CategoryCompleteStr":"有效进销额："},{"CategoryColore":"#a20a0a","CategoryName":"冻肉冻品 7","CategoryComplete":"未完成","CategoryCompleteStr":"有效进销额："}]
         * ProductTop : [{"position":1,"ProductName":"打发的就发电方式 ","ProductQty":521243,"Unit":"公斤"},{"position":2,"ProductName":"冻！好西安市西安市城市","ProductQty":25323,"Unit":"公斤"},{"position":3,"ProductName":"海带丝 ","ProductQty":15823,"Unit":"公斤"}]
         * ProStr1 : 销售产品目录           销售产品目录
         * ProStr2 : 销量TOP3产品            销量TOP3产品
         */

        public String LevelHead;
        /**
         * LevelId is an int, while the LevelHead text beside it is a String.
         */
        public int LevelId;
        public String SalesTaskedStr;
        /**
         * SalesTasked holds numbers such as 1000 as text, so parse it before using it as an
         * amount.
         */
        public String SalesTasked;
        public String Banksell;
        public String ShopName;
        public String ShopLogo;
        public String ShopId;
        public String UserId;
        /**
         * UserRatingId is an int here, while MyContractBean keeps it as a String.
         */
        public int UserRatingId;
        public String PersonName;
        public String Selfsell;
        public String Allsell;
        public String LoginName;
        public String ContractEndDate;
        public String ContractDateStr;
        public String ContractStaDate;
        /**
         * In the sample this is "20/300", and the 20 before the slash equals Selfsell. It is text,
         * so split on the slash before using the parts.
         */
        public String ContractRenewSum;
        public String LevelBtnStr;
        public String SalesTaskedStr1;
        public String LastOrderPostDateStr;
        public String LastOrderPostDate;
        public String ProStr1;
        public String ProStr2;

        /**
         * java.util.List is written out in full here, although the import also covers it.
         */
        public java.util.List<ShopSellBean> ShopSell;
        public java.util.List<ProductTopBean> ProductTop;

        /**
         * CategoryColore holds a colour in #RRGGBB form, such as #a20a0a, and must be parsed as a
         * colour before it is applied.
         */
        public  class ShopSellBean {
            /**
             * CategoryColore : #a20a0a
             * CategoryName :
             * CategoryComplete :
             * CategoryCompleteStr :
             */

            public String CategoryColore;
            public String CategoryName;
            public String CategoryComplete;
            public String CategoryCompleteStr;
        }
        public  class ProductTopBean {
            /**
             * position : 1
             * ProductName : 打发的就发电方式
             * ProductQty : 521243
             * Unit : 公斤
             */

            public int position;
            public String ProductName;
            /**
             * This is an int. The sample 521243 fits well below the int maximum of 2147483647.
             */
            public int ProductQty;
            public String Unit;
        }
    }
}
