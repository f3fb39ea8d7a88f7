/*
 * A two-page vertical container: each child fills the full height, the children are stacked, and
 * the layout scrolls by one height to show the second page. Interception checks whether the
 * current page can still scroll in the drag direction. If it cannot, the layout takes the gesture,
 * and on a release beyond a tenth of the height it switches page and notifies the listener. Flags
 * set from outside force the edge test for one gesture and are reset on every release. stopPage
 * turns all of this off, and at least two children are needed.
 */
package com.pellemex.ui.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.pellemex.tab.mall.ProductDetailsUpFragment;

/**
 * 上下两页的商品详情容器：第一页滑到底后继续上拉进入第二页，第二页在顶部下拉回到第一页
 */
public class DragLayout extends ViewGroup {

    /**
     * Minimum drag in pixels before interception decides.
     */
    private final int mTouchSlop;
    private ShowNextPageNotifier mNextPageListener;
    /**
     * When set and its scrollview is not null, the first page's scroll test uses that view
     * directly instead of searching the children.
     */
    private ProductDetailsUpFragment mUpFragment;
    /**
     * True while the second page is shown; it drives both the layout scroll and the gesture
     * direction.
     */
    private boolean mSecondPage;
    private boolean mStop;
    private boolean mGotoBottom;
    private boolean mDownTop;
    private float mDownY;

    public DragLayout(Context context) {
        this(context, null);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setNextPageListener(ShowNextPageNotifier listener) {
        mNextPageListener = listener;
    }

    public void setDownFragemtn(ProductDetailsUpFragment upFragment) {
        mUpFragment = upFragment;
    }

    /** 下一次上拉直接视为第一页已到底 */
    public void setGotoFragmentBottom(boolean gotoBottom) {
        mGotoBottom = gotoBottom;
    }

    /** 下一次下拉直接视为第二页已在顶部 */
    public void setDownFragemtnTop(boolean downTop) {
        mDownTop = downTop;
    }

    /** true 时停止翻页（如全屏看图时） */
    public void stopPage(boolean stop) {
        mStop = stop;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each child is measured exactly as tall as this view, so each page fills one screen.
        measureChildren(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY));
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            // Child i is placed at i × height; for example, with height 1600 the second child
            // spans 1600..3200.
            getChildAt(i).layout(0, i * height, r - l, (i + 1) * height);
        }
        // Scrolls again after layout so the second page stays in view after a relayout.
        scrollTo(0, mSecondPage ? height : 0);
    }

    /**
     * Direction 1 means content further down and -1 content further up; true means the page still
     * scrolls that way, so the page switch must wait.
     */
    private boolean canPageScroll(int direction) {
        if (mSecondPage) {
            // On the second page, mDownTop makes it count as already at the top.
            return !mDownTop && canScroll(getChildAt(1), direction);
        }
        if (mGotoBottom) {
            return false;
        }
        if (mUpFragment != null && mUpFragment.scrollview != null) {
            return mUpFragment.scrollview.canScrollVertically(direction);
        }
        return canScroll(getChildAt(0), direction);
    }

    /**
     * Searches depth first: true if the view or any visible descendant can scroll; invisible or
     * gone views count as unable.
     */
    private static boolean canScroll(View view, int direction) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While stopped, or with fewer than two children, gestures go to the children untouched.
        if (mStop || getChildCount() < 2) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - mDownY;
            if (!mSecondPage && dy < -mTouchSlop) {
                // On the first page, an upward drag beyond the slop is taken over only when the
                // page cannot scroll further down.
                return !canPageScroll(1);
            }
            if (mSecondPage && dy > mTouchSlop) {
                return !canPageScroll(-1);
            }
        }
        // Down is never intercepted, so the children always get the start of a gesture.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mStop || getChildCount() < 2) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                // Consuming down keeps the rest of the gesture coming here.
                return true;
            case MotionEvent.ACTION_MOVE:
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float dy = ev.getY() - mDownY;
                // The finger must travel more than a tenth of the height; at 1600 that is more
                // than 160px.
                int threshold = getHeight() / 10;
                // The edge is checked again at release.
                if (!mSecondPage && dy < -threshold && !canPageScroll(1)) {
                    showPage(true);
                } else if (mSecondPage && dy > threshold && !canPageScroll(-1)) {
                    showPage(false);
                }
                // Both forcing flags last for one gesture only.
                mGotoBottom = false;
                mDownTop = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void showPage(boolean second) {
        mSecondPage = second;
        // Jumps to the page without animation.
        scrollTo(0, second ? getHeight() : 0);
        if (mNextPageListener != null) {
            if (second) {
                mNextPageListener.onDragNext();
            } else {
                mNextPageListener.onshowFristTopPage();
            }
        }
    }

    public interface ShowNextPageNotifier {
        /** 进入第二页 */
        void onDragNext();

        /** 回到第一页 */
        void onshowFristTopPage();

        void onshowTopTwoPage();
    }
}
