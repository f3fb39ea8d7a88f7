/*
 * Describes one grid item in a mall block: images, link, reservation count, video fields and a
 * nested ProductData with the product's prices, labels, stock and countdown. Some names appear
 * both on the item and in ProductData, such as Img, ReserveCount, Packing and Descri. Each is a
 * separate field, and the Img and ReserveCount accessors at each level read only their own copy.
 */
package com.pellemex.bean;

public class MallGridViewBean {


    /**
     * 背景颜色
     */
    public String bgcolor;
    public String HotView;
    public String GroupPersons;

    public String Packing;
    /**
     * Code has its own getter and setter, separate from ProductData.ProductCode.
     */
    public String Code;
    public String GroupCount;
    /**
     * 限时汇主图片
     */
    public String bigImg;
    /**
     * 图标ico介绍
     */
    public String Icon;
    public String Img;
    /**
     * 图标规格
     */
    public String Scale;
    /**
     * 跳转路径
     */
    public String Link;
    public String LinkType;
    public String GridMoreLink;
    public String PageName;
    /**
     * 预约人数
     */
    public String ReserveCount;
    /**
     * SellOut is an int flag rather than a boolean.
     */
    public int SellOut;
    public String Descri;

    public String VideoUrl;
    public int VideoId;
    /**
     * 视频主图片
     */
    public String VideoImg;
    public String VideoName;

    /**
     * Reads the item's own Img; ProductData has a separate Img with its own getter.
     */
    public String getImg() {
        return Img;
    }

    public void setImg(String img) {
        Img = img;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    /**
     * Returns the nested ProductData; the field is declared below its accessors, which Java
     * allows.
     */
    public ProductData getProduct() {
        return Product;
    }

    public void setProduct(ProductData product) {
        Product = product;
    }

    public ProductData Product;

    public String getReserveCount() {
        return ReserveCount;
    }

    public void setReserveCount(String reserveCount) {
        ReserveCount = reserveCount;
    }


    /**
     * Inner class, so a ProductData instance is tied to a MallGridViewBean instance.
     */
    public class ProductData {

        public String productOtherName;
        /**
         * 背景颜色
         */
        public String HomeBgcolor;
        /**
         * 标志位
         * 1：会员专享
         * 2：限时会员特价
         * 3,  礼品卡
         * 4, 优惠券
         * 0, 图片类型 居中
         */
        public int LabelType;
        /**
         * 产品编码
         */
        public String ProductCode;

        /**
         * GoldPrice, Price, vprice and MarketPrice are all strings.
         */
        public String GoldPrice;

        /**
         * 1:套餐
         * 2:团购秒杀(加!为团购预约)
         * 3:一元购
         * 4.视频
         * 5.课程
         * 6.返现优惠卷
         * 7.内购，再次到代金券
         * 8.应季
         */
        public int ShowType;

        /**
         * 前端字体颜色
         */
        public String HomeFontcolor;
        /**
         * 产品标题
         */
        public String ProductName;
        /**
         * 预约
         */
        public String ReserveCount;
        /**
         * MoreBg here is separate from the MoreBg field on MallData.
         */
        public String Homeicon;
        public String MoreBg;
        /**
         * 价格图片
         */
        public String PriceIcon;
        /**
         * 市场版本
         */
        public int MarketVersion;
        public String xsg_tips;
        public String xsg_title;
        public String HImg;
        /**
         * 价格
         */
        public String Price;
        public String vprice;
        /**
         * 市场价格
         */
        public String MarketPrice;
        /**
         * 包装
         */
        public String Packing;
        /**
         * 库存
         */
        public int Stock;
        public String id;
        /**
         * 限时抢首图
         */
        public String Img;
        /**
         * 价格标签
         */
        public String PriceLabel;
        /**
         * xsg_totalsecond is an int count of seconds, alongside the xsg_title and xsg_tips
         * strings.
         */
        public int xsg_totalsecond;
        public String Descri;

        public String getProductName() {
            return ProductName;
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

        public String getImg() {
            return Img;
        }

        public void setImg(String img) {
            Img = img;
        }

        /**
         * Reads ProductData's own ReserveCount, not the outer item's.
         */
        public String getReserveCount() {
            return ReserveCount;
        }

        public void setReserveCount(String reserveCount) {
            ReserveCount = reserveCount;
        }
    }
}
