/*
 * Shows the "received" confirmation screen for the order code passed in the intent. It makes two
 * server calls: "Order/Success" returns receiver and address details, and
 * "/Coupon/DrawShareCoupon" returns a share result. Both parsed results reach the main thread
 * through mHandler, with what 3 filling the address block and what 2 opening a share popup.
 * Tapping the order or address row opens OrderDetailsActivity, and returning from it leads to
 * MainActivity. Back and the title's left button both go to GetPrizesActivity and close the
 * activities collected in ActivityliwuList. onDestroy drops pending messages and nulls the
 * handler.
 */
package com.pellemex.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.pellemex.MainActivity;
import com.pellemex.R;
import com.pellemex.adapter.RecommendProductAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.OrderSuccessInfo;
import com.pellemex.bean.PayResultBean;
import com.pellemex.bean.RecommendProductBean;
import com.pellemex.frame.ActivityliwuList;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tab.mine.OrderDetailsActivity;
import com.pellemex.tools.threadpool.ThreadPoolUtil;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.ui.gridview.InnerGridView;
import com.pellemex.ui.pwindow.PaySuccessSharePopup;
import com.pellemex.volley.http.VolleryJsonDataRequest;
import com.pellemex.volley.http.VolleryJsonObjectRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 支付成功ac
 */
public class PaySuccessReceivegifActivity extends BaseAllTabAtivity implements View.OnClickListener {

