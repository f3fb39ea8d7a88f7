/*
 * Horizontal progress bar with its number drawn inline. A filled segment runs up to the text, then
 * comes the value plus a suffix, then a grey segment to the right edge. The text position moves
 * across the padded width in proportion to mProgress over mMax. onMeasure sizes the height to fit
 * the taller of the bar and the text.
 */
package com.pellemex.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 带数字的横向进度条：已完成部分、当前数字（加后缀）、未完成部分
 */
public class NumberProgressBar extends View {

    private final Paint mReachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mUnreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mBarHeight;
    private final float mTextOffset;
    private int mMax = 100;
    private int mProgress;
    private String mSuffix = "%";

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBarHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        mTextOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        mReachedPaint.setColor(0xFFEB5902);
        mUnreachedPaint.setColor(0xFFCCCCCC);
        mTextPaint.setColor(0xFFEB5902);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    public void setMax(int max) {
        // A maximum of zero or less is ignored and the previous one kept, which also keeps the
        // division in onDraw away from zero.
        if (max > 0) {
            mMax = max;
            invalidate();
        }
    }

    public void setProgress(int progress) {
        // Progress is clamped into the range from 0 to the current maximum. For example, 150 with
        // a maximum of 100 is stored as 100.
        mProgress = Math.max(0, Math.min(progress, mMax));
        invalidate();
    }

    public void setSuffix(String suffix) {
        mSuffix = suffix == null ? "" : suffix;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is the taller of the bar and one text line, plus vertical padding, limited by
        // the parent's spec.
        int height = (int) Math.max(mBarHeight, mTextPaint.descent() - mTextPaint.ascent()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = mProgress + mSuffix;
        float textWidth = mTextPaint.measureText(text);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float centerY = getHeight() / 2f;
        // The text travels across the width left after its own width and both gaps. For example, a
        // width of 200, a text width of 20 and a 3 px gap leave 174. At 50 out of 100 the text
        // starts 87 past the left padding.
        float textStart = getPaddingLeft() + (width - textWidth - mTextOffset * 2) * mProgress / mMax;
        // At zero progress the text sits at the left padding and no filled segment is drawn.
        if (textStart > getPaddingLeft()) {
            canvas.drawRect(getPaddingLeft(), centerY - mBarHeight / 2, textStart, centerY + mBarHeight / 2, mReachedPaint);
        }
        canvas.drawText(text, textStart + mTextOffset, centerY - (mTextPaint.ascent() + mTextPaint.descent()) / 2, mTextPaint);
        // At full progress this start lands exactly on the right padding edge, so no grey segment
        // is drawn.
        float unreachedStart = textStart + textWidth + mTextOffset * 2;
        if (unreachedStart < getWidth() - getPaddingRight()) {
            canvas.drawRect(unreachedStart, centerY - mBarHeight / 2, getWidth() - getPaddingRight(), centerY + mBarHeight / 2, mUnreachedPaint);
        }
    }
}
