/*
 * Shows one status of the user's shared coupons as a paged, pull-to-refresh list. The status
 * string comes from the fragment arguments and is sent with the user id, shop code and page
 * number. The JSON reply is parsed in the network callback and passed to mHandler, which updates
 * mData, the adapter and the empty-data view. Each parsed reply also sends three count labels to
 * the host activity through returnCouponsCount. Refresh, the adapter's refresh callback and
 * becoming visible all restart at page 1 through downData.
 */
package com.pellemex.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.pellemex.R;
import com.pellemex.adapter.MyShareQuanAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.ShareQuanBean;
import com.pellemex.frame.BaseTabFragment;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.volley.http.VolleryJsonObjectRequest;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class MyShareQuanFragment extends BaseTabFragment implements PullLoadMoreRecyclerView.PullLoadMoreListener {

    @BindView(R.id.ll_no_data)
    LinearLayout mLlNoData;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.pullLoadMoreRecyclerView)
    PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;
    MyShareQuanAdapter mAdapter;
    List<ShareQuanBean.DataBean.ListBean> mData;
    /**
     * One-based page number sent as "page". initViews and downData reset it to 1, onLoadMore
     * raises it, and onFail lowers it again.
     */
    private int pageIndex;
    private String mShareQuanType;
    /**
     * requestData sends a request only when both flags are true: isPrepared once onCreateView has
     * bound the views, and isVisible while the tab is shown to the user.
     */
    private boolean isVisible;
    private boolean isPrepared;
    private List<String> countList;
    private returnCouponsCount mReturnCouponsCount;

    private RecyclerView mRecyclerView;

    /**
     * The status is stored in the arguments, so it is still there when the system re-creates the
     * fragment; onCreateView reads it back into mShareQuanType.
     */
    public static MyShareQuanFragment getNewsInstance(String shareQuan) {
        MyShareQuanFragment myShareQuanFragment = new MyShareQuanFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mShareQuanType", shareQuan);
        myShareQuanFragment.setArguments(bundle);
        return myShareQuanFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement returnCouponsCount, or this cast throws
        // ClassCastException when the fragment attaches.
        mReturnCouponsCount = (returnCouponsCount) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_share_quan, null);
        ButterKnife.bind(this, view);

        mRecyclerView = mPullLoadMoreRecyclerView.getRecyclerView();
        mShareQuanType = getArguments().getString("mShareQuanType");

        // Set before initViews so that its requestData call passes the isPrepared check; if the
        // tab is already visible, that call is the first load.
        isPrepared = true;
        initViews();

        return view;
    }

    @Override
    protected void initViews() {
        super.initViews();
        pageIndex = 1;
        mData = new ArrayList<>();
        countList = new ArrayList<>();

        mTvNoData.setText("还没有分享券~");
        mPullLoadMoreRecyclerView.setColorSchemeResources(R.color.color_eb5902);

        mPullLoadMoreRecyclerView.setRefreshing(true);
        mPullLoadMoreRecyclerView.setPullRefreshEnable(true);
        mPullLoadMoreRecyclerView.setPushRefreshEnable(true);
        mPullLoadMoreRecyclerView.setRefreshing(true);
        mPullLoadMoreRecyclerView.setLinearLayout();

        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(this);


        // The adapter shares the mData list, so the handler's clear and addAll calls followed by
        // notifyDataSetChanged are what change the rows.
        mAdapter = new MyShareQuanAdapter(getContext(), mData, mShareQuanType);
        mAdapter.setRefreshTitle(new MyShareQuanAdapter.refreshTitle() {
            @Override
            public void refresh() {
                downData();
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        requestData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before onCreateView. In that case the isPrepared check drops
        // downData's request, and the first load comes from initViews instead.
        if (getUserVisibleHint()) {
            isVisible = true;
            downData();
        } else {
            isVisible = false;
        }
    }

    private void requestData() {
        if (!isPrepared || !isVisible) {
            return;
        }
        // No request is sent when checkUserId() returns true.
        if (JpApplication.getInstance().checkUserId()) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", JpApplication.getInstance().getUserId_2());
        map.put("shopCode", JpApplication.getInstance().getUser_2().ShareShopCode);
        map.put("status", mShareQuanType);
        map.put("page", String.valueOf(pageIndex));
        VolleryJsonObjectRequest.requestPost(getActivity(), "/Coupon/ShareCouponList", map, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String result) {
                Log.d("response", response.toString());
                // The refresh or load-more indicator is stopped before parsing, so it stops even
                // if parsing throws.
                mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                try {
                    JSONObject state = response.getJSONObject("state");
                    switch (result) {
                        // Only result "1" counts as success. The parsed bean is posted to
                        // mHandler, so the list and the views change on the handler's looper.
                        case "1":
                            try {
                                Gson mGson = GsonFactory.createGson();
                                ShareQuanBean shareQuanBean = mGson.fromJson(response.toString(), ShareQuanBean.class);
                                Message msg = new Message();
                                msg.what = 1;
                                msg.obj = shareQuanBean;
                                mHandler.sendMessage(msg);
                            } catch (Exception e) {
                                Log.d("e", e.getMessage());
                            }
                            break;
                        default:
                            if (state.has("error")) {
                                String error = state.getString("error");
                                showToast(error);
                            }
                            break;
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onFail(VolleyError error) {
                mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                // This undoes onLoadMore's increment so the next load-more asks for the same page
                // again. For example, a failed page 3 leaves pageIndex at 2, and page 1 is never
                // lowered.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                showToast(R.string.no_network);
            }
        });
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                ShareQuanBean shareQuan = (ShareQuanBean) msg.obj;
                // A null bean shows the empty-data view.
                if (shareQuan != null && mData != null) {
                    countList.clear();
                    countList.add("可分享(" + shareQuan.data.Count1 + ")");
                    countList.add("已分享(" + shareQuan.data.Count2 + ")");
                    countList.add("已过期(" + shareQuan.data.Count3 + ")");

                    mReturnCouponsCount.couponsCount(countList);

                    // An empty first page shows the empty-data view and leaves mData unchanged. An
                    // empty later page appends nothing and keeps the rows already shown.
                    if (shareQuan.data.list.size() == 0 && pageIndex == 1) {
                        mPullLoadMoreRecyclerView.setVisibility(View.GONE);
                        mLlNoData.setVisibility(View.VISIBLE);
                        return;
                    }
                    // Page 1 replaces the list; later pages are appended to it.
                    if (pageIndex == 1) {
                        mData.clear();
                    }
                    mData.addAll(shareQuan.data.list);
                    if (mData.size() > 0) {
                        mLlNoData.setVisibility(View.GONE);
                        mPullLoadMoreRecyclerView.setVisibility(View.VISIBLE);
                        mAdapter.notifyDataSetChanged();
                    }

                } else {
                    mPullLoadMoreRecyclerView.setVisibility(View.GONE);
                    mLlNoData.setVisibility(View.VISIBLE);
                }
            }
        }

    };

    @Override
    public void onRefresh() {
        downData();
    }

    public void downData() {
        // Drops any result message already queued and any pending load-more runnable, so a stale
        // page cannot be appended after the reset to page 1.
        mHandler.removeCallbacksAndMessages(null);
        pageIndex = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // pageIndex is raised only when this runnable runs 2000 ms later; calling downData within
        // that time cancels it.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageIndex++;
                requestData();
            }
        }, 2 * 1000);

    }

    /**
     * Implemented by the host activity. It receives the three count labels built in mHandler,
     * always in the same order.
     */
    public interface returnCouponsCount {
        void couponsCount(List<String> countList);
    }

}
