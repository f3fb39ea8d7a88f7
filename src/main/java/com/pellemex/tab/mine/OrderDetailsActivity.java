/*
 * Shows the details of the one order whose code arrives in the launching intent, and runs the
 * actions the server allows on it. Each onResume posts /order/detail. The response is parsed into
 * an OrderDetailsBean on a pool thread and handed to mHandler, which on the main thread stores it
 * in info and calls setData. setData fills every section, rebuilds the product list, starts a
 * countdown and ends with setBottomBtn, whose buttons lead through onClick to the cancel, delete,
 * pay, confirm-receipt, review, invoice and address flows. Cancelling, changing the address or a
 * countdown reaching zero fetches the details again; confirming receipt or deleting finishes the
 * page with result 3000.
 */
package com.pellemex.tab.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.volley.VolleyError;
import com.pellemex.MainActivity;
import com.pellemex.R;
import com.pellemex.activitys.CollageMainActivity;
import com.pellemex.activitys.LogisticsInformationActivity;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.AddressBean;
import com.pellemex.bean.DetailsData;
import com.pellemex.bean.InvoicingDealBean;
import com.pellemex.bean.OrderDetailsBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.helper.OrderSaledCount;
import com.pellemex.tab.mall.ProductdetailsActivity;
import com.pellemex.tab.shoppcar.InvoicingActivity;
import com.pellemex.tab.shoppcar.InvoicingDetailActivity;
import com.pellemex.tab.shoppcar.PayTypeActivity;
import com.pellemex.tools.shared.ShareUtils;
import com.pellemex.tools.threadpool.ThreadPoolUtil;
import com.pellemex.tools.utils.CountDownUtils;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.RongyunConnectUtils;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.dialog.CustomDialog;
import com.pellemex.ui.dialog.PurchaseSuccessDialogHelp;
import com.pellemex.ui.listview.MyListView;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.ui.view.CircleImageView;
import com.pellemex.volley.http.VolleryJsonByRequest;
import com.pellemex.volley.http.VolleryJsonDataRequest;
import com.pellemex.volley.http.VolleryJsonObjectRequest;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One click listener (this) serves every button, and onClick picks the branch by view id. Most
 * branches read info, so they depend on at least one detail response having been applied.
 */
public class OrderDetailsActivity extends BaseAllTabAtivity implements View.OnClickListener {

	/**
	 * These are plain text fields filled by setData. orderTimeTxt carries the group-order
	 * countdown, while details_time carries the payment countdown.
	 */
	private AppCompatTextView details_status,
			details_copy, details_name, details_moblie, details_address,
			details_freight, details_actualpay, details_ordercode,
			details_posttime, details_completertime, details_delivertime,
			details_coupon, details_discount, txt_send, vip_detailsdiscount,
			txt_person_left, txt_send_left,rebate_details_discount,
			orderTimeTxt; //订单操作按钮

	private AppCompatTextView associator_Lose,//超级用户优惠价格
			details_paytime, //支付时间
			details_PromotionalDiscount,//促销优惠
			detailsRemainder;//订单余额
	private RelativeLayout rl_associator_lose;//超级会员优惠区域


	/**
	 * This is the delivery-time row. setData shows it only when DeliveryTime is non-empty.
	 */
	private LinearLayoutCompat orderwaipaydetils_send;
	private RelativeLayout orderviepaydetilsCashCoupon;

	//促销优惠卷
	private RelativeLayout orderviepaydetilsPDiscountRl;

	private LinearLayoutCompat llayout_saledicount;

	private RelativeLayout orderviepaydetils_coupon, orderwait_freight,detailsdDetailsRRl,logisticsInfo;
	private LinearLayoutCompat rl_address,onlineServiceLlayout;
	private AppCompatImageView arrowRight;
	private LinearLayoutCompat orderwaintydetils_lt, orderwaipaydetils_llpaytime;
	private AppCompatTextView details_time;
	private LinearLayoutCompat orderwaitpaydetials_data,orderwaitpaydetils_operation;
	private RelativeLayout details_messageBoardTilte;
	private AppCompatTextView details_messageBoard,logisticsMsg,logisticsTime;
	private AppCompatTextView paytype;
	private AppCompatTextView  orderwaitpaydetils_statu_left,
								orderwaitpaydetils_statu_middle,
								orderwaitpaydetils_statu_right;//订单操作按钮(取消支付和确认支付)
	private MyListView mListView;

	private LinearLayout productsearch_noNetWork;

	/**
	 * These rows appear only for OrderType "6". setData shows either aggregateGoldRlayout on its
	 * own or the two-stage deposit and balance rows, depending on DepositStatus.
	 */
	private RelativeLayout aggregateGoldRlayout, // 集结金订单
		depositPaymentRlayout, // 阶段1 橙色区域
		tailMoneyRlayout, // 尾款
		finalPaymentRlayout, // 尾款实付款
		rlayout_vip_detailsdiscount; //实际付款专属集结金订单
	private AppCompatTextView aggregateGoldTxt, // 集结金
		depositPaymentTxt, // 阶段1金额
		tailMoneyTxt, // 尾款
		step2Txt, // 尾款是否已结算
		finalPaymentTxt; // 实付款
	private LinearLayoutCompat step1Llayout, step2Llayout;

	private RelativeLayout purchaseLlayout;
	private RelativeLayout detailsStatusLlayout; //详细-状态
	private AppCompatTextView orderStatusTxt; //当前订单状态
	private AppCompatTextView goodTypeTxt; //拼团任务商品类型

	/**
	 * This invoice choice is passed to InvoicingActivity. It starts as type 1 with no id and is
	 * replaced by the model returned under result code 10 in onActivityResult.
	 */
	private int InvoiceType = 1;
	private String InvoiceId;

	private AppCompatTextView txt_invoice, btn_invoice;
	private RelativeLayout rt_invoice,rt_invoice_info;
	private AppCompatTextView txt_invoice_info;

	// 微信名区域
	private LinearLayoutCompat wxnameLlayout;
	private CircleImageView wxnameImg;
	private AppCompatTextView wxnameTxt;

	private AppCompatImageView groupHeardImg; //【团长】标志
	private RelativeLayout rlayout_member_benefits; //会员优惠区域
	private AppCompatTextView txt_member_benefits; //会员优惠金额

	/**
	 * This is used only by the online service row, which asks it for a token.
	 */
	private RongyunConnectUtils mRongyunConnectUtils;

	private CustomDialog.Builder ibuilder;

	/**
	 * Views and helpers are set up here, but no request is made. The first fetch comes from
	 * onResume, which always follows onCreate.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_orderwaitpaydetils);
		setTitle(R.string.mine_order_details);

		Intent intent = getIntent();
		if (intent != null) {
			// If ordercode is missing, orderCode stays null and requestOrderDetails returns at
			// once, leaving the page unfilled. isgoMain changes how back and the title-bar back
			// button behave.
			orderCode = intent.getStringExtra("ordercode");
			this.isgoMain = intent.getBooleanExtra("isgoMain", false);
		}
		mPurchaseSuccessDialogHelp = new PurchaseSuccessDialogHelp(this);
		mOrderSaledCount = new OrderSaledCount();

		this.initViews();

      // Called after initViews so the online service click never finds mRongyunConnectUtils null.
      this.initRongYun();
	}

	/**
	 *  initRongYun:(初始化融云服务). <br/>
	 */
	private void initRongYun() {
		// Created once per activity and reused for every tap on the online service row.
		mRongyunConnectUtils = new RongyunConnectUtils();
 	}

