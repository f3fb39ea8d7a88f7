/*
 * Runs a settings screen: it finds the rows, shows or hides them based on the current user's shop
 * id, rating id and guest status, and routes every tap through onClick. On creation it sends two
 * requests, one for a newer app version and one asking whether the user has a login password, and
 * both pass their results to the UI through mHandler. The version result is parsed on a pool
 * thread and sent as message 1; it opens a download popup only once isShow has been set by tapping
 * the update row. downloadApk then fetches the apk through XUtil, shows its progress in a
 * notification built by setUpNotification, and installs the file when the download succeeds.
 * Logout and account cancellation clear the same shared JpApplication state and return to
 * WeiChatLoginActivity.
 */
package com.pellemex.tab.mine;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.dueeeke.videoplayer.player.VideoCacheManager;
import com.pellemex.R;
import com.pellemex.WeiChatLoginActivity;
import com.pellemex.activitys.ShopTwoCodeActivity;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.ShopInfoBean;
import com.pellemex.bean.VersionUpdateBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.threadpool.ThreadPoolUtil;
import com.pellemex.tools.utils.GlideCacheUtil;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.dialog.CustomDialog;
import com.pellemex.ui.pwindow.UpdateApkPw;
import com.pellemex.volley.http.VolleryJsonByRequest;
import com.pellemex.volley.http.VolleryJsonObjectRequest;
import com.pellemex.xutils.XUtil;

import java.io.File;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 设置
 */
public class SettingActivity extends BaseAllTabAtivity implements android.view.View.OnClickListener {

	/**
	 * notify and cancel share this one id, so each progress update replaces the same notification
	 * and clearNotification removes it.
	 */
	private static final int NOTIFICATION_ID = 101;
	private RelativeLayout rl_change_password;
	private RelativeLayout rl_change_phone;
	private RelativeLayout rl_clear_cache;
	private RelativeLayout rl_about_us;
	private TextView loginOut;
	private TextView settingupdate;
	private RelativeLayout rl_update;
	private RelativeLayout rl_change_code;
	private CustomDialog.Builder ibuilder;
	private TextView txt_modify_pwd;
	private TextView txt_modify_pwd_info;
	/**
	 * Starts at 0, so until requestPwd answers, tapping the password row opens
	 * ModifyPersionPwdActivity.
	 */
	private int IsEdit = 0; //0: 已设置密码（修改密码），其他: 未设置密码（设置密码）
	private RelativeLayout rl_shop_code;

