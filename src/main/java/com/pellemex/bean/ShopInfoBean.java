/*
 * Holds shop profile and share values as Strings, plus one double percent.
 */
package com.pellemex.bean;

public class ShopInfoBean
{

	public String UserRatingId;
	public String LevelId;
	public String QRCode;
	public String ShopUrl;
	public String AppImg;
	public String AppDL;
	public String ShopName;
	public String target;
	public String leveUp;
	public String AppShareTitle;
	public String AppShareDescri;
	public String ShopLogo;
	public String SendAppTuBiao;
	public String SendAppImg;
	public String SendAppLink;
	/**
	 * This is the only numeric field; everything else, including target, is a String.
	 */
	public double percent;
	public String UserRatingName;

}
