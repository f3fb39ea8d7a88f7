/*
 * Shows an order that is paid in two steps, a deposit and a tail amount, and lets the user pay the
 * tail. initViews reads the order code and the isgoMain flag from the launching intent, then
 * initEvents posts to /Order/TailOrderDetail. A pool thread parses the reply into a
 * TailSettingAccountBean and hands it to MyHandler, which stores it in mBeans, asks for coupon and
 * insurance counts, and fills the address, item list, price, timer and button views on the main
 * thread. Choosing a coupon, an insurance card, an address or the balance toggle changes the
 * shared request state and reloads the detail. postOrderPay sends that same state, and
 * CommitOrderRunable routes the reply through handler messages 6 and 7 or to a login screen.
 */
package com.pellemex.tab.shoppcar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.pellemex.MainActivity;
import com.pellemex.R;
import com.pellemex.WeiChatLoginActivity;
import com.pellemex.adapter.TailSettleAccountAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.AddressBean;
import com.pellemex.bean.MyWalletBean;
import com.pellemex.bean.OrdercodeBean;
import com.pellemex.bean.TailSettingAccountBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tab.mall.ProductdetailsActivity;
import com.pellemex.tab.mine.AddressActivity;
import com.pellemex.tab.mine.ChangePayPassWordActivity;
import com.pellemex.tab.mine.TailChooseCouponActivity;
import com.pellemex.tools.encrypt.MD5;
import com.pellemex.tools.threadpool.ThreadPoolUtil;
import com.pellemex.tools.utils.CountDownUtils;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.RongyunConnectUtils;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.listview.MyListView;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.ui.view.CircleImageView;
import com.pellemex.volley.http.VolleryJsonDataRequest;
import com.pellemex.volley.http.VolleryJsonObjectRequest;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zcw.togglebutton.ToggleButton;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**尾款订单详情
 */
public class TailProductdetailsActivity extends BaseAllTabAtivity implements View.OnClickListener {

	/**
	 * Made visible by setAddressData once a detail bean arrives.
	 */
	@BindView(R.id.rt_check_address)
	RelativeLayout rt_check_address;
	@BindView(R.id.rt_address)
	LinearLayout rt_address;
	@BindView(R.id.setteacouts_addrss_name)
	TextView setteacouts_addrss_name;// 名字
	@BindView(R.id.setteacouts_addrss_phone)
	TextView setteacouts_addrss_phone;// 电话
	@BindView(R.id.setteacouts_addrss)
	TextView setteacouts_addrss;// 收货地址
	@BindView(R.id.setteacouts_lv)
	MyListView setteacoutsLv;
	@BindView(R.id.setteacouts_menory)
	TextView setteacouts_menory;// 商品总价
	@BindView(R.id.step1_txt)
	TextView step1Txt;
	@BindView(R.id.step2_txt)
	TextView step2Txt;
	@BindView(R.id.setting_courier)
	TextView setting_courier;// 快递费
	@BindView(R.id.coupon_offset_rlayout)
	RelativeLayout couponOffsetRlayout;
	@BindView(R.id.coupon_offset_line)
	View couponOffsetLine;
	@BindView(R.id.coupon_offset_txt)
	TextView couponOffsetTxt;
	@BindView(R.id.rt_coupon)
	RelativeLayout couponRlayout;
	@BindView(R.id.settle_togglebuttion)
	ToggleButton settleTogglebuttion;
	@BindView(R.id.rt_benefit)
	RelativeLayout benefitRlayout;
	@BindView(R.id.settingaccount_ActualMonery)
	TextView settingaccount_ActualMonery;// 实际支付
	@BindView(R.id.onclick_confim)
	TextView onclickConfimTxt;
	@BindView(R.id.details_status)
	TextView detailsStatusTxt;
	@BindView(R.id.details_time)
	TextView details_time;
	@BindView(R.id.settleaccount_menory_txt)
	TextView settleaccountMenoryTxt;// 余额金额
	@BindView(R.id.settleaccount_rlayout)
	RelativeLayout settleaccountRlayout;
	@BindView(R.id.details_ordercode)
	TextView details_ordercode;
	@BindView(R.id.details_posttime)
	TextView details_posttime;
	@BindView(R.id.details_paytime)
	TextView details_paytime;
	@BindView(R.id.details_delivertime)
	TextView details_delivertime;
	@BindView(R.id.details_completertime)
	TextView details_completertime;
	@BindView(R.id.details_time_txt)
	TextView detailsTimeTxt;
	@BindView(R.id.merchant_show_people_img)
	ImageView groupHeardImg;
	@BindView(R.id.orderwaipaydetils_llpaytime)
	LinearLayout orderwaipaydetils_llpaytime;
	@BindView(R.id.orderwaipaydetils_send)
	LinearLayout orderwaipaydetils_send;
	@BindView(R.id.orderwaintydetils_lt)
	LinearLayout orderwaintydetils_lt;
	@BindView(R.id.details_copy)
	TextView details_copy;// 复制
	@BindView(R.id.voucher_offset_rlayout)
	RelativeLayout voucherRlayout;
	@BindView(R.id.voucher_offset_line)
	View voucherLine;
	@BindView(R.id.balance_deduction_rlayout)
	RelativeLayout balanceDeductionRlayout;
	@BindView(R.id.balance_deduction_line)
	View balanceDeductionLine;
	@BindView(R.id.settleaccount_yuer_rlayout)
	RelativeLayout yuerRlayout;
	@BindView(R.id.settleaccount_yuer_rlayout_line)
	View yuerRlayoutLine;
	@BindView(R.id.orderlist_product_linear_coupon)
	TextView setteacoutsCouponTv;
	@BindView(R.id.orderlist_product_rl_coudan)// 优惠券分隔线
			View setteacoutsCouponLineV;
	@BindView(R.id.setteacouts_discot_txt)
	TextView setteacoutsDiscotTv;
	@BindView(R.id.setteacouts_discot_v)// 保险服务分隔线
			View setteacoutsDiscotLineV;
	@BindView(R.id.setteacouts_voucher_txt)
	TextView voucherTxt;
	@BindView(R.id.setteacouts_balance_deduction_txt)
	TextView balanceDeductionTxt;

