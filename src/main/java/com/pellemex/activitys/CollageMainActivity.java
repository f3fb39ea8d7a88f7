/*
 * Shows one group-buy order: onCreate binds the views, sets up two grids and sends two POST
 * requests at the same time, one for the order detail and one for the share data. A successful
 * detail response is parsed into mBean and the member list. The views are then filled, styled by
 * group status, and a countdown may start. Only after that does the promoted-groups request go
 * out, because it needs the GroupId from the detail. When the countdown finishes it requests the
 * detail again. The share fields feed the share popup, and onDestroy cancels the timer and both
 * parse subscriptions.
 */
package com.pellemex.activitys;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.adapter.CollageAdAdapter;
import com.pellemex.adapter.CollageMainAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.PurchaseAdBean;
import com.pellemex.bean.PurchaseDetailBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tab.mall.ProductdetailsActivity;
import com.pellemex.tools.shared.ShareUtils;
import com.pellemex.tools.utils.CountDownUtils;
import com.pellemex.tools.utils.GridDecoration;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.ui.pwindow.PurchasePw;
import com.pellemex.volley.http.VolleryJsonObjectRequest;
import com.pellemex.widgets.ItemListDialogFragment;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Also receives onCollageClick from CollageMainAdapter, which opens the member list dialog.
 */
public class CollageMainActivity extends BaseAllTabAtivity implements CollageMainAdapter.CollageCallback {
	private static final int PURCHASE_IN = 0;// 拼团进行中
	private static final int PURCHASE_SUCCESS = 1;// 拼团成功

	AppCompatImageView goodHeadImg;
	RecyclerView personHeadList;
	RecyclerView personInfoList;
	AppCompatTextView goodTypeTxt;
	AppCompatTextView purchaseSuccessTxt;
	AppCompatTextView goPurchaseInfoTxt;
	AppCompatTextView moreGoodNotifyTxt;
	AppCompatTextView goodTitleTxt;
	AppCompatTextView goodInfoTxt;
	AppCompatTextView goodPriceTxt;
	AppCompatTextView goodVPriceTxt;
	AppCompatTextView moreTxt;
	AppCompatTextView rulesTxt;
	AppCompatTextView txtTxt;
	AppCompatTextView countDownTxt;
	LinearLayoutCompat countDownLlayout;
	AppCompatTextView moreGoodBtn;
	// 拼团队列
	private List<PurchaseDetailBean.DataBean.GroupUser> mGroupUserList;
	// 拼团适配器
	private CollageMainAdapter mCollageMainAdapter;
	// 拼团详情数据
	private PurchaseDetailBean mBean;

	private List<PurchaseAdBean.PromoteGroup> mPromoteGroupList;
	private CollageAdAdapter mCollageAdAdapter;

