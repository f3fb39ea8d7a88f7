/*
 * Shows a paged list of income records for one shop, optionally filtered by an order code.
 * ReqestDaTa builds the request from the current page, the filter and the type argument, and posts
 * it to /User/InComeList. On return code "1", it parses the data object on a plain background
 * thread and hands it to mHandler as message 1. The handler replaces the list on page 1, appends
 * on later pages, and chooses between the list and the no-data layout. A network failure shows the
 * no-network layout instead. Pull-to-refresh, load-more and the retry text all call ReqestDaTa
 * after adjusting page.
 */
package com.pellemex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.pellemex.R;
import com.pellemex.adapter.InconnmeExpenitureAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.AccountDetailBean;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.volley.http.VolleryJsonByRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yinman.xlistview.XListView;

import org.json.JSONObject;

/**
 * 功能说明：收支明细
 */

public class InconmeExpenditureFragment extends Fragment implements XListView.IXListViewListener, View.OnClickListener {
    private XListView mPullRefreshListView;
    /**
     * Sent as pageindex, where 1 means start over. onRefresh and the retry click reset it and
     * onLoadMore adds one, so two load-mores after a refresh make it 3.
     */
    private int page = 1;
    private List<AccountDetailBean.Data.DataList> mList;
    private InconnmeExpenitureAdapter mAdapter;
    private View rootView;
    private String shopId;
    private String type;
    /**
     * ReqestDaTa() reuses this value, so refreshes and load-mores keep the last filter.
     */
    private String getSerarch_data = ""; //点中的订单code
    private String serarch_data = ""; // 所有订单
    private String isPageType;
    private InconnmeExpenitureAdapter connmeExpenitureA_Adapter;
    private LinearLayout productsearch_nodata, productsearch_noNetWorks;
    private TextView onclick_fail;

    /**
     * Message 1 carries an AccountDetailBean.Data that was parsed off this handler's thread.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                AccountDetailBean.Data m = (AccountDetailBean.Data) msg.obj;
                // Any successful reply clears an earlier no-network state, even before the data is
                // checked.
                if (productsearch_noNetWorks.getVisibility() != View.GONE) {
                    productsearch_noNetWorks.setVisibility(View.GONE);
                }
                // A null body or null list leaves the screen as it was.
                if (m != null && m.dataList != null) {
                    // An empty first page shows the no-data layout. An empty later page falls
                    // through, appends nothing, and keeps the existing rows visible.
                    if (m.dataList.size() == 0 && page == 1) {
                        productsearch_nodata.setVisibility(View.VISIBLE);
                        mPullRefreshListView.setVisibility(View.GONE);
                    } else {
                        // Page 1 replaces the old rows, so a refresh or a new filter does not mix
                        // with earlier results.
                        if (page == 1) {
                            mList.clear();
                        }
                        mList.addAll(m.dataList);
                        if (mList.size() > 0) {
                            productsearch_nodata.setVisibility(View.GONE);
                            mPullRefreshListView.setVisibility(View.VISIBLE);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            productsearch_nodata.setVisibility(View.VISIBLE);
                            mPullRefreshListView.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    };

    /**
     * Arguments are read on every call, but the view, its listeners and the first request happen
     * only once; a cached rootView is returned as is.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("type");
            isPageType = bundle.getString("isPageType");
            shopId = bundle.getString("ShopId");
        }

        if (rootView != null) {
            return rootView;
        }

        rootView = inflater.inflate(R.layout.fragment_incomeexpenditure, container, false);
        productsearch_nodata = (LinearLayout) rootView.findViewById(R.id.incomeexpenditure_nodata);
        productsearch_noNetWorks = (LinearLayout) rootView.findViewById(R.id.productsearch_noNetWorks);
        onclick_fail = (TextView) rootView.findViewById(R.id.onclick_fail);
        mPullRefreshListView = (XListView) rootView.findViewById(R.id.incomeexpenditure_pull_refresh_list);
        mPullRefreshListView.setPullLoadEnable(true);
        mPullRefreshListView.setXListViewListener(this);
        onclick_fail.setOnClickListener(this);

        initViews();
        // The first load uses the empty default filter.
        ReqestDaTa();
        return rootView;
    }

    /**
     * 接收所有订单
     *
     * @param allOrder
     */
    public void setSearchAllOrder(String allOrder) {
        // The page is reset even when allOrder is null and no request follows.
        page = 1;
        if (allOrder == null) return;
        serarch_data = allOrder;
        // ReqestDaTa saves allOrder as the current filter, so later refreshes keep using it.
        ReqestDaTa(serarch_data);
    }

