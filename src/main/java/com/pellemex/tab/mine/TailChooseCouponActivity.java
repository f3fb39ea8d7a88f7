/*
 * Shows the coupons that can be applied to an order being settled and returns the user's choice to
 * the screen that opened it. onCreate reads the coupon key id and the settlement bean from the
 * intent, then binds the list adapter and posts the CouponList request. A success reply is parsed
 * on a worker thread and handed to mHandler, which updates mDataList and the views on the thread
 * that created the handler. Tapping a coupon, or the no-coupon view, sets result 200 with CouponId
 * and CouponKeyId extras and finishes. The ParseJson thread and the UI thread share mHandler and
 * mDataList.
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
import com.pellemex.bean.TailSettingAccountBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tab.shoppcar.SettleAccountsActivity;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.volley.http.VolleryJsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TailChooseCouponActivity extends BaseAllTabAtivity {

    // Views are bound by TailChooseCouponActivity_ViewBinding
    TextView noCoupons;
    RelativeLayout couponsAll;
    TextView mProductsearchNoNetWorks;
    TextView onclickFail;
    LinearLayout productsearchNoNetWorks;
    TextView channdlshopTvClickNowork;
    LinearLayout channdlshopProductsearchNodatas;
    RelativeLayout productsearchAllmax;
    ListView mFragmentCustomerManagerList;

    /**
     * Backing list owned by mAdapter; it is cleared and refilled in place so the adapter keeps the
     * same reference.
     */
    private List<ChooseCouponBean.DataBean.ListBean> mDataList;
    private String couponKeyId;
    private ParseJson parJson;

    private TailSettingAccountBean mBeans;
    /**
     * Built while the activity is constructed, so it binds to the main looper and its
     * handleMessage runs on the UI thread even though ParseJson posts from a worker.
     */
    private Handler mHandler=new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    // A reply that arrives after a failed request brings the coupon area back and
                    // hides the no-network panel that onFail showed.
                    if(couponsAll.getVisibility() != View.VISIBLE){
                        couponsAll.setVisibility(View.VISIBLE);
                    }
                    productsearchNoNetWorks.setVisibility(View.GONE);
                    ChooseCouponBean data = (ChooseCouponBean) msg.obj;
                    // A null data comes from the catch in ParseJson when parsing fails, and shows
                    // the empty state instead of a list.
                    if (mDataList == null || data == null) {
                        channdlshopProductsearchNodatas.setVisibility(View.VISIBLE);
                        mFragmentCustomerManagerList.setVisibility(View.GONE);
                    } else {
                        // An empty list on the first page means there are no coupons at all, so
                        // the empty view is shown and the adapter is left untouched.
                        if (data.data.list.size() == 0 && page == 1) {
                            channdlshopProductsearchNodatas.setVisibility(View.VISIBLE);
                            mFragmentCustomerManagerList.setVisibility(View.GONE);
                            return;
                        }
                        // Page 1 replaces the current entries; any later page is appended, e.g. 10
                        // shown plus 5 new gives 15 rows.
                        if (page == 1) {
                            mDataList.clear();
                        }
                        mDataList.addAll(data.data.list);
                        if (mDataList.size() > 0) {
                            channdlshopProductsearchNodatas.setVisibility(View.GONE);
                            mFragmentCustomerManagerList.setVisibility(View.VISIBLE);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            channdlshopProductsearchNodatas.setVisibility(View.VISIBLE);
                            channdlshopProductsearchNodatas.setVisibility(View.GONE);
                            mFragmentCustomerManagerList.setVisibility(View.GONE);
                        }
                    }
                    break;
            }
        }
    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView (R.layout.activity_coupons);
        ButterKnife.bind(this);
        Intent intent=getIntent();
        // These extras are required: requestData reads mBeans without a null check, and
        // couponKeyId is sent to the server as-is.
        couponKeyId=intent.getStringExtra("CouponKeyId");
        mBeans= (TailSettingAccountBean) intent.getSerializableExtra("TailSettingAccountBean");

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

    private void initView() {
        mDataList = new ArrayList<>();
        mAdapter = new PersionCouponAdapter(this, mDataList, R.layout.layout_persioncoupon_item);
        mFragmentCustomerManagerList.setAdapter(mAdapter);
        // Row taps choose that row's coupon; the row Id is returned as the CouponKeyId, and a row
        // missing either id is ignored.
        mAdapter.setCallbackAdappter(new CustomizationBaseAdaper.AdappterCallbackInterfaces() {
            @Override
            public void showCallback(int position) {
                ChooseCouponBean.DataBean.ListBean data = mDataList.get(position);
                String couponId=data.CouponId;
                String id=data.Id;
                if(couponId!=null&&id!=null){
                    startSetting(couponId,id);
                }
            }
        });
        // Loads the first batch as soon as the adapter is attached, so the handler always has a
        // list to fill.
        requestData();
    }



    public PersionCouponAdapter mAdapter;

    /**
     * Builds the CouponList query from the first order detail only; mBeans.OrderDetails must have
     * at least one entry or this throws.
     */
    public void requestData() {
        final Map<String, String> params = new HashMap<>();
        params.put("UserId", JpApplication.getInstance().getUserId_2());
        params.put("categoryid", mBeans.OrderDetails.get(0).Categoryid);
        params.put("productCode", mBeans.OrderDetails.get(0).ProductCode);
        params.put("couponKeyId",couponKeyId);
        // Concatenating with an empty string turns OriginalPrice into its decimal text for the
        // form map.
        params.put("price", mBeans.OriginalPrice+"");
        VolleryJsonObjectRequest.requestPost(this, "/Order/CouponList", params, false, false, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {


            @Override
            public void onSuccess(JSONObject response, String returnCode) {
                // Only return code "1" is parsed; any other code leaves the screen as it is.
                switch (returnCode) {
                    case "1":
                        startPaserJson(response, returnCode);
                        break;
                }
            }

            @Override
            public void onFail(VolleyError error) {
                // Swaps the coupon area for the no-network panel; onclick_fail calls requestData
                // again to retry.
                couponsAll.setVisibility(View.GONE);
                productsearchNoNetWorks.setVisibility(View.VISIBLE);
                mFragmentCustomerManagerList.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Each call starts a new parser thread; the reference is kept only so onDestroy can drop it.
     */
    public void startPaserJson(JSONObject response, String returnCode) {
        parJson = new ParseJson(response, returnCode);
        parJson.start();
    }
    private class ParseJson extends Thread {
        private JSONObject response;
        private String returnCode;

        public ParseJson(JSONObject response, String lCode) {
            this.response = response;
            this.returnCode = lCode;
        }

        @Override
        public void run() {
            super.run();
            try {
                // Gson maps the whole response object, so data.data.list is the page of coupons
                // the handler reads.
                ChooseCouponBean data = GsonFactory.createGson().fromJson(response.toString(), ChooseCouponBean.class);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = data;
                mHandler.sendMessage(msg);
            } catch (Exception e) {
                // If parsing fails, or mHandler was already cleared by onDestroy and sendMessage
                // threw, this sends a bare message 1 when a handler is still present, which the
                // handler treats as no data.
                Handler handler = mHandler;
                if (handler != null) handler.sendEmptyMessage(1);
            }
        }
    }


    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.no_coupons) {
            // "-1" for both ids tells the caller that no coupon was chosen.
            startSetting("-1","-1");
        } else if (id == R.id.onclick_fail) {
            requestData();
        }
    }

    public void startSetting(String CouponId,String CouponKeyId){

        Intent intent=new Intent(TailChooseCouponActivity.this,SettleAccountsActivity.class);
        intent.putExtra("CouponId",CouponId);
        intent.putExtra("CouponKeyId",CouponKeyId);
        // Result code 200 is what the caller must match to read the CouponId and CouponKeyId
        // extras.
        setResult(200,intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (parJson != null) parJson = null;
        if (mHandler != null) {
            // Removing queued messages stops a late parse result from touching views after the
            // activity is gone.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }





}
