/*
 * Holds a new-item count as a String and a list of SquareContent news items, plus state.
 */
package com.pellemex.bean;

import java.util.List;

/**
 * 乡镇新消息的bean
 */

public class TownNewsBean {

    public DataBean data;
    public StateBean state;

    public class DataBean {

        public String SquareNewNum;
        public List<SquareContent> list;
    }

    /**
     * Several Town beans name a class SquareContent, but each is its own inner class with
     * different fields.
     */
    public class SquareContent {

        public String NickName;
        public String UserHead;
        public String SquareId;
        /**
         * Type is an int whose values are not defined in this class.
         */
        public int Type;
        public String UserId;
        public String AddDate;
        public String NewsContent;
        public String ImgUrl;

    }

    public class StateBean {

        public String returnCode;
        public String error;
    }
}
