package com.pellemex.bean;

import java.util.List;

/**
 * Holds self-sell statistics: totals as strings, paging values as strings, and a list of orders
 * with image, code, time, receiver and price.
 */
public class SelfSellStatisticsBean {
    public String Profit;
    public String OrderCount;
    public String Price;
    public String CVtoPrice;
    /**
     * The paging values are strings, so page checks must parse them before comparing.
     */
    public String pageSize;
    public String recordCount;
    public String pageIndex;
    public String pageCount;
    public List<ListBean> list;
    public  class ListBean {


        public String imgUrl;
        public String ordercode;
        public String PostTime;
        public String Receiver;
        public String Price;
    }
}
