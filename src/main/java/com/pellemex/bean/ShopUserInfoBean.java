/*
 * Holds a shop owner's contact and profile details, all as Strings.
 */
package com.pellemex.bean;

public class ShopUserInfoBean
{

	public String PersonName;
	public String ShopName;
	public String ShopLogo;
	public String Mobile;
	public String QQ;
	public String Weixin_Number;
	public String Area;
	public String Address;
	public String ShopRemarks;
}
