/*
 * Shows the discover list in a pull-to-refresh XListView and opens an article screen on tap.
 * requestData posts the current page, with a page size of 10, to /Discover/List. The reply stops
 * both list indicators, is parsed into a FindEntiyBean on a pool thread by FindFragemtData, and
 * reaches mHandler with what 1. mHandler merges the items into listData, which it shares with
 * FindAdapter. page is the shared state: onRefresh advances it and requests again, onLoadMore sets
 * it back to 1, and the handler clears the list only when page is 1.
 */
package com.pellemex.tab.find;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.pellemex.R;
import com.pellemex.frame.BaseSupportFragment;
import com.pellemex.tools.threadpool.ThreadPoolUtil;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.volley.http.VolleryJsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.yinman.xlistview.XListView;

import org.json.JSONObject;

public class FindFragment extends BaseSupportFragment implements XListView.IXListViewListener {
    private XListView mListView;
    private FindAdapter mAdapter;
    private List<FindEntiyBean.ListBean> listData;
    private int page = 1;
    private FindFragemtData findThread;
    /**
     * initViews returns at once when this is false. It starts as true.
     */
    boolean is = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // baseview and mActivity come from BaseSupportFragment.
        baseview = inflater.inflate(R.layout.fragment_find, container, false);
        initViews();
        // Views are built first because the response callback calls onload on mListView.
        requestData();
        return baseview;
    }

    protected void initViews() {
        if (!is)
            return;
        mListView = (XListView) baseview.findViewById(R.id.myfind_xlilstview);
        mListView.setXListViewListener(this);
        mListView.setPullLoadEnable(true);
        mListView.setPullRefreshEnable(true);
        listData = new ArrayList<>();
        // The adapter and the click listener share listData, so the handler changes that list in
        // place and notifies the adapter instead of replacing the list.
        mAdapter = new FindAdapter(getActivity(), listData, R.layout.adapter_item_find);
        mListView.setDivider(null);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the list header, so skip it
                if (null != listData && position - 1 >= 0 && listData.size() > position - 1 && null != listData.get(position - 1)) {
                    // Example: tapping position 3 reads listData index 2 and opens
                    // FindLinkActivity with its DiscoverId. An empty id opens nothing.
                    String id1 = listData.get(position - 1).DiscoverId;
                    if (!EditTxtUtils.isNull(id1)) {
                        Intent intent = new Intent(mActivity, FindLinkActivity.class);
                        intent.putExtra("id", id1);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh moves to the next page number before sending the request.
        page++;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // Only resets the page number; no request is sent here.
        page = 1;
    }

    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    FindEntiyBean mEntiyBean = (FindEntiyBean) msg.obj;
                    if (mEntiyBean != null) {
                        if (mEntiyBean.list == null)
                            return;
                        // Page 1 replaces the list, while other pages keep the existing rows.
                        if (page == 1) {
                            listData.clear();
                        }
                        // New items go to the front. With 10 rows held and 10 more arriving on
                        // page 2, the new ones take indexes 0 to 9 and the old ones move to 10 to
                        // 19.
                        listData.addAll(0, mEntiyBean.list);
                        mAdapter.notifyDataSetChanged();
                        if (page == 1) {
                            // On page 1 the selection moves to position listData.size(), which is
                            // the last row because the header sits at position 0.
                            mListView.setSelection(listData.size());
                            mAdapter.notifyDataSetInvalidated();
                        }
                    }
                    break;
            }
        }

        ;
    };

    public void requestData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("Title", "");
        map.put("startDate", "");
        map.put("endDate", "");
        // Each request asks for 10 rows with an empty title filter and an empty date range.
        map.put("pageSize", "10");
        VolleryJsonObjectRequest.requestPost(mActivity, "/Discover/List", map, false, false, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String returnCode) {
                // Both callbacks stop the indicators before any parsing, so a parse error still
                // ends the spinner.
                onload();
                threadData(response, returnCode);
            }

            @Override
            public void onFail(VolleyError error) {
                onload();
            }
        });
    }

    /**
     * thread  data
     */
    public void threadData(JSONObject response, String returnCode) {
        findThread = new FindFragemtData(response, returnCode);
        // findThread keeps only the latest runnable, and each call starts a new one.
        ThreadPoolUtil.runTaskInThread(findThread);
    }

    public void onload() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }

    private class FindFragemtData implements Runnable {
        private JSONObject response;
        private String returnCode;

        public FindFragemtData(JSONObject response, String returnCode) {
            this.response = response;
            this.returnCode = returnCode;
        }

        @Override
        public void run() {
            try {
                Gson gson = GsonFactory.createGson();
                // A null response throws here and is caught below, where the trace is only printed
                // and the list stays as it was.
                if (!response.has("data") || response.getString("data") == null)
                    return;
                // "data" is read as text and then parsed by Gson, so either a JSON object or its
                // string form is accepted.
                FindEntiyBean mEntiyBean = gson.fromJson(response.getString("data").toString(), FindEntiyBean.class);
                if (mEntiyBean != null) {
                    Message message = new Message();
                    message.obj = mEntiyBean;
                    message.what = 1;
                    mHandler.sendMessage(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