    /**
     * 接收选中的订单
     */
    public void ReqestDaTa() {
        ReqestDaTa(getSerarch_data);
    }

    protected void initViews() {
        mList = new ArrayList<>();
        mAdapter = new InconnmeExpenitureAdapter(getActivity(), mList, R.layout.adapter_item_incomeexpenditure);
        mPullRefreshListView.setAdapter(mAdapter);
    }

    /**
     * @param order 根据点中所有订单
     */
    public void ReqestDaTa(String order) {
        // Saving the argument makes it the filter for later ReqestDaTa() calls from refresh,
        // load-more and retry.
        getSerarch_data = order;
        Map<String, String> params = new HashMap<>();
        // A non-empty filter forces page 1, overriding any page that onLoadMore set.
        if (!TextUtils.isEmpty(getSerarch_data)) {
            page = 1;
        }
        // A null user id is sent as an empty string.
        params.put("userId", JpApplication.getInstance().getUserId_2() == null ? "" : JpApplication.getInstance().getUserId_2());
        params.put("shopId", shopId);
        params.put("ordercode", getSerarch_data);
        params.put("pageindex", page + "");
        params.put("type", "0");
        params.put("v", "v2");
        // Without a type argument, no request is sent.
        if (type == null) return;
        // Only the two refund tabs add a status: "1" for returnSuccessFragment and "0" for
        // returnTimeCententFragment. Any other type is sent without a status.
        switch (type) {
            case "returnSuccessFragment" /**返款成功*/:
                params.put("status", "1");
                break;
            case "returnTimeCententFragment"/**返款中*/:
                params.put("status", "0");
                break;
        }

        VolleryJsonByRequest.requestPost(getActivity(), "/User/InComeList", params, false, false, new VolleryJsonByRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject jsonObject, String returnCode, String returnMsg) {
                // Both indicators stop for every returned code; codes other than "1" change
                // nothing else on screen.
                onload();
                switch (returnCode) {
                    case "1":/**数据加载成功*/
                        // Parsing runs on a new thread and the result returns through mHandler, so
                        // views are touched only on the handler's thread. A missing data key sends
                        // nothing, and a parse error is only logged.
                        new Thread() {
                            public void run() {
                                try {
                                    switch (returnCode) {
                                        case "1":/**数据正确*/
                                            if (jsonObject.has("data")) {
                                                JSONObject JsonData = jsonObject.getJSONObject("data");
                                                Gson gson = GsonFactory.createGson();
                                                Message msg = new Message();
                                                msg.obj = gson.fromJson(JsonData.toString(), AccountDetailBean.Data.class);
                                                msg.what = 1;
                                                mHandler.sendMessage(msg);
                                            }
                                            break;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            ;
                        }.start();
                        break;
                }
            }

            @Override
            public void onFail(VolleyError volleyError) {
                onload();
                // The list and the no-data layout are both hidden, so only the no-network layout
                // with its retry text shows.
                productsearch_nodata.setVisibility(View.GONE);
                mPullRefreshListView.setVisibility(View.GONE);
                productsearch_noNetWorks.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Stops both the load-more footer and the refresh header, whichever one was active.
     */
    public void onload() {
        mPullRefreshListView.stopLoadMore();
        mPullRefreshListView.stopRefresh();
    }

    @Override
    public void onRefresh() {
        page = 1;
        ReqestDaTa();
    }

    @Override
    public void onLoadMore() {
        page += 1;
        ReqestDaTa();
    }

    @Override
    public void onClick(View view) {
        // Retrying from the no-network layout restarts at page 1 with the saved filter.
        switch (view.getId()) {
            case R.id.onclick_fail:
                page = 1;
                ReqestDaTa();
                break;
        }
    }
}
