/*
 * Response whose data holds a product list plus price spans, each span having a sort order, a
 * label and a min-max price.
 */
package com.pellemex.bean;

import java.util.List;

public class CollectBean {
    public Data data;
    public State state;

    /**
     * Data is static but CollectSpans and CollectList are inner, so those two need a Data instance
     * to be built by hand.
     */
    public static class Data {
        public List<CollectList> list;
        public List<CollectSpans> spans;

        public class CollectSpans {
            public int Sort;
            public String Span;
            /**
             * MaxPrice and MinPrice are ints, so a span holds whole numbers only, e.g. 50 to 100.
             */
            public int MaxPrice;
            public int MinPrice;
        }

        public class CollectList {
            public String ProductCode;
            public String StyleId;
            public String Hue;
            public String ProductName;
            public String Color;
            public String Price;
            public String ImgUrl;
            public int PurchaseId;
            public String PurchaseSpan;
            public String WeekSpan;
            public int SearchMaxPrice;
            public int SearchMinPrice;
            public int StyleCount;
            public int WeekVersion;//0表示老版本，没有三天四天新周期的商品 1 表示新周期三天四天的 2 表示新周期五天的
            public int IsOnlyVip;//1是. 0不是
            public int WkActivityId;
        }
    }

    public class State {

        public String returnCode;
        public String error;
    }
}
