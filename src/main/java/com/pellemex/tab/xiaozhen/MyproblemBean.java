/*
 * Gson target for the question list: data.list holds each question's MessID, title, date, Status
 * and answer count, which MyQuestionFragment reads. Field names must match the JSON keys.
 */
package com.pellemex.tab.xiaozhen;

import java.util.List;

/**
 * 我的提问列表
 */

public class MyproblemBean {


    public DataBean data;


    public class DataBean {

        public String msg;
        public int recordCount;

        public List<ListBean> list;

        public class ListBean {
            public int MessID;
            public String Title;
            public String ModifyDate;
            public String Status;
            public long AnswerNum;
        }
    }

    public class StateBean {
        public String returnCode;
        public String error;
    }
}
