package com.pellemex.bean;

public class ShopCouponsFragmentBean
{
	/**
	 * The id is a String, so compare it with equals, not ==.
	 */
	public String Id; //优惠劵ID
	public String Begintime; //开始时间
	public String Endtime; //结束时间
	public String Remarks; //备注
	public String Balance; //使用金额
	public String BatchName; //劵名称
}
