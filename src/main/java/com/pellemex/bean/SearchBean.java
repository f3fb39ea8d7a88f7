/*
 * Models a sales search reply: overall, bank and self totals as strings, per-category rows with
 * color, name and completion values, and a state part.
 */
package com.pellemex.bean;

import java.util.List;

public class SearchBean {

	public StateBean state;
	public DataBean data;

	public  class DataBean {
		public String Allsell;
		public String Banksell;
		public String Selfsell;
		public List<ShopSellBean> ShopSell;

		public  class ShopSellBean {

			public String CategoryColore;
			public String CategoryComplete;
			public String CategoryName;
			public String CategoryCompleteStr;
		}
	}

	public  class StateBean {
		/**
		 * returnCode is an int here.
		 */
		public int returnCode;
		public String error;
	}

}
