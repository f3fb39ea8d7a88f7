package com.pellemex.bean;

import java.util.List;

/**
 * One row of a refund list: status, money, order and receiver strings, an int IsChannel flag, and
 * the items in the refund.
 */
public class ReturnGoodsListBean {

		public String Title;
		public String StatusName;
		public String Id;
		public String RefundStatus;
		public String RefundMoney;
		public int IsChannel;
		public List<RefundListBean> RefundList;
		public String CreateTime;
		public String LoginName;
		public String Price;
		public String OrderCode;
		public String RefundType;
		public String Receiver;
		public String Img;
	/**
	 * RefundListBean is a non-static inner class, so making one needs an enclosing
	 * ReturnGoodsListBean instance.
	 */
	public class RefundListBean {


		public String ProductName;
		public String Img;
		public String Price;
		public String RefundQty;
		public String ProductCode;
		public String Color;
		public boolean IsLargess;

		}
	}
