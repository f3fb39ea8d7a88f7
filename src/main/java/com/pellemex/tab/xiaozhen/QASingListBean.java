/*
 * Response holder whose data carries one Answer text, a LikeNum count, a MessId and a msg string.
 */
package com.pellemex.tab.xiaozhen;

public class QASingListBean {

    public DataBean data;

    public  class DataBean {

        public String Answer;
        public int LikeNum;
        public String MessId;
        public String msg;
    }

    public  class StateBean {

        public String error;
        public String returnCode;
    }
}
