/*
 * Maps one detail response: DataBean holds the entry's title, author fields, view and like
 * counters, share texts and the MessLeaves, MessRecommend and MessBanner lists, while StateBean
 * holds returnCode and error.
 */
package com.pellemex.bean;

import java.util.List;

public class LiveDetailsBean {

    public DataBean data;
    public StateBean state;

    public class DataBean {
        /**
         * Title : 6月23日开售
         * Istop : 0
         * IsSuperLife : 0
         * ImgContext : 测试数据
         * Status : 1
         * ModifyDate : 2016-06-23 13:00:20
         * UserId : 9
         * HouseNum : 4
         * LookNum : 0
         * LikeNum : 6
         * HouseMessId : 0
         * LikeMessId : 1
         */

        public int HouseMessId;
        public String Title;
        /**
         * Istop is an int here but a String in MessMessLeavesBean, so the two cannot be compared
         * directly.
         */
        public int Istop;
        public String IsSuperLife;
        public String ImgContext;
        public int Status;
        public String ModifyDate;
        /**
         * NickName and UserHead are not in the sample record.
         */
        public String NickName;
        public int UserId;
        public String UserHead;
        /**
         * HouseNum, LookNum and LikeNum are int counters (4, 0 and 6 in the sample).
         */
        public int HouseNum;
        public int LookNum;
        public int LikeNum;
        public int LikeMessId;
        public String ShareTitle;//微信分享标题
        public String ShareImg;//微信分享图片
        public String ShareUrl;//微信分享链接
        public String ShareContent;//微信分享描述


        public List<MessMessLeavesBean> MessLeaves;
        public List<MessRecommendBean> MessRecommend;
        public List<MessBannerBean> MessBanner;

        public class MessMessLeavesBean {
            /**
             * 是否为超级生活家
             */
            public String Istop;
            public String IsSuperLife;

            public String MessID;
            public String UserId;
            public String Context;
            public String ModifyDate;
            public String NickName;
            public String UserName;
            public String UserHead;
            public String Status;
        }

        public class MessRecommendBean {
            /**
             * MessID : 1
             * Title : 111220160623
             * ModifyDate : 2016-06-23 12:35:59
             */

            public int MessID;
            public String Title;
            public String Img;
            public String ModifyDate;
            public int UserId;
            public String NickName;
            public String UserHead;
        }

        public class MessBannerBean {
            /**
             * LinkType : -1 嵌套的需要隐藏
             * LinkType : 0商品链接，LinkType:1用户链接，LinkType:2会员链接
             */
            public String Img;
            public String LinkCode;
            /**
             * Initialized to -1, the hidden case, so an instance built by its constructor stays
             * hidden until a link type is set.
             */
            public int LinkType = -1;
        }
    }

    public class StateBean {
        /**
         * returnCode : 1
         * error : 操作成功
         */

        public String returnCode;
        public String error;
    }
}
