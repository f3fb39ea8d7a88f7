/*
 * Shows one channel sales-statistics list inside ChannelStatisticsActivity and pages it from the
 * Shop/ChannelStatistics endpoint; the type argument picks total, daily, monthly or yearly.
 * ReqestDaTa builds a POST from the stored filters and page number. The response is parsed to a
 * ChanneltatiscsBean on a pool thread, and mHandler applies it on the main thread. The handler
 * passes header totals to the host activity only when this fragment's type matches the activity's
 * current page, then fills or appends mList and reports the measured list height. Search, retry,
 * refresh and load-more all go through ReqestDaTa after adjusting page and the filters.
 */
package com.pellemex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.activitys.ChannelShopStatisticsActivity;
import com.pellemex.activitys.ChannelStatisticsActivity;
import com.pellemex.adapter.ChannelStatisticsAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.ChanneltatiscsBean;
import com.pellemex.tools.threadpool.ThreadPoolUtil;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.tools.utils.ViewUtil;
import com.pellemex.ui.listview.MyListView;
import com.pellemex.volley.http.VolleryJsonByRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.yinman.xlistview.XListView;

import org.json.JSONObject;

// 统计页面
public class ChannelStatisticsFragment extends Fragment implements XListView.IXListViewListener, View.OnClickListener {


    /**
     * Picks both the dateTag sent to the server and which host page index this fragment answers
     * for; it is replaced by whatever type ReqestDaTa last accepted.
     */
    private String type;//类型 getArguments().getString("type")
    private View rootView;
    private List<ChanneltatiscsBean.ListBean> mList;
    /**
     * Search filters sent with every request; seachOrder replaces all four at once, and until then
     * AllChannel is null.
     */
    private String Search_Content = "";// 关键词
    private String AllChannel;// 全部
    private String StarTDate = "";// 搜索时间
    private String EndDate = "";// 搜索时间
    private LinearLayout productsearch_noNetWorks, productsearch_nodata;
    private TextView onclick_fail;// 加载失败

    /**
     * Page numbers start at 1; page 1 makes the response replace mList, and any higher value makes
     * it append.
     */
    private int page = 1;
    private RelativeLayout rt_frament_list;
    private ChannelStatisticsAdapter mAdapter;
    private MyListView mListView;
    private ChannelStatisticsActivity mChannelStaticActivity;

    /**
     * Handles only what == 1, the parsed bean posted from the pool thread in ReqestDaTa, so every
     * view change here happens on the main thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ChanneltatiscsBean bean = (ChanneltatiscsBean) msg.obj;
                    // A successful response hides the network-failure panel that onFail may have
                    // shown.
                    if (productsearch_noNetWorks.getVisibility() != View.GONE)
                        productsearch_noNetWorks.setVisibility(View.GONE);
                    // 赋值
                    if (mChannelStaticActivity != null && bean != null) {
                        int curentPage = mChannelStaticActivity.getCurrentPage();

                        // Page indices 0 to 3 pair with total, daily, monthly and yearly. For
                        // example, a monthSalesVolume fragment that finishes loading while the
                        // activity shows page 1 leaves the header untouched, so another tab's
                        // response never overwrites the visible totals.
                        switch (type) {
                            case "allSalesVolume"://总
                                if (curentPage == 0)
                                    mChannelStaticActivity.setData(bean);
                                break;

                            case "everyDaySalesVolume"://每日
                                if (curentPage == 1)
                                    mChannelStaticActivity.setData(bean);
                                break;

                            case "monthSalesVolume"://每月
                                if (curentPage == 2)
                                    mChannelStaticActivity.setData(bean);
                                break;

                            case "yearSalesVolume"://每年
                                if (curentPage == 3)
                                    mChannelStaticActivity.setData(bean);
                                break;
                        }
                    }

                    if (mList != null && bean.list != null) {
                        // An empty first page means there are no results at all. An empty later
                        // page falls to the else branch and keeps the earlier rows: 20 rows plus
                        // an empty page 2 still show all 20.
                        if (bean.list.size() == 0 && page == 1) {
                            productsearch_nodata.setVisibility(View.VISIBLE);
                            rt_frament_list.setVisibility(View.GONE);
                        } else {
                            if (page == 1) {
                                mList.clear();
                            }
                            mList.addAll(bean.list);
                            if (mList.size() > 0 && mChannelStaticActivity != null) {
                                productsearch_nodata.setVisibility(View.GONE);
                                rt_frament_list.setVisibility(View.VISIBLE);
                                mAdapter.notifyDataSetChanged();
                                // The list height is measured from its children and handed to the
                                // host activity through setPageHeight after each successful fill.
                                int height = ViewUtil.setListViewHeightBasedOnChildren1(mListView);
                                mChannelStaticActivity.setPageHeight(height);
                            } else {
                                productsearch_nodata.setVisibility(View.VISIBLE);
                                rt_frament_list.setVisibility(View.GONE);
                            }

                        }
                    } else {
                        productsearch_nodata.setVisibility(View.VISIBLE);
                        rt_frament_list.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Type and host activity are re-read on every call, even when the cached view is returned;
        // the cast requires the host to be a ChannelStatisticsActivity.
        type = getArguments().getString("type");
        if (getActivity() != null) {
            mChannelStaticActivity = (ChannelStatisticsActivity) getActivity();
        }

        // The view is kept in rootView across view destruction, so inflation, listeners and the
        // first request in initViews happen only once per fragment instance.
        if (rootView != null)
            return rootView;
        rootView = inflater.inflate(R.layout.fragment_channelstatistics, container, false);
        rt_frament_list = (RelativeLayout) rootView.findViewById(R.id.channelstaticstics_frament_list);

        productsearch_noNetWorks = (LinearLayout) rootView.findViewById(R.id.productsearch_noNetWorks);
        productsearch_nodata = (LinearLayout) rootView.findViewById(R.id.channdlshop_productsearch_nodatas);
        onclick_fail = (TextView) rootView.findViewById(R.id.onclick_fail);
        onclick_fail.setOnClickListener(this);

        initViews();
        return rootView;
    }

    protected void initViews() {
        mList = new ArrayList<>();
        mAdapter = new ChannelStatisticsAdapter(getActivity(), mList, R.layout.adapter_item_channelstatistics);
        mListView = (MyListView) rootView.findViewById(R.id.list_view_id);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Rows without a UserRatingId do nothing when tapped; others open the per-shop
                // statistics for that id, using the host's current start and end time.
                if (mList != null && position < mList.size() && mList.get(position) != null && !EditTxtUtils.isNull(mList.get(position).UserRatingId)) {
                    Intent intent = new Intent(getContext(), ChannelShopStatisticsActivity.class);
                    intent.putExtra("UserRatingid", mList.get(position).UserRatingId);
                    intent.putExtra("startTime", mChannelStaticActivity.getStartTime());
                    intent.putExtra("endTime", mChannelStaticActivity.getEndTime());
                    startActivity(intent);
                }
            }
        });
        mListView.setAdapter(mAdapter);
        ReqestDaTa(type);
    }
    /**
     * 搜索
     *
     * @param data
     * @param allData
     * @param startdata
     * @param enddata
     * @param type
     */
    public void seachOrder(String data, String allData, String startdata, String enddata, String type) {
        Search_Content = data;
        AllChannel = allData;
        StarTDate = startdata;
        EndDate = enddata;
        // Resetting to page 1 makes the filtered result replace the current rows instead of being
        // appended.
        page = 1;
        ReqestDaTa(type);
    }

