/*
 * Models channel-shop statistics: data holds the total sales figure and one entry per user rating
 * level, giving that level's id, name and shop count.
 */
package com.pellemex.bean;

import java.util.List;

/** 渠道店铺统计：总销售额与各等级店铺数 */
public class NewChannelShopBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * This is kept as a string, so any numeric use needs the caller to check for null or empty
         * first and then parse it.
         */
        private String TotalSales;
        private List<StatisticsBean> Statistics;

        public String getTotalSales() {
            return TotalSales;
        }

        public List<StatisticsBean> getStatistics() {
            return Statistics;
        }

        public static class StatisticsBean {
            private String UserRatingId;
            private String UserRatingName;
            private String ShopCount;

            public String getUserRatingId() {
                return UserRatingId;
            }

            public String getUserRatingName() {
                return UserRatingName;
            }

            public String getShopCount() {
                return ShopCount;
            }
        }
    }
}
