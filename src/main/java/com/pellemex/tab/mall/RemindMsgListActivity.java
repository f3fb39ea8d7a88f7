/*
 * Loads one page of messages for the given type and shows it in an XListView through
 * RemindMsgListAdapter. requestData posts userId, type and a fixed page 1 of 20; a reply replaces
 * the whole list, and the empty and no-network panels are toggled from the result. onViewClicked
 * repeats the same request.
 */
package com.pellemex.tab.mall;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.RemindMsgBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.volley.http.VolleryJsonObjectRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.yinman.xlistview.XListView;

import org.json.JSONObject;

/**
 * 某一类消息的列表（extra "type"：1 物流，3 卡券，4 图文，5 活动），数据来自 /message/MessageList
 */
public class RemindMsgListActivity extends BaseAllTabAtivity {

    /**
     * onCreate and the request callbacks dereference these views, so each must be non-null before
     * they run.
     */
    TextView channdlshopProductsearchWorks;
    TextView onclickFail;
    LinearLayout productsearchNoNetWorks;
    TextView channdlshopTvClickNowork;
    LinearLayout channdlshopProductsearchNodatas;
    RelativeLayout productsearchAllmax;
    XListView mMyCouponsList;

    /**
     * Shared with the adapter by reference; refilled in place so notifyDataSetChanged sees the new
     * rows.
     */
    private final List<RemindMsgBean.DataBean.ListBean> mList = new ArrayList<>();
    private RemindMsgListAdapter mAdapter;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_remind_msg_list);
        setTitle(getIntent().getStringExtra("title"));
        // A missing type falls back to "4".
        type = getIntent().getStringExtra("type") == null ? "4" : getIntent().getStringExtra("type");
        mAdapter = new RemindMsgListAdapter(this, mList, type, R.layout.item_remind_msg);
        mMyCouponsList.setAdapter(mAdapter);
        requestData();
    }

    public void onViewClicked() {
        requestData();
    }

    private void requestData() {
        Map<String, String> params = new ArrayMap<>();
        params.put("userId", JpApplication.getInstance().getPersionUserId());
        params.put("type", type);
        // Always requests the first 20 items; no later page is requested here.
        params.put("page", "1");
        params.put("pageSize", "20");
        VolleryJsonObjectRequest.requestPost(this, "/message/MessageList", params, false, false,
                new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
                    @Override
                    public void onSuccess(JSONObject jsonObject, String code) {
                        // Any reply hides the no-network panel, even one whose code is not "1".
                        productsearchNoNetWorks.setVisibility(View.GONE);
                        RemindMsgBean bean = GsonFactory.createGson().fromJson(jsonObject.toString(), RemindMsgBean.class);
                        // Cleared before the code check, so a non-"1" code empties the list and
                        // shows the no-data panel.
                        mList.clear();
                        if ("1".equals(code) && bean.data != null && bean.data.list != null) {
                            mList.addAll(bean.data.list);
                        }
                        mAdapter.notifyDataSetChanged();
                        channdlshopProductsearchNodatas.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFail(VolleyError error) {
                        // On failure the old list stays as it was; only the no-network panel
                        // appears.
                        productsearchNoNetWorks.setVisibility(View.VISIBLE);
                    }
                });
    }
}
