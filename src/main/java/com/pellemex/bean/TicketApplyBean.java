/*
 * Holds a status, a remark and a list of TicketApplyItem entries, plus state. Each item can nest
 * more items in Details, so the list forms a tree of any depth.
 */
package com.pellemex.bean;

import java.util.List;

public class TicketApplyBean {

    public State state;

    public class State {
        public String returnCode;
        public String error;
    }

    public Data data;

    public static class Data {

        public List<TicketApplyItem> list;
        public String status;
        public String InvoiceRemark;

        public class TicketApplyItem {
            /**
             * This list holds the same type as its parent. A null or empty Details marks an item
             * with no children.
             */
            public List<TicketApplyItem> Details;
            public String OrderCode;
            public String ProductCode;
            public String PostTime;
            public String PImg;
            public float PaidPrice;
            /**
             * isSelect starts false and has no accessor, unlike PaidPrice.
             */
            public boolean isSelect;

            public float getPaidPrice() {
                return PaidPrice;
            }
        }
    }

}
