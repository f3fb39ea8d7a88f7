/*
 * Holds the app's server base addresses, a long table of endpoint path strings, and one method
 * that picks plain HTTP or HTTPS for the shared request bases. setUrl reads the user's IsSSL flag
 * and writes the chosen base into four static fields owned by other classes: two HttpRequest
 * classes, AsyncHttpRequestUtil and JpApplication. This class keeps no mutable state of its own,
 * and nothing here joins a path to a base. Some paths start with a slash, some do not, and a few
 * end with one, so the exact text of each constant matters to whoever builds the final address.
 */
package com.pellemex.tools.statics;

import com.pellemex.async.http.AsyncHttpRequestUtil;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.PersionUser;
import com.pellemex.frame.HttpRequest;

/**
 * Every member is static, so callers reach the constants and setUrl through the class name.
 */
public class HttpUrlUtils {

	/**
	 * 静态常量
	 */

	public static final String BASE_HTTPS_API = "https://api.mallapp.example/";
	/**
	 * Plain-HTTP counterpart of the HTTPS base just above. setUrl copies one of the two into the
	 * shared request bases for each user, and both end with a slash.
	 */
	public static final String BASE_HTTP_API = "http://api.mallapp.example/";
	/**
	 * Full address on a separate host. It is final and setUrl does not touch it, so it stays on
	 * plain HTTP whatever the user's IsSSL value is.
	 */
	public static final String BASE_GOLDPRICE = "http://wd.mallapp.example/UserCenter/myGoldPrice/";

	/**
	 * Second API host. setUrl writes this or the http form below only into
	 * JpApplication.HttpBaseApi2, never into the HttpRequest or AsyncHttpRequestUtil bases.
	 */
	public static final String BASE_HTTPS_API2= "https://api2.mallapp.example/";
	public static final String BASE_HTTP_API2= "http://api2.mallapp.example/";

	
	public static void setUrl(PersionUser user){
		// When JpApplication.keepBaseUrls is true, the method returns before any assignment. The
		// bases set earlier then stay in force, even for a user whose IsSSL value differs.
		if(JpApplication.keepBaseUrls){
			return;
		}
		try {
			// Only an IsSSL of exactly 0 selects plain HTTP; every other value falls through to
			// the HTTPS branch.
			if(user.IsSSL == 0){
				// Four separate classes hold a base URL, and each branch assigns all four so they
				// stay on the same scheme. Dropping one assignment would leave that client on
				// whatever scheme it held before.
				HttpRequest.BASE_URL = BASE_HTTP_API;
				com.pellemex.async.http.HttpRequest.BASE_URL = BASE_HTTP_API;
				AsyncHttpRequestUtil.baseurlString=BASE_HTTP_API;
				// The api2 base follows the same scheme as the main base in each branch: http with
				// http, https with https.
				JpApplication.HttpBaseApi2 = BASE_HTTP_API2;
			}else{
				// The same four targets as the HTTP branch, filled with the https constants
				// instead.
				HttpRequest.BASE_URL = BASE_HTTPS_API;
				com.pellemex.async.http.HttpRequest.BASE_URL = BASE_HTTPS_API;
				AsyncHttpRequestUtil.baseurlString=BASE_HTTPS_API;
				JpApplication.HttpBaseApi2 = BASE_HTTPS_API2;
			}
		} catch (Exception e) {
			// 出错时默认使用 https
			HttpRequest.BASE_URL = BASE_HTTPS_API;
			// Reached for any Exception thrown in the try block, such as the NullPointerException
			// from a null user. The same four fields get the HTTPS values, so after a failure
			// every client uses HTTPS.
			com.pellemex.async.http.HttpRequest.BASE_URL = BASE_HTTPS_API;
			AsyncHttpRequestUtil.baseurlString=BASE_HTTPS_API;
			JpApplication.HttpBaseApi2 = BASE_HTTPS_API2;
		}
	}
	// app
	public final static String API_UPLOADIMG = "/api/UploadImg";//上传图片
	
	/**
	 * /Product/LimitedShopping
	 */
	public final static String URK_PRODUCT_PUSH="/Product/LimitedShopping";
	/**
	 * /Product/ArrivalNotice
	 */
	public final static String URK_ARRIVAL_NOTICE="/Product/ArrivalNotice";
	/**
	 * /Product/HotProductList
	 */
	public final static String URK_HOT_LIST="/Product/HotProductList";
	public final static String URK_PRODUCT_COLLECT="/Product/Collect";
	/**
	 * Ends with a slash, as do FindPwd, Shopping/OrderInfo, the MyCart item paths,
	 * Product/Category and WxPayment/ProductPage below. Most other paths in the class have no
	 * trailing slash.
	 */
	public final static String BAI_ACCOUNTGETPHONECODEFORGET = "/Account/GetPhoneCodeForget/";
	public final static String BAI_ACCOUNTFINDPWD = "/Account/FindPwd/";
	public final static String BAI_VERIFYCODE = "/Account/GetPhoneCode";
	public final static String BAI_REGISTER = "/Account/UserRegisterByMobile";
	public final static String BAI_LOGINBYMOBILE = "/Account/UserLoginByMobile";
	public final static String BAI_USERTHREELOGIN = "/Account/UserLoginByWeiXin";
	public final static String BAI_ACCOUNTDETAIL = "/User/InComeList";
	public final static String BAI_MYWALLET = "/User/MyCost";
	public final static String BAI_PAYIDENTIFYINGCODE = "/User/GetMobileCode";
	public final static String URL_INTEGRALLOG = "/Integral/IntegralLog";
	public final static String URL_INTEGRALAPPSIGN = "/Integral/AppSign";
	public final static String BAI_PAYPASSWORD = "/User/SetPass";
	public final static String BAI_MYCARDELETE = "/MyCart/BatchDeleteCart";
	public final static String BAI_SHOPPINGORDERINFO = "/Shopping/OrderInfo/";
	public final static String BAI_VOUCHERLIST = "/User/VoucherList";
	public final static String BAI_COLLECTIONADDCAR = "/MyCart/AddMoreItem";
	public static final String BAI_USER_VALIDATEPASS = "/User/ValidatePass";
	
