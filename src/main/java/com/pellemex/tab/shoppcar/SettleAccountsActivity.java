/*
 * Runs the order-confirmation screen: it asks the server to price the current selection, shows the
 * result, then submits the order and starts a WeChat or Alipay payment. initViews reads the
 * purchase context from the intent, and initEvents starts the first call to requestSettleData.
 * Each pricing request goes to /Shopping/OrderInfo/ with the current wallet, coin, coupon,
 * address, invoice and self-pickup choices. SettleAccoutListRunnable parses the reply on a pool
 * thread, and OverHandler then fills the UI on the handler thread. Screens opened for a result
 * change those shared fields in onActivityResult, which then prices the order again. Submitting
 * runs requestPopData, then Order/ValidateApi, then postOrderPay, which calls /Shopping/success
 * and starts payment.
 */
package com.pellemex.tab.shoppcar;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.google.gson.JsonSyntaxException;
import com.jakewharton.rxbinding2.view.RxView;
import com.pellemex.Observer.MyObserver;
import com.pellemex.R;
import com.pellemex.WeiChatLoginActivity;
import com.pellemex.activitys.CollageSuccessActivity;
import com.pellemex.activitys.ContractPaySuccessActivity;
import com.pellemex.adapter.SettleAccountAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.AddressBean;
import com.pellemex.bean.EventMsg;
import com.pellemex.bean.InvoicingDealBean;
import com.pellemex.bean.MyWalletBean;
import com.pellemex.bean.OrdercodeBean;
import com.pellemex.bean.PersionShopInfo;
import com.pellemex.bean.PersionUser;
import com.pellemex.bean.SettingAccountBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.helper.OrderSaledCount;
import com.pellemex.pay.AlipayParamsTools;
import com.pellemex.tab.mine.AddressActivity;
import com.pellemex.tab.mine.AddressDetailsActivity;
import com.pellemex.tab.mine.ChangePayPassWordActivity;
import com.pellemex.tab.mine.ChooseCouponActivity;
import com.pellemex.tab.mine.OrderDetailsActivity;
import com.pellemex.tools.encrypt.MD5;
import com.pellemex.tools.threadpool.ThreadPoolUtil;
import com.pellemex.tools.tips.RxBus;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.NeedCode;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.dialog.CustomDialog;
import com.pellemex.ui.dialog.CustomDialogs;
import com.pellemex.ui.dialog.FreightDialog;
import com.pellemex.ui.dialog.PurchaseFailDialog;
import com.pellemex.ui.listview.MyTouchListView;
import com.pellemex.ui.pwindow.DepositAgreementPopWindow;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonDataRequest;
import com.pellemex.volley.http.VolleryJsonObjectRequest;
import com.pellemex.wxapi.WeiXinTools;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zcw.togglebutton.ToggleButton;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述 : 填写订单Activity
 */
