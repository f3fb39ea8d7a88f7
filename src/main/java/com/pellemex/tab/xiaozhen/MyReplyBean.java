/*
 * Gson target for the reply list: data.list holds one ListBean per item, and MyReplyFragment reads
 * and changes its fields, such as LikeNum and LikeMessId after a like request. Field names must
 * match the JSON keys.
 */
package com.pellemex.tab.xiaozhen;

import java.util.List;

/**
 * 我的回复people列表
 */

public class MyReplyBean {


    public DataBean data;


    public class DataBean {

        public String msg;
        public int recordCount;

        public List<ListBean> list;


        public class ListBean {


            public int MessID  ;

            public int UserId ;

            public String Title ;

            public String Context ;

            public int LikeMessId ;

            public String ModifyDate ;




            public int LikeNum;

            public Object Answer ;

            public String UserHead ;

            public String NickName ;

            public String Status ;

        }
    }

    public class StateBean {
        public String returnCode;
        public String error;
    }
}
