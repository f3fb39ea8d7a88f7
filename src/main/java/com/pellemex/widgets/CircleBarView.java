/*
 * Draws a ring progress indicator. A faint full ring is the track, a white arc from twelve o'clock
 * shows progress, and the centre shows the rounded percentage. setProgressNum converts progress
 * against mMaxNum into a sweep angle and animates mSweep from its current value. Each animation
 * frame triggers a redraw that reads mSweep.
 */
package com.pellemex.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 圆环进度（如下载进度）：灰色底环上按进度画圆弧，中间显示百分比
 */
public class CircleBarView extends View {

    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * This is the progress value that means a full circle. Zero or less makes every progress draw
     * as empty.
     */
    private long mMaxNum = 100;
    /**
     * This is the current arc angle in degrees, from 0 to 360, driven only by the animator.
     */
    private float mSweep;
    private ValueAnimator mAnimator;

    public CircleBarView(Context context) {
        this(context, null);
    }

    public CircleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setStrokeWidth(stroke);
        mBgPaint.setColor(0x66FFFFFF);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(stroke);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mArcPaint.setColor(Color.WHITE);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    public void setMaxNum(long maxNum) {
        mMaxNum = maxNum;
    }

    /** time：从当前进度过渡到新进度的动画时长（毫秒） */
    public void setProgressNum(long progress, int time) {
        // Progress above the maximum is clamped to a full ring. For example, with a maximum of
        // 200, a progress of 50 gives a 90 degree target.
        float target = mMaxNum > 0 ? 360f * Math.min(progress, mMaxNum) / mMaxNum : 0;
        if (mAnimator != null) {
            // The running animation is cancelled so that only one animator writes mSweep. The new
            // one starts from wherever the arc had reached.
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mSweep, target);
        mAnimator.setDuration(time);
        mAnimator.addUpdateListener(animation -> {
            mSweep = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The oval is inset by half the stroke so the stroke is not clipped at the view's edges.
        float half = mBgPaint.getStrokeWidth() / 2;
        mRect.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawOval(mRect, mBgPaint);
        // Starting at -90 degrees puts the arc's start at twelve o'clock, and the positive sweep
        // runs clockwise.
        canvas.drawArc(mRect, -90, mSweep, false, mArcPaint);
        // Degrees are divided by 3.6 to give a percentage, for example 90 degrees gives 25%.
        // Shifting the baseline by half of ascent plus descent centres the text vertically.
        canvas.drawText(Math.round(mSweep / 3.6f) + "%", getWidth() / 2f,
                getHeight() / 2f - (mTextPaint.ascent() + mTextPaint.descent()) / 2, mTextPaint);
    }
}