	public final static String URL_MESSAGEGETMESSAGECOUNT = "/Message/GetMessageCount";
	
	public final static String URL_USERGETCARTQTY = "/User/GetCartQty";
	/**
	 * Written without a leading slash, unlike the paths above it. Both forms occur throughout the
	 * class, so a new constant should copy the form its callers expect.
	 */
	public final static String URL_USERLIST = "UserCenter/UserList";
	
	public final static String URL_ACCOUNTNOTNEEDINVITATIONCODE = "Account/NotNeedInvitationCode";
	public final static String URL_USERCENTERSAVEBANK = "UserCenter/SaveBank";//保存用户银行
	
	public final static String URL_INVOICE_ADD = "/Invoice/Add";
	public final static String URL_INVOICE_DEL = "/Invoice/Delete";
	public final static String URL_INVOICE_UPDATE = "/Invoice/Update";
	public final static String URL_INVOICE_LIST = "/Invoice/list";
	public final static String URL_INVOICE_RECORD = "/Invoice/InvoiceOrderLogList";
	public final static String URL_INVOICE_APPLY = "/Invoice/ReInvoiceOrderList";
	public final static String URL_INVOICE_GET_BY_ID = "/Invoice/GetInvoiceById";
	/**
	 * UpdateOrderInvoice is a separate path from URL_INVOICE_UPDATE, despite the names differing
	 * by one letter.
	 */
	public final static String URL_INVOICE_UPDATEO = "/Invoice/UpdateOrderInvoice";
	public final static String URL_INVOICE_DETAIL = "/Invoice/OrderInvoiceDetail";
	

	/**
	 * ACCOUNTGETUSERINFO and the V1 form on the next line are two distinct paths, and both are
	 * kept.
	 */
	public final static String ACCOUNTGETUSERINFO = "/Account/GetUserInfo";
	public final static String ACCOUNTGETUSERINFOV1 = "/Account/GetUserInfoV1";
	public final static String ACCOUNTMODIFY = "/Account/Modify";
	public final static String ACCOUNTMODIFYPWD = "/Account/ModifyPwd";
	// 地址
	public final static String ADDRESSGETAREA = "/address/getarea";
	// 切换门店
	public final static String ACCOUNTCHANGESHOPCODE = "/Account/ChangeShopCode";
	// 修改手机号重发
	public final static String ACCOUNTGETPHONECODECHANGEMOBILE = "/Account/GetPhoneCodeChangeMobile/";// 原
	public final static String ACCOUNTCHANGEMOBILE = "/Account/ChangeMobile";// 原
	/**
	 * ModifyNewPwd is a different path from ACCOUNTMODIFYPWD (ModifyPwd) a few lines up.
	 */
	public final static String URL_MODIFYPWD = "/Account/ModifyNewPwd";
	// 新的修改手机检验
	public final static String URL_CHECKSMSCODE = "/Account/CheckSMSCode";
	// 微信的获取验证码
	public final static String URL_GETPHONECODEFORBIND = "/Account/GetPhoneCodeForBind";
	// 微信验证码验证
	public final static String URL_BINDMOBILE = "/Account/BindMobile";
	// 微信修改密码
	public final static String URL_GETPWDEDIT = "/Account/GetPwdIsEdit";
	// 注销
	public final static String URL_lOGOUT = "/Account/Cancellation";

	/**
	 * ModifyNewMobile is distinct from ACCOUNTCHANGEMOBILE (ChangeMobile) above.
	 */
	public final static String ACCOUNT_MODIFY_PHONE = "/Account/ModifyNewMobile";
	// 获取是否有地址
	public final static String BAI_ADDRESSLIST = "/address/list";
	// 删除地址
	public final static String BAI_ADDRESSDEL = "/address/del";
	// 设置默认地址
	public final static String BAI_ADDRESSSETDEFAULT = "/address/setdefault";
	// 获取默认地址
	public final static String BAI_ADDRESSBYAUTO = "/Address/GetUserAddressByAuto";
	// 编辑
	public final static String BAI_ADDRESSEDIT = "address/Edit";
	// 订单详情
	public final static String ORDERDETAIL = "/order/detail";
	/**
	 * The order paths here use a lowercase "order" segment, while ORDER_SUCCESS and BAI_ORDER_DEL
	 * below use "Order".
	 */
	public final static String ORDERCANCEL = "/order/Cancel";
	public final static String ORDERMYORDERS = "/order/MyOrders";
	public final static String ORDERORDERS = "/order/orders";
	public final static String ORDER_SUCCESS = "/Order/SucessStarOrder";
	public final static String BAI_ORDER_DEL = "/Order/Del";
	// 门店订单详情
	public final static String BAI_TAILORDERDETAIL = "/Order/TailOrderDetail/";
	/**
	 * The MyCart item paths from here down to MyCart/Index each end with a slash.
	 */
	public final static String BAI_MYCARTCHECKITEM = "/MyCart/CheckItem/";
	public final static String BAI_MYCARTDELETEITEM = "/MyCart/DeleteItem/";
	public final static String BAI_MYCARTCHECKITEMBATCH = "/MyCart/CheckItemBatch/";
	public final static String BAI_MYCARTNOCHECKITEM = "/MyCart/NoCheckItem/";
	public final static String BAI_MYCARTNOCHECKITEMBATCH = "/MyCart/NoCheckItemBatch/";
	public final static String BAI_MYCARTADDITEM = "/MyCart/AddItem/";
	public final static String BAI_MYCARTUPDATEQTY = "/MyCart/UpdateQty/";
	/**
	 * Uses a lowercase "mycart" segment and no trailing slash, unlike the neighbouring MyCart
	 * paths.
	 */
	public final static String BAI_MYCARTGETCHECKBYSKU = "/mycart/GetCheckBySku";
	public final static String BAI_MYCARTINDEX = "/MyCart/Index/";
	/**
	 * Payment paths under the app's API base. The direct WeChat Pay address is the full URL
	 * BAI_PREPAYORDER further down.
	 */
	public final static String BAI_ALIPAYALIPAY = "/Alipay/Alipay";
	public final static String BAI_WXPAYWXPAY = "/WxPay/WxPay";

