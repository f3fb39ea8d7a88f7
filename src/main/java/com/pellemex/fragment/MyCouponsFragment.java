/*
 * Shows one type of the user's coupons as a paged list and reports the per-status counts to the
 * hosting activity. requestData posts the type and page to /coupon/coupons. A "1" reply is parsed
 * into MyCouponsBean and sent as message 1. That handler rebuilds the three count labels, passes
 * them with helpImg through returnCouponsCount, and replaces or extends mData. Swipe refresh and
 * the adapter's refresh callback reload from page 1. The list's load-more callback asks for the
 * next page and rolls the page back if that request fails.
 */
package com.pellemex.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.pellemex.R;
import com.pellemex.adapter.CouponsAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.MyCouponsBean;
import com.pellemex.frame.BaseTabFragment;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.volley.http.VolleryJsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.miriria.widget.CustomerListView;

import org.json.JSONObject;

/**
 * description: 我的优惠券Fragment
 */
public class MyCouponsFragment extends BaseTabFragment implements CustomerListView.Callback, CouponsAdapter.refreshTitle {

    SwipeRefreshLayout mSrlCoupons;
    CustomerListView mMyCouponsList;
    LinearLayout mLlNoData;

    /**
     * These are the rows shown by mAdapter; they are cleared on page 1 and appended on later
     * pages.
     */
    List<MyCouponsBean.DataBean.ListBean> mData;
    /** 优惠券类型是否过期或已使用 */
    private String couponsType;
    /**
     * Sent as pageIndex; initViews and downData set it to 1.
     */
    private int pageIndex;
    /** loadData sets this before it advances pageIndex; requestData reads and clears it. */
    private boolean mLoadingMore;
    CouponsAdapter mAdapter;
    /**
     * The hosting activity, cast in onAttach; it receives the count labels on each successful
     * reply.
     */
    private returnCouponsCount mReturnCouponsCount;
    /** 优惠券未使用、已使用、已过期的数量 */
    private List<String> countList;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: //优惠券详情
                    MyCouponsBean detailsCouponBean = (MyCouponsBean) msg.obj;
                    // A null bean shows the no-data view and skips the counts.
                    if (detailsCouponBean == null || mData == null){
                        mSrlCoupons.setVisibility(View.GONE);
                        mLlNoData.setVisibility(View.VISIBLE);
                        break;
                    }
                    countList.clear();
                    /** 优惠券未使用、已使用、已过期的数量 */
                    countList.add("未使用(" + detailsCouponBean.data.normal + ")");
                    countList.add("已使用(" + detailsCouponBean.data.future + ")");
                    countList.add("已过期(" + detailsCouponBean.data.expire + ")");
                    mReturnCouponsCount.couponsCount(countList , detailsCouponBean.data.helpImg);
                    /** 判断优惠券列表是否为空 */
                    if (detailsCouponBean.data.list.size() == 0 && pageIndex == 1){
                        mSrlCoupons.setVisibility(View.GONE);
                        mLlNoData.setVisibility(View.VISIBLE);
                        break;
                    }
                    /** 如果是最初加载则清空原有数据 */
                    if (pageIndex == 1) mData.clear();
                    mData.addAll(detailsCouponBean.data.list);
                    /** 通知Adapter数据发生变化 */
                    if (mData.size() > 0){
                        mLlNoData.setVisibility(View.GONE);
                        mMyCouponsList.setVisibility(View.VISIBLE);
                        mSrlCoupons.setRefreshing(false);
                        mMyCouponsList.hideFootView();
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement returnCouponsCount, otherwise this cast throws
        // ClassCastException on attach.
        mReturnCouponsCount = (returnCouponsCount) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_my_coupons, null);
        ButterKnife.bind(this, inflate);

        Bundle arguments = getArguments();
        // Arguments must be present, as getNewsInstance sets them; couponsType goes to the adapter
        // and is sent as type.
        couponsType = arguments.getString("couponsType");

        initViews();

