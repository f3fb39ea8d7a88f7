/*
 * Holds a group-purchase order list: a state part, a record count kept as a String, and GroupList
 * rows with product, price, order code, status and int flags for which controls to show. Every
 * nested class is inner, so each instance is tied to its enclosing object.
 */
package com.pellemex.bean;

import java.util.List;

public class MyPurchaseBean {


    public StateBean state;
    public DataBean data;

    public class StateBean{
        public String error;
        public String returnCode;

    }

    public class DataBean {

        public String recount;
        /**
         * Field and element type share the name GroupList; inside DataBean a bare GroupList in an
         * expression resolves to this field.
         */
        public List<GroupList> GroupList;

        public class GroupList{
            public String ProductCode;
            public String Price;
            public int Persons;
            public String ordercode;
            public String ProductName;
            public String ProductImg;
            public int Status;
            public int IsPay;
            public int IsShowCancle; //显示取消按钮
            public int IsShowPay; //显示支付按钮
            public int IsShowJoinGroup; //显示拼团按钮
            public int IsShowDel; //显示删除按钮


            /**
             * IsCancel": "是否显示取消订单", "0 不显示", "1 显示"
             * IsDetails": "是否显示拼团详细", "0 不显示", "1 显示",
             * IsHasGroup": "是否参团", "0 不显示", "1 显示",
             */
            public int IsCancel;
            public int IsDetails;
            public int  IsHasGroup;

            /**
             * GroupDown is a long, while GroupDownStr and GroupStr beside it hold text.
             */
            public long GroupDown;
            public String GroupDownStr;
            public String GroupStr;


        }
    }
}
