package com.pellemex.bean;

import java.util.List;

/**
 * Models a refund in full detail: order summary, returned items, the address to return to,
 * shipping data, the buyer's address and bank fields, amounts, and reject or remark texts.
 */
public class ReturnProductDetailsBean {
	
	public String Id;
	
	public String StatusName;

	public Order Order;

	public String RefundStatus;

	public String RefundType;
	
	public String CreateTime;

	public List<Refundlist> Refundlist;


	/**
	 * The field is named ReAddress but its type is ReAddresBeans, whose own ReAddress field holds
	 * the address text.
	 */
	public ReAddresBeans ReAddress;

	public String RefundReason;


	public String OrderCode;
	
	public String TransferCode;

	public String TransferWay;
	
	
	public String Receiver;

	public String MobilePhone;

	public String Address;



	public String Phone;

	public String Area;

	public String Bank;

	public String BankNumber;

	public String City;

	public String Postalcode;

	public String Province;

	public String RefundMoney;

	public String RefundWay;

	public String RejectReason;

	public String Remark;

	public String Transferprice;
	

	public  class Order {
		public String PayTime;

		public String ShopId;

		public String ordercode;
	}

	/**
	 * Item fields here use lower-case names such as img, price and productcode, and price is a
	 * double. This differs from the capitalized string fields in ReturnDetailsBean.
	 */
	public class Refundlist {
		public String ProductName;

		public String img;

		public double price;

		public int RefundQty;

		public String productcode;

		public String color;
		
		public String IsLargess;
	}


	public class ReAddresBeans {
		public String Notice;

		public String ReAddress;

		public String ReName;

		public String ReTel;
	}
}