        return inflate;
    }

    @Override
    protected void initViews() {
        super.initViews();

        pageIndex = 1;
        mData = new ArrayList<>();
        countList = new ArrayList<>();

        /** 优惠券列表适配器 */
        mAdapter = new CouponsAdapter(getContext(), mData, R.layout.layout_coupons_item, couponsType);
        // When the adapter calls refresh, the list reloads from page 1.
        mAdapter.setRefreshTitle(new CouponsAdapter.refreshTitle() {
            @Override
            public void refresh() {
                downData();
            }
        });

        mMyCouponsList.setAdapter(mAdapter);

        /** 下拉刷新控件设置监听 */
        mSrlCoupons.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        mSrlCoupons.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                downData();
            }
        });

        /** 自定义的CustomerListView设置监听 */
        mMyCouponsList.setCallback(this);

        // This is the initial load of page 1.
        requestData();
    }

    private void requestData(){
        // The flag and the page are captured first, so each reply knows whether it was a load-more
        // and which page it asked for. Clearing the flag keeps it from carrying into later
        // requests.
        final boolean loadingMore = mLoadingMore;
        mLoadingMore = false;
        final int requestedPage = pageIndex;
        /** 校验用户登录状态 */
        if (JpApplication.getInstance().checkUserId()) return;
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("userId", JpApplication.getInstance().getUserId_2());
        requestParams.put("type", couponsType);

        requestParams.put("pageIndex", String.valueOf(pageIndex));
        requestParams.put("v", "1");
        VolleryJsonObjectRequest.requestPost(getActivity(), "/coupon/coupons", requestParams, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject jsonObject, String returnCode) {
                Log.d("response", jsonObject.toString());
                onStopLoad();
                try {
                    // A reply without a state object throws here and is only logged, with nothing
                    // shown.
                    JSONObject state = jsonObject.getJSONObject("state");
                    switch (returnCode) {
                        case "1": /**请求成功**/
                            Gson gson = GsonFactory.createGson();
                            try {
                                /** 解析json */
                                MyCouponsBean detailsCouponBean = gson.fromJson(jsonObject.toString(), MyCouponsBean.class);
                                Message msg = new Message();
                                msg.what = 1;
                                msg.obj = detailsCouponBean;
                                mHandler.sendMessage(msg);
                            } catch (Exception e) {
                                Log.d("e", e.getMessage());
                            }
                            break;
                        default:
                            // Rolls back a failed load-more. For example, pageIndex went from 2 to
                            // 3 and is still 3, so it returns to 2 and the next load-more asks for
                            // 3 again. If downData has since reset it to 1, the values differ and
                            // nothing is undone.
                            if (loadingMore && pageIndex == requestedPage) pageIndex--;
                            if (state.has("error")) {
                                String error = state.getString("error");
                                showToast(error);
                            }
                            break;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFail(VolleyError volleyError) {
                // The same rollback applies to a network failure.
                if (loadingMore && pageIndex == requestedPage) pageIndex--;
                onStopLoad();
                showToast(R.string.no_network);
            }
        });
    }

    public static MyCouponsFragment getNewsInstance(String couponsType) {
        MyCouponsFragment myCouponsFragment = new MyCouponsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("couponsType", couponsType);
        myCouponsFragment.setArguments(bundle);
        return myCouponsFragment;
    }

    @Override
    public void downData() {
        // Restarting at page 1 makes the handler replace mData rather than append to it.
        pageIndex = 1;
        requestData();
    }

    @Override
    public void loadData() {
        mLoadingMore = true;
        pageIndex ++;
        requestData();
    }
    public void onStopLoad() {
        mSrlCoupons.setRefreshing(false);
        mMyCouponsList.hideFootView();
    }

    @Override
    public void refresh() {
        // Unlike downData, this keeps the current pageIndex, so the same page is requested again.
        requestData();
    }

    /** 返回优惠券类型的数量 */
    public interface returnCouponsCount {
        void couponsCount (List<String> counts, String helpImg);
    }
}
