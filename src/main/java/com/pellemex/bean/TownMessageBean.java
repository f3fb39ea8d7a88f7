/*
 * Holds a comment count and a list of MessageContent comments plus state. Each comment pairs the
 * commenter's fields with an R-prefixed set for the replied user.
 */
package com.pellemex.bean;

import java.util.List;

public class TownMessageBean {

    public DataBean data;
    public StateBean state;

    public class DataBean {

        /**
         * CommentNum is a String, kept separately from the size of the list.
         */
        public String CommentNum;
        public List<MessageContent> list;

    }

    public class MessageContent {

        public String RUserId;  //回复用户Id
        public String RNickName; //回复用户名称
        public String RAddDate;
        public String RUserHead;  //回复用户头像

        public String CommentId;
        public String SquareId;
        public String AddDate;
        public String UserId;  //评论用户ID
        public String NickName; //评论用户的名称
        public String UserHead; //评论用户头像
        public String CommentContent;  //评论用户评论内容
        /**
         * RCommentId and RCommentContent sit next to the commenter's own CommentId and
         * CommentContent.
         */
        public String RCommentId;
        public String RCommentContent;
    }

    public class StateBean {

        public String returnCode;
        public String error;
    }
}