	public final static String BAI_CARTPARTIALVOUCHER = "/CartPartial/Voucher";
	public final static String BAI_CARTPARTIALCOUPON = "/CartPartial/Coupon";
	public final static String BAI_COLLECTIONLIST = "/ProductCollection/MyCollection";
	public final static String BAI_REFUNDLIST = "/Refund/list";
	public final static String BAI_CHECKBYSTORE = "/MyCart/CheckByStore/";
	public final static String BAI_SHOPPINGSUCCESS = "/Shopping/success";
	public final static String BAI_CARTPARTIALSELECTPAYMENT = "/CartPartial/SelectPayment";
	public final static String BAI_ORDERMODIFY = "/order/Modify";
	/**
	 * order/Comment has no leading slash, unlike the other order paths around it.
	 */
	public final static String BAI_ORDERCOMMENT = "order/Comment";
	public final static String BAI_REFUNDDETAIL = "/Refund/Detail";
	/**
	 * Matches URL_REFUND_REFUNDINFO further down except for letter case: "Refund/Refundinfo"
	 * against "refund/RefundInfo".
	 */
	public final static String BAI_REFUNDREFUNDINFO = "/Refund/Refundinfo";
	public final static String BAI_REFUNDSUBTRANSFERINFO = "/Refund/SubTransferInfo";
	public final static String BAI_ORDERCONFIRMRECEIVE = "/order/ConfirmReceive";
	public final static String BAI_GETPRODUCTATTRIBUTELIST = "/Product/GetProductAttributeList";
	public final static String BAI_GETPRODUCTDESCRIBE = "/Product/GetProductDescribe";
	public final static String BAI_GETRECOMMEND = "/Product/GetRecommend";
	/**
	 * Same string as BAI_GETRECOMMEND on the line above, so both names reach one endpoint.
	 */
	public final static String BAI_PRODUCTGETRECOMMEND = "/Product/GetRecommend";
	public final static String BAI_PRODUCTGETCHPRODUCTCUDE = "/Product/GetCHProductCude";
	public final static String BAI_GOODSCOLLECT = "/ProductCollection/CollectionPro";
	public final static String BAI_GOODSCOLLECTCANCEL = "/ProductCollection/CancelCollection";
	public final static String BAI_DISCOVER_GET = "/Discover/Get";
	public final static String BAI_OUPONCOUPONS = "/coupon/coupons";

	public final static String BAI_PRODUCTSEARCH = "/Product/Search";
	public final static String BAI_PRODUCTCATEGORY = "/Product/Category/";
	/**
	 * The category path above ends with a slash; this promotion path does not.
	 */
	public final static String BAI_PRODUCTPRODUCTCUXIAO = "/Product/ProductCUXIAO_V2";
	
	
	// 商品详情接口
	public final static String BAI_PRODUCT_PRODUCT = "/Product/Product";
	public static final String BAI_PRODUCT_PRODUCTCOMMENT ="/Product/ProductComment";
	public static final String BAI_PRODUCT_PRODUCTCOMMENTTOIMG ="/Product/ProductCommentToImg";
	// 商品评论推荐
	public final static String URLRECOMMENT_LIST = "Product/GetReCommentForUser";
	public final static String URL_COMMENTED_LIST = "Product/GetCommentedForUser";
	// 商品评论自动列表
	public final static String URL_COMMENTED_AUTO_LIST = "Product/CommentAutoList";

	// 红包列表
	public final static String BAI_COUPONDRAW = "/coupon/Draw";
	public final static String BAI_DELCOUPONBYID = "/coupon/DelCouponById";
	
	public final static String BAI_DISCOVER_LIST= "/Discover/List";
	public final static String BAI_SEARCHKEYWORDLIST= "/SearchKeyWord/List";
	public final static String PRODUCT_CATEGORYPRODUCTS= "/Product/CategoryProducts";
	/**
	 * product/ProductRecommend and PRODUCT_GETPRODUCTRECOMMEND (product/getProductRecommend) are
	 * different paths. Both use a lowercase "product" segment.
	 */
	public final static String PRODUCT_RECOMMEND= "/product/ProductRecommend";
	public final static String URL_LOGISTICSLIST= "/Order/LogisticsList";//查询物流
	/**
	 * order/NewLogistics has no leading slash, while URL_LOGISTICSLIST just above has one.
	 */
	public final static String URL_NEWLOGISTICS= "order/NewLogistics";
	
