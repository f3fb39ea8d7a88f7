package com.pellemex.bean;

/**
 * Plain holder of a good's name, icon URL and price, all strings.
 */
public class RecommendGoods {
	public String goodName;
	public String iconUrl;
	public String goodPrice;
}
