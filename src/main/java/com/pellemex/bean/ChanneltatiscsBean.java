/*
 * Partner statistics in three levels: overall counts and prices, a list per rating, and a
 * VStatistics breakdown inside each entry.
 */
package com.pellemex.bean;

import java.util.List;

/**
 * 伙伴统计
 */

public class ChanneltatiscsBean {


    public String StatisticsCount;
    public String StatisticsPrice;
    public String MyPrice;
    public String ContractPrice;
    public List<ListBean> list;

    public class ListBean {

        public String StatisticsCount;
        public String StatisticsPrice;
        public String UserRatingId;
        public String UserRatingImg;
        public List<VStatisticsBean> VStatistics;

        /**
         * Nested two inner levels deep, so building one by hand needs a ListBean instance, which
         * in turn needs a ChanneltatiscsBean.
         */
        public class VStatisticsBean {

            public String StatisticsPrice;
            public String StatisticsCount;
            public String UserRatingId;
            public String fatherUserRatingId;
        }
    }
}