	public final static String PRODUCT_GETPRODUCTRECOMMEND= "/product/getProductRecommend";
	
	/**
	 * Contract paths for Alipay and WeChat Pay. The WeChat one uses the "WXPay" segment, while
	 * BAI_WXPAYWXPAY uses "WxPay".
	 */
	public final static String URL_RQUESTCPMTRACTZFBDATA="/Alipay/ContractAlipay";//请求签约支付宝数据
	
	public final static String URL_WXPAYCONTRACTWXPAY="/WXPay/ContractWxPay";//请求签约微信数据

	public final static String URL_SHOPGENERATESHOP="/Shop/GenerateShop";//生成门店
	
	public final static String BAI_SHOPPAGE="/shop/page";//请求门店主页
	
	public static final String URL_DEL_REFUND = "Refund/DelRefund";;// 取消申请售后
	
	/**
	 * The MJ refund paths mirror the regular refund list, detail, transfer-info and refund-info
	 * paths, each with its own endpoint.
	 */
	public static final String URL_REFUND_MJLIST = "/refund/MJList";//秒杀售后列表
	public static final String URL_REFUND_MJDETAIL = "/refund/MJDetail";// 秒杀售后详情
	public static final String URL_REFUND_MJSUBTRANSFERINFO = "/refund/MJSubTransferInfo";// 获取退款人信息
	public static final String URL_REFUND_MJREFUNDINFO  = "/refund/MJRefundInfo";// 售后物流填写

	public static final String URL_REFUND_APPLAY  = "/Refund/Applay";// 申请售后
	public static final String URL_REFUND_SUBAPPLYL  = "/Refund/SubApply";// 申请售后
	/**
	 * Compare BAI_REFUNDREFUNDINFO above, which differs only in letter case.
	 */
	public static final String URL_REFUND_REFUNDINFO = "/refund/RefundInfo";// 售后物流填写
	
	public static final String URL_CANCELCLOSESHOP = "/Shop/CancelCloseShop";//取消关闭门店申请
	public static final String URL_REFUND_APPLAYREDUND = "/Refund/ApplayRefund";// 申请退款
	public static final String URL_SUPPLIERORDER_ORDERDETAIL = "/SupplierOrder/OrderDetail";// 供应商订单
	public static final String URL_SUPPLIERORDER_ORDERLIST = "/SupplierOrder/OrderList";// 供应商订单
	public static final String URL_SUPPLIERORDER_ORDERCANCEL = "/SupplierOrder/OrderCancel";//供应商取消订单
	/**
	 * This refund path and CancelApply on the next line have no leading slash, unlike the Refund
	 * paths above.
	 */
	public static final String URL_REFUND_SUBREFUNDAPPLYL  = "Refund/SubRefundApply";// 申请退款
	public static final String URL_REFUND_CANCELAPPLY="Refund/CancelApply";//取消申请
	public static final String URL_GIFTGOODSLIST="/Integral/GiftGoodsList";//礼品兑换列表
	public static final String URL_SENDINTEGRAL="GroupActivity/SendIntegral";//获取自已的积分
	public static final String URL_EXCHANGEGIFTGOODS="/Integral/ExchangeGiftGoods";//积分兑换礼品
	public static final String URL_GETGROUPLIST="product/GetJoinGroupList";//好友团购
	public static final String URL_GETMYGROUPACTIVITYLIST="GroupActivity/GetMyGroupActivityList";//我参与拼团类表
	public static final String URL_GETMYGROUPACTIVITYDETAIL="GroupActivity/GetMyGroupActivityDetails";//参团类表详情
	public static final String URL_GRORPCOMMEND="GroupActivity/GroupCommend";//邀请入团
	/**
	 * Same value as URL_GRORPCOMMEND on the line above, so sharing and inviting use one path.
	 */
	public static final String URL_GROUPSHARE="GroupActivity/GroupCommend";
	public static final String URL_GETGROUPACTIVITYLIST="GroupActivity/GetGroupActivityList";//异业活动列表
	public static final String URL_PROMOTEGROUPLIST="GroupActivity/GetPromoteGroupList";//同业活动列表
	
	/**
	 * Full http URL on its own host rather than a path. Being final and outside setUrl, it keeps
	 * its scheme regardless of the user's IsSSL.
	 */
	public final static String URL_WEBLOG = "http://shop.mallapp.example/AppLog/AppLog";

	/**
	 * Full HTTPS URL of the WeChat Pay unified-order service, not a path under the app's API base.
	 * setUrl's scheme choice has no effect on it.
	 */
	public final static String BAI_PREPAYORDER = "https://api.mch.weixin.qq.com/pay/unifiedorder";

	/**
	 * Ends with a slash, like the cart and category paths higher up.
	 */
	public static final String BAI_WXPAYMENTPRODUCTPAGE = "/WxPayment/ProductPage/";

	/**
	 * "/shop/info" is a different path from URL_SHOP_SHOPINFO ("/Shop/ShopInfo") near the end of
	 * the class.
	 */
	public static final String BAI_SHOPINFO="/shop/info";//请求门店主页
	public static final String URL_COMMON="/Square/Comment";//点评
	public static final String URL_COMMON_LIST="/Square/CommentList";//点评列表
	public static final String URL_DRAWSHARECOUPON="/Coupon/DrawShareCoupon";
	public static final String URL_SHARECOUPONLIST="/Coupon/ShareCouponList";//分享列表
	
