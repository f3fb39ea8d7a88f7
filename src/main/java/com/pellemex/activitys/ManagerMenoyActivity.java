/*
 * Shows a paged list of bonus entries for the current shop, with totals, a header message and a
 * link to a rules page. Each request posts the shop id, shop code and current page number. A
 * success response is parsed and handed to the main-thread handler, which fills the shared list
 * and the total labels. Pull-to-refresh resets the page to 1, and load-more advances it. A failed
 * request rolls the page counter back so the same page is asked for again.
 */
package com.pellemex.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.adapter.ManagerMenoryAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.ManagerMenoryBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonByRequest;

import java.util.ArrayList;
import java.util.List;

import me.yinman.xlistview.XListView;

import org.json.JSONObject;

public class ManagerMenoyActivity extends BaseAllTabAtivity implements XListView.IXListViewListener {
    XListView RecyclerViewList;
    TextView AlldaySales;
    TextView DaSales;
    TextView MainagerTitle;
    TextView onelevelrTitle;
    SwipeRefreshLayout srlMain;
    PercentRelativeLayout percentBottom;
    LinearLayout Nodate;
    private ManagerMenoryAdapter adapter;
    private String Rules;
    private List<ManagerMenoryBean.DataBean.ListBean> listBean;

    /**
     * Hides the header line when the server message is null or empty, so no blank row is left on
     * screen.
     */
    public void setMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            onelevelrTitle.setVisibility(View.GONE);
        } else {
            onelevelrTitle.setText(message);
            onelevelrTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be added and ButterKnife bound before initViews, because initViews calls
        // methods on the bound XListView.
        addContentView(R.layout.layout_managermenory);
        ButterKnife.bind(this);
        setTitle("管理奖金");
        // The right-hand top bar label opens the rules page in onRightClicked.
        mTopView.setRightText("规则");
        initViews();
        initEvents();
    }

    /**
     * Runs on the main thread, so views are only touched here and never inside the network
     * callback. Message 1 carries a parsed ManagerMenoryBean.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                ManagerMenoryBean managerMenoryBean = (ManagerMenoryBean) msg.obj;
                if (managerMenoryBean != null) {
                    if (managerMenoryBean != null && managerMenoryBean.data != null && managerMenoryBean.data.list != null) {
                        // On page 1 the old rows are cleared so that a refresh replaces the list.
                        // On later pages the new rows are appended.
                        if (page == 1) {
                            listBean.clear();
                        }
                        setMessage(managerMenoryBean.data.SellMsgStr);
                        listBean.addAll(managerMenoryBean.data.list);
                        // The size is checked after appending, so the empty placeholder shows only
                        // when there are no rows at all. An empty later page keeps the rows
                        // already shown.
                        if (listBean.size() == 0) {
                            Nodate.setVisibility(View.VISIBLE);
                            RecyclerViewList.setVisibility(View.GONE);
                        } else {
                            adapter.notifyDataSetChanged();
                            Nodate.setVisibility(View.GONE);
                            RecyclerViewList.setVisibility(View.VISIBLE);
                        }
                        // Totals are shown as the raw server values with a currency sign in front
                        // and a line break after.
                        DaSales.setText("¥" + managerMenoryBean.data.TotalPrepay + "\r\n");
                        AlldaySales.setText("¥" + managerMenoryBean.data.TotalRewardProfit + "\r\n");
                        MainagerTitle.setText(managerMenoryBean.data.Title1);
                    }
                }
            }
        }
    };

    @Override
    protected void initViews() {
        super.initViews();
        // The adapter gets this same list instance, so the handler's clear and addAll calls are
        // what the adapter shows after notifyDataSetChanged.
        listBean = new ArrayList<>();
        /**
         * 列表
         */
        RecyclerViewList.setXListViewListener(this);
        RecyclerViewList.setPullLoadEnable(true);
        adapter = new ManagerMenoryAdapter(this, listBean, R.layout.adapter_managermenory_item);
        RecyclerViewList.setAdapter(adapter);
        adapter.setItemClickListener(new ManagerMenoryAdapter.ItemtClickListener() {
            @Override
            public void onItemClick(View v, int Position) {

            }

            @Override
            public void onItemSubViewClick(ImageView ivCart, LinearLayout ItemClick, int Position) {

            }

            @Override
            public void onItemLongClick(View v, int Position) {

            }
        });
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        requestArea();
    }

    /**
     * The page number sent with the next request, starting at 1. onRefresh, onLoadMore and the
     * fail path of requestArea change it.
     */
    int page = 1;

    /**
     * 请求管理奖金数据
     */
    private void requestArea() {
        ArrayMap<String, String> param = new ArrayMap<String, String>();
        param.put("rewardShopId", JpApplication.getInstance().getShopId());
        param.put("shopCode", JpApplication.getInstance().getShopCode());
        param.put("page", String.valueOf(page));
        VolleryJsonByRequest.requestPost(this, "Shop/ShopReward",
                param, false, false, new VolleryJsonByRequest.ResponseListenerJsonInface() {

                    @Override
                    public void onSuccess(JSONObject response, String code, String msg) {
                        // The list indicators are stopped before the result code is checked, so
                        // they end on every response.
                        onlaod();
                        switch (code) {
                            case "1":
                                ManagerMenoryBean managerMenoryBean = null;
                                try {
                                    managerMenoryBean = GsonFactory.createGson().fromJson(response.toString(), ManagerMenoryBean.class);
                                    // Keeps the rules URL for onRightClicked. Until a code "1"
                                    // response parses, it stays null.
                                    Rules = managerMenoryBean.data.Rules;
                                    Message msgs = new Message();
                                    msgs.what = 1;
                                    msgs.obj = managerMenoryBean;
                                    mHandler.sendMessage(msgs);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            default:
                                // Any code other than "1" only shows the server message, and the
                                // page counter is left as it is.
                                DialogManager.showCustomToast(ManagerMenoyActivity.this, msg);
                                break;
                        }
                    }

                    @Override
                    public void onFail(VolleyError error) {
                        onlaod();
                        // Undoes the increment from onLoadMore. For example, if page 3 fails, page
                        // goes back to 2, and the next load-more asks for 3 again. Page 1 is never
                        // lowered.
                        if (page > 1) {
                            page--;
                        }
                    }
                });
    }


    /**
     * Stops both the refresh and the load-more animation and clears the refresh time label. It is
     * called from both request callbacks.
     */
    public void onlaod() {
        RecyclerViewList.stopRefresh();
        RecyclerViewList.stopLoadMore();
        RecyclerViewList.setRefreshTime("");
    }

    @Override
    public void onRefresh() {
        page = 1;
        requestArea();
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request and lowered again in onFail if the request fails.
        page++;
        requestArea();
    }

    @Override
    public void onRightClicked(View v) {
        super.onRightClicked(v);
        Intent Intenet = new Intent(this, ShaJiGuoHelpActivity.class);
        // Passes the stored rules value, which is null if no successful response has arrived yet.
        Intenet.putExtra("helpUrl", Rules);
        Intenet.putExtra("title", "规则");
        startActivity(Intenet);
    }
}
