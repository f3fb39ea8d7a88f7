/*
 * Shows one product's comments page by page, with a score summary and a row of label tags that
 * filter the list. onCreate reads the sku and labelid extras, sets up views and the adapter in
 * initViews, then calls requestComment. Swipe-to-refresh and tag clicks reset page to 1, and
 * load-more increments it. A successful reply is parsed into a CommentBean and passed to
 * SetDataRunnable on the UI thread. It updates the empty and fold states, score and tags, then
 * replaces (page 1) or extends (later pages) the commentlist that the adapter shows.
 */
package com.pellemex.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.example.xlhratingbar_lib.XLHRatingBar;
import com.pellemex.R;
import com.pellemex.bean.CommentBean;
import com.pellemex.bean.TagBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tab.mine.EvaluateFoldActivity;
import com.pellemex.tab.mine.ProductCommentAdapter1;
import com.pellemex.tempview.TagListView;
import com.pellemex.tools.threadpool.ThreadPoolUtil;
import com.pellemex.tools.utils.DensityUtil;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonObjectRequest;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全部评论
 */

public class NewProductCommentActivity extends BaseAllTabAtivity implements PullLoadMoreRecyclerView.PullLoadMoreListener {
    /**
     * NewProductCommentActivity_ViewBinding assigns these package-private view fields; initViews
     * dereferences them, so that binding must have run before it.
     */
    TextView tvScore;
    XLHRatingBar roomRatingbar;
    TextView tvFavorableRate;
    RelativeLayout rlScore;
    TagListView productTagview;
    PullLoadMoreRecyclerView commentPullRefreshList;
    SwipeRefreshLayout swipeRefreshLayout;
    TextView tvTagMore;
    ImageView ivTagMore;
    LinearLayout llTagMore;
    LinearLayout llNoComment;
    FrameLayout flayout_gofold;
    AppCompatTextView   txt_gofold;

    private RecyclerView mRecyclerView;
    /**
     * Page numbers start at 1; refresh and tag clicks reset this field, onLoadMore increments it,
     * and onFail can step it back.
     */
    private int page = 1;
    /**
     * label is the current tag filter sent as LabelId, and stays null when the intent has no
     * labelid extra.
     */
    private String label, sku;
    /**
     * The adapter is built around this list, so it is cleared and appended in place rather than
     * replaced.
     */
    public List<CommentBean.DataBean.CommentlistBean> commentlist;