	public static final String URL_GETRYTOKEN="/shop/GetRYtoken";//获取融云token
	public static final String URL_TRANPER="/UserCenter/tranPer";//转账
	public static final String URL_USERINVITATION="user/Invitation";// 注册邀请
	public static final String URL_INVITATION="UserCenter/InvitationRecord";// 邀请记录
	
	public final static String URL_USERCENTERPRODUCTSEACH = "UserCenter/ProductSeach";//门店查询
	public final static String URL_USERCENTERPRODUCTMARKETCOUNT = "UserCenter/ProductMarketCount";//申请列表
	public final static String URL_USERCENTERMARKETCOUNT = "UserCenter/MarketCount";//查询营销中心列表
	public final static String URL_UPLOADUPLOADBANKAPPLY = "Upload/UploadBankApply";//申请银行
	/**
	 * The path segment is "PayFeesshowDialog" as written.
	 */
	public final static String URL_PAYFEESHOW= "/Shop/PayFeesshowDialog";
	public final static String URL_PAYAGAIN = "/Order/PayAgain";//重新支付
	//个人中心
	public final static String URL_AUSERCENTER_INDEXSHOPINFO ="/UserCenter/IndexShopInfo";//门店信息
	public final static String URL_USERCENTER_ANALYSIS = "UserCenter/Analysis";//概括
	public final static String URL_USERCENTER_SETPWD= "UserCenter/SetPwd"; // 设置支付密码
	public final static String URL_USERCENTER_VERIFYNAME = "UserCenter/VerifyName" ;//设置姓名
	public final static String URL_USERCENTER_BANKAPPLY  = "/UserCenter/BankApply";//提交银行资料提现
	public final static String URL_USERCENTER_APPLYCHANGEBANK ="UserCenter/ApplyChangeBank";//改绑银行卡

	
	/**
	 * The level-up and gold-shop paths in this group have no leading slash, while the Shop paths
	 * from JsResetPwd on mostly do.
	 */
	public final static String URL_GETGOLDSHOPPAY = "Shop/GetGoldShopPayFee";
	public final static String URL_BINDMOBILEANDSHOPCODE ="/Account/BindMobileAndShopCode";//绑定
	public static final String URL_CONFIRMLEVELUP="Shop/ConfirmLevelUp";//确认支付
	public static final String URL_GETLEVELUPNEW="Shop/GetLevelUpNew";//重新获取支付信息
	public static final String URL_GETLEVELUPNEWBY="Shop/GetLevelUpNewBy";//关闭支付信息
	public static final String URL_SHOPJSRESETPWD ="/Shop/JsResetPwd";//修改中小微门店密码
	public static final String URL_SHOPISAGAINLOGIN ="/Shop/IsAgainLogin";//是否可以重复登录
	public final static String URL_SHOP_JSGENERATENEWLOGINNAME="/Shop/JsGenerateNewLoginName";
	/**
	 * Shop/compact has no leading slash, while createPact and PactDeal on the next lines have one.
	 */
	public final static String URL_SHOP_COMPACT="Shop/compact";
	public final static String URL_SHOP_CREATEPACT="/Shop/createPact";
	public final static String URL_SHOP_PACTDEAL="/Shop/PactDeal";
	public static final String URL_SHOPRENEWSHOPCONTRACT ="/Shop/RenewShopContract"; //续抽门店合约
	public static final String URL_ENTERINFOADD = "/UserCenter/EnterInfoAdd" ;// 提交入驻基本信息
	public static final String URL_CREATELEVELUPNEW="/Shop/CreateLevelUpNew"; //生成支付单
	public static final String URL_SHOPBALANCE="/Shop/Balance"; //余额查询
	/**
	 * CheckLevelup and CheckRenew use a lowercase "shop" segment, unlike the "Shop" paths just
	 * above.
	 */
	public static final String URL_SHOPCHECKLEVELUP="/shop/CheckLevelup";
	public static final String URL_SHOPCHECKRENEW="/shop/CheckRenew";
	/**
	 * URL_LEE and URL_GETLEE further down carry the same comment but point at different paths,
	 * /Shop/Lee and /Shop/GetLee.
	 */
	public static final String URL_LEE = "/Shop/Lee";//我的上级
	
	public final static String URL_GET_GetADDRESSDEFAULT = "/Shop/GetMyAddressDefault";//查询默认地址
	
	//热点
	public final static String URL_GET_KENGLIST = "/KingActivity/List";//热点列表
	public final static String URL_GET_KENGRECORDLIST = "/KingActivity/RecordList";//热点日志
	
	//礼品
	public final static String URL_GIFTCARD_LIST = "GiftCard/List";
	/**
	 * The GiftCard paths have no leading slash.
	 */
	public final static String URL_GIFTCARD_DEL = "GiftCard/Del";
	public final static String URL_GIFTCARD_DETAIL = "GiftCard/Detail";
	
