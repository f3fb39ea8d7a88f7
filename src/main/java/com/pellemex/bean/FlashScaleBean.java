package com.pellemex.bean;

import java.util.List;

/**
 * 秒杀、补货、预约Bean
 */
public class FlashScaleBean {

    public DataBean data;

    public class StateBean {
        /**
         * returnCode : 1
         * error : 操作成功
         */

        public String returnCode;
        public String error;
    }

    /**
     * ModuleListBean, RecommendListBean, PruchaseListBean and PurchaseBean are all non-static and
     * nested inside DataBean, so each needs a DataBean instance and is named through
     * FlashScaleBean.DataBean.
     */
    public class DataBean {
        /**
         * sumStock : 1000
         * title:"限时秒杀"
         * content :"描述内容"
         * banner : banner Img
         */
       // shareImg:"分享图片",
        public String shareImg;
        public String banner;
        public String title;
        public String content;

        /**
         * sumStock is an int total, 1000 in the sample.
         */
        public int sumStock; //总库存量

        /**
         * purchase and pruchaseList are separate lists with different element types; the name
         * pruchaseList is used as it stands.
         */
        public List<PurchaseBean> purchase;
        public List<PruchaseListBean> pruchaseList;
        public List<ModuleListBean>moduleList;
        public class ModuleListBean {
            public String ModuleName;

            public List<RecommendListBean> RecommendList;
        }

        public class RecommendListBean {
            /**
             * WeekSpan : 开售时间
             * WeekVersion : 1
             * GroupId : 2b534342-e7e4-49fb-a417-c65de6e6210f
             * StyleListCount : 1
             * StyleId : 9a059986-1ab7-40a9-b7d7-d8431e0a65e6
             * Hue : 粉色
             * ProductName : 自恋手机
             * ProductCode : BL122
             * ImgUrl : SCMS/201604/30b68b47-ef85-456b-bbc3-3d227c6bbdb2.jpg
             * Price : 1122251.0000000000
             * Stock : 4
             * SPrice : 0
             * Remark : 网络IP带宽资源
             * ModuleName : 模块A
             * Color : 粉色
             * WkActivityId : 18
             * IsOnlyVip : 是否只给会员看
             * VipPriceImg : 会员专享图标
             * VPrice : 会员价
             *
             */
            public String WeekSpan;
            public int WeekVersion;
            public String GroupId;
            public int StyleListCount;
            public String StyleId;
            public String Hue;
            public String ProductName;
            public String ProductCode;
            public String ImgUrl;
            /**
             * Price, SPrice and VPrice are strings; the sample Price carries ten decimals, so
             * parse before comparing.
             */
            public String Price;
            public int Stock;
            public String SPrice;
            public String Remark;
            public String ModuleName;
            public String Color;
            public int WkActivityId;
            /**
             * IsOnlyVip is an int flag although the sample describes it in words.
             */
            public int IsOnlyVip;
            public String VipPriceImg;
            public String VPrice;
        }

    public class PruchaseListBean {//秒杀内容
        /**
         * ProductCode":"" ，//商品编号
         StartTime:""，
         ProductName:"",
         Color"":"",
         Style:"",
         "Stock”：0，      //库存
         remarks":"",       //备注
         "state":3,        //开始结束标志位  针对上面的Remarks ：1：已结束  2：正在进行   3：待开始
         "PurPrice":0,    //美律金额
         "Gold_Price":"",   //用户等级价格
         "Gold_vPrice":"",  //vip价格
         */
        public String PurPrice;
        public String Gold_Price;
        public String Gold_vPrice;
        /**
         * PurchaseId is a double, so whole ids above 2^53 lose precision.
         */
        public double PurchaseId;
        public String ProductName;
        public String ProductCode;
        public int ProductCount;
        public String StartTime;
        public String EndTime;
        /**
         * state follows the note above: 1 ended, 2 running, 3 not yet started.
         */
        public int state;
        public String statetext;
        public int Stock;
        public String Color;
        public String PurchaseImg;
        public String remarks;
        public String Style;


    }

    public class PurchaseBean {
        /**
         * Banner : aad9f968-26b1-4840-ab40-42297c665a1f.jpg
         * State : 1
         * StartTime : 9:00
         * CountDown : 300
         */
        public int CountDown;
        /**
         * StartTime is clock text such as 9:00 with no date part; CountDown is an int, 300 in the
         * sample.
         */
        public String Banner;
        public int State;
        public String StartTime;

    }
    }
}
