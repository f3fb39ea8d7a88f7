/*
 * Base fragment for the app's Fragmentation-based screens. It caches the host activity when
 * attached and offers toast and view-lookup helpers. Its logout routine clears stored credentials,
 * the cart fragment's data and app-wide login state. Subclasses must assign baseview before
 * calling findViewById. The WeChat API object is created lazily by getWeixinApi and kept in the
 * api field for reuse.
 */
package com.pellemex.frame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import com.pellemex.MainActivity;
import com.pellemex.base.JpApplication;
import com.pellemex.base.JpShareferenceCache;
import com.pellemex.tab.shoppcar.ShoppCarFragment;
import com.pellemex.tools.utils.ToastUtils;
import com.sobot.chat.ZCSobotApi;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import me.yokeyword.fragmentation.SupportFragment;
import me.yokeyword.fragmentation.SupportFragmentDelegate;

public class BaseSupportFragment extends SupportFragment{
	/**
	 * Separate Fragmentation delegate; onAttach hands it the host and reads the activity back from
	 * it for mActivity and mContext.
	 */
	protected final SupportFragmentDelegate DELEGATE = new SupportFragmentDelegate(this);

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The cast requires the context to be an Activity; any other context throws
		// ClassCastException.
		DELEGATE.onAttach((Activity) context);
		this.mActivity = DELEGATE.getActivity();
		this.mContext = DELEGATE.getActivity();

	}

	public Activity mActivity;
	public Context mContext;

	/**
	 * Root view that findViewById searches; a subclass must set it first or the lookup throws
	 * NullPointerException.
	 */
	protected View baseview;
	public boolean isLogin(){
		// Returns true when the application instance is absent or checkUserId() returns true; the
		// tab activity treats true as the cue to open the login screen.
		return JpApplication.instance == null || JpApplication.instance.checkUserId();
	}
	public void showToast(String toast) {
		// Null and empty strings are dropped, so no blank toast appears.
		if (toast==null){
			return;
		}
		if (toast.equals("")){
			return;
		}
		showCustomToastCricel(toast);
	}
	public void showCustomToastCricel(String str) {
		ToastUtils.showToast(mContext, str);
	}

	public View findViewById(int resId) {
		return baseview.findViewById(resId);
	}


	public void showToast(int resId) {
		// Any exception from the toast, such as an unknown resource id, is printed and swallowed.
		try {
			showCustomToastCricel(resId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showCustomToastCricel(int resId) {
		ToastUtils.showToast(mContext, resId);
	}



	// 是否清除用户token
	public void quitLogin(boolean issettoken) {
		// Without the main activity there is no cart fragment or register_sp store to clear, so
		// logout does nothing.
		if (MainActivity.instance == null) {
			return;
		}
		ZCSobotApi.outCurrentUserZCLibInfo(mActivity);
		clearSharePreferences();
		// 清空adapter中的数据
		if (MainActivity.instance != null
				&& MainActivity.instance.mFragments != null) {
			((ShoppCarFragment) MainActivity.instance.mFragments[3]).clearAdapter();
		}

		// 置空正在购买的所有商品信息
		JpApplication.getUserPreferences().putString("buyShopInfoJson", "");

		// With issettoken false the stored token survives; everything else is cleared either way.
		if (issettoken) {

			JpApplication.getInstance().setPerisonTokey("");
		}

		// 清空消息数量
		JpApplication.getUserPreferences().putInt("MessageCount", 0);
		// 标记首页需要刷新
		if (JpApplication.versionMap != null) {
			// Clearing before setting refreshMain drops every other entry, leaving the refresh
			// flag as the only one.
			JpApplication.versionMap.clear();
			JpApplication.versionMap.put("refreshMain", "yes");
		}
	}

	// 清空保存的用户信息
	public void clearSharePreferences() {
		// Needs MainActivity.instance non-null; quitLogin checks this before calling.
		SharedPreferences sp = MainActivity.instance.getSharedPreferences("register_sp",
				Context.MODE_PRIVATE); // 获取SharePreferences对象
		// LoginType is read before it is blanked at the end, because it decides whether the
		// username keys are wiped.
		String type = JpShareferenceCache.getInstance(
				MainActivity.instance).getString("LoginType", "");
		SharedPreferences.Editor editor = sp.edit(); // 获取编辑器
		// Username keys are cleared only for the WeChat-user type; password, user and the
		// third-party flag are reset for every type.
		if (TextUtils.equals("微信用户", type)) {
			editor.putString("login_user_login_username", "");
			editor.putString("login_username", "");
		}
		editor.putString("login_password", "");
		editor.putString("login_user", "");
		editor.putBoolean("isThirdParty", true);
		editor.apply(); // 提交修改

		JpApplication.getInstance().setShopinfo(null);
		JpApplication.getInstance().setUser(null);
		JpShareferenceCache.getInstance(MainActivity.instance)
				.putString("endLogin_userId", "");
		JpShareferenceCache.getInstance(
				MainActivity.instance).putString("LoginType", "");
	}

	protected void startActivity(Class<?> claz) {
		Intent intent = new Intent();
		intent.setClass(this.mActivity, claz);
		startActivity(intent);
	}

	public IWXAPI api;

	// 获取微信的api
		public IWXAPI getWeixinApi() {
			// Created once per fragment; the app id is registered again on every call, whether the
			// object is new or reused.
			if (this.api == null) {
				this.api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
				this.api.registerApp("YOUR_WECHAT_APP_ID");
			} else {
				this.api.registerApp("YOUR_WECHAT_APP_ID");
			}
			return this.api;
		}


}
