/*
 * Loads the data for the purchase success dialog and handles its share buttons. beginShow stores
 * the order code and posts it, together with the shop code, to GroupActivity/GroupCommend. A
 * status of "1" parses the reply with Gson into a PurchaseSuccessBean and shows
 * PurchaseSuccessDialog, and any other status shows the server's state.error as a toast. The
 * dialog's share buttons call requestShareData with mOrderCode and a type constant. That method
 * posts to the same path, reads the share fields from data and passes them to beginShare, which
 * picks the WEIXIN or WEIXIN_CIRCLE target.
 */
package com.pellemex.ui.dialog;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.pellemex.R;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.PurchaseSuccessBean;
import com.pellemex.tools.shared.ShareUtils;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonObjectRequest;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseSuccessDialogHelp {

	/**
	 * These type codes pass from the dialog callbacks through requestShareData to the switch in
	 * beginShare.
	 */
	private static final int WXSHARE = 0;
	private static final int WXCIRCLESHARE = 1;

	private Context mContext;
	private PurchaseSuccessDialog mPurchaseSuccessDialog;
	private String mOrderCode;
	private PurchaseSuccessBean mPurchaseSuccessBean;

	/**
	 * The callbacks read mOrderCode when a button is tapped, so they use the code that beginShow
	 * stored most recently.
	 */
	public PurchaseSuccessDialogHelp(Context context) {
		mContext = context;
		mPurchaseSuccessDialog = new PurchaseSuccessDialog(context, new PurchaseSuccessDialog.ISuccessListener() {
			@Override
			public void onWechatShareClick() {
				requestShareData(context, WXSHARE, mOrderCode);
			}

			@Override
			public void onWechatCircleShareClick() {
				requestShareData(context, WXCIRCLESHARE, mOrderCode);
			}


		});
	}

	public void beginShow(String orderCode) {
		mOrderCode = orderCode;
		goPurchaseDialog(orderCode);
	}

	private void goPurchaseDialog(String orderCode) {
		// When JpApplication.checkUserId returns true, no request is sent and no dialog appears.
		if (JpApplication.getInstance().checkUserId()) {
			return;
		}
		Map<String, String> params = new HashMap<>();
		params.put("ordercode", orderCode);
		params.put("shopCode", JpApplication.instance.getShopCode());
		String url = "GroupActivity/GroupCommend";
		VolleryJsonObjectRequest.requestPost(mContext, url, params, new VolleryJsonObjectRequest
				.ResponseListenerJsonInface() {
			@Override
			public void onSuccess(JSONObject jsonObject, String status) {

				// DialogManager.DissMiss runs on every success reply, before the status is
				// checked.
				DialogManager.DissMiss();
				switch (status) {
					case "1":
						Gson gson = GsonFactory.createGson();
						mPurchaseSuccessBean = gson.fromJson(jsonObject.toString(), PurchaseSuccessBean.class);
						if (mContext!=null && mPurchaseSuccessBean!=null && mPurchaseSuccessDialog!=null){
							mPurchaseSuccessDialog.show(mPurchaseSuccessBean);
						}
						break;
					default:
						try {
							// For any status other than "1", the error text is read from
							// state.error. If that object or key is missing, the catch shows a
							// fixed toast instead.
							JSONObject state = jsonObject.getJSONObject("state");
							ToastUtils.showToast(mContext,state.getString("error"));
						}catch (Exception e){
							e.printStackTrace();
							ToastUtils.showToast(mContext,"获取数据失败");
						}
						break;
				}


			}

			@Override
			public void onFail(VolleyError volleyError) {

			}
		});

	}

	/**
	 * This method uses the keys OrderCode and shopcode, unlike the keys in goPurchaseDialog. It
	 * calls the requestPost overload with two false flags and skips the checkUserId check.
	 */
	public void requestShareData(Context context, final int type, String orderCode) {
		String url = "GroupActivity/GroupCommend";
		Map<String, String> params = new ArrayMap<>();
		params.put("OrderCode", orderCode);
		params.put("shopcode", JpApplication.getInstance().getShopCode());
		VolleryJsonObjectRequest.requestPost(context, url, params, false, false, new VolleryJsonObjectRequest
				.ResponseListenerJsonInface() {
			@Override
			public void onSuccess(JSONObject result, String status) {
				// Replies are ignored when the context is null.
				if (context == null) {
					return;
				}

				switch (status) {
					case "1":
						if (result != null) {
							try {
								// All four keys must be present under data. A missing key throws
								// JSONException, which shows a retry toast instead of sharing.
								JSONObject data = result.getJSONObject("data");
								String sendUrl = data.getString("SendUrl");
								String sendTitle = data.getString("SendTitle");
								String sendContent = data.getString("SendContent");
								String sendImage = data.getString("SendImg");
								// beginShare takes its parameters as title, url, content, webUrl,
								// so SendImg lands in url and SendUrl in webUrl, matching the
								// order that onClickShared receives.
								beginShare(context, type, sendTitle, sendImage, sendContent, sendUrl);
							} catch (JSONException e) {
								e.printStackTrace();
								ToastUtils.showToast(context, "请求分享失败，请重试！");
							}
						}
						break;
					default:
						try {
							JSONObject jsonObject = result.getJSONObject("state");
							if (jsonObject.has("error")) {
								// Only a non-null error value is shown. If there is no state
								// object, the JSONException is printed and no toast appears.
								String errorCode = (String) jsonObject.get("error");
								if (errorCode!=null){
									ToastUtils.showToast(context, errorCode);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

						break;
				}
			}

			@Override
			public void onFail(VolleyError volleyError) {
				// Any request failure shows the no_network string.
				DialogManager.showCustomToast(context, R.string.no_network);
			}
		});
	}

	/**
	 * A type other than the two constants shares nothing.
	 */
	private void beginShare(Context context, int type, String title, String url, String content, String webUrl) {
		ShareUtils shareUtils = new ShareUtils();
		switch (type) {
			case WXSHARE:
				shareUtils.onClickShared(context, title, url, content, webUrl, SHARE_MEDIA.WEIXIN);
				break;
			case WXCIRCLESHARE:
				shareUtils.onClickShared(context, title, url, content, webUrl, SHARE_MEDIA.WEIXIN_CIRCLE);
				break;
			default:
				break;
		}
	}

}
