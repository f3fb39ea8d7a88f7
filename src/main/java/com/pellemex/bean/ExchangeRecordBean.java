/*
 * Maps one page of a points record: DataBean carries pageIndex, recordCount, status and the list
 * entries, and StateBean carries returnCode and error, here a string such as OK.
 */
package com.pellemex.bean;

import java.util.List;

public class ExchangeRecordBean {

    public DataBean data;
    public StateBean state;

    public static class DataBean {
        /**
         * pageIndex : 11
         * recordCount : 202
         * status : OK
         */

        public int pageIndex;
        public int recordCount;
        public String status;
        public List<ListBean> list;

        public static class ListBean {
            /**
             * Channel : 0
             * IntegralStr : -60
             * Remarks : 积分兑换
             * AddTime : 06.07 03:00
             * Integral : -60
             */

            public int Channel;
            /**
             * IntegralStr is the display text and Integral the number; both are -60 in the sample,
             * negative for points spent on an exchange.
             */
            public String IntegralStr;
            public String Img;
            public String Remarks;
            public String AddTime;
            public int Integral;
        }
    }

    public static class StateBean {
        /**
         * returnCode : OK
         * error :
         */

        public String returnCode;
        public String error;
    }
}
