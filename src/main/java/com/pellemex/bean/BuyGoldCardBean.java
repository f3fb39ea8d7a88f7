/*
 * Response for a card purchase: state holds the return code and error, and data holds the
 * purchase, send and share URLs, images and texts.
 */
package com.pellemex.bean;

public class BuyGoldCardBean {

    public DataBean data;
    public StateBean state;

    public static class DataBean {

        public String BuyUrl;
        public String SendImg;
        public String SendTitle;
        public String SendContent;
        public String SendUrl;
        public String ShareUrl;
        public String ShareImg;
        public String ShareVipCard;
        public String MarketTips;

    }

    public static class StateBean {
        public String returnCode;
        public String error;
    }
}
