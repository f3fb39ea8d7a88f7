/*
 * Product review response: state holds the error and code, and data holds the review list, paging
 * counts, overall level and like share, labels and an image count. Each review keeps its own
 * images in Imgs, and every nested class is inner, so each level needs its enclosing instance to
 * be built by hand.
 */
package com.pellemex.bean;

import java.util.List;

public class CommentBean {
    public StateBean state;
    public DataBean data;

    public class StateBean {
        public String error;
        public String returnCode;
    }

    public class DataBean {
        public List<CommentlistBean> commentlist;
        /**
         * autoCount and autoMsg also appear on each CommentlistBean, so the same names exist at
         * two levels.
         */
        public int autoCount;
        public String autoMsg;
        public int commentlevel;
        public String perLike;
        public String productcode;
        public int recordCount;
        public int pageCount;
        public List<LabelsBean> labels;
        public int imgRecordCount;

        public class CommentlistBean {
            public int autoCount;
            public String autoMsg;
            public String addtime;
            public int commentlevel;// 1好评  2中评 3差评
            public String color;//颜色
            public String content;//内容
            public String head;//头像
            public String img;//评论图片
            public String productcode;//商品编码
            public String productname;//商品名称
            public String ReplayContent;//回复（续评）
            public String Receiver;//昵称
            /**
             * Each review carries its own paging values, next to recordCount and pageCount on
             * DataBean.
             */
            public int pageIndex;//当前页
            public int pageCount;//总页数
            public List<ImgsBean> Imgs;

            public class ImgsBean {
                public int id;
                public int commentid;
                public String img;//图片地址
                public int userid;// 用户Id
                public int isdel;// 是否删除 1删除 0没删除
                public String bigimg;
                public String addTime;
            }
        }

        public class LabelsBean {
            public String LabelId;
            public String LabelName;
            public String Count;
            public String CreateTime;
            public int Status;
        }
    }
}