    /**
     * 请求
     */
    public void ReqestDaTa(String type) {
        // Nothing is sent for an empty type or when checkUserShopId reports true, and in both
        // cases the stored type stays as it was.
        if (TextUtils.isEmpty(type))
            return;
        if (JpApplication.getInstance().checkUserShopId()) {
            return;
        }
        this.type = type;
        // FatherShopId comes from the logged-in user; the other values are the stored filters and
        // the page, all sent as strings.
        Map<String, String> params = new ArrayMap<>();
        params.put("FatherShopId", JpApplication.getInstance().getUser_2().ShopId);
        params.put("loginName", Search_Content);
        params.put("AllChannel", AllChannel);
        params.put("startDate", StarTDate);
        params.put("endDate", EndDate);
        params.put("page", String.valueOf(page));
        // Daily, monthly and yearly map to dateTag 1, 2 and 3, and total maps to an empty dateTag;
        // any other type sends no dateTag at all.
        switch (type) {
            case "everyDaySalesVolume":
                params.put("dateTag", "1");
                break;
            case "monthSalesVolume":
                params.put("dateTag", "2");
                break;
            case "yearSalesVolume":
                params.put("dateTag", "3");
                break;
            case "allSalesVolume":
                params.put("dateTag", "");
                break;
        }


        VolleryJsonByRequest.requestPost(getActivity(), "Shop/ChannelStatistics", params, false,
                true, new VolleryJsonByRequest.ResponseListenerJsonInface() {
                    @Override
                    public void onSuccess(final JSONObject response, String status, String msg) {// code = 1
                        onLoad();
                        switch (status) {
                            case "1"://成功
                                // Parsing runs on a pool thread and the result reaches the views
                                // through mHandler. A response without data, or one that fails to
                                // parse, posts nothing, so the views keep their previous state.
                                ThreadPoolUtil.runTaskInThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            if (!response.has("data")) {
                                                return;
                                            }
                                            JSONObject message = response.getJSONObject("data");
                                            if (message == null) {
                                                return;
                                            }
                                            ChanneltatiscsBean bean = GsonFactory.createGson().fromJson(message.toString(), ChanneltatiscsBean.class);
                                            Message msg = new Message();
                                            msg.what = 1;
                                            msg.obj = bean;
                                            mHandler.sendMessage(msg);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                break;
                            // Any status other than 1 shows the server's message as a toast, which
                            // is skipped once the fragment is detached from its activity.
                            default:
                                if (getActivity() == null) {
                                    return;
                                }
                                ToastUtils.showToast(mChannelStaticActivity, msg);
                                break;
                        }
                    }

                    @Override
                    public void onFail(VolleyError error) {
                        onLoad();
                        // A network failure hides both the list and the empty view and shows the
                        // failure panel, whose onclick_fail button retries from page 1.
                        productsearch_nodata.setVisibility(View.GONE);
                        rt_frament_list.setVisibility(View.GONE);
                        productsearch_noNetWorks.setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads from page 1, so the response replaces the rows when it arrives.
        page = 1;
        ReqestDaTa(type);
    }

    @Override
    public void onLoadMore() {
        // The next page is requested, and its result is appended to mList.
        page++;
        ReqestDaTa(type);
    }

    private void onLoad() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.onclick_fail:// 重新加载
                // Retry starts over from page 1 with the current type and filters.
                page = 1;
                ReqestDaTa(type);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Drops queued parse results so none reach the views after this fragment's view is
        // destroyed; the cached rootView is kept for reuse.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }
}
