/*
 * Holds a list of SquareContent messages, each with user fields, content, date and an image url,
 * plus state.
 */
package com.pellemex.bean;

import java.util.List;

/**
 * 乡镇消息的bean
 */

public class TownMsgBean {

    public DataBean data;
    public StateBean state;

    public class DataBean {
        public List<SquareContent> list;
    }

    public class SquareContent {

        public String UserId;
        public int UploadType;  //0图片 1视频
        public String NickName;
        public String UserHead;
        public String Content;
        public String AddDate;
        public String ImgUrl;
        /**
         * isCare is an int, not a boolean.
         */
        public int isCare;
    }

    public class StateBean {

        public String returnCode;
        public String error;
    }
}
