/*
 * Holds a list of product rows. The outer class and DataBean keep their main fields private behind
 * getters and setters, while DataBean also has six public fields with no accessors that are read
 * and written directly. Most product values, prices and counts included, are stored as Strings, so
 * any arithmetic needs parsing first. Both nested types are static, so they can be created without
 * a MyCommodityBean instance; StateBean holds an error text and a return code kept as a String.
 */
package com.pellemex.bean;

import java.util.List;

public class MyCommodityBean {


    /**
     * Reached only through getData and setData; getData hands back the same list object, so
     * changes made through it show in this bean.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so new MyCommodityBean.DataBean() works without an outer instance.
     */
    public static class DataBean {
        /**
         * ProductCode : 5130114138647
         * Price : 0
         * saleCount : 3
         * productOtherName : .
         * urp_1 : 18
         * urp_2 : 6
         * urp_3 : 5
         *
         * urp_3_money": "3.00"  //如果urp_3_money > 0 显示 price_3_money 为，否则urp_3_money 显示为 空
         *
         *
         * urp_100 : 6
         * urp_3_money : 0.00
         * DetailLink : /product/pdetails/5130114138647
         */

        private String Img;
        private String ProductCode;
        /**
         * Held as text, sampled as 0, so numeric use needs a parse step such as
         * Double.parseDouble("0") giving 0.0; parsing null throws NullPointerException and
         * non-numeric text throws NumberFormatException.
         */
        private String Price;
        private String saleCount;
        private String ProductName;
        private String productOtherName;
        private String urp_1;
        private String urp_2;
        private String urp_3;
        private String urp_100;
        /**
         * Also text, sampled as 0.00 and 3.00; a zero test must parse it, since comparing as
         * Strings would order "10.00" before "3.00".
         */
        private String urp_3_money;
        private String DetailLink;

        /**
         * MarketVersion is the only int in DataBean; every other value in this class is a String.
         */
        public String PriceLabel;//估算价
        public String zxjicon;//估算价显示图标
        public String icon; //拼团 秒杀 卡邮助农 聚划算之类的图标
        public String sPrice; // 估算价 拼团 秒杀 之类价格
        public int MarketVersion;// 市场版本，1 卡邮助农，2 st，3 消费者
        public String lishengPrice; // 立省

        public String getImg() {
            return Img;
        }

        /**
         * The setter parameter names start lowercase, so the bare assignment Img = img writes the
         * field without needing this; the same holds for the other capitalised fields.
         */
        public void setImg(String img) {
            Img = img;
        }

        public String getProductCode() {
            return ProductCode;
        }

        public void setProductCode(String productCode) {
            ProductCode = productCode;
        }

        public String getPrice() {
            return Price;
        }

        public void setPrice(String price) {
            Price = price;
        }

        public String getSaleCount() {
            return saleCount;
        }

        public void setSaleCount(String saleCount) {
            this.saleCount = saleCount;
        }

        public String getProductName() {
            return ProductName;
        }

        public void setProductName(String productName) {
            ProductName = productName;
        }

        public String getProductOtherName() {
            return productOtherName;
        }

        public void setProductOtherName(String productOtherName) {
            this.productOtherName = productOtherName;
        }


        public String getUrp_1() {
            return urp_1;
        }

        public void setUrp_1(String urp_1) {
            this.urp_1 = urp_1;
        }

        public String getUrp_2() {
            return urp_2;
        }

        public void setUrp_2(String urp_2) {
            this.urp_2 = urp_2;
        }

        public String getUrp_3() {
            return urp_3;
        }

        public void setUrp_3(String urp_3) {
            this.urp_3 = urp_3;
        }

        public String getUrp_100() {
            return urp_100;
        }

        public void setUrp_100(String urp_100) {
            this.urp_100 = urp_100;
        }

        public String getUrp_3_money() {
            return urp_3_money;
        }

        public void setUrp_3_money(String urp_3_money) {
            this.urp_3_money = urp_3_money;
        }

        public String getDetailLink() {
            return DetailLink;
        }

        public void setDetailLink(String detailLink) {
            DetailLink = detailLink;
        }
    }


    /**
     * Static nested with private fields; returnCode is a String here, so a success check compares
     * with the text "0" rather than the int 0.
     */
    public static class StateBean {
        /**
         * error :
         * returnCode : 0
         */

        private String error;
        private String returnCode;

        public String getReturnCode() {
            return returnCode;
        }

        public void setReturnCode(String returnCode) {
            this.returnCode = returnCode;
        }

        public String getError() {
            return error;
        }

        public void setError(String error) {
            this.error = error;
        }
    }
}
