/*
 * Models the list of channel shops under one rating level: data holds ListData, where each entry
 * describes a shop by logo, parent shop, person name, id, login name, rating name, two prices and
 * creation time.
 */
package com.pellemex.bean;

import java.util.List;

/** 某等级下的渠道店铺列表 */
public class NewChannelShopListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Nothing in this class assigns it, so it stays null until it is filled from outside;
         * check it before iterating.
         */
        private List<ListDataBean> ListData;

        public List<ListDataBean> getListData() {
            return ListData;
        }

        public static class ListDataBean {
            private String ShopLogo;
            private String FatherShop;
            private String PersonName;
            private String ShopId;
            private String LoginName;
            private String UserRatingName;
            /**
             * Price and MyPrice are both strings kept as received; nothing here converts or
             * compares them.
             */
            private String Price;
            private String MyPrice;
            private String CreateTime;

            public String getShopLogo() {
                return ShopLogo;
            }

            public String getFatherShop() {
                return FatherShop;
            }

            public String getPersonName() {
                return PersonName;
            }

            public String getShopId() {
                return ShopId;
            }

            public String getLoginName() {
                return LoginName;
            }

            public String getUserRatingName() {
                return UserRatingName;
            }

            public String getPrice() {
                return Price;
            }

            public String getMyPrice() {
                return MyPrice;
            }

            public String getCreateTime() {
                return CreateTime;
            }
        }
    }
}
