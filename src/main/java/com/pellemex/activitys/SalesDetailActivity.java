/*
 * Shows a paged list of people's sales for one product over a date range, together with a
 * card-product total. onCreate reads the product code and the start and end dates from the
 * launching Intent. initViews wires the pull-to-load list to an adapter over mSalesDetailList, and
 * initEvents fires the first request. requestData posts the filters with pageIndex, and a
 * successful reply is parsed and handed to mHandler, which replaces the rows on page 1 or appends
 * them on later pages. Pulling down resets to page 1, pushing up advances a page after a delay,
 * and a failed request steps the page back.
 */
package com.pellemex.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.SalesDetailListBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tab.xiaozhen.BaseAdapter;
import com.pellemex.tab.xiaozhen.SingleTypeAdapter;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.volley.http.VolleryJsonObjectRequest;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SalesDetailActivity extends BaseAllTabAtivity implements PullLoadMoreRecyclerView.PullLoadMoreListener {
    TextView tvGoldCardNum;
    PullLoadMoreRecyclerView recyclerSalesList;
    /**
     * Backing list shared with mAdapter; it is filled and cleared in place and never reassigned
     * after initViews, so the adapter keeps reading the same instance.
     */
    private List<SalesDetailListBean.DataBean.ListBean> mSalesDetailList;
    private String productCode;
    private SalesDetailListAdapter mAdapter;
    private String startTime;
    private String endTime;
    /**
     * Built with the activity on the main thread, so results parsed in the network callback are
     * applied to the views here, on the UI thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                SalesDetailListBean salesDetailListBean = (SalesDetailListBean) msg.obj;
                try {
                    if (salesDetailListBean != null) {
                        // The card total is updated on every successful reply, including one with
                        // an empty page.
                        tvGoldCardNum.setText(salesDetailListBean.getData().getCardProductQty());
                        // An empty first page returns before the clear below, so any rows already
                        // on screen stay.
                        if (salesDetailListBean.getData().getList().size() == 0 && pageIndex == 1) {
                            return;
                        }
                        // Page 1 replaces the data and later pages append; e.g. after pages 1 and
                        // 2 of 10 rows each, a refresh leaves only the 10 new page-1 rows.
                        if (pageIndex == 1) {
                            mSalesDetailList.clear();
                        }
                        mSalesDetailList.addAll(salesDetailListBean.getData().getList());

                        if (mSalesDetailList.size() > 0) {
                            mAdapter.notifyDataSetChanged();
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    };
    /**
     * 1-based page number sent as pageIndex; onRefresh resets it to 1, onLoadMore raises it, and
     * onFail lowers it again when it is above 1.
     */
    private int pageIndex;
    private RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_sales_detail);
        ButterKnife.bind(this);

        setTitle("销售详情");
        Intent intent = getIntent();
        if (intent != null) {
            // Absent extras leave these fields null, and they go into the request map as null
            // values.
            productCode = intent.getStringExtra("ProductCode");
            startTime = intent.getStringExtra("staDate");
            endTime = intent.getStringExtra("endDate");
        }

        initViews();
        initEvents();

    }

    @Override
    protected void initViews() {
        super.initViews();
        // Set before the first request so that it asks for page 1.
        pageIndex = 1;
        mSalesDetailList = new ArrayList<>();
        mRecyclerView = recyclerSalesList.getRecyclerView();
        recyclerSalesList.setColorSchemeResources(R.color.color_eb5902);
        // Shows the spinner for the initial load; setPullLoadMoreCompleted in either callback
        // stops it.
        recyclerSalesList.setRefreshing(true);
        recyclerSalesList.setPullRefreshEnable(true);
        recyclerSalesList.setPushRefreshEnable(true);
        recyclerSalesList.setRefreshing(true);
        recyclerSalesList.setOnPullLoadMoreListener(this);
        recyclerSalesList.setLinearLayout();
        mAdapter = new SalesDetailListAdapter(mSalesDetailList, R.layout.adapter_sales_statistics_item);
        mRecyclerView.setAdapter(mAdapter);


    }

    @Override
    protected void initEvents() {
        super.initEvents();
        requestData();

    }

    private void requestData() {
        Map<String, String> parmList = new ArrayMap<>();
        parmList.put("shopid", JpApplication.getInstance().getShopId());
        parmList.put("ProductCode", productCode);
        parmList.put("staDate", startTime);
        parmList.put("endDate", endTime);
        parmList.put("pageIndex", pageIndex + "");
        VolleryJsonObjectRequest.requestPost(this, "UserCenter/ProductMarketCount", parmList, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject json, String response) {
                Log.d("response", json.toString());
                // Stops the indicator before parsing, so it also ends when the reply carries an
                // error or fails to parse.
                recyclerSalesList.setPullLoadMoreCompleted();
                try {
                    // A reply without a state object throws here and lands in the catch, which
                    // skips both the data and the error toast.
                    JSONObject mJsonobj = json.getJSONObject("state");
                    switch (response) {
                        // Only the code "1" counts as success; its parsed bean is passed to
                        // mHandler as message 1.
                        case "1"://加载数据成功
                            SalesDetailListBean salesDetailListBean = GsonFactory.createGson().fromJson(json.toString(), SalesDetailListBean.class);
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = salesDetailListBean;
                            mHandler.sendMessage(msg);
                            break;
                        default:
                            // Other codes show the server's error text when present, otherwise
                            // nothing at all.
                            if (mJsonobj.has("error")) {
                                String error = mJsonobj.getString("error");
                                showCustomToast(error);
                            }
                            break;
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onFail(VolleyError volleyError) {
                volleyError.printStackTrace();
                recyclerSalesList.setPullLoadMoreCompleted();
                // Undoes the increment made in onLoadMore so the next push-up asks for the same
                // page: a failure on page 3 leaves pageIndex at 2, and the next load requests page
                // 3 again. Page 1 is never lowered.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                showToast(R.string.no_network);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Drops any delayed load-more runnable and any undelivered result, so a late page can
        // neither bump pageIndex nor be appended after the reset.
        mHandler.removeCallbacksAndMessages(null);
        pageIndex = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // Waits 2 seconds before advancing; because the increment happens inside the runnable, a
        // refresh during the wait cancels it completely.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageIndex++;
                requestData();
            }
        }, 2000);
    }

    /**
     * 销售详情列表适配器
     */
    class SalesDetailListAdapter extends SingleTypeAdapter<SalesDetailListBean.DataBean.ListBean> {

        public SalesDetailListAdapter(List<SalesDetailListBean.DataBean.ListBean> list, int itemView) {
            super(list, itemView);
        }

        @Override
        public void bindView(BaseAdapter.ViewHolder holder, int position, View convertView) {
            ImageView iv_product_img = ButterKnife.findById(convertView, R.id.iv_product_img);
            TextView tv_product_name = ButterKnife.findById(convertView, R.id.tv_product_name);
            TextView tv_product_price = ButterKnife.findById(convertView, R.id.tv_product_price);
            TextView tv_product_sales_num = ButterKnife.findById(convertView, R.id.tv_product_sales_num);

            // Row data is read from mSalesDetailList by position rather than through the holder;
            // the price view shows the login name and the sales-number view shows the product
            // quantity.
            GlideImageUtils.loadUrlImg(SalesDetailActivity.this, mSalesDetailList.get(position).getImg(), iv_product_img);
            tv_product_name.setText(mSalesDetailList.get(position).getPersonName());
            tv_product_price.setTextColor(getResources().getColor(R.color.color_303030));
            tv_product_price.setText(mSalesDetailList.get(position).getLoginName());
            tv_product_sales_num.setText(mSalesDetailList.get(position).getProductQty());

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (mHandler != null) {
                // Removes pending result messages and any delayed load-more so none of them run
                // after the activity is destroyed.
                mHandler.removeCallbacksAndMessages(null);
                mHandler = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
