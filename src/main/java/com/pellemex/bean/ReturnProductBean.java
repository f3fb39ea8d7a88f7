package com.pellemex.bean;

import java.util.List;

/**
 * Models one refund with its status, type, order code, amounts and list of returned items.
 */
public class ReturnProductBean {

	public String Id;

	public String StatusName;

	public String RefundStatus;

	public String RefundType;

	public String CreateTime;

	public String OrderCode;

	public List<RefundList> RefundList;

	public String RefundMoney;

	public String Price;

	public  class RefundList{
		public String ProductName;

		public String Img;

		/**
		 * IsLargess is a String here, while ReturnDetailsBean uses a boolean for the same name.
		 */
		public String IsLargess;

		public String Price;

		/**
		 * Starts at -1 when constructed, so a quantity that is never assigned stays
		 * distinguishable from a real 0.
		 */
		public int RefundQty=-1;

		public String ProductCode;

		public String  Color;
	}
}
