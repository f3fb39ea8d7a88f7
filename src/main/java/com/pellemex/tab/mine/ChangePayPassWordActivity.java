/*
 * Lets the user set or change a payment password after confirming the phone with an SMS code. The
 * phone comes from the "userPhone" extra and is shown read-only, and setPsw picks the title and
 * the submitted fields. Asking for a code validates the form without the code, posts to
 * /User/GetMobileCode and starts a countdown that mhandler drives once a second. Submitting
 * validates everything, fills map and posts it to /User/SetPass. parserJsonData then either shows
 * the server's reason, or closes with result code 1.
 */
package com.pellemex.tab.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.async.http.AsyncHttpRequestUtil;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.PayPassWordBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.encrypt.MD5;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.FormatManager;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.ui.edittext.ClearEditText;
import com.pellemex.volley.http.VolleryJsonObjectRequest;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置支付密码
 * 
 */
public class ChangePayPassWordActivity extends BaseAllTabAtivity implements View.OnClickListener{

	/** 验证码倒计时 */
	private int secondsLeft = 60;
	/** 编辑框：新密码 */
	private ClearEditText et_new_pay_pw;
	/** 编辑框：身份证号 */
	private ClearEditText et_id_number;
	/** 用户手机号 */
	private EditText et_user_phone;
	/** 编辑框：验证码 */
	private ClearEditText et_identifying_code;
	/** 获取验证码 */
	private TextView tv_identifying_code;
	/** 确定修改 */
	private TextView tv_sure;
	/** 新密码 */
	private String newPayPw;
	/** 用户手机号 */
	private String userPhone;
	/** 身份证号 */
	private String idNumber;
	/** 验证码 */
	private String identifyingCode;
	private Map<String,String> map;
	/** 选框：身份证 */
	private RelativeLayout rl_id_number;
	private PayPassWordBean bean;
	/** 是否是设置密码*/
	private boolean setPsw;
	/** 手机号*/
	private String Mobile;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_change_pay_password);
		// True means first-time setup; false means changing an existing password.
		setPsw = getIntent().getBooleanExtra("setPsw",false);
		Mobile = getIntent().getStringExtra("userPhone");
		initViews();
		initEvents();
	}

	@Override
	protected void initViews() {
		super.initViews();
		et_new_pay_pw = (ClearEditText) findViewById(R.id.et_new_pay_pw);
		rl_id_number = (RelativeLayout) findViewById(R.id.rl_id_number);
		// The ID-number row is hidden in both modes, so only the title differs.
		if(setPsw){
			//隐藏选框和设置标题
			rl_id_number.setVisibility(View.GONE);
			setTitle("设置支付密码");
		}else{
			//隐藏选框和设置标题
			rl_id_number.setVisibility(View.GONE);
			setTitle("修改支付密码");
		}
		et_id_number = (ClearEditText) findViewById(R.id.et_id_number);
		et_user_phone = (EditText) findViewById(R.id.et_user_phone);
		et_identifying_code = (ClearEditText) findViewById(R.id.et_identifying_code);

		tv_identifying_code = (TextView) findViewById(R.id.tv_identifying_code);
		tv_sure = (TextView) findViewById(R.id.tv_sure);
		
		Log.d("mobile", String.valueOf(Mobile));
		et_user_phone.setText(Mobile);
		if(TextUtils.isEmpty(Mobile)){
			et_user_phone.setHint("");
		}else {
			et_user_phone.setTextColor(Color.parseColor("#303030"));
		}
		// With no key listener the phone field cannot be typed in, so the number checked and sent
		// is the one passed in.
		et_user_phone.setKeyListener(null);
		
		tv_identifying_code.setOnClickListener(this);
		tv_sure.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		// Drops pending countdown ticks so none runs against the views after destruction.
		mhandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	protected void initEvents() {
		super.initEvents();
		
	}
	
	private Handler mhandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1000:
				// Each tick lowers the counter and reschedules itself one second later. Starting
				// at 60, the first tick shows 59 and the sixtieth shows 0. The next tick finds 0,
				// restores the text, re-enables the button and resets the counter, so the button
				// stays disabled for about 61 seconds.
				if(secondsLeft > 0){
					tv_identifying_code.setText((--secondsLeft) + "秒后重新获取");
					mhandler.sendEmptyMessageDelayed(1000, 1000);
				}else{
					tv_identifying_code.setText(R.string.register_again_code);
					tv_identifying_code.setEnabled(true);
					secondsLeft = 60;
				}
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//验证码
		case R.id.tv_identifying_code:{
			// Only the password and phone are checked before asking for a code.
			if(checkInfo(setPsw,false)){
				requestVerifyCode(userPhone);
				tv_identifying_code.setEnabled(false);
				mhandler.sendEmptyMessageDelayed(1000, 1000);
			}
			break;
		}
		//确定修改
		case R.id.tv_sure:{
			// A true result from checkUserId stops the submission with a login prompt.
			if(JpApplication.getInstance().checkUserId()){
				showToast("请先登录");
				return; 
			}
			map = new HashMap<String, String>();
			map.put("userId", JpApplication.getInstance().getUserId_2()==null?"":JpApplication.getInstance().getUserId_2());
			if(setPsw){
				if(checkInfo(true,true)){
					map.put("phone", userPhone);
					// The typed password goes through MD5.md5 before it enters the request; a
					// missing user id above is sent as an empty string.
					map.put("payPass", MD5.md5(newPayPw));
					map.put("phoneCode", identifyingCode);
					map.put("v", "v2");
					requestJsonData();
				}
			}else{
				// Change mode also sends IDCard, which checkInfo always sets to an empty string.
				if(checkInfo(false,true)){
					map.put("phone", userPhone);
					map.put("payPass", MD5.md5(newPayPw));
					map.put("phoneCode", identifyingCode);
					map.put("IDCard", idNumber);
					map.put("v", "v2");
					requestJsonData();
				}
			}
			break;
		}
		default:
			break;
		}
	}
	
	/**
	 * 校验
	 * @param setPwd true 设置支付密码 false 修改支付密码
	 * @param checkCode true 验证码 false 是获取验证码，不校验验证码
	 * @return false 信息有误
	 */
	public boolean checkInfo(boolean setPwd,boolean checkCode){
		// The form is read and trimmed into member fields, which the callers then send. The checks
		// run in order, and the first failure shows its toast and returns false. For example,
		// "12345" passes the empty check but fails the 6 to 20 length check. setPwd changes
		// nothing here, while checkCode false skips both code checks, including the exact
		// six-character rule.
		boolean flag;
		newPayPw = et_new_pay_pw.getText().toString().trim();
		idNumber = "";
		userPhone = et_user_phone.getText().toString().trim();
		identifyingCode = et_identifying_code.getText().toString().trim();
		
		flag = false;
		// 新支付密码非空校验
		if (EditTxtUtils.isNull(newPayPw)) {
			showShortToast("新支付密码不能为空哦!");
		}
		// 5、校验新支付密码长度
		else if (newPayPw.length() < 6 || newPayPw.length() > 20) {
			showShortToast("新支付密码至少6到20位之间哦！");
		}
		// 6、校验手机号非空
		else if (TextUtils.isEmpty(userPhone)) {
			showShortToast("手机号不能为空!");
		}
		// 7、校验手机号合法性
		else if (!FormatManager.isMobileNO(userPhone)) {
			showShortToast(R.string.register_fromatbad);
		}
		// 8、校验验证码非空、合法
		else if (checkCode && EditTxtUtils.isNull(identifyingCode)) {
			showShortToast("验证码不能为空!");
		}
		// 9、校验是否为6位数的验证码
		else if ((checkCode) && (identifyingCode.length() != 6)) {
			showShortToast("验证码位数不匹配!");
		} else {
			flag = true;
		}
		return flag;
	}
	
    /**
     * 验证码请求
     */
	private void requestVerifyCode(String phoneNumber) {
		RequestParams requestParams = new RequestParams();
		requestParams.put("userId", JpApplication.getInstance().getUserId_2()==null?"":JpApplication.getInstance().getUserId_2());
		requestParams.put("Phone", phoneNumber);
		AsyncHttpRequestUtil.postUtils("/User/GetMobileCode", requestParams,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(JSONObject response) {
						super.onSuccess(response);
						try {
							if(EditTxtUtils.isNull(response.toString())){return;}
							// state.returnCode decides the toast: "1" confirms sending, "0" shows
							// the server's error, and any other code is ignored. In every one of
							// these cases the countdown keeps running.
							JSONObject jsonObject =  response.getJSONObject("state");
							String code = jsonObject.getString("returnCode");//返回码  1:成功  
							String body = jsonObject.getString("error");
							switch (code) {
							//验证码发送成功
							case "1":{
								showShortToast(R.string.register_sendoutcode);
								break;
							}
							//验证码发送失败
							case "0":{
								showShortToast(body);
								break;
							}
							default:
								break;
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					@Override
					public void onFailure(Throwable throwable, JSONObject response) {
						super.onFailure(throwable, response);
						showShortToast(R.string.register_networkerro);
						// A network failure cancels the countdown and resets the button at once,
						// so the user can ask again.
						mhandler.removeMessages(1000);
						secondsLeft = 60;
						tv_identifying_code.setText(R.string.register_again_code);
						tv_identifying_code.setEnabled(true);
					}
				});
	}
	/**
	 *  设置密码
	 */
	private void requestJsonData() {
		// Sends whatever onClick put into map, so map must be filled before this is called.
		VolleryJsonObjectRequest.requestPost(this, "/User/SetPass", map,false,false,
				new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
					@Override
					public void onSuccess(JSONObject response, String tag) {
						Log.d("SuccessResponse","get请求成功" + response);
						parserJsonData(response, tag);
					}
					@Override
					public void onFail(VolleyError volleyError) {
						Log.d("ErrorResponse", "get请求失败" + volleyError.toString());
						showShortToast(R.string.register_networkerro);
					}
				});
	}
	protected void parserJsonData(JSONObject response, String url) {
		// The whole reply is mapped to PayPassWordBean before the tag is checked; on success the
		// server's data.info is shown.
		bean = GsonFactory.createGson().fromJson(response.toString(), PayPassWordBean.class);
		// url is the reply's returnCode: a refusal (e.g. a wrong code) shows its reason and the screen stays
		if (!"1".equals(url)) {
			showToast(bean.state.error);
			return;
		}
		showToast(bean.data.info);
		setResult(1);
		finish();
	}
}
