/*
 * Fills the recommendation tab of a product detail page: when its view is created, it posts the
 * product code to "/Product/GetRecommend" and then shows or hides a "no data" label. The
 * RecyclerView uses a VirtualLayoutManager with a DelegateAdapter, so rows would come from
 * delegate adapters added to it. Every response path, whether success, error state or network
 * failure, ends by sending message 1 to mHandler. The handler appends ten empty strings to mDatas
 * and chooses the label's visibility by the list size.
 */
package com.pellemex.tab.mall;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.frame.BaseSupportFragment;
import com.pellemex.tab.shoppcar.ShopCarHelper;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonByApi2Request;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 产品详情页 -- 推荐
 */
public class ProductDetailDownTuijianFragment extends BaseSupportFragment {

    /**
     * Bound by ButterKnife in onCreateView, so it is null before the view exists.
     */
    @BindView(R.id.rlsit_tuijian)
    RecyclerView rlsit_tuijian;
    @BindView(R.id.txt_nodata)
    AppCompatTextView txt_nodata;


    private DelegateAdapter mDelegateAdapter;
    private List<String> mDatas;
    private ShopCarHelper mShopCarHelper;

    /**
     * Read from the arguments in onCreate, and it stays null when the fragment has no arguments.
     */
    private String ProductCode;

    public static ProductDetailDownTuijianFragment newInstance(String sku) {
        ProductDetailDownTuijianFragment fragment = new ProductDetailDownTuijianFragment();
        Bundle args = new Bundle();
        args.putString("ProductCode", sku);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            ProductCode = getArguments().getString("ProductCode");
        }
        mDatas = new ArrayList<>();
        mShopCarHelper = new ShopCarHelper(mContext);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_tuijian_detail, container, false);
        ButterKnife.bind(this, view);
        initView();
        requestData();
        return view;
    }

    private void initView() {

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        rlsit_tuijian.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        rlsit_tuijian.setRecycledViewPool(viewPool);
        // The fragment's own view pool keeps at most ten recycled views of view type 0.
        viewPool.setMaxRecycledViews(0, 10);

        // The DelegateAdapter shares the layout manager created above, which lays out the rows of
        // whatever delegate adapters it holds.
        mDelegateAdapter = new DelegateAdapter(layoutManager);
        rlsit_tuijian.setAdapter(mDelegateAdapter);
    }

    /**
     * All response paths funnel into message 1, so the visibility of the no-data label is decided
     * in one place on the handler's looper.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {

                // Ten empty entries are appended on every message. After a clear, the list
                // therefore holds ten entries before the size check runs.
                for (int i = 0; i < 10; i++) {
                    mDatas.add("");
                }

                if (mDatas.size() > 0) {
                    txt_nodata.setVisibility(View.GONE);

                } else {
                    txt_nodata.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    private void requestData() {

        Map<String, String> hp = new ArrayMap<>();
        hp.put("sku", ProductCode);
        // The request carries the product code as "sku" together with an "iscart" flag set to
        // "true".
        hp.put("iscart", "true");

        VolleryJsonByApi2Request.requestPost(getContext(),
                "/Product/GetRecommend", hp, false, false,
                new VolleryJsonByApi2Request.ResponseListenerJsonInface() {
                    @Override
                    public void onSuccess(JSONObject response, String state, String msg) {
                        // Only state "1" counts as success. Any other state shows the "error"
                        // field of the response's "state" object as a toast, when it is present.
                        if ("1".equals(state)) {
                            if (response != null) {
                                GsonFactory.createGson();
                                mHandler.sendEmptyMessage(1);
                            } else {
                                mDatas.clear();
                                mHandler.sendEmptyMessage(1);
                            }
                        } else {
                            try {
                                JSONObject jsonObject = response.getJSONObject("state");
                                if (jsonObject.has("error")) {
                                    String error = (String) jsonObject.get("error");
                                    if (error != null) {
                                        DialogManager.showCustomToast(getContext(), error);
                                    }
                                }
                            } catch (JSONException e) {
                                // A malformed error object is only printed, and the list is still
                                // cleared and the handler still notified.
                                e.printStackTrace();
                            }
                            mDatas.clear();
                            mHandler.sendEmptyMessage(1);
                        }
                    }

                    @Override
                    public void onFail(VolleyError e) {
                        // On a network failure, the list is cleared and a no-network toast is
                        // shown, and the handler still runs, so the label state is updated.
                        mDatas.clear();
                        DialogManager.showCustomToast(getContext(), R.string.no_network);
                        mHandler.sendEmptyMessage(1);
                    }
                });

    }
}
