/*
 * Launch screen that shows a skip countdown and an optional ad image, then opens the main screen
 * or the ad's link target. enterWelcome either sends first-time users to WelcomeActivity or starts
 * both a countdown on mHandler and an ad request. ParseThread parses the response off the main
 * thread and hands it back to mHandler as message 1 (show ad) or 13 (leave now). The countdown,
 * the skip label, a failed or slow request and a parse error all end in inAutoLogin. The static
 * JpApplication.isgoMain is shared state: it is false while an ad target is open, which keeps
 * inAutoLogin from also opening MainActivity.
 */
package com.pellemex;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.pellemex.activitys.FlashSaleActivity;
import com.pellemex.activitys.WebPageActivity;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.AppStartBean;
import com.pellemex.bean.PersionUser;
import com.pellemex.frame.BaseActivity;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tab.find.FindLinkActivity;
import com.pellemex.tab.mall.NewPageActivity;
import com.pellemex.tab.mall.ProductdetailsActivity;
import com.pellemex.tools.encrypt.Encryption;
import com.pellemex.tools.utils.DensityUtil;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.presenter.LoginPresenter;
import com.pellemex.volley.http.VolleryJsonDataRequest;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

import java.util.Map;

import org.json.JSONObject;

public class AppEntranceActivity extends BaseAllTabAtivity implements View.OnClickListener {

	ImageView        app_defalutBgImage;
	TextView         appentract_time;
	ImageView        appentance_adviertisement;
	/**
	 * 解析数据
	 */
	private ParseThread parseThread;

	/**
	 * 15 dp in pixels, used as the skip label's top and right margin.
	 */
	private final int ThirtyPx = DensityUtil.dip2px(15);