	@Override
	protected void initViews() {

		details_status = (AppCompatTextView) findViewById(R.id.details_status);
		txt_person_left = (AppCompatTextView) findViewById(R.id.txt_person_left);
		txt_send_left = (AppCompatTextView) findViewById(R.id.txt_send_left);
		orderwaitpaydetils_statu_left = (AppCompatTextView)findViewById(R.id.orderwaitpaydetils_statu_left);
		orderwaitpaydetils_statu_middle = (AppCompatTextView)findViewById(R.id.orderwaitpaydetils_statu_middle);
		orderwaitpaydetils_statu_right = (AppCompatTextView)findViewById(R.id.orderwaitpaydetils_statu_right);

		details_PromotionalDiscount = (AppCompatTextView)findViewById(R.id.details_PromotionalDiscount);//促销优惠
		associator_Lose = (AppCompatTextView)findViewById(R.id.associator_lose);//超级会员优惠
		rl_associator_lose = (RelativeLayout)findViewById(R.id.rl_associator_lose);//超级会员优惠区域
		detailsRemainder = (AppCompatTextView)findViewById(R.id.detailsRemainder);

		logisticsInfo = (RelativeLayout)findViewById(R.id.rl_logistics_info);

		vip_detailsdiscount = (AppCompatTextView) findViewById(R.id.vip_detailsdiscount);
		details_copy = (AppCompatTextView) findViewById(R.id.details_copy);
		details_name = (AppCompatTextView) findViewById(R.id.details_name);
		details_moblie = (AppCompatTextView) findViewById(R.id.details_moblie);
		details_address = (AppCompatTextView) findViewById(R.id.details_addresss);
		details_freight = (AppCompatTextView) findViewById(R.id.details_freight);
		details_actualpay = (AppCompatTextView) findViewById(R.id.details_actualpay);
		details_ordercode = (AppCompatTextView) findViewById(R.id.details_ordercode);
		details_posttime = (AppCompatTextView) findViewById(R.id.details_posttime);

		orderwaipaydetils_send = (LinearLayoutCompat) findViewById(R.id.orderwaipaydetils_send);
		orderviepaydetilsCashCoupon = (RelativeLayout) findViewById(R.id.orderviepaydetilsCashCoupon);
		orderviepaydetilsPDiscountRl = (RelativeLayout) findViewById(R.id.orderviepaydetilsPDiscountRl);
		llayout_saledicount = (LinearLayoutCompat) findViewById(R.id.llayout_saledicount);
		detailsdDetailsRRl = (RelativeLayout)findViewById(R.id.detailsdDetailsRRl);

		//底部按钮
		orderwaitpaydetils_operation = (LinearLayoutCompat)findViewById(R.id.orderwaitpaydetils_operation);

		productsearch_noNetWork = (LinearLayout) findViewById(R.id.productsearch_noNetWork);
		orderwaipaydetils_llpaytime = (LinearLayoutCompat) findViewById(R.id.orderwaipaydetils_llpaytime);
		details_paytime = (AppCompatTextView) findViewById(R.id.details_paytime);
		details_delivertime = (AppCompatTextView) findViewById(R.id.details_delivertime);
		details_completertime = (AppCompatTextView) findViewById(R.id.details_completertime);

		details_discount = (AppCompatTextView) findViewById(R.id.details_discount);
		details_coupon = (AppCompatTextView) findViewById(R.id.details_coupon);
		orderwait_freight = (RelativeLayout) findViewById(R.id.orderwait_freight);
		rl_address = (LinearLayoutCompat) findViewById(R.id.rl_address);
		txt_send = (AppCompatTextView) findViewById(R.id.txt_send);
		orderviepaydetils_coupon = (RelativeLayout) findViewById(R.id.orderviepaydetils_coupon);
		arrowRight = (AppCompatImageView)findViewById(R.id.iv);
		orderwaintydetils_lt = (LinearLayoutCompat) findViewById(R.id.orderwaintydetils_lt);
		details_time = (AppCompatTextView) findViewById(R.id.details_time);
		orderwaitpaydetials_data = (LinearLayoutCompat) findViewById(R.id.orderwaitpaydetials_data);
		details_messageBoardTilte = (RelativeLayout) findViewById(R.id.details_messageBoardTilte);
		details_messageBoard = (AppCompatTextView)findViewById(R.id.details_messageBoard);
		paytype = (AppCompatTextView)findViewById(R.id.paytype);

		logisticsMsg = (AppCompatTextView)findViewById(R.id.tv_LogisticsMsg);
		logisticsTime = (AppCompatTextView)findViewById(R.id.tv_LogisticsTime);

		mListView = (MyListView)findViewById(R.id.orderdetails_listviwe);

		aggregateGoldRlayout = (RelativeLayout) findViewById(R.id.rlayout_aggregate_gold);
		aggregateGoldTxt = (AppCompatTextView) findViewById(R.id.txt_aggregate_gold);
		step1Llayout = (LinearLayoutCompat) findViewById(R.id.llayout_step1);
		depositPaymentRlayout = (RelativeLayout) findViewById(R.id.rlayout_deposit_payment);
		depositPaymentTxt = (AppCompatTextView) findViewById(R.id.txt_deposit_payment);
		step2Llayout = (LinearLayoutCompat) findViewById(R.id.llayout_step2);
		tailMoneyRlayout = (RelativeLayout) findViewById(R.id.rlayout_tail_money);
		tailMoneyTxt = (AppCompatTextView) findViewById(R.id.txt_tail_money);
		finalPaymentTxt = (AppCompatTextView) findViewById(R.id.txt_final_payment);
		finalPaymentRlayout = (RelativeLayout) findViewById(R.id.rlayout_final_payment);
		rlayout_vip_detailsdiscount = (RelativeLayout) findViewById(R.id.rlayout_vip_detailsdiscount);
		step2Txt = (AppCompatTextView) findViewById(R.id.txt_step2);

		purchaseLlayout = (RelativeLayout) findViewById(R.id.llayout_purchase);
		detailsStatusLlayout = (RelativeLayout) findViewById(R.id.llayout_details_status);
		orderStatusTxt = (AppCompatTextView) findViewById(R.id.txt_order_status);
		orderTimeTxt = (AppCompatTextView) findViewById(R.id
			.txt_order_time);
		goodTypeTxt = (AppCompatTextView) findViewById(R.id.txt_good_type);

		txt_invoice = (AppCompatTextView) findViewById(R.id.txt_invoice);
		btn_invoice = (AppCompatTextView) findViewById(R.id.btn_invoice);
		rt_invoice_info = (RelativeLayout)findViewById(R.id.rt_invoice_info);
		txt_invoice_info = (AppCompatTextView) findViewById(R.id.txt_invoice_info);

		onlineServiceLlayout = (LinearLayoutCompat)findViewById(R.id.online_service_llayout);

		wxnameLlayout = (LinearLayoutCompat) findViewById(R.id.llayout_wxname);
		wxnameImg = (CircleImageView) findViewById(R.id.img_wxname);
		wxnameTxt = (AppCompatTextView) findViewById(R.id.txt_wxname);

		groupHeardImg = (AppCompatImageView) findViewById(R.id.img_group_heard);

		rt_invoice = (RelativeLayout)findViewById(R.id.rt_invoice);

		rlayout_member_benefits = (RelativeLayout) findViewById(R.id.rlayout_member_benefits);
		txt_member_benefits = (AppCompatTextView) findViewById(R.id.txt_member_benefits);

		// The adapter keeps this list reference, so setData refills the same list in place and
		// then calls notifyDataSetChanged instead of building a new adapter.
		mbeanData = new ArrayList<>();
		aListdapter = new OrderDetailsListViewAdapter(this, mbeanData);
		mListView.setAdapter(aListdapter);

		setOnClick();
	}

