/*
 * Paged list of channel shops with total sales, per-shop rows in ListData and per-rating counts in
 * Statistics.
 */
package com.pellemex.bean;

import java.util.List;

public class ChannelShopBean {


    /**
     * The paging counters are Strings here, so a page check needs Integer.parseInt, e.g. comparing
     * "2" with a pageCount of "5".
     */
    public String pageIndex;
    public String pageSize;
    public String pageCount;
    public String recordCount;
    public String TotalSales;
    public List<ListDataBean> ListData;
    public List<StatisticsBean> Statistics;

    public class ListDataBean {

        public String ShopId;
        public String ShopLogo;
        public String LoginName;
        public String UserRatingId;
        public String UserRatingName;
        public String PersonName;
        public String CreateTime;
        public String MyPrice;
        public String Price;
        public String WitkeyPrice;
        public String FatherShop;
    }

    public class StatisticsBean {

        public String UserRatingName;
        public String ShopCount;
    }
}
