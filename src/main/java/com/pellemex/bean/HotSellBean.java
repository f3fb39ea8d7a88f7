/*
 * Maps the hot-sale ranking response. Data holds totalCount, the HotProductList entries, the
 * HotProductNav tabs and the share texts, while State holds returnCode and error.
 */
package com.pellemex.bean;

import java.util.List;

/**
 * Description：热销榜Json
 */
@SuppressWarnings("ALL")
public class HotSellBean {

    public Data data;
    public State state;

    /**
     * Data is static, so it can be built without a HotSellBean, but its HotProductList and
     * HotProductNav types are inner classes and still need a Data instance.
     */
    public static class Data {
        public int totalCount;
        /**
         * Price : 500.00
         * ProductName : 测试380元
         * MarketStatus : 1
         * productOtherName : 1
         * StyleCount : 1
         * ProductCode : 15
         * LabelType : 0
         * PriceLabel : 限量抢
         * MarketPrice : 5000.00
         * Stock : 262
         * IsOnlyVip : 0
         * MarketVersion : 3
         */

        public List<HotProductList> HotProductList;

        public class HotProductList {//商品列表
            public String Img;
            /**
             * Price and MarketPrice are decimal strings (500.00 and 5000.00 in the sample), not
             * numbers.
             */
            public String Price;
            public String ProductName;
            public int MarketStatus;
            public String productOtherName;
            public int StyleCount;
            public String ProductCode;
            public int LabelType;
            public String PriceLabel;
            public String MarketPrice;
            public int Stock;
            public int IsOnlyVip;
            public int MarketVersion;
        }

        /**
         * HotProductId : 0
         * HotName : 热销榜
         * IsSelected : 1
         */

        public List<HotProductNav> HotProductNav;

        public class HotProductNav {//导航
            public String HotName;
            public long HotProductId;
            /**
             * IsSelected is 1 on the selected tab in the sample; HotProductId is a long, 0 for
             * that tab.
             */
            public int IsSelected;
        }

        //以下为分享的相关信息
        public String ShareTitle;
        public String ShareImg;//分享图片
        public String ShareUrl;//分享链接
        public String ShareContent;//分享描述
    }

    public class State {
        /**
         * returnCode : 1
         * error : 操作成功
         */

        public String returnCode;
        public String error;
    }
}
