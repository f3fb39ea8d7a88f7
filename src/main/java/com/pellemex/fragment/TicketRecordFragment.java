/*
 * Shows a paged list of invoice records. onCreateView binds the views, subscribes to the event bus
 * and starts the first load through onRefresh. requestData posts the user id and current
 * pageIndex; a "1" reply goes to parseJson, which replaces or extends ListBean, while a failure
 * undoes a pending load-more page. Each reply path ends by sending message 1 to mHandler, which
 * stops both spinners and shows either the list or the empty-data text. isFresh, isLoad and
 * pageIndex are shared by these callbacks, and a bus "refresh" request only takes effect at the
 * next onResume.
 */
package com.pellemex.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.adapter.TicketRecordAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.EventMsg;
import com.pellemex.bean.TicketRecordBean;
import com.pellemex.frame.BaseTabFragment;
import com.pellemex.tools.tips.RxBus;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonObjectRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TicketRecordFragment extends BaseTabFragment {  //发票记录

    @BindView(R.id.srf_layout)
    SmartRefreshLayout srf_layout;
    @BindView(R.id.rlsit_square)
    RecyclerView rlsit_square;

    @BindView(R.id.txt_nodata)
    AppCompatTextView txt_nodata;

    private TicketRecordAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter, so mutating it and calling
     * notifyDataSetChanged is enough to update the rows.
     */
    private List<TicketRecordBean.Data.TicketRecordItem> ListBean;

    /**
     * Set by a bus "refresh" event and consumed in onResume, so the reload waits until the
     * fragment is shown again.
     */
    private boolean isFresh;
    /**
     * True only while a load-more request is pending; it tells the reply handlers to undo the
     * pageIndex increment if nothing new arrives.
     */
    private boolean isLoad;
    /**
     * 1-based page number; onRefresh resets it to 1, and load-more increments it before
     * requesting.
     */
    private int pageIndex;

    private Disposable disposable;

    public static TicketRecordFragment newInstance() {
        return new TicketRecordFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hotsellers_list, container, false);
        ButterKnife.bind(this, view);

        register(); //注册
        initViews();
        onRefresh();
        return view;
    }

    private void register() {
        // Drops an earlier subscription so that a recreated view does not leave two bus listeners
        // running.
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
        disposable = RxBus.getInstance().toObservable(EventMsg.class, msg -> {
            // Only events whose tag is this class's simple name are handled; the data "refresh"
            // marks the list stale.
            if (TicketRecordFragment.class.getSimpleName().equals(msg.getTag())) {
                if ("refresh".equals(msg.getData())) isFresh = true;
                // The follow-up event has an empty tag, so it fails the tag check above when it
                // comes back through this listener.
                RxBus.getInstance().post(new EventMsg<>("", ""));//清空
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();

        txt_nodata.setText("暂无数据~");
        txt_nodata.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ico_sell, 0, 0);

        srf_layout.setRefreshHeader(new ClassicsHeader(mContext));
        // Pull-to-refresh goes through onRefresh, so it always restarts from page 1 and re-enables
        // load-more.
        srf_layout.setOnRefreshListener(refreshLayout -> {
            onRefresh();
        });
        // Example: with page 1 shown, pulling up makes pageIndex 2; if page 2 fails or is empty,
        // the reply handlers set it back to 1 so the next pull retries page 2.
        srf_layout.setOnLoadMoreListener(refreshLayout -> {
            isLoad = true;
            pageIndex++;
            requestData();
        });

        rlsit_square.setLayoutManager(new LinearLayoutManager(mContext));
        // Must exist before onRefresh runs at the end of onCreateView, because parseJson and
        // mHandler read it.
        ListBean = new ArrayList<>();
        mAdapter = new TicketRecordAdapter(getActivity(), ListBean);
        rlsit_square.setAdapter(mAdapter);

        rlsit_square.setPadding(0, 0, 0, 0);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (isFresh) onRefresh();
    }

    //刷新
    public void onRefresh() {
        isFresh = false;
        pageIndex = 1;
        // Load-more is turned off by parseJson once a load-more page comes back empty; a refresh
        // turns it back on.
        srf_layout.setEnableLoadMore(true);
        requestData();
    }

    /**
     * 查看发票记录
     */
    public void requestData() {
        final Map<String, String> map = new ArrayMap();

        map.put("userId", JpApplication.getInstance().getUserId_2());
        map.put("pageIndex", pageIndex + "");
        VolleryJsonObjectRequest.requestPost(getActivity(), "/Invoice/InvoiceOrderLogList", map, false, true, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String msg) {
                if ("1".equals(msg)) {
                    parseJson(response);
                } else {
                    // A non-"1" reply to a load-more request rolls the page back, for example from
                    // 3 to 2.
                    if (isLoad) { pageIndex--; isLoad = false; }
                    mHandler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onFail(VolleyError error) {
                DialogManager.showCustomToast(mActivity, R.string.no_network);
                if (isLoad) { pageIndex--; isLoad = false; }
                mHandler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * Message 1 is the only one handled; it finishes both spinners whatever the outcome.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                srf_layout.finishRefresh();
                srf_layout.finishLoadMore();

                // An empty list after page 1 shows the no-data text in place of the list.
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
    };

    private Subscription mParseSubscription;

    private void parseJson(JSONObject object) {
        mParseSubscription = Observable
                .create(subscriber -> {
                    TicketRecordBean bean = GsonFactory.createGson().fromJson(object.toString(), TicketRecordBean.class);

                    // Page 1 replaces the list; later pages append to it.
                    if (pageIndex == 1) ListBean.clear();
                    // A null data or list makes this line throw inside create, which sends the
                    // stream to onError and still ends in mHandler.
                    if (bean != null && bean.data.list.size() > 0) {
                        ListBean.addAll(bean.data.list);
                    } else {
                        // An empty load-more page means nothing is left: the page is rolled back
                        // and onNext shows the toast and disables load-more. On a refresh, an
                        // empty page just leaves the list cleared.
                        if (isLoad) {
                            pageIndex--;
                            subscriber.onNext("aa");
                        }
                    }
                    isLoad = false;
                    mAdapter.notifyDataSetChanged();
                    subscriber.onCompleted();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onNext(Object o) {
                        ToastUtils.showToast(getActivity(), "已加载全部信息");
                        srf_layout.setEnableLoadMore(false);
                    }

                    @Override
                    public void onCompleted() {
                        mHandler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mHandler.sendEmptyMessage(1);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops a pending parse so that it cannot touch views after destruction.
        if (mParseSubscription != null && !mParseSubscription.isUnsubscribed()) {
            mParseSubscription.unsubscribe();
        }
        if (RxBus.getInstance().isObserver()) RxBus.getInstance().unregister(disposable);
    }
}
