/*
 * Models a product search result for sales statistics, where data is directly a list of code and
 * name pairs with no wrapper object.
 */
package com.pellemex.bean;

import java.util.List;

/** 销售统计的商品搜索结果 */
public class ProductSalesSearchBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String ProductCode;
        private String ProductName;

        public String getProductCode() {
            return ProductCode;
        }

        public String getProductName() {
            return ProductName;
        }
    }
}
