/*
 * Shows per-channel product sales statistics for one shop in a pull-to-refresh XListView.
 * onCreateView reads type, ShopId and sort from the arguments and calls ReqestDaTa, which POSTs
 * the shop id and the filters to "Shop/ChannelProductStatistics". On code "1", a background thread
 * parses "data" with Gson and posts the bean to mHandler. The handler hands the bean to
 * ChannelSalesBusinessmanActivity.instance, replaces mList and switches between the list, empty
 * and no-network views. Other codes show the server message as a toast. searchChannel,
 * pull-to-refresh, load-more and the retry text all call ReqestDaTa again with the stored filters.
 */
package com.pellemex.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.activitys.ChannelSalesBusinessmanActivity;
import com.pellemex.adapter.ChannelScalesBusinessmanAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.ChannelSalesBusinessmanBean;
import com.pellemex.frame.BaseTabFragment;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonByRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yinman.xlistview.XListView;

import org.json.JSONObject;

/**
 * Base类：BaseTabFragment
 */
public class ChannelScaleBusinessManFragment extends BaseTabFragment implements XListView.IXListViewListener, View.OnClickListener {

    View rootView;
    private XListView mListView;
    /**
     * Reset to 1 by refresh, by search and by cancelled or first-user activity results;
     * incremented by load-more.
     */
    private int page = 1;
    /**
     * The same list instance is handed to mAdapter, so mHandler changes it in place instead of
     * reassigning it.
     */
    private List<ChannelSalesBusinessmanBean.ListBean> mList;
    private ChannelScalesBusinessmanAdapter mAdapter;
    private String type;
    private String shopId;
    LinearLayout productsearch_noNetWorks, channdlshop_productsearch_nodatas;   //网络状况显示与数据为空显示
    TextView onclick_fail;
    private boolean isgone = true;
    /**
     * sort holds the last value passed to ReqestDaTa, which refresh and load-more reuse.
     */
    private String search_content = "", sort = "";//模糊查询字段，排序
    /**
     * These filters go into every request. They default to empty strings, and only searchChannel
     * changes them.
     */
    private String productcode = "";
    private String LoginName = "";
    private String startDate = "";//开始日期
    private String endDate = "";//结束日期

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment must be created with an arguments Bundle, because it is dereferenced
        // without a null check; the sort value is read from the key "shor".
        Bundle bundle = getArguments();
        type = bundle.getString("type");
        shopId = bundle.getString("ShopId");
        sort = bundle.getString("shor");