    private TextView pay_price;
    private TextView pay_order;
    private TextView pay_cetnet;
    private TextView pay_gotoOrder;
    private TextView orderPersionInfo;
    private TextView updateAdares;
    /**
     * Read from the "orderCode" extra and may be null. It is sent with both requests, shown in
     * pay_order, and onClick does nothing while it is empty.
     */
    private String orderCode;
    private LinearLayout payResult;
    private InnerGridView mPullRefreshGridView;
    private RecommendProductAdapter mListadapter;
    /**
     * Backing list for handler case 1, which clears and refills it in place so anything holding
     * this same list sees the new items.
     */
    private List<RecommendProductBean> bean;
    private LinearLayout llayout_paysuccess_common;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activiity_payresult);
        setTitle("领取成功");
        Intent intent = getIntent();
        if (intent != null) {
            orderCode = intent.getStringExtra("orderCode");
        }
        // initViews must run before initEvents because initEvents writes into pay_order, which
        // initViews looks up. Both need orderCode, so the intent is read first.
        initViews();
        initEvents();
    }

    private PaySuccessSharePopup mPopup;

    @Override
    protected void initViews() {
        super.initViews();
        payResult = (LinearLayout) findViewById(R.id.pay_result);
        pay_price = (TextView) findViewById(R.id.pay_price);
        // INVISIBLE hides the price but keeps its space in the layout, unlike GONE.
        pay_price.setVisibility(View.INVISIBLE);
        pay_order = (TextView) findViewById(R.id.pay_order);
        pay_gotoOrder = (TextView) findViewById(R.id.pay_gotoOrder);
        orderPersionInfo= (TextView) findViewById(R.id.orderpersionInfo);
        updateAdares=(TextView) findViewById(R.id.updateAdaress);
        pay_cetnet = (TextView) findViewById(R.id.pay_cetnet);
        llayout_paysuccess_common=(LinearLayout) findViewById(R.id.llayout_paysuccess_common);
        pay_cetnet.setText("领取成功");
        //商品
        mPullRefreshGridView = (InnerGridView) findViewById(R.id.pull_refresh_list);
        pay_gotoOrder.setOnClickListener(this);
        updateAdares.setOnClickListener(this);
        bean = new ArrayList<>();
        // The order-info request goes out last, after every view it updates has been found.
        requestOrderInfo();

    }

    /**
     * Posts userid and orderCode. On flag "1" the whole response is parsed into OrderSuccessInfo
     * on a pool thread and sent as message 3. Any other flag toasts the server message, and
     * network failures are ignored. onActivityResult also calls this for request code 2000.
     */
    private void requestOrderInfo() {
        Map<String, String> params = new ArrayMap<String, String>();
        params.put("userid", JpApplication.instance.getUserId_2());
        params.put("orderCode", orderCode);
        VolleryJsonDataRequest.requestPost(this, "Order/Success", params, false, false, new VolleryJsonDataRequest.ResponseListener() {
            @Override
            public void onSuccess(JSONObject response, final String flag, String message) {
                switch (flag) {
                    case "1":
                        // Gson parsing runs off the main thread, and views are only touched when
                        // the handler receives the result.
                        ThreadPoolUtil.runTaskInThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                OrderSuccessInfo o =GsonFactory.createGson().fromJson(response.toString(),OrderSuccessInfo.class);
                                    Message msg=new Message();
                                    msg.what=3;
                                    msg.obj=o;
                                    mHandler.sendMessage(msg);

                                } catch (Exception e) {

                                }
                            }
                        });
                        break;
                    default: {
                        ToastUtils.showToast(mActivity, message);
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
     * A Handler built with no Looper binds to the thread that creates the activity, so
     * handleMessage runs on the UI thread and may touch views.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
            case 1: {
                List<RecommendProductBean> newsPojo = (List<RecommendProductBean>) msg.obj;
                if (bean == null) {
                    return;
                }
                bean.clear();
                bean.addAll(newsPojo);
                mListadapter.notifyDataSetChanged();
                break;
            }
            case 2: {
                PayResultBean o = (PayResultBean) msg.obj;
                mPopup = new PaySuccessSharePopup(mContext, o);
                mPopup.showAtLocation(payResult, Gravity.BOTTOM, 0, 0);
                break;
            }
            case 3:
                OrderSuccessInfo o = (OrderSuccessInfo) msg.obj;
                // Builds two lines of text: receiver and phone separated by three spaces, then the
                // address on the next line.
                String info = o.data.Receiver + "   " + o.data.MobilePhone + "\n" + o.data.Address;
                orderPersionInfo.setText(info);
                // When AddressMsg is empty, updateAdares keeps whatever text the layout gave it.
                if (!TextUtils.isEmpty(o.data.AddressMsg)) {
                    String infond = o.data.AddressMsg + "修改地址 >";
                    SpannableStringBuilder builder = new SpannableStringBuilder(infond);

                    ForegroundColorSpan redSpan;
                    redSpan = new ForegroundColorSpan(Color.parseColor("#eb5902"));
                    // The appended "修改地址 >" is 6 characters, so the span from length-6 to length-2
                    // colours the four address characters and leaves " >" plain. For example, a
                    // 10-character AddressMsg gives a 16-character string coloured from 10 to 14.
                    builder.setSpan(redSpan, infond.length() - 6, infond.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    updateAdares.setText(builder);
                }
                // The common section is revealed only after order info has been shown.
                llayout_paysuccess_common.setVisibility(View.VISIBLE);
                break;

            }

        }
    };


    @Override
    protected void initEvents() {
        super.initEvents();
        // Shows the order number, then requests the share coupon for this order.
        pay_order.setText("订单编号：" + orderCode);
        Map<String, String> params = new ArrayMap<String, String>();
        params.put("orderCode", orderCode);
        // A null ShareShopCode is sent as an empty string.
        params.put("shopCode", JpApplication.getInstance().getUser_2().ShareShopCode == null ? "" : JpApplication.getInstance().getUser_2().ShareShopCode);
        params.put("userId", JpApplication.getInstance().getUserId_2());

        // On flag "1" the response is parsed on the callback thread and sent as message 2, which
        // shows PaySuccessSharePopup at the bottom of payResult. Other flags do nothing, and
        // failures log and show the no-network toast.
        VolleryJsonObjectRequest.requestPost(this, "/Coupon/DrawShareCoupon", params, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {

            @Override
            public void onSuccess(JSONObject response, String flag) {
                switch (flag) {
                case "1":
                    PayResultBean o = GsonFactory.createGson().fromJson(response.toString(), PayResultBean.class);
                    Message msg = new Message();
                    msg.what = 2;
                    msg.obj = o;
                    // mHandler is null after onDestroy, so a response that arrives late is dropped
                    // instead of opening a popup.
                    if (mHandler != null) {
                        mHandler.sendMessage(msg);
                    }
                    break;
                default:
                    break;
                }
            }

            @Override
            public void onFail(VolleyError volleyError) {
                Log.d("error", volleyError.toString());
                showCustomToast(R.string.no_network);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both the order link and the address row lead to the same order-details screen.
            case R.id.pay_gotoOrder:
            case R.id.updateAdaress:
                if (TextUtils.isEmpty(orderCode)) {
                    return;
                }
                Intent orderDeta = new Intent(this, OrderDetailsActivity.class);
                orderDeta.putExtra("ordercode", orderCode);
                // Request code 1000 is what onActivityResult matches to leave for MainActivity.
                startActivityForResult(orderDeta, 1000);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1000 goes to MainActivity with typeWebPage 0 and closes this screen, whatever
        // resultCode came back. Code 2000 reloads the order info.
        switch (requestCode) {
            case 1000:
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("typeWebPage", 0);
                startActivity(intent);
                finish();
                break;
            case 2000:
                requestOrderInfo();
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed on key-down and redirected. Every other key returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            startActivitys();
            return true;

        } else {
            return false;
        }

    }

    @Override
    public void onLeftClicked(View v) {
        super.onLeftClicked(v);
        startActivitys();
    }
    /**
     * Starts GetPrizesActivity with isfresh=true, asks ActivityliwuList to finish its activities,
     * and then finishes this one.
     */
    public void startActivitys(){

        Intent intent = new Intent(PaySuccessReceivegifActivity.this, GetPrizesActivity.class);
        intent.putExtra("isfresh", true);
        startActivity(intent);
        ActivityliwuList.finishAll();
        finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mHandler != null) {
            // Removing all callbacks and messages stops queued results from touching views after
            // destroy. Nulling the field makes the coupon callback skip sending.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
