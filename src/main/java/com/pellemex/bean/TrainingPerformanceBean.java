/*
 * Holds str-prefixed text values and two int record values, plus state.
 */
package com.pellemex.bean;

public class TrainingPerformanceBean {

    public DataBean data;
    public StateBean state;

    public static class DataBean {

        public String strshop;
        public String strmoney;
        public String strcard;
        /**
         * recordMoney is an int, kept separately from the text strmoney.
         */
        public int recordMoney;
        public String strdate;
        public int recordCount;
    }

    public static class StateBean {

        public String returnCode;
        public String error;
    }
}
