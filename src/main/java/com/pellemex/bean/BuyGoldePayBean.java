/*
 * Payment page response: state holds the code and error, and data holds an image, seven numbered
 * text slots and the purchase URL.
 */
package com.pellemex.bean;

public class BuyGoldePayBean {

    public DataBean data;
    public StateBean state;

    public static class DataBean {

        public String Img;
        public String str1;
        public String str2;
        public String str3;
        public String str4;
        public String str5;
        public String str6;
        public String str7;
        public String BuyUrl;


    }

    /**
     * Unlike DataBean, StateBean is inner, so it needs an enclosing instance.
     */
    public class StateBean {
        public String returnCode;
        public String error;
    }
}
