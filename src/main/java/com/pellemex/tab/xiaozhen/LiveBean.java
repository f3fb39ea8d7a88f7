/*
 * Maps a reply whose data is a list of posts. Most fields are strings, while LikeNum and
 * recordCount are long and LikeMessId is int, so those keys must hold numbers.
 */
package com.pellemex.tab.xiaozhen;

import java.util.List;

public class LiveBean {
    public List<DataBean> data;

    public class DataBean
    {
        public String MessID;      //消息ID

        public String Title;       //标题

        public String Context;    // 内容
        public long LikeNum;           // 赞数量

        public String Status;      //消息状态

        public String UserId;   //用户Id

        public String NickName;

        public String UserHead;
        public String Istop;           // 置顶

        public String ReTitle;     //答复标题

        public String Img;            //标题展示图片
        public String ModifyDate;         //修改时间

        public String LookNum;      // 浏览量数量

        public long recordCount;
        public int LikeMessId; //用户是否点过赞

    }
}
