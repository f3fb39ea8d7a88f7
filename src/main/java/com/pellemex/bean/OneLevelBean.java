/*
 * Holds shops at one level: a state part with an int return code, and data with quota and count
 * ints, a message string and the shop rows. state and data also have getters and setters, while
 * the nested fields are public and read directly. Every nested class is inner, so each instance
 * needs an enclosing object.
 */
package com.pellemex.bean;

import java.util.List;

public class OneLevelBean {


    /**
     * state : {"returnCode":0,"error":""}
     */

    public StateBean state;
    public DataBean data;

    public StateBean getState() {
        return state;
    }

    public void setState(StateBean state) {
        this.state = state;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public class  StateBean{

        public int returnCode;
        public String error;

        /**
         * Only the return code has a getter; error is read through the field.
         */
        public int getReturnCode() {
            return returnCode;
        }

    }



    public class  DataBean{
        /**
         * SellMsgStr :
         * TryGoldCount" :  试接单当前使用额度   0  没有额度 不能试接单，并弹出提示
         * recount" : 进销商户数量
         * recountLower" : 0,//下级商户数量
         * recountChannel" : 0//下级渠道数量
         */
        public int TryGoldCount;
        public String SellMsgStr;
        public int recount;
        public int recountLower;
        public int recountChannel;

        /**
         * Named List like the java.util type; inside DataBean a bare List in an expression means
         * this field.
         */
        public List<ListBean> List;


        public class ListBean{

            /**
             * ShopId is a String in these rows, while ManagerSearchBean's shop rows hold it as an
             * int.
             */
            public String ShopId;
            public String TypeId;
            public String PersonName;
            public String ShopLogo;
            public String ShopName;
            public String LoginName;
            public String EndDate;
            public String Allsell;
            public String Selfsell;
            /**
             *  接单业务 1、租金(在线接单支付方式)（<1）
             */
            public String LevelHead;
            public int UserRatingId;
            public int RefShopCount;
            /**
             * As a primitive boolean, isgone starts false on every new row until code sets it.
             */
            public boolean isgone;

        }
    }



}
