/*
 * Holds comment text, user, order, product, ip and level values as Strings.
 */
package com.pellemex.bean;

public class UpImgBean {

	public String content;
	public String userid;
	public String ordercode;
	public String productcode;
	public String productname;
	public String ip;
	public String commentlevel;
}
