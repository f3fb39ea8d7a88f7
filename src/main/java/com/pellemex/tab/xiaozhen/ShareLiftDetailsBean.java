/*
 * Data holder for the Life/Detail response. data carries the post's title, encoded text, view and
 * like counts, the like marker, the cancel flag, the modified date and the image URLs that the
 * details activity displays.
 */
package com.pellemex.tab.xiaozhen;

import java.util.List;

public  class ShareLiftDetailsBean {
    public DataBean data;

    public static class StateBean {
        public String returnCode;
        public String error;
    }

    public class DataBean {
            public String Title;
        public int LookNum;
        public String Context;
        public List<MessImgsBean> MessImgs;
        public int LikeMessId;
        public int IsCancel;
        public String ModifyDate;
        public int LikeNum;

        public class MessImgsBean {
            public String Img;
        }
    }
}
