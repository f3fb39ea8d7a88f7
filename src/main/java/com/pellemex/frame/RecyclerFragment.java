/*
 * Builds a list screen in code: a RecyclerRefreshLayout wraps a RecyclerView, whose adapter is the
 * subclass's adapter wrapped in HeaderViewRecyclerAdapter so footer views can be appended. Pulling
 * down calls requestRefresh. Scrolling down to the last row adds a progress footer and calls
 * requestMore. Creating the view starts an initial refresh. The mIsLoading flag, shared with the
 * inner InteractionListener, blocks another load until a listener method reaches finish, which
 * clears the flag, drops the footer and stops the spinner.
 */
package com.pellemex.frame;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.pellemex.adapter.RecyclerListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新 + 滑到底部加载更多的列表页。子类提供 adapter、LayoutManager 和 InteractionListener，
 * 在 InteractionListener 中请求数据，完成后调用 super 对应方法结束刷新/加载状态。
 */
public abstract class RecyclerFragment<T> extends Fragment {
    private RecyclerRefreshLayout mRecyclerRefreshLayout;
    private RecyclerView mRecyclerView;
    private RecyclerListAdapter mOriginAdapter;
    private HeaderViewRecyclerAdapter mHeaderAdapter;
    private InteractionListener mInteractionListener;
    /**
     * True from the start of any refresh or load-more until InteractionListener.finish runs; while
     * it is set, scrolling starts no load-more.
     */
    private boolean mIsLoading;

    public abstract RecyclerListAdapter createAdapter();

    protected abstract RecyclerView.LayoutManager onCreateLayoutManager();

    protected abstract InteractionListener createInteraction();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRecyclerRefreshLayout = new RecyclerRefreshLayout(getActivity());
        mRecyclerView = new RecyclerView(getActivity());
        mRecyclerRefreshLayout.addView(mRecyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return mRecyclerRefreshLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener is created before the refresh and scroll callbacks are installed, because
        // both callbacks call it.
        mInteractionListener = createInteraction();
        mOriginAdapter = createAdapter();
        mHeaderAdapter = new HeaderViewRecyclerAdapter(mOriginAdapter);
        mRecyclerView.setLayoutManager(onCreateLayoutManager());
        mRecyclerView.setAdapter(mHeaderAdapter);
        // A pull also sets mIsLoading, so no load-more can start while a refresh is pending.
        mRecyclerRefreshLayout.setOnRefreshListener(() -> {
            mIsLoading = true;
            mInteractionListener.requestRefresh();
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                // Load-more needs downward scrolling and a LinearLayoutManager or a subclass of
                // it. With 10 rows and no footer, it fires once the last visible position reaches
                // 9. Other layout managers never trigger it.
                if (!mIsLoading && dy > 0 && manager instanceof LinearLayoutManager
                        && ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= mHeaderAdapter.getItemCount() - 1) {
                    mIsLoading = true;
                    ProgressBar progressBar = new ProgressBar(getActivity());
                    progressBar.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    mHeaderAdapter.addFooterView(progressBar);
                    mInteractionListener.requestMore();
                }
            }
        });
        // The first refresh runs as soon as the view exists; the spinner is shown before any data
        // arrives.
        mIsLoading = true;
        mRecyclerRefreshLayout.setRefreshing(true);
        mInteractionListener.requestRefresh();
    }

    public RecyclerRefreshLayout getRecyclerRefreshLayout() {
        return mRecyclerRefreshLayout;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public RecyclerListAdapter getOriginAdapter() {
        return mOriginAdapter;
    }

    public HeaderViewRecyclerAdapter getHeaderAdapter() {
        return mHeaderAdapter;
    }

    /** 子类覆盖 requestRefresh / requestMore 去请求数据，结束时调用 super 的方法 */
    public class InteractionListener {
        /**
         * Subclasses override these three methods to start a request and call the super version
         * when the result or failure arrives. The defaults finish at once, so a method that is not
         * overridden just ends the loading state.
         */
        public void requestRefresh() {
            finish();
        }

        public void requestMore() {
            finish();
        }

        public void requestFailure() {
            finish();
        }

        /**
         * Clearing the footers does not notify RecyclerView, so notifyDataSetChanged here is what
         * removes the progress row from the screen.
         */
        private void finish() {
            mIsLoading = false;
            mHeaderAdapter.removeAllFooterView();
            mHeaderAdapter.notifyDataSetChanged();
            mRecyclerRefreshLayout.setRefreshing(false);
        }
    }

    /** 在原 adapter 之后加底部 View（加载中） */
    public static class HeaderViewRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Footer view types start at half of Integer.MIN_VALUE and count up, far from the wrapped
         * adapter's ordinary non-negative types, which keeps the two apart.
         */
        private static final int TYPE_FOOTER_BASE = Integer.MIN_VALUE / 2;
        private final RecyclerListAdapter mAdapter;
        private final List<View> mFooterViews = new ArrayList<>();

        HeaderViewRecyclerAdapter(RecyclerListAdapter adapter) {
            mAdapter = adapter;
        }

        public void addFooterView(View view) {
            mFooterViews.add(view);
            notifyDataSetChanged();
        }

        public void removeAllFooterView() {
            mFooterViews.clear();
        }

        @Override
        public int getItemViewType(int position) {
            int count = mAdapter.getItemCount();
            // Footer types encode the footer's index: with 5 data rows and one footer, position 5
            // gets TYPE_FOOTER_BASE + 0.
            return position < count ? mAdapter.getItemViewType(position) : TYPE_FOOTER_BASE + position - count;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Reverses the encoding from getItemViewType, so type TYPE_FOOTER_BASE + 0 yields
            // mFooterViews.get(0).
            if (viewType >= TYPE_FOOTER_BASE && viewType < TYPE_FOOTER_BASE + mFooterViews.size()) {
                View footer = mFooterViews.get(viewType - TYPE_FOOTER_BASE);
                // A view can have only one parent, so a footer still inside an older holder is
                // detached before it is wrapped again.
                if (footer.getParent() != null) {
                    ((ViewGroup) footer.getParent()).removeView(footer);
                }
                FrameLayout holderView = new FrameLayout(parent.getContext());
                holderView.addView(footer);
                return new RecyclerView.ViewHolder(holderView) {
                };
            }
            return mAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Footer holders need no binding, so only positions inside the wrapped adapter are
            // forwarded.
            if (position < mAdapter.getItemCount()) {
                mAdapter.onBindViewHolder((RecyclerListAdapter.ViewHolder) holder, position);
            }
        }

        @Override
        public int getItemCount() {
            return mAdapter.getItemCount() + mFooterViews.size();
        }
    }
}
