/*
 * Holds one person's profile in DataBean.list, which is a single Person rather than a collection,
 * plus state.
 */
package com.pellemex.bean;

/**
 * 乡镇个人主页的bean
 */

public class TownCenterBean {

    public DataBean data;
    public StateBean state;

    public class DataBean {
        public Person list;
    }

    public class Person {

        public String NickName;
        public String UserHead;
        /**
         * The care and like totals are Strings, while SquareCount and LikeCount are ints.
         * Combining them needs parsing.
         */
        public String CareCount;
        public String BeCareCount;
        public String BeLikeCount;
        public int SquareCount;
        public int LikeCount;

        public int IsCare;
        public int Sex;
        public String UserId;
        public String LikeNum;
        public String CommentNum;
        public String DownNu;
    }

    public class StateBean {

        public String returnCode;
        public String error;
    }
}
