/*
 * Shows a paged, pull-to-refresh list of shop coupons filtered by the "type" argument, and opens a
 * coupon's details on tap. onCreateView builds the views once, and initViews wires the adapter and
 * listeners. requestData then posts the shop id, page and filter to the server. A successful
 * response is parsed on worker threads and handed to mHandler as a what-1 message, which merges it
 * into mList and switches between the list, no-data and no-network views. The page field is shared
 * by downData, loadData, the failure path and the handler, which rolls it back when a page fails
 * or comes back empty.
 */
package com.pellemex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pellemex.R;
import com.pellemex.activitys.ShopCouponDetailsActivity;
import com.pellemex.adapter.ShopCouponsAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.ShopCouponsFragmentBean;
import com.pellemex.volley.http.VolleryJsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.miriria.widget.CustomerListView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 优惠券的fragment
 * 使用方法：
 * 需要传递一个参数
 * 为：：
 * Bundle bundle = new Bundle();
 * bundle.putString("type", "normalfragment");
 * 这是需要的类型，根据type，显示不同的数据
 */
public class ShopCouponsFragment extends Fragment implements CustomerListView.Callback {

    private ShopCouponsAdapter mAdapter;
    /**
     * Created in initViews and handed to the adapter as the same object; only mHandler changes it
     * afterwards, clearing on page 1 and appending otherwise, then calling notifyDataSetChanged.
     */
    private List<ShopCouponsFragmentBean> mList;
    /**
     * One-based page number sent as "page"; downData resets it to 1 and loadData raises it. onFail
     * or an empty page steps it back, so the same page is asked for again. Example: at page 2,
     * loadData makes it 3; if that request fails, onFail brings it back to 2.
     */
    private int page = 1;

    private CustomerListView mListView;

    /**
     * Cached across onCreateView calls so the layout, adapter and listeners are built once per
     * fragment instance; later calls return this same view.
     */
    private View rootView;

    private TextView onclick_fail;
    private SwipeRefreshLayout refreshLayout;
    //数据显示 - 如果一条数据都没有的时候 才显示这个
    private LinearLayout productsearch_nodata;

    //无网络连接
    private LinearLayout productsearch_noNetWorks;
    //listveiw 和 无数据 的界面
    private RelativeLayout rt_frament_list;

    /**
     * Filter read from the "type" argument; the values handled are "normalfragment", "alreadyused"
     * and "alreadyexpired", and an empty or null type stops requestData from sending anything.
     */
    private String type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The arguments Bundle must be set, or getString throws; type is read before the reuse
        // check so it is refreshed even when the cached view is returned.
        Bundle mBundle = getArguments();
        type = mBundle.getString("type");

