/*
 * Lets the user pay an order or a contract by WeChat, by Alipay, or with a deduction from the
 * account balance that is guarded by a payment password. On each resume it posts the order code
 * and the balance choice to the payment-selection endpoint. The response is parsed off the main
 * thread into a PayWayBean and passed through mHandler (message 2) to setData, which fills the
 * address, balance and payable amount and starts the payment countdown. The pay button tries the
 * balance first when the toggle is on, and otherwise uses the checked gateway. The gateway calls
 * store the page type and contract id in JpApplication statics, so a later RxBus success event
 * from SettleAccountsActivity can open the matching result screen.
 */
package com.pellemex.tab.shoppcar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.pellemex.R;
import com.pellemex.activitys.CollageSuccessActivity;
import com.pellemex.activitys.PayMoneyActivity;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.EventMsg;
import com.pellemex.bean.MyWalletBean;
import com.pellemex.bean.PayWayBean;
import com.pellemex.frame.ActivityCardGlodList;
import com.pellemex.frame.ActivityCollector;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.pay.AlipayParamsTools;
import com.pellemex.tab.mine.ChangePayPassWordActivity;
import com.pellemex.tools.encrypt.MD5;
import com.pellemex.tools.tips.RxBus;
import com.pellemex.tools.utils.CountDownUtils;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonByRequest;
import com.pellemex.volley.http.VolleryJsonDataRequest;
import com.pellemex.volley.http.VolleryJsonObjectRequest;
import com.pellemex.wxapi.WeiXinTools;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zcw.togglebutton.ToggleButton;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * PayTypeActivity
 * 支付方式
 */
public class PayTypeActivity extends BaseAllTabAtivity {


    /**
     * Order code read from the launch intent under "orderCode". It is sent with the payment
     * lookup, the balance payment and both non-contract gateway helpers, and it is null when the
     * intent lacks the extra.
     */
    private String orderCode;

    /**
     * Public self-reference set in onCreate, added to ActivityCardGlodList, and cleared in
     * onDestroy.
     */
    public PayTypeActivity instatnce;

    @BindView(R.id.rlayout_weixin)
    RelativeLayout rlayoutWeixin;
    @BindView(R.id.rlayout_zhifubao)
    RelativeLayout rlayoutZhifubao;
    @BindView(R.id.txt_pay)
    TextView payTxt;
    @BindView(R.id.zhifubaoCheck)
    CheckBox zhifubaoCheck;
    @BindView(R.id.weixinCheck)
    CheckBox weixinCheck;
    @BindView(R.id.tog_balance)
    ToggleButton balanceToggle;
    @BindView(R.id.h_snackbar_container)
    RelativeLayout rootRlayout;

    @BindView(R.id.balance_amount)
    TextView balanceTxt;
    @BindView(R.id.txt_balance)
    TextView amountPayableTxt;

    @BindView(R.id.blance_notice)
    TextView balanceNoticeTxt;

    @BindView(R.id.deductible_money)
    TextView deductibleMoneyTxt;

    @BindView(R.id.rlayoutbalance)
    RelativeLayout balanceRlayout;

    @BindView(R.id.countdowntime)
    TextView countdownTimeTxt;
    @BindView(R.id.rlayout_person_msg)
    RelativeLayout rlayout_person_msg;
    @BindView(R.id.orderCodeTxt)
    TextView orderCodeTxt;
    @BindView(R.id.receivingAddressTxt)
    TextView receivingAddressTxt;

    /**
     * Latest payment data. Only mHandler sets it, on message 2, so setData and startCountDown run
     * only after a successful lookup has been parsed.
     */
    private PayWayBean bean;
    //余额抵扣
    private boolean isAmountPay;

