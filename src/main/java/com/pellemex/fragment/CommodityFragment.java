/*
 * Lists the current shop's products from /Product/MJProducts in an XListView with pull-to-refresh
 * and load-more, and opens the product details screen for a tapped row. ReqestDaTa posts the shop
 * id, page, sort and search text. The whole response is parsed to a MyCommodityBean on a new
 * thread and handed to mHandler. On the main thread, mHandler replaces or appends commdodityList
 * and switches between the list and the empty view. The search and sort entry points store their
 * value and request again, and page decides whether results replace or extend the list.
 */
package com.pellemex.fragment;

import android.annotation.SuppressLint;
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
import com.pellemex.adapter.CommdotiryAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.MyCommodityBean;
import com.pellemex.tab.mall.ProductdetailsActivity;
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
 * 我的 商品
 */

public class CommodityFragment extends Fragment implements XListView.IXListViewListener {

    /**
     * Read from the arguments; the value CommditySeach suppresses the first load, and a null type
     * stops every request.
     */
    private String type;//类型
    private View rootView;
    private List<MyCommodityBean.DataBean> commdodityList;
    private int page = 1;
    private CommdotiryAdapter mAdapter;
    /**
     * Search text sent as StyleName; it is set only through setSearchAllOrder.
     */
    private String serarch_data = "";
    /**
     * Sort value sent as Sort; it is set by ReqestDaTa(String) and kept for later pages.
     */
    private String short_data = "";
    private LinearLayout productsearch_nodata;

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @SuppressLint("ResourceType")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    MyCommodityBean com = (MyCommodityBean) msg.obj;
                    List<MyCommodityBean.DataBean> list = com.getData();
                    // Page 1 replaces the rows and later pages append: 10 rows plus a page 2 of 10
                    // gives 20, and an empty later page leaves the earlier rows visible.
                    if (page == 1) {
                        commdodityList.clear();
                    }

                    commdodityList.addAll(list);
                    if (commdodityList.size() > 0) {
                        mAdapter.notifyDataSetChanged();
                        if (mListView.getVisibility() != View.VISIBLE) {
                            mListView.setVisibility(View.VISIBLE);
                        }
                        productsearch_nodata.setVisibility(View.GONE);
                    } else {
                        if (mListView.getVisibility() != View.GONE) {
                            mListView.setVisibility(View.GONE);
                        }
                        productsearch_nodata.setVisibility(View.VISIBLE);

                    }
                    break;
            }
        }
    };
    private XListView mListView;


    @SuppressLint("ResourceType")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        type = getArguments().getString("type");
        // The inflated view is kept in rootView, so list setup and the first request run only once
        // per fragment instance, while type is re-read on each call.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_commodity, container, false);
        productsearch_nodata = rootView.findViewById(R.id.productsearch_nodata);
        mListView = rootView.findViewById(R.id.pullreturn_lists);
        mListView.setXListViewListener(this);
        mListView.setPullLoadEnable(true);
        mListView.setPullRefreshEnable(true);
        commdodityList = new ArrayList<>();
        mAdapter = new CommdotiryAdapter(getActivity(), commdodityList, R.layout.adapter_item_commdodity);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 减去列表头
                position = position - 1;
                if (position < 0 || commdodityList.size() <= position) {
                    return;
                }
                MyCommodityBean.DataBean data = commdodityList.get(position);
                String productCode = data.getProductCode();
                Intent intent = new Intent(getActivity(), ProductdetailsActivity.class);
                intent.putExtra("id", productCode);
                startActivity(intent);
            }
        });
        mListView.setAdapter(mAdapter);
        // In search mode the fragment stays empty until setSearchAllOrder supplies a query.
        if (!"CommditySeach".equals(type)) {
            ReqestDaTa();
        }
        return rootView;
    }

    public void setSearchAllOrder(String data) {
        // page is reset before the null check, so a null query sends no request but still rewinds
        // paging to page 1.
        page = 1;
        if (data == null) {
            return;
        }
        serarch_data = data;
        ReqestDaTa();
    }

    /**
     * Changes the sort without resetting page, so the sorted result replaces the rows only when
     * page is already 1.
     */
    public void ReqestDaTa(String number) {
        short_data = number;
        ReqestDaTa();
    }


    public void ReqestDaTa() {
        Map<String, String> params = new HashMap<>();
        // When checkShopId reports true, no request is made, and the pull indicators are stopped
        // if the list exists.
        if (JpApplication.getInstance().checkShopId()) {
            if (mListView != null) {
                onload();
            }
            return;
        }
        params.put("ShopId", JpApplication.getInstance().getUser_2().ShopId);
        params.put("Page", page + "");
        params.put("Sort", short_data);
        params.put("StyleName", serarch_data);

        // A null type returns here, after the params are built and before any request is sent.
        if (type == null)
            return;
        String url = "/Product/MJProducts";

        VolleryJsonByRequest.requestPost(getActivity(), url, params, false,
                false, new VolleryJsonByRequest.ResponseListenerJsonInface() {
                    @Override
                    public void onSuccess(final JSONObject response, String status, String msg) {// code = 1
                        onload();
                        switch (status) {
                            case "1":
                                // The full response object, not a nested data field, is parsed on
                                // a fresh thread; a parse failure is only printed and leaves the
                                // list unchanged.
                                new Thread() {
                                    public void run() {
                                        try {
                                            MyCommodityBean commodityBean = GsonFactory.createGson().fromJson(response
                                                    .toString
                                                            (), MyCommodityBean.class);
                                            Message msg = new Message();
                                            msg.what = 1;
                                            msg.obj = commodityBean;
                                            mHandler.sendMessage(msg);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }


                                }.start();

                                break;
                            // Any status other than 1 shows the server message in a custom toast
                            // and leaves the rows as they were.
                            default:
                                DialogManager.showCustomToast(getActivity(), msg);
                                break;
                        }
                    }

                    @Override
                    public void onFail(VolleyError error) {
                        // A network failure only stops the indicators; the rows and the empty view
                        // stay as they were.
                        onload();

                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result codes 0 and 1 rewind paging to page 1 without sending a request.
        switch (resultCode) {
            case 0x00:
                page = 1;
                break;
            case 0x01:
                page = 1;
                break;

        }
    }

    /**
     * 停止刷新
     */
    public void onload() {
        // Needs mListView, which exists only after onCreateView; ends both the load-more and the
        // refresh animation.
        mListView.stopLoadMore();
        mListView.stopRefresh();
    }

    @Override
    public void onRefresh() {
        // Refresh reloads page 1 with the stored sort and search text, replacing the rows.
        page = 1;
        ReqestDaTa();
    }

    @Override
    public void onLoadMore() {
        // Load-more asks for the next page with the same sort and search text, and the handler
        // appends its rows.
        page = page + 1;
        ReqestDaTa();
    }
}