	/**
	 * Static click targets are bound once here. setBottomBtn binds some of the same views again
	 * after each fetch, which only resets the same listener.
	 */
	public void setOnClick() {
		txt_person_left.setOnClickListener(this);
		txt_send_left.setOnClickListener(this);
		orderwaitpaydetils_statu_left.setOnClickListener(this);
		orderwaitpaydetils_statu_middle.setOnClickListener(this);
		orderwaitpaydetils_statu_right.setOnClickListener(this);
		details_copy.setOnClickListener(this);
		productsearch_noNetWork.setOnClickListener(this);
		logisticsInfo.setOnClickListener(this);
		onlineServiceLlayout.setOnClickListener(this);
		rt_invoice.setOnClickListener(this);
		orderviepaydetilsPDiscountRl.setOnClickListener(this);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes mbeanData directly. Rows without a product code do nothing when
				// tapped.
				String productCode = mbeanData.get(position).ProductCode;
				if (!TextUtils.isEmpty(productCode)) {
					Intent intent = new Intent(OrderDetailsActivity.this,
						ProductdetailsActivity.class);
					intent.putExtra("id", productCode);

					// info is already set here, because rows are only added to mbeanData inside
					// setData. Group orders (type "2") also pass the group id so the product page
					// opens in its group-purchase mode.
					if ("2".equals(info.OrderType)) {
						intent.putExtra("type", "Purchase");
						intent.putExtra("GroupId", info
							.GroupId);
					}

					startActivity(intent);
				}
			}
		});
	}

	/**
	 * orderCode is the key for the detail request, the cancel call, the logistics page and the
	 * invoice request. isgoMain makes leaving this page reopen MainActivity.
	 */
	private String orderCode;
	private boolean isgoMain;

	private PurchaseSuccessDialogHelp mPurchaseSuccessDialogHelp;
	// 阶梯优惠控制
	private OrderSaledCount mOrderSaledCount;

	/**
	 * info holds the latest parsed detail response. It is null until the first success and is
	 * replaced on every refetch; the click handlers and setBottomBtn read it directly.
	 */
	private OrderDetailsBean info;
	/**
	 * This is the flattened product rows of all split orders, after rows flagged IsShow "1" have
	 * been dropped.
	 */
	private List<DetailsData> mbeanData;
	private OrderDetailsListViewAdapter aListdapter;

	/**
	 * These are copied from info in setData and are the only inputs of requestLogisticData.
	 */
	private String transferWay;
	private String transferCode;

	// 数据请求后的回调
	Handler mHandler = new Handler() {
		// The Handler is created during construction on the main thread, so this runs on the main
		// thread and may touch views. what 1 carries a parsed OrderDetailsBean; what 3 carries the
		// raw logistics JSON.
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:

				info = (OrderDetailsBean) msg.obj;
				// A null bean is ignored, so the page keeps whatever it showed before.
				if (info != null) {
					productsearch_noNetWork.setVisibility(View.GONE);
					orderwaitpaydetials_data.setVisibility(View.VISIBLE);

					setData();
				}
				break;
			case 3:
				// Case 3 reads the nested data object. A missing key throws JSONException, which
				// is only logged, so the logistics row keeps its previous text.
				JSONObject data = (JSONObject) msg.obj;
				try {

					JSONObject jsonData = data.getJSONObject("data");
					String logisticsTimeM = jsonData.getString("LogisticsTime");
					logisticsMsg.setText(jsonData.getString("LogisticsMsg"));
					// An empty LogisticsTime falls back to the order's DeliveryTime. For example,
					// "" becomes the delivery time taken from info.
					logisticsTime.setText(TextUtils.isEmpty(logisticsTimeM) ? info.DeliveryTime : logisticsTimeM);
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			}
		}

	};

	private void requestOrderDetails() {
		// Returns without a request when either JpApplication check returns true or no order code
		// came in the intent. In that case neither the data view nor the no-network view is
		// changed.
		if (JpApplication.getInstance().checkUserId() || JpApplication.getInstance().CheckUserName()|| orderCode == null) {
			return;
		}

		Map<String, String> params = new HashMap<String, String>();
		// The body carries user, shop, rating and order identifiers plus a fixed v of "201".
		params.put("userId", JpApplication.getInstance().getUserId_2());
		params.put("shopid", JpApplication.getInstance().getShopId());
		params.put("userRatintId", JpApplication.getInstance().getUserRatingId());
		params.put("ordercode", orderCode);
		params.put("v", "201");
		VolleryJsonObjectRequest.requestPost(this, "/order/detail", params,
				new VolleryJsonObjectRequest.ResponseListenerJsonInface() {

					@Override
					public void onSuccess(final JSONObject response,
							final String returnCode) {
						// Parsing with Gson happens off the main thread. The result reaches the
						// views only through mHandler.
						ThreadPoolUtil.runTaskInThread(new Runnable() {

							@Override
							public void run() {
								try {
									if (response == null || response.toString() == null){
										return;
									}
									// getJSONObject throws JSONException when state or data is
									// absent. The outer catch logs it, so a malformed response
									// leaves the page unchanged.
									JSONObject stateObj = response
											.getJSONObject("state");
									JSONObject jsData = response
											.getJSONObject("data");
									if (stateObj == null || jsData == null
											|| EditTxtUtils.isNull(stateObj
													.toString())
											|| EditTxtUtils.isNull(jsData
													.toString())) {
										return;
									}
									// The return code is read from the body's state object, not
									// from the callback's returnCode argument. Only "1" is parsed;
									// any other code is dropped without a message.
									String error = stateObj
											.getString("returnCode");
									if (error == null) {
										return;
									}
									switch (error) {
									case "1":
										OrderDetailsBean obj = GsonFactory
												.createGson().fromJson(
														jsData.toString(),
														OrderDetailsBean.class);
										if (obj != null) {
											Message msg = new Message();
											msg.obj = obj;
											msg.what = 1;
											mHandler.sendMessage(msg);
										}
										break;
									default:
										break;
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						});
					}

					@Override
					public void onFail(VolleyError volleyError) {
						// On a network failure the data area is swapped for the no-network view.
						// Tapping that view calls requestOrderDetails again.
						showToast(R.string.no_network);
						productsearch_noNetWork.setVisibility(View.VISIBLE);
						orderwaitpaydetials_data.setVisibility(View.GONE);
					}

				});
	}

	/**
	 *
	 * requestLogisticData:(请求物流信息). <br/>
	 */
	private void requestLogisticData(){
		// No request is sent without a tracking code. transferCode stays null until setData has
		// run at least once.
		if(TextUtils.isEmpty(transferCode)) {
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("transferWay", transferWay);
		params.put("transferCode", transferCode);

		VolleryJsonByRequest.requestPost(this, "order/NewLogistics", params, false, false, new VolleryJsonByRequest.ResponseListenerJsonInface() {
			@Override
			public void onSuccess(final JSONObject response, final String returnCode, String error) {
				Log.d("response", response.toString());
				// Only return code "1" is forwarded. The thread does no parsing; it just posts
				// what 3 so mHandler updates the views on the main thread.
				switch (returnCode) {
					case "1":
						new Thread(){
							@Override
							public void run() {
								try {
									switch (returnCode) {
										case "1":
                                            Message message = new android.os.Message();
											message.what = 3;
											message.obj = response;
											mHandler.sendMessage(message);
											break;
										default:
											break;
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}.start();

						break;
				}
			}

			@Override
			public void onFail(VolleyError volleyError) {

			}
		});
	}

	/**
	 * Runs on the main thread from mHandler after each successful fetch. Each section reads info
	 * on its own, so sections can be changed independently; the method always ends in
	 * setBottomBtn.
	 */
	private void setData() {
		if (info == null) {
			return;
		}

		// A non-empty SendMsg replaces the address block with that message. It is grey when Status
		// is -1 and orange otherwise.
		if (TextUtils.isEmpty(info.SendMsg)) {
			rl_address.setVisibility(View.VISIBLE);
		} else {
			rl_address.setVisibility(View.GONE);
			txt_send.setVisibility(View.VISIBLE);
			txt_send.setText(info.SendMsg);
			txt_send.setTextColor(info.Status == -1 ? getResources().getColor(R.color._999999) : getResources().getColor(R.color._EB5902));
		}

		// 物流信息
		if(TextUtils.isEmpty(info.TransferCode)){
			// The logistics row is shown only when there is a tracking code. At first it shows the
			// message and time included in the detail response.
			logisticsInfo.setVisibility(View.GONE);
		}else{
			logisticsMsg.setText(info.LogisticsMsg);
			logisticsTime.setText(info.LogisticsTime);
			logisticsInfo.setVisibility(View.VISIBLE);
		}
		// Saved for requestLogisticData, even when the code is empty.
		transferCode = info.TransferCode;
		transferWay = info.TransferWay;
		
		// 完成时间
		if (info.CompleteTime != null) {
			// A null CompleteTime leaves the row as the layout or the previous fetch set it, while
			// an empty string hides it. The delivery-time and pay-time blocks below follow the
			// same rule.
			if (TextUtils.isEmpty(info.CompleteTime)) {
				orderwaintydetils_lt.setVisibility(View.GONE);
			} else {
				orderwaintydetils_lt.setVisibility(View.VISIBLE);
				details_completertime.setText(" "+info.CompleteTime);
			}
		}

		// 发货时间
		if (info.DeliveryTime != null) {
			if (TextUtils.isEmpty(info.DeliveryTime)) {
				orderwaipaydetils_send.setVisibility(View.GONE);
			} else {
				orderwaipaydetils_send.setVisibility(View.VISIBLE);
				details_delivertime.setText(info.DeliveryTime);
			}
		}

		// 支付时间
		if (info.PayTime != null) {
			if (TextUtils.isEmpty(info.PayTime)) {
				orderwaipaydetils_llpaytime.setVisibility(View.GONE);
			} else {
				details_paytime.setText(" " + info.PayTime);
				orderwaipaydetils_llpaytime.setVisibility(View.VISIBLE);
			}
		}

		// 下单时间
		if (TextUtils.isEmpty(info.PostTime)) {
			// Unlike the rows above, a null PostTime also hides the row, because TextUtils.isEmpty
			// treats null as empty.
			details_posttime.setVisibility(View.GONE);
		}else{
			details_posttime.setVisibility(View.VISIBLE);
			details_posttime.setText(" " + info.PostTime);
		}

		// 倒计时
		if ("2".equals(info.OrderType) && info.GroupCountDown > 1) {
			// The group countdown wins over the payment countdown. For example, OrderType "2" with
			// GroupCountDown 300 and Status 0 with CountDown 900 counts down 300. A value of 1 or
			// less counts as no countdown, and both timer texts are hidden.
			startTime(info.GroupCountDown);
		} else if (info.Status == 0 && info.CountDown > 1) {
			startTime(info.CountDown);
		} else {
			details_time.setVisibility(View.GONE);
			orderTimeTxt.setVisibility(View.GONE);
		}

		if (info.PaymentType != null) {
			paytype.setText(info.PaymentType);// 支付模式
		}
		if (info.ordercode != null) {
			details_ordercode.setText("" + info.ordercode);
		}


		if (TextUtils.isEmpty(info.CustomRemark)) {
			details_messageBoard.setVisibility(View.GONE);
			details_messageBoardTilte.setVisibility(View.GONE);
		}else{
			details_messageBoard.setText(info.CustomRemark);
			details_messageBoard.setVisibility(View.VISIBLE);
			details_messageBoardTilte.setVisibility(View.VISIBLE);
		}

		vip_detailsdiscount.setText(String.valueOf(info.Price) == null ? ""
				: Tools.save2Number(String.valueOf(info.Price)));

		try {
			// 实际付款
			String actualpay = info.SFK + "";
			// SFK is shown as the amount actually paid. For OrderType "6" with a paid deposit,
			// this text is replaced later with TailPayPrice.
			actualpay = Tools.save2Number(actualpay == null ? "" : actualpay);
			details_actualpay.setText("¥" + actualpay);
		} catch (Exception e) {
		}

		// A zero amount hides its deduction row. Non-zero amounts are shown with a "-¥" prefix
		// after formatting by Tools.save2Number. The coupon and balance blocks below follow the
		// same rule.
		if (info.VoucherPrice == 0) {
			orderviepaydetilsCashCoupon.setVisibility(View.GONE);
		} else {
			try {
				String coupon = Tools.save2Number(info.VoucherPrice + "");
				details_discount.setText("-¥" + (coupon == null ? "" : coupon));
				orderviepaydetilsCashCoupon.setVisibility(View.VISIBLE);
			} catch (Exception e) {
			}
		}

		if (info.CouponPrice == 0) {
			orderviepaydetils_coupon.setVisibility(View.GONE);
		} else {
			try {
				String couponPrice = Tools.save2Number(info.CouponPrice + "");
				details_coupon.setText("-¥"
						+ (couponPrice == null ? "" : couponPrice));
				orderviepaydetils_coupon.setVisibility(View.VISIBLE);
			} catch (Exception e) {
			}
		}

		// 余额抵扣
		if(info.AmountPrice == 0){
			// Shown when AmountPrice, the balance deducted from the order, is non-zero.
			detailsdDetailsRRl.setVisibility(View.GONE);
		} else {
			detailsdDetailsRRl.setVisibility(View.VISIBLE);
			try {
				String RemainderPrice = Tools.save2Number(info.AmountPrice + "");
				detailsRemainder.setText("-¥"+(RemainderPrice));
			}catch (Exception e){}
		}

		try {
			// The promotion rows are hidden when discountprice is zero or the order is a deposit
			// order (type "6"). Any exception while formatting or building the breakdown also
			// hides both rows.
			if (info.discountprice ==  0 || "6".equals(info.OrderType)) {
				orderviepaydetilsPDiscountRl.setVisibility(View.GONE);
				llayout_saledicount.setVisibility(View.GONE);
			} else {
				String promotion = Tools.save2Number(info.discountprice);
				details_PromotionalDiscount.setText("-¥" + promotion);
				// Here dealSalediCountUi is passed false for its second argument. The promotion
				// row's click handler calls setSaledUp first and then passes true.
				orderviepaydetilsPDiscountRl.setVisibility(View.VISIBLE);

				//优惠详情： 设置优惠状态为关闭
				mOrderSaledCount.dealSalediCountUi(OrderDetailsActivity.this,
					false,
					info.Promotions,
					false,
					llayout_saledicount,
					details_PromotionalDiscount);


			}
		} catch (Exception e) {

			orderviepaydetilsPDiscountRl.setVisibility(View.GONE);
			llayout_saledicount.setVisibility(View.GONE);
		}

		//超级会员优惠
		if (info.SuperPriceSUM == 0) {
			// The super-member saving gets a row only when SuperPriceSUM is non-zero.
			rl_associator_lose.setVisibility(View.GONE);
		} else {
			String abate = Tools.save2Number(info.SuperPriceSUM+ "");
			associator_Lose.setText("-¥" + abate);
			rl_associator_lose.setVisibility(View.VISIBLE);
		}

		// 运费
		try {
			// The freight row is always made visible here, and a zero or negative price reads
			// "+¥0.00". The deposit-order branch further down may hide it again.
			if (info.transferprice <= 0) {
				orderwait_freight.setVisibility(View.VISIBLE);
				details_freight.setText("+¥0.00");
			} else {
				orderwait_freight.setVisibility(View.VISIBLE);
				String freightTxt = Tools.save2Number(info.transferprice + "");
				details_freight.setText("+¥"
						+ (freightTxt == null ? "" : freightTxt));
			}
		} catch (Exception e) {
		}

		if (info.Address != null) {
			details_address.setText(info.Address);
		}
		if (info.MobilePhone != null) {
			details_moblie.setText(info.MobilePhone);
		}

		// 微信昵称、头像
		if (TextUtils.isEmpty(info.WxNickName)) {
			// Without a WeChat nickname the whole block is hidden. With a nickname but no avatar
			// URL, only the name is shown.
			wxnameLlayout.setVisibility(View.GONE);
		} else {
			if (!TextUtils.isEmpty(info.WxHeadImg)) {
				wxnameImg.setVisibility(View.VISIBLE);

				new GlideImageUtils(mContext).loadUrlImage(info.WxHeadImg, wxnameImg);
			} else {
				wxnameImg.setVisibility(View.GONE);
			}
			wxnameTxt.setText(info.WxNickName);
			wxnameLlayout.setVisibility(View.VISIBLE);
		}

		// 【团长】标志
		if (info.IsHeadGroup == 1) {
			// IsHeadGroup 1 shows the group-leader badge. Any other value hides it.
			groupHeardImg.setVisibility(View.VISIBLE);
		} else {
			groupHeardImg.setVisibility(View.GONE);
		}

		// 收货人
		if (info.UserName != null) {
			// The shown name is taken from Receiver; UserName only decides whether this line runs.
			details_name.setText(info.Receiver);
		}
		// 状态
		if (info.StatusName != null) {
			details_status.setText("状态: " + info.StatusName);
		}

		// 会员优惠
		if(TextUtils.isEmpty(info.GoldDiscountSum) || "0".equals(info.GoldDiscountSum)){
			// GoldDiscountSum is a string, so only empty or exactly "0" hides the row. For
			// example, "0.00" is shown as "-¥0.00".
			rlayout_member_benefits.setVisibility(View.GONE);
		} else {
			rlayout_member_benefits.setVisibility(View.VISIBLE);
			txt_member_benefits.setText("-¥" + info.GoldDiscountSum);
		}

		// 数据列表
		if (info.OrderDetails != null) {
			if (mbeanData != null) {
				// The list is cleared and rebuilt on every fetch, so rows from an earlier response
				// never remain.
				mbeanData.clear();

				for (OrderDetailsBean.SpitOrders spitOrders : info.SpitOrders) {
					List<DetailsData> details = spitOrders.Orders;
					// 去掉 IsShow 为 "1" 的商品
					Iterator<DetailsData> iterator = details.iterator();
					// Rows flagged IsShow "1" are removed from info's own lists. The parsed bean
					// is changed in place.
					while (iterator.hasNext()) {
						if ("1".equals(iterator.next().IsShow)) {
							iterator.remove();
						}
					}
					// For a group flagged IsShowStore 1, the store header fields go on its first
					// remaining row and the totals on its last. For example, 3 rows left puts the
					// header on index 0 and the totals on index 2, while a single row gets both.
					if (spitOrders.IsShowStore == 1 && !details.isEmpty()) {
						details.get(0).OrderName = spitOrders.OrderName;
						details.get(0).StoreName = spitOrders.StoreName;
						details.get(spitOrders.Orders.size() - 1).TotalPrice = spitOrders
								.TotalPrice;
						details.get(spitOrders.Orders.size() - 1).TotalDiscount = spitOrders.TotalDiscount;
					}
					// Groups are added to one flat list in server order, which the adapter then
					// shows in that order.
					mbeanData.addAll(details);
				}

				if (null != aListdapter) {
					// The order code is set before notifyDataSetChanged so the redraw already has
					// it.
					aListdapter.setOrderCode(info.ordercode);
					aListdapter.notifyDataSetChanged();
				}
			}
		}

		// 发票
		if(info.IsShowInvoice){
			// When invoicing is allowed, status 0 shows only the "apply" label. Status 1 labels
			// the button "modify" and any other status "view", while InvoiceType 1 reads personal
			// and any other value reads company.
			rt_invoice.setVisibility(View.VISIBLE);
			rt_invoice_info.setVisibility(View.VISIBLE);

			if(info.InvoiceStatus==0) {
				btn_invoice.setVisibility(View.GONE);
				rt_invoice_info.setVisibility(View.GONE);
				txt_invoice.setText("申请开票");
			}else {
				btn_invoice.setVisibility(View.VISIBLE);
				rt_invoice_info.setVisibility(View.VISIBLE);

				//修改发票按钮文字
				btn_invoice.setText(info.InvoiceStatus == 1 ? "修改发票" : "查看发票");

				txt_invoice.setText(info.InvoiceType==1 ? "个人" :"企业");
				txt_invoice_info.setText(info.InvoiceTitle);
			}
		}else {
			rt_invoice.setVisibility(View.GONE);
			rt_invoice_info.setVisibility(View.GONE);
		}

		if ("6".equals(info.OrderType)){
			if ("0".equals(info.DepositStatus)) {
				// A type "6" order with DepositStatus "0" shows only the deposit amount,
				// StarAmount, and hides freight and the final payment rows.
				step1Llayout.setVisibility(View.GONE);
				depositPaymentRlayout.setVisibility(View.GONE);
				step2Llayout.setVisibility(View.GONE);
				tailMoneyRlayout.setVisibility(View.GONE);
				aggregateGoldRlayout.setVisibility(View.VISIBLE);
				orderwait_freight.setVisibility(View.GONE);
				finalPaymentRlayout.setVisibility(View.GONE);
				rlayout_vip_detailsdiscount.setVisibility(View.GONE);

				aggregateGoldTxt.setText("¥" + Tools.save2Number(info.StarAmount));
			} else {
				// Once the deposit has been paid, both stages are shown. TailStatus 1 marks stage
				// 2 as done, and any other value marks it as not done.
				step1Llayout.setVisibility(View.VISIBLE);
				depositPaymentRlayout.setVisibility(View.VISIBLE);
				step2Llayout.setVisibility(View.VISIBLE);
				tailMoneyRlayout.setVisibility(View.VISIBLE);
				aggregateGoldRlayout.setVisibility(View.GONE);
				orderwait_freight.setVisibility(View.VISIBLE);
				finalPaymentRlayout.setVisibility(View.VISIBLE);
				rlayout_vip_detailsdiscount.setVisibility(View.VISIBLE);

				if (info.TailStatus == 1) {
					step2Txt.setText("阶段2：已完成");
				} else {
					step2Txt.setText("阶段2：未完成");
				}
				String depositMessage = "(" + info.StarAmount + "元抵" + info.StarDisAmount + "元) ¥" + info.StarAmount;
				// The text after the closing bracket is coloured orange. For example, StarAmount
				// "100" and StarDisAmount "150" give "(100元抵150元) ¥100", and the span runs from
				// index 11 to 16, covering " ¥100".
				SpannableStringBuilder builder = new SpannableStringBuilder(depositMessage);
				ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#eb5902"));
				builder.setSpan(redSpan, depositMessage.indexOf(")") + 1, depositMessage.length(),
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				depositPaymentTxt.setText(builder);

				tailMoneyTxt.setText("¥" + Tools.save2Number(info.TailPrice));
				finalPaymentTxt.setText("尾款实付款");

				try {
					// For staged orders the paid-amount text set earlier from SFK is replaced with
					// TailPayPrice.
					String actualpay = info.TailPayPrice + "";
					actualpay = Tools.save2Number(actualpay == null ? "" : actualpay);
					details_actualpay.setText("¥" + actualpay);
				} catch (Exception e) {
				}
			}
		} else {
			rlayout_vip_detailsdiscount.setVisibility(View.VISIBLE);
			step1Llayout.setVisibility(View.GONE);
			depositPaymentRlayout.setVisibility(View.GONE);
			step2Llayout.setVisibility(View.GONE);
			tailMoneyRlayout.setVisibility(View.GONE);
			aggregateGoldRlayout.setVisibility(View.GONE);
			finalPaymentRlayout.setVisibility(View.VISIBLE);

			// Non-deposit orders hide every deposit row and label the final payment row with
			// PayStatusName.
			finalPaymentTxt.setText(info.PayStatusName);
		}

		// 拼团信息
		if ("2".equals(info.OrderType)) { //拼团
			// Group orders swap the plain status line for the group panel. The badge background
			// follows GroupStatus: 1 is done, 0 is in progress, and any other value uses the
			// failed or cancelled style.
			purchaseLlayout.setVisibility(View.VISIBLE);
			detailsStatusLlayout.setVisibility(View.GONE);

			orderStatusTxt.setText("当前订单状态：" + info.StatusName);
			goodTypeTxt.setText(info.GroupStr);
			if (info.GroupStatus == 1) { //已完成
				goodTypeTxt.setBackground(mContext.getResources().getDrawable(R
					.drawable.btn_success_selector));
			} else if (info.GroupStatus == 0) { //拼团中
				goodTypeTxt.setBackground(mContext.getResources().getDrawable(R
					.drawable.btn_inprogress_selector));
			} else { //拼团异常 拼团已取消 拼团失败
				goodTypeTxt.setBackground(mContext.getResources().getDrawable(R
					.drawable.btn_timeover_selector));
			}
		} else {
			purchaseLlayout.setVisibility(View.GONE);
			detailsStatusLlayout.setVisibility(View.VISIBLE);
		}

		setBottomBtn();
	}

	/**
	 * 底部操作按钮
	 */
	private void setBottomBtn() {

		// Every button is hidden first so none is left over from the previous response. The bar
		// comes back only if at least one flag below is 1.
		orderwaitpaydetils_operation.setVisibility(View.GONE);
		txt_person_left.setVisibility(View.GONE);
		txt_send_left.setVisibility(View.GONE);
		orderwaitpaydetils_statu_left.setVisibility(View.GONE);
		orderwaitpaydetils_statu_middle.setVisibility(View.GONE);
		orderwaitpaydetils_statu_right.setVisibility(View.GONE);

		//查看拼团详情按钮
        if (info.IsShowGroupDetail == 1) {
        	orderwaitpaydetils_operation.setVisibility(View.VISIBLE);
            txt_person_left.setText("拼团详情");
            txt_person_left.setVisibility(View.VISIBLE);
		}
		//微信分享按钮
		if (info.ShowSendBtn == 1) {
			orderwaitpaydetils_operation.setVisibility(View.VISIBLE);
			txt_send_left.setVisibility(View.VISIBLE);
		}
		// 左边按钮 取消按钮
		if (info.IsShowCancle == 1) {
			// Cancel is the only action on the left button. It confirms through a dialog in
			// onClick before posting.
			orderwaitpaydetils_operation.setVisibility(View.VISIBLE);
			orderwaitpaydetils_statu_left.setText("取消订单");
			orderwaitpaydetils_statu_left.setOnClickListener(this);
			orderwaitpaydetils_statu_left.setVisibility(View.VISIBLE);
		}
		// 中间按钮 删除订单
		if (info.IsShowDel == 1) {
			orderwaitpaydetils_operation.setVisibility(View.VISIBLE);
			orderwaitpaydetils_statu_middle.setText("删除订单");
            orderwaitpaydetils_statu_middle.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_303030_white));
            orderwaitpaydetils_statu_middle.setTextColor(getResources().getColor(R.color.color_303030));
			orderwaitpaydetils_statu_middle.setVisibility(View.VISIBLE);
			orderwaitpaydetils_statu_middle.setOnClickListener(this);

		}

		/* 右边按钮 */
		// 是否显示(【邀请参团】按钮
		if (info.IsShowJoinGroup == 1) {
			// The right button is shared by four flags, and each later check overwrites the text.
			// For example, IsShowPay and IsShowConfirm both at 1 end as "确认收货". What a tap does is
			// decided by info.Status in onClick, not by this text.
			orderwaitpaydetils_operation.setVisibility(View.VISIBLE);
            orderwaitpaydetils_statu_right.setText("邀请参团");;
			orderwaitpaydetils_statu_right.setVisibility(View.VISIBLE);
		}
		// 是否显示 (立即付款)
		if (info.IsShowPay == 1) {
			orderwaitpaydetils_operation.setVisibility(View.VISIBLE);
			orderwaitpaydetils_statu_right.setText("立即付款");
			orderwaitpaydetils_statu_right.setOnClickListener(this);
			orderwaitpaydetils_statu_right.setVisibility(View.VISIBLE);
		}
		// 是否显示 (确认收货)
		if (info.IsShowConfirm == 1) {
			orderwaitpaydetils_operation.setVisibility(View.VISIBLE);
			orderwaitpaydetils_statu_right.setText("确认收货");
			orderwaitpaydetils_statu_right.setOnClickListener(this);
			orderwaitpaydetils_statu_right.setVisibility(View.VISIBLE);
		}
		// 是否显示 (评价)
		if (info.IsShowCommon == 1) {
			orderwaitpaydetils_operation.setVisibility(View.VISIBLE);
			orderwaitpaydetils_statu_right.setText("评价");
			orderwaitpaydetils_statu_right.setOnClickListener(this);
			orderwaitpaydetils_statu_right.setVisibility(View.VISIBLE);
		}

		//地址切换
		if (JpApplication.getInstance().getUserId_2().equals(info.OrderUserId)
			&& (info.Status == 0 || info.Status == 1)) {
			// Only the order's owner may change the address, and only while Status is 0 or 1.
			// AddressActivity is started with request code 1, and the chosen address comes back
			// under result code 1000 in onActivityResult.
			arrowRight.setVisibility(View.VISIBLE);
			rl_address.setOnClickListener(v -> {
				Intent intent = new Intent(this, AddressActivity.class);
				intent.putExtra("fromPage", "OrderGoodsFragment");
				startActivityForResult(intent, 1);
			});
			} else {
			// Clearing the listener keeps the address block from staying tappable after a refetch
			// that no longer allows changes.
			arrowRight.setVisibility(View.GONE);
			rl_address.setOnClickListener(null);
			}
	}

	/**
	 * At most one CountDownTimer is kept. Each new start cancels the previous one, and onDestroy
	 * cancels the last.
	 */
	private CountDownTimer timer;
	private CountDownUtils timeTools;

	/**
	 * 倒计时
	 */
	public void startTime(int time) {
		// time is in seconds because it is multiplied by 1000 below. Values below 1 cancel any
		// running timer and hide both countdown texts.
		try {
			if (time >= 1) {
				if (timer != null) {
					timer.cancel();
					timer = null;
				}

				if (details_time.getVisibility() != View.VISIBLE) {
					details_time.setVisibility(View.VISIBLE);
				}
				// orderTimeTxt is used only for group orders, while details_time is made visible
				// in every case.
				if (orderTimeTxt.getVisibility() != View.VISIBLE
					&& "2".equals(info.OrderType)) {
					orderTimeTxt.setVisibility(View.VISIBLE);
				}



				// A fresh CountDownUtils is built for each start so ticks never continue an older
				// count.
				timeTools = new CountDownUtils();
				timeTools.resetData();
				timeTools.initData(time);

				// The extra second lets the last tick still show the final value. For example,
				// time 120 gives a 121000 ms timer that ticks every 1000 ms, and each tick calls
				// countdown once.
				timer = new CountDownTimer((time + 1) * 1000, 1000) {
					@Override
					public void onTick(long millisUntilFinished) {
						timeTools.countdown();
						if ("2".equals(info.OrderType)) {
							orderTimeTxt.setText("剩余"
								+ timeTools.getTime() + "结束");
						} else {
							details_time
								.setText("支付时间仅剩:" + timeTools.getTime());
						}
					}

					@Override
					public void onFinish() {
						// When the count reaches zero, both texts are hidden and the details are
						// fetched again. The server's new state decides whether setData starts
						// another countdown.
						details_time.setVisibility(View.GONE);
						orderTimeTxt.setVisibility(View.GONE);

						//重新请求订单详情
						requestOrderDetails();
					}
				}.start();
			} else {
				if (timer != null) {
					timer.cancel();
					timer = null;
				}
				details_time.setVisibility(View.GONE);
				orderTimeTxt.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			// Any exception while starting the count just hides both timer texts.
			details_time.setVisibility(View.GONE);
			orderTimeTxt.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txt_person_left:
			// The group detail page opens only for group orders, keyed by the order code.
			if("2".equals(info.OrderType)) { //拼团详情
				Intent intent = new Intent(mContext, CollageMainActivity.class);
				//订单code,头像,分享要用
				intent.putExtra("OrderCode", info.ordercode);
				mContext.startActivity(intent);
			}
			break;
		case R.id.txt_send_left:
			// Shares to WeChat with the title, image, text and URL supplied by the detail
			// response.
			ShareUtils shareUtils = new ShareUtils();
			shareUtils.onClickShared(this,info.ShareTitle, info.ShareImg, info.ShareContent, info.ShareUrl, SHARE_MEDIA.WEIXIN);
			break;
			// 取消订单
		case R.id.orderwaitpaydetils_statu_left:
			// The cancel action needs confirmation. The positive button posts with orderCode from
			// the intent rather than from info.
			ibuilder = new CustomDialog.Builder(this);
			ibuilder.setTitle("提示");
			ibuilder.setMessage(R.string.cannelOrder);
			ibuilder.setNegativeButton(R.string.cancel,
					new android.content.DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			ibuilder.setPositiveButton(R.string.confirm,
					new android.content.DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							postCancelOrder(orderCode);

						}
					});
			ibuilder.create(false, false).show();

			break;
		case R.id.orderwaitpaydetils_statu_middle:
			// Delete also needs confirmation. It is skipped when info has no order code.
			CustomDialog.Builder builder = new CustomDialog.Builder(this);
			builder.setTitle(R.string.prompt);
			builder.setMessage(R.string.isdelInfo);
			builder.setNegativeButton(R.string.cancel,
					new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			builder.setPositiveButton(R.string.confirm,
					new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();

							if (info.ordercode != null) {
								delOrderCode(info.ordercode);
							}

						}
					});
			builder.create(true,true).show();
			break;
		case R.id.orderwaitpaydetils_statu_right:

			// The right button's action follows info.Status. Status 0 pays, 1 opens the
			// group-success dialog, 4 confirms receipt and 5 opens reviews; any other status does
			// nothing.
			switch (info.Status) {
			case 0:
				if (info.ordercode != null) {
					Intent intent1 = new Intent(OrderDetailsActivity.this,
							PayTypeActivity.class);
					// The order is also stored in the static JpApplication.PayOrder before
					// PayTypeActivity opens.
					JpApplication.PayOrder = info.ordercode;
					intent1.putExtra("orderCode", info.ordercode);

					// A type "6" order whose deposit is unpaid opens payment in Reservation mode,
					// and a group order in Purchase mode. Other orders pass no pageType.
					if ("6".equals(info.OrderType) && "0".equals(info.DepositStatus)) {
						intent1.putExtra("pageType", "Reservation");
					} else if ("2".equals(info.OrderType)) {
						intent1.putExtra("pageType", "Purchase");
					}

					startActivity(intent1);
				}
				break;
			// Status 1 shows the group-success dialog for this order instead of opening another
			// page.
			case 1:
				//拼团拼单成功
				mPurchaseSuccessDialogHelp.beginShow(info.ordercode);
				break;
			case 4:
				if (info != null && info.ordercode != null) {
					CustomDialog.Builder builder5 = new CustomDialog.Builder(this);
					builder5.setTitle(R.string.prompt);
					builder5.setMessage("确认收货？");
					builder5.setNegativeButton(R.string.cancel, (dialog, which) -> {
						dialog.dismiss();
					});
					// Receipt is confirmed only from the dialog's positive button. On success,
					// postConfirmGoods finishes this page.
					builder5.setPositiveButton(R.string.confirm, (dialog, which) -> {
						postConfirmGoods(info.ordercode);
						dialog.dismiss();
					});
					builder5.setNegativeButton(R.string.cancel, (dialog, which) -> {
						dialog.dismiss();
					});
					builder5.create(false,false).show();
				}

				break;
			case 5:
				//评价
				Intent intent = new Intent(this, EvaluateListActivity.class);
				// The review list is opened for this order.
				intent.putExtra("orderCode", info.ordercode);
				startActivity(intent);
				break;
			}
			break;
		// 重新请求
		case R.id.productsearch_noNetWork:
			// This is the no-network view, so a tap retries the detail request.
			requestOrderDetails();
			break;
		case R.id.rl_logistics_info:
			//显示物流信息
			Intent intent = new Intent(OrderDetailsActivity.this, LogisticsInformationActivity.class);
			// The logistics page gets the order code from the intent, not the tracking code.
			intent.putExtra("ordercode", orderCode);
			startActivity(intent);
			break;
		case R.id.details_copy:
			// An empty or missing order code shows a toast and copies nothing.
			if (info == null || EditTxtUtils.isNull(info.ordercode)) {
				DialogManager.showCustomToast(this, "订单号为空!");
				return;
			}
			Tools.copy(info.ordercode, this);
			Tools.paste(this);
			showToast("复制成功");
			break;
		case R.id.online_service_llayout:
			// The two true flags are passed to requestRongyunToken unchanged.
			mRongyunConnectUtils.requestRongyunToken(mContext, true, true);
			break;
		case R.id.rt_invoice: // 申请开票
			// Nothing happens before the first detail response has arrived.
			if(info==null) return;

			// When the invoice period has run out, the detail page opens with only the time-out
			// flag, whatever the invoice status.
			if(info.InvoiceTimeOut){
				Intent InvoicingDetailintent = new Intent(OrderDetailsActivity.this, InvoicingDetailActivity.class);
				InvoicingDetailintent.putExtra("InvoiceTimeOut", info.InvoiceTimeOut);
				startActivity(InvoicingDetailintent);
			}else {
				// With no invoice yet, the request form opens with request code 10 and the current
				// InvoiceId and InvoiceType. Its result updates both fields in onActivityResult.
				if (info.InvoiceStatus==0) {
					Intent invoicingIntent = new Intent(OrderDetailsActivity.this, InvoicingActivity.class);
					invoicingIntent.putExtra("orderCodes", orderCode);
					invoicingIntent.putExtra("invoicing_id", InvoiceId);
					invoicingIntent.putExtra("invoicing_type", InvoiceType);
					invoicingIntent.putExtra("invoicing_remark", info.InvoiceRemark);
					startActivityForResult(invoicingIntent, 10);
				} else {
					// An existing invoice with a CURL starting with "http" opens that URL through
					// ACTION_VIEW. Otherwise the invoice detail page is opened.
					if (!TextUtils.isEmpty(info.CURL) && info.CURL.startsWith("http")) {
						Intent intentCurl = new Intent(Intent.ACTION_VIEW, Uri.parse(info.CURL));
						startActivity(intentCurl);
					} else {
						Intent InvoicingDetailintent = new Intent(OrderDetailsActivity.this, InvoicingDetailActivity.class);
						InvoicingDetailintent.putExtra("type", info.InvoiceStatus);
						InvoicingDetailintent.putExtra("orderCode", info.ordercode);
						InvoicingDetailintent.putExtra("InvoiceId", info.InvoiceId);
						InvoicingDetailintent.putExtra("InvoiceTimeOut", info.InvoiceTimeOut);
						startActivity(InvoicingDetailintent);
					}
				}
			}
			break;
		case R.id.orderviepaydetilsPDiscountRl:

			// The promotion row toggles its breakdown. setSaledUp changes the helper's state, then
			// the UI is redrawn with true.
			mOrderSaledCount.setSaledUp();

			//优惠详情：响应点击事件后，修改 优惠详情状态为当前状态
			mOrderSaledCount.dealSalediCountUi(OrderDetailsActivity.this,
				true,
				info.Promotions,
				false,
				llayout_saledicount,
				details_PromotionalDiscount);
			break;
		}
	}

	public void postConfirmGoods(String mOrderCodes) {
		Map<String, String> params = new HashMap<String, String>();
		// Returns without a request when the user-id check returns true or no order code is given.
		if (JpApplication.getInstance().checkUserId() || EditTxtUtils.isNull(mOrderCodes)) {
			return;
		}
		params.put("userid", JpApplication.getInstance().getUser_2().Userid);
		params.put("ordercode", mOrderCodes);
		VolleryJsonObjectRequest.requestPost(this, "/order/ConfirmReceive",
				params, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {

					@Override
					public void onSuccess(JSONObject response, String returnCode) {
						if (returnCode == null) {
							return;
						}
						try {
							switch (returnCode) {
							// On success, result 3000 is set and the page finishes, so the caller
							// learns the order changed.
							case "1":
								showToast("确认收货成功");
								setResult(3000);
								OrderDetailsActivity.this.finish();
								break;
							default:
								// On any other code, the server's state.error text is shown. A
								// missing key throws and is only logged.
								JSONObject state = response
										.getJSONObject("state");
								if (state != null) {
									String error = state.getString("error");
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
					public void onFail(VolleyError volleyError) {
					}

				});
	}

	public void postCancelOrder(final String orderCode) {
		Map<String, String> params = new HashMap<String, String>();
		// Only the user-id check guards this call. The code passed in comes from the intent's
		// orderCode.
		if (JpApplication.getInstance().checkUserId()) {
			return;
		}
		params.put("userid", JpApplication.getInstance().getUserId_2());
		params.put("ordercode", orderCode);
		VolleryJsonObjectRequest.requestPost(this, "/order/Cancel", params,
				new VolleryJsonObjectRequest.ResponseListenerJsonInface() {

					@Override
					public void onSuccess(JSONObject response,
							String returnCode) {
						// The DialogManager dialog is dismissed before the response is checked.
						DialogManager.DissMiss();
						try {
							JSONObject state = response.getJSONObject("state");
							if (state == null || EditTxtUtils.isNull(state.toString())) {
								return;
							}
							// Both the success and the failure path need state to carry an error
							// key. Without it, the response is dropped and no toast is shown.
							if (!state.has("error") || state.getString("error") == null) {
								return;
							}
							switch (returnCode) {
							case "1":
								showToast("取消订单成功");
								OrderDetailsActivity.this.setResult(3000);
								// After a successful cancel, result 3000 is set and the details
								// are fetched again, so the page stays open and shows the new
								// status.
								requestOrderDetails();
								break;
							default:
								try {
									showToast(state.getString("error"));
								} catch (Exception e) {
									e.printStackTrace();
								}

								break;
							}

						} catch (JSONException e) {
						}catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFail(VolleyError volleyError) {

					}

				});
	}
	
	/**
	 * 删除订单
	 * */
	private void delOrderCode(String orderCodes){
		ArrayMap<String, String> params = new ArrayMap<>();
		// orderCodes is only checked for null. The request sends info.ordercode.
		if (JpApplication.getInstance().checkUserId()|| orderCodes == null || info.ordercode == null) {
			return;
		}
		params.put("userid", JpApplication.getInstance().getUserId_2());
		params.put("ordercode", info.ordercode);
		VolleryJsonDataRequest.requestPost(this, "/Order/Del", params , false, false,
				new VolleryJsonDataRequest.ResponseListener() {
					@Override
					public void onSuccess(JSONObject reponse, String returnCode, String error) {
						// A successful delete finishes the page with result 3000. Any other code
						// shows the error text supplied by VolleryJsonDataRequest.
						switch (returnCode) {
							case "1":
								showToast("删除订单成功");
								OrderDetailsActivity.this.setResult(3000);
								OrderDetailsActivity.this.finish();
								break;
							default:
								showToast(error);
								break;
						}
					}

					@Override
					public void onFail(VolleyError volleyError) {

					}

				});
	}

	/**
	 * 地址修改
	 *
	 */
	public void postModifyOrder(AddressBean.AddressData model, String ordercode) {
		// Posts the picked address onto this order with type "1". Receiver is taken from FullName
		// and MobilePhone from Mobile.
		Map<String, String> params = new HashMap<String, String>();
		if (JpApplication.getInstance().checkUserId()) {
			return;
		}
		params.put("userid", JpApplication.getInstance().getUser_2().Userid);
		params.put("ProvinceId", model.ProvinceId + "");
		params.put("CityId", model.CityId + "");
		params.put("AreaId", model.AreaId + "");
		params.put("Province", model.Province);
		params.put("City", model.City);
		params.put("Area", model.Area);
		params.put("Address", model.Address);
		params.put("Receiver", model.FullName);
		params.put("MobilePhone", model.Mobile);
		params.put("OrderCode", ordercode);
		params.put("type", "1");
		VolleryJsonObjectRequest.requestPost(this, "/order/Modify", params,
				new VolleryJsonObjectRequest.ResponseListenerJsonInface() {

					@Override
					public void onSuccess(JSONObject response, String returnCode) {
						if (returnCode == null) {
							return;
						}
						try {
							switch (returnCode) {
								case "1":
									showToast("修改成功!");
									// On success the details are fetched again so the address
									// block shows the new data.
									requestOrderDetails();
									break;
								default:
									JSONObject state = response
											.getJSONObject("state");
									if (state != null) {
										String error = state.getString("error");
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
					public void onFail(VolleyError volleyError) {

					}

				});
	}

	/**
	 * The switch uses resultCode, not requestCode. Case 10 has no break, so after reading the
	 * invoice model it goes on into case 1000, which posts an address change only if data also
	 * carries an "object" extra.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
			case 10: // 发票页面返回
				// InvoiceType and InvoiceId change only when the returned bundle holds an
				// InvoicingModel. They are used on the next tap of the invoice row.
				Bundle bundle = data.getExtras();
				if (bundle != null) {
					InvoicingDealBean.InvoicingModel invoicingModel = (InvoicingDealBean.InvoicingModel) bundle.getSerializable("InvoicingModel");
					if (invoicingModel != null) {
						InvoiceType = invoicingModel.InvoiceType;
						InvoiceId = invoicingModel.InvoiceId;
					}
				}
			case 1000://其他页面返回
				if (data == null) {
					return;
				}
				// The chosen address is sent only when it came back and info already has an order
				// code.
				AddressBean.AddressData addressData = data.getParcelableExtra("object");
				if (info.ordercode != null && addressData != null) {
					postModifyOrder(addressData, info.ordercode);
				}
				break;
			// Result code 1 fetches the details again.
			case 1:
				requestOrderDetails();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Removing pending messages stops queued what 1 and what 3 updates from touching views
		// after destruction.
		if(null != mHandler) {
			mHandler.removeCallbacksAndMessages(null);
			mHandler = null;
		}

		// Cancelling the timer stops onFinish from sending a detail request after the page is
		// gone.
		if(null != timer) {
			timer.cancel();
			timer = null;
		}

	}

	/**
	 *
	 * onLeftClicked:(点击左上角按钮方法). <br/>
	 */
	@Override
	public void onLeftClicked(View v) {
		super.onLeftClicked(v);
		// The normal back step runs first. When the page was opened with isgoMain, MainActivity is
		// opened as well.
		if (isgoMain) {
			startTabMain();
		}
	}

	/**
	 * 执行返回键功能，若启动程序途中无本页面，则需要重新启动MainActivity，并进行逻辑判断
	 * */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With isgoMain, the back key is consumed and MainActivity is opened instead. Every other
		// key, and every key without isgoMain, goes to the default handling.
		if (isgoMain) {
			if (KeyEvent.KEYCODE_BACK == keyCode) {
				startTabMain();
				return true;
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	public void startTabMain() {
		Intent intent = new Intent(OrderDetailsActivity.this,
				MainActivity.class);
		// typeWebPage 3 is passed to MainActivity unchanged, and this page then finishes.
		intent.putExtra("typeWebPage", 3);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The details are fetched on every resume, including the first start and returns from the
		// pay, review and invoice pages, so changes made there show up.
		requestOrderDetails();
	}
}
