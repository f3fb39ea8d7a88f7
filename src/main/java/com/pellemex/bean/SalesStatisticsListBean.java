/*
 * Models the product sales statistics list: data is a bare list whose entries give image, price,
 * product code, name and quantity sold.
 */
package com.pellemex.bean;

import java.util.List;

/** 商品销售统计列表 */
public class SalesStatisticsListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String Img;
        private String Price;
        private String ProductCode;
        private String ProductName;
        /**
         * Quantity and price arrive as strings, so sorting by them needs parsing first, since
         * string order puts "10" before "9".
         */
        private String ProductQty;

        public String getImg() {
            return Img;
        }

        public String getPrice() {
            return Price;
        }

        public String getProductCode() {
            return ProductCode;
        }

        public String getProductName() {
            return ProductName;
        }

        public String getProductQty() {
            return ProductQty;
        }
    }
}
