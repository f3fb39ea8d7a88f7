/*
 * Shows a paged list of the shop's own sales records with pull-to-refresh and load-more, and
 * passes each parsed response to the hosting SelfSellStatisticsActivity. Every load goes through
 * ReqestDaTa, which posts the page number and date range; on success the JSON is parsed on a
 * worker thread and handed to mHandler, which updates the list on the UI thread. The page field is
 * shared by the refresh, load-more and search paths: page 1 replaces the list, higher pages
 * append. A failed load-more steps page back so the same page is asked for again.
 */
package com.pellemex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.activitys.OrderfromManagerDetailsActivity;
import com.pellemex.activitys.SelfSellStatisticsActivity;
import com.pellemex.adapter.SelfSellStatisticsAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.SelfSellStatisticsBean;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonByRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yinman.xlistview.XListView;

import org.json.JSONObject;

public class SelfSellStatisticsFragment extends Fragment implements XListView.IXListViewListener {

    private XListView mListView;
    private SelfSellStatisticsAdapter mAdapter;
    private View rootView;
    /**
     * Next page to request; while it is 1 the next result replaces mList instead of appending to
     * it.
     */
    private int page = 1;
    /**
     * Backing list shared with mAdapter; after initViews it is changed only in mHandler, followed
     * by notifyDataSetChanged.
     */
    private List<SelfSellStatisticsBean.ListBean> mList;
    private boolean isgone = true;
    private LinearLayout productsearch_nodata;
    /**
     * Sent as startDate and endDate; both stay empty until setSearch supplies them.
     */
    private String startTime = "";
    private String endTime = "";
    private String search_content = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing the inflated view keeps the list and paging state when the view is created
        // again, and skips a second initial request.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_selfsellstatistcs, container, false);
        initViews();
        ReqestDaTa();
        return rootView;
    }

    protected void initViews() {

        mList = new ArrayList<>();
        productsearch_nodata = (LinearLayout) rootView.findViewById(R.id.channdlshop_productsearch_nodatas);
        mAdapter = new SelfSellStatisticsAdapter(getActivity(), mList, R.layout.adapter_item_selfsellstatics);
        mListView = (XListView) rootView.findViewById(R.id.channelsalesbusinessman_list);
        mListView.setPullLoadEnable(true);

        mListView.setXListViewListener(this);

        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The refresh header comes before the data rows, so a row's index in mList is
                // position minus one; the check drops positions past the data, such as a trailing
                // footer row.
                int pos = position - 1;

                if (pos < mList.size()) {
                    //进入订单详情
                    Intent mIntent = new Intent(getActivity(), OrderfromManagerDetailsActivity.class);
                    mIntent.putExtra("ordercode", mList.get(pos).ordercode);
                    startActivity(mIntent);
                }

            }
        });

    }

    /**
     * 设置搜索值
     *
     * @param strartTime
     * @param endTime
     */
    public void setSearch(String strartTime, String endTime) {
        this.startTime = strartTime;
        this.endTime = endTime;
        // Resetting to page 1 makes mHandler clear the old rows before showing results for the new
        // range.
        page = 1;
        ReqestDaTa();
    }

    public void ReqestDaTa() {
        // When checkUserShopId returns true no request is sent and onLoad is not called.
        if (JpApplication.getInstance().checkUserShopId()) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("ShopId", JpApplication.getInstance().getUser_2().ShopId);
        map.put("page", String.valueOf(page));
        // Remembers the page this request asked for, so the callbacks can tell whether a later
        // refresh or load-more has changed page since.
        final int requestPage = page;
        map.put("startDate", startTime);
        map.put("endDate", endTime);

        VolleryJsonByRequest.requestPost(getActivity(), "Shop/MyStatistics", map, false, true, new VolleryJsonByRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(final JSONObject response, final String returnCode, final String error) {
                onLoad();
                switch (returnCode) {
                    case "1":
                        // Gson parsing runs off the UI thread; the result reaches the views only
                        // through mHandler.
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                try {

                                    // A response without a data object, or one that fails to
                                    // parse, sends no message, so the list is left as it was.
                                    if (!response.has("data")) {
                                        return;
                                    }
                                    JSONObject jsonObject = response.getJSONObject("data");
                                    if (jsonObject == null) {
                                        return;
                                    }
                                    SelfSellStatisticsBean bean = GsonFactory.createGson().fromJson(jsonObject.toString(), SelfSellStatisticsBean.class);
                                    Message msg = new Message();
                                    msg.what = 1;
                                    msg.obj = bean;
                                    mHandler.sendMessage(msg);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }.start();

                        break;
                    default:
                        // Undoes a failed load-more: if page 3 was requested and page is still 3,
                        // it becomes 2 and the next onLoadMore asks for 3 again. A page-1 request,
                        // or one overtaken by a refresh that reset page, is left alone.
                        if (requestPage > 1 && page == requestPage) {
                            page--;
                        }
                        // The callback can arrive after the fragment is detached, when there is no
                        // context for the toast.
                        if (getActivity() == null) {
                            return;
                        }
                        DialogManager.showCustomToast(getActivity(), error);
                        break;
                }
            }


            @Override
            public void onFail(VolleyError error) {
                // Same rollback as for an error code; onLoad then stops the spinners.
                if (requestPage > 1 && page == requestPage) {
                    page--;
                }
                onLoad();
            }
        });

    }

    /**
     * Created with the fragment on the UI thread, so handleMessage runs there and may touch views.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                SelfSellStatisticsBean bean = (SelfSellStatisticsBean) msg.obj;

                // The host is cast to SelfSellStatisticsActivity, so this fragment only works
                // inside that activity.
                if (getActivity() != null) {
                    ((SelfSellStatisticsActivity) getActivity()).setData(bean);
                }
                if (bean != null) {

                    // Reads the current page, not the one requested; page 1 replaces the rows,
                    // later pages append.
                    if (page == 1) {
                        mList.clear();
                    }

                    mList.addAll(bean.list);

                    mAdapter.notifyDataSetChanged();
                    // An empty first page shows the no-data panel, any rows show the list, and an
                    // empty list on a later page also falls to the no-data panel.
                    if (mList.size() == 0 && page == 1) {
                        productsearch_nodata.setVisibility(View.VISIBLE);
                        mListView.setVisibility(View.GONE);
                    } else if (mList.size() > 0) {
                        productsearch_nodata.setVisibility(View.GONE);
                        mListView.setVisibility(View.VISIBLE);
                    } else {
                        productsearch_nodata.setVisibility(View.VISIBLE);
                        mListView.setVisibility(View.GONE);
                    }
                }
            }
        }
    };

    /**
     * Called after every success and failure to end both the refresh and load-more animations.
     */
    private void onLoad() {
        if (mListView != null) {
            mListView.stopRefresh();
            mListView.stopLoadMore();
            mListView.setRefreshTime("刚刚");
        }
    }

    @Override
    public void onRefresh() {
        // A pull-down always restarts from page 1, so its response replaces all rows.
        page = 1;
        isgone = false;
        ReqestDaTa();
    }

    @Override
    public void onLoadMore() {
        // Advances before requesting; if the request fails the callbacks step it back.
        page++;
        isgone = false;
        ReqestDaTa();
    }
}
