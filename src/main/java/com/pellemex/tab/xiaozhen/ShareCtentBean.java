/*
 * Response holder with a data part of msgTitle and msgContent and a state part of returnCode and
 * error.
 */
package com.pellemex.tab.xiaozhen;

public class ShareCtentBean {

    public DataBean data;
    public StateBean state;

    public  class DataBean {

        public String msgContent;
        public String msgTitle;
    }

    public  class StateBean {

        public String error;
        public String returnCode;
    }
}
