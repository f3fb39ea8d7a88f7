/*
 * Holds a profile-style reply: a state part, and a data part with nickname, head image, background
 * image, an int IsSuperLife and two lists of post rows. Every nested class is inner, not static,
 * so creating one needs an enclosing instance.
 */
package com.pellemex.bean;

import java.util.List;

public class MyFootBean {

    public StateBean state;
    public DataBean data;

    public class StateBean{
        public String error;
        public String returnCode;

    }

    public class DataBean{
        public String NickName;
        public String UserHead;
        public String BgImg;
        public int IsSuperLife;
        public List<HouseListBean> houseList;
        public List<LookListBean> lookList;

        /**
         * LookListBean and HouseListBean declare the same eleven fields with the same types but
         * are separate classes, so a row of one kind cannot be put into the other's list.
         */
        public class LookListBean{
            public int HouseMessId;
            public String MessID;
            public String Img;
            public String NickName;
            public int Istop;
            /**
             * Here IsSuperLife is a String, while DataBean holds a field of the same name as an
             * int.
             */
            public String IsSuperLife;
            public String ReTitle;
            public String Title;//标题
            public String UserHead;
            public String UserId;//用户id
            public String ModifyDate;

        }
        public class HouseListBean{
            public int HouseMessId;
            public String MessID;
            public String Img;
            public String NickName;
            public int Istop;
            public String IsSuperLife;
            public String ReTitle;
            public String Title;//标题
            public String UserHead;
            public String UserId;//用户id
            public String ModifyDate;



        }
    }



}
