/*
 * Paged list of posts with a state code and error; data has a message, a total record count and
 * the post rows.
 */
package com.pellemex.bean;

import java.util.List;

/**
 * 发帖记录
 */

public class CollectAndFootPrintBean {


    public DataBean data;
    public StateBean state;

    public class StateBean {

        public String returnCode;
        public String error;
    }

    public class DataBean {


        public String msg;
        public int recordCount;
        public List<ListBean> list;

        public class ListBean {
            public String NickName;
            public String ModifyDate;
            public String Title;
            public String Img;
            public String ReTitle;
            public String IsSuperLife;
            public String UserHead;
            public String UserId;
            /**
             * Istop and HouseMessId are ints while MessID and UserId are Strings, so comparing ids
             * across these fields needs a conversion.
             */
            public int Istop;
            public int HouseMessId;
            public String MessID;

        }
    }
}