	/**
	 * Stays false for the check made at creation, which only changes the update label; once the
	 * update row is tapped it becomes true and is not reset, so every later version result opens
	 * the popup.
	 */
	boolean isShow;
	private RelativeLayout rl_code;
	private TextView tv_news_switch;
	/**
	 * Both are null until a download's onStarted calls setUpNotification; after that each progress
	 * update reuses them.
	 */
	private NotificationManager notificationManager;
	private Notification notification;
	Notification mNotification;
	private RelativeLayout rl_logout;
	/**
	 * Visible only when IsEdit is non-zero, that is, when no login password has been set yet.
	 */
	private View v_modify;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_setting);
		setTitle("设置");
		// initView must run first because the request callbacks started by initEvents write to the
		// views assigned there.
		initView();
		initEvents();
	}

	private void initView () {
		rl_change_password = (RelativeLayout) findViewById(R.id.rl_change_password);
		rl_change_phone = (RelativeLayout) findViewById(R.id.rl_change_phone);
		rl_change_code = (RelativeLayout) findViewById(R.id.rl_change_code);
		settingupdate = (TextView) findViewById(R.id.settingupdate);
		rl_clear_cache = (RelativeLayout) findViewById(R.id.rl_clear_cache);
		rl_about_us = (RelativeLayout) findViewById(R.id.rl_about_us);
		loginOut = (TextView) findViewById(R.id.tv_login_out);
		tv_news_switch = (TextView) findViewById(R.id.tv_news_switch);
		rl_update = (RelativeLayout) findViewById(R.id.rl_update);
		txt_modify_pwd = (TextView) findViewById(R.id.txt_modify_pwd);
		txt_modify_pwd_info = (TextView) findViewById(R.id.txt_modify_pwd_info);
		rl_shop_code = (RelativeLayout) findViewById(R.id.rl_shop_code);
		rl_code = (RelativeLayout) findViewById(R.id.rl_code);
		rl_logout = (RelativeLayout) findViewById(R.id.rl_logout);
		v_modify = findViewById(R.id.v_modify);

		rl_change_password.setOnClickListener(this);
		rl_change_phone.setOnClickListener(this);
		rl_clear_cache.setOnClickListener(this);
		rl_about_us.setOnClickListener(this);
		rl_update.setOnClickListener(this);
		rl_shop_code.setOnClickListener(this);
		rl_code.setOnClickListener(this);
		rl_logout.setOnClickListener(this);
		loginOut.setOnClickListener(this);
	
		//无有效ShopId时可修改邀请码
		if (JpApplication.getInstance().getUser_2() != null
				&& (TextUtils.isEmpty(JpApplication.getInstance().getUser_2().ShopId)
					|| Integer.parseInt(JpApplication.getInstance().getUser_2().ShopId) <= 0)) {
			rl_change_code.setVisibility(View.VISIBLE);
			rl_change_code.setOnClickListener(this);
		} else {
			rl_change_code.setVisibility(View.GONE);
		}

		// Only rating ids "1" and "2" show the shop code and invitation code rows; any other
		// value, null included, hides both.
		if (!"1".equals(JpApplication.getInstance().getUserRatingId())
				&& !"2".equals(JpApplication.getInstance().getUserRatingId())) {
			rl_shop_code.setVisibility(View.GONE);
			rl_code.setVisibility(View.GONE);
		} else {
			rl_shop_code.setVisibility(View.VISIBLE);
			rl_code.setVisibility(View.VISIBLE);
		}

		//游客不显示退出登录
		if (JpApplication.getInstance().checkUserId()) {
			loginOut.setVisibility(View.GONE);
		} else {
			loginOut.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void initEvents() {
		super.initEvents();
		// Runs once at creation and again from the update row, and each call repeats both
		// requests.
		requestVersionUpdate();
		requestPwd();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Read on every resume, so the label picks up changes the user made in system settings
		// while away.
		tv_news_switch.setText(Tools.areNotificationsEnabled(this) ? "已开启" : "已关闭");
	}

	private void requestVersionUpdate() {
		HashMap<String, String> params = new HashMap<>();
		PackageInfo packageInfo = new Tools().getPackageInfo(this);
		// Without package info there is no version code to send, so no check is made.
		if (null == packageInfo) {
			return;
		}
		params.put("Version", String.valueOf(packageInfo.versionCode));
		VolleryJsonByRequest.requestPost(this, "shop/GetVersion", params, false, false,
				new VolleryJsonByRequest.ResponseListenerJsonInface() {
					@Override
					public void onSuccess(JSONObject result, String resultCode, String msg) {
						// Only result code "1" is handled; other codes and network failures leave
						// the update label unchanged.
						switch (resultCode) {
							case "1":
								// Gson parses the whole response on a pool thread, and the bean
								// returns to the main thread as message what=1; a parse error is
								// only printed.
								ThreadPoolUtil.runTaskInThread(() -> {
									try {
										VersionUpdateBean versionUpdateBean = GsonFactory.createGson().fromJson(result.toString(), VersionUpdateBean.class);
										Message message = mHandler.obtainMessage();
										message.obj = versionUpdateBean;
										message.what = 1;
										mHandler.sendMessage(message);
									} catch (Exception e) {
										e.printStackTrace();
									}
								});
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

	private void requestPwd() {
		HashMap<String, String> params = new HashMap<>();
		// Without a user id no request is sent and IsEdit keeps its current value.
		if (JpApplication.getInstance().getUserId_2() == null) return;
		params.put("UserId", JpApplication.getInstance().getUserId_2());
		VolleryJsonByRequest.requestPost(this, "/Account/GetPwdIsEdit", params, false, false,
				new VolleryJsonByRequest.ResponseListenerJsonInface() {
					@Override
					public void onSuccess(JSONObject result, String resultCode, String msg) {
						switch (resultCode) {
							case "1":
								try {
									// The "data" field is read as a string and parsed again into
									// an object; a missing field throws JSONException and leaves
									// the labels untouched.
									String data = result.getString("data");
									JSONObject jsonObject = new JSONObject(data);
									IsEdit = jsonObject.getInt("IsEdit");
									// Labels change only while the activity is alive, because
									// onDestroy sets mHandler to null.
									if (mHandler != null) mHandler.post(() -> {
										if (IsEdit == 0) {
											txt_modify_pwd.setText("修改登录密码");
											txt_modify_pwd_info.setText("");
											v_modify.setVisibility(View.GONE);
										} else {
											txt_modify_pwd.setText("设置登录密码");
											txt_modify_pwd_info.setText("未设置");
											v_modify.setVisibility(View.VISIBLE);
										}
									});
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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_change_password: {
				//游客登录
				if (JpApplication.getInstance().checkUserId()) {
					startActivityForResult(WeiChatLoginActivity.class);
				} else {
					//修改密码
					if (IsEdit == 0) {
						Intent intent = new Intent(this, ModifyPersionPwdActivity.class);
						startActivityForResult(intent, 1000);
					} else {//设置密码
						Intent intent = new Intent(SettingActivity.this, FindPassWordNextActivity.class);
						intent.putExtra("fromActivity", "SettingActivity");
						startActivityForResult(intent, 2000);
					}
				}
			}
			break;
			case R.id.rl_change_phone:
				Intent intent_modify_phone = new Intent(SettingActivity.this, ModifyPhoneCodeActivity.class);
				startActivity(intent_modify_phone);
				break;
			case R.id.rl_clear_cache:
				// Clears the video cache, Glide's memory and disk caches, and the stored home
				// page, then blanks the stored page for each key in versionMap.
				VideoCacheManager.clearAllCache(this);
				GlideCacheUtil.getInstance().clearImageMemoryCache(this); //清理内存缓存
				GlideCacheUtil.getInstance().clearImageAllCache(this);
				GlideCacheUtil.getInstance().clearImageDiskCache(this);
				JpApplication.getUserPreferences().putString("/shop/page", ""); //主页缓存
				if (null != JpApplication.versionMap) {
					// Each key's preference value is set to "" and the key is removed, so
					// versionMap ends up empty.
					Iterator<String> keyIterator = JpApplication.versionMap.keySet().iterator();
					while (keyIterator.hasNext()) {
						String key = keyIterator.next();
						JpApplication.getUserPreferences().putString(key, "");
						keyIterator.remove();
						JpApplication.versionMap.remove(key);
					}
				} //页面缓存
				Toast.makeText(this, "清除缓存完毕", Toast.LENGTH_SHORT).show();
				break;
			case R.id.rl_about_us:
				startActivity(new Intent(SettingActivity.this, AboutCompanyActivity.class));
				break;
			case R.id.rl_change_code:
				if (JpApplication.getInstance().checkUserId()) {
					startActivityForResult(WeiChatLoginActivity.class);
				} else {
					Intent invitationCodeIntent = new Intent(SettingActivity.this, InvitationCodeActivity.class);
					// pageType 1 sets this entry apart from the rl_code row, which opens the same
					// screen without it.
					invitationCodeIntent.putExtra("pageType", 1);
					startActivity(invitationCodeIntent);
				}
				break;
			case R.id.rl_update: // 检查更新
				// Setting isShow first means the version result from this new request opens the
				// download popup; initEvents also asks for the password flag again.
				isShow = true;
				initEvents();
				break;
			case R.id.tv_login_out:
				quitDialog();
				break;
			case R.id.rl_shop_code: {
				//店铺码
				String buyShopInfoJson = JpApplication.getUserPreferences().getString("buyShopInfoJson", "");
				try {
					JSONObject jsonObject = new JSONObject(buyShopInfoJson).getJSONObject("data");
					ShopInfoBean shopInfoBean = GsonFactory.createGson().fromJson(jsonObject.toString(), ShopInfoBean.class);

					if (shopInfoBean != null) {
						Intent intent_code = new Intent(SettingActivity.this, ShopTwoCodeActivity.class);
						intent_code.putExtra("codeUrl", shopInfoBean.ShopUrl);
						intent_code.putExtra("headUrl", shopInfoBean.ShopLogo);
						intent_code.putExtra("ShopName", shopInfoBean.ShopName);
						startActivity(intent_code);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			break;
			case R.id.rl_code: { //用户邀请码
				if (JpApplication.getInstance().checkUserId()) {
					startActivityForResult(WeiChatLoginActivity.class);
				} else {
					Intent intent_invitation = new Intent(SettingActivity.this, InvitationCodeActivity.class);
					startActivity(intent_invitation);
				}
			}
			break;
			case R.id.rl_logout: {//注销账号
				// Only the confirm button calls the server; cancel just closes the dialog.
				ibuilder = new CustomDialog.Builder(this);
				ibuilder.setTitle(R.string.prompt);
				ibuilder.setMessage("确定要注销账号吗");
				ibuilder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss());
				ibuilder.setPositiveButton(R.string.confirm, (dialog, which) -> {
					requestLogOut();
					dialog.dismiss();
				});
				ibuilder.create(true, true).show();
			}
			break;
			default:
				break;
		}
	}

	private void requestLogOut() {
		Map<String, String> paramsMap = new ArrayMap<>();
		paramsMap.put("UserId", JpApplication.getInstance().getUserId_2());
		VolleryJsonObjectRequest.requestPost(this, "/Account/Cancellation", paramsMap, false, false,
				new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
					@Override
					public void onSuccess(JSONObject result, String resultCode) {
						// Only code "1" logs out locally, and it resets the same state as
						// quitDialog, so versionMap is left holding just refreshMain=yes.
						if ("1".equals(resultCode)) {
							showCustomToast("注销成功");
							quitLogin(true);
							JpApplication.updatePwd = "none";
							if (JpApplication.mBasicBean != null)
								JpApplication.mBasicBean.UserRatingId = null;
							if (null != JpApplication.versionMap) {
								JpApplication.versionMap.clear();
								JpApplication.versionMap.put("refreshMain", "yes");
							}
							Intent intent = new Intent(mActivity, WeiChatLoginActivity.class);
							startActivity(intent);
							// Finishing closes the settings screen after the login screen starts,
							// so back does not return to it.
							mActivity.finish();
						} else {
							showCustomToast("注销失败");
						}
					}

					@Override
					public void onFail(VolleyError error) {
						// Failures are shown to the user as the raw VolleyError text.
						showCustomToast(error.toString());
					}
				});
	}

	//退出登陆
	public void quitDialog() {
		ibuilder = new CustomDialog.Builder(this);
		ibuilder.setTitle(R.string.prompt);
		ibuilder.setMessage(R.string.sure_logout);
		ibuilder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss());
		ibuilder.setPositiveButton(R.string.confirm, (dialog, which) -> {
			// Logs out on the device alone, with no server call, unlike requestLogOut.
			quitLogin(true);
			JpApplication.updatePwd = "none";
			if (JpApplication.mBasicBean != null)
				JpApplication.mBasicBean.UserRatingId = null;
			if (null != JpApplication.versionMap) {
				JpApplication.versionMap.clear();
				JpApplication.versionMap.put("refreshMain", "yes");
			}
			dialog.dismiss();
			startActivity(new Intent(mActivity, WeiChatLoginActivity.class));
			mActivity.finish();
		});
		ibuilder.create(true, true).show();
	}

	private void shwoPw(String content, final VersionUpdateBean data) {
		UpdateApkPw pw = new UpdateApkPw();
		// The download starts only from the popup's callback. The target path is XUtil.path + "_"
		// + code + "_" + version + "_jxxz.apk"; for example, code 12 and version 2.1 give
		// path_12_2.1_jxxz.apk.
		pw.showPopup(this, content, () -> downloadApk(data.data.download, XUtil.path + "_" + data.data.code + "_" + data.data.version + "_jxxz.apk"));
	}

	// 下载apk
	public void downloadApk(String url, String path) {
		XUtil.DownLoadFile(url, path, new Callback.ProgressCallback<File>() {
			@Override
			public void onStarted() {
				new Handler().post(new Runnable() {
					public void run() {
						showCustomToast("开始下载....");
						// setUpNotification must run before the first notify, because
						// showOrUpdateNotification uses the manager and notification it creates.
						setUpNotification();
						showOrUpdateNotification();
					}
				});
			}

			@Override
			public void onWaiting() {

			}

			@Override
			public void onSuccess(File result) {
				// The progress notification is removed before the installer opens the downloaded
				// file.
				clearNotification();
				new Tools().installAPK(SettingActivity.this, result);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				if (notificationManager != null) {
					clearNotification();
				}
				showCustomToast("下载失败");
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {

			}

			@Override
			public void onFinished() {

			}

			@Override
			public void onLoading(final long total, final long current, boolean isDownloading) {
				new Handler().post(new Runnable() {
					public void run() {
						// Progress is drawn only while current is below total, so the last tick at
						// 100% is skipped and onSuccess clears the notification instead.
						if (total > current) {
							DecimalFormat df = new DecimalFormat("0");// 格式化小数
							Double d = new Double((double) current / total);
							// The "0" pattern gives a whole-number percent; for example, 512 of
							// 2048 bytes gives 0.25, then "25", a bar at 25 of 100, and the text
							// "25%".
							String s = df.format(d * 100);// 返回的是String类型的
							notification.contentView.setProgressBar(R.id.noti_progress_bar,
									100, Integer.valueOf(s), false);
							notification.contentView.setTextViewText(
									R.id.noti_progress_textview, s + "%");
							showOrUpdateNotification();
						}
					}
				});
			}
		});
	}

	@SuppressLint("NewApi")
	private void setUpNotification() {
		notificationManager = (NotificationManager) this
				.getSystemService(NOTIFICATION_SERVICE);
		notification = new Notification();
		notification.tickerText = "下载程序";
		notification.icon = R.mipmap.app;
		// Builds the custom layout from the app package with the bar at 0 of 100 and the text
		// "0%"; onLoading changes these same RemoteViews.
		notification.contentView = new RemoteViews(
				"com.pellemex", R.layout.layout_notification);
		notification.contentView
				.setProgressBar(R.id.noti_progress_bar, 100, 0, false);
		notification.contentView.setTextViewText(R.id.noti_progress_textview, "0"
				+ '%');
	}

	private void showOrUpdateNotification() {
		// Calling notify again with the same id replaces the shown notification, so progress
		// updates do not pile up.
		notificationManager.notify(NOTIFICATION_ID, notification);
	}

	private void clearNotification() {
		notificationManager.cancel(NOTIFICATION_ID);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// IsEdit is refreshed after either password screen, whatever result code comes back,
		// because the user may have set a password there.
		if (requestCode == 1000 || requestCode == 2000) {// 从 修改/设置登录密码 返回
			requestPwd();
		}
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		if (null != mHandler) {
			// Drops pending messages and runnables, and the null lets late network callbacks skip
			// UI work.
			mHandler.removeCallbacksAndMessages(null);
			mHandler = null;
		}
	}

	/**
	 * 版本更新
	 */
	Handler mHandler = new Handler() {
		// Message 1 always sets the label to "new version found" and opens the popup only when
		// isShow is true; message 0 only sets the label to "already the latest version".
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					VersionUpdateBean versionUpdateBean = (VersionUpdateBean) msg.obj;
					settingupdate.setText("检测到新版本");
					if (isShow)
						shwoPw(versionUpdateBean.data.updatelog, versionUpdateBean);
					break;
				case 0:
					settingupdate.setText("已是最新版本");
					break;
				default:
					break;
			}
		}
	};
}
