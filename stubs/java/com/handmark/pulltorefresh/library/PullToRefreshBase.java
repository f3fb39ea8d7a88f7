// Stand-in for the Android-PullToRefresh library (not served by Maven Central): a SwipeRefreshLayout hosting
// the refreshable view; a pull calls onPullDownToRefresh and, in Mode.BOTH, scrolling the view to its end
// calls onPullUpToRefresh.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Creates the inner view through createRefreshableView during construction, before subclass fields
 * are set, and adds it as the content child; mLoadingMore blocks repeat onPullUpToRefresh calls
 * until onRefreshComplete clears it.
 */
public abstract class PullToRefreshBase<T extends View> extends SwipeRefreshLayout {
    /** SwipeRefreshLayout的圆形进度条不显示文字 */
    private static final ILoadingLayout NO_LABELS = new ILoadingLayout() {
        @Override
        public void setPullLabel(CharSequence pullLabel) {
        }

        @Override
        public void setRefreshingLabel(CharSequence refreshingLabel) {
        }

        @Override
        public void setReleaseLabel(CharSequence releaseLabel) {
        }
    };

    protected final T mRefreshableView;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> mListener;
    private boolean mLoadingMore;
    private final ViewTreeObserver.OnScrollChangedListener mScrollWatcher = this::checkPullUp;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshableView = createRefreshableView(context, attrs);
        mRefreshableView.setId(View.NO_ID);
        super.addView(mRefreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        super.setOnRefreshListener(() -> {
            if (mListener != null) mListener.onPullDownToRefresh(this);
        });
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mListener = listener;
    }

    public ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        return NO_LABELS;
    }

    public void onRefreshComplete() {
        setRefreshing(false);
        mLoadingMore = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollWatcher);
        super.onDetachedFromWindow();
    }

    private void checkPullUp() {
        // The view must also be scrolled off its top, so content too short to scroll never
        // triggers a pull-up here.
        if (mMode == Mode.BOTH && !mLoadingMore && !isRefreshing() && mListener != null
                && mRefreshableView.canScrollVertically(-1) && !mRefreshableView.canScrollVertically(1)) {
            mLoadingMore = true;
            mListener.onPullUpToRefresh(this);
        }
    }

    public enum Mode {
        PULL_FROM_START, BOTH
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }
}
