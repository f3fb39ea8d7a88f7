/*
 * Shows a paged list of comments for one product sku, fetched by POSTing the sku and page number
 * to Product/CommentAutoList. Swiping down resets to page 1, scrolling to the end asks for the
 * next page, and onResume reloads page 1. A successful response is parsed into commentlist, the
 * list handed to the adapter. Handler message 1 then stops both loading indicators and switches
 * between the list and the empty-comment view. pageIndex and isLoad are shared by the request
 * callbacks and the parser, which step the page back when a load-more fails or returns nothing.
 */
package com.pellemex.tab.mine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.pellemex.R;
import com.pellemex.bean.CommentBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonObjectRequest;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EvaluateFoldActivity extends BaseAllTabAtivity implements PullLoadMoreRecyclerView.PullLoadMoreListener {
    /**
     * These three views are assigned by EvaluateFoldActivity_ViewBinding, so they are null until
     * ButterKnife.bind runs.
     */
    LinearLayout ll_no_comment;
    PullLoadMoreRecyclerView commentPullRefreshList;
    SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private ProductCommentAdapter1 productAdapter;
    /**
     * Holds the rows of every page loaded so far; it is cleared only when a page-1 response is
     * parsed.
     */
    public List<CommentBean.DataBean.CommentlistBean> commentlist;
    /**
     * One-based page number sent with each request.
     */
    private int pageIndex;
    private String sku;
    /**
     * True only while a load-more request is pending, so only that path rolls pageIndex back on
     * failure.
     */
    private boolean isLoad;

    /**
     * Message 1 comes from the parse observer. An empty list hides the swipe layout and with it
     * swipe-to-refresh, so only onResume can reload after that.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    swipeRefreshLayout.setRefreshing(false);
                    commentPullRefreshList.setPullLoadMoreCompleted();
                    if (commentlist.size() > 0) {
                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                        ll_no_comment.setVisibility(View.GONE);
                        productAdapter.notifyDataSetChanged();
                    } else {
                        swipeRefreshLayout.setVisibility(View.GONE);
                        ll_no_comment.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.framgent_only_frame);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("折叠评价");
        sku = getIntent().getStringExtra("sku");
        commentlist = new ArrayList<CommentBean.DataBean.CommentlistBean>();

        mRecyclerView = commentPullRefreshList.getRecyclerView();
        swipeRefreshLayout.setColorSchemeResources(R.color.color_eb5902);
        // A swipe leaves isLoad false, so a parse of page 1 replaces the list rather than
        // appending to it.
        swipeRefreshLayout.setOnRefreshListener(() -> {
           pageIndex = 1;
            requestData();
        });
        // Pull-down on the inner list is turned off, so refreshing goes through
        // swipeRefreshLayout; only push-up load-more is left on it.
        commentPullRefreshList.setRefreshing(false);
        commentPullRefreshList.setPullRefreshEnable(false);
        commentPullRefreshList.setPushRefreshEnable(true);
        commentPullRefreshList.setLinearLayout();
        commentPullRefreshList.setOnPullLoadMoreListener(this);
        productAdapter = new ProductCommentAdapter1(this, commentlist, R.layout.item_productcomment);
        mRecyclerView.setAdapter(productAdapter);
    }

    /**
     * Pull-down on this list is disabled in initViews, so this callback has nothing to do.
     */
    @Override
    public void onRefresh() {

    }

    /**
     * For example, on page 2 this asks for page 3; a failure or an empty page brings pageIndex
     * back to 2.
     */
    @Override
    public void onLoadMore() {
        isLoad = true;
        pageIndex ++;
        requestData();
    }

    /**
     * Runs on first start and on every return to the screen, and reloads from page 1.
     */
    @Override
    public void onResume() {
        super.onResume();
        pageIndex = 1;
        requestData();
    }

    public void requestData() {
        Map<String, String> params = new ArrayMap<String, String>();
        params.put("sku", sku);
        // The page goes as a decimal string, for example "1".
        params.put("page", "" + pageIndex);

        VolleryJsonObjectRequest.requestPost(this, "Product/CommentAutoList", params, false, true, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject json, String code) {
                // Any code other than "1" stops the indicators and steps a load-more's page back,
                // leaving the list and views as they were.
                if ("1".equals(code)) {
                    parseJson(json);
                } else {
                    if (isLoad) {
                        pageIndex --;
                        isLoad = false;
                    }
                    swipeRefreshLayout.setRefreshing(false);
                    commentPullRefreshList.setPullLoadMoreCompleted();
                }
            }

            @Override
            public void onFail(VolleyError error) {
                // Mirrors the non-"1" branch above, with a network toast added.
                DialogManager.showCustomToast(mActivity, R.string.no_network);
                if (isLoad) {
                    pageIndex--;
                    isLoad = false;
                }
                swipeRefreshLayout.setRefreshing(false);
                commentPullRefreshList.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * Kept so onDestroy can cancel a parse that is still pending.
     */
    private Subscription mParseSubscription;

    private void parseJson(final JSONObject json) {
        mParseSubscription = Observable.create(subscriber -> {
            Gson gson = GsonFactory.createGson();
            try {
                CommentBean comment = gson.fromJson(json.toString(), CommentBean.class);
                // Page 1 replaces the list; any later page is appended to it.
                if(pageIndex == 1) {
                    commentlist.clear();
                }
                if (comment != null && comment.data.commentlist.size()>0) {
                    commentlist.addAll(comment.data.commentlist);
                } else {
                    if (isLoad) {
                        pageIndex --;
                        subscriber.onNext("aa");
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showToast(mContext, "数据错误");
            }
            isLoad = false;
            subscriber.onCompleted();
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {

            @Override
            public void onNext(Object obj) {
                ToastUtils.showToast(EvaluateFoldActivity.this, "已加载全部信息");
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onCompleted() {
                mHandler.sendEmptyMessage(1);
            }

            // Errors also send message 1, so the indicators stop in every case.
            @Override
            public void onError(Throwable e) {
                mHandler.sendEmptyMessage(1);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending parse so it cannot touch views after the activity is gone.
        if (mParseSubscription != null && !mParseSubscription.isUnsubscribed()) {
            mParseSubscription.unsubscribe();
        }
    }
}
