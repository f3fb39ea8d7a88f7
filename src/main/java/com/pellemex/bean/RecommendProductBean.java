/*
 * Flat recommended-product record with code, name, price and image URL, exposed only through
 * getters and holding no nested data wrapper.
 */
package com.pellemex.bean;

/** 推荐商品 */
public class RecommendProductBean {
    private String Productcode;
    private String Productname;
    private String Price;
    private String ImgUrl;

    public String getProductcode() {
        return Productcode;
    }

    public String getProductname() {
        return Productname;
    }

    public String getPrice() {
        return Price;
    }

    public String getImgUrl() {
        return ImgUrl;
    }
}
