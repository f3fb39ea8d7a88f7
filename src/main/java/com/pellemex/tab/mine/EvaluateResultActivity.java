/*
 * Shows the text passed in the content extra once a review is done, then requests recommended
 * products for the sks extra and adds them as sections of a vlayout list. The request callback
 * parses the response and posts it to mHandler, which adds the sections through ShopCarHelper. Two
 * buttons open the main screen or ShaJiGuoActivity and close this one.
 */
package com.pellemex.tab.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.pellemex.MainActivity;
import com.pellemex.R;
import com.pellemex.bean.TuijianProductBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tab.mall.ShaJiGuoActivity;
import com.pellemex.tab.shoppcar.ShopCarHelper;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.volley.http.VolleryJsonDataRequest;

import org.json.JSONObject;

public class EvaluateResultActivity extends BaseAllTabAtivity {
    RecyclerView rlist_detail;
    AppCompatTextView txt_content;
    private DelegateAdapter mDelegateAdapter;
    private ShopCarHelper mShopCarHelper;
    /**
     * Value of the sks extra, sent as the skus parameter.
     */
    private String sks;

    /**
     * Message 1 carries a parsed TuijianProductBean. The null check skips it if the helper or
     * adapter has not been created yet.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (mShopCarHelper == null || mDelegateAdapter == null) return;
                    TuijianProductBean tuijianBean = (TuijianProductBean) msg.obj;
                    mShopCarHelper.addTuijianAdapters(mDelegateAdapter, tuijianBean, 2);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_evaluate_result);
        ButterKnife.bind(this);
        initViews();
        initEvents();
        // initViews must run before initData, so mDelegateAdapter exists before the request's
        // result reaches the handler.
        initData();
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("评价结果");

        //创建VirtualLayoutManager
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        rlist_detail.setLayoutManager(layoutManager);

        // 设置组件复用回收的缓存池大小
        final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Keeps up to 10 recycled views for view type 0.
        viewPool.setMaxRecycledViews(0, 10);
        rlist_detail.setRecycledViewPool(viewPool);

        //创建DelegateAdapter
        mDelegateAdapter = new DelegateAdapter(layoutManager);
        rlist_detail.setAdapter(mDelegateAdapter);
    }


    private void initData() {
        // Created before requestList, so the handler finds it non-null.
        mShopCarHelper = new ShopCarHelper(mContext);
        sks = getIntent().getStringExtra("sks");
        txt_content.setText(getIntent().getStringExtra("content"));
        requestList();
    }

    private void requestList() {
        ArrayMap<String, String> params = new ArrayMap<String, String>();
        params.put("skus", sks);
        params.put("source", "4");
        VolleryJsonDataRequest.requestPost(this, "/product/ProductRecommend", params, false, false, new VolleryJsonDataRequest.ResponseListener() {
            @Override
            public void onSuccess(JSONObject json, String returncode, String msg) {
                // Any code but "1", a parse failure, or onFail adds nothing, leaving only the
                // content text on screen.
                if ("1".equals(returncode)) {
                    try {
                        Gson gson = GsonFactory.createGson();
                        TuijianProductBean tuijianBean = gson.fromJson(json.toString(), TuijianProductBean.class);
                        // The parsed bean reaches the list only through mHandler's message 1.
                        Message msg1 = new Message();
                        msg1.what = 1;
                        msg1.obj = tuijianBean;
                        mHandler.sendMessage(msg1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFail(VolleyError error) {
            }
        });
    }

    /**
     * Each button finishes this activity after starting the next one, so going back does not
     * return to this result screen.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_return_home:
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case R.id.btn_look_shajiguo:
                startActivity(new Intent(this, ShaJiGuoActivity.class));
                finish();
                break;
        }
    }

    /**
     * The left title-bar action closes the screen after the base handling.
     */
    @Override
    public void onLeftClicked(View view) {
        super.onLeftClicked(view);
        finish();
    }

    /**
     * Adds nothing beyond the base class's handling.
     */
    @Override
    public void onRightClicked(View view) {
        super.onRightClicked(view);
    }
}
