package com.pellemex.bean;

public class ShopCouponDetailsBean
{

	/**
	 * Amounts and times are Strings and need parsing before they can be compared.
	 */
	public String CardSum; //优惠劵总金额
	public String Endtime; //结束时间
	public String Begintime; //开始时间
	public String BatchName; //劵名称
	public String Usedsum; //已使用金额
	public String Remarks; //备注
}
