/*
 * Maps the invite-friends response: DataBean carries the image, title, price, texts, button label,
 * rule image, share fields and a url, and StateBean carries returnCode and error.
 */
package com.pellemex.bean;

/**
 * 邀请好友
 */
public class InvitationFriendBean {

    public DataBean data;
    public StateBean state;

    public class DataBean {
        /**
         * img : 321456
         * title : 我们邀请好友
         * price : 0.49
         * context : 测试邀请好友广告文案
         * activitytxt : 6	月	活	动
         */

        public String img;
        public String title;
        /**
         * price is a string, "0.49" in the sample.
         */
        public String price;
        public String context;
        public String activitytxt;
        public String coupontxt;
        public String buttontxt;
        public String ruleimg;
        public String shareimg;
        public String sharetitle;
        public String sharecontent;
        public String url;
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
