/*
 * Base activity for the bottom-tab host. Subclasses supply fragments and tab setup through
 * initTabFragments and initTabs, and call init to build views, fragments, tabs and events in that
 * order. A tab index flows from onTabSelect or onResume into onTabChange, which gates tabs 2 and 4
 * behind the login check and then shows the matching fragment and selects the matching button. The
 * current index is saved and restored with the instance state. Logout, toast, Wi-Fi,
 * request-logging helpers and a resource override that pins the font scale to 1 are also provided.
 */
package com.pellemex.frame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.pellemex.AppEntranceActivity;
import com.pellemex.MainActivity;
import com.pellemex.R;
import com.pellemex.WeiChatLoginActivity;
import com.pellemex.base.JpApplication;
import com.pellemex.base.JpShareferenceCache;
import com.pellemex.tab.shoppcar.ShoppCarFragment;
import com.pellemex.tools.utils.ToastUtils;
import com.sobot.chat.ZCSobotApi;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportFragment;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public abstract class BaseTabActivity extends SupportActivity{
	protected Resources mResources;
	/**
	 * Indexed by tab position 0 to 4; position 3 must hold the ShoppCarFragment that quitLogin
	 * casts to.
	 */
	public SupportFragment[] mFragments ;
	public TextView[] mTabs;

	public Activity mActivity;
	public Context mContext;

	/**
	 * The three arrays run in parallel by tab position and must have equal length, since initViews
	 * indexes all of them with one counter; five entries each, matching the bound in onTabChange.
	 */
	private int[] mTabIds = new int[] { R.id.tab_1, R.id.tab_2, R.id.tab_3, R.id.tab_4,
			 R.id.tab_5};

	private int[] mTabBackgroundIds = new int[] { R.drawable.tab_1, R.drawable.tab_5, R.drawable.tab_2,
			R.drawable.tab_4, R.drawable.tab_3, };

	private int[] mTabTexts = new int[] { R.string.menu_home, R.string.tab_classify,
			R.string.tab_guangchang, R.string.tab_shoppingcart, R.string.tab_mine, };

	private final int DEFAULT_TAB_INDEX = 0;

	/**
	 * Saved under the key position and restored in onRestoreInstanceState.
	 */
	protected int mCurrentTabIndex = 0;
	
	/**
	 * Set true on every resume and false when the first tab is tapped.
	 */
	protected boolean isRefresh;
	
	protected abstract void initTabs();
	
	protected abstract void initTabFragments();
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getActionBar() != null) {
			getActionBar().setDisplayHomeAsUpEnabled(false);
		}
		// Goes through the getResources override below, so the cached resources already have font
		// scale 1.
		mResources = getResources();
		mActivity = this;
		mContext = this;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("position", mCurrentTabIndex);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Restores the tab saved by onSaveInstanceState; a missing key yields 0, the first tab.
		mCurrentTabIndex = savedInstanceState.getInt("position");
		setTabSelection();
	}


	private void setTabSelection() {
		// A true isLogin result opens the entrance screen and finishes this activity; the tab
		// logic below still runs.
		if (isLogin()){
			startActivity(AppEntranceActivity.class);
			finish();
		}

		if (mFragments == null) return;
		// Tab 2 goes through onTabChange so its login gate applies; other tabs are shown directly
		// from the restored index.
		if (mCurrentTabIndex == 2) {
			onTabChange(2);
		} else {
			dealFragment();
			dealBottomUi();
		}
	}
	
	 @Override 
     protected void onResume() { 
         super.onResume();
         isRefresh=true;

         // Every tab except 2 is re-shown on return; tab 2 is left as is, so its login gate does
         // not fire again here.
         if (mCurrentTabIndex!=2) {
        	 onTabChange(mCurrentTabIndex); 
 		}
     }

	protected void init() {

		// initViews fills mTabs before the subclass hooks run; dealBottomUi needs that array
		// later.
		initViews();
		initTabFragments();
		initTabs();
		initEvents();
	}
	
	//初始化底部tab视图
	@SuppressWarnings("deprecation")
	protected void initViews() {
		mTabs = new TextView[mTabIds.length];
		for (int i = 0; i < mTabIds.length; i++) {
			mTabs[i] = (TextView) findViewById(mTabIds[i]);
			// Each button shows its drawable above the text; e.g. position 1 gets tab_5 with the
			// classify label, since the drawable array is not in tab order.
			mTabs[i].setCompoundDrawablesWithIntrinsicBounds(null, mResources.getDrawable(mTabBackgroundIds[i]), null, null);
			mTabs[i].setText(mTabTexts[i]);
		}
	}
	
	// 底部菜单切换
	public void onTabSelect(View v) {
		// Maps the five button ids to indexes 0 to 4; any other id is ignored.
		int id = v.getId();
		
		if (id == R.id.tab_1) {
			// Only the first tab clears isRefresh before switching.
			isRefresh=false;
			onTabChange(0);
		} else if (id == R.id.tab_2) {
			onTabChange(1);
		} else if (id == R.id.tab_3) {
			onTabChange(2);
		} else if (id == R.id.tab_4) {
			onTabChange(3);
		} else if (id == R.id.tab_5) {
			onTabChange(4);
		}
	}
	
	// 底部菜单切换事件
	public void onTabChange(int index) {
		// Out-of-range indexes are ignored; 5 is the tab count.
		if (index < 0 || index >= 5) return;
		
		// When isLogin returns true for tab 2 or 4, the login activity starts with request code 1
		// and the current tab stays unchanged.
		if (index == 2 || index == 4) {
			if (isLogin()){
				Intent intent = new Intent(this, WeiChatLoginActivity.class);
				startActivityForResult(intent,1);
				return;
			}
		}
		
		// The index is committed only after the gate, so the fragment and buttons follow it.
		mCurrentTabIndex = index;
		dealFragment();
		dealBottomUi();
	}
	
	//control fragment
	private void dealFragment() {
		fragmentShow();
	}
	
	private void fragmenthidden(FragmentTransaction ft){
		for (SupportFragment fragment : mFragments) {
			ft.hide(fragment);
		}
	}
	
	private void fragmentShow(){
		// A null slot leaves the display as it is; otherwise Fragmentation's showHideFragment
		// displays that fragment.
		if (mFragments[mCurrentTabIndex] != null)
			this.showHideFragment(mFragments[mCurrentTabIndex]);
	}	
	
	private void dealBottomUi(){
		// Exactly one button, the one at the current index, ends up selected.
		for(int i = 0; i < mTabs.length; i++) {
			if (mCurrentTabIndex == i) {
				mTabs[mCurrentTabIndex].setSelected(true);
			} else {
				mTabs[i].setSelected(false);
			}
		}
	}

	public void startActivity(Class<?> claz) {
		startActivity(claz, null);
	}

	public void startActivity(Class<?> claz, Bundle bundle) {
		Intent intent = new Intent();
		intent.setClass(this, claz);
		// Extras are added only when a bundle is given; the one-argument overload passes null
		// here.
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}

	protected void startActivity(String action) {
		startActivity(action, null);
	}
	
	protected void startActivity(String action, Bundle bundle) {
		Intent intent = new Intent();
		// Implicit intent resolved by its action; no component is set.
		intent.setAction(action);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}

	protected void initEvents(){
		
	};

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The home button is consumed without any action.
		case android.R.id.home:
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public void postCountCode(String url, String code) {
		// Logging request whose callbacks are all empty, so success and failure are both ignored.
		String CountRequest = "http://shop.example/AppLog/AppLog";
		RequestParams params = new RequestParams(CountRequest);
		params.addParameter("Url", url);
		// A null product code is sent as an empty string.
		if (code==null) {
			code="";
		}
		params.addParameter("productcode", code);
		// An empty or null user id is reported as 0.
		String userId = TextUtils.isEmpty(JpApplication.getInstance()
				.getUserId_2()) ? "0" : JpApplication.getInstance()
				.getUserId_2();
		params.addParameter("UserId", userId);
		params.addParameter("shopid", JpApplication.getInstance().getShopId());
		x.http().post(params, new CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {

			}
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {

			}
			@Override
			public void onCancelled(CancelledException cex) {

			}
			@Override
			public void onFinished() {

			}
		});

	}
	
	// 清空保存的用户信息
	public void clearSharePreferences() {
		// Needs MainActivity.instance non-null, which quitLogin checks first; LoginType is read
		// here because it is blanked at the end.
		SharedPreferences sp = MainActivity.instance.getSharedPreferences("register_sp",
				Context.MODE_PRIVATE); // 获取SharePreferences对象
		String type = JpShareferenceCache.getInstance(
				MainActivity.instance).getString("LoginType", "");
		SharedPreferences.Editor editor = sp.edit(); // 获取编辑器
		// Username keys are cleared only for the WeChat-user type; the other keys are reset for
		// every type.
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
		JpShareferenceCache
				.getInstance(
						MainActivity.instance)
				.putString("endLogin_userId", "");
		JpShareferenceCache.getInstance(
				MainActivity.instance).putString("LoginType", "");
	}
	
	// 是否清除用户token
		public void quitLogin(boolean issettoken) {
			// Without the main activity there is no cart fragment to clear, so nothing happens.
			if (MainActivity.instance == null) {
				return;
			}
			ZCSobotApi.outCurrentUserZCLibInfo(mContext);
			clearSharePreferences();
			// 清空adapter中的数据
			if (MainActivity.instance != null
					&& MainActivity.instance.mFragments != null) {
				((ShoppCarFragment) MainActivity.instance.mFragments[3]).clearAdapter();
			}

			// 置空正在购买的所有商品信息
			JpApplication.getUserPreferences().putString("buyShopInfoJson",
					"");
			// The token is blanked only when issettoken is true; the remaining state is cleared
			// either way.
			if (issettoken) {
				JpApplication.getInstance().setPerisonTokey("");
			}
			// 标记首页需要刷新
			if (JpApplication.versionMap != null) {
				// Clearing first leaves refreshMain as the only entry in the shared map.
				JpApplication.versionMap.clear();
				JpApplication.versionMap.put("refreshMain", "yes");
			}
		}
		
		public void showToast(String toast) {
			showCustomToast(toast);
		}
		
		protected void showShortToast(String toast) {
			showCustomToast(toast);
		}

		public void showCustomToast(String str) {
			ToastUtils.showToast(mContext, str);
		}
		
		
		public void showCustomToast(int resId) {
			ToastUtils.showToast(mContext, resId);
		}
		
		public void showToast(int resId) {
			ToastUtils.showToast(mContext, resId);
		}

		public void showCustomToastCircular(int resId) {
			ToastUtils.showToast(mContext, resId);
		}
		
		public boolean isWifiState() {
			ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
			// True only with an active network of Wi-Fi type; no connection or mobile data gives
			// false.
			return (activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI);
		}
		
		@Override
		public Resources getResources() {
			Resources resources = super.getResources();
			Configuration config = resources.getConfiguration();
			DisplayMetrics dm = resources.getDisplayMetrics();
			// Only a non-default scale triggers the override; e.g. a system scale of 1.3 is reset
			// to 1, so text ignores the user's font size setting.
			if (resources != null && config.fontScale != 1) { //非默认值
				config.fontScale = 1;
		        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
		            // From API 17 a configuration context supplies the resources, and
		            // scaledDensity becomes density times 1 so sp units match dp.
		            Context configurationContext = createConfigurationContext(config);
		            resources = configurationContext.getResources();
		            dm.scaledDensity = dm.density * config.fontScale;
		        } else {
		            // Older versions update the existing resources in place.
		            resources.updateConfiguration(config, dm);
		        }
		    }
			return resources;
		}

	public boolean isLogin(){
		// True when the application instance is missing or checkUserId() returns true; onTabChange
		// then opens the login screen.
		return JpApplication.instance == null || JpApplication.instance.checkUserId();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
