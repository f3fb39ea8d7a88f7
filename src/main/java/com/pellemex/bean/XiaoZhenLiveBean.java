/*
 * Holds a content feed response: a message, a record count, banners and list entries, plus a state
 * part with return code and error.
 */
package com.pellemex.bean;

import java.util.List;

public class XiaoZhenLiveBean {

    public DataBean data;
    public StateBean state;

    /**
     * Unlike the inner types in the sibling beans, these nested classes are static, so they can be
     * created without an outer instance.
     */
    public static class DataBean {

        public String msg;
        /**
         * recordCount is an int, separate from the size of list.
         */
        public int recordCount;
        public List<BannerlistBean> bannerlist;
        public List<ListBean> list;

        public static class BannerlistBean {

            public String Img;
            public String LinkCode;
            public String LinkType;
            public String MessID;
            public String Title;
        }

        public static class ListBean {

            public String Img;
            /**
             * Istop and IsSuperLife are strings, not booleans.
             */
            public String IsSuperLife;
            public String Istop;
            public String MessID;
            public String ModifyDate;
            public String NickName;
            public String ReTitle;
            public String Title;
            public String UserHead;
            public String UserId;
        }
    }

    public static class StateBean {

        public String returnCode;
        public String error;
    }
}