public class SettleAccountsActivity extends BaseAllTabAtivity implements
		 DepositAgreementPopWindow.DepPopClickerListener {

	/** 微信开放平台AppId */
	private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

	/**
	 * Scrolled to the bottom when the deposit agreement has not been accepted, so the toggle comes
	 * into view.
	 */
	@BindView(R.id.root_scrollview) NestedScrollView rootScrollview;
	private LinearLayoutCompat root_settleaccount;
	@BindView(R.id.check_send) CheckBox check_send;           //到店自提
	@BindView(R.id.txt_send_title) AppCompatTextView txt_send_title;  //到店自提标题
	@BindView(R.id.rlayout_member_benefits) RelativeLayout rlayout_member_benefits;
	@BindView(R.id.txt_member_benefits) AppCompatTextView txt_member_benefits; //会员权益

	@BindView(R.id.rlayout_yunfei) RelativeLayout rlayout_yunfei;
	@BindView(R.id.txt_yunfei) AppCompatTextView txt_yunfei;            //运费，可点击
	private CardView rt_check_address;  //选择地址

	@BindView(R.id.txt_benefit) AppCompatTextView txt_benefit; //小镇币的文字
	@BindView(R.id.txt_coupon) AppCompatTextView txt_coupon; //优惠券的文字
	@BindView(R.id.rt_invoice) RelativeLayout rt_invoice; //开发票
	@BindView(R.id.txt_invoice) AppCompatTextView txt_invoice; //个人/企业
	@BindView(R.id.btn_invoice) AppCompatTextView btn_invoice; //填写发票
	@BindView(R.id.txt_invoice_info) AppCompatTextView txt_invoice_info; //发票详情
	@BindView(R.id.rt_invoice_info) RelativeLayout rt_invoice_info; //发票详情行
	@BindView(R.id.txt_send_info) AppCompatTextView txt_send_info; //说明信息
	@BindView(R.id.cview_send) CardView cview_send; //到店自提卡片
	@BindView(R.id.llayout_send_notice) CardView llayout_send_notice; //说明信息框

	@BindView(R.id.reservation_div_flayout) LinearLayoutCompat reservationDivFlayout; //预定间隔
	@BindView(R.id.reservation_div_llayout) LinearLayoutCompat reservationDivLlayout; //预定线隔
	@BindView(R.id.tailNotifyTxt) AppCompatTextView TailNotifyTxt; //支付尾款通知
	@BindView(R.id.step1Txt) AppCompatTextView  step1Txt;
	@BindView(R.id.step2Txt) AppCompatTextView  step2Txt;
	@BindView(R.id.tailMoneyTimeTxt) AppCompatTextView tailMoneyTimeTxt;
	@BindView(R.id.notifyPhoneNumberEdt) EditText notifyPhoneNumberEdt; //手机号码
	@BindView(R.id.agreeBtn_Tog) ToggleButton agreeBtnTog; //定金协议同意按钮
	@BindView(R.id.txt_deposit_agreement) AppCompatTextView depositAgreementTxt; //定金协议文字说明
	@BindView(R.id.check_zhifubao) CheckBox zhifubaoCheck;
	@BindView(R.id.check_weixin) CheckBox weixinCheck;
	/**
	 * 填写订单
	 */
	private ToggleButton settle_togglebuttion;     //钱包开关
	private RelativeLayout rt_benefit;            //小镇币优惠
	private RelativeLayout mShopdicount_yuer;
	private RelativeLayout rt_Coupon;             //优惠券

	public AppCompatTextView onclick_confim;  //确认提交
	private AppCompatTextView settleaccount_menory;  //价格(账户余额)
	private AppCompatTextView settingaccount_ActualMonery;  //价格
	private AppCompatTextView setteacouts_discount_vip; //优惠（会员优惠）
	private AppCompatTextView setteacouts_discount_sale; //优惠（店铺优惠）
	private LinearLayoutCompat llayout_saledicount;  //优惠（店铺优惠）
	private AppCompatTextView setting_courier; //运费
	private AppCompatTextView setteacouts_discount_tv; //优惠（小镇币使用状况）相关
	private AppCompatTextView setteacouts_Coupon_tv; //优惠（优惠券使用状况）
	private AppCompatTextView setteacouts_menory; //货品总价
	private AppCompatTextView setteacouts_addrss; //收货地址
	private AppCompatTextView setteacouts_addrss_name; //收货人
	private EditText settleaccounts_edit; //买家留言
	private AppCompatTextView setteacouts_addrss_phone; //收货人手机号
	private LinearLayoutCompat settleaccounts_addaddress; //没有地址的时候，添加地址布局
	private AppCompatTextView tv_default_address;  //默认地址标志


	/**列表*/
	private SettingAccountBean mBeans;
	/**
	 * Rows shown by mAdapter. The list object is never replaced; it is cleared and refilled on the
	 * handler thread so the adapter keeps the same reference.
	 */
	private List<SettingAccountBean.Model.Orders> ORdersBean;
	private SettleAccountAdapter mAdapter;
	/**优惠券的数量*/
	private int couponCount = 0;
	/**优惠券的id*/
	private String CouponId ="0";
	/**
	 * Sent as CouponId and CouponKeyId with each pricing and submit request. The coupon screen's
	 * result overwrites both, and picking coins (result 1881) sets both to "-1".
	 */
	private String CouponKeyId ="0";
	/**
	 * Address card. It is swapped with settleaccounts_addaddress depending on whether an address
	 * exists.
	 */
	private RelativeLayout rt_address = null;           //收货地址

	/**
	 * Sent as addressId to the pricing request. It stays "-1" until an address is chosen (result
	 * 1000) or added (result 3000).
	 */
	private String mAddressId = "-1";

	/**
	 * 小镇币优惠券的部分
	 */
	private String cardTypeStrig = "";
	/**
	 * Coin ids sent as giftcardno. setBuyList sets it to "0" when QuanYouHui is zero, choosing a
	 * coupon empties it, and result 1881 fills it with a comma-joined id list.
	 */
	private String cardIdString = "";
	/**
	 * Fallback coin id taken from the server's CouponId. postOrderPay copies it into cardIdString
	 * when cardIdString is empty.
	 */
	private String TempcardIdString = "";
	/**
	 * String flag "true"/"false" sent as paidbycardisenabled. When it is "false", giftcardno is
	 * sent as "-1" whatever cardIdString holds.
	 */
	private String isCoupon = "true";

	/**
	 * Texts shown by OverHandler message 11 in the coupon and coin rows.
	 */
	private String CouponCount = "";
	private String VoucherCount = "";

	/**获取上一个页面传递的值*/
	private String type ;   //类型(ShopCar 购物车, NowBuy 立即购买)
	/**
	 * Only "Reservation" and "Purchase" are tested. They choose buytype 5 or 4 (1 otherwise) and
	 * the success page after payment.
	 */
	private String type2 ;   //购买方式(Reservation 预售, Purchase 团购)
	private String  productCode ;   //商品Id
	private  String Productqty;//货品数量
	private  String productPrice;//货品价格
	private String GroupId;  //聚划算

	/**开始聚划算时传递的GroupLogId*/
	private long GroupLogId=0;

	/**城市id*/
	private String citiyId;
	/**交易密码输入框*/
	private DialogManager popupPay;
	/**
	 * Created during field initialisation, so the no-argument Handler constructor binds it to the
	 * thread that constructs the activity. Every UI update from network and pool-thread callbacks
	 * goes through it.
	 */
	private OverHandler mHandler = new OverHandler(this);
	/**收货地址id*/
	private String AddressIdString;
	/**收货地址区域id*/
	private String AreaIdString;
	/**
	 * 开发票
	 */
	private String InvoiceTitle;
	/**发票Id*/
	private String InvoiceId;
	/**
	 * 1 is shown as 个人 and any other value as 企业. Result code 10 replaces it, and it is sent as
	 * InvoiceType with each pricing request.
	 */
	private  int InvoiceType =1;   //  公司还是个人 默认个人
	/**返回后需要刷新*/
	boolean isRefurbishAddress;

	/**买家留言*/
	private String remarksInfo;

	/**订单已生成，再次提交直接去订单详情*/
	private boolean isGoDetail;
	/**
	 * Draws the store-promotion list under the store discount row. rt_saledicount clicks toggle
	 * that list through setSaledUp.
	 */
	private OrderSaledCount mOrderSaledCount;




	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.layout_settleaccounts);
		ButterKnife.bind(this);
		this.setTitle("填写订单");
		mOrderSaledCount = new OrderSaledCount();
		isGoDetail = false;
		RxBus.getInstance().post(new EventMsg<String>("",""));
		Rxregister();
		initViews();
		initEvents();

		// When the callback reports true, the invite-code dialog opens if checkrsShopId() is true
		// or the stored user is missing, or has no reLoginName or ShopCode.
		new NeedCode().requestImg(mActivity, bl -> {
			if(bl){
				if (JpApplication.getInstance().checkrsShopId()) {
					checkShopId();
				}else if (JpApplication.getInstance().getUser_2() == null || TextUtils.isEmpty(JpApplication.getInstance().getUser_2().reLoginName )|| TextUtils.isEmpty(JpApplication.getInstance().getUser_2().ShopCode)){
					checkShopId();
				}
			}
		});
	}
	private Disposable disposable;
	/**
	 * Listens for payment-result events tagged "SettleAccountsActivity". "shoppayfinish" opens the
	 * order details of JpApplication.PayOrder. "oppopaysuccess" picks the success page from
	 * JpApplication.PayPage, which weinxinPay and zhifubaoPay set: "ContractPage" goes to
	 * ContractPaySuccessActivity, "Purchase" to CollageSuccessActivity with the order code, and
	 * anything else, including "Reservation", to PayResultActivity.
	 */
	private void Rxregister(){
		disposable = RxBus.getInstance().toObservable(EventMsg.class, msg -> {
			if("SettleAccountsActivity".equals(msg.getTag())){
				if("shoppayfinish".equals(msg.getData())){
					Intent intent = new Intent(mActivity, OrderDetailsActivity.class);
					intent.putExtra("ordercode", JpApplication.PayOrder);
					intent.putExtra("isgoMain",true);
					startActivity(intent);
					finish();
				}else if("oppopaysuccess".equals(msg.getData())){  //支付成功
					Intent intent = new Intent();
					if (TextUtils.equals("ContractPage",JpApplication.PayPage)){
						intent.setClass(this,ContractPaySuccessActivity.class);
					}else if(TextUtils.equals("Purchase",JpApplication.PayPage)){
						intent.setClass(this,CollageSuccessActivity.class);
						intent.putExtra("OrderCode",JpApplication.PayOrder);
					}else{
						intent.setClass(this,PayResultActivity.class);
					}
					startActivity(intent);
					finish();
				}
				// Posted for any event carrying this tag, once the data has been handled or
				// ignored.
				RxBus.getInstance().post(new EventMsg<String>("",""));
			}
		});

	}
	/**
	 * 绑定用户
	 *
	 */
	public void checkShopId() {
		// Asks for an invite code before checkout can continue. Cancel closes the whole screen.
		// The positive button's own listener does nothing, and the text entered reaches
		// postIvityCode through the create callback only when EditTxtUtils.isNull rejects it as
		// empty.
		final CustomDialogs.Builder builder = new CustomDialogs.Builder(this);
		builder.setTitle("请输入邀请码");
		builder.setMessage(R.string.resterLogin);
		builder.setHint("   ");
		builder.setNegativeButton(R.string.cancel, new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				finish();
			}
		});
		builder.setPositiveButton(R.string.confirm, new android.content.DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.create(false, false, (dialogs, data) -> {
			if (!EditTxtUtils.isNull(data)) {
				postIvityCode(dialogs, data);
			}
		}).show();
	}

	private void postIvityCode(final CustomDialogs dialogs, String data) {
		// Sends nothing when checkUserId() reports true. Otherwise it posts the entered code as
		// LoginName for the current Userid.
		if (JpApplication.getInstance().checkUserId()) {
			return;
		}
		HashMap<String, String> map = new HashMap<>();
		map.put("Userid", JpApplication.getInstance().getUserId_2());
		map.put("LoginName", data);

		VolleryJsonObjectRequest.requestPost(this,"/Account/ChangeShopCode", map,new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
			
			@Override
			public void onSuccess(final JSONObject response,String state) {
				try{
					if(EditTxtUtils.isNull(response.toString())){
						DialogManager.DissMiss();
						return ;
					}
					// org.json's getJSONObject throws JSONException for a missing key rather than
					// returning null; the outer catch absorbs that.
					if(response.getJSONObject("state")== null){
						DialogManager.DissMiss();
						return ;
					}
					if(state == null){
						DialogManager.DissMiss();
						return ;
					}

					switch (state) {
						case "1":
							dialogs.dismiss();
							showToast("绑定成功");
							DialogManager.DissMiss();
							// On success the returned shop identity is stored both in the
							// temporary login/shop fields and on the cached user. Then initViews
							// and initEvents run again, so pricing is requested under the new
							// rsShopId.
							JSONObject data = response.getJSONObject("data");
							if(data != null){
								String shopId = data.getString("ShopId");
								String loginName = data.getString("LoginName");
								String ShopCode = data.getString("ShopCode");
								JpApplication.getInstance().setTempLoginName(loginName);
								JpApplication.getInstance().setTempShopId(shopId);
								PersionUser userinfo = JpApplication.getInstance().getUser_2();
								if(userinfo != null){
									userinfo.reLoginName = loginName;
									userinfo.rsShopId = shopId;
									userinfo.ShopCode = ShopCode;
									userinfo.ShareShopCode = ShopCode;
									JpApplication.getInstance().setUser(userinfo);
								}

								initViews();
								initEvents();
							}
							break;
						default:
							// Any state other than "1" shows the server's state.error text as a
							// toast, posted through mHandler.
							mHandler.post(new Runnable() {
								
								@Override
								public void run() {
									try {
										JSONObject state =	response.getJSONObject("state");
										if(state.has("error")){
											String msg = state.getString("error");
											showToast(msg);
										}
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}
							});
							break;
					}
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFail(VolleyError error) {
				showToast(R.string.no_network);
				DialogManager.DissMiss();
			}
		});
	}
	@Override
	protected void initViews() {
		// Also runs again after a successful invite-code binding, which rebuilds the adapter and
		// the submit-button subscription.
		super.initViews();
		//微信支付接口初始化
		api = WXAPIFactory.createWXAPI(this, WX_APP_ID);
		api.registerApp(WX_APP_ID);

		Intent intent = getIntent();
		if (intent != null) {
			type = intent.getStringExtra("type");
			type2 = intent.getStringExtra("type2");
			productPrice= intent.getStringExtra("productPrice");
			productCode = intent.getStringExtra("productCode");
			Productqty= intent.getStringExtra("qty");
			GroupId = intent.getStringExtra("GroupId");
			// 0 when the extra is absent. The submit request uses mBeans.model.GroupLogId instead,
			// so this value only goes to pricing requests.
			GroupLogId = intent.getLongExtra("GroupLogId",0);
		}
		popupPay = new DialogManager();
		root_settleaccount = (LinearLayoutCompat) findViewById(R.id.settleaccount_scrollview);
		//		设置收货地址
		settleaccounts_addaddress = (LinearLayoutCompat) findViewById(R.id.settleaccounts_addaddress);
		//账户余额
		mShopdicount_yuer = (RelativeLayout) findViewById(R.id.rt_shopdicount_yuer);
		rt_address = (RelativeLayout) findViewById(R.id.rt_address);
		setteacouts_menory = (AppCompatTextView) findViewById(R.id.setteacouts_menory);
		rt_benefit = (RelativeLayout) findViewById(R.id.rt_benefit);
		setting_courier = (AppCompatTextView) findViewById(R.id.setting_courier);
		settleaccount_menory = (AppCompatTextView) findViewById(R.id.settleaccount_menory);
		//详细地址
		setteacouts_addrss = (AppCompatTextView) findViewById(R.id.setteacouts_addrss);
		//优惠（店铺优惠）
		setteacouts_discount_sale = (AppCompatTextView)findViewById(R.id.setteacouts_discount_sale);
		///优惠（店铺优惠）
		llayout_saledicount = (LinearLayoutCompat) findViewById(R.id.llayout_saledicount);
		//优惠（小镇币使用状况）
		setteacouts_discount_tv =  (AppCompatTextView)findViewById(R.id.setteacouts_discount_tv);
		//钱包开关
		settle_togglebuttion = (ToggleButton) findViewById(R.id.settle_togglebuttion);
		//默认地址标志
		tv_default_address=(AppCompatTextView) findViewById(R.id.tv_default_address);
		//使用收货人名字
		setteacouts_addrss_name = (AppCompatTextView) findViewById(R.id.setteacouts_addrss_name);
		//买家留言
		settleaccounts_edit = (EditText) findViewById(R.id.settleaccounts_edit);
		//使用收货人手机号
		setteacouts_addrss_phone =  (AppCompatTextView)findViewById(R.id.setteacouts_addrss_phone);
		//优惠（会员优惠）
		setteacouts_discount_vip =  (AppCompatTextView)findViewById(R.id.setteacouts_discount_vip);
		//价格
		settingaccount_ActualMonery = (AppCompatTextView)findViewById(R.id.settingaccount_ActualMonery);
		//优惠（优惠券使用状况）
		setteacouts_Coupon_tv =  (AppCompatTextView)findViewById(R.id.setteacouts_coupon_tv);
		//收货地址区域
		rt_check_address = (CardView) findViewById(R.id.rt_check_address);

		//优惠券
		rt_Coupon = (RelativeLayout)findViewById(R.id.rt_coupon);

		onclick_confim = (AppCompatTextView) findViewById(R.id.onclick_confim);
		// throttleFirst lets only the first tap in each 1000 ms window through. The button then
		// stays disabled with "支付请求中.." until a changBuyBtnUI(true) message or a screen change.
		// The remark is captured here for requestPopData and the confirmation dialog.
		RxView.clicks(onclick_confim)
				.throttleFirst(1000, TimeUnit.MILLISECONDS)
				.subscribe(new MyObserver() {
					@Override public void onNext(Object o) {
						super.onNext(o);
						onclick_confim.setClickable(false);
						onclick_confim.setText("支付请求中..");
						remarksInfo = settleaccounts_edit.getText().toString().trim();  //买家留言

						requestPopData();

					}
				});






		MyTouchListView view = (MyTouchListView) findViewById(R.id.setteacouts_listviwe);
		ORdersBean = new ArrayList<>();
		mAdapter = new SettleAccountAdapter(this, ORdersBean);
		// A quantity change on a row prices the order again for that row's sku. See
		// requestSettleData(String, int).
		mAdapter.setmSettleItemCallBack((sku, operation) -> requestSettleData(sku, operation));
		view.setAdapter(mAdapter);
		// The wallet starts off, and its change listener is empty. Turning it on or off goes only
		// through onClick, which checks the pay password first.
		settle_togglebuttion.setToggleOff();
		//开关按钮的设置
		settle_togglebuttion.setOnToggleChanged(new ToggleButton.OnToggleChanged() {

			@Override
			public void onToggle(boolean on) {

			}
		});
	}

	@Override
	protected void initEvents() {
		super.initEvents();
		// First pricing request. Its reply fills the whole screen through OverHandler message 5.
		requestSettleData();
	}

	/**
	 * 设置收货地址
	 *
	 * @param Item  收货地址模板
	 */
	private void setAddressData(final SettingAccountBean.Model.AddressData Item) {
		// Null or AddressId "0" means there is no address, and the add-address layout is shown
		// instead. citiyId becomes null then, and requestPopData sends it as cityId.
		citiyId = Item == null ? null : Item.CityId;

                /*地址初始化*/

		if ((Item == null) || ("0".equals(Item.AddressId))) //新用户没有收货地址
		{
			settleaccounts_addaddress.setVisibility(View.VISIBLE);
			rt_address.setVisibility(View.GONE);
		 }
		else
		{
			// The card is made visible before the Address null check, so a reply without Address
			// shows the card with its previous text.
			rt_check_address.setVisibility(View.VISIBLE);
			if(Item.Address ==null){
				return ;
			}
			/*收货地址的id*/
			AddressIdString = Item.AddressId+"";
			/*收货地址区域的id*/
			AreaIdString = Item.AreaId;
			// The default-address badge shows only when IsDefault is 1.
			tv_default_address.setVisibility(Item.IsDefault == 1?View.VISIBLE:View.GONE);
			if (Item.FullName!=null){
				setteacouts_addrss_name.setText(Item.FullName);
			}
			/*收货地址*/
			if (Item.Address != null)
			{
				String Province=Item.Province==null?"":Item.Province;
				String City=Item.City==null?"":Item.City;
				String Area=Item.Area==null?"":Item.Area;
				// Missing province, city or area become empty strings, so their separating spaces
				// remain.
				String FullName=Province+" "+City+" "+Area+" "+Item.Address;
				setteacouts_addrss.setText(FullName);
			}
			if (Item.Mobile!=null){
				// Only an 11-character number is masked. For example, 12345678901 keeps chars 0-2
				// and 7-10 and becomes 123****8901; other lengths are shown unchanged.
				if (Item.Mobile.length() == 11) {
					// 手机号中间四位掩码
					String	mobile=	Item.Mobile.substring(0,3) + "****" + Item.Mobile.substring(7);
					setteacouts_addrss_phone.setText(mobile);
				} else {
					setteacouts_addrss_phone.setText(Item.Mobile);
				}
			}
		}
	}

	/**
	 * 设置货品items
	 *
	 * @param list  订单模板
	 */
	private void setBuyList(SettingAccountBean list) {
		// The whole body is wrapped in a catch that ignores errors, so a bad field stops the rest
		// of the UI update without any message. It returns early without changes when the model,
		// SpitOrders, the row list or the adapter is missing.
		try{
		if ((list == null) || (list.model == null)|| (list.model.SpitOrders == null)|| (ORdersBean == null)|| (mAdapter == null)) {
			return;
		}
		//到店自提
		if(1 == list.model.IsShowSend){
			// When the server offers self-pickup, its IsCheckedSend decides the checkbox. A
			// checked box shows the pickup notice in place of the address card, and the adapter is
			// told so it can adjust its rows.
			check_send.setChecked(1 ==list.model.IsCheckedSend);
			mAdapter.setSend(check_send.isChecked());
			if(check_send.isChecked()){
				llayout_send_notice.setVisibility(View.VISIBLE);
				rt_check_address.setVisibility(View.GONE);
			}else{
				llayout_send_notice.setVisibility(View.GONE);
				rt_check_address.setVisibility(View.VISIBLE);
			}
			cview_send.setVisibility(View.VISIBLE);
			txt_send_title.setText(list.model.SendTitle);
			txt_send_info.setText(list.model.SendContent);
		}else{
			rt_check_address.setVisibility(View.VISIBLE);
			llayout_send_notice.setVisibility(View.GONE);
			cview_send.setVisibility(View.GONE);
			// Without the pickup option the box is cleared, so postOrderPay requires an address
			// and sends CanSend "0".
			if(check_send.isChecked()){
				check_send.setChecked(false);
			}
		}

		//运费
		if(0 ==list.model.ZongYunFei){
			// A freight of exactly 0 shows a fixed "+¥0.00". Other values are formatted by
			// Tools.save2Number.
			setting_courier.setText("+¥0.00");
		}else{
			String zongYunFei= Tools.save2Number(list.model.ZongYunFei +"");
			setting_courier.setText("+¥"+ zongYunFei);
		}
		//运费点击显示说明
		if(1 ==list.model.IsShowDialog){
			// The notice icon appears only when IsShowDialog is 1. The txt_yunfei click always
			// opens the freight dialog with model.Dialogs.
			txt_yunfei.setCompoundDrawablesRelativeWithIntrinsicBounds(0  , 0,R.drawable.icon_notice,0    );
		}else{
			txt_yunfei.setCompoundDrawablesRelativeWithIntrinsicBounds(0  , 0,0,0    );
		}
		//货品总价
		setteacouts_menory.setText("¥" + (list.model.HuoPinZongJia+"" == null ? "" : Tools.save2Number(list.model.HuoPinZongJia+"")));
		//价格
		String shiJiYingFu=  Tools.save2Number(new String(list.model.ShiJiYingFu+""));
		settingaccount_ActualMonery.setText("¥" + (shiJiYingFu == null ? "" : shiJiYingFu+""));
			try{
				//优惠（店铺优惠）
				if (list.model.DianPuYouHui > 0) {
					findViewById(R.id.rt_saledicount).setVisibility(View.VISIBLE);
					String dianPuYouHui= Tools.save2Number(list.model.DianPuYouHui);
					setteacouts_discount_sale.setText(dianPuYouHui == null ? "" : "-¥" + dianPuYouHui);
					mOrderSaledCount.dealSalediCountUi(SettleAccountsActivity.this,false, mBeans.model.Promotions, true,llayout_saledicount, setteacouts_discount_sale);
				} else {
					setteacouts_discount_sale.setText("-¥0.00 元");
					findViewById(R.id.rt_saledicount).setVisibility(View.GONE);
					llayout_saledicount.setVisibility(View.GONE);
				}
			}catch(Exception e){
				setteacouts_discount_sale.setText("-¥0.00 元");
				findViewById(R.id.rt_saledicount).setVisibility(View.GONE);
				llayout_saledicount.setVisibility(View.GONE);
			}
		if (TextUtils.isEmpty(list.model.VoucherMutex)) {
			txt_benefit.setText("小镇币");
		} else {
			String content = "小镇币" + list.model.VoucherMutex;
			SpannableStringBuilder style = new SpannableStringBuilder(content);
			// The span starts at 3, the length of "小镇币", so only the server's VoucherMutex suffix
			// turns grey. For example, "小镇币"+"AB" greys chars 3 to 5.
			style.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 3, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			txt_benefit.setText(style);
		}
		if (TextUtils.isEmpty(list.model.CouponMutex)) {
			txt_coupon.setText("优惠券");
		} else {
			String content = "优惠券"+list.model.CouponMutex;
			SpannableStringBuilder style = new SpannableStringBuilder(content);
			style.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 3, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			txt_coupon.setText(style);
		}
		// When the coin row is shown, a zero QuanYouHui resets cardIdString to "0". A non-zero
		// value only refreshes TempcardIdString from the server's CouponId, or "0" when that is
		// empty.
		if((list.model.IsShowVoucher)){



			Tools.save2Number(list.model.QuanYouHui+"");
			cardTypeStrig = list.model.CardType;
			setteacouts_discount_tv.setText(list.model.VoucherStr);
			if (0.0 == (list.model.QuanYouHui)){
				cardIdString = "0";
			}else {
				TempcardIdString = EditTxtUtils.isNull( list.model.CouponId)?"0":list.model.CouponId;
			}
			rt_benefit.setVisibility(View.VISIBLE);
		}else{
			rt_benefit.setVisibility(View.GONE);
		}
		// The coupon row is hidden for presale orders even when the server offers coupons.
		if((list.model.IsShowCoupon)&&!"Reservation".equals(type2)){
			setteacouts_Coupon_tv.setText(list.model.CouponStr);
			rt_Coupon.setVisibility(View.VISIBLE);
		}else{
			rt_Coupon.setVisibility(View.GONE);
		}
		//优惠（会员优惠）
		if (list.model.HuiYuanYouHui> 0) {
			findViewById(R.id.rt_shopdicount_vip).setVisibility(View.VISIBLE);
			String huiYuanYouHui= Tools.save2Number(list.model.HuiYuanYouHui+"");
			setteacouts_discount_vip.setText(huiYuanYouHui == null ? "" : huiYuanYouHui + "元");
		} else {
			findViewById(R.id.rt_shopdicount_vip).setVisibility(View.GONE);
		}
		mAdapter.notifyDataSetChanged();
		//会员权益
		if(!TextUtils.isEmpty(list.model.GoldDiscountSum)&&!"0".equals(list.model.GoldDiscountSum)){
			rlayout_member_benefits.setVisibility(View.VISIBLE);
			txt_member_benefits.setText("-¥"+list.model.GoldDiscountSum);
		}else{
			rlayout_member_benefits.setVisibility(View.GONE);
		}
		/**账户余额*/
		if (Double.valueOf(list.model.AmountPrice) > 0) {
			mShopdicount_yuer.setVisibility(View.VISIBLE);
			settleaccount_menory.setText(list.model.AmountPrice+ "");
		} else {

			settleaccount_menory.setText(list.model.AmountPrice+ "");
			mShopdicount_yuer.setVisibility(View.GONE);
		}

		// With the wallet on, the balance line becomes e.g. "12.5元  [抵扣3.0元]". result "12.5" has
		// length 4, so the colour span runs from 5, just past "元", to the end, colouring the
		// deduction part.
		if(settle_togglebuttion.getStauts()){
			double amountPrice = Double.valueOf(list.model.AmountPrice);
			if(amountPrice>0){
				if(mShopdicount_yuer.getVisibility() !=  View.VISIBLE){
					mShopdicount_yuer.setVisibility(View.VISIBLE);
				}
			}else{
				if(mShopdicount_yuer.getVisibility() !=  View.GONE){
					mShopdicount_yuer.setVisibility(View.GONE);
				}
			}
			double shiJiZhiFu = mBeans.model.ShiJiZhiFu;
			String disAmount = mBeans.model.DisAmount+"";

			String result = amountPrice +"";
			String result2 = "元  [抵扣" + disAmount + "元]";
			SpannableStringBuilder style = new SpannableStringBuilder();
			style.append(result + result2);
			// result+1为了跳过元字段,到达控制抵扣字段的字体颜色的目的
			style.setSpan(new ForegroundColorSpan(Color.parseColor("#eb5902")), result.length()+1, result.length() + result2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			if(amountPrice>=shiJiZhiFu){
				settleaccount_menory.setText(style);
			}else{
				settleaccount_menory.setText(style);
			}
		}


		// 开票
		if(list.model.IsShowInvoice ==0){
			rt_invoice.setVisibility( View.GONE);
			rt_invoice_info.setVisibility( View.GONE);
		}else{
			rt_invoice.setVisibility( View.VISIBLE);
			rt_invoice_info.setVisibility(TextUtils.isEmpty(InvoiceId)?View.GONE:View.VISIBLE);
		}
			// Presale orders show the deposit and balance steps. For example, DepositAmount 50 and
			// DepDisAmount 100 give "(50元抵100元) ¥50". The agreement toggle is reset to off on
			// every pricing reply, so it must be accepted again after any change that prices the
			// order again.
			if ("Reservation".equals(type2)){
				reservationDivFlayout.setVisibility(View.VISIBLE);
				reservationDivLlayout.setVisibility(View.VISIBLE);
				if(TextUtils.isEmpty(list.model.StarMsg)){
					TailNotifyTxt.setVisibility(View.GONE);
				}else{
					TailNotifyTxt.setText(list.model.StarMsg);
					TailNotifyTxt.setVisibility(View.VISIBLE);
				}
				step1Txt.setText("("+list.model.DepositAmount+"元抵"+list.model.DepDisAmount+"元)"+" ¥"+list.model.DepositAmount);
				step2Txt.setText("¥"+Tools.save2Number(list.model.TailAmount));
				tailMoneyTimeTxt.setText(list.model.TailBeginTime+"开始交付尾款");
				// Pre-filled with the cached user's Mobile. requestPopData requires 11 characters
				// here for presale.
				notifyPhoneNumberEdt.setText(TextUtils.isEmpty(JpApplication.getInstance().getUser_2().Mobile)?"":JpApplication.getInstance().getUser_2().Mobile);
				agreeBtnTog.setToggleOff();
				agreeBtnTog.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
					@Override
					public void onToggle(boolean on) {
					}
				});
			}else{
				reservationDivFlayout.setVisibility(View.GONE);
				reservationDivLlayout.setVisibility(View.GONE);
			}



		}catch(Exception ex){
		}


}








	 /** 点击事件 */
	 @OnClick({ R.id.rlayout_send, R.id.rlayout_weixin, R.id.rlayout_zhifubao, R.id.rt_address, R.id.rt_benefit,
		 R.id.rt_coupon, R.id.rt_invoice, R.id.rt_saledicount, R.id.settle_togglebuttion,
		 R.id.settleaccounts_addaddress, R.id.txt_deposit_agreement, R.id.txt_yunfei })
	public void onClick(View v) {
		// The two payment rows act as a pair of exclusive checkboxes. postOrderPay uses WeChat
		// when weixinCheck is checked and Alipay otherwise.
		switch (v.getId()) {
			case R.id.rlayout_weixin:
				weixinCheck.setChecked(true);
				zhifubaoCheck.setChecked(false);
				break;
			case R.id.rlayout_zhifubao:
				weixinCheck.setChecked(false);
				zhifubaoCheck.setChecked(true);
				break;
			case R.id.rt_coupon: {
				Intent intent = new Intent(this, ChooseCouponActivity.class);
				// The coupon screen gets the same buytype mapping as the pricing request: 5
				// presale, 4 group buy, 1 other direct purchase. Cart checkout sends buytype 0
				// with sku and qty "0". onActivityResult acts on its result code 200.
				intent.putExtra("CouponKeyId",mBeans.model.CouponKeyId);
				intent.putExtra("groupid",GroupId);
				// 立即购买
				if ("NowBuy".equals(type)) {
					intent.putExtra("sku", productCode);
					intent.putExtra("qty", Productqty);
					intent.putExtra("dg", "1");
					if("Reservation".equals(type2)){
						intent.putExtra("buytype", "5");
					}else if("Purchase".equals(type2)){
						intent.putExtra("buytype", "4");
					}else{
						intent.putExtra("buytype", "1");
					}
				} else if ("ShopCar".equals(type)) {
					// 购物车
					intent.putExtra("dg", "");
					intent.putExtra("sku", "0");
					intent.putExtra("qty", "0");
					intent.putExtra("buytype", "0");
				}
				startActivityForResult(intent, 200);
			}
				break;
			case R.id.settleaccounts_addaddress:   //没有收货地址
				Intent intent = new Intent(this, AddressDetailsActivity.class);
				intent.putExtra("TyepPage","NewAddress");
				startActivityForResult(intent, 3000);
				break;
			case R.id.settle_togglebuttion: //钱包开启和关闭

				// Turning the wallet off takes effect at once and prices again. Turning it on only
				// disables the toggle and starts the password check; postPawMenory switches it on
				// after the server accepts the password.
				if(settle_togglebuttion.getStauts()){
					settle_togglebuttion.setToggleOff();
					settle_togglebuttion.setClickable(true);
					//钱包文本刷新
					requestSettleData();

				}else{
					settle_togglebuttion.setClickable(false);
					requestPwdState();  //检测是否已经设置支付密码

				}

				break;
			case R.id.rt_saledicount:
				// Expands or collapses the promotion list under the store discount row.
				mOrderSaledCount.setSaledUp();
				mOrderSaledCount.dealSalediCountUi(SettleAccountsActivity.this,true, mBeans.model.Promotions, true,llayout_saledicount, setteacouts_discount_sale);
				break;
			case R.id.rt_address:
				//收货地址
				Intent intent0 = new Intent(this, AddressActivity.class);
				intent0.putExtra("fromPage","SettleAccountsActivity");
				startActivityForResult(intent0, 1);
				break;

			case R.id.rt_benefit: //小镇币点击进入
				Bundle bundle = new Bundle();
				bundle.putString("CouponId",mBeans.model.CouponId);
				// Coin picker. Its result code 1881 replaces the coin ids and clears any coupon.
				startActivityForResult(CouponActivity.class,bundle,1881);
				break;
			case R.id.rt_invoice: //开票
				Intent intent1 = new Intent(this, InvoicingActivity.class);
				intent1.putExtra("invoicing_id", InvoiceId);
				intent1.putExtra("invoicing_type", InvoiceType);
				intent1.putExtra("invoicing_remark", mBeans.model.InvoiceRemark);
				startActivityForResult(intent1, 10);
				break;
			// The popup's confirm button reaches onSureClick, which switches the agreement toggle
			// on.
			case R.id.txt_deposit_agreement: //定金协议点击事件
				if(mBeans.model.Agreement!=null){
					DepositAgreementPopWindow depPopWindow = new DepositAgreementPopWindow(mContext,mBeans,this);
					depPopWindow.showAtLocation(root_settleaccount, Gravity.CENTER, 0, 0);
				}

				break;
			case R.id.txt_yunfei:
				new FreightDialog(mContext).show(mBeans.model.Dialogs,"");
				break;
			case R.id.rlayout_send:
				// The flag makes the next pricing request send the opposite of the current
				// checkbox state. The box itself changes only when the reply's IsCheckedSend comes
				// back.
				ischangecheck = true;
				requestSettleData();
				break;

		}
	}

    /**
     * Reads the wallet to see whether a pay password exists. NoSet leads to the set-password
     * screen; otherwise a password popup appears. Each path re-enables the wallet toggle, which
     * onClick disabled.
     */
    private  void requestPwdState(){
		Map<String, String> params = new ArrayMap<>();
		params.put("UserId",JpApplication.getInstance().getUserId_2()==null ?"":JpApplication.getInstance().getUserId_2());
		VolleryJsonObjectRequest.requestPost(this,"/User/MyCost", params,false,false,new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
			@Override
			public void onSuccess(final JSONObject response,String state) {
				try{
					final String content = response.toString();
						MyWalletBean jsons = GsonFactory.createGson().fromJson(content, MyWalletBean.class);
						if(jsons.data.jsonData.NoSet){  //没有设置支付密码，去设置
							requestJsonDataMyCost();
							settle_togglebuttion.setClickable(true);
						}else{
							popupPay.showPopup(root_settleaccount, SettleAccountsActivity.this, "请输入支付密码", "", new DialogManager.DialogMessage() {
								@Override public void postdata(PopupWindow popupWindow, View payMax, String memory) {
									if (!EditTxtUtils.isNull(memory)) {
										settle_togglebuttion.setClickable(true);
										postPawMenory(popupWindow, payMax, memory);
									} else {
										ToastUtils.showToast(mContext, "密码不能为空哦!");
										settle_togglebuttion.setClickable(true);
									}
								}

								@Override public void onCannel(View v) {
									InputMethodManager imm = (InputMethodManager) mContext.getSystemService(
											INPUT_METHOD_SERVICE);
									imm.hideSoftInputFromWindow(root_settleaccount.getWindowToken(), 0);  //强制隐藏键盘
									settle_togglebuttion.setClickable(true);
								}
							}, true);
						}

				}catch(Exception e){
					e.printStackTrace();
					settle_togglebuttion.setClickable(true);
				}
			}
			@Override
			public void onFail(VolleyError error) {
				settle_togglebuttion.setClickable(true);
				showToast(R.string.no_network);
				Log.d("ErrorResponse", "get请求失败" + error.toString());
			}
		});
	}


	/**
	 * 支付输入密码
	 */
	public void postPawMenory(final PopupWindow popupWindow, final View payMax, String memory) {

		// Validates the password as an MD5 hash with v=v2. Status "1" switches the wallet on and
		// prices again, so the next request sends VirtualAccountIsEnabled "true"; any other status
		// shows the server message and leaves the wallet off.
		ArrayMap<String, String> map = new ArrayMap<String, String>();
		//登录判断
		if (JpApplication.instance.checkUserId()) {
			return;
		}
		map.put("userid", JpApplication.instance.getUserId_2());
		map.put("payPass", MD5.md5(memory));
		map.put("v", "v2");
		VolleryJsonDataRequest.requestPost(this,"/User/ValidatePass", map,false,false,new VolleryJsonDataRequest.ResponseListener() {
			@Override
			public void onSuccess(JSONObject response, String state,String msg) {
				try{
					JSONObject data = response.getJSONObject("data");
					String requestCode = data.getString("status");
					switch (requestCode) {
						case "1":
							InputMethodManager imm = (InputMethodManager) mContext.getSystemService(INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(payMax.getWindowToken(), 0);  //强制隐藏键盘

							popupWindow.dismiss();
							settle_togglebuttion.setToggleOn();
							settle_togglebuttion.setClickable(true);
							requestSettleData();

							break;

						default:
							showToast(msg);
							settle_togglebuttion.setToggleOff();   //验证失败设置为关闭
							settle_togglebuttion.setClickable(true);
							break;
					}
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			@Override
			public void onFail(VolleyError error) {
			}
		});
	}
	/**
	 * 没有设置支付密码发送请求
	 */
	private  void requestJsonDataMyCost(){
		// Calls /User/MyCost again to get the user's mobile. It opens ChangePayPassWordActivity in
		// set-password mode only when that mobile is present.
		Map<String, String> params = new HashMap<String, String>();
		params.put("UserId",JpApplication.getInstance().getUserId_2()==null ?"":JpApplication.getInstance().getUserId_2());
		VolleryJsonObjectRequest.requestPost(this,"/User/MyCost", params,false,false,new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
			@Override
			public void onSuccess(JSONObject response,String state ) {
				Log.d("SuccessResponse", "get请求成功" +response);
				try{
					MyWalletBean result = GsonFactory.createGson().fromJson(response.toString(), MyWalletBean.class);
					if(result!= null && result.data !=null){
						if(result.data.jsonData.Mobile!=null){
							Bundle bundle=new Bundle();
							bundle.putBoolean("setPsw",true);
							bundle.putString("userPhone",result.data.jsonData.Mobile);
							startActivity(ChangePayPassWordActivity.class, bundle);
						}
					}
				}catch (Exception e){
					e.printStackTrace();
				}
			}
			@Override
			public void onFail(VolleyError error) {
				showToast(R.string.no_network);
				Log.d("ErrorResponse", "get请求失败" + error.toString());
			}
		});
	}

	/**
	 * Direct purchase needs productCode, Productqty and productPrice; if any is missing, nothing
	 * is sent. Cart checkout sends empty sku/qty/price. Any other type sends no request.
	 */
	public void requestSettleData() {
		if ("NowBuy".equals(type)) {
			if (EditTxtUtils.isNull(productCode)
					|| EditTxtUtils.isNull(Productqty)
					|| EditTxtUtils.isNull(productPrice))
			{
				return ;
			}
			// 立即购买结算
			requestSettleAccounts(isCoupon, cardIdString, cardTypeStrig, productCode,
					Productqty, productPrice, 0);

		} else if ("ShopCar".equals(type)) {
			// 购物车结算
			requestSettleAccounts(isCoupon, cardIdString, cardTypeStrig, "", "", "",0);
		}
	}
/**修改商品数量后重新结算*/
private void requestSettleData(String code, int operation){
	// The row's sku replaces productCode, and operation is sent in the qty slot with the operation
	// flag 1. The success callback then stores that same text in Productqty.
	productCode = code;
	// 结算
	requestSettleAccounts(isCoupon, cardIdString, cardTypeStrig, code,operation + "",productPrice,1);
}
/**
 * Set by the self-pickup row click and cleared by both callbacks of the next pricing request.
 */
private boolean ischangecheck;
	/**
	 * 结算
	 *
	 * @param disCount
	 *            是否使用优惠券
	 * @param gitCardNo
	 *            优惠券号
	 * @param cardType
	 *            优惠券类型
	 */
	public void requestSettleAccounts( final String disCount,
			final String gitCardNo, final String cardType, String sku, String qty,
			String price, int opertion) {
		// No request without a user id. Every other parameter is rebuilt from the screen's current
		// fields, so repeated calls with the same fields send the same selection.
		if (EditTxtUtils.isNull(JpApplication.getInstance().getUserId_2())) {
			return;
		}
		Map<String, String> params = new HashMap<>();
		params.put("UserId", JpApplication.getInstance().getUserId_2());
		params.put("cartid", JpApplication.getInstance().getCarId());
		params.put("addressId", mAddressId);
		// 门店id
		if("0".equals(JpApplication.getInstance().getUser_2().rsShopId)){
			params.put("shopid","0");
		}else {
			params.put("shopid", JpApplication.getInstance().getUser_2().rsShopId);
		}
		params.put("paidbycardisenabled", disCount);
		params.put("cardtype", cardType);
		// 优惠券的号码
		params.put("giftcardno", TextUtils.equals(isCoupon, "false") ? "-1"
				: gitCardNo);
		// 虚拟化支付状态
		params.put("VirtualAccountIsEnabled", settle_togglebuttion
				.getStauts() ? "true" : "false");
		// 优惠券Id
		params.put("CouponId", CouponId);
		// 优惠券号
		params.put("CouponKeyId", CouponKeyId);
		// 立即购买
		if ("NowBuy".equals(type)) {
			if("Reservation".equals(type2)){
				params.put("starbuy", "1");
				params.put("buytype", "5");
			}else if("Purchase".equals(type2)){
				params.put("buytype", "4");
			}else{
				params.put("buytype", "1");
			}
			params.put("sku", sku);
			params.put("qty", qty);
			params.put("price", price);
			// Only the quantity-change path passes 1, which tells the server the sku and qty
			// describe a row change rather than the initial selection.
			params.put("operation", opertion == 1?"1":"0");
		}
		else if ("ShopCar".equals(type)) {
			// 购物车
			params.put("buytype", "0");
			params.put("price", "");
			if(opertion==1){
				params.put("sku", sku);
				params.put("qty", qty);
				params.put("operation","1");
			}else{
				params.put("sku", "");
				params.put("qty", "");
				params.put("operation","0");
			}

		}
		params.put("groupid",TextUtils.isEmpty(GroupId)?"0":GroupId);
		params.put("couponCount", couponCount+"");  //优惠券数量
		params.put("AppVersion", "266");
		//聚划算抽取后的GroupLogId
		params.put("groupLogId",GroupLogId+"");
		params.put("InvoiceType", InvoiceType + ""); // 为1和2
		params.put("InvoiceTitle", InvoiceTitle);  // 发票抬头
		// After a self-pickup row click the inverted state is sent. For example, an unchecked box
		// sends "1", asking the server to switch pickup on.
		if(ischangecheck){
			params.put("IsCheckedSend", !check_send.isChecked()?"1":"0"); // 到店自提
		}else{
			params.put("IsCheckedSend", check_send.isChecked()?"1":"0"); // 到店自提
		}
		VolleryJsonObjectRequest.requestPost(SettleAccountsActivity.this,"/Shopping/OrderInfo/", params,true,true,new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
			
			@Override
			public void onSuccess(final JSONObject response, String state) {
				ischangecheck = false;
				switch (state) {
				// Parsing and regrouping run on a pool thread; the runnable hands the result back
				// through mHandler.
				case "1":
					Productqty = qty+"";
					ThreadPoolUtil.runTaskInThread(new SettleAccoutListRunnable(response));
					break;
				 default:
						try {
							JSONObject jsonObject = response.getJSONObject("state");
							if (jsonObject!=null){
								String  error  =  jsonObject.getString("error");
								// State "-98" logs the user out and opens the login screen. The
								// error text is still shown as a toast.
								if("-98".equals(state)){
							 		quitLogin(true);
									startLogin();
								}
								if (!TextUtils.isEmpty(error)){
									ToastUtils.showToast(mActivity,error);
								}

							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					break;
				}
			}

			@Override
			public void onFail(VolleyError error) {
				ischangecheck = false;
			}
		});
	}
	/** 按钮状态 */
	private void changBuyBtnUI(boolean enable) {
		// Button changes go through message 3 so network and pool-thread callbacks can call this.
		// true re-enables it as "去支付"; false keeps it disabled as "支付请求中..".
		Message msg = mHandler.obtainMessage();
		msg.what = 3;
		msg.obj = enable;
		mHandler.sendMessage(msg);
	}



	/**
	 * Server message shown by the confirmation dialog in OverHandler case 2.
	 */
	private String toastMessage;
	/**
	 * 校验后提交订单
	 */
	private void requestPopData() {
		// Presale checks run in order: the phone is not empty, then its raw length is 11, then the
		// agreement is on. Each failure re-enables the button. A missing agreement also scrolls
		// down and marks its text with a red icon.
		if(TextUtils.isEmpty(notifyPhoneNumberEdt.getText().toString().trim())&&
			"Reservation".equals(type2)){
			ToastUtils.showToast(mContext,"请输入支付尾款手机号");
			changBuyBtnUI(true);
			return;
		}else if(notifyPhoneNumberEdt.getText().toString().length() !=11&&
			"Reservation".equals(type2)){
			ToastUtils.showToast(mContext,"请输入正确手机号");
			changBuyBtnUI(true);
			return;
		}else if(!agreeBtnTog.getStauts()&&
			"Reservation".equals(type2)){
			ToastUtils.showToast(mContext,"您还未同意定金不退等预售协议~");
			rootScrollview.fullScroll(NestedScrollView.FOCUS_DOWN);
			depositAgreementTxt.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.bg_question_mark_red,0);
			changBuyBtnUI(true);
			return;
		}else if (isGoDetail){
			Intent intent = new Intent(mActivity, OrderDetailsActivity.class );
			intent.putExtra( "ordercode" ,JpApplication.PayOrder);
			intent.putExtra("isgoMain",true);
			startActivity(intent);
			finish();
			return;
		}
		Map<String, String> map = new ArrayMap<>();
		map.put("cityId", citiyId);
		if("Reservation".equals(type2)){
			map.put("NoticeMobile",notifyPhoneNumberEdt.getText().toString().trim());
		}

		VolleryJsonObjectRequest.requestPost(SettleAccountsActivity.this,"Order/ValidateApi", map ,new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
			@Override public void onSuccess(JSONObject response, String state) {
				try {
					JSONObject data = response.getJSONObject("data");
					if ("1".equals(state)) {
						// Code 0 means the server wants confirmation: its msg opens a dialog whose
						// "去支付" submits. Any other code submits at once.
						if (data.getInt("code") == 0) {
							toastMessage = data.getString("msg");
							mHandler.sendEmptyMessage(2);
						} else {
							postOrderPay(remarksInfo);
						}
					} else {
						JSONObject jsonObject = response.getJSONObject("state");
						String error = jsonObject.getString("error");
						ToastUtils.showToast(SettleAccountsActivity.this, error);
						changBuyBtnUI(true);
					}
				}catch (JSONException e) {
					changBuyBtnUI(true);
				}
			}

			@Override public void onFail(VolleyError error) {
				changBuyBtnUI(true);
				showToast(R.string.no_network);
			}
		});
	}





	/**
	 * 购物车的支付请求
	 */
	public void postOrderPay(final String remarks) {
		// 上传数据
		ArrayMap<String, String> map = new ArrayMap<String, String>();

		// 不得为空的数据
		if (JpApplication.instance.checkUserId()) {
			// Checks run before anything is sent. A missing address id or area id blocks the order
			// only when self-pickup is off, and an empty isCoupon blocks it without a message.
			// Each failure re-enables the button.
			changBuyBtnUI(true);
			return;
		} else if (EditTxtUtils.isNull(AddressIdString) && !check_send.isChecked()) {
			changBuyBtnUI(true);
			DialogManager.showCustomToast(this, "要填写地址信息哦!");
			return;
		} else if (EditTxtUtils.isNull(AreaIdString) && !check_send.isChecked()) {
			changBuyBtnUI(true);
			DialogManager.showCustomToast(this, "要填写地址信息哦!");
			return;
		} else if (EditTxtUtils.isNull(isCoupon)) {
			changBuyBtnUI(true);
			return;
		}
		// 用户id
		map.put("userid", JpApplication.instance.getUserId_2());
		// 购物车
		map.put("CartId", JpApplication.instance.getCarId());
		// 门店id
		if("0".equals(JpApplication.getInstance().getUser_2().rsShopId)){
			map.put("shopid","0");
		}else {
			map.put("shopid", JpApplication.getInstance().getUser_2().rsShopId);
		}
		// 收货地址ID
		map.put("AddressId", AddressIdString);
		// 区域ID
		map.put("AreaId", AreaIdString);
		// 支付类型
		map.put("PayTypeId", "12");
		// 输入的内容
		map.put("Content", remarks);
		//小镇币使用状况(传给后台判断)
		map.put("PaidByCardIsEnabled", isCoupon);
		// 优惠券类型
		map.put("cardtype", cardTypeStrig);
		// When a coupon choice emptied cardIdString, the server's fallback id is used. Once
		// isCoupon is "false", giftcardno is "-1" anyway.
		if(TextUtils.isEmpty(cardIdString)){
			cardIdString = TempcardIdString;
		}
		map.put("giftcardno", TextUtils.equals(isCoupon, "false") ? "-1"
				: (cardIdString));  // 没有使用小镇币时 cardIdString 为 0，使用过为选择返回的id拼接字符串
		//虚拟账户扣款状态
		map.put("VirtualAccountIsEnabled", settle_togglebuttion.getStauts() ? "true" : "false");
		map.put("TransferId", "");
		map.put("Title", "");
		map.put("customremark", settleaccounts_edit.getText().toString().trim());
		// 优惠券Id
		map.put("CouponId", CouponId);
		// 优惠券号
		map.put("CouponKeyId", CouponKeyId);
		if ("NowBuy".equals(type)) {
			// 立即购买
			if("Reservation".equals(type2)){
				map.put("starbuy", "1");
				map.put("buytype", "5");
			}else if("Purchase".equals(type2)){
				map.put("buytype", "4");
			}else{
				map.put("buytype", "1");
			}
			map.put("sku", productCode);
			map.put("qty", Productqty);
			map.put("price", productPrice);
		} else if ("ShopCar".equals(type)) {
			// 购物车
			map.put("buytype", "0");
			map.put("sku", "");
			map.put("qty", "");
			map.put("price", "");
		}
		map.put("groupid",TextUtils.isEmpty(GroupId)?"0" :GroupId); //聚划算
		// Uses the group log id from the latest pricing reply, so mBeans must already be set.
		map.put("GroupLogId", mBeans.model.GroupLogId + "");
		if ("Reservation".equals(type2)) { //预售
			map.put("NoticeMobile", notifyPhoneNumberEdt.getText().toString().trim());
		}
		map.put("AppVersion", "266");
		map.put("CanSend", check_send.isChecked()?"1":"0"); // 到店自提
		map.put("InvoiceId", InvoiceId); // 发票参数

		VolleryJsonObjectRequest.requestPost(this,"/Shopping/success",map, false, true, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
			@Override
			public void onSuccess(JSONObject response, String status) {
				try {
					// Maps the status text to 0-4. Anything else becomes -1 and takes the default
					// branch, which shows state.error.
					int num = -1;
					switch (status) {
						case "0":
							num = 0;
							break;
						case "1":
							num = 1;
							break;
						case "2":
							num = 2;
							break;
						case "3":
							num = 3;
							break;
						case "4":
							num = 4;
							break;
						default:
							break;
					}
					switch (num) {
						case 0:
							JSONObject jsonObject = response.getJSONObject("state");
							String  error  =  jsonObject.getString("error");
							if (!TextUtils.isEmpty(error)){
								Message msg = new Message();
									msg.what = 7;
									msg.obj = error;
									mHandler.sendMessage(msg);
							}

							changBuyBtnUI(true);
							break;
						case 1:
							// Status 1 means the order exists. The button stays disabled and
							// isGoDetail routes later submits to the order details. PayOrder is
							// stored for the payment-result events, and orderstate "2" skips
							// payment entirely.
							isGoDetail = true;
							changBuyBtnUI(false);
							OrdercodeBean ordercodeBean = GsonFactory.createGson().fromJson(response.getJSONObject("data").getString("OrderForms"), OrdercodeBean.class);
							if (ordercodeBean != null) {
								JpApplication.PayOrder = ordercodeBean.ordercode;
								if (TextUtils.equals("2",ordercodeBean.orderstate)){ //免支付，直接去支付结果页
									if(!isFinishing()){
										Intent intent = new Intent();
										if ("Purchase".equals(type2)) {
											intent.setClass(SettleAccountsActivity.this,CollageSuccessActivity.class);
											intent.putExtra("OrderCode",ordercodeBean.ordercode);
										}else{
											intent.setClass(SettleAccountsActivity.this,PayResultActivity.class);
										}
										startActivity(intent);
										finish();
									}
									return;
								}
								if (weixinCheck.isChecked()) { //微信支付
									weinxinPay(ordercodeBean.ordercode);
								} else { //支付宝支付
									zhifubaoPay(ordercodeBean.ordercode);
								}
							}
							break;
						case 2:
							// Status 2 sends the user to log in. That screen's request code 99
							// closes this one when it returns.
							JpApplication.b_isreturnMainActivity = true;

							startLogin();
							changBuyBtnUI(true);
							break;
						case 3:
						case 4:
							JSONObject jsonObject1 = response.getJSONObject("data");
							String  title  =  jsonObject1.getString("title");
							String  content  =  jsonObject1.getString("content");

							// Statuses 3 and 4 show the server's title and content. Confirming
							// returns result code 2000 to the caller and closes this screen.
							new PurchaseFailDialog(mContext, () -> {
								SettleAccountsActivity.this.setResult(2000);
								finish();
							}).show(title,content);

							changBuyBtnUI(true);
							break;
						default:
							JSONObject jsonObject2 = response.getJSONObject("state");
							String  error2  =  jsonObject2.getString("error");
							ToastUtils.showToast(SettleAccountsActivity.this,error2);
							changBuyBtnUI(true);

							break;
					}
				} catch (Exception e) {
					changBuyBtnUI(true);
				}
			}

			@Override
			public void onFail(VolleyError error) {
				changBuyBtnUI(true);

			}
		});
	}


	/***
	 * 请求商家的信息
	 */
	private void requestShopInfo(){
		// Fetches the shop's details and parses them on a new thread. They are stored in
		// JpApplication and nothing on this screen is updated.
		Map<String, String> map = new HashMap<>();
		map.put("shopid",JpApplication.getInstance().getShopId());
		VolleryJsonObjectRequest.requestPost(SettleAccountsActivity.this,"/shop/info",map, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
			@Override public void onSuccess(final JSONObject response, String state) {
				//新开线程解析商家信息
				new Thread(){
					@Override public void run() {
						try {
							if(EditTxtUtils.isNull(response.toString())){
								return ;
							}
							JSONObject data = response.getJSONObject("data");
							if(data == null|| EditTxtUtils.isNull(data.toString())){
								return ;
							}
							PersionShopInfo result = GsonFactory.createGson().fromJson(data.toString(), PersionShopInfo.class);
							if(result == null){
								return;
							}
							JpApplication.getInstance().setShopinfo(result);
						} catch (JsonSyntaxException e) {
							e.printStackTrace();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}.start();
			}
			@Override public void onFail(VolleyError error) {
				System.out.println(error);
			}
		});
	}

	/**
	 * 微信支付方法
	 */
	private void weinxinPay(String ordercode) {
		// A switch on a null String throws NullPointerException, so null is turned into "" first.
		// PayPage keeps "Reservation" or "Purchase" (else "") for Rxregister to choose the success
		// page. PFd is cleared on each path.
		if (type2 == null)
		{	type2 = "";	}
		switch (type2) {
			case "Reservation":  // 预售
			case "Purchase":  // 团购、聚划算活动
				JpApplication.PayPage = type2;
				JpApplication.PFd = "";
				// mHandler is passed to WeiXinTools; OverHandler case 8 expects a PayReq in obj to
				// send.
				new WeiXinTools().prepayOrder(this, mHandler, ordercode, null);
				break;
			default:
				JpApplication.PayPage = "";
				JpApplication.PFd = "";
				new WeiXinTools().prepayOrder(this, mHandler, ordercode, null);
				break;
		}
	}

	/**
	 * 支付宝支付方法
	 */
	private void zhifubaoPay(String ordercode) {
		// Same null guard and PayPage/PFd setup as weinxinPay, but the payment goes through
		// AlipayParamsTools.
		if (type2 == null)
		{	type2 = "";	}
		switch (type2) {
			case "Reservation":  // 预售
			case "Purchase":  // 团购、聚划算活动
				JpApplication.PayPage = type2;
				JpApplication.PFd = "";
				new AlipayParamsTools().payAlipayInfo(this,ordercode);
				break;
			default:
				JpApplication.PayPage = "";
				JpApplication.PFd = "";
				new AlipayParamsTools().payAlipayInfo(this,ordercode);
				break;
		}
	}


	@Override
	protected void onResume() {
			super.onResume();
		// A screen that returned no Intent sets this flag, and the order is priced again once when
		// this screen is visible.
		if (isRefurbishAddress) {
			isRefurbishAddress = false;
			requestSettleData();
		}

	}

	/**
	 * 登录去
	 */
	private void  startLogin() {
		// Request code 99 makes onActivityResult close this screen when the login screen returns.
		Intent intent = new Intent(mActivity, WeiChatLoginActivity.class);
		intent.putExtra("isBackGoStartPage","isBackGoStartPage");
		startActivityForResult(intent, 99);
	}



	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A missing Intent schedules a repricing in onResume. The branches below are chosen by
		// resultCode, except request 99, which is matched by request code. Results 10, 1 and 200
		// read data without a null check.
		if(data == null){
			isRefurbishAddress = true;
		}
		if (requestCode == 99){

			finish();
		}else{
			switch (resultCode) {
				case 10:
					Bundle bundle = data.getExtras();
					if(bundle!=null){
						// An InvoicingModel sets the invoice type, title and id used by later
						// requests and shows the details row. A bundle without one only hides
						// btn_invoice.
						InvoicingDealBean.InvoicingModel model = (InvoicingDealBean.InvoicingModel) bundle.getSerializable("InvoicingModel");
						if(model!=null){
							InvoiceType = model.InvoiceType;
							InvoiceTitle = model.InvoiceTitle;
							InvoiceId = model.InvoiceId;
							txt_invoice.setText(InvoiceType == 1?"个人":"企业");
							btn_invoice.setVisibility(View.VISIBLE);
							rt_invoice_info.setVisibility(View.VISIBLE);
							txt_invoice_info.setText(InvoiceTitle);
						}else{
							btn_invoice.setVisibility(View.GONE);
						}
					}
					break;
				case 1: {
					finish();
				}
					break;

				case 1000:
					if (data == null) return;
					AddressBean.AddressData object = data.getParcelableExtra("object");
					if (object==null) return;
					// An AddressId of "0" keeps the previous mAddressId. The order is priced again
					// either way, and the shop info is fetched again.
					if(!TextUtils.equals(object.AddressId,"0")){
						mAddressId = object.AddressId;
					}
					requestSettleData();
					requestShopInfo();   //商家信息再次请求
					break;


				case 200:   //优惠券使用后的选项
					couponCount = data.getIntExtra("couponCount",0);
					CouponId = data.getStringExtra("CouponId");
					CouponKeyId = data.getStringExtra("CouponKeyId");

					// Any real coupon (CouponId not "-1") turns coins off. Coupons and coins are
					// exclusive, just as picking coins sets both coupon ids to "-1".
					if(!TextUtils.equals(CouponId,"-1")){
						isCoupon = "false";
						cardIdString = "";
						cardTypeStrig = "";
					}

					requestSettleData();
					break;

				case 3000:   //新增地址按钮
					if (data == null) return;

					AddressBean.AddressData address = data.getParcelableExtra("AddressData");
					if(address == null){
						return;
					}
					settleaccounts_addaddress.setVisibility(View.GONE);
					rt_address.setVisibility(View.VISIBLE);
					mAddressId = address.AddressId;
					requestSettleData();
					break;
				case 1881://小镇币
					if (data == null) return;
					// The picker's id text ends with a comma, which is cut off. For example,
					// "12,34," has its last comma at index 5, so cardIdString becomes "12,34". Any
					// non-empty id list forces isCoupon to "true".
					isCoupon = data.getBooleanExtra("isCoupon",false)?"true":"false";   //是否显示
					String  ids = data.getStringExtra("id");  //拼接的小镇币id
					if(TextUtils.isEmpty(ids)){
						cardIdString = "";
					}else{
						isCoupon = "true";
						cardIdString = ids.substring(0, ids.lastIndexOf(","));
						CouponId = "-1";
						CouponKeyId = "-1";
					}

					requestSettleData();
					break;
				case 1882://优惠券取消
					// Passes result 1882 back to the caller and closes this screen.
					setResult(1882);
					finish();
					break;


				default:
					break;
			}
		}

	}

	@Override//定金协议点击的弹框
	public void onSureClick() {
		// Accepting in the agreement popup switches the presale agreement toggle on;
		// requestPopData checks it.
		agreeBtnTog.setToggleOn();
	}

	/**
	 * Turns a /Shopping/OrderInfo/ reply into SettingAccountBean and a flat row list. Rows with
	 * IsShow 1 and ProductType 3 are removed. When IsShowStore is 1, the store header fields are
	 * copied onto each group's first remaining row and the totals onto its last, so one row can
	 * carry both.
	 */
	private class SettleAccoutListRunnable implements Runnable{
		private JSONObject response;

		public SettleAccoutListRunnable(JSONObject response){
			this.response = response;
		}

		@Override public void run() {
			try {
				JSONObject data = response.getJSONObject("data");
				if(data == null|| EditTxtUtils.isNull(data.toString())){
					return ;
				}
				SettingAccountBean result = GsonFactory.createGson().fromJson(data.toString(), SettingAccountBean.class);
				if(result == null){
					return ;
				}
				final List<SettingAccountBean.Model.Orders> newOrders = new ArrayList<>();
				if(result.model!=null&&result.model.SpitOrders!=null){
					for (SettingAccountBean.Model.SpitOrders item : result.model.SpitOrders) {
						List<SettingAccountBean.Model.Orders> orders = item.Orders;
						Iterator<SettingAccountBean.Model.Orders> iterator = orders.iterator();
						while (iterator.hasNext()) {
							SettingAccountBean.Model.Orders orders1 = iterator.next();
							if(orders1.IsShow==1 &&orders1.ProductType ==  3 ){
								iterator.remove();
							}
						}
						if(item.IsShowStore==1 && !orders.isEmpty()){
							orders.get(0).OrderName = item.OrderName;
							orders.get(0).StoreName = item.StoreName;
							orders.get(0).StoreFreight = item.StoreFreight;
							orders.get(0).Dialogs = item.Dialogs;
							orders.get(0).IsShowFreight = item.IsShowFreight;

							orders.get(item.Orders.size()-1).TotalPrice =item.TotalPrice;
							orders.get(item.Orders.size()-1).TotalDiscount =item.TotalDiscount;
							orders.get(item.Orders.size()-1).Freight =item.Freight;
						}
						newOrders.addAll(orders);


					}
				}
				// Both the list swap and message 5 go to the same handler queue in this order. The
				// rows are therefore replaced before setBuyList calls notifyDataSetChanged.
				mHandler.post(() -> {
					ORdersBean.clear();
					ORdersBean.addAll(newOrders);
				});
				Message msg = new Message();
				msg.what = 5;
				msg.obj = result;
				mHandler.sendMessage(msg);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Returns without acting once the activity has been collected. Otherwise it runs each UI
	 * update posted by the callbacks, chosen by msg.what.
	 */
	private class OverHandler extends Handler {
		private  WeakReference<SettleAccountsActivity> mWeakReference;

		public OverHandler(SettleAccountsActivity mWeakActivity) {
			this.mWeakReference = new WeakReference<SettleAccountsActivity>(mWeakActivity);
		}
		@Override
		public void handleMessage(Message msg) {
			final SettleAccountsActivity thatActivity = mWeakReference.get();
			if(thatActivity == null){
				return  ;
			}
			switch (msg.what) {
			case 3:
				onclick_confim  .setClickable((Boolean) msg.obj);
				onclick_confim  .setText(!(Boolean) msg.obj ? "支付请求中.." : "去支付");
				break;
			case 5: //刷新结算信息
				// Each pricing reply replaces mBeans, which onClick, postOrderPay and setBuyList
				// read for coupon keys, promotions, dialogs and GroupLogId.
				mBeans = (SettingAccountBean) msg.obj;
				if (mBeans != null && mBeans.model != null) {
					setAddressData(mBeans.model.AddressModel);
				}
				if (mBeans != null) {
					setBuyList(mBeans);
				}
				break;
			case 7:

				String errorMessage = (String) msg.obj;
				if (errorMessage == null) return;
				DialogManager.showCustomToast(SettleAccountsActivity.this,errorMessage);
				break;
			case 8:
				PayReq req = (PayReq)msg.obj;
				// The payment request is handed to the WeChat API. Message 3 re-enables the submit
				// button after 5000 ms.
				api.registerApp(WX_APP_ID);
				api.sendReq(req);
				//5秒后还原
				Message  m = mHandler.obtainMessage();
				m.what = 3;
				m.obj = true;

				mHandler.sendMessageDelayed(m, 5000);

				break;
			case 9:
				String message = (String) msg.obj;
				ToastUtils.showToast(mContext,message);
				//订单详情
				Intent intent = new Intent(mActivity, OrderDetailsActivity.class );
				intent.putExtra( "ordercode" ,JpApplication.PayOrder);
				intent.putExtra("isgoMain",true);
				startActivity(intent);
				finish();
				break;
			// Message 9 shows the text and then opens the order details for
			// JpApplication.PayOrder, closing this screen.
			case 11:
				setteacouts_Coupon_tv.setText(CouponCount);
				setteacouts_discount_tv.setText(VoucherCount);
				break;
			case 12:
				List<AddressBean.AddressData> list = (List<AddressBean.AddressData>) msg.obj;
				if (list == null)return;
				if (list.size() == 0) {
					settleaccounts_addaddress.setVisibility(View.VISIBLE);
					rt_address.setVisibility(View.GONE);
				} else {
					settleaccounts_addaddress.setVisibility(View.GONE);
					rt_address.setVisibility(View.VISIBLE);
				}
				break;
			case 1:
				//显示收货地址
				settleaccounts_addaddress.setVisibility(View.GONE);
				rt_address.setVisibility(View.VISIBLE);
				AddressBean.AddressData object = (AddressBean.AddressData)msg.obj;


				break;
			/**没有默认地址*/
			case 13:
				DialogManager.showCustomToast(SettleAccountsActivity.this,"请填写正确的默认地址信息");
				startActivity(new Intent(SettleAccountsActivity.this,AddressActivity.class));
				break;
			case 2:
				// Confirmation asked for by Order/ValidateApi (code 0). Only its "去支付" button
				// submits the order, reusing the remark captured at the click.
				CustomDialog.Builder builder = new CustomDialog.Builder(thatActivity);
				builder.setTitle(null);
				builder.setMessage(toastMessage);
				builder.setPositiveButton("去支付", (dialog, which) -> {
					postOrderPay(remarksInfo);
					dialog.dismiss();
				});
				builder.create(false, false).show();
				break;
				default:
					break;
			}
		}
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		// Drops pending messages, including the delayed button restore from case 8, so none run
		// after the screen is gone. The RxBus subscription is then released.
		if(mHandler!=null){
			mHandler.removeCallbacksAndMessages(null);
		}
		if (RxBus.getInstance().isObserver()){
			RxBus.getInstance().unregister(disposable);
		}
	}
}
