/*
 * Pairs a promotion's alias with its discount, both kept as text.
 */
package com.pellemex.bean;

public class Promotions {
    /**
     * 类型
     */
    public String Alias;

    /**
     * 折扣
     */
    public String Discount;
}
