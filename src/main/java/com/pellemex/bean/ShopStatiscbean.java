/*
 * Holds one page of shop records: paging values as Strings and a list of ListBean rows.
 */
package com.pellemex.bean;

import java.util.List;

public class ShopStatiscbean
{
	public String PageSize;
	public String PageCount;
	public String PageIndex;
	public String Rows;
	public List<ListBean> list;

	/**
	 * This is a non-static inner class, so each row is tied to an enclosing ShopStatiscbean.
	 */
	public class ListBean
	{
		public String ShopId;
		public String LoginName;
		public String sumprice; //交易额
		public String mysumprice; //我的交易额
		public String PersonName;
		public String UserRatingId;
		public String ShopLogo;
		public String UserRatingName;
	}
}
