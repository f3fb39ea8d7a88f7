/*
 * Holds a list of SquareContent posts plus state. Each post carries author data, int counters,
 * image entries in Imgs and linked products in SquareProductList, as well as one product's fields
 * inline.
 */
package com.pellemex.bean;

import java.util.List;

public class TownContentBean {

    public DataBean data;
    public StateBean state;

    public class DataBean {
        public List<SquareContent> list;

    }

    public class SquareContent {

        public String AddDate;
        public String UserId;
        public String NickName;
        public String UserHead;
        /**
         * IsSquare, Istop and IsSelected are Strings, while IsLike and IsCare are ints. Checks on
         * them differ by field.
         */
        public String IsSquare;
        public String Istop;
        public String IsSelected; // 1 是 0  否
        public List<Imgs> Imgs;
        public List<SquareProductList> SquareProductList;
        public String SquareId;
        public String SquareContent;
        public int LikeNum;
        public int CommentNum;
        public int IsLike; // 1 是 0  否 ， 点赞
        public int DownNum;
        public int IsCare;
        /**
         * These four product fields repeat the fields of SquareProductList at the post level.
         */
        public String ProductCode;
        public String Sprice;
        public String ProductImg;
        public String ProductName;

        /**
         * These three booleans start false and are plain mutable flags with no accessors.
         */
        public boolean isUp;
        public boolean isGone;
        public boolean isGoodsUp;
    }

    public class Imgs {

        public String Imgurl;
        public String videoimg;
        /**
         * Imgurl and videoimg are separate fields, so a single entry can carry both.
         */
        public int UploadType;
    }

    public class SquareProductList {

        public String ProductCode;
        public String Sprice;
        public String ProductImg;
        public String ProductName;
    }

    public class StateBean {

        public String returnCode;
        public String error;
    }
}
