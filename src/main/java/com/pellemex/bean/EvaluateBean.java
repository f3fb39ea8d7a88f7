/*
 * Maps a comment list response: data holds a list of CommentList entries, each with its own list
 * of Imgs, and state carries returnCode and error. Every nested type is an inner class, so each
 * instance is tied to an instance of its enclosing type.
 */
package com.pellemex.bean;

import java.util.List;

/**
 * 评论列表实体类
 */

public class EvaluateBean {

    public Data data;
    public State state;

    public class Data {
        /**
         * ProductCode : 24
         * IsAuto : 0
         * Color : 黑色
         * commentlevel : 4
         * content : 外观和颜色是我最看中的，还没用所以不知道怎么样，希望
         * addtime : 2016-06-06
         * imgs : []
         * productname
         * Img
         */

        public List<CommentList> CommentList;

        /**
         * The field CommentList and this type share a name; Java keeps field names and type names
         * apart, so both resolve.
         */
        public class CommentList {
            public String productcode;
            public int IsAuto;
            public String Color;
            public int commentlevel;
            public String content;
            public String addtime;
            public String ReplayContent;
            public String Img;
            public String productname;
            public List<Imgs> Imgs;

            public class Imgs {
                /**
                 * id : 8
                 * commentid : 2
                 * userid : 698
                 * img : 201606/5cab733f-1224-4f1d-80b4-d330f8c764b9.jpg
                 * isdel : 0
                 * addTime : 2016-06-06 18:43:40
                 */

                public String id;
                public String commentid;
                public String userid;
                public String img;
                /**
                 * isdel is an int flag, 0 in the sample record.
                 */
                public int isdel;
                public String addTime;
                public String bigimg;
            }
        }
    }

    public class State {
        /**
         * returnCode : 1
         * error : 操作成功
         */

        public String returnCode;
        public String error;
    }
}
