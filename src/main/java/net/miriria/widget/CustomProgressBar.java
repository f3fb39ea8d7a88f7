/*
 * Draws a rounded bar made of a light gray track across the full width, a filled part whose width
 * is the current progress over the maximum, and a description centered over both. setCurProgress
 * animates the progress upward from 0, and each animation frame stores the value and invalidates,
 * so onDraw only reads mCurProgress. setMaxProgress does not redraw, and it should be called
 * before setCurProgress because the maximum caps the animation target.
 */
package net.miriria.widget;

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
 * 圆角进度条（如抢购剩余库存）：按进度填充，中间显示描述文字
 */
public class CustomProgressBar extends View {

    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw so onDraw allocates nothing; it is reset to the full bounds each time
     * because the fill step narrows its right edge.
     */
    private final RectF mRect = new RectF();
    private int mMaxProgress = 100;
    private float mCurProgress;
    private String mDesc = "";
    private ValueAnimator mAnimator;

    public CustomProgressBar(Context context) {
        this(context, null);
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBgPaint.setColor(0xFFF5F5F5);
        mProgressPaint.setColor(0xFFFF5000);
        mTextPaint.setColor(Color.parseColor("#EB5902"));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // 10 sp converted to pixels with the display's density and font scale.
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    public void setProgressDesc(String desc) {
        // Null becomes empty so drawText never receives null.
        mDesc = desc == null ? "" : desc;
        invalidate();
    }

    public void setMaxProgress(int max) {
        mMaxProgress = max;
    }

    public void setProgressColor(int color) {
        mProgressPaint.setColor(color);
        invalidate();
    }

    /** 用 duration 毫秒从 0 增长到 progress */
    public void setCurProgress(int progress, long duration) {
        // Cancelling the old animator stops two animations from writing mCurProgress in turn.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // The target is capped at the maximum, so progress 150 with max 100 animates 0 to 100, and
        // every call restarts from 0 rather than the shown value.
        mAnimator = ValueAnimator.ofFloat(0, Math.min(progress, mMaxProgress));
        mAnimator.setDuration(duration);
        mAnimator.addUpdateListener(animation -> {
            mCurProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the height as corner radius makes both ends semicircles.
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(mRect, radius, radius, mBgPaint);
        if (mMaxProgress > 0 && mCurProgress > 0) {
            // For example, width 300 at progress 40 of 100 ends the fill at 120; the max > 0 check
            // avoids dividing by zero, and progress 0 draws no fill.
            mRect.right = getWidth() * mCurProgress / mMaxProgress;
            canvas.drawRoundRect(mRect, radius, radius, mProgressPaint);
        }
        // Ascent is negative and descent positive, so subtracting their average from the center
        // puts the glyphs' middle on it: ascent -9 and descent 3 give a baseline 3 px below
        // center.
        canvas.drawText(mDesc, getWidth() / 2f, getHeight() / 2f - (mTextPaint.ascent() + mTextPaint.descent()) / 2, mTextPaint);
    }
}