    /**
     * Dialog helper that shows the payment-password prompt before balance deduction can be
     * switched on.
     */
    private DialogManager popupPay;
    /**
     * Holds the remaining payment time and formats it. A new one is created each time a countdown
     * starts.
     */
    private CountDownUtils timeTools;
    /**
     * Active countdown. It is cancelled before a new one starts and again in onDestroy, so two
     * timers never update the label at once.
     */
    private CountDownTimer timer;
    /**
     * Subscription created in register(), handed back to RxBus in onDestroy.
     */
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instatnce = this;
        ActivityCollector.addActivity(PayTypeActivity.this);
        ActivityCardGlodList.addActivity(instatnce);
        // The layout must be added before ButterKnife.bind, because binding looks up the @BindView
        // ids in the views already attached.
        addContentView(R.layout.activity_paytype);
        ButterKnife.bind(this);
        setTitle("选择支付方式");
        // An empty event is posted before register() subscribes. Its tag matches no branch in the
        // subscriber.
        RxBus.getInstance().post(new EventMsg<>("", ""));
        register();
        // initData may call finish() when both the order code and the contract id are missing. The
        // setup below still runs, since finish() does not return early from onCreate.
        initData();
        initViews();
        initEvents();
    }

    /**
     * Subscribes to EventMsg on RxBus and acts only on tag "SettleAccountsActivity" with data
     * "oppopaysuccess". The destination comes from the static JpApplication.PayPage, which
     * weinxinPay or zhifubaoPay stored before leaving for the gateway. "ContractPage" opens the
     * contract success screen and returns without finishing. "Purchase" opens
     * CollageSuccessActivity with JpApplication.PayOrder. Any other value opens PayResultActivity.
     * In these last two cases this activity finishes.
     */
    private void register() {
        disposable = RxBus.getInstance().toObservable(EventMsg.class, eventMsg -> {
            String TAG = eventMsg.getTag();
            Object CODE = eventMsg.getData();
            if ("SettleAccountsActivity".equals(TAG)) {
                if ("oppopaysuccess".equals(CODE)) {
                    Intent intent = new Intent();
                    if (TextUtils.equals("ContractPage", JpApplication.PayPage)) {
                        PayMoneyActivity.goContractPaySuccess(this, JpApplication.bean);
                        return;
                    } else if (TextUtils.equals("Purchase", JpApplication.PayPage)) {
                        intent.setClass(PayTypeActivity.this, CollageSuccessActivity.class);
                        intent.putExtra("OrderCode", JpApplication.PayOrder);
                    } else {
                        intent.setClass(PayTypeActivity.this, PayResultActivity.class);
                    }
                    startActivity(intent);
                    finish();
                }
                // Follows every SettleAccountsActivity-tagged event, whether it signalled success
                // or not. For contract payments the early return above skips both this post and
                // finish().
                RxBus.getInstance().post(new EventMsg<>("", ""));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the payment data each time the screen comes back to the foreground, for example
        // after a gateway app or the password-setup screen closes. This keeps the balance, prices
        // and countdown current.
        reqestDaTa();

    }

    /**
     * Page type from the intent: "ContractPage", "Purchase", "Reservation" or anything else. It
     * picks the gateway endpoint and the success screen. The gateway methods turn null into an
     * empty string before switching on it.
     */
    private String pageType;

    private void initData() {
        //默认不支持余额抵扣
        isAmountPay = false;
        popupPay = new DialogManager();

        /**
         * 微信支付的
         *
         * app 的appid
         */
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // The WeChat API object is registered here, and mHandler registers it again right before
        // it sends a PayReq.
        api.registerApp("YOUR_WECHAT_APP_ID");

        // Each extra falls back to "" only when there is no intent. A missing extra gives null,
        // which TextUtils.isEmpty treats the same as empty.
        orderCode = this.getIntent() != null ? this.getIntent().getStringExtra("orderCode") : "";
        hetongid = this.getIntent() != null ? this.getIntent().getStringExtra("hetongid") : "";
        pageType = this.getIntent() != null ? this.getIntent().getStringExtra("pageType") : "";
        // The screen needs an order code or a contract id. With neither it closes. Example: a
        // contract launch with hetongid "12" and no orderCode stays open.
        if (TextUtils.isEmpty(orderCode) && TextUtils.isEmpty(hetongid)) {
            finish();
        }
    }

    /**
     * Asks /CartPartial/SelectPayment for the order's payment data, with useAmount "1" when
     * balance deduction is on and "0" when it is off. It returns without a request when
     * checkUserId() is true. On return code "1" the "data" object is parsed on a background thread
     * and posted to mHandler as message 2. Other codes, network failures, parse errors and a null
     * pay section all leave the screen unchanged.
     */
    public void reqestDaTa() {
        HashMap<String, String> map = new HashMap<>();
        if (JpApplication.instance.checkUserId())
            return;
        map.put("userid", JpApplication.instance.getUserId_2());
        map.put("orderCode", orderCode);
        map.put("useAmount", isAmountPay ? "1" : "0");

        VolleryJsonObjectRequest.requestPost(this, "/CartPartial/SelectPayment", map, false, true, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(final JSONObject response, final String returnCode) {

                new Thread() {
                    @Override
                    public void run() {
                        switch (returnCode) {
                            case "1":
                                new Thread() {
                                    @Override
                                    public void run() {
                                        super.run();
                                        try {
                                            if (EditTxtUtils.isNull(response.toString())) {
                                                return;
                                            }
                                            // A missing "data" key or any Gson failure throws, and
                                            // the empty catch below swallows it, so the views keep
                                            // their previous values.
                                            Gson gson = GsonFactory.createGson();
                                            JSONObject obj = response.getJSONObject("data");
                                            if (obj != null && !EditTxtUtils.isNull(obj.toString())) {
                                                PayWayBean person = gson.fromJson(obj.toString(), PayWayBean.class);
                                                // DepositStatus is updated from the order even when
                                                // the bean is then dropped for a null pay field.
                                                isTailGoods(person);
                                                if (null == person.pay)
                                                    return;
                                                // The views may only be touched on the main thread,
                                                // so the bean goes through mHandler, which runs
                                                // setData there.
                                                Message msg = new Message();
                                                msg.what = 2;
                                                msg.obj = person;
                                                mHandler.sendMessage(msg);
                                            }
                                        } catch (Exception e) {
                                        }
                                    }
                                }.start();
                                break;
                        }
                    }
                }.start();
            }

            @Override
            public void onFail(VolleyError e) {
            }
        });
    }

    /**
     * Public flag set by isTailGoods on each successful lookup. It is 1 when only the final
     * payment of a deposit order can be paid, and 0 otherwise.
     */
    public int DepositStatus;

    /**
     * Example: OrderType 6, DepositStatus 1, TailStatus 0 gives 1, while the same order with
     * TailStatus 1 gives 0. A response without an order throws here, and the caller's catch
     * swallows it.
     */
    private void isTailGoods(PayWayBean person) {
        // 商品类型等于6、订金状态等于1且尾款状态等于0时，只能支付尾款
        if (person.order.OrderType == 6 && person.order.DepositStatus == 1 && person.order.TailStatus == 0) {
            DepositStatus = 1;
        } else {
            DepositStatus = 0;
        }
    }

    /**
     * Fills the views from bean. HideAddress 1 hides the order-code and address block. Otherwise
     * the address line joins the address, receiver and phone with single spaces. The balance row
     * appears only when Amount is neither empty nor the text "0". The toggle and deductible text
     * follow isAmountPay, not the toggle's own state, so every reload brings them back in line.
     * The method ends by restarting the countdown.
     */
    private void setData() {
        if (bean.order.HideAddress == 1) {
            rlayout_person_msg.setVisibility(View.GONE);
        } else {
            rlayout_person_msg.setVisibility(View.VISIBLE);
            orderCodeTxt.setText(bean.order.OrderCode);
            receivingAddressTxt.setText(bean.order.RecieveAddress
                    + " " + bean.order.Receiver + " " + bean.order.MobilePhone);
        }
        // Example: Amount "35.5" with isAmountPay true shows the row, turns the toggle on and
        // prints "[可成功抵扣" plus order.DisPrice plus "]".
        if (!TextUtils.isEmpty(bean.Amount) && !"0".equals(bean.Amount)) {
            balanceNoticeTxt.setVisibility(View.VISIBLE);
            balanceRlayout.setVisibility(View.VISIBLE);
            balanceTxt.setText(bean.Amount);
            if (isAmountPay) {
                balanceToggle.setToggleOn();
                deductibleMoneyTxt.setText("[可成功抵扣" + bean.order.DisPrice + "]");
            } else {
                balanceToggle.setToggleOff();
                deductibleMoneyTxt.setText("");
            }
        } else {
            balanceNoticeTxt.setVisibility(View.GONE);
            balanceRlayout.setVisibility(View.GONE);
            balanceTxt.setText("");
            deductibleMoneyTxt.setText("");
        }
        // Set in both branches, always from order.PayPrice, so the payable amount reflects the
        // most recent lookup.
        amountPayableTxt.setText("应付金额：¥" + bean.order.PayPrice);
        startCountDown();
    }

    /**
     * Shows a countdown of order.CountDown seconds. Values below 1 hide the label. Any earlier
     * timer is cancelled first, because every reload calls this method again. Example: CountDown
     * 90 gives a 91000 ms timer that ticks every 1000 ms. The displayed text comes from the
     * CountDownUtils counter, which each tick decrements, not from millisUntilFinished. Any
     * exception, such as a missing order, hides the label.
     */
    private void startCountDown() {
        try {
            long end = bean.order.CountDown;
            if (end < 1) {
                countdownTimeTxt.setVisibility(View.GONE);
            } else {
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                timeTools = new CountDownUtils();
                timeTools.resetData();
                timeTools.initData(end);
                countdownTimeTxt.setVisibility(View.VISIBLE);
                timer = new CountDownTimer((end + 1) * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        timeTools.countdown();
                        countdownTimeTxt.setText("剩余支付时间：" + timeTools.getTime());
                    }

                    @Override
                    public void onFinish() {
                        // When the timer runs out only the label is hidden; the payment controls
                        // stay as they are.
                        countdownTimeTxt.setVisibility(View.GONE);
                    }
                }.start();
            }
        } catch (Exception e) {
            countdownTimeTxt.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    /**
     * Handles the two gateway rows, the pay button and the balance toggle. The rows keep the two
     * checkboxes mutually exclusive. Tapping the toggle while it is on turns deduction off and
     * reloads. Tapping it while it is off locks it and starts the password check, which switches
     * it on only after the password is verified. Pay makes the button unclickable to block repeat
     * taps until a payment path makes it clickable again.
     */
    @OnClick({R.id.rlayout_weixin, R.id.rlayout_zhifubao, R.id.txt_pay, R.id.tog_balance})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rlayout_weixin:
                weixinCheck.setChecked(true);
                zhifubaoCheck.setChecked(false);
                break;
            case R.id.rlayout_zhifubao:
                weixinCheck.setChecked(false);
                zhifubaoCheck.setChecked(true);
                break;
            case R.id.tog_balance:
                if (balanceToggle.getStauts()) {
                    isAmountPay = false;
                    balanceToggle.setToggleOff();
                    balanceToggle.setClickable(true);
                    reqestDaTa();
                } else {
                    balanceToggle.setClickable(false);
                    requestPwdState();
                }
                break;
            case R.id.txt_pay:
                payTxt.setClickable(false);
                // With the toggle on, the balance payment runs first. If the server's status is
                // not "1", it falls back to the checked gateway.
                if (balanceToggle.getStauts())//调用余额抵扣
                    requestAmountPay();
                else {
                    // With neither checkbox checked, this else branch chooses Alipay.
                    if (weixinCheck.isChecked()) {//微信支付
                        weinxinPay();
                    } else {//支付宝支付
                        zhifubaoPay();
                    }
                }
                break;
            default:
                break;

        }
    }

    /**
     * @Description 判断支付密码是否已设置
     */
    private void requestPwdState() {
        // Reads the wallet from /User/MyCost to learn whether a payment password exists. If NoSet
        // is true, requestJsonDataMyCost sends the user off to set one and the toggle stays off.
        // Otherwise a password popup opens and postPawMenory checks the entry. Each branch here
        // makes the toggle clickable again, because OnClick disabled it before this call.
        Map<String, String> map_wallet = new ArrayMap<>();
        map_wallet.put("UserId", JpApplication.getInstance().getUserId_2() == null ? "" : JpApplication.getInstance().getUserId_2());
        VolleryJsonObjectRequest.requestPost(this, "/User/MyCost", map_wallet, false, false, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String returnCode) {
                try {
                    Gson gson = GsonFactory.createGson();
                    // The whole response is parsed. A missing data or jsonData throws into the
                    // catch, which only restores clickability.
                    MyWalletBean mMyWallet = gson.fromJson(response.toString(), MyWalletBean.class);
                    if (mMyWallet.data.jsonData.NoSet) {//没有设置密码
                        //直接跳转到设置密码页面
                        requestJsonDataMyCost();
                        balanceToggle.setClickable(true);
                    } else {//已设置密码
                        popupPay.showPopup(rootRlayout, PayTypeActivity.this, "请输入支付密码", "", new DialogManager.DialogMessage() {

                            @Override
                            public void postdata(PopupWindow pop, View payMax, String ediit) {
                                if (!EditTxtUtils.isNull(ediit)) {
                                    balanceToggle.setClickable(true);
                                    postPawMenory(pop, payMax, ediit);
                                } else {
                                    ToastUtils.showToast(mContext, "密码不能为空哦!");
                                    balanceToggle.setClickable(true);
                                }
                            }

                            @Override
                            public void onCannel(View window) {
                                // Cancelling hides the keyboard opened for the password field,
                                // using the root layout's window token.
                                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                                if (imm != null) {
                                    imm.hideSoftInputFromWindow(rootRlayout.getWindowToken(), 0);
                                }
                                balanceToggle.setClickable(true);
                            }
                        }, true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    balanceToggle.setClickable(true);
                }
            }

            @Override
            public void onFail(VolleyError error) {
                balanceToggle.setClickable(true);
                showToast(R.string.no_network);
            }
        });

    }

    /**
     * @Description 校验支付密码
     */
    public void postPawMenory(PopupWindow pop, View mcontentView, String edittext) {

        // Verifies the entered password at /User/ValidatePass, sending its MD5 hash and the
        // version "v2". Status "1" hides the keyboard, dismisses the popup, enables deduction and
        // reloads. Any other status shows the server's message and keeps the toggle off, with the
        // popup still open. Nothing is sent when checkUserId() is true.
        ArrayMap<String, String> map_pay = new ArrayMap<>();
        if (JpApplication.instance.checkUserId())
            return;
        map_pay.put("userid", JpApplication.instance.getUserId_2());
        map_pay.put("payPass", MD5.md5(edittext));
        map_pay.put("v", "v2");
        VolleryJsonDataRequest.requestPost(this, "/User/ValidatePass", map_pay, false, false, new VolleryJsonDataRequest.ResponseListener() {
            @Override
            public void onSuccess(JSONObject response, String returnCode, String msg) {
                try {
                    JSONObject obj = response.getJSONObject("data");
                    String status = obj.getString("status");
                    switch (status) {
                        case "1":
                            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (imm != null) {
                                imm.hideSoftInputFromWindow(mcontentView.getWindowToken(), 0);
                            }
                            pop.dismiss();
                            // isAmountPay must be set before reqestDaTa, which turns it into
                            // useAmount. setData reads it later to redraw the toggle and the
                            // deductible text.
                            isAmountPay = true;
                            balanceToggle.setToggleOn();
                            balanceToggle.setClickable(true);
                            reqestDaTa();
                            break;
                        default:
                            showToast(msg);
                            balanceToggle.setToggleOff();
                            balanceToggle.setClickable(true);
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
     * @Description 获取我的钱包
     */
    private void requestJsonDataMyCost() {

        // Fetches the wallet again to get the bound mobile number. It then opens
        // ChangePayPassWordActivity in set-password mode ("setPsw" true) with that number. If
        // there is no mobile number, nothing opens.
        Map<String, String> map_wallet = new HashMap<>();
        map_wallet.put("UserId", JpApplication.getInstance().getUserId_2() == null ? "" : JpApplication.getInstance().getUserId_2());
        VolleryJsonObjectRequest.requestPost(this, "/User/MyCost", map_wallet, false, false, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String returnCode) {
                Log.d("SuccessResponse", "get请求成功" + response);
                try {
                    Gson gson = GsonFactory.createGson();
                    MyWalletBean mMyWallet = gson.fromJson(response.toString(), MyWalletBean.class);
                    if (mMyWallet != null && mMyWallet.data != null) {
                        if (null != mMyWallet.data.jsonData.Mobile) {

                            Bundle bundle = new Bundle();
                            bundle.putBoolean("setPsw", true);
                            bundle.putString("userPhone", mMyWallet.data.jsonData.Mobile);
                            startActivity(ChangePayPassWordActivity.class, bundle);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(VolleyError error) {
                showToast(R.string.no_network);
                Log.d("ErrorResponse", "get请求失败" + error.toString());
            }
        });
    }

    /***
     *   余额支付
     */
    private void requestAmountPay() {
        // Pays with the balance through /Order/PayAgain, sending useAmount "1" and the login
        // token. Return code "0" shows state.error. Code "1" with data.status "1" shows data.info,
        // stores the order in JpApplication.PayOrder and opens the success screen chosen by
        // pageType. Code "1" with any other status passes the payment to the checked gateway.
        // Other codes, JSON errors and network failures make the pay button clickable again.
        Map<String, String> map = new ArrayMap<>();
        map.put("userId", JpApplication.getInstance().getUserId_2() == null ? "" : JpApplication.getInstance().getUserId_2());
        map.put("orderCode", orderCode);
        map.put("login_token", JpApplication.getInstance().getPersionTokey());
        map.put("useAmount", "1");
        VolleryJsonObjectRequest.requestPost(this, "/Order/PayAgain", map, false, false, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String returnCode) {
                Log.e("aa", response.toString());
                try {
                    switch (returnCode) {
                        case "0":
                            JSONObject obj1 = response.getJSONObject("state");
                            String error = obj1.getString("error");
                            ToastUtils.showToast(PayTypeActivity.this, error);
                            payTxt.setClickable(true);
                            break;
                        case "1":
                            JSONObject obj = response.getJSONObject("data");
                            String content = obj.getString("info");
                            String status = obj.getString("status");
                            if ("1".equals(status)) {
                                ToastUtils.showToast(PayTypeActivity.this, content);
                                JpApplication.PayOrder = orderCode;
                                // This route reads the local pageType, while the RxBus route in
                                // register() reads the static JpApplication.PayPage. Unlike that
                                // route, this one does not finish the activity.
                                if (TextUtils.equals(pageType, "ContractPage")) {
                                    PayMoneyActivity.goContractPaySuccess(mContext, JpApplication.bean);
                                } else {
                                    Intent intent = new Intent();
                                    if ("Purchase".equals(pageType)) {
                                        intent.setClass(PayTypeActivity.this.mContext, CollageSuccessActivity.class);
                                        intent.putExtra("OrderCode", orderCode);
                                        PayTypeActivity.this.mContext.startActivity(intent);
                                    } else {
                                        intent.setClass(PayTypeActivity.this.mContext, PayResultActivity.class);
                                        PayTypeActivity.this.mContext.startActivity(intent);
                                    }
                                }
                            } else {
                                if (weixinCheck.isChecked()) {//微信支付
                                    weinxinPay();
                                } else {//支付宝支付
                                    zhifubaoPay();
                                }
                            }
                            break;
                        default:
                            payTxt.setClickable(true);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    payTxt.setClickable(true);
                }
            }

            @Override
            public void onFail(VolleyError error) {
                payTxt.setClickable(true);
                showToast(R.string.no_network);
            }
        });
    }

    //微信支付
    private void weinxinPay() {
        // Starts a WeChat payment. Before leaving the app it stores the page type in
        // JpApplication.PayPage and the contract id in PFd, and register() reads them when the
        // success event arrives. Contract payments fetch their parameters from
        // /WXPay/ContractWxPay. Every other page type calls WeiXinTools.prepayOrder with the order
        // code and mHandler, whose message 8 sends a PayReq to WeChat. Unknown page types store an
        // empty PayPage, so a later success opens PayResultActivity.
        if (pageType == null) {
            pageType = "";
        }
        switch (pageType) {
            case "ContractPage":
                JpApplication.PayPage = "ContractPage";
                JpApplication.PFd = hetongid;
                rquestCpmtractZFBData("wx", "/WXPay/ContractWxPay");
                break;
            case "Purchase":
                JpApplication.PayPage = pageType;
                JpApplication.PFd = "";
                payTxt.setClickable(true);
                new WeiXinTools().prepayOrder(this, mHandler, orderCode, null);
                break;
            case "Reservation":
                JpApplication.PayPage = pageType;
                JpApplication.PFd = "";
                payTxt.setClickable(true);
                new WeiXinTools().prepayOrder(this, mHandler, orderCode, null);
                break;
            default:
                JpApplication.PayPage = "";
                JpApplication.PFd = "";
                payTxt.setClickable(true);
                new WeiXinTools().prepayOrder(this, mHandler, orderCode, null);
                break;
        }
    }

    //支付宝支付
    private void zhifubaoPay() {
        // Alipay version of weinxinPay, with the same PayPage and PFd bookkeeping. Contracts go
        // through /Alipay/ContractAlipay, and other page types go through
        // AlipayParamsTools.payAlipayInfo with the order code. Outside the contract case the pay
        // button is made clickable before the helper runs. For contracts, rquestCpmtractZFBData
        // does it when its request ends.
        if (pageType == null) {
            pageType = "";
        }
        switch (pageType) {
            case "ContractPage":
                JpApplication.PayPage = "ContractPage";
                JpApplication.PFd = hetongid;
                rquestCpmtractZFBData("zfb", "/Alipay/ContractAlipay");
                break;
            case "Purchase":
                JpApplication.PayPage = pageType;
                JpApplication.PFd = "";
                payTxt.setClickable(true);
                new AlipayParamsTools().payAlipayInfo(this, orderCode);
                break;
            case "Reservation":
                JpApplication.PayPage = pageType;
                JpApplication.PFd = "";
                payTxt.setClickable(true);
                new AlipayParamsTools().payAlipayInfo(this, orderCode);
                break;
            default:
                JpApplication.PayPage = "";
                JpApplication.PFd = "";
                payTxt.setClickable(true);
                new AlipayParamsTools().payAlipayInfo(this, orderCode);
                break;
        }
    }

    /**
     * Contract id from the intent. The contract endpoints require it, and contract payments copy
     * it into JpApplication.PFd.
     */
    private String hetongid;

    // 合同订单支付（微信或支付宝）
    public void rquestCpmtractZFBData(final String contractPay, String requestType) {
        // Fetches contract payment parameters from requestType, then dispatches on contractPay:
        // "zfb" hands the payload to the Alipay parser and "wx" to the WeChat parser along with
        // mHandler. It sends a request only when checkUserShopId() is false and both hetongid and
        // requestType are non-empty; otherwise it just makes the pay button clickable. Example:
        // rsShopId null or "" sends ShopId "0", and "A12" sends "A12".
        if (!JpApplication.getInstance().checkUserShopId() && !TextUtils.isEmpty(hetongid) && !TextUtils.isEmpty(requestType)) {
            Map<String, String> map = new HashMap<>();
            if (JpApplication.getInstance().getUser_2().rsShopId == null || JpApplication.getInstance().getUser_2().rsShopId.length() == 0)
                map.put("ShopId", "0");//非微店
            else
                map.put("ShopId", JpApplication.getInstance().getUser_2().rsShopId);//微店id
            map.put("hetongid", String.valueOf(hetongid));
            VolleryJsonByRequest.requestPost(this, requestType, map, false, false, new VolleryJsonByRequest.ResponseListenerJsonInface() {
                @Override
                public void onSuccess(JSONObject obj, String status, String msg) {
                    try {
                        switch (status) {
                            case "1":
                                switch (contractPay) {
                                    case "zfb":
                                        new AlipayParamsTools().paserZFBPay(PayTypeActivity.this, obj, status, "ContractPage");
                                        break;
                                    case "wx":
                                        new WeiXinTools().pasePayWixin(mHandler, obj, status);
                                        break;
                                }
                                break;
                            // Status "-1" and any other status both just show the server's
                            // message. The finally block below makes the button clickable after
                            // every response.
                            case "-1":
                                showToast(msg);
                                break;
                            default:
                                showToast(msg);
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        payTxt.setClickable(true);
                    }

                }

                @Override
                public void onFail(VolleyError error) {
                    payTxt.setClickable(true);
                }
            });
        } else {
            payTxt.setClickable(true);
        }
    }

    /**
     * Built with the default constructor on the activity's thread, so messages posted from the
     * background parser are handled there. Message 2 carries a PayWayBean to render, 8 a WeChat
     * PayReq to send, and 9 a text to toast. Other codes are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    bean = (PayWayBean) msg.obj;
                    setData();
                    break;
                case 8:
                    PayReq req = (PayReq) msg.obj;
                    //在支付之前，如果应用没有注册到微信，应该先调用IWXMsg.registerApp将应用注册到微信
                    api.registerApp("YOUR_WECHAT_APP_ID");
                    api.sendReq(req);
                    break;
                case 9://提示
                    String url = (String) msg.obj;
                    ToastUtils.showToast(mContext, url);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 from a screen started for a result triggers a reload, on top of the one
        // onResume already makes.
        if (resultCode == 1) {
            reqestDaTa();
        }
    }

    @Override
    protected void onDestroy() {
        if (null != instatnce) {
            instatnce = null;
        }
        // The countdown is cancelled so that its ticks stop updating the label once the activity
        // is gone.
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        // The RxBus subscription from register() is handed back only when the bus reports that it
        // has observers.
        if (RxBus.getInstance().isObserver()) {
            RxBus.getInstance().unregister(disposable);
        }
        super.onDestroy();
    }
}