	private AppStartBean appStartBean;
	/**
	 * Seconds left on the countdown. Message 2 decrements it, and the skip label shows the new
	 * value.
	 */
	private int          time  = 4;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reset on every start, so a false value left by an earlier ad visit can't stop
		// inAutoLogin from opening MainActivity.
		JpApplication.isgoMain = true;
		if (!isTaskRoot()) {//判断该Activity是不是任务空间的源Activity
			Intent intent = getIntent();
			if (intent != null) {
				String action = intent.getAction();
				// When the launcher icon is tapped while a task already exists, finishing here
				// drops this extra copy instead of replaying the launch screen over it.
				if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
					finish();
					return;
				}
			}
		}
		setContentView(R.layout.layout_appentrance);
		ButterKnife.bind(this);
		initViews();

	}




	@Override
	protected void initViews() {
		Tools.isNavigationBarExist(this, (have, barHeight) -> {
			// Pads the background's bottom by the navigation bar height when a bar exists, and by
			// zero otherwise.
			app_defalutBgImage.setPadding(0, 0, 0, !have ? 0 : barHeight);
		});
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) appentract_time.getLayoutParams();
		// Places the label 15 dp below JpApplication.mTopPadding and 15 dp in from the right edge.
		layoutParams.setMargins(0, JpApplication.mTopPadding + ThirtyPx, ThirtyPx, 0);
		appentract_time.setLayoutParams(layoutParams);
		appentract_time.setOnClickListener(this);
		enterWelcome();///启动welcome Activity

	}

	/**
	 * 判断是否 加载欢迎界面
	 */
	public void enterWelcome() {
		SharedPreferences config = getSharedPreferences("config", MODE_PRIVATE);
		boolean isLoaderWelcome = config.getBoolean("isLoaderWelcome", false);
		SharedPreferences privacyProtocolIsOk = getSharedPreferences("privacy_token", MODE_PRIVATE);
		boolean isOk = privacyProtocolIsOk.getBoolean("PrivacyProtocolIsOk", false);
		// Both flags default to false, so a missing welcome flag or privacy flag sends the user to
		// WelcomeActivity and finishes this screen.
		if (isLoaderWelcome && isOk) {
			mHandler.sendEmptyMessageDelayed(2, 10);
			// The request gets the start time, so its response can be checked against the same 4 s
			// budget the countdown uses.
			requestImg(System.currentTimeMillis());
		} else {
			startActivity(new Intent(AppEntranceActivity.this, WelcomeActivity.class));
			finish();
		}
	}

	private void requestImg(final long startTime) {
		Map<String, String> params = new ArrayMap<>();
		// Asks for page 1 of up to 10 images of AppImageType 1. Only entry 0 of the result is ever
		// used.
		params.put("page", "1");
		params.put("pageSize", "10");
		params.put("AppImageType", "1");
		VolleryJsonDataRequest.requestPost(this, "/AppImage/List", params, false, false, new VolleryJsonDataRequest.ResponseListener() {
			@Override
			public void onSuccess(JSONObject response, String code, String msg) {
				// Example: a response after 4500 ms leaves at once without parsing, while one
				// after 800 ms is parsed in the background.
				long l = System.currentTimeMillis();
				// 请求耗时超过四秒则不再展示广告
				if ((l - startTime) > 4000) {
					inAutoLogin(AppEntranceActivity.this, 1);
				} else {
					/**解析数据**/
					parseThread = new ParseThread(response, code);
					parseThread.start();
				}

			}

			@Override
			public void onFail(VolleyError e) {
				// On failure, navigation is delayed 4000 ms. The countdown started in enterWelcome
				// keeps running in the meantime, and when it has moved on first this call does
				// nothing.
				inAutoLogin(AppEntranceActivity.this, 4000);

			}
		});

	}

	/**
	 * 判断是否自动登录
	 *
	 * @param activity
	 */
	public static void inAutoLogin(final BaseActivity activity, long time) {
		// Waits time ms on a new Handler, then routes onward. With a saved username and password,
		// it restores the user from the JSON stored under "login_user_" plus the username. It
		// opens MainActivity if isgoMain allows, and starts an auto-login request for that user.
		// Without credentials, it only opens MainActivity.
		final SharedPreferences sp = activity.getSharedPreferences("register_sp", MODE_PRIVATE);
		Handler mHandler = new Handler();
		mHandler.postDelayed(() -> {
			// The countdown, a skip and the ad request each lead here: once one has moved on and
			// finished the screen, the others do nothing.
			if (activity.isFinishing()) {
				return;
			}
			String username = sp.getString("login_username", "");
			String userpass = sp.getString("login_password", "");
			// The key uses the username exactly as stored in preferences.
			String userbean = sp.getString("login_user_" + username, "");
			if (!TextUtils.isEmpty(userpass) && !TextUtils.isEmpty(username)) {
				Encryption.decrypt(username);
				Encryption.decrypt(userpass);
				PersionUser user = null;
				// If credentials exist but no user JSON is stored, user stays null, so neither
				// MainActivity nor the auto-login request is started.
				if (!TextUtils.isEmpty(userbean)) {
					user = GsonFactory.createGson().fromJson(userbean, PersionUser.class);
					JpApplication.getInstance().setUser(user);
					if (JpApplication.isgoMain) {
						activity.startActivity(new Intent(activity, MainActivity.class));
						activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
						activity.finish();
					}
				}
				if (user != null) {
					JpApplication.voleryTime = true;
					LoginPresenter.getInstnce().requestAutoLogin(activity,user.Userid, false);
				}
			} else {
				if (JpApplication.isgoMain) {
					activity.startActivity(new Intent(activity, MainActivity.class));
					activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
					activity.finish();
				}
			}

		}, time);

	}

	/**
	 * Created during construction, so it runs on the main thread. Message 2 ticks the countdown, 1
	 * shows the parsed ad, and 13 leaves after a parse error. A skip or onDestroy clears it, which
	 * stops further ticks.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 13:
					inAutoLogin(AppEntranceActivity.this, 1);
					break;
				case 1:
					// The background and ad views stay hidden until parsed data arrives.
					app_defalutBgImage.setVisibility(View.VISIBLE);
					appentance_adviertisement.setVisibility(View.VISIBLE);///加载完成才能显示广告
					appStartBean = (AppStartBean) msg.obj;
					// Glide rejects loads for a destroyed activity and needs the main thread. Only
					// the first array entry is shown, and an empty array shows none.
					if (!AppEntranceActivity.this.isFinishing() && Util.isOnMainThread() && !appStartBean.getData().getArray().isEmpty()) {
						GlideImageUtils.loadUrlImage(AppEntranceActivity.this, appStartBean.getData().getArray().get(0).AppImageName, appentance_adviertisement, R.drawable.appstartempty);
					}

					break;
				case 2:
					// The test uses the old value. Starting from 4, the label reads 3, 2 and 1,
					// one second apart. The fourth tick, about 3 s after the first, sees 1 > 1
					// fail, sets time to 0 and leaves.
					if (time-- > 1) {
						appentract_time.setText(time + " 跳过");
						mHandler.sendEmptyMessageDelayed(2, 1000);
					} else {
						inAutoLogin(AppEntranceActivity.this, 1);
					}
					break;
			}
		}
	};

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.app_defalutImage:
				break;
			case R.id.appentract_time:
				// Clearing the handler stops the countdown so it can't call inAutoLogin a second
				// time. Any queued ad message is dropped as well.
				if (mHandler != null) {
					mHandler.removeCallbacksAndMessages(null);
					mHandler = null;
				}
				inAutoLogin(AppEntranceActivity.this, 1);
				break;
			case R.id.appentance_adviertisement:
				try {
					// The ad acts as a link only when both LinkType and Code are non-empty and not
					// "0". A click before data arrives (appStartBean null), or with an empty
					// array, throws and is swallowed by the catch.
					if (!TextUtils.isEmpty(appStartBean.getData().getArray().get(0).LinkType) && !TextUtils.equals(appStartBean.getData().getArray().get(0).LinkType, "0") && !TextUtils.isEmpty(appStartBean.getData().getArray().get(0).Code) && !TextUtils.equals(appStartBean.getData().getArray().get(0).Code, "0")) {
						// Types 1 and 2 pass Code as an id, 3 opens a fixed screen, and 4 and 5
						// pass Code as a url. Any other value does nothing. Each case clears
						// isgoMain, so a countdown still running won't also open MainActivity.
						switch (appStartBean.getData().getArray().get(0).LinkType) {
							case "1":///商品
								Intent intent = new Intent(AppEntranceActivity.this, ProductdetailsActivity.class);
								intent.putExtra("id", appStartBean.getData().getArray().get(0).Code);
								startActivityForResult(intent, 1000);
								JpApplication.isgoMain = false;
								break;
							case "2":///主题
								Intent intent1 = new Intent(AppEntranceActivity.this, FindLinkActivity.class);
								intent1.putExtra("id", appStartBean.getData().getArray().get(0).Code);
								startActivityForResult(intent1, 1000);
								JpApplication.isgoMain = false;
								break;
							case "3":////美即达
								startActivityForResult(new Intent(AppEntranceActivity.this, FlashSaleActivity.class), 1000);
								JpApplication.isgoMain = false;
								break;
							case "4":////网页
								Intent intent2 = new Intent(AppEntranceActivity.this, NewPageActivity.class);
								intent2.putExtra("url", appStartBean.getData().getArray().get(0).Code);
								startActivityForResult(intent2, 1000);
								JpApplication.isgoMain = false;
								break;
							case "5":
								Intent intent3 = new Intent(mActivity, WebPageActivity.class);
								intent3.putExtra("url", appStartBean.getData().getArray().get(0).Code);
								startActivityForResult(intent3, 1000);
								JpApplication.isgoMain = false;
								break;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any return from an ad target (request 1000), whatever its result code, opens
		// MainActivity, closes this screen and restores isgoMain.
		if (requestCode == 1000) {
			startActivity(new Intent(this, MainActivity.class));
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			finish();
			JpApplication.isgoMain = true;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (Util.isOnMainThread()) {
			Glide.with(getApplicationContext()).pauseRequests();
		}
		// Drops pending countdown and ad messages so none run against a destroyed screen.
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
			mHandler = null;
		}
		if (parseThread != null) {
			parseThread = null;
		}
	}

	/**
	 * Runs only for return code "1". Any other code posts nothing and leaves the countdown to move
	 * on.
	 */
	private class ParseThread extends Thread {
		private JSONObject response;
		private String     returnCode;

		ParseThread(JSONObject response, String returnCode) {
			this.response = response;
			this.returnCode = returnCode;
		}

		@Override
		public void run() {
			super.run();
			if ("1".equals(returnCode)) {
				try {
					AppStartBean appStartBean = GsonFactory.createGson().fromJson(response.toString(), AppStartBean.class);
					// 解析完成后发送信号
					Message message = new Message();
					message.what = 1;
					message.obj = appStartBean;
					mHandler.sendMessage(message);

				} catch (Exception e) {
					// A parse failure posts 13, which leaves at once instead of waiting out the
					// countdown.
					Message message = Message.obtain();
					message.what = 13;
					if (mHandler != null) {
						mHandler.sendMessage(message);
					}
				}
			}
		}
	}

}
