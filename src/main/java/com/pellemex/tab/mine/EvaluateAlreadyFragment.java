/*
 * Lists the user's reviewed products, with pull-to-refresh and paged loading. onRefresh resets
 * pageIndex to 1. onload sets isLoad and moves to the next page. Both call requestData, which
 * posts the user id and page number to the server. A reply with status "1" goes to parseJson,
 * which clears the shared list on page 1 and appends the page's comments. On an empty load-more
 * page it steps the page back and turns off further loading. Every server reply ends by posting
 * message 1 to mHandler, which stops the refresh animations and chooses between the list and the
 * empty view.
 */
package com.pellemex.tab.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.pellemex.bean.EvaluateBean;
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

public class EvaluateAlreadyFragment extends BaseTabFragment {
    LinearLayout productsearch_nodata;
    TextView base_nodate_tiitle;
    LinearLayout productsearch_noNetWork;
    SmartRefreshLayout srf_layout;
    RecyclerView rlist_orders;
    /**
     * The same instance is handed to the adapter and is only changed in place after initView.
     */
    private List<EvaluateBean.Data.CommentList> ListBean;
    /**
     * Kept so that onDestroy can cancel a parse that is still running.
     */
    private Subscription mParseSubscription;
    private EvaluateAlreadyAdapter mAdapter;
    /**
     * The 1-based page to request. Load-more advances it before the reply arrives, and each failed
     * or empty load-more moves it back.
     */
    private int pageIndex;
    /**
     * True while a load-more request is outstanding. It tells the failure paths whether to undo
     * the page increment.
     */
    private boolean isLoad;

    public static EvaluateAlreadyFragment newInstance() {
        EvaluateAlreadyFragment fragment = new EvaluateAlreadyFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_evaluate, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        base_nodate_tiitle.setText("暂无已评价商品");
        // Pull-down refreshes from page 1, and pull-up loads the next page.
        srf_layout.setRefreshHeader(new ClassicsHeader(mContext).setPrimaryColorId(R.color.color_f4f4f4));
        srf_layout.setOnRefreshListener(refreshLayout -> onRefresh());
        srf_layout.setOnLoadMoreListener(refreshLayout -> onload());
        rlist_orders.setLayoutManager(new LinearLayoutManager(mContext));
        // Must exist before onRefresh runs, because parsing appends to it.
        ListBean = new ArrayList<>();
        mAdapter = new EvaluateAlreadyAdapter(getActivity(), ListBean);
        rlist_orders.setAdapter(mAdapter);
        onRefresh();
    }

    public void onRefresh() {
        pageIndex = 1;
        requestData();
        // Re-enables load-more, which is turned off after a load-more page comes back empty.
        if (srf_layout != null)
            srf_layout.setEnableLoadMore(true);
    }

    public void onload() {
        isLoad = true;
        // Example: with pages 1 and 2 shown, pageIndex becomes 3. If page 3 fails or is empty it
        // goes back to 2, so the next pull asks for page 3 again.
        pageIndex++;
        requestData();
    }

    public void OnClick(View v) {
        // Reached through the binding's click listeners. The empty-view button opens MainActivity,
        // and the no-network view retries from page 1.
        if (v.getId() == R.id.tv_click_nodata) {
            startActivity(new Intent(getActivity(), MainActivity.class));
        } else if (v.getId() == R.id.productsearch_work) {
            onRefresh();
        }
    }

    public void requestData() {
        Map<String, String> params = new ArrayMap<>();
        params.put("userId", JpApplication.getInstance().getPersionUserId());
        // The page number is sent as a decimal string.
        params.put("pageIndex", "" + pageIndex);
        VolleryJsonObjectRequest.requestPost(getActivity(), "Product/GetCommentedForUser", params, false, true, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String status) {
                // Only status "1" is parsed. Any other status keeps the current list and just
                // updates which view is visible.
                if ("1".equals(status)) {
                    parseJson(response);
                } else {
                    if (isLoad) {
                        pageIndex--;
                        isLoad = false;
                    }
                    mHandler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onFail(VolleyError error) {
                if (isLoad) {
                    pageIndex--;
                    isLoad = false;
                }
                // Shows the no-network view and hides both the list and the empty view.
                DialogManager.showCustomToast(mActivity, R.string.no_network);
                productsearch_noNetWork.setVisibility(View.VISIBLE);
                srf_layout.setVisibility(View.GONE);
                productsearch_nodata.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Message 1 is the single "request finished" signal used by every server reply.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                srf_layout.finishRefresh();
                srf_layout.finishLoadMore();
                // The list contents decide the view: any rows show the list, and none shows the
                // empty view.
                if (ListBean.size() > 0) {
                    productsearch_noNetWork.setVisibility(View.GONE);
                    srf_layout.setVisibility(View.VISIBLE);
                    productsearch_nodata.setVisibility(View.GONE);
                    mAdapter.notifyDataSetChanged();
                } else {
                    productsearch_noNetWork.setVisibility(View.GONE);
                    srf_layout.setVisibility(View.GONE);
                    productsearch_nodata.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    private void parseJson(final JSONObject response) {
        mParseSubscription = Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                Gson gson = GsonFactory.createGson();
                try {
                    EvaluateBean bean = gson.fromJson(response.toString(), EvaluateBean.class);
                    // Clearing waits until a reply has arrived, so a refresh keeps the old rows
                    // until the new data replaces them.
                    if (pageIndex == 1) {
                        ListBean.clear();
                    }

                    // An empty page during load-more means the end has been reached: the page
                    // steps back and onNext reports it. On a refresh, an empty page just leaves
                    // the list empty. A missing data object or comment list throws inside the try
                    // block and ends in the error toast.
                    if (bean != null && bean.data.CommentList.size() > 0) {
                        ListBean.addAll(bean.data.CommentList);
                    } else {
                        if (isLoad) {
                            pageIndex--;
                            subscriber.onNext("aa");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(mContext, "数据错误");
                }
                // Reset on every path, including parse errors, so that the next reply is not
                // treated as a load-more.
                isLoad = false;
                subscriber.onCompleted();
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onNext(Object t) {
                        ToastUtils.showToast(getActivity(), "已加载全部信息");
                        // Load-more stays off until onRefresh turns it back on.
                        srf_layout.setEnableLoadMore(false);
                        mHandler.sendEmptyMessage(1);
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
        // Unsubscribing stops any later parse callbacks from reaching this fragment after it is
        // destroyed.
        if (mParseSubscription != null && !mParseSubscription.isUnsubscribed()) {
            mParseSubscription.unsubscribe();
        }
    }
}
