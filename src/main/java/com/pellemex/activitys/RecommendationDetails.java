/*
 * Shows a paged list of shops linked to the "ShopId" extra, fetched from "/Shop/GetLowerRefShops".
 * onCreate reads the extras, builds the list and refresh layout, and loads page 1 through
 * onRefresh. Pull-to-refresh resets to page 1, and load-more moves to the next page. Every
 * response updates the shared mDatas list and the pageIndex, isLoad and isRefresh fields, then
 * sends message 1 to mHandler. The handler ends the spinners and switches between the list and the
 * empty text.
 */
package com.pellemex.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.adapter.RecommendationAdapter;
import com.pellemex.bean.REcommendationBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonObjectRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendationDetails extends BaseAllTabAtivity {
    RecyclerView rlsit_data;
    AppCompatTextView txt_nodata;

    SmartRefreshLayout srf_layout;
    private boolean isRefresh;
    private boolean isLoad;
    private RecommendationAdapter mRecommendationAdapter;
    private List<REcommendationBean.RefFatherShop> mDatas;

    private String ShopId;
    private int UserRatingId;

    /***********请求参数字段************/
    private int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_recommendation);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        ShopId = intent.getStringExtra("ShopId");
        // Without the extra, 3 is used as the rating id sent to the server.
        UserRatingId = intent.getIntExtra("UserRatingId", 3);
        initViews();
        onRefresh();
    }

    @Override
    protected void initViews() {
        super.initViews();
        mDatas = new ArrayList<>();
        mTopView.setTitle("详情");

        srf_layout.setRefreshHeader(new ClassicsHeader(mContext));
        // The refresh and load-more listeners each change the shared flags before requesting, and
        // the response handler reads those flags to decide whether to clear the list or roll back
        // pageIndex.
        srf_layout.setOnRefreshListener(refreshLayout -> {
            onRefresh();
        });
        srf_layout.setOnLoadMoreListener(refreshLayout -> {
            isLoad = true;
            isRefresh = false;
            // The page number is advanced before the request. It is decreased again if the page
            // turns out empty or the request fails, so the next load-more asks for the same page.
            pageIndex++;
            requestData();

        });

        rlsit_data.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds the same mDatas list that the callbacks change, so
        // notifyDataSetChanged is enough to show new rows.
        mRecommendationAdapter = new RecommendationAdapter(this, mDatas);
        rlsit_data.setAdapter(mRecommendationAdapter);


    }


    public void onRefresh() {
        isRefresh = true;
        // Starting again from page 1 makes the success path clear mDatas and rebuild the heading
        // items.
        pageIndex = 1;
        requestData();
    }


    private void requestData() {
        Map<String, String> params = new ArrayMap<>();

        params.put("ShopId", ShopId);
        params.put("pageIndex", pageIndex + "");
        params.put("UserRatingId", UserRatingId + "");

        VolleryJsonObjectRequest.requestPost(mContext, "/Shop/GetLowerRefShops", params, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String code) {
                if ("1".equals(code)) {
                    if (response != null) {
                        REcommendationBean recommendationCentreBean = GsonFactory.createGson().fromJson(response.toString(), REcommendationBean.class);
                        /**未加载之前先清空掉原有的数据*/
                        if (pageIndex == 1) {
                            mDatas.clear();
                        }
                        // On page 1 the referrer shop, if present, becomes the first row, with its
                        // title set to a heading.
                        if (recommendationCentreBean.data != null && recommendationCentreBean.data.refFatherShop != null && pageIndex == 1) {
                            recommendationCentreBean.data.refFatherShop.title = "TA的推荐人";
                            mDatas.add(recommendationCentreBean.data.refFatherShop);
                        }
                        if (recommendationCentreBean.data != null && recommendationCentreBean.data.List != null
                                && recommendationCentreBean.data.List.size() > 0) {
                            if (pageIndex == 1) {
                                // The first row of page 1 carries a heading with the total count.
                                // For example, recountLower 12 gives "TA推荐的人（12）".
                                recommendationCentreBean.data.List.get(0).title = "TA推荐的人（" + recommendationCentreBean.data.recountLower + "）";
                            }
                            mDatas.addAll(recommendationCentreBean.data.List);
                        } else if (isLoad) {
                            pageIndex--;
                            ToastUtils.showToast(mContext, "已经加载全部");
                        }

                        isLoad = false;
                        mHandler.sendEmptyMessage(1);
                    } else {
                        // A null response still ends the spinners. The list is emptied only when
                        // the last action was a refresh, so a failed load-more keeps the rows
                        // already shown.
                        if (isRefresh) {
                            mDatas.clear();
                        }
                        mHandler.sendEmptyMessage(1);
                    }
                } else {
                    try {
                        // For a non-"1" code the server's state.error text is shown. A missing or
                        // malformed "state" object only prints the exception and continues with
                        // the rollback below.
                        JSONObject jsonObjectState = response.getJSONObject("state");
                        if (jsonObjectState.has("error")) {
                            String error = (String) jsonObjectState.get("error");
                            if (error != null) {
                                /**警告信息**/
                                DialogManager.showCustomToast(mContext, error);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // This undoes the load-more increment so that a retry asks for the same page.
                    if (isLoad) {
                        pageIndex--;
                        isLoad = false;
                    }
                    if (isRefresh) {
                        mDatas.clear();
                    }
                    mHandler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onFail(VolleyError error) {
                // A network failure rolls back the same way as an error code, so the list stays
                // consistent with pageIndex.
                if (isLoad) {
                    pageIndex--;
                    isLoad = false;
                }
                if (isRefresh) {
                    mDatas.clear();
                }
                DialogManager.showCustomToast(mContext, R.string.no_network);
                mHandler.sendEmptyMessage(1);
            }
        });
    }


    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Both spinners are finished on every message, because the handler does not
                    // know whether a refresh or a load-more started the request.
                    srf_layout.finishRefresh(true);
                    srf_layout.finishLoadMore(true);
                    // The adapter is notified only when rows exist. With an empty list, the
                    // RecyclerView is hidden and the empty-text view is shown instead.
                    if (mDatas.size() > 0) {
                        txt_nodata.setVisibility(View.GONE);
                        rlsit_data.setVisibility(View.VISIBLE);
                        mRecommendationAdapter.notifyDataSetChanged();
                    } else {
                        txt_nodata.setVisibility(View.VISIBLE);
                        rlsit_data.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };
}
