package com.pellemex.bean;

import java.util.List;

/**
 * Holds four message strings and a list of TuijianBean products, plus state.
 */
public class TuijianProductBean {

    public DataBean data;
    public StateBean state;

    public class DataBean {
        public String productMsg;
        public String cartMsg;
        public String payMsg;
        public String commonMsg;
        public List<TuijianBean> list;
    }

    public class TuijianBean {
        public String ProductCode;
        public String ProductName;
        public String Img;
        /**
         * All three prices are Strings and need parsing before any arithmetic.
         */
        public String SPrice;
        public String VPrice;
        public String Price;
        public String VipPriceImg;
        /**
         * IsPurchase, WkActivityId and WeekVersion are ints, while WeekSpan and PurchaseSpan are
         * Strings.
         */
        public int IsPurchase;
        public int WkActivityId;
        public int   WeekVersion;
        public String   WeekSpan;
        public String   PurchaseSpan;
    }

    public class StateBean {

        public String returnCode;
        public String error;
    }
}
