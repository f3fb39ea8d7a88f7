/*
 * Models a product code list response: data holds DataList, where each entry pairs a product name
 * with its product code.
 */
package com.pellemex.bean;

import java.util.List;

/** 商品编码列表 */
public class ProductCodeBeanData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Getter-only and never assigned here, so it reads null until it is populated from
         * outside.
         */
        private List<DataListBean> DataList;

        public List<DataListBean> getDataList() {
            return DataList;
        }

        public static class DataListBean {
            private String ProductName;
            private String ProductCode;

            public String getProductName() {
                return ProductName;
            }

            public String getProductCode() {
                return ProductCode;
            }
        }
    }
}
