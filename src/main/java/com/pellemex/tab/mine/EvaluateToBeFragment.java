/*
 * Lists the user's products awaiting evaluation, paged from the server, with pull-to-refresh and
 * load-more. onRefresh and onload set pageIndex and call requestData, which posts the page
 * request. A good response goes to parseJson, which fills the ListBean list shared with the
 * adapter, and every response path ends in handler message 1, which stops the refresh animations
 * and switches between list and empty views. Refreshes also run when the fragment becomes visible
 * or is resumed, and an optional orderCode narrows the request to one order.
 */
package com.pellemex.tab.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.pellemex.MainActivity;
import com.pellemex.R;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.EvaluateREBean;
import com.pellemex.frame.BaseTabFragment;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonObjectRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EvaluateToBeFragment extends BaseTabFragment {

    /**
     * Message 1 is where the screen is redrawn after a request; it must run after ListBean is
     * updated, since it picks the empty view from the list's size.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    srf_layout.finishRefresh();
                    srf_layout.finishLoadMore();
                    if (ListBean.size() > 0) {
                        productsearch_noNetWork.setVisibility(View.GONE);
                        srf_layout.setVisibility(View.VISIBLE);
                        productsearch_nodata.setVisibility(View.GONE);
                        mAdapter.notifyDataSetChanged();
                    } else {// 暂无数据
                        productsearch_noNetWork.setVisibility(View.GONE);
                        srf_layout.setVisibility(View.GONE);
                        productsearch_nodata.setVisibility(View.VISIBLE);
                    }
                    // The title shows the total count only for the unfiltered list inside
                    // EvaluateListActivity; a per-order list leaves the title alone.
                    if (getActivity() instanceof EvaluateListActivity && TextUtils.isEmpty(orderCode)) {
                        ((EvaluateListActivity) getActivity()).setPageTitle(totalCount);
                    }
                    break;

                default:
                    break;
            }
        }


    };
    TextView base_nodate_tiitle;
    LinearLayout productsearch_nodata;
    LinearLayout productsearch_noNetWork;
    SmartRefreshLayout srf_layout;
    RecyclerView rlist_orders;
    /**
     * Last requested page, starting at 1; isLoad marks a load-more request so that a failure or an
     * empty page can step pageIndex back.
     */
    private int pageIndex;
    private boolean isLoad = false;
    private List<EvaluateREBean.Data.DetailList> ListBean;
    private EvaluateToBeAdapter mAdapter;
    private int totalCount;
    private String orderCode;
    /**
     * isInit lets onResume skip the resume that follows creation, since initView has already
     * refreshed; isVisibleToUser keeps the last pager hint.
     */
    private boolean isInit;
    private boolean isVisibleToUser;
    private Subscription mParseSubscription;

    /**
     * Create the fragment here, because onCreate reads orderCode from the arguments bundle; a null
     * or empty code sends no orderCode, so all orders are listed.
     */
    public static EvaluateToBeFragment newInstance(String orderCode) {

        EvaluateToBeFragment fragment = new EvaluateToBeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderCode", orderCode);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderCode = getArguments().getString("orderCode");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_evaluate, container, false);

        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        base_nodate_tiitle.setText("暂无待评价商品");
        // 下拉刷新动画
        srf_layout.setRefreshHeader(new ClassicsHeader(mContext).setPrimaryColorId(R.color.color_f4f4f4));
        srf_layout.setOnRefreshListener(layout -> onRefresh());
        // 上拉加载更多
        srf_layout.setOnLoadMoreListener(layout -> onload());
        rlist_orders.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter gets this same list instance, so later code must refill it rather than
        // replace it, or the adapter would keep showing the old one.
        ListBean = new ArrayList<>();
        mAdapter = new EvaluateToBeAdapter(getActivity(), ListBean);
        rlist_orders.setAdapter(mAdapter);
        onRefresh();

        isInit = true;
    }

    public void onRefresh() {
        // A refresh always restarts at page 1, and parseJson clears the list when it sees page 1;
        // load-more is re-enabled because an earlier empty page may have turned it off.
        pageIndex = 1;
        requestData();
        if (srf_layout != null) {
            srf_layout.setEnableLoadMore(true);
        }
    }

    public void onload() {
        isLoad = true;
        // After a refresh pageIndex is 1, so the first load-more asks for page 2.
        pageIndex++;
        requestData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isInit) {

            isInit = false;
            return;
        }

        if (isVisibleToUser) {
            onRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        this.isVisibleToUser = isVisibleToUser;

        // Refresh now only if already resumed; otherwise the next onResume refreshes if the
        // fragment is visible then.
        if (isVisibleToUser && isResumed()) {
            onRefresh();
        }
    }

    public void OnClick(View view) {
        if (view.getId() == R.id.tv_click_nodata) {
            // 回到首页
            startActivity(new Intent(getActivity(), MainActivity.class));
        } else if (view.getId() == R.id.productsearch_work) {
            onRefresh();
        }
    }

    public void requestData() {
        Map<String, String> map = new ArrayMap<>();
        map.put("userId", JpApplication.getInstance().getUserId_2());
        map.put("pageIndex", pageIndex + "");
        if (!TextUtils.isEmpty(orderCode)) {
            map.put("orderCode", orderCode);
        }

        VolleryJsonObjectRequest.requestPost(getActivity(), "Product/GetReCommentForUser", map, false, true,
                new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
                    @Override
                    public void onSuccess(JSONObject response, String parmer) {
                        // Any other status still sends message 1, so the animations stop and the
                        // current list is redrawn unchanged.
                        if ("1".equals(parmer)) {
                            parseJson(response);
                        } else {
                            mHandler.sendEmptyMessage(1);
                        }
                    }

                    @Override
                    public void onFail(VolleyError error) {
                        // Undo the load-more step so the same page is asked for again: a failed
                        // request for page 3 leaves pageIndex at 2.
                        if (isLoad) {
                            pageIndex--;
                            isLoad = false;
                        }
                        srf_layout.finishRefresh();
                        srf_layout.finishLoadMore();
                        DialogManager.showCustomToast(mActivity, R.string.no_network);
                        productsearch_noNetWork.setVisibility(View.VISIBLE);
                        srf_layout.setVisibility(View.GONE);
                        productsearch_nodata.setVisibility(View.GONE);
                    }
                });

    }

    private void parseJson(JSONObject resutl) {
        // Parsing and the list refill run on the main thread, where the adapter reads the list,
        // and results arrive there too. Every outcome ends in message 1.
        mParseSubscription = Observable.create((Subscriber<? super Object> subscriber) -> {
            Gson gson = GsonFactory.createGson();
            try {
                EvaluateREBean bean = gson.fromJson(resutl.toString(), EvaluateREBean.class);
                totalCount = bean.data.totalCount;
                // Page 1 means a refresh, so old rows are dropped before new ones are added; later
                // pages append.
                if (pageIndex == 1) {
                    ListBean.clear();
                }
                if (bean != null && bean.data.detailList.size() > 0) {
                    ListBean.addAll(bean.data.detailList);
                } else {// 后台返回数据为空时
                    // An empty page during load-more ends the list: the page number steps back and
                    // onNext turns load-more off. An empty first page just leaves the list empty.
                    if (isLoad) {
                        pageIndex--;
                        subscriber.onNext("aa");
                    }
                }
            } catch (Exception e) {
                // A parse error only shows a toast and still completes, so message 1 redraws
                // whatever the list holds.
                e.printStackTrace();
                ToastUtils.showToast(mContext, "数据错误");
            }
            // Reset here so the next request counts as a refresh unless onload sets the flag
            // again.
            isLoad = false;
            subscriber.onCompleted();
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onError(Throwable arg0) {
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onNext(Object o) {
                // Reached only at the end of the list; this sends message 1, and onCompleted sends
                // it once more.
                ToastUtils.showToast(getActivity(), "已加载全部信息");
                srf_layout.setEnableLoadMore(false);
                mHandler.sendEmptyMessage(1);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing keeps results from reaching the observer after the fragment is destroyed.
        if (mParseSubscription != null && !mParseSubscription.isUnsubscribed()) {
            mParseSubscription.unsubscribe();
        }
    }
}
