/*
 * Shows a paged, pull-to-refresh list of comments for one sku, fetched from the server path passed
 * in as an argument. RequestComment posts sku, page and a page size of 20. The response is parsed
 * with Gson on a background thread and handed to mHandler, which merges it into commentlist,
 * switches between the list, empty and no-network panels, and reports counts to the host through
 * Submit. The host activity must implement Submit, because onAttach casts it. The page field
 * drives paging: pull-down resets it to 1, pull-up increments it, and a failed later page rolls it
 * back.
 */
package com.pellemex.tab.mall;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pellemex.R;
import com.pellemex.bean.CommentBean;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.volley.http.VolleryJsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ProdctCommentFrament extends Fragment {


    /**
     * This list is shared by reference with ProductCommentAdapter, so it is cleared and refilled
     * in place rather than replaced.
     */
    public List<CommentBean.DataBean.CommentlistBean> commentlist;
    Submit submit;
    private String url;
    private View view;
    private PullToRefreshListView mListview;
    private ProductCommentAdapter productAdapter;
    private LinearLayout productsearch_nodata, productsearch_noNetWork;
    private TextView tv_click_nodata;
    /**
     * When true, the next successful response replaces the list instead of appending to it, just
     * like a first page; the flag is reset once used.
     */
    private boolean isCurrent;
    private TextView base_nodate_tiitle;

    /**
     * Receives the bean parsed on the background thread, so that view changes run on the handler's
     * looper rather than on the worker thread.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            onload();
            switch (msg.what) {
                case 1:
                    CommentBean mbean = (CommentBean) msg.obj;
                    if (mbean != null) {
                        if (mbean.data != null && mbean.data.commentlist != null) {
                            if (commentlist != null && productAdapter != null) {
                                // Page 1 replaces the contents, and later pages append to them.
                                // Example: after two pages of 20 the list holds 40; pulling down
                                // sets page to 1, and the next response clears the list back to
                                // 20.
                                if (page == 1 || isCurrent) {
                                    isCurrent = false;
                                    commentlist.clear();
                                }
                                commentlist.addAll(mbean.data.commentlist);
                                productsearch_noNetWork.setVisibility(View.GONE);
                                // An empty list after merging swaps the list for the "no comments"
                                // panel; the adapter is notified only when there are rows.
                                if (commentlist.size() == 0) {
                                    mListview.setVisibility(View.GONE);
                                    productsearch_nodata.setVisibility(View.VISIBLE);
                                } else {
                                    productsearch_nodata.setVisibility(View.GONE);
                                    mListview.setVisibility(View.VISIBLE);
                                    productAdapter.notifyDataSetChanged();
                                }
                            }
                            // The counts reported depend on the endpoint. The image-only list
                            // sends false, with its recordCount as the image count, so the host
                            // leaves the total alone. The full list sends true with both
                            // recordCount and imgRecordCount.
                            if (TextUtils.equals(url, "/Product/ProductCommentToImg")) {
                                submit.submit(false, 0, mbean.data.recordCount);
                            } else {
                                submit.submit(true, mbean.data.recordCount, mbean.data.imgRecordCount);
                            }
                        }

                    }

                    break;
            }
        }
    };
    private String defaultSku = "";
    private String sku = "";
    private int page = 1;

    /**
     * Packs sku and url into the arguments, and onCreateView reads them back before the first
     * request.
     */
    public static ProdctCommentFrament newInstance(String sku, String url) {
        ProdctCommentFrament fragment = new ProdctCommentFrament();
        Bundle args = new Bundle();
        args.putString("sku", sku);
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Activity context) {
        super.onAttach(context);
        // The host must implement Submit, or this cast throws ClassCastException when the fragment
        // attaches.
        submit = (Submit) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle intent = getArguments();
        // Without arguments, both sku and url fall back to defaultSku.
        sku = intent != null ? intent.getString("sku") : defaultSku;
        url = intent != null ? intent.getString("url") : defaultSku;
        view = inflater.inflate(R.layout.fragment_productcomment, container, false);
        initViews();
        RequestComment();
        return view;
    }

    protected void initViews() {
        mListview = (PullToRefreshListView) view.findViewById(R.id.comment_pull_refresh_list);
        productsearch_nodata = (LinearLayout) view.findViewById(R.id.productsearch_nodata);
        productsearch_noNetWork = (LinearLayout) view.findViewById(R.id.productsearch_noNetWork);
        base_nodate_tiitle = (TextView) view.findViewById(R.id.base_nodate_tiitle);
        tv_click_nodata = (TextView) view.findViewById(R.id.tv_click_nodata);
        tv_click_nodata.setVisibility(View.GONE);
        base_nodate_tiitle.setText("暂无评论");
        commentlist = new ArrayList<>();
        productAdapter = new ProductCommentAdapter(getActivity(), commentlist);
        // BOTH enables pull-down to reload from page 1 and pull-up to fetch the next page.
        mListview.setMode(PullToRefreshBase.Mode.BOTH);
        mListview.setAdapter(productAdapter);
        mListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                RequestComment();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page++;
                RequestComment();
            }
        });

    }

    private void RequestComment() {
        // No request is made when EditTxtUtils reports sku or url as null.
        if (EditTxtUtils.isNull(sku) || EditTxtUtils.isNull(url)) {
            return;
        }
        Map<String, String> hp = new HashMap<>();
        hp.put("sku", sku);
        hp.put("page", String.valueOf(page));
        hp.put("pageSize", String.valueOf(20));
        VolleryJsonObjectRequest.requestPost(getActivity(), url, hp, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(final JSONObject response, String state) {
                // The refresh indicator is stopped as soon as the network answers; the handler
                // stops it again after parsing.
                onload();
                // JSON-to-bean conversion runs on a new thread. A null or empty response, or a
                // parse exception, sends no message, so the list keeps its current contents.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            if (response == null) {
                                return;
                            }
                            if (EditTxtUtils.isNull(response.toString())) {
                                return;
                            }

                            CommentBean bean = GsonFactory.createGson().fromJson(response.toString(), CommentBean.class);
                            Message msg = new Message();
                            if (bean != null) {
                                msg.obj = bean;
                                msg.what = 1;
                                mHandler.sendMessage(msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }

            @Override
            public void onFail(VolleyError e) {
                onload();
                // A failed first page with nothing shown reveals the no-network panel. A failed
                // later page steps page back, so the next pull-up asks for the same page again.
                // Example: a failure on page 3 returns page to 2, and the following pull-up
                // requests page 3 once more.
                if (page == 1) {
                    if (commentlist.size() == 0) {
                        productsearch_noNetWork.setVisibility(View.VISIBLE);
                        mListview.setVisibility(View.GONE);
                        productsearch_nodata.setVisibility(View.GONE);
                    }
                } else {
                    page--;
                }
            }
        });

    }

    private void onload() {
        mListview.onRefreshComplete();
    }

    /**
     * Implemented by the host activity. When isAllComemnt is false, only ImageCommentNum is meant
     * to be used, and the All value passed is 0.
     */
    public interface Submit {
        public void submit(boolean isAllComemnt, int All, int ImageCommentNum);
    }
}
