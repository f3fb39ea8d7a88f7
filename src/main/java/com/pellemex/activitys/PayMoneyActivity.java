/*
 * Shows a membership contract's price for the contract id passed in the starting Intent, and lets
 * the user pay for it by WeChat or Alipay, or submit it directly when the price shows as zero.
 * Loading starts in requestData, whose callback hands the parsed RequestContractBean to mHandler,
 * which stores it in bean and fills the labels through setData. The pay button reads that label: a
 * zero price goes to postData, and otherwise rquestCpmtractZFBData fetches payment parameters and
 * passes them to the Alipay or WeChat helper. Handler messages bring network callbacks back to the
 * activity, and goContractPaySuccess picks the success page from bean.
 */
package com.pellemex.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.pellemex.R;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.RequestContractBean;
import com.pellemex.frame.ActivityCardGlodList;
import com.pellemex.frame.ActivityCollector;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.pay.AlipayParamsTools;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonByRequest;
import com.pellemex.volley.http.VolleryJsonObjectRequest;
import com.pellemex.wxapi.WeiXinTools;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayMoneyActivity extends BaseAllTabAtivity {


    TextView agreeId;
    TextView mTvOpenService;
    TextView mTvServiceYearCost;
    TextView mTvPayMoney;
    TextView mTvUserAgreement;
    CheckBox weixinCheck;
    CheckBox zhifubaoCheck;

    /**
     * Dispatches on msg.what: 8 carries a PayReq that is sent to the WeChat API, 9 carries a
     * String shown as a toast, 1 carries the loaded RequestContractBean to store and display, and
     * 2 opens the success page for the stored bean and closes this screen. Other codes are
     * ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {

                case 8:
                    final PayReq req1 = (PayReq) msg.obj;
                    api.registerApp("YOUR_WECHAT_APP_ID");
                    api.sendReq(req1);
                    break;

                case 9:
                    String msg1 = (String) msg.obj;
                    ToastUtils.showToast(mContext, msg1);
                    break;

                case 1:
                    bean = (RequestContractBean) msg.obj;
                    setData(bean);
                    break;

                case 2:
                    // bean can still be null here if the contract data never arrived, and
                    // goContractPaySuccess then opens the plain success page with no extras.
                    goContractPaySuccess(PayMoneyActivity.this, bean);
                    finish();
                    break;
            }
        }
    };

    /**
     * Contract id from the ContractId extra, sent as Id or hetongid in every request and copied to
     * JpApplication.PFd before online payment.
     */
    private String pfid;
    /**
     * Falls back to "1" when the extra is missing or empty, and is only forwarded to the agreement
     * screen.
     */
    private String MyUserRatingId;

    /**
     * Chooses the success screen from bean: null opens ContractPaySuccessActivity with no extras,
     * PFType "2" together with UserRatingId "3" opens GoldCardSuccessActivity with the card
     * details, and anything else opens ContractPaySuccessActivity with PFType and its description.
     * JpApplication.bean is cleared afterwards in every case.
     */
    public static void goContractPaySuccess(Context context, RequestContractBean bean) {
        if (bean == null) {
            context.startActivity(new Intent(context, ContractPaySuccessActivity.class));
        } else {
            if ("2".equals(bean.PFType) && "3".equals(bean.UserRatingId)) {//跳转到金卡开通成功页面
                Intent goSuccess = new Intent(context, GoldCardSuccessActivity.class);
                // This is a string compare, so JoinPrice "0" gives pageType 1, while any other
                // text, including "0.00", gives 2.
                goSuccess.putExtra("pageType", "0".equals(bean.JoinPrice) ? 1 : 2);
                goSuccess.putExtra("PfTypeDesc", bean.PfTypeDesc);
                goSuccess.putExtra("RuleDesc", bean.RuleDesc);
                goSuccess.putExtra("CouponsMoney", bean.CouponsMoney);
                goSuccess.putExtra("CouponsDesc", bean.CouponsDesc);
                goSuccess.putExtra("ValidedTime", bean.ValidedTime);
                goSuccess.putExtra("ValidedDesc", bean.ValidedDesc);
                goSuccess.putExtra("SuccessImgUrl", bean.SuccessImgUrl);
                context.startActivity(goSuccess);
            } else {
                Intent goSuccess = new Intent(context, ContractPaySuccessActivity.class);
                goSuccess.putExtra("PFType", bean.PFType);
                goSuccess.putExtra("PfTypeDesc", bean.PfTypeDesc);
                context.startActivity(goSuccess);
            }
        }
        JpApplication.bean = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        ActivityCardGlodList.addActivity(this);
        addContentView(R.layout.activity_pay_money);
        // Binding has to follow addContentView so the views exist, and it has to come before
        // initEvents, whose loaded data setData writes into those views.
        ButterKnife.bind(this);

        Intent mIntent = getIntent();
        if (mIntent != null) {
            pfid = mIntent.getStringExtra("ContractId");
            MyUserRatingId = mIntent.getStringExtra("MyUserRatingId");
        }
        if (TextUtils.isEmpty(MyUserRatingId))
            MyUserRatingId = "1";

        // api is created before any request starts, so the handler's WeChat case can use it once a
        // PayReq arrives.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");

        setTitle("开通服务");
        initEvents();
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        requestData();
    }
    //开通会员请求数据
    private void requestData() {
        // pfid is put even when the extra was missing, so Id may be null.
        Map<String, String> params = new HashMap<>();
        params.put("Id", pfid);
        VolleryJsonObjectRequest.requestPost(this,
                "Shop/GetLevelUpNewBy",
                params,
                false,
                false,
                new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
                    @Override
                    public void onSuccess(JSONObject response, String stateCode) {

                        Log.d("response", response.toString());
                        // Only "0" and "1" are handled; any other state code leaves the screen
                        // unfilled and shows no message.
                        switch (stateCode) {
                            case "0":

                                DialogManager.showCustomToast(PayMoneyActivity.this, "获取数据失败");
                                break;

                            case "1":
                                try {
                                    // getJSONObject throws when data is absent or is not an
                                    // object; the catch only prints the trace, so the labels stay
                                    // empty.
                                    JSONObject jsonObject = response.getJSONObject("data");
                                    if (jsonObject != null) {
                                        if (!EditTxtUtils.isNull(jsonObject.toString())) {
                                            Gson gson = GsonFactory.createGson();
                                            RequestContractBean bean = gson.fromJson(jsonObject.toString(), RequestContractBean.class);
                                            // The bean goes through mHandler rather than straight
                                            // to setData, so the bean field update and the display
                                            // both run on the handler's thread.
                                            Message msg = mHandler.obtainMessage();
                                            msg.what = 1;
                                            msg.obj = bean;
                                            mHandler.sendMessage(msg);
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

                        DialogManager.showCustomToast(PayMoneyActivity.this, error.toString());
                    }
                });
    }

    /**
     * Set only by handler message 1, so it stays null until the contract data has loaded; the
     * payment and success paths read it.
     */
    RequestContractBean bean;

    /**
     * Fills the service name, the yearly price with a ¥ prefix, and the pay button label from the
     * loaded bean.
     */
    private void setData(RequestContractBean bean) {
        mTvOpenService.setText(TextUtils.isEmpty(bean.UserRatingName) ? "" : bean.UserRatingName);
        mTvServiceYearCost.setText(!TextUtils.isEmpty(bean.RatingJoinPrice) ? "¥" + bean.RatingJoinPrice : "");
        mTvPayMoney.setText("立即支付" + bean.JoinPrice + "元");
        //设置立即支付0元
        if (TextUtils.equals("0", bean.StatusId) && TextUtils.equals("4", bean.PFType)) {
            // JoinPrice must parse as a double here, or Double.valueOf throws
            // NumberFormatException. For StatusId "0" with PFType "4" or "3", a price of zero or
            // below is shown as zero: JoinPrice "-5" first gives the label with -5, and this check
            // then replaces it with the zero label.
            double value = Double.valueOf(bean.JoinPrice);
            // The single | evaluates both sides, and the result is true when value is zero or
            // negative.
            if (value == 0 | value < 0)
                mTvPayMoney.setText("立即支付0元");
        }
        if (TextUtils.equals("0", bean.StatusId) && TextUtils.equals("3", bean.PFType)) {
            double value = Double.valueOf(bean.JoinPrice);
            if (value < 0 | value == 0)
                mTvPayMoney.setText("立即支付0元");
        }

        mTvUserAgreement.setText(bean.UserRatingStr);
        // The agreement text can be clicked only when UserRatingLink is "1".
        if (TextUtils.equals(bean.UserRatingLink, "1")) {
            mTvUserAgreement.setEnabled(true);
        } else {
            mTvUserAgreement.setEnabled(false);
        }
    }


    /**
     * Handles clicks on all four bound targets. The two payment rows act like radio buttons, since
     * each one checks its own box and clears the other.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlayout_weixin:
                weixinCheck.setChecked(true);
                zhifubaoCheck.setChecked(false);
                break;
            case R.id.rlayout_zhifubao:
                weixinCheck.setChecked(false);
                zhifubaoCheck.setChecked(true);
                break;
            case R.id.tv_pay_money://提交，支付签约
                // Direct submit versus online payment depends on the exact label text set in
                // setData. JoinPrice "0", or any label replaced by the zero-price rule, matches
                // here, but "0.00" without that rule goes to online payment. Changing the label
                // format changes this branch.
                if (mTvPayMoney.getText().toString().equals("立即支付0元")) {
                    //直接提交
                    postData();
                } else {
                    JpApplication.PayPage = "ContractPage";
                    JpApplication.PFd = pfid;
                    // Alipay is used whenever the WeChat box is unchecked, including when neither
                    // box is checked.
                    if (weixinCheck.isChecked()){
                        rquestCpmtractZFBData("wx", "/WXPay/ContractWxPay");
                    }else {
                        rquestCpmtractZFBData("zfb", "/Alipay/ContractAlipay");
                    }
                }
                break;
            case R.id.tv_user_agreement:
                Intent intent = new Intent(this, ContractDetilsActivity.class);
                intent.putExtra("ContractId", pfid);
                intent.putExtra("UserRatingId", MyUserRatingId);

                intent.putExtra("isRenew", true);
                intent.putExtra("palyNo", true);
                startActivity(intent);
                break;
        }
    }

    /**
     * Submits the contract without payment; state "1" posts message 2, which opens the success
     * page and finishes this activity.
     */
    public void postData() {
        Map<String, String> params = new HashMap<>();
        params.put("Id", pfid);

        VolleryJsonObjectRequest.requestPost(this,
                "/Shop/GenerateShop",
                params,
                false,
                false,
                new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
                    @Override
                    public void onSuccess(JSONObject response, String stateCode) {

                        Log.d("response", response.toString());
                        switch (stateCode) {

                            case "0":
                                //先获取state字段的jsonobject，再获取值
                                try {
                                    // A missing state object or error field throws JSONException,
                                    // which is only printed, so no message appears.
                                    JSONObject jsonObject1 = response.getJSONObject("state");
                                    String error = jsonObject1.getString("error");
                                    if (!EditTxtUtils.isNull(jsonObject1.toString())) {
                                        DialogManager.showCustomToast(PayMoneyActivity.this, error);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;

                            case "1":
                                Message msg = mHandler.obtainMessage();
                                msg.what = 2;
                                mHandler.sendMessage(msg);
                                break;

                        }
                    }

                    @Override
                    public void onFail(VolleyError error) {
                        DialogManager.showCustomToast(PayMoneyActivity.this, error.toString());
                    }
                });
    }
    //签约支付-支付宝、微信
    public void rquestCpmtractZFBData(final String contractPay, String url) {
        // Returns without making a request when checkUserShopId() reports true, or when no
        // contract id is known.
        if (JpApplication.getInstance().checkUserShopId())
            return;
        if (TextUtils.isEmpty(pfid)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // A null or empty rsShopId is sent as ShopId "0".
        if (JpApplication.getInstance().getUser_2().rsShopId == null ||
                JpApplication.getInstance().getUser_2().rsShopId.length() == 0) {
            params.put("ShopId", "0");
        } else {
            params.put("ShopId", JpApplication.getInstance().getUser_2().rsShopId);
        }
        params.put("hetongid", String.valueOf(pfid));
        //获到支付参数后，需设置JpApplication中的bean字段
        VolleryJsonByRequest.requestPost(this,
                url,
                params,
                false,
                false,
                new VolleryJsonByRequest.ResponseListenerJsonInface() {
                    @Override
                    public void onSuccess(JSONObject response, String stateCode, String error) {

                        try {
                            switch (stateCode) {
                                case "1":
                                    // The current bean is stored before the helper starts payment,
                                    // and it may be null if the data never loaded.
                                    JpApplication.bean = bean;
                                    // contractPay is "zfb" or "wx", as passed from onViewClicked;
                                    // any other value does nothing.
                                    switch (contractPay) {
                                        case "zfb":
                                            AlipayParamsTools tools = new AlipayParamsTools();
                                            tools.paserZFBPay(PayMoneyActivity.this, response, stateCode, "ContractPage");
                                            break;
                                        case "wx":
                                            WeiXinTools weixin = new WeiXinTools();
                                            // The WeChat helper is given mHandler, so any messages
                                            // it posts reach the handler cases above.
                                            weixin.pasePayWixin(mHandler, response, stateCode);
                                            break;
                                    }

                                    break;
                                // "-1" and every other failure code show the server's error text.
                                case "-1":
                                    showToast(error);
                                    break;

                                default:
                                    showToast(error);
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any exception during the hand-off clears the stored bean so no
                            // contract data is left behind, then shows a payment failure toast.
                            JpApplication.bean = null;
                            DialogManager.showCustomToast(PayMoneyActivity.this, "支付失败");
                        }
                    }

                    @Override
                    public void onFail(VolleyError error) {
                        DialogManager.showCustomToast(PayMoneyActivity.this, error.toString());
                    }

                });
    }
}