        /**
         * 已创建过的视图直接复用
         */
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_shop_counpons, container, false);

        rt_frament_list = (RelativeLayout) rootView.findViewById(R.id.fragment_counpon_frament_list);
        productsearch_nodata = (LinearLayout) rootView.findViewById(R.id.channdlshop_productsearch_nodatas);

        //无网络情况下的控件
        productsearch_noNetWorks = (LinearLayout) rootView.findViewById(R.id.productsearch_noNetWorks);

        //点击重新加载
        onclick_fail = (TextView) rootView.findViewById(R.id.onclick_fail);
        // Retry on the no-network view reissues the request for the current page without resetting
        // it.
        onclick_fail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();
            }
        });
        initViews();
        return rootView;

    }


    /**
     * 初始化控件元素
     */
    protected void initViews() {
        mList = new ArrayList<>();
        boolean show;
        // Only the "normalfragment" type passes true as the adapter's last flag; every other type
        // passes false.
        if (TextUtils.equals(type, "normalfragment")) {
            show = true;
        } else {
            show = false;
        }
        mAdapter = new ShopCouponsAdapter(getActivity(), mList, R.layout.adapter_item_shop_coupons, show);
        //刷新控件
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.fragment_counpon_srlt);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // Pulling to refresh goes through downData, which restarts from page 1.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                downData();
            }
        });
        mListView = (CustomerListView) rootView.findViewById(R.id.fragment_counpon_list);
        // The list reports refresh and load-more through this fragment's downData and loadData
        // callbacks.
        mListView.setCallback(this);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows whose bean or Id is null are ignored; otherwise the coupon Id goes to the
                // details screen as the "id" extra.
                if (mList != null && mList.get(position) != null && mList.get(position).Id != null) {
                    String id2 = mList.get(position).Id;
                    //进入优惠券详情
                    Intent intent = new Intent(getActivity(), ShopCouponDetailsActivity.class);
                    intent.putExtra("id", id2);
                    startActivity(intent);
                }
            }
        });
        mListView.setAdapter(mAdapter);
        // Loads the first page as soon as the views are ready.
        requestData();

    }


    /**
     * 数据请求 + 数据处理
     */
    public void requestData() {
        // Nothing is sent when type is empty or checkUserShopId returns true; the empty check also
        // keeps the string switch below from throwing on a null type.
        if (!TextUtils.isEmpty(type) && !JpApplication.getInstance().checkUserShopId()) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("ShopId", JpApplication.getInstance().getPersionUser().ShopId);
            map.put("page", String.valueOf(page));
            map.put("pagesize", "20");

            // Maps the fragment type to the "t" parameter; a type not listed here sends no "t" at
            // all.
            switch (type) {
                case "normalfragment":
                    map.put("t", "");
                    break;
                case "alreadyused":
                    map.put("t", "used");
                    break;
                case "alreadyexpired":
                    map.put("t", "timeout");
                    break;
            }

            VolleryJsonObjectRequest.requestPost(getActivity(), "GiftCard/List", map, false, false,
                    new VolleryJsonObjectRequest.ResponseListenerJsonInface() {

                        @Override
                        public void onSuccess(final JSONObject response, final String returnCode) {
                            // Spinner and footer stop as soon as any response arrives, before
                            // parsing finishes.
                            onStopLoad();
                            new Thread() {
                                public void run() {

                                // Only return code "1" leads to parsing; other codes leave the
                                // list and views as they are.
                                switch (returnCode) {
                                    case "1":
                                        new Thread() {
                                            public void run() {
                                                super.run();
                                                try {
                                                    // A missing "data" key, or an exception caught
                                                    // below, sends no message, so the views keep their
                                                    // previous state.
                                                    if (!response.has("data")) {
                                                        return;
                                                    }
                                                    JSONArray jsonArray = response.getJSONArray("data");
                                                    if (jsonArray == null) {
                                                        return;
                                                    }
                                                    Gson gson = new Gson();
                                                    // Gson turns the array into beans off the main
                                                    // thread; the list then goes to mHandler so mList
                                                    // and the views are changed on the handler's thread.
                                                    List<ShopCouponsFragmentBean> list = gson.fromJson(jsonArray.toString(), new TypeToken<ArrayList<ShopCouponsFragmentBean>>() {
                                                    }.getType());
                                                    final Message message = new Message();
                                                    message.what = 1;
                                                    message.obj = list;
                                                    mHandler.sendMessage(message);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }.start();
                                        break;
                                    default:
                                        if (getActivity() == null) {
                                            return;
                                        }
                                        break;
                                }
                                }
                            }.start();
                        }
                        @Override
                        public void onFail(VolleyError error) {
                            onStopLoad();
                            // Steps page back so the failed page is requested again next time;
                            // page 1 is never lowered.
                            if (page > 1) {
                                page--;
                            }
                            // A failure hides the list behind the no-network view, whose retry
                            // link calls requestData.
                            productsearch_noNetWorks.setVisibility(View.VISIBLE);
                            mListView.setVisibility(View.GONE);
                        }
                    });
        }
    }


    /**
     * Created without a Looper argument, so it delivers on the looper of the thread that
     * constructs the fragment; message what 1 carries a parsed List in obj.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    List obj = (List) msg.obj;
                    productsearch_noNetWorks.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                    if (mList != null && obj != null) {
                        // An empty first page shows the no-data view instead of the list.
                        if (obj.size() == 0 && page == 1) {
                            productsearch_nodata.setVisibility(View.VISIBLE);
                            rt_frament_list.setVisibility(View.GONE);
                        } else {
                            // Page 1 replaces the rows, later pages append. An empty later page
                            // adds nothing and steps page back: loadData moves page from 3 to 4,
                            // the server returns an empty list, page returns to 3 and the rows
                            // stay as they were.
                            if (page == 1) {
                                mList.clear();
                            }
                            mList.addAll(obj);
                            if (obj.size() == 0) {
                                page--;
                            }
                            // Views and the adapter are refreshed only when at least one row
                            // exists.
                            if (mList.size() > 0) {
                                productsearch_nodata.setVisibility(View.GONE);
                                rt_frament_list.setVisibility(View.VISIBLE);
                                refreshLayout.setRefreshing(false);
                                mListView.hideFootView();
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // A null list from Gson is shown as no data.
                        productsearch_nodata.setVisibility(View.VISIBLE);
                        rt_frament_list.setVisibility(View.GONE);
                    }

                    break;
                default:
                    break;
            }
        }


    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void downData() {
        // Resetting page before requestData makes the handler clear mList when the response
        // arrives.
        page = 1;
        requestData();
    }

    @Override
    public void loadData() {
        // Raised before the request; the failure path and the handler's empty-page check undo
        // this.
        page++;
        requestData();
    }

    public void onStopLoad() {
        // Stops both loading indicators; called from onSuccess and from onFail.
        refreshLayout.setRefreshing(false);
        mListView.hideFootView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume and reloads from page 1.
        downData();
    }
}