	//回购
	public static final String URL_ORDERSUCCESS = "Order/Success";//判断门店
	
	
	/**
	 * Creating a shop-upgrade payment order, a VIP order and a VIP purchase use three separate
	 * Shop paths.
	 */
	public static final String URL_SHOPCREATESHOPBUY="/Shop/CreateShopBuy"; //门店升级创建支付单
	public static final String URL_SHOPCREATESHOPBUYVIP="/Shop/CreateShopBuyVip";
	public static final String URL_SHOPVIPBUY="/Shop/ShopVipBuy"; //创建Vip单
	/**
	 * The VIP coupon list, single draw and one-key draw each have their own Coupon path.
	 */
	public static final String URL_VIPCARD_LIST = "/Coupon/VipCouponsList";//会员卡列表
	
	public static final String URL_DRAW_VIPCARD = "/Coupon/DrawVipCoupons"; //次投
	public final static String URL_DRAW_VIPCOYPONS = "/Coupon/OneKeyDrawVipCoupons";
	/**
	 * Both customer paths use a lowercase "account" segment, unlike the "Account" paths elsewhere.
	 */
	public final static String URL_CUSTOMERlIST = "/account/MyCustomerList";
	public final static String URL_ACCOUNTMYCUSTOMER = "/account/MyCustomer";
		public static final String URL_GET_SQUARETYPE = "/Square/GetSquareType";
		public static final String URL_SHOPGETSTATISTICS = "/Shop/GetStatistics";//统计数据...
		/**
		 * The shop referral paths here each start with a slash, while the lower-shop paths near
		 * the end of the class mostly do not.
		 */
		public static final String URL_SHOPGETLOWERREFSHOPS="/Shop/GetLowerRefShops";//推荐门店列表
		public static final String URL_GET_REFRECORDER ="/Shop/GetRefShopRecords";// 推荐记录
		public static final String URL_GET_DRAWREFORDER = "/Shop/DrawRefAwardOrder";//提交奖励订单
		public static final String URL_GET_GIFTPRODUCT = "/Shop/GetGiftProduct";//获取回购商品列表

		public static final String URL_SHOPCPMMEND = "/Shop/Commend";

		//回购
		public static final String URL_ORDERVALIDATEAPI = "Order/ValidateApi";//绑定数据接口

		public final static String URL_LIFELIST= "/Life/List";//成长档案列表
		/**
		 * The shopping-side voucher count path has no leading slash. The order-side one two lines
		 * down has none either, while both coupon-list paths have one.
		 */
		public static final String URL_GETVOUCHERCOUNT = "Shopping/GetVoucherCount"; //下单页面调用
		
		public static final String URL_ORDER_GETVOUCHERCOUNT = "Order/GetVoucherCount"; //订单页面调用
		public static final String URL_ORDER_COUPONLIST = "/Order/CouponList"; //订单页面调用优惠券列表
		public static final String URL_SHOPPING_COUPONLIST = "/Shopping/CouponList"; //下单页面优惠券列表

		/**
		 * Lowercase "shop" segment and no leading slash.
		 */
		public final static String URL_SHOP_LOWERSHOPDETAILSSEARCH="shop/GetLowerShopDetailsSearch";//下级门店详情
		
		public final static String URL_COMMON_DEL = "/Square/DelComment";//删除评论

		//成长档案
		
		public final static String URL_LIFEDETAIL= "Life/Detail";//详情
		public final static String URL_LIFEADDLIFE= "/Life/AddLife";
		/**
		 * This path and GetIsAddLife below use "life" in lowercase; the other Life paths are
		 * capitalised.
		 */
		public final static String URL_LIFERULE= "/life/rule";
		public final static String URL_LIFECANCEL= "/Life/Cancel";

		/**
		 * The browsing, like and house Life paths have no leading slash.
		 */
		public final static String URL_LIFELOOKDETAILLIST= "Life/lookdetaillist";//浏览详情
		public final static String URL_LIFELOOKLIST= "Life/looklist";//浏览列表
		public final static String URL_LIFELIKE= "Life/Like";
		public final static String URL_LIFEHOUSE= "Life/House";
		public final static String URL_LIFEGETISADDLIFE= "/life/GetIsAddLife";//查询是否有档案
		public final static String URL_LIFEGETLIFEBANNER= "/Life/GetLifeBanner";//banner图

		/**
		 * No leading slash, while BAI_SHOPTOPIC on the next line has one.
		 */
		public final static String URL_STANDARDINDEX= "Standard/Index";
		public final static String BAI_SHOPTOPIC = "/shop/Topic";

		
		//微信卡信息上传接口
		public static final String URLLOAD_MYTEACHER= "/UserCenter/Myteacher";
		/**
		 * The WeChat card upload goes through an Upload path, while the teacher and card info
		 * paths use UserCenter.
		 */
		public static final String URLLOAD_UPLOADWEIXINCARD= "/Upload/UploadWeiXinCard";
		public static final String URLLOAD_USERCENTER= "/UserCenter/WXcard";
		
		
		
		public final static String URL_SQUARELIST= "/Square/List";//展示用户列表
		
		
		public final static String URL_SQUAREADD= "/Square/AddSquare";
		
		public final static String URL_SQUAREDETAIL= "/Square/Detail";//动态详情
		
		public final static String URL_SQUARELIKE= "/Square/Like";
		public final static String URL_SQUARECARE= "/Square/Care";
		public final static String URL_SQUARECANCEL= "/Square/Cancel";
		/**
		 * The path is Square/CareLikeDel as written, shared by whatever the callers delete there.
		 */
		public final static String URL_SQUAREDEL= "/Square/CareLikeDel";
		public final static String URL_SQUAREDOWN= "/Square/Down";
		
		public final static String URL_GETLISTCOUNT= "/Message/GetListCount";//获取消息统计对象
		