        // The arguments are re-read on every call, but the view is inflated and the first request
        // is sent only once. When the cached rootView is returned, no new request is sent.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_scalebusinessman, container, false);
        initViews();
        ReqestDaTa(type, sort);
        return rootView;
    }

    /***
     * 初始化数据，注册listener
     */
    @Override
    protected void initViews() {
        // mList is created before the adapter so that the adapter holds this same list.
        mList = new ArrayList<>();
        channdlshop_productsearch_nodatas = (LinearLayout) rootView.findViewById(R.id.channdlshop_productsearch_nodatas);
        productsearch_noNetWorks = (LinearLayout) rootView.findViewById(R.id.productsearch_noNetWorks);
        onclick_fail = (TextView) rootView.findViewById(R.id.onclick_fail);
        mAdapter = new ChannelScalesBusinessmanAdapter(getActivity(), mList, R.layout.adapter_item_channelbusinessman);
        mListView = (XListView) rootView.findViewById(R.id.channelsalesbusinessman_list);
        mListView.setXListViewListener(this);
        // Both pull gestures are enabled and reach onRefresh and onLoadMore through the listener
        // set above.
        mListView.setPullLoadEnable(true);
        mListView.setPullRefreshEnable(true);
        mListView.setAdapter(mAdapter);
        onclick_fail.setOnClickListener(this);

    }

    /***
     * 搜索
     *
     * @param type  查询类型
     * @param shotr 排序
     */
    public void searchChannel(String type, String shotr, String loginName, String productcode, String statDate, String endDate) {
        // A new search starts at page 1. Storing the filters in fields lets later refreshes and
        // load-more calls reuse them.
        page = 1;
        this.type = type;
        this.productcode = productcode;
        this.LoginName = loginName;
        this.startDate = statDate;
        this.endDate = endDate;
        ReqestDaTa(type, shotr);

    }

    public void ReqestDaTa(final String type, String shotr) {
        // sort is stored before the guards below, so even a request that is skipped updates the
        // sort used by later refreshes.
        this.sort = shotr;
        // No request is sent unless both type and shopId are non-empty.
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(shopId)) return;

        // When the application's checkUserShopId returns true, the request is abandoned.
        if (JpApplication.getInstance().checkUserShopId()) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        //店铺ID
        params.put("ShopId", shopId);
        params.put("productcode", productcode);
        params.put("LoginName", LoginName);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        // Only these two type values add a "Sort" parameter, and both add the same value. Any
        // other type sends no Sort key.
        switch (type) {
            case "ScaleNumberFragment"://各渠道动销品规数
                params.put("Sort", shotr);
                break;
            case "SumScaleFragment"://各渠道总占比
                params.put("Sort", shotr);
                break;
        }

        // getActivity is null once the fragment is detached, and the request needs it as its
        // context.
        if (getActivity() != null) {
            VolleryJsonByRequest.requestPost(getActivity(), "Shop/ChannelProductStatistics", params, false, true,
                    new VolleryJsonByRequest.ResponseListenerJsonInface() {
                        @Override
                        public void onSuccess(final JSONObject response, String code, final String msg) {
                            // Loading indicators stop before the code is checked, so they stop on
                            // every server response, whatever the code.
                            onStopLoad();
                            switch (code) {
                                case "1":
                                    // Parsing runs on a separate thread. The result goes back
                                    // through mHandler because views may only be changed on the
                                    // thread that owns them.
                                    new Thread() {
                                        @Override
                                        public void run() {
                                            super.run();
                                            try {


                                                // A missing "data" field, or any exception while
                                                // parsing, ends the thread with no message, and the
                                                // displayed list stays unchanged.
                                                if (!response.has("data"))
                                                    return;

                                                JSONObject jsonObject = response.getJSONObject("data");
                                                if (jsonObject == null) {
                                                    return;
                                                }
                                                ChannelSalesBusinessmanBean channelSalesBusinessmanBean = GsonFactory.createGson().fromJson(jsonObject.toString(), ChannelSalesBusinessmanBean.class);
                                                Message message = new Message();
                                                // what = 1 matches the only case that handleMessage
                                                // handles.
                                                message.what = 1;
                                                message.obj = channelSalesBusinessmanBean;
                                                mHandler.sendMessage(message);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }.start();

                                    break;
                                default:

                                    if (getActivity() != null)
                                        DialogManager.showCustomToast(getActivity(), msg);
                                    break;
                            }
                        }

                        @Override
                        public void onFail(VolleyError error) {
                            onStopLoad();
                            // Both the list and the empty view are hidden so only the no-network
                            // view shows; tapping its onclick_fail text retries through onRefresh.
                            channdlshop_productsearch_nodatas.setVisibility(View.GONE);
                            mListView.setVisibility(View.GONE);
                            productsearch_noNetWorks.setVisibility(View.VISIBLE);
                        }
                    });
        }

    }

    /***
     * 数据发送异步
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // A Handler built with no arguments uses the looper of the thread that creates the
            // fragment, so these view changes run on that thread.
            switch (msg.what) {
                case 1:
                    ChannelSalesBusinessmanBean channelSalesBusinessmanBean = (ChannelSalesBusinessmanBean) msg.obj;
                    // The activity receives the bean through its static instance field, and is
                    // skipped when that field is null.
                    if (ChannelSalesBusinessmanActivity.instance != null && channelSalesBusinessmanBean != null) {
                        ChannelSalesBusinessmanActivity.instance.setData(channelSalesBusinessmanBean);
                    }
                    if (channelSalesBusinessmanBean != null) {
                        // The list is cleared and refilled rather than appended to, so each
                        // response, including one triggered by load-more, shows only its own list.
                        // Clearing keeps the adapter's reference to the same list.
                        mList.clear();
                        mList.addAll(channelSalesBusinessmanBean.list);

                        if (productsearch_noNetWorks != null && productsearch_noNetWorks.getVisibility() != View.GONE) {
                            productsearch_noNetWorks.setVisibility(View.GONE);
                        }

                        // An empty result shows the no-data view and hides the list.
                        if (mList.size() == 0) {
                            channdlshop_productsearch_nodatas.setVisibility(View.VISIBLE);
                            mListView.setVisibility(View.GONE);
                        } else if (mList.size() > 0) {
                            channdlshop_productsearch_nodatas.setVisibility(View.GONE);
                            mListView.setVisibility(View.VISIBLE);
                            // The adapter is notified only here, while the list is visible.
                            mAdapter.notifyDataSetChanged();
                        } else {
                            channdlshop_productsearch_nodatas.setVisibility(View.VISIBLE);
                            mListView.setVisibility(View.GONE);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * 停止XListView刷新
     */
    public void onStopLoad() {
        // mListView is null until initViews has run, so this is a no-op before the view exists.
        if (mListView != null) {
            mListView.stopRefresh();
            mListView.stopLoadMore();
            // Sets the refresh-time label to a fixed text instead of a formatted timestamp.
            mListView.setRefreshTime("刚刚");
        }
    }


    /**
     * 接收回调结果，取消或自定义结果时重置页码。
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        返回数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_CANCELED (0) and RESULT_FIRST_USER (1) reset the page, while RESULT_OK (-1)
        // leaves it as it was. No request is sent here.
        switch (resultCode) {
            case Activity.RESULT_CANCELED:
            case Activity.RESULT_FIRST_USER:
                page = 1;
                break;
        }

    }

    /***
     * XListview下来刷新
     */
    @Override
    public void onRefresh() {

        // A refresh starts again at page 1 and reuses the stored type and sort.
        page = 1;
        isgone = false;
        ReqestDaTa(type, sort);
    }

    /***
     * XListview上拉加载
     */
    @Override
    public void onLoadMore() {
        // Load-more advances the page and sends the request again with the same type, sort and
        // filters.
        page += 1;
        isgone = false;
        ReqestDaTa(type, sort);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A retry from the no-network view goes through onRefresh, so the page also resets to 1.
        if (id == R.id.onclick_fail) {   //失败点击刷新
            onRefresh();
        }
    }
}
