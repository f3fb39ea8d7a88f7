/*
 * An ImageView that derives its height from its measured width and a width-to-height ratio, read
 * from the first RatioImageView attribute or from setRatio.
 */
package com.pellemex.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import com.pellemex.R;

/**
 * 按宽高比由宽度计算高度的ImageView
 */
public class RatioImageView extends AppCompatImageView {

    private float mRatio = 0f;

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView);
        // Index 0 of the styleable; if the attribute is absent, the ratio is 0 and the height is
        // not changed.
        mRatio = a.getFloat(0, 0);
        a.recycle();
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRatio(float ratio) {
        mRatio = ratio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        // For example, width 600 with ratio 1.5 gives an exact height of 400; a ratio of 0 keeps
        // the parent's height spec.
        int finalHeight = mRatio != 0
                ? View.MeasureSpec.makeMeasureSpec((int) (widthSize / mRatio), View.MeasureSpec.EXACTLY)
                : heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, finalHeight);
    }
}
