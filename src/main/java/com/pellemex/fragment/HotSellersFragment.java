/*
 * Shows one hot-product ranking as a pull-to-refresh list. Each refresh posts HotProductId to
 * /Product/HotProductList. A return code of "1" sends the JSON to parseJson, which parses it on a
 * computation thread, swaps the rows into ListBean through mHandler, and then sends message 1. The
 * handler for message 1 stops the refresh header and shows either the list or the empty-state
 * text. The isFirst flag decides whether a parsed bean goes to HotSellersActivity to build its
 * tabs, and whether failure paths send message 1 at all. dealHotTv is a static helper that styles
 * a rank badge.
 */
package com.pellemex.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.pellemex.R;
import com.pellemex.activitys.HotSellersActivity;
import com.pellemex.adapter.HotSellersAdapter;
import com.pellemex.bean.HotSellBean;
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

public class HotSellersFragment extends BaseTabFragment {

    /**
     * 是否为第一次请求
     */
    private boolean isFirst;
    /**
     * Identifies which ranking is requested; it is sent as a decimal string, so 42 goes out as
     * "42".
     */
    private long HotProductId;

    /**
     * isFirst is a plain field, so a fragment the framework rebuilds starts with false.
     * HotProductId is also kept in the arguments and restored from them in onCreate.
     */
    public static HotSellersFragment newInstance(boolean isFirst, long hotproductid) {
        HotSellersFragment fragment = new HotSellersFragment();
        fragment.isFirst = isFirst;
        fragment.HotProductId = hotproductid;
        Bundle args = new Bundle();
        // This key must match the one onCreate reads back.
        args.putLong("HotProductId", hotproductid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The current field value is the default, so arguments without this key keep whatever
            // newInstance set.
            HotProductId = getArguments().getLong("HotProductId", HotProductId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hotsellers_list, container, false);
        // Binding fills srf_layout, rlsit_square and txt_nodata through the generated binding
        // class; it must run before initView, which uses all three.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        srf_layout.setRefreshHeader(new ClassicsHeader(mContext));
        srf_layout.setOnRefreshListener(refreshLayout -> onRefresh());
        // Only pull-down refresh is enabled, because the whole ranking comes back in one request
        // with no paging.
        srf_layout.setEnableLoadMore(false);
        rlsit_square.setLayoutManager(new LinearLayoutManager(mContext));
        // ListBean is only ever cleared and refilled, never reassigned, so the list object handed
        // to the adapter stays the one that gets updated.
        mAdapter = new HotSellersAdapter(getActivity(), ListBean);
        rlsit_square.setAdapter(mAdapter);
        // On the first show no request is made; message 1 just stops the header and shows whatever
        // ListBean already holds. Later creations fetch from the server.
        if (isFirst) {
            sendHMsg(true, mHandler);
            isFirst = false;
        } else {
            onRefresh();
        }
    }

    /**
     * Sends message 1 only when the flag is true and does nothing otherwise, so callers that pass
     * !isFirst stay silent while isFirst is set.
     */
    public static void sendHMsg(boolean isNetSuccess, Handler mHandler) {
        if (isNetSuccess) {
            mHandler.sendEmptyMessage(1);
        }
    }

    public void onRefresh() {
        requestData();
    }

    public void requestData() {
        requestData(getActivity());
    }

    public void requestData(Context context) {
        Map<String, String> params = new ArrayMap<>();
        params.put("HotProductId", HotProductId + "");

        VolleryJsonObjectRequest.requestPost(context, "/Product/HotProductList", params, false, true, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject jsonObject, String returnCode) {
                // Only return code "1" counts as data; any other code takes the same path as a
                // network failure, but without the toast.
                if ("1".equals(returnCode)) {
                    parseJson(jsonObject, context);
                } else {
                    sendHMsg(!isFirst, mHandler);
                }
            }

            @Override
            public void onFail(VolleyError volleyError) {
                // The toast appears on every failure, but the refresh is finished only when
                // isFirst is false.
                DialogManager.showCustomToast(mActivity, R.string.no_network);
                sendHMsg(!isFirst, mHandler);
            }
        });
    }

    /**
     * 解析json
     *
     * @param jsonObject
     */
    private void parseJson(JSONObject jsonObject, Context context) {
        // The subscription is kept so that onDestroy can cancel a parse that is still running.
        mParseSubscription = Observable.create(new Observable.OnSubscribe<HotSellBean>() {
            @Override
            public void call(Subscriber<? super HotSellBean> subscriber) {
                Gson gson = GsonFactory.createGson();
                try {
                    HotSellBean bean = gson.fromJson(jsonObject.toString(), HotSellBean.class);
                    // The rows are collected here and swapped into ListBean on the main thread, so
                    // each successful response replaces the list rather than appending.
                    List<HotSellBean.Data.HotProductList> rows = new ArrayList<>();
                    // A null bean leaves rows empty, so the list gets cleared. A null data or list
                    // makes this access throw, and the catch below clears the list instead.
                    if (bean != null && bean.data.HotProductList.size() > 0) {
                        rows.addAll(bean.data.HotProductList);
                    }
                    // Posting through mHandler runs the swap on the main thread. It is queued
                    // ahead of message 1 below, so the adapter is notified only after ListBean
                    // holds the new rows.
                    mHandler.post(() -> {
                        ListBean.clear();
                        ListBean.addAll(rows);
                    });
                    // With isFirst set, the bean goes to the main-thread observer so the activity
                    // can build its tabs; otherwise message 1 is sent straight away.
                    if (isFirst) {
                        subscriber.onNext(bean);
                    } else {
                        sendHMsg(true, mHandler);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(getActivity(), "数据错误");
                    // A bad response empties the list. Message 1, sent only when isFirst is false,
                    // then shows the empty-state text.
                    mHandler.post(() -> ListBean.clear());
                    sendHMsg(isFirst ? false : true, mHandler);
                }
            }
        })
                .subscribeOn(Schedulers.computation())//这表示的是在子线程以实现耗时操作
                .observeOn(AndroidSchedulers.mainThread())//表示回调在主线程中完成UI操作
                .subscribe(new Observer<HotSellBean>() {
                    @Override
                    public void onCompleted() {
                        sendHMsg(isFirst ? false : true, mHandler);
                    }

                    @Override
                    public void onError(Throwable e) {
                        sendHMsg(isFirst ? false : true, mHandler);
                    }

                    @Override
                    public void onNext(HotSellBean hotSellBean) {
                        // Only a HotSellersActivity host receives the tab data; any other context
                        // ignores the bean.
                        if (context instanceof HotSellersActivity) {
                            ((HotSellersActivity) context).initTabLayout(hotSellBean.data);
                        }
                    }
                });
    }

    private Subscription mParseSubscription;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops a parse result from being delivered to a destroyed fragment.
        if (mParseSubscription != null && !mParseSubscription.isUnsubscribed()) {
            mParseSubscription.unsubscribe();
        }
    }

    private List<HotSellBean.Data.HotProductList> ListBean = new ArrayList<>(); //带有所有商品信息的集合
    private HotSellersAdapter mAdapter;

    /**
     * These fields are package-private so HotSellersFragment_ViewBinding, in the same package, can
     * assign them. They stay null until onCreateView binds.
     */
    SmartRefreshLayout srf_layout;
    RecyclerView rlsit_square;
    AppCompatTextView txt_nodata;

    /**
     * Built without a Looper, this Handler uses the thread that constructs the fragment, normally
     * the main thread, which is where the view changes below must run.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                srf_layout.finishRefresh();
                // notifyDataSetChanged runs only when there are rows; an empty list is hidden
                // instead.
                if (ListBean.size() > 0) {
                    rlsit_square.setVisibility(View.VISIBLE);
                    txt_nodata.setVisibility(View.GONE);
                    mAdapter.notifyDataSetChanged();
                } else {
                    rlsit_square.setVisibility(View.GONE);
                    txt_nodata.setVisibility(View.VISIBLE);
                }
            }
        }

        ;
    };

    /**
     * Styles a rank badge: pos 1 gets icon_hot_fitst, 2 and 3 get icon_hot_second, and 4 or above
     * gets icon_hot_forth. The number is also written as text, so pos 5 shows "5" on the
     * fourth-style background. A null view or a pos below 1 leaves the view untouched.
     */
    public static void dealHotTv(Context context, TextView tvHot, int pos) {
        if (tvHot != null && pos >= 1) {
            if (pos == 1) {
                tvHot.setBackground(context.getResources().getDrawable(R.drawable.icon_hot_fitst));
            } else if (pos == 2 || pos == 3) {
                tvHot.setBackground(context.getResources().getDrawable(R.drawable.icon_hot_second));
            } else {
                tvHot.setBackground(context.getResources().getDrawable(R.drawable.icon_hot_forth));
            }
            tvHot.setText(pos + "");
        }
    }
}
