/*
 * Shows a paged, pull-to-refresh list of records from "/Integral/IntegralLog". pagerIndex holds
 * the page being requested: onRefresh resets it to 1, onLoadMore adds 1, and a failed or rejected
 * request steps it back so the next load-more asks for the same page again. Responses are parsed
 * in the callback and passed as message 1 to mHandler, which replaces the rows on page 1 and
 * appends them on later pages. onLoad stops the list's refresh and load-more indicators on each of
 * the three exits of requestData.
 */
package com.pellemex.activitys;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.pellemex.R;
import com.pellemex.adapter.ExchangeRecordListAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.ExchangeRecordBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.volley.http.VolleryJsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yinman.xlistview.XListView;

import org.json.JSONObject;

public class ExchangeRecordActivity extends BaseAllTabAtivity implements XListView.IXListViewListener{


    @BindView(R.id.rl_no_data)
    RelativeLayout mRlNoData;
    @BindView(R.id.shajiguo_exchange_record_xlist)
    XListView mShajiguoExchangeRecordXlist;

    /**
     * Page number sent as "page", starting at 1. It never drops below 1 because it is only
     * decremented when above 1.
     */
    private int pagerIndex;

    private ExchangeRecordListAdapter mAdapter;

    /**
     * Backing list shared with mAdapter; only mHandler adds to it or clears it.
     */
    private List<ExchangeRecordBean.DataBean.ListBean> mDataList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_exchange_record);
        ButterKnife.bind(this);
        setTitle("沙棘果历史记录");

        // Called after bind because initViews uses the bound list view and starts the first
        // request.
        initViews();
    }

    @Override
    protected void initViews() {
        super.initViews();
        pagerIndex = 1;
        mDataList = new ArrayList<>();

        mAdapter = new ExchangeRecordListAdapter(this, mDataList, R.layout.adapter_exchange_record_list_item);
        mShajiguoExchangeRecordXlist.setXListViewListener(this);
        mShajiguoExchangeRecordXlist.setPullRefreshEnable(true);
        mShajiguoExchangeRecordXlist.setPullLoadEnable(true);
        mShajiguoExchangeRecordXlist.setAdapter(mAdapter);
        requestData();
    }

    public void requestData() {
        Map<String, String> params = new HashMap<String, String>();

        // Without a user id no request is made, but the indicators are still stopped so a pull
        // does not keep spinning.
        if (JpApplication.getInstance().getUserId_2() == null) {
            onLoad();
            return;
        }
        params.put("userId", JpApplication.getInstance().getUserId_2()+"");
        params.put("page", pagerIndex+"");
        params.put("v", "20");
        VolleryJsonObjectRequest.requestPost(this, "/Integral/IntegralLog", params, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {

            @Override
            public void onSuccess(JSONObject response, String returnCode) {
                Log.d("response",response.toString());
                // The indicators stop before parsing, so they also stop when parsing throws.
                onLoad();
                try {
                    // A response without a "state" object throws here and ends in the catch, so
                    // nothing is shown and pagerIndex is not stepped back.
                    JSONObject object = response.getJSONObject("state");

                    switch (returnCode) {
                        case "1":
                            Gson gson = GsonFactory.createGson();
                            ExchangeRecordBean bean = gson.fromJson(response.toString(), ExchangeRecordBean.class);
                            Message message = new Message();
                            message.what = 1;
                            message.obj = bean;
                            mHandler.sendMessage(message);

                            break;

                        default:
                            // Undoes the step made by onLoadMore so the same page is requested
                            // next time; page 1 stays at 1.
                            if (pagerIndex > 1) {
                                pagerIndex -= 1;
                            }


                            if (object.has("error")) {
                                String mess = object.getString("error");
                                showCustomToast(mess);
                            }
                            break;
                    }







                } catch (Exception ex) {

                    ex.printStackTrace();

                }
            }

            @Override
            public void onFail(VolleyError error) {
                onLoad();
                if (pagerIndex > 1) {
                    pagerIndex -= 1;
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
                ExchangeRecordBean bean = ((ExchangeRecordBean) msg.obj);
                if (bean != null && mDataList != null) {
                    // An empty first page switches to the no-data view and leaves the old rows in
                    // mDataList as they were. An empty later page just appends nothing.
                    if (bean.data.list.size() == 0 && pagerIndex == 1) {
                        mShajiguoExchangeRecordXlist.setVisibility(View.GONE);
                        mRlNoData.setVisibility(View.VISIBLE);
                        return;
                    }
                    if (pagerIndex == 1) {
                        mDataList.clear();
                    }

                    mDataList.addAll(bean.data.list);
                    if (mDataList.size() > 0) {
                        mShajiguoExchangeRecordXlist.setVisibility(View.VISIBLE);
                        mRlNoData.setVisibility(View.GONE);
                        mAdapter.notifyDataSetChanged();
                    }
                }
                else {
                    // A null bean also shows the no-data view.
                    mShajiguoExchangeRecordXlist.setVisibility(View.GONE);
                    mRlNoData.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    @Override
    public void onRefresh() {
        pagerIndex = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {

        pagerIndex += 1;
        requestData();
    }

    /**
     * Stops both indicators and sets the refresh-time label; it returns early when the list field
     * is not set.
     */
    private void onLoad() {
        if (mShajiguoExchangeRecordXlist == null) {
            return;
        }
        mShajiguoExchangeRecordXlist.stopRefresh();
        mShajiguoExchangeRecordXlist.stopLoadMore();
        mShajiguoExchangeRecordXlist.setRefreshTime("刚刚");
    }
}