    /**
     * Rebuilt from the labels of every reply that carries data.
     */
    private final List<TagBean> mTags = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_new_product_comment);
        setTitle("全部评论");
        Intent intent = getIntent();
        if (intent != null) {
            sku = intent.getStringExtra("sku");
            label = intent.getStringExtra("labelid");
        }
        initViews();

        requestComment(label);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // While fistComeIn is true, the next tag-view layout after data arrives decides whether
        // the tag area starts collapsed.
        fistComeIn = true;
        commentlist = new ArrayList<>();
        mRecyclerView = commentPullRefreshList.getRecyclerView();
        swipeRefreshLayout.setColorSchemeResources(R.color.color_eb5902);
        // A refresh fetches page 1 with the current label; the page-1 branch in SetDataRunnable
        // then clears the old items.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            page = 1;
            requestComment(label);
        });

        // Pull refresh on this list is off, which leaves refreshing to the outer
        // SwipeRefreshLayout; only push-to-load-more stays on, and it drives onLoadMore.
        commentPullRefreshList.setRefreshing(false);
        commentPullRefreshList.setPullRefreshEnable(false);
        commentPullRefreshList.setPushRefreshEnable(true);
        commentPullRefreshList.setLinearLayout();
        commentPullRefreshList.setOnPullLoadMoreListener(this);
        productAdapter = new ProductCommentAdapter1(this,
                commentlist, R.layout.item_productcomment);
        mRecyclerView.setAdapter(productAdapter);
        setDefultTagColor();
        // The label is stored so that later refreshes and load-mores keep the same filter; the
        // chosen tag gets its highlight back in SetDataRunnable by matching this label.
        productTagview.setOnTagClickListener((view, bean) -> {
            page = 1;
            setDefultTagColor();
            label = bean.getId();
            requestComment(bean.getId());
        });
    }

    /**
     * Applies one parsed reply to the screen once ThreadPoolUtil.runTaskInUIThread runs it. It
     * reads the outer activity's fields directly and uses the weakly held activity only inside the
     * layout listener.
     */
    private class SetDataRunnable implements Runnable {

        private WeakReference<NewProductCommentActivity> mWeakReference;
        private CommentBean commentBean;

        public SetDataRunnable(NewProductCommentActivity activity,
                               CommentBean commentBeanRet) {
            this.mWeakReference = new WeakReference<>(activity);
            this.commentBean = commentBeanRet;
        }

        @Override
        public void run() {
            final NewProductCommentActivity mActivity = mWeakReference.get();
            // A reply with no data object skips everything below and shows the no-comment view.
            if (commentBean.data != null) {
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                llNoComment.setVisibility(View.GONE);
                flayout_gofold.setVisibility(View.GONE);
                // An empty first page hides the list. If autoCount is positive, a fold banner
                // shows autoMsg and opens EvaluateFoldActivity for the reply's productcode;
                // otherwise the no-comment view shows. An empty later page leaves the existing
                // items.
                if ((commentBean.data.commentlist == null || commentBean.data.commentlist
                        .size() <= 0) && page == 1) {
                    swipeRefreshLayout.setVisibility(View.GONE);
                    if(commentBean.data.autoCount>0){
                        flayout_gofold.setVisibility(View.VISIBLE);
                        txt_gofold.setText(commentBean.data.autoMsg);
                        flayout_gofold.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(NewProductCommentActivity.this, EvaluateFoldActivity.class);
                                intent.putExtra("sku",commentBean.data.productcode);
                                startActivity(intent);
                            }
                        });
                        llNoComment.setVisibility(View.GONE);
                    }else{
                        flayout_gofold.setVisibility(View.GONE);
                        llNoComment.setVisibility(View.VISIBLE);
                    }

                }

                // A level of 0 hides the score row, but the rating bar is still set to it.
                if (commentBean.data.commentlevel == 0) {
                    rlScore.setVisibility(View.GONE);
                } else {
                    rlScore.setVisibility(View.VISIBLE);
                }
                roomRatingbar.setCountSelected(commentBean.data.commentlevel);
                tvFavorableRate.setText(commentBean.data.perLike);

                mTags.clear();
                for (int i = 0; i < commentBean.data.labels.size(); i++) {
                    TagBean bean = new TagBean();
                    // The title joins the name and count with no separator, e.g. LabelName "Good"
                    // with Count 12 gives "Good12".
                    bean.setTitle(commentBean.data.labels.get(i).LabelName+commentBean.data.labels.get(i).Count);
                    bean.setId(commentBean.data.labels.get(i).LabelId);
                    mTags.add(bean);
                }
                productTagview.setTags(mTags);
                setDefultTagColor();


                // The listener removes itself on its first call, so it measures once per reply and
                // acts only while fistComeIn is true. A measured height of 120dp (over 98) shows
                // the more row and fixes the height at 100dp; 80dp hides the row and wraps
                // content. Later replies keep whatever state the user picked.
                productTagview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        productTagview.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        int productHeight = DensityUtil.px2dip(productTagview.getHeight());
                        if (mActivity.fistComeIn) {
                            if (productHeight > 98) {
                                llTagMore.setVisibility(View.VISIBLE);
                                setViewHeight(productTagview, 100);
                            } else {
                                llTagMore.setVisibility(View.GONE);
                                setViewHeight(productTagview, ViewGroup.LayoutParams.WRAP_CONTENT);
                            }
                            mActivity.fistComeIn = false;
                        }
                    }
                });
                // The branch depends on the displayed text equalling the literal: it expands to
                // wrap content and switches to the put-away label, and otherwise collapses back to
                // 100dp.
                llTagMore.setOnClickListener(v -> {
                    if ("更多".equals(tvTagMore.getText().toString())) {
                        setViewHeight(productTagview, ViewGroup.LayoutParams.WRAP_CONTENT);
                        tvTagMore.setText(R.string.putAway);
                        ivTagMore.setImageResource(R.drawable.arrow_up);
                    } else {
                        setViewHeight(productTagview, 100);
                        tvTagMore.setText(R.string.more);
                        ivTagMore.setImageResource(R.drawable.arrow_down);
                    }
                });

                // setDefultTagColor has just reset every tag, so only the tag whose id equals
                // label gets the selected style.
                for (int i = 0; i < mTags.size(); i++) {
                    if (TextUtils.equals(mTags.get(i).getId(), label)) {

                        TagBean bean = mTags.get(i);
                        productTagview.setDefaultTagView(bean, true, R.drawable.shape_stroke_eb5902, R.color.color_eb5902, true);
                    }
                }
                if (page == 1) {
                    commentlist.clear();
                }
                if (commentBean != null && commentBean.data != null && commentBean.data.commentlist != null) {
                    // When this page has comments and also a fold count and message, those values,
                    // pageCount and the current page go onto its last comment. The data then
                    // travels with that list item.
                    if (commentBean.data.commentlist.size() > 0 && commentBean.data.autoCount > 0 && !TextUtils.isEmpty(commentBean.data.autoMsg)) {
                        commentBean.data.commentlist.get(commentBean.data.commentlist.size() - 1).autoCount = commentBean.data.autoCount;
                        commentBean.data.commentlist.get(commentBean.data.commentlist.size() - 1).autoMsg = commentBean.data.autoMsg;
                        commentBean.data.commentlist.get(commentBean.data.commentlist.size() - 1).pageCount = commentBean.data.pageCount;
                        commentBean.data.commentlist.get(commentBean.data.commentlist.size() - 1).pageIndex=page;
                    }
                    commentlist.addAll(commentBean.data.commentlist);
                    productAdapter.notifyDataSetChanged();
                }
            }else{
                // A null data object shows only the no-comment view.
                swipeRefreshLayout.setVisibility(View.GONE);
                llNoComment.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * initViews sets it to true, and the first tag measurement after a reply clears it.
     */
    private boolean fistComeIn;

    /**
     * Posts sku, page, a page size of 20 and LabelId. requestPage captures the page at send time,
     * so a stale reply can be recognised when it arrives.
     */
    public void requestComment(String LabelId) {

        Map<String, String> params = new ArrayMap<>();
        params.put("sku", sku);
        final int requestPage = page;
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(20));
        params.put("LabelId", LabelId);

        VolleryJsonObjectRequest.requestPost(mActivity, "/Product/ProductComment", params, false, true, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject jsonObject, String errno) {
                switch (errno) {
                    case "1":
                        // A reply for a page that is no longer current is dropped. For example, if
                        // load-more sends page 3 and a refresh then resets page to 1, the page-3
                        // reply is ignored.
                        if (requestPage != page) {
                            break;
                        }
                        //更新完成
                        swipeRefreshLayout.setRefreshing(false);
                        commentPullRefreshList.setPullLoadMoreCompleted();

                        CommentBean commentBeanRet = GsonFactory.createGson().fromJson(jsonObject.toString(), CommentBean.class);
                        // The field keeps only the most recent runnable; each one is built from a
                        // single reply.
                        setDataRunnable = new SetDataRunnable(NewProductCommentActivity.this,
                                commentBeanRet);
                        ThreadPoolUtil.runTaskInUIThread(setDataRunnable);
                        break;
                    // Any errno other than "1" stops both loading indicators and shows state.error
                    // as a toast when present. A JSON failure here is only printed.
                    default:
                        try {
                            //更新完成
                            swipeRefreshLayout.setRefreshing(false);
                            commentPullRefreshList.setPullLoadMoreCompleted();
                            JSONObject stateObject = jsonObject.getJSONObject("state");
                            if (stateObject.has("error")) {
                                String msg = (String) stateObject.get("error");
                                if (msg != null) {
                                    DialogManager.showCustomToast(mActivity, msg);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }

            @Override
            public void onFail(VolleyError error) {
                // Undoes a failed load-more so that the next one retries the same page, e.g. page
                // 2 fails, page returns to 1, and the next load-more asks for 2 again. Page 1 is
                // never decremented, and neither is a page that changed since the request.
                if (requestPage > 1 && requestPage == page) {
                    page--;
                }
                //更新完成
                swipeRefreshLayout.setRefreshing(false);
                commentPullRefreshList.setPullLoadMoreCompleted();
                DialogManager.showCustomToast(mActivity, R.string.no_network);
            }
        });
    }

    private ProductCommentAdapter1 productAdapter;
    SetDataRunnable setDataRunnable;

    /**
     * Gives every current tag the unselected style. On the call from initViews mTags is still
     * empty, so nothing changes there.
     */
    public void setDefultTagColor() {
        for (int i = 0; i < mTags.size(); i++) {
            TagBean bean = mTags.get(i);
            productTagview.setDefaultTagView(bean, true, R.drawable.shape_stroke_666666, R.color.color_303030, true);
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // The increment happens before the request; onFail rolls it back if this page fails.
        page++;
        requestComment(label);
    }

    /**
     * height is in dp and goes through dip2px. A negative value passes unchanged so that constants
     * such as WRAP_CONTENT still work. The view's layout params are replaced with full-width
     * LinearLayout params.
     */
    public static void setViewHeight(View view, int height) {
        int heightPix = height < 0 ? height : DensityUtil.dip2px(height);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, heightPix));
    }
}