		//问答
		public final static String URL_QUESTIONQUESTIONLIST= "/Question/Questionlist";//问题列表
		
		
		/**
		 * Matches URL_MYQUESTIONLIST further down except that this one ends in "list" with a
		 * lowercase l.
		 */
		public final static String URL_QUESTIONMYQUESTIONLIST= "/Question/MyQuestionlist";//我的问题列表
		
		public final static String URL_QUESTIONGETANSWER= "/Question/getanswer";//获取我的答案数量
		
		public final static String URL_QUESTIONQUESTIONDETAIL= "/Question/QuestionDetail";//问答详情
		

		public final static String URL_QUESTIONMYANSWERLIST= "/Question/MyAnswerlist";//我的回答列表
		

		public final static String URL_QUESTIONADDANSWER= "/Question/AddAnswer";//添加回答
		
		public final static String URL_QUESTIONADDUSERREADTIME= "/Question/AddUserReadTime";//添加已读时间
		public final static String URL_QUESTIONQUESTIONSEACH= "/Question/QuestionSeach";//模糊搜索问题

		public final static String URL_QUESTIONADDQUESTION= "/Question/AddQuestion";//添加问答
		
		
		/**
		 * GetMessageListCount and GetMessageCount on the lines below are separate Question paths.
		 */
		public final static String URL_QUESTIONGETMESSAGELISTCOUNT= "/Question/GetMessageListCount";//获取消息列表
		
		public final static String URL_QUESTIONGETMESSAGECOUNT= "/Question/GetMessageCount";//获取消息统计
		
		public final static String URL_GETREMINDE= "/Question/GetReminde";//设置提醒
		
		/**
		 * Home page and article paths share the Headlines segment.
		 */
		public final static String URL_HEADLINESHOME= "/Headlines/HeadlinesHome";//公众号首页
		public final static String URL_HEADLINES= "/Headlines/Headlines";//公众号文章
		
		
		public final static String URL_ARTISANLIST= "/Artisan/ArtisanList";//大师列表
		public final static String URL_ARTISAN_DETAIL= "/Artisan/Detail";//大师详情
		
		/**
		 * MottoHome and MottoList sit under the Artisan segment, while WeekNews below is under
		 * Headlines.
		 */
		public final static String URL_MOTTOHOME= "/Artisan/MottoHome";//传道首页
		
		public final static String URL_MOTTOLIST= "/Artisan/MottoList";//传道列表
		public final static String URL_WEEKNEWS= "/Headlines/WeekNews";//周报
		
		/**
		 * No leading slash, unlike the UserCenter paths that follow.
		 */
		public final static String URL_SHOP_GETTRYGODLSHOPS= "Shop/GetTryGoldShops";//往来门店

		public final static String URL_MYCOMMUNITY= "/UserCenter/My_Community";//我的社区
		
		public final static String URL_MYINVATATION= "/UserCenter/My_Invatation";//我的报单审核

		/**
		 * See URL_LEE above for the related /Shop/Lee path.
		 */
		public static final String URL_GETLEE= "/Shop/GetLee";//我的上级
		
		public static final String URL_MMESSAGEMESSAGELIST= "/message/MessageList";//消息列表
		
		/**
		 * V2 of the message list path above; both constants stay defined and differ only by the
		 * suffix.
		 */
		public static final String URL_MMESSAGEMESSAGELISTV2= "/message/MessageListV2";//消息列表
		
		/**
		 * The cash paths have no leading slash.
		 */
		public static final String USERCENTER_CASH= "UserCenter/Cash";
		public static final String USERCENTER_APPLYCASH= "UserCenter/ApplyCash";
		
		public final static String URL_SQUARECARELIST= "/Square/SquareCareList";//我关注的人列表
		
		public final static String URL_SQUARECAREMSGLIST= "/Square/SquareCareMessageList";//关注消息列表

		/**
		 * URL_SQUARENEWLIST and URL_SQUARENEWSCLEAR share a comment but point at a list path and a
		 * clear path.
		 */
		public final static String URL_SQUARENEWLIST= "/Square/SquareNewsMessageList";//最新评论
		
		public final static String URL_SQUARENEWSCLEAR= "/Square/ClearSquareNews";//最新评论

		public final static String URL_SQUARELIKELIST= "/Square/SquareLikeMessageList";//赞列表
		
		public final static String URL_SQUAREDOWNLIST= "/Square/SquareDownMessageList";//顶列表

		public final static String URL_VOUCHERS_LOG= "/User/VoucherUsedLog";//梦工场日志

		public final static String URL_SQUARESEARCH= "/Square/SearchUsers";//搜索
		/**
		 * Compare URL_QUESTIONMYQUESTIONLIST above, which differs only in the case of "list".
		 */
		public final static String URL_MYQUESTIONLIST= "/Question/MyQuestionList";//提问列表
		
		/**
		 * SquareMessageList and SquareNewsList are separate from SquareCareMessageList above.
		 */
		public final static String URL_SQUAREMSGLIST= "/Square/SquareMessageList";//消息列表

		public final static String URL_SQUARENEWSLIST= "/Square/SquareNewsList";//用户消息列表
		
		public final static String URL_SQUARENEWSTIPS= "/Square/SquareNewsTips";//提示
		
		public final static String URL_SQUARECENTER= "/Square/SquareCenter";//用户广场
		
		public final static String URL_SQUAREMSGCOUNT= "/Square/SquareMessageCount";//消息统计

