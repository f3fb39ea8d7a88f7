/*
 * Shows a paged list of entries with banner entries, fetched from the /Life/List endpoint ten at a
 * time, with pull-to-refresh and load-more on scroll. The adapter reads mBannerList and mDataList,
 * which requestData fills in place before it notifies the adapter. The flags isLoadMore, isLoading
 * and isNoMore, together with the page counter mPage, decide whether a response replaces the list
 * or extends it. onRefresh resets them to page 1, loadMore moves to the next page, and each
 * response clears isLoading. The top-right button opens an editor only for permitted users.
 */
package com.pellemex.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.pellemex.MainActivity;
import com.pellemex.R;
import com.pellemex.WeiChatLoginActivity;
import com.pellemex.adapter.XiaoZhenLiveAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.XiaoZhenLiveBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tab.mine.LiveDetailsActivity;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.volley.http.VolleryJsonByApi2Request;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 小镇生活
 */
public class XiaoZhenLiveActivity extends BaseAllTabAtivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set by the first scroll-triggered load and cleared only by onRefresh, so while it is true
     * every response is added to the end instead of replacing the list.
     */
    private boolean isLoadMore = false;
    /**
     * True while a load-more request is in flight; it blocks more scroll triggers until a response
     * or a failure arrives.
     */
    private boolean isLoading = false;
    /**
     * Set when a load-more page comes back empty; it stops further load-more until onRefresh.
     */
    private boolean isNoMore = false;
    private Handler mHandler = new Handler();

    /**
     * Last full response used to replace the list; it is dropped whenever page 1 answers.
     */
    private XiaoZhenLiveBean mLiveData;
    private List<XiaoZhenLiveBean.DataBean.BannerlistBean> mBannerList;
    private List<XiaoZhenLiveBean.DataBean.ListBean> mDataList;

    private XiaoZhenLiveAdapter mDataAdapter;
    private int lastItem;
    private LinearLayoutManager mLinearLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_xiao_zhen_live);
        setTitle("小镇生活");
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        super.initViews();

        mBannerList = new ArrayList<>();
        mDataList = new ArrayList<>();

        // Only the values "1" and "2" show the write-post button; any other value, null included,
        // hides it and disables it.
        String mLifeClick = JpApplication.getInstance().getIsSuperLife();

        //是否有权限
        if (TextUtils.equals(mLifeClick, "1") || TextUtils.equals(mLifeClick, "2")) {
            mTopView.mRightView.setVisibility(View.VISIBLE);
            mTopView.mRightView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.write_post, 0);
        } else {
            mTopView.mRightView.setVisibility(View.GONE);
            mTopView.mRightView.setEnabled(false);
        }

        swipeRefreshLayout.setColorSchemeResources(R.color.color_eb5902);
        swipeRefreshLayout.setOnRefreshListener(this);

        mLinearLayoutManager = new LinearLayoutManager(this);
        rlvXiaoZhenLive.setLayoutManager(mLinearLayoutManager);
        // The adapter is given these two list instances, which are only cleared and refilled here,
        // never swapped for new ones.
        mDataAdapter = new XiaoZhenLiveAdapter(this, mBannerList, mDataList);
        rlvXiaoZhenLive.setAdapter(mDataAdapter);

        //条目点击事件
        mDataAdapter.setOnLiveItemClick((title, messageId) -> {
            // Items with an empty message id ignore clicks.
            if (!TextUtils.isEmpty(messageId)) {
                Intent intent = new Intent(mContext, LiveDetailsActivity.class);
                intent.putExtra("messid", messageId);
                intent.putExtra("title", title);
                startActivityForResult(intent, 3000);
            }
        });

        rlvXiaoZhenLive.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checks for more data only when scrolling stops, not on every scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    lastItem = mLinearLayoutManager.findLastVisibleItemPosition();

                    // With a single item, the adapter gets status 2, the same value set for no
                    // more data and for failures, and no request is made.
                    if (mLinearLayoutManager.getItemCount() == 1) {
                        if (mDataAdapter != null) {
                            mDataAdapter.updateLoadStatus(2);
                        }
                        return;
                    }

                    // Fires when the last visible position is the last item: with 11 items at
                    // positions 0 to 10, lastItem 10 gives 10 + 1 == 11.
                    if (lastItem + 1 == mLinearLayoutManager.getItemCount()) {
                        if (mDataAdapter == null || isLoading || isNoMore) return;
                        // Sets status 1 and then 0 before the request; what these values show is
                        // up to the adapter.
                        mDataAdapter.updateLoadStatus(1);
                        isLoadMore = true;
                        mDataAdapter.updateLoadStatus(0);
                        loadMore();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastItem = mLinearLayoutManager.findLastVisibleItemPosition();
            }
        });

    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // Loads the first page as soon as views and events are set up.
        requestData();
    }


    public void requestData() {

        // Request body: LoginUserId from the app, page size 10, the current mPage, and empty
        // UserId and Status.
        Map<String, String> mChangePass = new ArrayMap<>();
        mChangePass.put("UserId", "");
        mChangePass.put("LoginUserId", JpApplication.getInstance().getUserId_2());
        mChangePass.put("pagesize", String.valueOf(10));
        mChangePass.put("page", String.valueOf(mPage));
        mChangePass.put("Status", "");
        VolleryJsonByApi2Request.requestPost(this, "/Life/List", mChangePass, false, true, new VolleryJsonByApi2Request.ResponseListenerJsonInface() {

            @Override
            public void onSuccess(JSONObject result, String status, String msg) {
                // Every response stops the spinner, turns pull-to-refresh back on after loadMore
                // turned it off, and clears isLoading so scrolling can trigger again.
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setEnabled(true);
                isLoading = false;
                Log.d("response", result.toString());

                switch (status) {
                    case "1":

                        try {
                            Gson gson = GsonFactory.createGson();
                            XiaoZhenLiveBean mData = gson.fromJson(result.toString(), XiaoZhenLiveBean.class);

                            // A page-1 answer drops the previous full response before the new one
                            // is handled.
                            if (mPage == 1) {
                                if (mLiveData != null) {
                                    mLiveData = null;
                                }
                            }

                            // A null body or null data leaves both lists unchanged.
                            if (mData == null) return;
                            if (mData.data == null) {
                                swipeRefreshLayout.setRefreshing(false);
                                return;
                            }

                            // Append mode: an empty page marks the end with status 2 and isNoMore;
                            // otherwise its items go after the existing ones.
                            if (isLoadMore) {
                                if (mData.data.list == null || mData.data.list.size() == 0) {
                                    mDataAdapter.updateLoadStatus(2);
                                    isNoMore = true;
                                    swipeRefreshLayout.setRefreshing(false);
                                } else {
                                    mDataList.addAll(mData.data.list);
                                }
                                mDataAdapter.notifyDataSetChanged();
                                swipeRefreshLayout.setRefreshing(false);
                                return;
                            }

                            mLiveData = mData;
                            if (mLiveData.data == null) return;
                            if (mLiveData.data.list == null) return;

                            // Replace mode: banners and items are cleared and refilled from this
                            // response; a null bannerlist leaves the banner list empty.
                            mBannerList.clear();
                            mDataList.clear();
                            if (mLiveData.data.bannerlist != null)
                                mBannerList.addAll(mLiveData.data.bannerlist);
                            mDataList.addAll(mLiveData.data.list);
                            mDataAdapter.notifyDataSetChanged();
                            swipeRefreshLayout.setRefreshing(false);

                        } catch (Exception e) {
                            // A parse failure sets status 2 and stops the spinner, and the current
                            // list is kept.
                            e.printStackTrace();
                            Log.d("e", e.toString() + "-" + e.getMessage());
                            if (mDataAdapter != null)
                                mDataAdapter.updateLoadStatus(2);
                            swipeRefreshLayout.setRefreshing(false);
                        }

                        break;
                    default:
                        // Any status other than "1" is handled like a failure for the adapter
                        // status.
                        if (mDataAdapter != null)
                            mDataAdapter.updateLoadStatus(2);
                        swipeRefreshLayout.setRefreshing(false);
                        break;
                }
            }

            @Override
            public void onFail(VolleyError error) {
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setEnabled(true);
                isLoading = false;
                // Steps the page back so the next load-more asks for the same page again: a failed
                // page 3 leaves mPage at 2, and the next loadMore asks for 3. Page 1 is never
                // lowered.
                if (mPage > 1) {
                    mPage--;
                }
                showToast(R.string.no_network);
            }
        });

    }

    public void loadMore() {
        mPage++;
        isLoading = true;

        // Pull-to-refresh is off until the response arrives, so a refresh cannot run alongside
        // this page request.
        swipeRefreshLayout.setEnabled(false);

        requestData();
    }

    @Override
    public void onRefresh() {
        try {
            // Back to page 1 in replace mode, and the end-of-data mark is cleared so scrolling can
            // load more again.
            mPage = 1;
            isLoadMore = false;
            isNoMore = false;

            requestData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRightClicked(View v) {
        // When isLogin() reports true, the login screen opens instead of the editor.
        super.onRightClicked(v);

        //写帖子
        if (isLogin()) {
            startActivityLogin();
            return;
        }
        startActivity(ShareLiveActivity.class);
    }

    @Override
    public void onLeftClicked(View v) {
        // The top-left button always returns to MainActivity with typeWebPage 0 and closes this
        // screen.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("typeWebPage", 0);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (getIntent() != null) {
                // MainActivity is reopened only when the launching intent set activityType to 1;
                // without that extra, the default 0 just closes this screen.
                if (getIntent().getIntExtra("activityType", 0) == 1) {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("typeWebPage", 0);
                    startActivity(intent);
                }
            }

            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops any pending callbacks so none of them run after the activity is gone.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

    }

    //=======================申明控件===============================
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Both fields are set by XiaoZhenLiveActivity_ViewBinding and set back to null by its unbind;
     * initViews uses them directly, so binding must happen first.
     */
    @BindView(R.id.rlv_xiaoZhenLive)
    RecyclerView rlvXiaoZhenLive;

    public void startActivityLogin() {
        Intent intent = new Intent(this, WeiChatLoginActivity.class);
        // Passes loginType 1 to the login screen and does not wait for a result.
        intent.putExtra("loginType", 1);
        startActivity(intent);
    }
}
