package com.pellemex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * OrderDetails is Serializable and non-static, so serializing an OrderDetails also writes its
 * enclosing TailSettingAccountBean.
 */
public class TailSettingAccountBean implements Serializable
{

	public String CompleteTime;//完成时间
	public String PayTime;//支付时间
	public String PostTime;//发货时间
	public String DeliveryTime;//预计送达时间
	public String WxNickName;//微信名称
	public String WxHeadImg;//微信头像
	public String Status;//状态
	public String StatusName;//状态name
	/**
	 * Money here is float, which holds about seven significant digits, so large amounts lose exact
	 * cents.
	 */
	public float AmountPrice;//支付金额
	public float PayPrice;//在线支付金额
	public String Receiver;//收件人
	public String Address;//收货地址
	public String MobilePhone;//手机号码
	public boolean IsShowVoucher;//是否显示抵用券
	public boolean IsShowCoupon;//是否显示优惠券
	public boolean IsShowAmount;//是否显示微淘尾款
	public float MyAmount;//积分余额
	public String StarAmount;//积分折合支出
	public float CouponPrice;//优惠券金额
	public float VoucherPrice;//抵用券金额
	public String TailAmount;//微淘尾款
	public float TransferPrice;//微淘尾款转账金额
	public float TotalPrice;//商品总价
	public float OriginalPrice;//商品原价
	public String StarDisAmount;//星星优惠
	public String AmountDisStar;//支付金额星星返利
	public String CouponDisStr;//优惠券信息
	public String VoucherDisStr;//抵用券信息
	public List<OrderDetails> OrderDetails;
	public int TailStatus;//微淘尾款状态
	public int IsHeadGroup;//是否成团
	public long TailCountDown;//微淘尾款倒计时

	public class OrderDetails implements Serializable
	{
		public String ProductName;
		public String ProductCode;
		public String color;
		public String Img;
		public int ProductQty;
		public float price;
		public String Categoryid;
	}
}
