/*
 * Shows the logistics trace for one order, whose code arrives in the "ordercode" intent extra.
 * onCreate binds the views, initViews wires an empty list to LogisticsInfoListAdapter, and
 * initEvents posts the request. A response with flag "1" is parsed into a LogisticsInfoBean and
 * passed through mHandler, which appends its entries and refreshes the list. Other flags show the
 * server's error text, and a network failure swaps the list for a no-network layout.
 */
package com.pellemex.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.pellemex.R;
import com.pellemex.adapter.LogisticsInfoListAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.LogisticsInfoBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class LogisticsInformationActivity extends BaseAllTabAtivity {
    RecyclerView mRvLogistics;
    LinearLayout mProductsearchNoNetWork;

    private LogisticsInfoListAdapter mAdapter;
    /**
     * Null when the intent lacks the extra; it is sent to the server as is.
     */
    private String ordercode;
    /**
     * Backing list shared with mAdapter; only the handler adds entries to it.
     */
    private List<LogisticsInfoBean.DataBeanX> mLogisticsInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_logistics_information);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent != null) {
            ordercode = intent.getStringExtra("ordercode");
        }
        setTitle("查看物流");
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        super.initViews();
        mLogisticsInfo = new ArrayList<>();
        mRvLogistics.setFocusable(false);
        mRvLogistics.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new LogisticsInfoListAdapter(this, mLogisticsInfo);
        mRvLogistics.setAdapter(mAdapter);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        requestLogisticsInfo();
    }

    private void requestLogisticsInfo() {
        // No request is made when checkUserId() returns true.
        if (JpApplication.getInstance().checkUserId()) return;
        Map<String, String> map = new HashMap<>();
        map.put("Userid", JpApplication.getInstance().getUserId_2());
        map.put("orderCode", ordercode);
        VolleryJsonObjectRequest.requestPost(this, "/Order/LogisticsList", map, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String flag) {
                Log.d("response", response.toString());
                try {
                    // An empty response body only dismisses the progress dialog.
                    if (EditTxtUtils.isNull(response.toString())) {
                        DialogManager.DissMiss();
                        return;
                    }
                    // getJSONObject throws when "state" is absent; the catch below then shows the
                    // load-failure toast.
                    JSONObject code = response.getJSONObject("state");
                    if (code == null) {
                        DialogManager.DissMiss();
                        return;
                    }
                    if (flag == null) {
                        DialogManager.DissMiss();
                        return;
                    }
                    switch (flag) {
                        case "1":
                            Gson gson = GsonFactory.createGson();
                            // The whole response is parsed, not just a data field; the bean's data
                            // list holds the trace entries.
                            LogisticsInfoBean logisticsInfo = gson.fromJson(response.toString(), LogisticsInfoBean.class);
                            // The parsed bean is handed to mHandler with what 1, and the list
                            // update happens in handleMessage.
                            Message message = new Message();
                            message.what = 1;
                            message.obj = logisticsInfo;
                            mHandler.sendMessage(message);
                            break;
                        default:
                            // An error toast appears only when the state object carries an "error"
                            // field; otherwise nothing is shown.
                            if (code.has("error")) {
                                String error = code.getString("error");
                                DialogManager.showCustomToast(LogisticsInformationActivity.this, error);
                            }
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    DialogManager.DissMiss();
                    DialogManager.showCustomToast(LogisticsInformationActivity.this, "加载失败");
                }
            }
            @Override
            public void onFail(VolleyError error) {
                // On a network failure the list is hidden and the no-network layout is shown in
                // its place.
                mRvLogistics.setVisibility(View.GONE);
                mProductsearchNoNetWork.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * what 1 carries a LogisticsInfoBean. Its data is appended rather than replacing the list, so
     * every delivered message adds its entries.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                LogisticsInfoBean logisticsiInfo = (LogisticsInfoBean) msg.obj;
                mLogisticsInfo.addAll(logisticsiInfo.data);
                mAdapter.notifyDataSetChanged();
            }
        }
    };
}