		/**
		 * Image post path under its own FriendsCircle segment.
		 */
		public final static String FRIENDSCIRCLEPOSTIMAGE= "/FriendsCircle/PostImage";
	
		public final static String URL_USERCENTERCONFIRMGOON= "/UserCenter/ConfirmGoOn";//续抽门店

		/**
		 * UserCenter path that sits beside the Account login path on the next line.
		 */
		public final static String URL_USERCENTERGENERATEQRCODE= "/UserCenter/GenerateQRCode";

		public final static String URL_USERLOGINBYSYSTEM= "/Account/UserLoginBySystem";
		
		//统计
		public final static String URL_SHOP_CHANNELSTATISTICS= "Shop/ChannelStatistics";//渠道统计
		/**
		 * The channel statistics paths from here through MyStatistics all have no leading slash.
		 */
		public final static String URL_SHOP_CHANNELPRODUCTSTATISTICS= "Shop/ChannelProductStatistics";
		public final static String URL_SHOP_CHANNELSHOPSTATISTICS= "Shop/ChannelShopStatistics";
		public final static String URL_SHOP_CHANNELSHOPS= "Shop/ChannelShops";
		public final static String URL_SHOP_CHANNELSHOPS_LIST= "Shop/ChannelShops_List";
		public final static String URL_SHOP_CHANNELSHOPS_TOTAL= "Shop/ChannelShops_Total";
		public final static String URL_SHOP_MYSTATISTICS= "Shop/MyStatistics";
		
		//APP 本地URL配置地址
		public final static String APPIMAGELIST = "/AppImage/List";
		
		/**
		 * Code-based mobile login, distinct from BAI_LOGINBYMOBILE (UserLoginByMobile) near the
		 * top.
		 */
		public static final String URL_USERLOGINBYMONILECODE="/Account/UserLoginByMobileCode";//验证码登录

		public final static String URL_GETBASIC= "/Shop/GetBasic";
		public final static String URL_WEEKCATELIST = "/WeekActivity/WeekCategory";//周大活动分类
		/**
		 * Life/Leave has no leading slash and sits between the two WeekActivity paths.
		 */
		public static final String URL_LIVELEAVE = "Life/Leave";
		public final static String URL_WEEKLIST = "/WeekActivity/WeekList";//周大活动列表
		
		/**
		 * The path segment is GetShopCardsInfo, with a plural "Cards".
		 */
		public static final String URL_SHOP_GETSHOPCARDINFO = "/Shop/GetShopCardsInfo";//获取卡密信息
		
		// 美家
		public final static String URL_PRODUCT_MJPRODUCTS = "/Product/MJProducts";// 美家商品列表	
		
		//会员卡
		public static final String URL_GET_CARDINFO = "/Shop/GetGoldCardInfo";//会员卡详情
		/**
		 * Purchase list path under its own Purchase segment.
		 */
		public static final String URL_PURCHASEPURCHASELIST= "/Purchase/PurchaseList";//妙妙屋
		
		/**
		 * Matches BAI_COUPONDRAW higher up except that that one spells the segment "coupon" in
		 * lowercase.
		 */
		public static final String URL_COUPON_DRAW = "/Coupon/Draw";
		
		/**
		 * The path ends in "PostDraW" as written.
		 */
		public static final String URL_COUPON_POSTDRAW = "/Coupon/PostDraW";
		
		/**
		 * Coupon delete path, separate from BAI_DELCOUPONBYID ("/coupon/DelCouponById") higher up.
		 */
		public static final String URL_DELETE = "/Coupon/Delete";

		//门店奖励
		public static final String URL_SHOPADDAWARD = "/shop/AddAward";
		/**
		 * Within the award group, AddAwardOrder, GetAwardRules and GetVersion have no leading
		 * slash, while AddAward and GetAwardProduct do.
		 */
		public static final String URL_SHOPADDAWARDORDER = "shop/AddAwardOrder";
		public static final String URL_SHOPGETAWARDPRODUCT = "/shop/GetAwardProduct";
		public static final String URL_SHOPGETAWARDRULES = "shop/GetAwardRules";
		public static final String URL_SHOPGETVERSION = "shop/GetVersion";

		//下级门店
		public static final String URL_SHOP_GETLOWERSHOPS = "Shop/GetLowerShops";
		public static final String URL_SHOP_GETLOWERSHOPDETAILS = "shop/GetLowerShopDetails";
		public static final String URL_SHOP_GETLOWERSHOPSEARC = "shop/GetLowerShopSearch";
		public static final String URL_SHOP_SHOP_NOWCOMMEND = "shop/NowCommend";

		/**
		 * Of the Shop paths from here to the end, only ShopInfo has a leading slash.
		 */
		public static final String URL_SHOP_GETBANKMONEY = "Shop/GetBankMoney";
		public static final String URL_SHOP_GETGOLDSHOPREWARD = "Shop/GetGoldShopReward";
		public static final String URL_SHOP_INCOME = "Shop/Income";
		public static final String URL_SHOP_JSLOADSHOPS = "Shop/JsLoadShops";
		public static final String URL_SHOP_LOADPRODUCTS = "Shop/LoadProducts";
		/**
		 * Different from BAI_SHOPINFO ("/shop/info") higher up; the two names point at separate
		 * paths.
		 */
		public static final String URL_SHOP_SHOPINFO = "/Shop/ShopInfo";
		public static final String URL_SHOP_SHOPREWARD = "Shop/ShopReward";
		public static final String URL_SHOP_SHOWWITKEY = "Shop/ShowWitkey";
		
		
	
}
