/*
 * Models one product's sales detail: data gives the card product quantity as a string and a list
 * of sellers, each with image, login name, person name, quantity and shop id.
 */
package com.pellemex.bean;

import java.util.List;

/** 单个商品的销售明细 */
public class SalesDetailListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * This is a string, not a number, so the caller must check it for null and parse it before
         * adding or comparing.
         */
        private String CardProductQty;
        private List<ListBean> List;

        public String getCardProductQty() {
            return CardProductQty;
        }

        public List<ListBean> getList() {
            return List;
        }

        public static class ListBean {
            private String Img;
            private String LoginName;
            private String PersonName;
            private String ProductQty;
            private String ShopId;

            public String getImg() {
                return Img;
            }

            public String getLoginName() {
                return LoginName;
            }

            public String getPersonName() {
                return PersonName;
            }

            public String getProductQty() {
                return ProductQty;
            }

            public String getShopId() {
                return ShopId;
            }
        }
    }
}
