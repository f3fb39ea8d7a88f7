/*
 * Models a shop order return: data carries one order line with quantity, colour, image, name and
 * price, plus the list of refund reasons to choose from.
 */
package com.pellemex.bean;

import java.util.List;

/** 店铺订单退货：订单商品与退货原因 */
public class OrderManagerReturnBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public OrderDetailBean OrderDetail;
        /**
         * Null until it is filled from outside; only a getter is provided.
         */
        private List<RefundReasonListBean> RefundReasonList;

        public List<RefundReasonListBean> getRefundReasonList() {
            return RefundReasonList;
        }

        public static class OrderDetailBean {
            /**
             * Public and mutable, unlike the getter-only fields, so UI code can edit it in place.
             */
            public int ProductQty;
            /** 可退的最大数量（本地记录） */
            public int ProductQtyTemp;
            public String Color;
            /**
             * Defaults to false; nothing in this class sets it.
             */
            public boolean isCheck;
            private String Img;
            private String ProductName;
            private String Price;

            public String getImg() {
                return Img;
            }

            public String getProductName() {
                return ProductName;
            }

            public String getPrice() {
                return Price;
            }
        }

        public static class RefundReasonListBean {
            private String RefundReason;

            public String getRefundReason() {
                return RefundReason;
            }
        }
    }
}
