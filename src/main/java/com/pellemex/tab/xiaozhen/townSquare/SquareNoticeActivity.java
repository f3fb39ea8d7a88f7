/*
 * Shows the user's square notices as a paged list with pull-to-refresh and pull-up loading,
 * posting the user id and page to the news-message endpoint. onCreate creates mDatas, wires the
 * refresh layout and adapter, then fires the first request. Successful responses go through
 * parseJson into mDatas. pageIndex and isLoad carry paging state between the listeners, callbacks
 * and parseJson, so a failed or empty load-more falls back one page. Each path ends with message 1
 * to mHandler, which ends both spinners and toggles between the list and the empty text.
 */
package com.pellemex.tab.xiaozhen.townSquare;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.adapter.SquareNoticeAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.TownMsgBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonByApi2Request;
import com.scwang.smartrefresh.header.TaurusHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SquareNoticeActivity extends BaseAllTabAtivity {

    /**
     * These fields are package-private so SquareNoticeActivity_ViewBinding can assign them during
     * ButterKnife.bind.
     */
    SmartRefreshLayout srfLayout;
    RecyclerView rlist_fans;
    AppCompatTextView txt_nodata;

    /**
     * List shared with the adapter. Page 1 replaces its contents and later pages append.
     */
    ArrayList<TownMsgBean.SquareContent> mDatas;
    /**
     * Set by the load-more listener. The failure callbacks and parseJson read it to undo that
     * listener's pageIndex++ and then clear it.
     */
    private boolean isLoad;
    /**
     * 1-based page. For example, load-more from page 2 sends 3, and if that fails or returns
     * nothing it drops back to 2.
     */
    private int pageIndex = 1;
    private SquareNoticeAdapter mSquareNoticeAdapter;
    /**
     * Held so onDestroy can cancel a parse that is still pending.
     */
    private Subscription mParseSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the same layout the message list uses, and it must be set before bind looks up
        // the views.
        addContentView(R.layout.activity_square_follow);
        ButterKnife.bind(this);

        // Order matters: mDatas must exist before the adapter is created, and the views must be
        // set up before any response reaches mHandler.
        initData();
        initViews();
        requestData();

    }

    private void initData() {
        mDatas = new ArrayList<>();

    }

    @Override
    protected void initViews() {
        //设置下拉刷新 上拉加载
        srfLayout.setRefreshHeader(new TaurusHeader(SquareNoticeActivity.this));
        srfLayout.setRefreshFooter(new ClassicsFooter(SquareNoticeActivity.this).setSpinnerStyle(SpinnerStyle.FixedBehind));
        // Refresh restarts at page 1. The old rows are cleared only when parseJson handles the new
        // page.
        srfLayout.setOnRefreshListener(refreshlayout -> {
            pageIndex = 1;
            requestData();
        });
        // The page is incremented first, and isLoad lets a failure or an empty page undo it.
        srfLayout.setOnLoadMoreListener(refreshlayout -> {
            isLoad = true;
            pageIndex++;
            requestData();
        });


        rlist_fans.setLayoutManager(new LinearLayoutManager(this));
        mSquareNoticeAdapter = new SquareNoticeAdapter(mDatas, this);
        rlist_fans.setAdapter(mSquareNoticeAdapter);

        // Title, empty text and icon are fixed here rather than chosen by a page type.
        setTitle("通知");
        txt_nodata.setText("您没有收到通知哦~");
        txt_nodata.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_no_msg, 0, 0);


    }

    private void requestData() {
        Map<String, String> requestMap = new ArrayMap<>();
        requestMap.put("UserId", JpApplication.getInstance().getUserId_2());
        requestMap.put("page", pageIndex + "");
        VolleryJsonByApi2Request.requestPost(this, "/Square/SquareNewsMessageList", requestMap, false, true, new VolleryJsonByApi2Request.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String state, String message) {
                // Only "1" counts as success. Otherwise the server error at state.error, when
                // present, is toasted.
                if ("1".equals(state)) {
                    if (response != null) {

                        parseJson(response);
                    } else {
                        mHandler.sendEmptyMessage(1);
                    }
                } else {
                    try {
                        final JSONObject errorObj = response.getJSONObject("state");

                        if (errorObj.has("error")) {
                            final String error = (String) errorObj.get("error");
                            if (error != null) {
                                DialogManager.showCustomToast(SquareNoticeActivity.this, error);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Undoes the load-more page bump.
                    if (isLoad) {
                        pageIndex--;
                        isLoad = false;
                    }
                    mHandler.sendEmptyMessage(1);
                }

            }

            @Override
            public void onFail(VolleyError error) {
                // With no network, this shows a toast, rolls back the page and stops the spinners.
                DialogManager.showCustomToast(SquareNoticeActivity.this, R.string.no_network);
                if (isLoad) {
                    pageIndex--;
                    isLoad = false;
                }
                mHandler.sendEmptyMessage(1);
            }
        });
    }

    private void parseJson(JSONObject response) {
        // Subscribed and observed on the main thread, so mDatas is changed only on the thread the
        // handler and adapter use.
        mParseSubscription = Observable.create((Subscriber<? super Object> subscriber) -> {
            TownMsgBean townMsgBean = GsonFactory.createGson().fromJson(response.toString(), TownMsgBean.class);

            // On the first page the list is cleared before new rows are added.
            if (pageIndex == 1) {
                mDatas.clear();
            }

            if (townMsgBean.data != null && townMsgBean.data.list != null && townMsgBean.data.list.size() > 0) {

                mDatas.addAll(townMsgBean.data.list);

            } else {

                // An empty result after load-more means there are no further pages. The increment
                // is undone and one marker is emitted to trigger the toast in onNext.
                if (isLoad) {
                    pageIndex = pageIndex - 1;
                    subscriber.onNext("aa");
                }
            }
            // Cleared for every outcome of the parse, including an empty refresh.
            isLoad = false;
            subscriber.onCompleted();
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                        mHandler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mHandler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onNext(Object o) {
                        ToastUtils.showToast(SquareNoticeActivity.this, "已加载全部信息");
                        // onCompleted follows, so the handler runs twice in this case.
                        mHandler.sendEmptyMessage(1);
                    }


                });


    }


    /**
     * Message 1 means the request is done. It stops both spinners and shows the list when mDatas
     * has rows, otherwise the empty text.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                srfLayout.finishRefresh(true);
                srfLayout.finishLoadMore(true);
                if (mDatas.size() > 0) {
                    txt_nodata.setVisibility(View.GONE);
                    rlist_fans.setVisibility(View.VISIBLE);
                    mSquareNoticeAdapter.notifyDataSetChanged();
                } else {
                    txt_nodata.setVisibility(View.VISIBLE);
                    rlist_fans.setVisibility(View.GONE);
                }
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a parse that has not run yet.
        if (mParseSubscription != null && !mParseSubscription.isUnsubscribed()) {
            mParseSubscription.unsubscribe();
        }
    }

}