	@BindView(R.id.settleaccount_wxname_llayout)
	LinearLayout wxnameLlayout;// 微信名称信息显示layout
	@BindView(R.id.settleaccount_wxname_img)
	CircleImageView wxnameImg;// 微信头像
	@BindView(R.id.settleaccount_wxname_txt)
	TextView wxnameTxt;// 微信名称
	@BindView(R.id.timer_llayout)
	LinearLayout timerLlayout;// 倒计时layout
	@BindView(R.id.online_service_llayout)
	LinearLayout onlineServiceLlayout;// 在线客服按钮layout
	/**
	 * Set in onActivityResult when a child screen returns no intent, and cleared in onResume,
	 * which then reloads the detail once.
	 */
	boolean isRefurbishAddress;// 是否 重新 刷新调用 地址接口
	private RongyunConnectUtils mRongyunConnectUtils;

	/**
	 * Created and registered in initViews with the app id string passed to both calls.
	 */
	private IWXAPI api;
	/**
	 * Despite its name, this holds the order code. It is sent as "orderCode" to the detail, pay
	 * and modify endpoints, shown in details_ordercode and copied by the copy button.
	 */
	private String productCode;
	/**
	 * Sent as "cardid" with every detail and pay request. It starts empty, becomes "0" when the
	 * insurance screen returns an empty id, and otherwise takes the id text before its last comma.
	 */
	private String cardid = "";
	/**
	 * Latest parsed order detail. It is written only by MyHandler message 1, so it stays null
	 * until the first successful load, and the confirm button does nothing while it is null.
	 */
	private TailSettingAccountBean mBeans;
	/**
	 * Same list instance the adapter was built with. setBuyList clears and refills it in place so
	 * notifyDataSetChanged sees the new rows.
	 */
	private List<TailSettingAccountBean.OrderDetails> ORdersBean;
	private TailSettleAccountAdapter mAdapter;
	private DialogManager popupPay;
	private Intent intent;
	private String CouponId = "0";// 系统已选择的优惠券ID
	/**
	 * Sent as couponkeyid to the detail, voucher-count and pay requests and passed to the coupon
	 * chooser. It is replaced from the result intent when a child returns result code 200.
	 */
	private String CouponKeyId = "0";// 客户已选择的优惠券KeyId

	/**
	 * When true, the title back button and the hardware back key open MainActivity instead of only
	 * closing this screen.
	 */
	private boolean isgoMain;// 是否从main activity调用的
	/**
	 * Filled by requestVoucherCount with the server count plus "张". It is shown only when the
	 * bean's CouponDisStr is empty; VoucherCount plays the same role for the insurance row.
	 */
	private String CouponCount = "";
	private String VoucherCount = "";
	/**
	 * Built on the activity's thread, so pool threads post parse results here and views are
	 * touched only on the main thread. The message codes are 1 for a detail, 8 for counts, 6 for
	 * an order result and 7 for an error.
	 */
	private Handler mHandler = new MyHandler(this);

