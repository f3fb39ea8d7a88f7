/*
 * Holds a list of orders: a state part with error and return code, and data as a list of order
 * rows. The outer class exposes both through getters and setters. StateBean is an inner class with
 * private fields behind accessors, while DataBean is static and mixes private fields behind
 * accessors with public fields read directly. The getters return the stored references, so
 * changing a returned list changes the bean.
 */
package com.pellemex.bean;

import java.util.List;

public class OrderfromManagerBean {


    /**
     * state : {"error":"","returnCode":"0"}
     */

    public StateBean state;
    /**
     * Uses the full name java.util.List even though List is imported; both refer to the same type.
     */
    public java.util.List<DataBean> data;

    public StateBean getState() {
        return state;
    }

    public void setState(StateBean state) {
        this.state = state;
    }

    public java.util.List<DataBean> getData() {
        return data;
    }

    public void setData(java.util.List<DataBean> data) {
        this.data = data;
    }


    /**
     * Inner class, so a StateBean must be created through an OrderfromManagerBean instance, as in
     * outer.new StateBean().
     */
    public class StateBean {
        /**
         * error :
         * returnCode : 0
         */

        private String error;
        private String returnCode;

        public String getError() {
            return error;
        }

        public void setError(String error) {
            this.error = error;
        }

        public String getReturnCode() {
            return returnCode;
        }

        public void setReturnCode(String returnCode) {
            this.returnCode = returnCode;
        }
    }

    /**
     * Static nested, so new OrderfromManagerBean.DataBean() needs no outer instance, unlike
     * StateBean.
     */
    public static class DataBean {
        /**
         * minOrdercode : 3800002333
         * Status : 1
         * statusname : 正常订单
         * PostTime :
         * Receiver :
         * ordercode : 4800003299
         * CompleteTime :
         * DeliveryTime :
         * PayTime :
         * RefundTime : null
         */

        private long minOrdercode;
        private long ordercode;
        /**
         * loginname is public with no accessor, while the fields around it are private.
         */
        public String loginname;
        private int Status;
        private String statusname;
        private String PostTime;
        private String Receiver;
        private String img;


        public long getMinOrdercode() {
            return minOrdercode;
        }

        public void setMinOrdercode(long minOrdercode) {
            this.minOrdercode = minOrdercode;
        }

        /**
         * 用于显示点击跳转
         */
        public boolean isShowLogName;


        public long getOrdercode() {
            return ordercode;
        }

        public void setOrdercode(long ordercode) {
            this.ordercode = ordercode;
        }



        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }


        public String getReceiver() {
            return Receiver;
        }

        public void setReceiver(String receiver) {
            Receiver = receiver;
        }


        public String getPostTime() {
            return PostTime;
        }

        public void setPostTime(String postTime) {
            PostTime = postTime;
        }



        private String CompleteTime;
        private String DeliveryTime;
        private String PayTime;
        /**
         * Object because the sample holds null; getRefundTime returns whatever was set unchanged,
         * so a caller must check the runtime type before using it as text or a number.
         */
        private Object RefundTime;

        public String getCompleteTime() {
            return CompleteTime;
        }

        public void setCompleteTime(String completeTime) {
            CompleteTime = completeTime;
        }

        public String getDeliveryTime() {
            return DeliveryTime;
        }

        public void setDeliveryTime(String deliveryTime) {
            DeliveryTime = deliveryTime;
        }

        public String getPayTime() {
            return PayTime;
        }

        public void setPayTime(String payTime) {
            PayTime = payTime;
        }

        public Object getRefundTime() {
            return RefundTime;
        }

        public void setRefundTime(Object refundTime) {
            RefundTime = refundTime;
        }

        public int getStatus() {
            return Status;
        }

        /**
         * Status is stored as an int, such as 1 in the sample, while statusname holds the matching
         * text separately; nothing keeps the two in step.
         */
        public void setStatus(int status) {
            Status = status;
        }

        public String getStatusname() {
            return statusname;
        }

        public void setStatusname(String statusname) {
            this.statusname = statusname;
        }
    }
}
