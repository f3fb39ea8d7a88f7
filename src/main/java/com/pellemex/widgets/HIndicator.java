/*
 * Draws a horizontal scroll indicator for a RecyclerView. bindRecyclerView registers a scroll
 * listener and posts one first update. update reads the list's horizontal range, extent and offset
 * into mRatio and mProgress. onDraw draws a rounded track and a thumb sized by mRatio and placed
 * by mProgress.
 */
package com.pellemex.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 横向列表的滚动指示条：滑块在底条上的位置和长度跟随列表的滚动
 */
public class HIndicator extends View {

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * This is the share of the track the thumb covers. 1 fills the whole track when everything
     * fits.
     */
    private float mRatio = 1f;
    /**
     * This is how far along the scrollable distance the list is, from 0 at the start to 1 at the
     * end.
     */
    private float mProgress;

    public HIndicator(Context context) {
        this(context, null);
    }

    public HIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTrackPaint.setColor(0xFFE5E5E5);
        mThumbPaint.setColor(0xFFEB5902);
    }

    public void bindRecyclerView(final RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                update(rv);
            }
        });
        // Posting waits until the list has laid out, so the first thumb reflects real sizes before
        // any scroll happens.
        recyclerView.post(() -> update(recyclerView));
    }

    private void update(RecyclerView rv) {
        int range = rv.computeHorizontalScrollRange();
        int extent = rv.computeHorizontalScrollExtent();
        // A non-positive range means nothing is measured yet, so the previous values are kept.
        if (range <= 0) {
            return;
        }
        // For example, a range of 1000 and an extent of 250 give a ratio of 0.25. An offset of 375
        // out of a scrollable 750 gives a progress of 0.5. On a 200 px view the thumb is then 50
        // px wide with its left edge at 75.
        mRatio = Math.min(1f, (float) extent / range);
        int scrollable = range - extent;
        mProgress = scrollable > 0 ? (float) rv.computeHorizontalScrollOffset() / scrollable : 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(mRect, radius, radius, mTrackPaint);
        float thumb = getWidth() * mRatio;
        float left = (getWidth() - thumb) * mProgress;
        mRect.set(left, 0, left + thumb, getHeight());
        canvas.drawRoundRect(mRect, radius, radius, mThumbPaint);
    }
}
