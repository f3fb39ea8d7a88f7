/*
 * Parses a list response into nested inner beans. data carries a msg, an int recordCount and the
 * entries. Each entry has answer and text fields, poster name and head image, a like count, and
 * images both as plain strings (ListImg) and as records (MessImgs).
 */
package com.pellemex.tab.xiaozhen;

import java.util.List;

public class QABean {

    public DataBean data;

    public class DataBean {

        public class ListBean {

            public String Answer;
            public String Context;
            public String Img;
            public int Istop;
            public int LikeNum;
            public String MessID;
            public String ModifyDate;
            public String NickName;
            public String Title;
            public String UserHead;
            /**
             * Each entry also carries its own recordCount as a long, separate from the int on
             * DataBean.
             */
            public long recordCount;
            public List<String> ListImg;
            public List<MessImgsBean> MessImgs;

            public class MessImgsBean {

                public int ID;
                public String Img;
                public int IsFront;
                public int MessID;
            }
        }

        public String msg;
        public int recordCount;
        public List<ListBean> list;
    }

    public class StateBean {

        public String error;
        public String returnCode;
    }
}