	/**
	 * The timer below is cancelled before a new one starts and again in onDestroy, so at most one
	 * countdown drives detailsTimeTxt.
	 */
	private CountDownUtils timeTools;
	private CountDownTimer timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be added before ButterKnife.bind, or the bound view fields would not be
		// found. initViews must run before initEvents because requestSettleData reads productCode
		// and the toggle state.
		addContentView(R.layout.layout_tailsettleaccounts);
		ButterKnife.bind(this);
		setTitle("订单详情");
		initViews();
		initEvents();
		initRongYun();
	}

	@SuppressWarnings("static-access")
	private void initRongYun() {
		mRongyunConnectUtils = new RongyunConnectUtils();
	}

	@Override
	protected void initViews() {
		super.initViews();
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		api.registerApp("YOUR_WX_APP_ID");
		// Without the extras, productCode stays null and isgoMain stays false.
		intent = getIntent();
		if (intent != null) {
			productCode = intent.getStringExtra("productCode");
			isgoMain = intent.getBooleanExtra("isgoMain", false);
		}
		popupPay = new DialogManager();
		ORdersBean = new ArrayList<>();
		mAdapter = new TailSettleAccountAdapter(this, ORdersBean);
		setteacoutsLv.setAdapter(mAdapter);
		// The toggle starts off, so the first detail request sends useAmount "0". Later changes go
		// through onClick, because the onToggle listener below is empty.
		settleTogglebuttion.setToggleOff();
		settleTogglebuttion
				.setOnToggleChanged(new ToggleButton.OnToggleChanged() {

					@Override
					public void onToggle(boolean on) {
					}
				});
		setOnclick();
	}

	public void setOnclick() {
		onclickConfimTxt.setOnClickListener(this);
		benefitRlayout.setOnClickListener(this);
		couponRlayout.setOnClickListener(this);
		settleTogglebuttion.setOnClickListener(this);
		rt_address.setOnClickListener(this);
		details_copy.setOnClickListener(this);
		onlineServiceLlayout.setOnClickListener(this);

		// Opens the product page for the tapped item, passing its ProductCode as "id". Items with
		// an empty code are ignored. The local productCode shadows the field here.
		setteacoutsLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				String productCode = ORdersBean.get(position).ProductCode;
				if (!TextUtils.isEmpty(productCode)) {
					Intent intent = new Intent(TailProductdetailsActivity.this,
							ProductdetailsActivity.class);
					intent.putExtra("id", productCode);
					startActivity(intent);
				}
			}
		});
	}

	@Override
	protected void initEvents() {
		super.initEvents();
		requestSettleData();
	}

	/**
	 * 请求接口数据
	 */
	public void requestSettleData() {
		// Without a user id no request is sent and the screen keeps its current contents. The body
		// that follows builds the request from the current coupon, card and balance-toggle state,
		// so calling it again after any change recomputes the prices on the server side.
		if (EditTxtUtils.isNull(JpApplication.getInstance().getUserId_2())) {
			return;
		}
		Map<String, String> param = new HashMap<>();
		param.put("userId", JpApplication.getInstance().getUserId_2());
		param.put("orderCode", productCode);
		param.put("cardid", cardid);
		param.put("couponkeyid", CouponKeyId);
		// "1" asks the server to deduct the wallet balance; it is sent only while the toggle is
		// on.
		param.put("useAmount", settleTogglebuttion.getStauts() ? "1" : "0");
		VolleryJsonObjectRequest.requestPost(TailProductdetailsActivity.this,
				"/Order/TailOrderDetail/", param,
				new VolleryJsonObjectRequest.ResponseListenerJsonInface() {

					@Override
					public void onSuccess(JSONObject response, String code) {
						// Only code "1" is parsed, and that parsing happens off the main thread.
						// Other codes only toast state.error when it is present. A network failure
						// is silent.
						switch (code) {
							case "1":
								ThreadPoolUtil.runTaskInThread(new SettleAccoutListRunnable(response));
								break;
							default:
								try {
									JSONObject statusObj = response.getJSONObject("state");
									if (statusObj != null) {
										String error = statusObj.getString("error");
										if (!TextUtils.isEmpty(error)) {
											ToastUtils.showToast(mActivity, error);
										}
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
						}
					}

					@Override
					public void onFail(VolleyError error) {
					}
				});
	}

	private class SettleAccoutListRunnable implements Runnable {
		private JSONObject response;

		public SettleAccoutListRunnable(JSONObject response) {
			this.response = response;
		}

		/**
		 * Converts the "data" object with Gson and posts it as message 1. Any exception is printed
		 * and no message is sent, so the views keep their previous values.
		 */
		@Override
		public void run() {
			try {
				JSONObject dataObj = response.getJSONObject("data");
				if (dataObj != null && !EditTxtUtils.isNull(dataObj.toString())) {
					Gson gson = GsonFactory.createGson();
					TailSettingAccountBean mbean = gson.fromJson(dataObj.toString(),
							TailSettingAccountBean.class);
					if(mbean != null){
						Message msg = new Message();
						msg.what = 1;
						msg.obj = mbean;
						mHandler.sendMessage(msg);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Address data is applied only when the bean has an Address. If Address is null, the method
	 * returns right after showing the container, which also skips the WeChat name, group badge,
	 * receiver and phone.
	 */
	private void setAddressData(TailSettingAccountBean mBeans) {
		if (mBeans != null) {
			rt_check_address.setVisibility(View.VISIBLE);

			if (mBeans.Address == null) {
				return;
			}
			if (TextUtils.isEmpty(mBeans.WxNickName)) {
				wxnameLlayout.setVisibility(View.GONE);
			} else {
				if (!TextUtils.isEmpty(mBeans.WxHeadImg)) {
					wxnameImg.setVisibility(View.VISIBLE);
					new GlideImageUtils(mContext).loadUrlImage(mBeans.WxHeadImg, wxnameImg);
				} else {
					wxnameImg.setVisibility(View.GONE);
				}
				wxnameTxt.setText(mBeans.WxNickName);
				wxnameLlayout.setVisibility(View.VISIBLE);
			}

			// The group badge is shown only when IsHeadGroup is exactly 1.
			if (mBeans.IsHeadGroup == 1) {
				groupHeardImg.setVisibility(View.VISIBLE);
			} else
				groupHeardImg.setVisibility(View.GONE);

			// 收货人
			if (mBeans.Receiver != null) {
				setteacouts_addrss_name.setText("收货人: " + mBeans.Receiver);
			}
			// 收货人电话
			if (mBeans.MobilePhone != null) {
				// An 11-character phone number keeps its first 3 and last 4 characters. For
				// example, "12345678901" becomes "123" + "****" + "8901". Any other length is
				// shown unmasked.
				if(mBeans.MobilePhone.length() == 11) {
					String newStr = mBeans.MobilePhone.substring(0, 3) + "****" + mBeans.MobilePhone.substring(7);
					setteacouts_addrss_phone.setText(newStr);
				}else
					setteacouts_addrss_phone.setText(mBeans.MobilePhone);
			}
			if (mBeans.Address != null) {
				setteacouts_addrss.setText("收货地址: " + mBeans.Address);
			}
		}
	}

	// 请求优惠券和保险服务数量。
	@SuppressWarnings({"unchecked", "rawtypes"})
	private void requestVoucherCount() {
		// Needs at least one order item, because the category and product code come from the first
		// item and the price from OriginalPrice. It is called from message 1 before setBuyList, so
		// its reply usually arrives afterwards and message 8 then rewrites the coupon and
		// insurance texts.
		if (mBeans.OrderDetails == null || mBeans.OrderDetails.isEmpty()) {
			return;
		}
		Map param = new HashMap<>();
		param.put("UserId", JpApplication.getInstance().getUserId_2());
		param.put("categoryid", mBeans.OrderDetails.get(0).Categoryid);
		param.put("productCode", mBeans.OrderDetails.get(0).ProductCode);
		param.put("couponKeyId", CouponKeyId);// 客户已选择的优惠券ID
		param.put("price", mBeans.OriginalPrice + "");
		VolleryJsonObjectRequest.requestPost(TailProductdetailsActivity.this, "Order/GetVoucherCount", param, false,false,
				new VolleryJsonObjectRequest.ResponseListenerJsonInface() {

					@Override
					public void onSuccess(JSONObject response, String code) {
						switch (code) {
							case "1":
								JSONObject dataJsonObject;
								try {
									dataJsonObject = response.getJSONObject("data");
									// For example, a CouponCount of "3" becomes "3张". A missing
									// key throws, and the exception is printed without updating
									// the screen.
									CouponCount = dataJsonObject.getString("CouponCount") + "张";
									VoucherCount = dataJsonObject.getString("VoucherCount")+ "张";
									mHandler.sendEmptyMessage(8);// 刷新界面显示优惠券和保险数量
								} catch (JSONException e) {
									e.printStackTrace();
								}
								break;
							default:
								break;
						}
					}

					@Override
					public void onFail(VolleyError error) {
					}
				});
	}

	/**
	 * Fills the item list and every price, row-visibility, time and button field from one detail
	 * bean. Any exception is printed, leaving the remaining views as they were.
	 */
	private void setBuyList(TailSettingAccountBean mBeans) {
		try {
			if (mBeans != null && mBeans.OrderDetails != null
					&& ORdersBean != null && mAdapter != null) {
				// Clearing and adding into the same list keeps the adapter's reference valid.
				ORdersBean.clear();
				ORdersBean.addAll(mBeans.OrderDetails);
				mAdapter.notifyDataSetChanged();

				Tools tools = new Tools();
				setteacouts_menory.setText("¥" + tools.save2Number(mBeans.TotalPrice + ""));// 商品总价
				settingaccount_ActualMonery.setText("¥" + tools.save2Number(mBeans.PayPrice + ""));// 应付款
				detailsStatusTxt.setText("状态: " + mBeans.StatusName);// 状态
				// Restarts the countdown on every load, including the reload that the timer itself
				// triggers when it finishes.
				startCountDown();// 倒计时

				step1Txt.setText("(" + mBeans.StarAmount + "元抵" + mBeans.StarDisAmount + "元)" + " ¥" + mBeans.StarAmount);// 定金
				step2Txt.setText("¥" + tools.save2Number(new String(mBeans.TailAmount)));// 尾款
				// A TransferPrice of exactly 0 shows a fixed "¥0.00" text instead of going through
				// save2Number.
				setting_courier.setText(mBeans.TransferPrice == 0F ? "¥0.00" : "¥"+ tools.save2Number(mBeans.TransferPrice + ""));// 快递费
				// 优惠券抵用
				if (mBeans.CouponPrice > 0) {
					String couponPriceStr = tools.save2Number(mBeans.CouponPrice + "");
					couponOffsetTxt.setText(couponPriceStr == null ? "": "-¥" + couponPriceStr);
					couponOffsetRlayout.setVisibility(View.VISIBLE);
					couponOffsetLine.setVisibility(View.VISIBLE);
				} else {
					couponOffsetRlayout.setVisibility(View.GONE);
					couponOffsetLine.setVisibility(View.GONE);
				}
				// 代金券抵用
				if (mBeans.VoucherPrice > 0) {
					String voucherPriceStr = tools.save2Number(mBeans.VoucherPrice + "");
					voucherTxt.setText(voucherPriceStr == null ? "": "-¥" + voucherPriceStr);
					voucherRlayout.setVisibility(View.VISIBLE);
					voucherLine.setVisibility(View.VISIBLE);
				} else {
					voucherRlayout.setVisibility(View.GONE);
					voucherLine.setVisibility(View.GONE);
				}
				// 余额抵扣
				if (mBeans.AmountPrice > 0) {
					String amountPriceStr = tools.save2Number(mBeans.AmountPrice + "");
					balanceDeductionTxt.setText(amountPriceStr == null ? "": "-¥" + amountPriceStr);
					balanceDeductionRlayout.setVisibility(View.VISIBLE);
					balanceDeductionLine.setVisibility(View.VISIBLE);
				} else {
					balanceDeductionRlayout.setVisibility(View.GONE);
					balanceDeductionLine.setVisibility(View.GONE);
				}
				// 优惠券
				if (mBeans.IsShowCoupon) {
					// A server-provided display string wins; otherwise the count fetched by
					// requestVoucherCount is used, which may still be "" on the first load.
					setteacoutsCouponTv.setText(TextUtils.isEmpty(mBeans.CouponDisStr) ? CouponCount : mBeans.CouponDisStr);
					couponRlayout.setVisibility(View.VISIBLE);
					setteacoutsCouponLineV.setVisibility(View.VISIBLE);
				} else {
					couponRlayout.setVisibility(View.GONE);
					setteacoutsCouponLineV.setVisibility(View.GONE);
				}
				// 保险服务
				if (mBeans.IsShowVoucher) {
					setteacoutsDiscotTv.setText(TextUtils.isEmpty(mBeans.VoucherDisStr) ? VoucherCount : mBeans.VoucherDisStr);
					benefitRlayout.setVisibility(View.VISIBLE);
					setteacoutsDiscotLineV.setVisibility(View.VISIBLE);
				} else {
					benefitRlayout.setVisibility(View.GONE);
					setteacoutsDiscotLineV.setVisibility(View.GONE);
				}
				// 余额
				if (mBeans.IsShowAmount) {
					String itemEdit = mBeans.MyAmount + "";
					// The server's AmountDisStar decides the toggle position here, so the toggle
					// always matches the prices the server computed.
					if (TextUtils.isEmpty(mBeans.AmountDisStar)) {
						settleTogglebuttion.setToggleOff();
						settleaccountMenoryTxt.setText(itemEdit);// 显示余额数
					} else {
						settleTogglebuttion.setToggleOn();
						String balanceStr = "元【" + mBeans.AmountDisStar + "】";
						SpannableStringBuilder itemStyle = new SpannableStringBuilder();
						itemStyle.append(itemEdit + balanceStr);// 个人总余额
						// The span starts one character after the number, so "元" keeps the default
						// color. For example, "50" with "元【x】" gives "50元【x】", and indices 3 to 6
						// color "【x】".
						itemStyle.setSpan(new ForegroundColorSpan(Color.parseColor("#eb5902")), itemEdit.length() + 1,itemEdit.length() + balanceStr.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);// 标记颜色
						settleaccountMenoryTxt.setText(itemStyle);// 显示余额数
					}
					// Visibility is changed only when it differs, and the row and its divider line
					// always change together.
					if (yuerRlayout.getVisibility() != View.VISIBLE) {
						yuerRlayout.setVisibility(View.VISIBLE);
						yuerRlayoutLine.setVisibility(View.VISIBLE);
					}
				} else {
					if (yuerRlayout.getVisibility() != View.GONE) {
						yuerRlayout.setVisibility(View.GONE);
						yuerRlayoutLine.setVisibility(View.GONE);
					}
				}
				if (productCode != null) {
					details_ordercode.setText(productCode);
				}
				if (TextUtils.isEmpty(mBeans.PostTime)) {
					details_posttime.setVisibility(View.GONE);
				}else{
					details_posttime.setVisibility(View.VISIBLE);
					details_posttime.setText(" "+ mBeans.PostTime);
				}
				if (TextUtils.isEmpty(mBeans.PayTime)) {// 付款时间
					orderwaipaydetils_llpaytime.setVisibility(View.GONE);
				} else {
					details_paytime.setText(" " + mBeans.PayTime);

					orderwaipaydetils_llpaytime.setVisibility(View.VISIBLE);
				}
				if (TextUtils.isEmpty(mBeans.DeliveryTime)) {// 发货时间
					orderwaipaydetils_send.setVisibility(View.GONE);
				} else {
					orderwaipaydetils_send.setVisibility(View.VISIBLE);
					details_delivertime.setText(mBeans.DeliveryTime);
				}
				if (TextUtils.isEmpty(mBeans.CompleteTime)) {// 交易完成时间
					orderwaintydetils_lt.setVisibility(View.GONE);
				} else {
					orderwaintydetils_lt.setVisibility(View.VISIBLE);
					details_completertime.setText(" " + mBeans.CompleteTime);
				}
				// TailStatus 1 gives the orange button. onClick pays only in that state, and the
				// grey button does nothing when tapped.
				if (mBeans.TailStatus == 1) {
					onclickConfimTxt.setBackgroundColor(getResources().getColor(R.color.color_eb5902));
				}else{
					onclickConfimTxt.setBackgroundColor(getResources().getColor(R.color.color_999999));
				}
				// The label depends on PayPrice only, so a zero-price order reads "完成订单" but still
				// goes through the same pay request.
				if (mBeans.PayPrice > 0F) {
					onclickConfimTxt.setText("立即付款");
				} else {
					onclickConfimTxt.setText("完成订单");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sets the start or end label from TailStatus, then runs a one-second countdown from
	 * mBeans.TailCountDown. It must run after mBeans is set.
	 */
	private void startCountDown() {
		String timeTypeStr = mBeans.TailStatus == 1 ? "尾款支付结束"
				: "尾款支付开始";
		details_time.setText(timeTypeStr);
		try {
			long tailCountDwon = mBeans.TailCountDown;
			// Values below 1 hide the timer row and start no countdown.
			if (tailCountDwon >= 1) {
				if (timer != null) {
					timer.cancel();
					timer = null;
				}
				timerLlayout.setVisibility(View.VISIBLE);
				timeTools = new CountDownUtils();
				timeTools.resetData();
				timeTools.initData(tailCountDwon);
				// The duration adds one extra second. For example, a TailCountDown of 60 runs
				// 61000 ms with ticks every 1000 ms. Each tick advances timeTools and shows its
				// text.
				timer = new CountDownTimer((tailCountDwon + 1) * 1000, 1000) {

					@Override
					public void onTick(long millisUntilFinished) {
						timeTools.countdown();
						detailsTimeTxt.setText(timeTools.getTime());
					}

					@Override
					public void onFinish() {
						// When time runs out, the detail is reloaded so the new status, label and
						// countdown come from the server.
						timerLlayout.setVisibility(View.GONE);
						requestSettleData();
					}
				}.start();
			} else {
				timerLlayout.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			// Any failure while starting the countdown just hides the timer row.
			timerLlayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.details_copy:// 复制订单
				if (productCode != null) {
					// Copies the order code through Tools, calls Tools.paste, then confirms with a
					// toast. A null code shows an error toast instead.
					Tools.copy(productCode, TailProductdetailsActivity.this);
					Tools.paste(TailProductdetailsActivity.this);
					showToast("复制成功");
				} else {
					DialogManager.showCustomToast(TailProductdetailsActivity.this,
							"订单号为空!");
				}
				break;
			case R.id.onclick_confim:
				if (mBeans == null)
					return;
				if (mBeans.TailStatus == 1) {
					// The button is disabled so a second tap cannot send another pay request.
					// postOrderPay re-enables it on every response and on failure.
					onclickConfimTxt.setClickable(false);
					postOrderPay();
				}
				break;

			case R.id.rt_address:
				Intent intents = new Intent(TailProductdetailsActivity.this, AddressActivity.class);
				intents.putExtra("fromPage", "SettleAccountsActivity");
				// The address screen's choice comes back with result code 1000, not through this
				// request code.
				startActivityForResult(intents, 1);
				break;
			case R.id.rt_benefit:// 保险
				Bundle bundles = new Bundle();
				// The current card id is passed under the key "CouponId". The selection comes back
				// with result code 1881.
				bundles.putString("CouponId", cardid);
				startActivityForResult(CouponActivity.class, bundles, 1881);
				break;
			case R.id.rt_coupon:// 选择优惠券
				Intent intent = new Intent(this, TailChooseCouponActivity.class);
				intent.putExtra("CouponKeyId", CouponKeyId);// 客户已选择的优惠券ID
				// Passes the whole current detail bean. The chooser's answer is handled when it
				// returns result code 200.
				intent.putExtra("TailSettingAccountBean", TailProductdetailsActivity.this.mBeans);
				startActivityForResult(intent, 200);
				break;
			case R.id.settle_togglebuttion:
				// Turning the toggle off takes effect at once and reloads the detail with
				// useAmount "0". Turning it on first checks the payment password; the toggle is
				// only switched on after postPawMenory validates that password.
				if (settleTogglebuttion.getStauts()) {
					settleTogglebuttion.setToggleOff();
					settleTogglebuttion.setClickable(true);
					requestSettleData();
				} else {
					settleTogglebuttion.setClickable(false);
					requestPwdState();
				}
				break;
			case R.id.online_service_llayout:
				mRongyunConnectUtils.requestRongyunToken(mContext, true, true);
				break;
			default:
				break;
		}
	}

	// 查看支付密码
	private void requestPwdState() {
		// Fetches the wallet state from /User/MyCost. If no pay password is set (NoSet), it opens
		// the password setup flow. Otherwise it shows a password popup whose input goes to
		// postPawMenory. Every path, including a missing field that throws into the catch,
		// re-enables the toggle.
		Map<String, String> param = new ArrayMap<String, String>();
		String userId = JpApplication.getInstance().getUserId_2();
		param.put("UserId", userId == null ? "" : JpApplication.getInstance().getUserId_2());
		VolleryJsonObjectRequest.requestPost(TailProductdetailsActivity.this, "/User/MyCost", param, false, false, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {

			@Override
			public void onSuccess(JSONObject response, String code) {
				try {
					Gson gson = GsonFactory.createGson();
					MyWalletBean bean = gson.fromJson(response.toString(),
							MyWalletBean.class);
					if (bean.data.jsonData.NoSet) {
						requestJsonDataMyCost();
						settleTogglebuttion.setClickable(true);
						return;
					}
					popupPay.showPopup(settleaccountRlayout,
							TailProductdetailsActivity.this,
							"请输入支付密码", "", new DialogManager.DialogMessage() {

								@Override
								public void postdata(PopupWindow popupWindow,
													 View contentView, String edit) {
									// An empty password is rejected locally with a toast, and the
									// popup stays open.
									if (EditTxtUtils.isNull(edit)) {
										ToastUtils
												.showToast(mContext, "密码不能为空哦!");
										settleTogglebuttion.setClickable(true);
									} else {
										settleTogglebuttion.setClickable(true);
										postPawMenory(popupWindow, contentView,
												edit);
									}
								}

								@Override
								public void onCannel(View contentView) {
									// Cancelling hides the keyboard and re-enables the toggle; the
									// toggle stays off.
									InputMethodManager imm = (InputMethodManager) mContext
											.getSystemService(Context.INPUT_METHOD_SERVICE);
									imm.hideSoftInputFromWindow(
											settleaccountRlayout
													.getWindowToken(), 0);
									settleTogglebuttion.setClickable(true);
								}
							}, true);
				} catch (Exception e) {
					e.printStackTrace();
					settleTogglebuttion.setClickable(true);
				}
			}

			@Override
			public void onFail(VolleyError error) {
				settleTogglebuttion.setClickable(true);
				showToast(R.string.no_network);
				Log.d("ErrorResponse",
						"get请求失败" + error.toString());
			}
		});
	}

	/**
	 * Validates the typed pay password against /User/ValidatePass, sending its MD5 hash rather
	 * than the plain text. Nothing is sent when checkUserId() returns true.
	 */
	public void postPawMenory(final PopupWindow popupWindow,
							  final View contentView, String edit) {
		ArrayMap<String, String> param = new ArrayMap<>();
		if(JpApplication.instance.checkUserId()){
			return;
		}
		param.put("userid", JpApplication.instance.getUserId_2());
		param.put("payPass", MD5.md5(edit));
		param.put("v", "v2");
		VolleryJsonDataRequest.requestPost(TailProductdetailsActivity.this,
				"/User/ValidatePass", param, false, false, new VolleryJsonDataRequest.ResponseListener() {

					@Override
					public void onSuccess(JSONObject response, String code,
										  String data) {
						try {
							JSONObject dataobj = response.getJSONObject("data");
							String status = dataobj.getString("status");
							switch (status) {
								// Status "1" closes the popup, turns the toggle on and reloads the
								// detail, so the next request sends useAmount "1". Any other
								// status shows the server message and leaves the toggle off.
								case "1":
									InputMethodManager imm = (InputMethodManager) mContext
											.getSystemService(Context.INPUT_METHOD_SERVICE);
									imm.hideSoftInputFromWindow(
											contentView.getWindowToken(), 0);
									popupWindow.dismiss();
									settleTogglebuttion.setToggleOn();
									settleTogglebuttion.setClickable(true);
									requestSettleData();
									break;
								default:
									showToast(data);
									settleTogglebuttion.setToggleOff();
									settleTogglebuttion.setClickable(true);
									break;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFail(VolleyError error) {
					}
				});
	}

	/**
	 * Fetches /User/MyCost again to get the phone number for ChangePayPassWordActivity, which is
	 * opened with setPsw true. It returns silently when there is no data or no Mobile value.
	 */
	private void requestJsonDataMyCost() {
		Map<String, String> param = new HashMap<>();
		String userId = JpApplication.getInstance().getUserId_2();
		param.put("UserId", userId == null ? "" : JpApplication.getInstance().getUserId_2());
		VolleryJsonObjectRequest.requestPost(TailProductdetailsActivity.this, "/User/MyCost", param, false, false,
				new VolleryJsonObjectRequest.ResponseListenerJsonInface() {

					@Override
					public void onSuccess(JSONObject response, String code) {
						Log.d("SuccessResponse", "get请求成功" + response);
						try {
							Gson gson = GsonFactory.createGson();
							MyWalletBean mBean = gson.fromJson(response.toString(),
									MyWalletBean.class);
							if (mBean == null || mBean.data == null)
								return;
							if (mBean.data.jsonData.Mobile == null)
								return;

							Bundle bundle = new Bundle();
							bundle.putBoolean("setPsw", true);
							bundle.putString("userPhone",
									mBean.data.jsonData.Mobile);
							TailProductdetailsActivity.this.startActivity(
									ChangePayPassWordActivity.class, bundle);
						} catch (Exception e) {
							e.printStackTrace();
						}

					}

					@Override
					public void onFail(VolleyError error) {
						showToast(R.string.no_network);
						Log.d("ErrorResponse",
								"get请求失败" + error.toString());
					}
				});
	}

	// 马上支付
	public void postOrderPay() {
		// Sends the same order, coupon, card and balance-toggle state as the last detail request,
		// plus the login token, so the payment matches the prices on screen.
		ArrayMap<String, String> param = new ArrayMap<>();
		param.put("userid", JpApplication.instance.getUserId_2());
		param.put("orderCode", productCode);
		param.put("couponkeyid", CouponKeyId);
		param.put("cardid", cardid);
		param.put("useAmount", settleTogglebuttion.getStauts() ? "1" : "0");
		param.put("login_token", JpApplication.getInstance().getPersionTokey());
		VolleryJsonObjectRequest.requestPost(TailProductdetailsActivity.this, "/Order/SucessStarOrder", param, false,true,
				new VolleryJsonObjectRequest.ResponseListenerJsonInface() {

					@Override
					public void onSuccess(JSONObject response, String code) {
						// Codes "0", "1" and "2" are parsed off the main thread. Any other code
						// toasts state.error directly.
						switch (code) {
							case "0":// 失败
							case "1":// 成功
							case "2":// 未登录
								ThreadPoolUtil.runTaskInThread(new CommitOrderRunable(response,code));
								break;
							default:
								try {
									JSONObject state = response.getJSONObject("state");
									String error = state.getString("error");
									ToastUtils.showToast(TailProductdetailsActivity.this, error);
								} catch (JSONException e) {
									e.printStackTrace();
								}
								break;
						}
						// Re-enables the confirm button after every response, whatever the code.
						onclickConfimTxt.setClickable(true);
					}

					@Override
					public void onFail(VolleyError error) {
						onclickConfimTxt.setClickable(true);
					}
				});
	}

	private class CommitOrderRunable implements Runnable {
		private JSONObject response;
		private String returnCode;

		public CommitOrderRunable(JSONObject response, String returnCode) {
			this.response = response;
			this.returnCode = returnCode;
		}

		/**
		 * Maps the return code to a type: "1" to 0 (success), "0" to 1 (failure), "2" to 2
		 * (login). Other codes leave type at -1, which matches no case and does nothing.
		 */
		@Override
		public void run() {
			try {
				if (EditTxtUtils.isNull(response.toString())) {
					return;
				}
				Gson gson = GsonFactory.createGson();
				// 0: 成功, 1: 失败, 2: 未登录
				int type = -1;
				switch (returnCode) {
					case "1":// 成功
						type = 0;
						break;
					case "0":// 失败
						type = 1;
						break;
					case "2":// 未登录
						type = 2;
						break;
				}
				switch (type) {
					case 0:
						if (!response.has("data")) {
							return;
						}
						JSONObject mdataJsonObject = response.getJSONObject("data");
						if (mdataJsonObject == null
								|| EditTxtUtils.isNull(mdataJsonObject.toString())) {
							return;
						}
						// On success, the OrderForms object becomes an OrdercodeBean and is passed
						// on as message 6.
						JSONObject jsonObject = mdataJsonObject.getJSONObject("OrderForms");
						if (jsonObject != null && !EditTxtUtils.isNull(jsonObject.toString())) {
							OrdercodeBean mData = gson.fromJson(jsonObject.toString(), OrdercodeBean.class);
							if(mData != null) {
								Message msg = new Message();
								msg.what = 6;
								msg.obj = mData;
								mHandler.sendMessage(msg);
							}
						}
						break;
					case 1:
						if (!response.has("state")) {
							return;
						}
						JSONObject stateobj = response.getJSONObject("state");
						if (stateobj == null) {
							return;
						}
						if (!stateobj.has("error")) {
							return;
						}
						// On failure, state.error becomes message 7. The checks above return early
						// if state or error is missing.
						if (stateobj.getString("error") != null) {
							Message msg = new Message();
							msg.what = 7;
							msg.obj = stateobj.getString("error");
							mHandler.sendMessage(msg);
						}
						break;
					case 2:
						// On a login error, the application flag is set and the login screen opens
						// with request code 200.
						JpApplication.b_isreturnMainActivity = true;
						Intent intent = new Intent(TailProductdetailsActivity.this, WeiChatLoginActivity.class);
						startActivityForResult(intent, 200);
						break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private class MyHandler extends Handler {
		private WeakReference<TailProductdetailsActivity> mWeakReference;

		public MyHandler(TailProductdetailsActivity activity) {
			mWeakReference = new WeakReference<TailProductdetailsActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			// Messages are handled only while mWeakReference still returns the activity.
			TailProductdetailsActivity activity = mWeakReference.get();
			if (activity == null) {
				return;
			}
			switch (msg.what) {
				case 1:
					activity.mBeans = (TailSettingAccountBean) msg.obj;
					if(activity.mBeans != null) {
						// The count request goes out before the views are filled; its reply
						// arrives later as message 8.
						requestVoucherCount();
						activity.setAddressData(activity.mBeans);
						activity.setBuyList(activity.mBeans);
					}
					break;
				case 8:
					if (mBeans != null) {
						setteacoutsCouponTv.setText(TextUtils.isEmpty(mBeans.CouponDisStr) ? CouponCount : mBeans.CouponDisStr);
						setteacoutsDiscotTv.setText(TextUtils.isEmpty(mBeans.VoucherDisStr) ? VoucherCount : mBeans.VoucherDisStr);
					}
					break;
				case 6:
					OrdercodeBean mdata = (OrdercodeBean) msg.obj;
					if (mdata == null)
						return;
					// The order code is stored in JpApplication.PayOrder first. An orderstate of
					// "2" goes straight to PayResultActivity and closes this screen. Any other
					// state opens PayTypeActivity with the order code under request code 10.
					JpApplication.PayOrder = mdata.ordercode;
					if (TextUtils.equals("2", mdata.orderstate)) {
						if (!activity.isFinishing()) {
							activity.startActivity(new Intent(activity, PayResultActivity.class));
							activity.finish();
						} else {
							return;
						}
					} else {
						Bundle bundle = new Bundle();
						bundle.putString("orderCode", mdata.ordercode);
						activity.startActivityForResult(PayTypeActivity.class, bundle, 10);
					}
					break;
				case 7:
					String error = (String) msg.obj;
					if (error == null)
						return;
					DialogManager.showCustomToast(activity, error);
					break;
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is consumed before reloading, so one returned screen triggers exactly one
		// reload. onActivityResult runs before onResume, so the flag is already set here.
		if (isRefurbishAddress) {
			isRefurbishAddress = false;
			requestSettleData();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A child that returns no intent still causes a reload in onResume, even though none of
		// the result cases below can use it.
		if (data == null)
			isRefurbishAddress = true;
		// The branches are chosen by the child's result code, not by the request code used to
		// start it.
		switch (resultCode) {
			case 1000:// 重新设置地址
				if (data == null)
					return;
				AddressBean.AddressData deliveryAddress = data.getParcelableExtra("object");
				if (deliveryAddress == null) {
					return;
				}
				// The parcelable "object" address is saved to the order on the server, and a
				// successful save reloads the detail.
				postModifyOrder(deliveryAddress, productCode);
				break;
			case 200:// 设置优惠券Id
				CouponId = data.getStringExtra("CouponId");
				CouponKeyId = data.getStringExtra("CouponKeyId");
				requestSettleData();
				break;
			case 1881:
				if (data == null)
					return;
				String id = data.getStringExtra("id");
				if (TextUtils.isEmpty(id)) {
					cardid = "0";
				} else {
					// Keeps the text before the last comma. For example, "12,34," has its last
					// comma at index 5, so cardid becomes "12,34".
					int cardidindex2 = id.lastIndexOf(",");
					cardid = id.substring(0, cardidindex2);
				}
				requestSettleData();
				break;
			default:
				break;
		}
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public void postModifyOrder(AddressBean.AddressData data, String orderCode) {
		Map param = new HashMap<>();
		if(JpApplication.getInstance().checkUserId()){
			return;
		}
		// Sends the chosen address fields and the order code to /order/Modify with type "1". On
		// code "1" it reloads the detail; otherwise it toasts state.error.
		param.put("userid", JpApplication.getInstance().getUser_2().Userid);
		param.put("ProvinceId", data.ProvinceId + "");
		param.put("CityId", data.CityId + "");
		param.put("AreaId", data.AreaId + "");
		param.put("Province", data.Province);
		param.put("City", data.City);
		param.put("Area", data.Area);
		param.put("Address", data.Address);
		param.put("Receiver", data.FullName);
		param.put("MobilePhone", data.Mobile);
		param.put("OrderCode", orderCode);
		param.put("type", "1");
		VolleryJsonObjectRequest.requestPost(
				TailProductdetailsActivity.this, "/order/Modify", param,
				new VolleryJsonObjectRequest.ResponseListenerJsonInface() {

					@Override
					public void onSuccess(JSONObject response, String code) {
						if (code == null)
							return;
						try {
							switch (code) {
								case "1":
									requestSettleData();
									break;
								default:
									JSONObject stateObj = response
											.getJSONObject("state");
									if (stateObj != null) {
										String error = stateObj
												.getString("error");
										if (error != null) {
											showToast(error);
										}
									}
									break;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFail(VolleyError error) {
					}
				});
	}

	@Override
	public void onLeftClicked(View v) {
		super.onLeftClicked(v);
		// When the screen came from MainActivity, the title back button also reopens the main tab
		// screen.
		if (isgoMain) {
			startTabMain();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is consumed, and only when isgoMain is true. Every other key goes to
		// the default handling.
		if (isgoMain && keyCode == KeyEvent.KEYCODE_BACK) {
			startTabMain();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void startTabMain() {
		Intent intent = new Intent(this, MainActivity.class);
		// Opens MainActivity with a typeWebPage value of 3 and finishes this screen.
		intent.putExtra("typeWebPage", 3);
		startActivity(intent);
		this.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mHandler != null) {
			// Drops queued detail and order messages so none of them update views after destroy.
			// Cancelling the timer stops its onFinish from starting another detail request.
			mHandler.removeCallbacksAndMessages(null);
		}
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}
}
