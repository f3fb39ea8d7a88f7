/*
 * Shows a paged customer list for the current shop, 20 rows per request, ordered by a criterion
 * taken from the "type" argument. initView creates the list and adapter, links swipe-to-refresh to
 * downData and the list's Callback to downData and loadData, and makes the first request. A "1"
 * response has its data object parsed into a bean and handed to mHandler. The handler passes the
 * bean's tips to the host activity, then replaces the rows on page 1 or appends them on later
 * pages. Request failures hide the list and show a no-network panel, whose retry view calls
 * onClick to request the current page again.
 */
package com.pellemex.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.pellemex.R;
import com.pellemex.adapter.CustomerManagerAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.CustomerFragmetBean;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.miriria.widget.CustomerListView;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerManagerFragment extends Fragment implements CustomerListView.Callback {
    CustomerListView mFragmentCustomerManagerList;
    SwipeRefreshLayout mFragmentCustomerManager;
    LinearLayout mProductsearchNoNetWorks;
    LinearLayout mChanndlshopProductsearchNodatas;

    public CustomerManagerAdapter mAdapter;
    private List<CustomerFragmetBean.UserlistBean> mDataList;
    private int page;
    /**
     * Assigned only when the host context implements activityCallback; the handler passes tips
     * through it.
     */
    private activityCallback mActivityCallback;
    private String type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reads the lowercase "type" key, so the arguments must hold it before the view is
        // created.
        type = getArguments().getString("type");
        View view = inflater.inflate(R.layout.fragment_customer_manager, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof activityCallback)
            mActivityCallback = (activityCallback) context;
    }

    private void initView() {
        page = 1;
        mDataList = new ArrayList<>();
        // The adapter holds this same mDataList, which the handler clears or extends before
        // calling notifyDataSetChanged.
        mAdapter = new CustomerManagerAdapter(getActivity(), mDataList, R.layout.adapter_customer_manager_list);
        mFragmentCustomerManagerList.setAdapter(mAdapter);
        mFragmentCustomerManager.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        mFragmentCustomerManager.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                downData();
            }
        });
        // The list calls back into downData and loadData, which this class overrides from
        // CustomerListView.Callback.
        mFragmentCustomerManagerList.setCallback(this);
        requestData();
    }

    /**
     * 网络请求数据
     */

    public void requestData() {
        Map<String, String> parms = new HashMap<>();
        parms.put("ShopId", JpApplication.getInstance().getUser_2().ShopId);
        // 1-based page number; each page holds the fixed page size of 20 sent below.
        parms.put("page", String.valueOf(page));
        parms.put("pagesize", "20");
        // "costMoney" sends t=1 and "recentCost" sends t=2; a type matching no case sends no t.
        switch (type) {
            case "costMoney":
                parms.put("t", "1");
                break;
            case "orderNum":
                parms.put("t", "");

                break;
            case "recentCost":
                parms.put("t", "2");
                break;

        }
        Log.d("type", parms.toString());
        VolleryJsonObjectRequest.requestPost(getActivity(), "UserCenter/UserList",
                parms, false, false, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
                    @Override
                    public void onSuccess(JSONObject jsonObject, String messgae) {
                        // Stops the swipe spinner and hides the list footer before the status code
                        // is looked at.
                        onStopLoad();
                        switch (messgae) {
                            // Status "0" shows the error text from the state object as a custom
                            // toast.
                            case "0":
                                try {
                                    JSONObject jsonObject1 = jsonObject.getJSONObject("state");
                                    String error = jsonObject1.getString("error");
                                    DialogManager.showCustomToast(getActivity(), error);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "1":
                                try {
                                    // A "1" response without a data key stops the indicators and
                                    // changes nothing else.
                                    boolean has = jsonObject.has("data");
                                    if (has) {
                                        JSONObject data = jsonObject.getJSONObject("data");
                                        if (data == null)
                                            return;
                                        Gson createGson = GsonFactory.createGson();
                                        CustomerFragmetBean customerFragmetBean = createGson.fromJson(data.toString(), CustomerFragmetBean.class);
                                        Message message = new Message();
                                        message.what = 1;
                                        message.obj = customerFragmetBean;
                                        mHandler.sendMessage(message);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    if (mDataList.isEmpty()) {
                                        mChanndlshopProductsearchNodatas.setVisibility(View.VISIBLE);
                                        mFragmentCustomerManagerList.setVisibility(View.GONE);
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onFail(VolleyError volleyError) {
                        onStopLoad();
                        // A failure on any page hides the whole list, even when earlier pages are
                        // already loaded.
                        mProductsearchNoNetWorks.setVisibility(View.VISIBLE);
                        mFragmentCustomerManagerList.setVisibility(View.GONE);
                    }
                });

    }

    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    CustomerFragmetBean customerFragmetBean = (CustomerFragmetBean) msg.obj;
                    //接口回调，把提示语传给宿主Activity
                    mActivityCallback.onActivityCallback(customerFragmetBean.tips);
                    if (mDataList == null || customerFragmetBean == null) {
                        mChanndlshopProductsearchNodatas.setVisibility(View.VISIBLE);
                        mFragmentCustomerManagerList.setVisibility(View.GONE);
                        return;
                    }
                    // An empty first page shows the no-data panel; an empty later page adds
                    // nothing, and the list stays as it was.
                    if (customerFragmetBean.userlist.size() == 0 && page == 1) {
                        mChanndlshopProductsearchNodatas.setVisibility(View.VISIBLE);
                        mFragmentCustomerManagerList.setVisibility(View.GONE);
                        return;
                    }
                    // Page 1 replaces the rows; later pages append after them.
                    if (page == 1)
                        mDataList.clear();
                    mDataList.addAll(customerFragmetBean.userlist);
                    if (mDataList.size() > 0) {
                        mChanndlshopProductsearchNodatas.setVisibility(View.GONE);
                        mFragmentCustomerManagerList.setVisibility(View.VISIBLE);
                        mFragmentCustomerManager.setRefreshing(false);
                        mFragmentCustomerManagerList.hideFootView();
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }

        }
    };

    @Override
    public void downData() {
        page = 1;
        requestData();
    }

    @Override
    public void loadData() {
        // Advances the page before requesting, so the handler appends the result after the current
        // rows.
        page++;
        requestData();
    }

    public void onStopLoad() {
        mFragmentCustomerManager.setRefreshing(false);
        mFragmentCustomerManagerList.hideFootView();
    }

    /**
     * Called from the retry view wired in the binding class; it re-requests the current page
     * without resetting it.
     */
    public void onClick() {
        requestData();
    }


    /**
     * Implemented by a host activity that wants the tips string from each parsed response.
     */
    public interface activityCallback {
        void onActivityCallback(String tips);
    }
}
