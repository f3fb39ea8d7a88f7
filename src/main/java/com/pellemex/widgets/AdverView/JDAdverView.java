/*
 * Shows a rolling window of adapter items in a vertical LinearLayout. setAdapter creates up to two
 * row views once and binds them to consecutive items from mPosition. After start, a self-reposting
 * one-second tick lets the adapter refresh the times on those rows. Every third tick, when there
 * are more items than rows, it moves the window down by one and rebinds. stop, also called on
 * detach, clears the running flag and removes the pending tick.
 */
package com.pellemex.widgets.AdverView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.LinkedList;

/**
 * 上下轮播的拼团信息条：同时显示两条，每秒刷新剩余时间，每三秒向上翻一条
 */
public class JDAdverView extends LinearLayout {

    private static final int SHOW_COUNT = 2;
    private static final int TICKS_PER_SCROLL = 3;
    private final LinkedList<View> mViews = new LinkedList<>();
    private JDViewAdapter mAdapter;
    /**
     * This is the item shown in the first row. Row i shows item (mPosition + i) mod count.
     */
    private int mPosition;
    private int mTick;
    private boolean mRunning;

    private final Runnable mTickRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mRunning || mAdapter == null) {
                return;
            }
            mAdapter.setTime(mViews);
            // For example, with 5 items, ticks 3, 6, 9, 12 and 15 move the first row through items
            // 1, 2, 3, 4, then back to 0. With 2 or fewer items the rows never move.
            if (++mTick % TICKS_PER_SCROLL == 0 && mAdapter.getCount() > SHOW_COUNT) {
                mPosition = (mPosition + 1) % mAdapter.getCount();
                bindViews();
            }
            postDelayed(this, 1000);
        }
    };

    public JDAdverView(Context context) {
        this(context, null);
    }

    public JDAdverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(JDViewAdapter adapter) {
        mAdapter = adapter;
        mPosition = 0;
        removeAllViews();
        mViews.clear();
        // With fewer than two items, only that many rows are made. With none, no rows exist, and
        // bindViews loops zero times, so it never takes a modulo by zero.
        for (int i = 0; i < Math.min(SHOW_COUNT, adapter.getCount()); i++) {
            View view = adapter.getView(this);
            mViews.add(view);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        bindViews();
    }

    private void bindViews() {
        for (int i = 0; i < mViews.size(); i++) {
            mAdapter.setItem(getContext(), mViews.get(i), (mPosition + i) % mAdapter.getCount());
        }
    }

    public void start() {
        // Clearing any pending tick first means calling start twice does not run two tick chains.
        stop();
        mRunning = true;
        postDelayed(mTickRunnable, 1000);
    }

    public void stop() {
        mRunning = false;
        removeCallbacks(mTickRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }
}
