/*
 * Splits an exchange listing into data and state. DataBean holds an int integral count, a sign-in
 * flag, styling strings and a list of ListBean items, and StateBean holds a return code and error
 * text.
 */
package com.pellemex.bean;

import java.util.List;

public class ShaJiGuoExchangeBean {

    public DataBean data;
    public StateBean state;

    /**
     * These are static nested classes, so DataBean and ListBean can be created without an
     * enclosing instance.
     */
    public static class DataBean {

        public String IntegralHelpImg;
        public int MyIntegral;
        public String status;
        public int recordCount;
        public boolean IsSign;
        public String bgimg;
        public String bgcolor;
        public List<ListBean> list;

        public static class ListBean {

            public String ProductCode;
            public String AddTime;
            public String Color;
            public double Price;
            public String ProductName;
            public String ImgUrl;
            public int GiftId;
            public int Integral;
            /**
             * This is a long, so countdown values beyond the int range still fit.
             */
            public long CountDown;
            public String State;
            public int num;
            public boolean isChecked;
        }
    }

    public static class StateBean {

        public String returnCode;
        public String error;
    }
}
