/*
 * Holds one settlement response as plain public fields with no behavior. A single Model carries
 * totals, discount strings, display switches, an address, payment options and split orders, and
 * each split order carries its own list of Orders lines. The nested types are non-static inner
 * classes, so every Pay, SpitOrders, Orders or AddressData instance holds a reference to an
 * enclosing Model, and each Model holds one to its SettingAccountBean. Unset fields keep Java
 * defaults: null for strings and lists, 0 or 0.0 for numbers, and false for booleans.
 */
package com.pellemex.bean;

import java.util.List;

public class SettingAccountBean
{

	/**
	 * This is the only way into all the data, and it is null until assigned. Reading any field
	 * through a null model throws a NullPointerException.
	 */
	public Model model;

	public class Model
	{

		/**
		 * Each Pay keeps its amount as a String, unlike the double totals on Model.
		 */
		public List<Pay> pay;

		public class Pay
		{
			public String AmountPrice;
			public String requesturl;
			public String paydec;
			public String addtime;
			public String img;
			public String paymenttypeid;
			public String paymenttype;
		}

		public String CouponStr;//格式化好的优惠券金额
		public String VoucherStr;//格式化好的抵用券金额
		public List<String> Agreement;//协议列表
		public double DisAmount;// 商品总优惠
		public String AgreementTitle;//协议题目
		public String VoucherMutex;
		public String CouponMutex;
		public String TotalDiscount;
		public boolean IsShowVoucher;//是否展示抵用券
		public boolean IsShowCoupon;//是否展示优惠券
		public String StarMsg;
		public String YINGFUSHOW; // 应付
		public List<Promotions> Promotions;// 活动内容
		public double HuoPinPrice; // 货品总价
		public double DianPuYouHui; // 店铺优惠
		public double HuiYuanYouHui; // 会员优惠
		public double QuanYouHui; // 优惠券
		public double ZongYunFei; // 总运费
		public String HuoPinZongJia;

		public double ShiJiYingFu; // 实际应付
		public double ShiJiZhiFu; // 实际支付

		public String AmountPrice;// 总金额
		public String DepDisAmount;// 总微淘尾款
		public String PQNUM;// 总品箱数量
		public String GoldDiscountSum;// 金牌会员优惠
		public String DepositAmount; // 金牌会员应付定金
		public List<FreightData> Dialogs;// 点击运费弹窗交互
		public String SendTitle;
		public String SendContent;
		/**
		 * The dialog, send and invoice switches are ints, while the voucher and coupon switches
		 * are booleans. Callers therefore compare these with numbers.
		 */
		public int IsShowDialog;//是否显示弹窗

		public String CardType;
		public String CouponId;
		public String CouponKeyId;
		public double CouponPrice;

		public AddressData AddressModel;
		/**
		 * Each store group repeats totals, freight and Dialogs at its own level, and Orders
		 * repeats them again for each line.
		 */
		public List<SpitOrders> SpitOrders;
		public int IsShowSend;
		public int IsShowInvoice;// 是否显示发票按钮
		public String InvoiceTitle;// 抬头
		public String InvoiceRemark;// 备注
		public long GroupLogId;//成团ID
		public String TailBeginTime;//微淘尾款开始支付时间
		public String TailEndTime;//微淘尾款结束支付时间
		public String TailAmount;//微淘尾款

		public class SpitOrders
		{
			public String StoreName;
			public String TotalPrice;
			public String TotalDiscount;
			public List<Orders> Orders;
			public String OrderName;// 拆分点击弹窗需要标题
			public List<FreightData> Dialogs;// 点击运费弹窗交互
			public String Freight;

			public String StoreFreight;
			public int IsShowFreight;
			public int IsShowStore;
		}

		public class Orders
		{
			public String ProductName;
			public String ProductCode;
			public String Color;
			public int ProductQty;
			public String Img;
			public String sPrice;
			public String DiscountPrice;
			/**
			 * Only Price and SuperPrice are numeric. sPrice, DiscountPrice and SingleSuperPrice
			 * are Strings and need parsing before any arithmetic.
			 */
			public double Price;
			public double SuperPrice;//超级会员价格
			public String SingleSuperPrice;//超级会员价格（超级会员单品）
			public String Integral;
			public String DeliveryTimeMsg;
			public String SendMsg;

			public String TotalPrice;
			public String TotalDiscount;
			public String Freight;
			public List<FreightData> Dialogs;// 点击运费弹窗交互
			public String StoreFreight;
			public int IsShowFreight;
			public String StoreName;
			public String OrderName;
			public int IsShow;

			public String IsOrder;//商品是否支持阶梯
			public int ProductType;//商品最新版本
			public boolean IsToMainStore;//能否转到店铺
		}

		public class AddressData
		{
			public String Address;
			public String AddressId;
			public String City;
			public String CityId;
			public String Mobile;
			public String Telphone;
			public String Province;
			public String ProvinceId;
			public String Area;
			public String AreaId;
			public String ZipCode;
			public String FullName;
			public int IsDefault; // 默认地址
			public boolean IsToMainStore;//能否跳转到店铺
		}

		public int IsCheckedSend;
		public int InvoiceType;
	}

}
