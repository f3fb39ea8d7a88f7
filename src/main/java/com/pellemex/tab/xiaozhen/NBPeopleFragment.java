/*
 * Shows a two-column grid of entries fetched page by page by POST from /Artisan/ArtisanList, with
 * pull-to-refresh and load-more. requestData sends the current pageIndex only once the view is set
 * up (isPrepared) and the fragment is visible. On success the JSON is parsed in the callback and
 * the bean is handed to mHandler, which replaces the list for page 1 or appends to it for later
 * pages, then notifies the adapter. Tapping a card opens NBPeopleDetailActivity with that entry's
 * MessID.
 */
package com.pellemex.tab.xiaozhen;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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

public class NBPeopleFragment extends Fragment implements
        PullLoadMoreRecyclerView.PullLoadMoreListener {
    PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;
    private RecyclerView mRecyclerView;
    private Context mContext;
    private int pageIndex;
    private List<NBPeopleBean.DataBean.ListBean> mNBPeopleList;
    protected boolean isVisible;
    private boolean isPrepared;
    private NBPeopleAdapter mNBPeopleAdapter;

    /**
     * Receives parsed page beans from the request callback, and what == 1 is the only case
     * handled. Page 1 clears mNBPeopleList first, so a refresh replaces the rows instead of
     * appending to them.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                NBPeopleBean mNBPeopleBean = (NBPeopleBean) msg.obj;
                if (mNBPeopleBean != null) {
                    // An empty first page returns before the clear, so rows already on screen stay
                    // in place.
                    if (mNBPeopleBean.data.list.size() == 0 && pageIndex == 1) {
                        return;
                    }
                    if (pageIndex == 1) {
                        mNBPeopleList.clear();
                    }
                    // For example, page 2 with 10 items after a first page of 10 leaves 20 rows.
                    // The adapter holds this same list object, so a notify is all it needs to show
                    // them.
                    mNBPeopleList.addAll(mNBPeopleBean.data.list);
                    if (mNBPeopleList.size() > 0) {
                        mNBPeopleAdapter.notifyDataSetChanged();
                    }
                }

            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_xiaozhen_top, container, false);
        // The binding fills mPullLoadMoreRecyclerView from this layout, and initView depends on
        // that field being set.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();
        // With no host activity nothing is set up and isPrepared stays false, so every later
        // requestData returns at once.
        if (mContext == null) {
            return;
        }
        initView();
        // isPrepared is set only after initView, so no request can touch the list or adapter
        // before they exist. The first load still needs isVisible to be true.
        isPrepared = true;
        requestData();
    }

    private void initView() {
        // The adapter below is built over this same list instance, so the handler's clear and
        // addAll show up after notifyDataSetChanged.
        pageIndex = 1;
        mNBPeopleList = new ArrayList<>();
        mRecyclerView = mPullLoadMoreRecyclerView.getRecyclerView();
        mPullLoadMoreRecyclerView.setColorSchemeResources(R.color.color_eb5902);
        mPullLoadMoreRecyclerView.setRefreshing(true);
        mPullLoadMoreRecyclerView.setPullRefreshEnable(true);
        mPullLoadMoreRecyclerView.setPushRefreshEnable(true);
        mPullLoadMoreRecyclerView.setRefreshing(true);
        // Two columns. The decoration below pads each cell by 2 on the left, right and bottom.
        mPullLoadMoreRecyclerView.setGridLayout(2);
        //设置分割线
        mPullLoadMoreRecyclerView.addItemDecoration(new NBPeopleFragment.SpaceItemDecoration(2));
        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(this);
        mNBPeopleAdapter = new NBPeopleAdapter(mNBPeopleList, R.layout.adapter_nb_people_item);
        mRecyclerView.setAdapter(mNBPeopleAdapter);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible it reloads from page 1. Before onActivityCreated
        // has set isPrepared, requestData returns early, so an early hint only records isVisible.
        if (getUserVisibleHint()) {
            isVisible = true;
            onRefresh();
        } else {
            isVisible = false;
        }
    }

    public void requestData() {
        // Both flags must hold, or nothing is sent.
        if (!isPrepared || !isVisible) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The page number goes out as a string, for example pageIndex 3 becomes "3".
        params.put("page", pageIndex + "");
        VolleryJsonByApi2Request.requestPost(mContext, "/Artisan/ArtisanList", params, false, false, new VolleryJsonByApi2Request.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject object, String returnCode, String error) {
                Log.d("response", object.toString());
                // The refresh or load indicator is stopped before the return code is checked, so
                // it ends on server errors too.
                mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                switch (returnCode) {
                    case "1":
                        // Only returnCode "1" is parsed. The bean travels through mHandler, so the
                        // list change and the adapter notify happen in handleMessage.
                        NBPeopleBean mNBPeopleBean = GsonFactory.createGson().fromJson(object.toString(), NBPeopleBean.class);
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = mNBPeopleBean;
                        mHandler.sendMessage(msg);
                        break;
                    default:
                        // Any other code shows the server's error text as a toast and leaves the
                        // list unchanged.
                        DialogManager.showCustomToast(mContext, error);
                        break;
                }
            }

            @Override
            public void onFail(VolleyError error) {
                mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                // A failed load-more steps pageIndex back so the next load-more asks for the same
                // page, for example a failed page 3 returns it to 2. Page 1 is never lowered.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                Log.d("error", error.toString());
            }
        });
    }

    @Override
    public void onRefresh() {
        // Dropping pending handler work cancels any queued delayed load-more and any undelivered
        // page message. A stale page therefore cannot bump pageIndex or append after the reset to
        // 1.
        mHandler.removeCallbacksAndMessages(null);
        pageIndex = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // The next page is requested after 2000 ms. pageIndex is incremented inside the runnable,
        // so a refresh within that window cancels both the increment and the request.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageIndex += 1;
                requestData();
            }
        }, 2000);
    }

    @Override
    public void onDestroyView() {
        // Removes the queued page messages and any pending load-more runnable so they do not run
        // after the view is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * 设置间隔线
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Pixel padding applied to the left, right and bottom of every item, while the top is
         * fixed at 10.
         */
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            //设置上、左、右、下
            outRect.top = 10;
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;
        }
    }

    /**
     * Fills each grid cell from mNBPeopleList by position. This is the same list object that
     * initView passes to the super constructor.
     */
    class NBPeopleAdapter extends SingleTypeAdapter<NBPeopleBean.DataBean.ListBean> {

        public NBPeopleAdapter(List<NBPeopleBean.DataBean.ListBean> list, int layoutId) {
            super(list, layoutId);
        }

        @Override
        public void bindView(BaseAdapter.ViewHolder holder, final int position, View convertView) {
            CardView mCardView = ButterKnife.findById(convertView, R.id.ll_nb_people);
            ImageView mIvNbPeoplePhoto = ButterKnife.findById(convertView, R.id.iv_nb_people_photo);
            TextView mTvNbPeopleName = ButterKnife.findById(convertView, R.id.tv_nb_people_name);
            TextView mTvNbPeopleTitle = ButterKnife.findById(convertView, R.id.tv_nb_people_title);
            TextView mTvNbPeopleSay = ButterKnife.findById(convertView, R.id.tv_nb_people_say);
            mTvNbPeopleName.setText(mNBPeopleList.get(position).Title);
            mTvNbPeopleTitle.setText(mNBPeopleList.get(position).CallTitle);
            mTvNbPeopleSay.setText(mNBPeopleList.get(position).Context);
            GlideImageUtils.loadUrlImg(mContext, mNBPeopleList.get(position).Img, mIvNbPeoplePhoto);
            // The listener captures position at bind time and reads that entry's MessID only when
            // the card is tapped.
            mCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(mContext, NBPeopleDetailActivity.class);
                    mIntent.putExtra("MessID", mNBPeopleList.get(position).MessID);
                    startActivity(mIntent);
                }
            });

        }
    }


}
