/*
 * Shows the shop's sales earnings: today's and cumulative task figures, an optional personal-sales
 * line, and an expandable list of entries. onCreate chooses the title from the user's rating ID.
 * initViews sets up a list over listBean that does not scroll by itself, and initEvents makes the
 * single request. A successful reply is parsed into ScalesProfitBean and posted to mHandler, which
 * passes the new list to the adapter and writes the summary texts on the UI thread. Opening one
 * entry's details clears the open flag on every other entry.
 */
package com.pellemex.activitys;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.adapter.SalesProfitAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.ProductCodeBeanData;
import com.pellemex.bean.ScalesProfitBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonByRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 销售收益
 */
public class SalesProfitActivity extends BaseAllTabAtivity {
    TextView daySales;
    LinearLayout llayout_self_performance;
    TextView txt_self_performance;
    TextView AllSales;
    TextView daySalesNmuber;
    TextView AllSalesMenoy;
    TextView AllSalesMenoyEnd;
    TextView generalIdeaNmuber;
    TextView generalIdeaMenoy;
    RecyclerView RecyclerViewList;
    /**
     * List shared with the adapter, which also holds the per-entry isshow flags used by the expand
     * toggle.
     */
    private List<ScalesProfitBean.DataBean.ListBean> listBean;
    private SalesProfitAdapter adapter;
    private List<ProductCodeBeanData.DataBean.DataListBean> bean;

    /**
     * Created with the activity on the main thread, so the parsed reply updates views on the UI
     * thread.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                ScalesProfitBean bean = (ScalesProfitBean) msg.obj;
                if (bean != null) {
                    // Missing data or a missing list leaves every view unchanged.
                    if (bean == null || bean.getData() == null || bean.getData().getList() == null)
                        return;
                    // Old entries are dropped before the new list is handed to the adapter.
                    listBean.clear();
                    adapter.notify(bean.getData().getList());
                    // The personal row appears only when SelfTasked exists and its volume is
                    // neither empty nor "-1"; e.g. "-1" hides the row and "120" shows ¥120.
                    if (bean.getData().SelfTasked != null && !TextUtils.isEmpty(bean.getData().SelfTasked.SelfSalesVolume) && !"-1".equals(bean.getData().SelfTasked.SelfSalesVolume)) {
                        //⾃⼰的业绩
                        llayout_self_performance.setVisibility(View.VISIBLE);
                        txt_self_performance.setText("¥" + bean.getData().SelfTasked.SelfSalesVolume);
                    } else {
                        //⾃⼰的业绩
                        llayout_self_performance.setVisibility(View.GONE);
                    }
                    // The header shows today's and cumulative sales with a ¥ prefix; the detail
                    // lines below reuse today's figures, some of them without the prefix.
                    daySales.setText("¥" + bean.getData().getTodayTasked().getSalesTasked());
                    AllSales.setText("¥" + bean.getData().getSumTasked().getSalesTasked());
                    daySalesNmuber.setText(bean.getData().getTodayTasked().getTaskCount());
                    AllSalesMenoy.setText(bean.getData().getTodayTasked().getSalesTasked());
                    AllSalesMenoyEnd.setText(bean.getData().getTodayTasked().getBankTasked());
                    generalIdeaNmuber.setText("¥" + bean.getData().getSumTasked().getSalesTasked());
                    generalIdeaMenoy.setText("¥" + bean.getData().getSumTasked().getBankTasked());
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.layout_salesprofit);
        ButterKnife.bind(this);
        // Rating ID "2" gets the personal-earnings title; any other value, or null, gets the
        // general one.
        String name = JpApplication.getInstance().getUserRatingId();
        if ("2".equals(name)) {
            setTitle("我的收益");
        } else {
            setTitle("销售收益");
        }
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        super.initViews();
        listBean = new ArrayList<>();
        RecyclerViewList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The layout manager refuses vertical scrolling and nested scrolling is turned off, so the
        // list depends on auto-measure to lay out at its full content height instead of scrolling.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
                return false;
            }
        };
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        RecyclerViewList.setHasFixedSize(true);
        RecyclerViewList.setNestedScrollingEnabled(false);
        RecyclerViewList.setLayoutManager(manager);
        adapter = new SalesProfitAdapter(SalesProfitActivity.this, listBean);
        RecyclerViewList.setAdapter(adapter);
        adapter.setItemClickListener(new SalesProfitAdapter.ItemtClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemSubViewClick(ImageView imgckShow, LinearLayout layoutShow, int position) {
                // A tapped entry that is open is drawn collapsed; otherwise it is drawn expanded.
                if (listBean.get(position).isshow) {
                    imgckShow.setImageResource(R.drawable.arr_downs);
                    layoutShow.setVisibility(View.GONE);
                } else {
                    // Before opening an entry, the flag on every entry is cleared, so a previously
                    // opened entry is drawn collapsed after the rebind.
                    for (ScalesProfitBean.DataBean.ListBean bean : listBean) {
                        bean.isshow = false;
                    }
                    imgckShow.setImageResource(R.drawable.arr_ups);
                    layoutShow.setVisibility(View.VISIBLE);
                }
                // The flip comes after the branch, so closing sets the flag to false and opening
                // sets it to true. E.g. with entry 2 open, a tap on entry 0 clears all flags and
                // then sets entry 0 to true.
                listBean.get(position).isshow = !listBean.get(position).isshow;
                // A full rebind lets the other rows pick up their cleared flags.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });

    }

    @Override
    protected void initEvents() {
        super.initEvents();
        requestArea();

    }

    private void requestArea() {
        ArrayMap<String, String> mapParm = new ArrayMap<>();
        mapParm.put("shopId", JpApplication.getInstance().getShopId());
        VolleryJsonByRequest.requestPost(this, "Shop/GetBankMoney", mapParm, false, true, new VolleryJsonByRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject json, String response, String error_info) {
                // Only "1" counts as success; any other code shows error_info as a toast.
                switch (response) {
                    case "1"://正常
                        try {
                            ScalesProfitBean bean = GsonFactory.createGson().fromJson(json.toString(), ScalesProfitBean.class);
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = bean;
                            mHandler.sendMessage(msg);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default: //错误
                        DialogManager.showCustomToast(SalesProfitActivity.this, error_info);
                        break;
                }

            }

            // Network failures are ignored: no toast appears and the views keep their previous
            // state.
            @Override
            public void onFail(VolleyError volleyError) {

            }
        });
    }
}
