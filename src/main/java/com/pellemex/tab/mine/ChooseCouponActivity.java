/*
 * Shows the coupons a user can apply to an order and returns the chosen one to the caller as an
 * activity result. onCreate reads the order parameters from the launching Intent, and initView
 * sets up the list adapter and then calls requestData, which posts those parameters to
 * /Shopping/CouponList. A reply with return code "1" goes to a ParseJson thread, which turns the
 * JSON into a ChooseCouponBean and posts it to mHandler, so the list and empty-state views are
 * updated on the main thread. Tapping a coupon row, or the no-coupon view, calls startSetting,
 * which sets result code 200 and finishes.
 */
package com.pellemex.tab.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.custom.baseadapter.CustomizationBaseAdaper;
import com.pellemex.R;
import com.pellemex.adapter.PersionCouponAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.ChooseCouponBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tab.shoppcar.SettleAccountsActivity;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.volley.http.VolleryJsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ChooseCouponActivity extends BaseAllTabAtivity {
    /**
     * These views are assigned by ChooseCouponActivity_ViewBinding through ButterKnife.bind, so
     * they are null before onCreate binds them and again after unbind.
     */
    ListView mFragmentCustomerManagerList;
    RelativeLayout productsearchAllmax;

    TextView noCoupons;

    RelativeLayout couponsAll;

    LinearLayout productsearchNoNetWorks;
    TextView channdlshopTvClickNowork;
    LinearLayout channdlshopProductsearchNodatas;
    TextView mProductsearchNoNetWorks;
    TextView onclickFail;


    /**
     * Backed by mDataList. The handler changes that list and then calls notifyDataSetChanged, so
     * the list is only changed on the main thread.
     */
    public PersionCouponAdapter mAdapter;
    /**
     * Order parameters copied from the launching Intent in onCreate and sent unchanged as request
     * fields; a missing extra is null.
     */
    private String couponKeyId;
    private ParseJson parJson;
    /**
     * Last parsed response, set by mHandler. It stays null until a parse result arrives, which is
     * why the no-coupon click checks it.
     */
    private ChooseCouponBean bean;
    private String sku;
    private String qty;
    private String buytype;
    private String dg;
    private String groupid;
    private List<ChooseCouponBean.DataBean.ListBean> mDataList;
    /**
     * Sent back in the result. Only the no-coupon path sets it to the loaded list size, so a
     * coupon picked from the list returns 0.
     */
    private int couponCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_coupons);
        // Binding has to run before initViews, which uses mFragmentCustomerManagerList.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        couponKeyId = intent.getStringExtra("CouponKeyId");
        sku = intent.getStringExtra("sku");
        dg = intent.getStringExtra("dg");
        qty = intent.getStringExtra("qty");
        buytype = intent.getStringExtra("buytype");
        groupid = intent.getStringExtra("groupid");
        couponCount = 0;
        setTitle("选择优惠券");
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        super.initViews();
        initView();
    }

    @Override
    protected void initEvents() {
        super.initEvents();

    }

    //适配器的初始化
    private void initView() {
        mDataList = new ArrayList<>();
        mAdapter = new PersionCouponAdapter(ChooseCouponActivity.this, mDataList, R.layout.layout_persioncoupon_item);
        mFragmentCustomerManagerList.setAdapter(mAdapter);
        mAdapter.setCallbackAdappter(new CustomizationBaseAdaper.AdappterCallbackInterfaces() {
            @Override
            public void showCallback(int position) {
                // The row callback passes the row position. The item's CouponId and Id become the
                // result's CouponId and CouponKeyId, and a row missing either one is ignored.
                ChooseCouponBean.DataBean.ListBean bean = mDataList.get(position);
                String couponId = bean.CouponId;
                String id = bean.Id;
                if (couponId != null && id != null) {
                    startSetting(couponId, id);
                }
            }
        });
        // The request is sent only after the adapter is attached, so the handler always has a list
        // to fill.
        requestData();
    }

    /**
     * post请求获取优惠券列表
     */
    public void requestData() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", JpApplication.getInstance().getUser_2().Userid);
        map.put("couponKeyId", couponKeyId);
        map.put("sku", sku);
        map.put("dg", dg);
        map.put("qty", qty);
        map.put("groupid", groupid);
        map.put("buytype", buytype);
        // Only return code "1" leads to parsing; any other code leaves the screen unchanged.
        VolleryJsonObjectRequest.requestPost(ChooseCouponActivity.this, "/Shopping/CouponList",
                map, false, false, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
                    @Override
                    public void onSuccess(JSONObject response, String returnCode) {
                        switch (returnCode) {
                            case "1":
                                startPaserJson(response, returnCode);
                                break;
                        }
                    }

                    @Override
                    public void onFail(VolleyError error) {
                        // On network failure the coupon area and the list are hidden and the
                        // no-network panel is shown; its onclick_fail view calls requestData
                        // again.
                        couponsAll.setVisibility(View.GONE);
                        productsearchNoNetWorks.setVisibility(View.VISIBLE);
                        mFragmentCustomerManagerList.setVisibility(View.GONE);
                    }
                }
        );
    }

    public void startPaserJson(JSONObject response, String returnCode) {
        // Each reply is parsed on a new thread; the reference is kept only so onDestroy can drop
        // it.
        parJson = new ParseJson(response, returnCode);
        parJson.start();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.onclick_fail:
                requestData();
                break;
            case R.id.no_coupons:
                if (bean != null) {
                    couponCount = bean.data.list.size();
                }
                // "-1" for both ids means no coupon was chosen. couponCount carries how many
                // coupons were offered, e.g. 3 when the loaded list held three.
                startSetting("-1", "-1");
                break;
        }
    }

    public void startSetting(String couponId, String couponKeyId) {
        Intent intent = new Intent(ChooseCouponActivity.this, SettleAccountsActivity.class);
        intent.putExtra("CouponId", couponId);
        intent.putExtra("CouponKeyId", couponKeyId);
        intent.putExtra("couponCount", couponCount);
        // 200 is the result code the caller receives, and finish returns control to it at once.
        setResult(200, intent);
        finish();
    }

    /**
     * Created during construction on the main thread, so handleMessage runs there, where views may
     * be changed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (couponsAll.getVisibility() != View.VISIBLE) {
                        couponsAll.setVisibility(View.VISIBLE);
                    }
                    bean = (ChooseCouponBean) msg.obj;
                    if (mDataList != null && bean != null) {
                        // When page is 1 and the list is empty, the no-data panel is shown and
                        // mDataList is left untouched.
                        if (bean.data.list.size() == 0 && page == 1) {
                            channdlshopProductsearchNodatas.setVisibility(View.VISIBLE);
                            mFragmentCustomerManagerList.setVisibility(View.GONE);
                            return;
                        }
                        // Page 1 replaces earlier rows; later pages append to them.
                        if (page == 1) {
                            mDataList.clear();
                        }
                        mDataList.addAll(bean.data.list);
                        if (mDataList.size() > 0) {
                            channdlshopProductsearchNodatas.setVisibility(View.GONE);
                            mFragmentCustomerManagerList.setVisibility(View.VISIBLE);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            channdlshopProductsearchNodatas.setVisibility(View.VISIBLE);
                            channdlshopProductsearchNodatas.setVisibility(View.GONE);
                            mFragmentCustomerManagerList.setVisibility(View.GONE);
                            return;
                        }
                    } else {
                        channdlshopProductsearchNodatas.setVisibility(View.VISIBLE);
                        mFragmentCustomerManagerList.setVisibility(View.GONE);
                        return;
                    }

                    break;
            }
        }
    };

    /**
     * Gson解析异步线程
     */
    private class ParseJson extends Thread {
        private JSONObject response;
        private String returnCode;

        public ParseJson(JSONObject response, String returnCode) {
            this.response = response;
            this.returnCode = returnCode;
        }

        @Override
        public void run() {
            super.run();
            try {
                // Any exception while parsing is caught and no message is sent, so the views stay
                // as they were.
                ChooseCouponBean chooseCouponBean = GsonFactory.createGson().fromJson(response.toString(), ChooseCouponBean.class);
                Message message = new Message();
                message.what = 1;
                message.obj = chooseCouponBean;
                mHandler.sendMessage(message);
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (parJson != null) {
            parJson = null;
        }
        if (mHandler != null) {
            // Dropping queued messages keeps a parse result from reaching the views of a destroyed
            // activity.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

}
