/*
 * Fragment that lists paged headlines in a pull-to-refresh RecyclerView and opens the detail
 * screen on a tap. A page is requested only after both the view is ready (isPrepared) and the
 * fragment is visible (isVisible), whichever becomes true last. Each successful response is parsed
 * on the network callback and handed to mHandler as message 1. The handler then replaces or
 * appends to mTopNewsList, the same list the adapter renders. Refresh resets pageIndex to 1.
 * Load-more raises it after a two-second delay and lowers it again on failure.
 */
package com.pellemex.tab.xiaozhen;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonByApi2Request;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class XiaoZhenTopFragment extends Fragment implements PullLoadMoreRecyclerView.PullLoadMoreListener {

    @BindView(R.id.PullLoadMoreRecyclerView)
    PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;

    private RecyclerView mRecyclerView;
    private TopNewsAdapter mTopNewsAdapter;
    /**
     * 1-based page number sent as "page". Page 1 replaces the list and higher pages append to it.
     */
    private int pageIndex;
    private boolean isPrepared;//标识fragment视图已经初始化完毕
    /**
     * Fragment当前状态是否可见
     */
    protected boolean isVisible;
    private Context mContext;
    /**
     * The same instance is passed to TopNewsAdapter, so changing it and calling
     * notifyDataSetChanged is how the list updates.
     */
    private List<TopNewsBean.DataBean.ListBean> mTopNewsList;
    /**
     * Message 1 carries a parsed TopNewsBean. Queuing results here lets onRefresh and
     * onDestroyView drop undelivered ones with removeCallbacksAndMessages.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    TopNewsBean topNewsBean = (TopNewsBean) msg.obj;
                    if (topNewsBean != null) {
                        // An empty first page returns before clear(), so the items already shown
                        // stay visible.
                        if (topNewsBean.data.list.size() == 0 && pageIndex == 1) {
                            return;
                        }
                        if (pageIndex == 1) {
                            mTopNewsList.clear();
                        }
                        mTopNewsList.addAll(topNewsBean.data.list);
                        if (mTopNewsList.size() > 0) {
                            mTopNewsAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_xiaozhen_top, container, false);
        ButterKnife.bind(this, view);
        return view;


    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mContext = getActivity();
        // Without an activity, initView is skipped and isPrepared stays false, so requestData
        // never sends anything.
        if (mContext == null) {
            return;
        }

        initView();
        // Set only after the adapter and list exist, so the handler never runs against null
        // fields.
        isPrepared = true;
        requestData();

    }

    private void initView() {

        pageIndex = 1;
        mTopNewsList = new ArrayList<>();
        mRecyclerView = mPullLoadMoreRecyclerView.getRecyclerView();
        mPullLoadMoreRecyclerView.setColorSchemeResources(R.color.color_eb5902);
        mPullLoadMoreRecyclerView.setRefreshing(true);
        mPullLoadMoreRecyclerView.setPullRefreshEnable(true);
        mPullLoadMoreRecyclerView.setPushRefreshEnable(true);
        mPullLoadMoreRecyclerView.setRefreshing(true);
        mPullLoadMoreRecyclerView.setLinearLayout();
        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(this);
        // 设置显示间距
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(20));
        mTopNewsAdapter = new TopNewsAdapter(mTopNewsList, R.layout.adapter_top_news_horizontal_item);
        mRecyclerView.setAdapter(mTopNewsAdapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When this is called before the view exists, onRefresh's requestData does nothing because
        // isPrepared is false. isVisible is still set, though, so the later onActivityCreated call
        // does load.
        if (this.getUserVisibleHint()) {
            isVisible = true;
            onRefresh();
        } else {
            isVisible = false;
        }
    }

    public void requestData() {
        if (isPrepared && isVisible) {
            Map<String, String> map = new HashMap<>();
            map.put("page", pageIndex + "");
            VolleryJsonByApi2Request.requestPost(mContext, "/Headlines/Headlines", map, false, false, new VolleryJsonByApi2Request.ResponseListenerJsonInface() {
                @Override
                public void onSuccess(JSONObject jsonObject, String returnCode, String mErrorMsg) {
                    Log.d("response", jsonObject.toString());
                    // The spinner is stopped for every outcome before the body is examined.
                    mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                    switch (returnCode) {
                        case "1": // 请求成功

                            // Parsing happens here, and only the ready object is posted to
                            // mHandler.
                            TopNewsBean topNewsBean = GsonFactory.createGson().fromJson(jsonObject.toString(), TopNewsBean.class);
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = topNewsBean;
                            mHandler.sendMessage(msg);
                            break;
                        default:
                            // Any code other than "1" shows the server's message, and the list is
                            // left unchanged.
                            DialogManager.showCustomToast(mContext, mErrorMsg);
                            break;
                    }
                }

                @Override
                public void onFail(VolleyError mError) {
                    mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                    // Undoes the load-more increment so the next attempt asks for the same page
                    // again. For example, page 2 fails and pageIndex goes back to 1. Page 1 is
                    // never lowered.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    Log.d("error", mError.toString());
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        // Drops delayed load-more runnables and undelivered results, so a late page cannot be
        // appended to the freshly reset list.
        mHandler.removeCallbacksAndMessages(null);
        pageIndex = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // After 2000 ms, the page number is raised and requested. For example, page 1 shown leads
        // to a request for page 2.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageIndex++;
                requestData();
            }
        }, 2000);
    }

    @Override
    public void onDestroyView() {
        // Stops pending load-more runs and results from touching views after they are destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    class TopNewsAdapter extends SingleTypeAdapter<TopNewsBean.DataBean.ListBean> {

        public TopNewsAdapter(List<TopNewsBean.DataBean.ListBean> items, int layoutId) {
            super(items, layoutId);
        }

        @Override
        public void bindView(BaseAdapter.ViewHolder holder, final int position, View convertView) {
            // 找到item控件
            LinearLayout llTopNews = ButterKnife.findById(convertView, R.id.ll_top_news);
            ImageView ivTopNewsImg = ButterKnife.findById(convertView, R.id.iv_top_news_img);
            TextView tvTopNewsTitle = ButterKnife.findById(convertView, R.id.tv_top_news_title);
            TextView tvTopNewsTime = ButterKnife.findById(convertView, R.id.tv_top_news_time);
            TextView tvTopNewsContent = ButterKnife.findById(convertView, R.id.tv_top_news_content);
            // 给控件赋值
            tvTopNewsTitle.setText(mTopNewsList.get(position).Title);
            tvTopNewsTime.setText(mTopNewsList.get(position).ModifyDate);
            tvTopNewsContent.setText(mTopNewsList.get(position).Context);
            GlideImageUtils.loadBigUrlImg(mContext, mTopNewsList.get(position).Img, ivTopNewsImg);

            llTopNews.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a title and MessID are passed and no "isNBSay", so the detail screen
                    // loads the WeekNewsDetail URL.
                    toNewDetailActivity("小镇头条",mTopNewsList.get(position).MessID);
                }
            });
        }
    }

    /**
     * The extra keys "title" and "newId" must match the ones XiaoZhenTopDetailActivity.getIntents
     * reads.
     */
    public void toNewDetailActivity(String title,String newId) {
        Intent intent = new Intent(mContext, XiaoZhenTopDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("newId", newId);
        startActivity(intent);
    }

    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The same space is set on every side of every item, including the first and the last.
            outRect.top = space;
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;

        }
    }

}
