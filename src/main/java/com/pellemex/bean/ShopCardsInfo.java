/*
 * Holds a shop's card data and state. DataBean carries sales and target amounts, shop identity,
 * float profit figures, int display switches and a GoldVipInfo with contract dates, while
 * StateBean carries the return code and error.
 */
package com.pellemex.bean;

public class ShopCardsInfo {

    public DataBean data;
    public StateBean state;

    public static class DataBean {

        public String SalesAmount;
        public String TargetAmount;
        public String ShopId;
        public String UserRatingId;
        public String PersonName;
        public String ShopLogo;
        public int IsShowZuoYue;
        public String ShowZuoYueStr;
        public String ContractDesc;
        public GoldVipInfo GoldVipInfo;
        /**
         * The profits are floats, while SalesAmount and TargetAmount are Strings. TotalProfit is
         * its own field and is not computed here from the other five.
         */
        public float ShelfProfit;
        public float RewardProfit;
        public float RecommendProfit;
        public float ShareProfit;
        public float TotalProfit;
        public float ExchangeProfit;
        public int IsShowGold;

        public long ShowAwardId;
        public String ShowAwardRuleStr;
        public int IsShowAward;
        public int RenewalTag;
        public String ShopIntroduct;
        public String[] BroadcastInfos;

        /**
         * GoldVipInfo is a non-static inner class, so each instance is tied to a DataBean
         * instance.
         */
        public class GoldVipInfo {
            public String ProcessTask;
            public String ContractStartDate;
            public String ContractOffDate;

        }
    }

    public static class StateBean {

        public String returnCode;
        public String error;
    }
}
