/*
 * One product as shown in a list, with price and label text. It implements CursorModel's hasMore
 * by checking whether mCursor is still non-empty.
 */
package com.pellemex.bean;

import android.text.TextUtils;

public class ProductBean implements CursorModel {
    public String ProductCode;
    public String ProductName;
    public String ProductOtherName;
    public String Img;
    public String Price;
    public String PriceIcon;
    public String PriceLabel;
    public int LabelType;
    public String VPrice;//商城价
    public String MarketPrice;//市场价
    public int MarketVersion;
    public boolean IsOrder;
    public String Color;
    /**
     * Starts non-empty, so hasMore is true until a caller sets mCursor to null or an empty string.
     */
    public String mCursor = "a";
    public String PTimeLimit;//限时商品展示时间
    public String minprice;
    public String maxprice;

    @Override
    public boolean hasMore() {
        // TextUtils.isEmpty treats null and zero length alike, so either value makes this return
        // false.
        return !TextUtils.isEmpty(mCursor);
    }
}
