/*
 * Maps a reply whose data holds one question record: its own fields, a typed list of answers, and
 * a list of its images. Each answer repeats the question's field set, but its nested lists are
 * left untyped. Field names are the JSON keys as written, capitals included.
 */
package com.pellemex.tab.xiaozhen;

import java.util.List;

public class InterlocutionBean {

    public DataBean data;

    public class DataBean {
        public int LoginUserId;
        public int MessID;
        public String ModifyDate;
        public int Pid;
        public int Istop;
        public int UserId;
        public int LookNum;
        public String Title;
        public int LikeNum;
        public int Status;
        public String Img;
        public String AnswerNum;
        public int LikeMessId;
        public String Context;
        public String ImgContext;
        public int Type;
        /**
         * Declared as Object, so Gson keeps whatever value arrives in its generic form, such as a
         * map for an object or a Double for a number.
         */
        public Object Answer;
        public String UserHead;
        public String NickName;
        public String HeadImg;
        /**
         * Each answer is one level deep: its own AnswerList and MessImgs below are List<?>, so
         * their entries stay in Gson's generic form.
         */
        public List<AnswerListBean> AnswerList;
        public List<MessImgsBean> MessImgs;

        public class AnswerListBean {

            public int LoginUserId;
            public int MessID;
            public String ModifyDate;
            public int Pid;
            public int Istop;
            public int UserId;
            public int LookNum;
            public String Title;
            public int LikeNum;
            public int Status;
            public String Img;
            public String AnswerNum;
            public int LikeMessId;
            public String Context;
            public String ImgContext;
            public int Type;
            public Object Answer;
            public String UserHead;
            public String NickName;
            public String HeadImg;
            public List<?> AnswerList;
            public List<?> MessImgs;
        }

        public class MessImgsBean {

            public int ID;
            public int MessID;
            public String Img;
            public int IsFront;
        }
    }
}
