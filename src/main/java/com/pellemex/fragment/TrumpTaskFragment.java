/*
 * Shows one status page of a paged list of reward records for the current shop, with
 * pull-to-refresh and load-more. onRefresh and onLoad set pageIndex and isLoad, then requestData
 * posts the shop id, status and page number. A reply with status "1" is parsed off the main thread
 * into a TrumpBean, whose rows go into ListBean; other replies undo a load-more page step.
 * Successful replies end by posting message 1 to mHandler, which stops the refresh animations and
 * switches between the list and the empty text. A network failure does that work directly and
 * always shows the empty text.
 */
package com.pellemex.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.adapter.TrumpTaskAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.TrumpBean;
import com.pellemex.frame.BaseTabFragment;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonObjectRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TrumpTaskFragment extends BaseTabFragment {

    /**
     * Status filter sent with every request and passed to the adapter. onCreate reads it from the
     * arguments, so the fragment must be created through newInstance or be given a "pageType"
     * argument.
     */
    private String pageType;
    /**
     * True while a load-more request is pending. The response handlers use it to decide whether to
     * undo the pageIndex increment after a failure or an empty page.
     */
    private boolean isLoad;

    /**
     * Filled in by the binding class from the inflated layout, and null until onCreateView binds
     * them.
     */
    SmartRefreshLayout srf_layout;
    RecyclerView rlsit_square;
    AppCompatTextView txt_nodata;

    private TrumpTaskAdapter mAdapter;
    /**
     * Rows shown by the adapter. The list is cleared when page 1 arrives and extended for later
     * pages, then notifyDataSetChanged is called.
     */
    private List<TrumpBean.Data.TrumpList> ListBean = new ArrayList<>();
    /**
     * Page number for the next request, starting at 1. onLoad advances it before it sends the
     * request.
     */
    private int pageIndex = 1;
    /**
     * Holds the pending parse so that onDestroy can cancel it.
     */
    private Subscription mParseSubscription;

    /**
     * Stores pageType in the argument bundle, where onCreate reads it back.
     */
    public static TrumpTaskFragment newInstance(String pageType) {
        Bundle b = new Bundle();
        b.putString("pageType", pageType);
        TrumpTaskFragment f = new TrumpTaskFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageType = getArguments().getString("pageType");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hotsellers_list, container, false);
        // Binding and initView must run before onRefresh, because onRefresh uses srf_layout and
        // the response handlers use mAdapter.
        ButterKnife.bind(this, view);
        initView();
        onRefresh();
        return view;
    }

    private void initView() {
        txt_nodata.setText("暂无奖励~");

        srf_layout.setRefreshHeader(new ClassicsHeader(mContext));
        srf_layout.setRefreshFooter(new ClassicsFooter(mContext));
        srf_layout.setOnRefreshListener(refreshLayout -> {
            onRefresh();
        });
        srf_layout.setOnLoadMoreListener(refreshLayout -> {
            onLoad();
        });

        rlsit_square.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new TrumpTaskAdapter(getActivity(), ListBean, pageType);
        rlsit_square.setAdapter(mAdapter);
        // Draws the first state before any data arrives. ListBean is still empty at this point, so
        // the empty text is shown.
        mHandler.sendEmptyMessage(1);
    }

    public void onRefresh() {
        // A refresh starts again at page 1 and turns load-more back on, since an earlier empty
        // page may have turned it off.
        pageIndex = 1;
        srf_layout.setEnableLoadMore(true);
        requestData();
    }

    private void onLoad() {
        // Example: when page 2 is showing, onLoad requests page 3. If that request fails or comes
        // back empty, the handlers set pageIndex back to 2.
        pageIndex++;
        isLoad = true;
        requestData();
    }

    public void requestData() {
        //封装参数列表
        Map<String, String> map = new ArrayMap<String, String>();
        map.put("ShopId", JpApplication.getInstance().getShopId());
        map.put("Status", pageType);
        map.put("page", pageIndex + "");
        VolleryJsonObjectRequest.requestPost(getActivity(), "/KingActivity/RecordList", map, false, true, new
                VolleryJsonObjectRequest.ResponseListenerJsonInface() {

                    @Override
                    public void onSuccess(JSONObject json, String value) {
                        // Only a status of "1" is parsed. Any other status undoes a load-more and
                        // redraws from the unchanged list.
                        if ("1".equals(value)) {
                            parseJson(json);
                        } else {
                            if (isLoad) {
                                pageIndex -= 1;
                                isLoad = false;
                            }
                            mHandler.sendEmptyMessage(1);
                        }
                    }

                    @Override
                    public void onFail(VolleyError volleyError) {
                        // A network error finishes both animations and shows the empty text with
                        // the list hidden, whatever ListBean holds.
                        DialogManager.showCustomToast(mActivity, R.string.no_network);
                        if (isLoad) {
                            pageIndex -= 1;
                            isLoad = false;
                        }
                        srf_layout.finishRefresh();
                        srf_layout.finishLoadMore();
                        txt_nodata.setVisibility(View.VISIBLE);
                        rlsit_square.setVisibility(View.GONE);
                    }
                });

    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the fragment. It acts only on message 1.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                srf_layout.finishRefresh();
                srf_layout.finishLoadMore();
                // The list is shown only when it has rows. notifyDataSetChanged picks up the
                // changes parseJson made to ListBean.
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

    /**
     * 解析列表json
     */
    private void parseJson(final JSONObject jo) {

        // Gson parsing runs on the computation scheduler after a one-second sleep. Results come
        // back on the main thread, which is where ListBean and the views are changed.
        mParseSubscription = Observable.create(subscriber -> {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            TrumpBean mBean = GsonFactory.createGson().fromJson(jo.toString(), TrumpBean.class);
            subscriber.onNext(mBean);
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                        // onNext and then onCompleted each post message 1. The redraw only reads
                        // the current state, so running it twice gives the same result.
                        mHandler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A parse error redraws from the existing list and leaves pageIndex
                        // unchanged.
                        mHandler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onNext(Object o) {
                        TrumpBean mBean = (TrumpBean) o;
                        // Page 1 replaces the list, so a refresh drops rows from earlier pages.
                        if (pageIndex == 1) {
                            ListBean.clear();
                        }
                        if (mBean.data != null && mBean.data.list != null && mBean.data.list.size() > 0) {
                            ListBean.addAll(mBean.data.list);
                        } else if (isLoad) {
                            pageIndex -= 1;
                            ToastUtils.showToast(getActivity(), "已加载全部信息");
                            srf_layout.setEnableLoadMore(false);
                        }
                        isLoad = false;
                        mHandler.sendEmptyMessage(1);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling keeps a pending parse from reaching the observer after the fragment is
        // destroyed.
        if (mParseSubscription != null && !mParseSubscription.isUnsubscribed()) {
            mParseSubscription.unsubscribe();
        }
    }
}
