/*
 * Paged sales summary with paging values, totals and per-product rows, all held as Strings.
 */
package com.pellemex.bean;

import java.util.List;

/**
 * 销售商品
 */

public class ChannelSalesBusinessmanBean {


    public String pageIndex;
    public String pageSize;
    public String pageCount;
    public String recordCount;
    public String ProductCount;
    public String Price;
    public String Refund;
    public List<ListBean> list;

    /**
     * Inner class; all of its counts and sums are Strings that need parsing before arithmetic.
     */
    public class ListBean {

        public String productcode;
        public String productname;
        public String SumProductQty;
        public String SumProductPrice;
        public String imgUrl;
    }
}