	private PurchasePw mPurchasePw;
	/**
	 * Read from the "OrderCode" intent extra and sent with both the detail request and the share
	 * request.
	 */
	private String OrderCode;
	/**
	 * SendUrl, SendTitle, SendContent and SendImg stay null until the share request succeeds, and
	 * the share actions use whatever value they hold at that time.
	 */
	private String SendUrl;
	private String SendTitle;
	private String SendContent;
	private String SendImg;
	/**
	 * Only one CountDownTimer is kept; starting a new countdown cancels the one held here.
	 */
	private CountDownTimer timer;
	private CountDownUtils timeTools;
	private Subscription mParseSubscription;
	private ItemListDialogFragment mItemListDialogFragment;
	private Subscription mAdParseSubscription;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_collage);
		// Binding must come before initViews and initData, which use the view fields.
		ButterKnife.bind(this);
		initViews();
		initData();
	}

	@Override
	protected void initViews() {
		super.initViews();
		setTitle("小镇拼团");
		// 设置右按钮.
		mTopView.mRightView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.share, 0);
	}

	private void initData() {
		// If the extra is missing, OrderCode stays null and is sent as a null parameter.
		if (getIntent() != null) {
			OrderCode = getIntent().getStringExtra("OrderCode");
		}
		// 拼团成员
		mGroupUserList = new ArrayList<>();
		mCollageMainAdapter = new CollageMainAdapter(mContext, mGroupUserList,
				this);
		// Five columns of member heads; nested scrolling is off so the grid scrolls with its
		// parent.
		GridLayoutManager layoutManager = new GridLayoutManager(mContext, 5,
				LinearLayoutManager.VERTICAL, false);
		layoutManager.setSmoothScrollbarEnabled(true);
		layoutManager.setAutoMeasureEnabled(true);
		personHeadList.setLayoutManager(layoutManager);
		personHeadList.setHasFixedSize(true);
		personHeadList.setNestedScrollingEnabled(false);
		personHeadList.setAdapter(mCollageMainAdapter);

		// 正在拼团活动
		mPromoteGroupList = new ArrayList<>();
		mCollageAdAdapter = new CollageAdAdapter(mContext, mPromoteGroupList);
		GridLayoutManager layoutManager1 = new GridLayoutManager(mContext, 2,
				LinearLayoutManager.VERTICAL, false);
		layoutManager1.setSmoothScrollbarEnabled(true);
		layoutManager1.setAutoMeasureEnabled(true);
		personInfoList.setLayoutManager(layoutManager1);
		personInfoList.setHasFixedSize(true);
		personInfoList.setNestedScrollingEnabled(false);
		personInfoList.setAdapter(mCollageAdAdapter);
		// Even positions get offsets at indexes 2 and 3, and odd positions at 0 and 3. For
		// example, position 4 gives {false, false, true, true} and position 5 gives {true, false,
		// false, true}.
		personInfoList.addItemDecoration(new GridDecoration(mContext, 7,
				getResources().getColor(R.color.white)) {
			@Override
			public boolean[] getItemSidesIsHaveOffsets(int itemPosition) {
				boolean[] offset = {false, false, false, false};
				if (itemPosition % 2 == 0) {
					offset[2] = true;
					offset[3] = true;
				} else if (itemPosition % 2 == 1) {
					offset[0] = true;
					offset[3] = true;
				}
				return offset;
			}
		});

		// The promoted-groups request is not sent here; parseJson sends it once GroupId is known.
		requestData();
		requestShareData();
	}

	private void requestData() {
		Map<String, String> params = new ArrayMap<>();
		params.put("UserId", JpApplication.getInstance().getUserId_2());
		params.put("OrderCode", OrderCode);
		VolleryJsonObjectRequest.requestPost(mContext, "GroupActivity/GetMyGroupActivityDetails",
				params, false, true, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
					@Override
					public void onSuccess(JSONObject jo, String result_State) {
						// The state "1" means success; any other state shows the "error" message
						// from the response's "state" object, if it has one.
						switch (result_State) {
							case "1":
								if (jo != null) {
									parseJson(jo);
								}
								break;
							default:
								try {
									JSONObject state = jo.getJSONObject("state");
									if (state.has("error")) {
										String msg = (String) state.get("error");
										if (msg != null) {
											DialogManager.showCustomToast(mActivity, msg);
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
						DialogManager.showCustomToast(mActivity, R.string.no_network);
					}
				});
	}

	/**
	 * 解析数据
	 *
	 * @param object
	 */
	private void parseJson(final JSONObject object) {
		// Gson parsing and the refill of the member list run on the main thread, where the
		// adapter reads the list. Views and the adapter are touched only in onCompleted, after
		// the list holds the new members. onError is empty, so a parse failure leaves the screen as it was.
		mParseSubscription =
				Observable.create((Observable.OnSubscribe<Object>) subscriber -> {
					// mBean is replaced before the list is refilled, so onCompleted reads the same
					// response that filled mGroupUserList.
					mBean = GsonFactory.createGson().fromJson(object.toString(), PurchaseDetailBean.class);
					mGroupUserList.clear();
					mGroupUserList.addAll(mBean.data.GroupUserList);
					// Only onCompleted is signalled and no onNext, so all view updates are in the
					// onCompleted callback.
					subscriber.onCompleted();
				})
						.subscribeOn(AndroidSchedulers.mainThread())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new Observer<Object>() {

							@Override
							public void onCompleted() {
								GlideImageUtils glideImageUtils = new GlideImageUtils(mContext);
								glideImageUtils.loadUrlImage(mBean.data.Group.ProductImg, goodHeadImg);
								goodTypeTxt.setText(mBean.data.Group.GroupStr);
								purchaseSuccessTxt.setText(mBean.data.Group.GroupStr1);
								goPurchaseInfoTxt.setText(mBean.data.Group.GroupStr2);
								moreGoodBtn.setText(mBean.data.Group.SendStr);
								// The status picks the badge style, which views are shown and
								// whether the countdown starts.
								dealPutchase(mBean.data.Group.Status);
								// 商品标题
								goodTitleTxt.setText(mBean.data.Group.Name);
								// 商品说明
								goodInfoTxt.setText(mBean.data.Group.Description);
								// 商品拼团价格
								goodPriceTxt.setText("¥" + mBean.data.Group.Price);
								// 商品虚拟价格
								goodVPriceTxt.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
								goodVPriceTxt.setText("¥" + mBean.data.Group.OldPrice);

								rulesTxt.setText(mBean.data.GroupTips);
								mCollageMainAdapter.notifyDataSetChanged();
								// Chained here because requestAdData needs
								// mBean.data.Group.GroupId, which is only set after this parse.
								requestAdData();
							}

							@Override
							public void onError(Throwable e) {
							}

							@Override
							public void onNext(Object stringobjectMap) {
							}
						});
	}

	/**
	 * 获取推广拼团数据.
	 */
	private void requestAdData() {
		// Without a parsed detail and its Group there is no GroupId, so no request is sent.
		if (mBean != null &&
				mBean.data != null &&
				mBean.data.Group != null) {
			Map<String, String> params = new ArrayMap<>();
			params.put("GroupId", mBean.data.Group.GroupId);
			VolleryJsonObjectRequest.requestPost(mContext, "GroupActivity/GetPromoteGroupList",
					params, false, true, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
						@Override
						public void onSuccess(JSONObject jo, String result_State) {
							switch (result_State) {
								case "1":
									if (jo != null) {
										parseAdJson(jo);
									}
									break;
								default:
									try {
										JSONObject state = jo.getJSONObject("state");
										if (state.has("error")) {
											String msg = (String) state.get("error");
											if (msg != null) {
												DialogManager.showCustomToast(mActivity, msg);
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
							DialogManager.showCustomToast(mActivity, R.string.no_network);
						}
					});
		}
	}

	/**
	 * 解析数据
	 *
	 * @param object
	 */
	private void parseAdJson(final JSONObject object) {
		mAdParseSubscription =
				Observable.create((Observable.OnSubscribe<Object>) subscriber -> {
					PurchaseAdBean bean = GsonFactory.createGson().fromJson(object.toString(), PurchaseAdBean.class);
					mPromoteGroupList.clear();
					mPromoteGroupList.addAll(bean.data.PromoteGroupList);
					// The bean is passed through onNext so the observer can read the title and
					// footer; onCompleted is never signalled.
					subscriber.onNext(bean);
				})
						.subscribeOn(AndroidSchedulers.mainThread())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new Observer<Object>() {
							@Override
							public void onCompleted() {
							}

							@Override
							public void onError(Throwable e) {
							}

							@Override
							public void onNext(Object o) {
								PurchaseAdBean bean = (PurchaseAdBean) o;
								// The list is created in initData and never set to null, so the
								// size decides: an empty result hides the title, the footer and
								// the grid.
								if (mPromoteGroupList != null &&
										mPromoteGroupList.size() > 0) {
									moreTxt.setVisibility(View.VISIBLE);
									txtTxt.setVisibility(View.VISIBLE);
									personInfoList.setVisibility(View.VISIBLE);
									moreTxt.setText(bean.data.PromoteGroupTitle);
									txtTxt.setText(bean.data.PromoteGroupFoot);
								} else {
									personInfoList.setVisibility(View.GONE);
									moreTxt.setVisibility(View.GONE);
									txtTxt.setVisibility(View.GONE);
								}
								mCollageAdAdapter.notifyDataSetChanged();
							}
						});
	}

	/**
	 * A status of 1 (success) hides the countdown and the notice, and 0 (in progress) starts the
	 * countdown. Any other value is treated as expired, with its own badge and a grey info text.
	 */
	private void dealPutchase(int type) {
		if (type == PURCHASE_SUCCESS) {
			countDownLlayout.setVisibility(View.GONE);
			moreGoodNotifyTxt.setVisibility(View.GONE);
			goodTypeTxt.setBackground(mContext.getResources().getDrawable(R.drawable.btn_success_selector));
			goPurchaseInfoTxt.setTextColor(mContext.getResources().getColor(R.color._269DC4));
			goPurchaseInfoTxt.setVisibility(View.VISIBLE);
		} else if (type == PURCHASE_IN) {
			// Whether the countdown row is shown is decided inside startReservationCountDown, not
			// here.
			startReservationCountDown();
			goPurchaseInfoTxt.setVisibility(View.GONE);
			goodTypeTxt.setBackground(mContext.getResources().getDrawable(R.drawable.btn_inprogress_selector));
			moreGoodNotifyTxt.setVisibility(View.VISIBLE);

		} else {
			moreGoodNotifyTxt.setVisibility(View.GONE);
			countDownLlayout.setVisibility(View.GONE);
			goodTypeTxt.setBackground(mContext.getResources().getDrawable(R.drawable.btn_timeover_selector));
			goPurchaseInfoTxt.setTextColor(mContext.getResources().getColor(R.color.color_666666));
			goPurchaseInfoTxt.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 开始预定倒计时
	 */
	private void startReservationCountDown() {
		try {
			// GroupDown is the number of seconds left. With 59, surTimeSeconds becomes 60,
			// CountDownUtils is set up with 60, and the timer runs for (60 + 1) * 1000 = 61000 ms,
			// ticking every 1000 ms.
			long surTimeSeconds = mBean.data.Group.GroupDown;
			// Zero or negative seconds left means no countdown, so the row is hidden and shows
			// zeros.
			if (surTimeSeconds < 1) {
				countDownLlayout.setVisibility(View.GONE);
				countDownTxt.setText("00:00:00");
			} else {
				countDownLlayout.setVisibility(View.VISIBLE);
				surTimeSeconds = surTimeSeconds + 1L;
				// 取消倒计时
				if (null != timer) {
					timer.cancel();
					timer = null;
				}
				timeTools = new CountDownUtils();
				timeTools.resetData();
				timeTools.initData(surTimeSeconds);
				timer = new CountDownTimer((surTimeSeconds + 1L) * 1000L, 1000L) {
					@Override
					public void onTick(long millisUntilFinished) {
						countdown();
					}

					@Override
					public void onFinish() {
						// Reloads the detail when the countdown ends, so the status and layout
						// reflect the group's new state.
						requestData();
					}
				};
				timer.start();
			}
		} catch (Exception e) {
			countDownTxt.setText("00:00:00");
		}
	}

	/**
	 * 倒计时
	 */
	private void countdown() {
		timeTools.countdown();
		countDownTxt.setText(timeTools.getTime());
	}

	/**
	 * 获取分享数据
	 */
	private void requestShareData() {
		Map<String, String> params = new ArrayMap<>();
		params.put("OrderCode", OrderCode);
		params.put("shopcode", JpApplication.getInstance().getShopCode());
		VolleryJsonObjectRequest.requestPost(mContext, "GroupActivity/GroupCommend",
				params, false, true, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
					@Override
					public void onSuccess(JSONObject jo, String result_State) {
						switch (result_State) {
							case "1":
								if (jo != null) {
									try {
										// getString throws when a key is missing, and fields
										// already read before the failing key keep their new
										// values.
										JSONObject data = jo.getJSONObject("data");
										SendUrl = data.getString("SendUrl");
										SendTitle = data.getString("SendTitle");
										SendContent = data.getString("SendContent");
										SendImg = data.getString("SendImg");

									} catch (JSONException e) {
										e.printStackTrace();
									}
								}
								break;
							default:
								try {
									JSONObject state = jo.getJSONObject("state");
									if (state.has("error")) {
										String msg = (String) state.get("error");
										if (msg != null) {
											DialogManager.showCustomToast(mActivity, msg);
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
						DialogManager.showCustomToast(mActivity, R.string.no_network);
					}
				});
	}

	/**
	 * Clicks are ignored until the detail has loaded, since every case reads mBean.
	 */
	public void OnClick(View view) {
		if (mBean == null) {
			return;
		}
		switch (view.getId()) {
			case R.id.btn_more_good:
				// An open group is shared, and any other status leads to the group-buy list and
				// closes this screen.
				if (mBean.data.Group.Status == PURCHASE_IN) {
					beginShare();
				} else {
					Intent inten = new Intent(mContext,
							GroupPurchaseActivity.class);
					inten.putExtra("type", "TownCollageFragment");
					startActivity(inten);
					finish();
				}
				break;
			case R.id.rlayout_purchase_rules:
				Intent intent = new Intent(this, ShaJiGuoHelpActivity.class);
				// The rules page uses SendUrl from the detail data, not the SendUrl field filled
				// by the share request.
				intent.putExtra("helpUrl", mBean.data.SendUrl);
				intent.putExtra("title", "拼团规则");
				startActivity(intent);
				break;
			case R.id.rlayout_top_collage:
				Intent intent_pro = new Intent(mContext, ProductdetailsActivity.class);
				intent_pro.putExtra("GroupId", mBean.data.Group.GroupId);
				intent_pro.putExtra("id", mBean.data.Group.ProductCode);
				intent_pro.putExtra("type", "Purchase");
				mContext.startActivity(intent_pro);
				break;
			case R.id.txt_more:
				Intent inten1 = new Intent(mContext,
						GroupPurchaseActivity.class);
				inten1.putExtra("type", "TownCollageFragment");
				startActivity(inten1);
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	public void onRightClicked(View v) {
		super.onRightClicked(v);
		beginShare();
	}

	/**
	 * A new popup is built on each call, and itemShared handles its buttons.
	 */
	private void beginShare() {
		mPurchasePw = new PurchasePw(this, R.layout.pw_purchase, itemShared, 1);
		mPurchasePw.showAtLocation(this.mViewContent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	private View.OnClickListener itemShared = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The popup is dismissed before any action so it does not stay over the share sheet or
			// the toast.
			if (mPurchasePw != null) {
				mPurchasePw.dismiss();
			}
			switch (v.getId()) {
				case R.id.btWeichat:// 分享朋友圈
					statShared(SHARE_MEDIA.WEIXIN_CIRCLE);
					break;
				case R.id.bt_weichatFriend:// 微信好友
					statShared(SHARE_MEDIA.WEIXIN);
					break;
				case R.id.bt_copy_product_link:// 复制链接
					// Copies whatever SendUrl holds, which is null if the share request has not
					// succeeded.
					Tools.copy(SendUrl, mContext);
					showShortToast("复制成功");
					break;
				default:
					break;
			}
		}
	};

	private ShareUtils shareUtils;

	/**
	 * 分享
	 */
	public void statShared(SHARE_MEDIA Type) {
		// Created on first share and reused for later shares.
		if (shareUtils == null) {
			shareUtils = new ShareUtils();
		}
		shareUtils.onClickShared(mContext, SendTitle, SendImg, SendContent,
				SendUrl, Type);
	}

	/**
	 * One dialog fragment is reused; it is given the live member list each time before it is
	 * shown.
	 */
	@Override
	public void onCollageClick() {
		if (mItemListDialogFragment == null) {
			mItemListDialogFragment = ItemListDialogFragment.newInstance();
		}
		mItemListDialogFragment.setData(mGroupUserList);
		// This cast assumes mContext is this FragmentActivity.
		FragmentManager fm = ((FragmentActivity) mContext)
				.getSupportFragmentManager();
		mItemListDialogFragment.show(fm, "dialog");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling the timer stops a pending onFinish from sending requestData after the screen
		// is gone.
		if (null != timer) {
			timer.cancel();
			timer = null;
		}
		if (mParseSubscription != null && !mParseSubscription.isUnsubscribed()) {
			mParseSubscription.unsubscribe();
		}
		if (mAdParseSubscription != null && !mAdParseSubscription.isUnsubscribed()) {
			mAdParseSubscription.unsubscribe();
		}
	}
}
