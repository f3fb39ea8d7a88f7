/*
 * Measures as a normal image view, then replaces one side with the other side times a ratio read
 * from XML attributes; setting both ratios throws during measurement.
 */
package com.pellemex.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.pellemex.R;

public class ScaleImageView extends AppCompatImageView {

    //高度比例
    private float heightScale = 0;
    //宽度比例
    private float widthScale = 0;

    /**
     * Without attributes both ratios stay 0, so measurement is left unchanged.
     */
    public ScaleImageView(Context context) {
        super(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        //从XML中获取设置的属性
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ScaleImageView);
        // Styleable index 1 is the width ratio and index 0 the height ratio; a missing attribute
        // yields 0, meaning unset.
        widthScale = array.getFloat(1, 0);
        heightScale = array.getFloat(0, 0);
        array.recycle(); //为避免脏数据，将存储空间释放掉
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (widthScale != 0 && heightScale != 0) {
            throw new IllegalArgumentException("宽高比例只能设置一个");
        }
        int widthSize = getMeasuredWidth();
        int heightSize = getMeasuredHeight();
        if (widthScale != 0) {  // 按照宽高比例自定义view宽高
            // For measured height 300 and widthScale 1.5 the width becomes 450; the cast truncates
            // fractions.
            setMeasuredDimension((int) (heightSize * widthScale), heightSize);
        } else if (heightScale != 0) {
            // For measured width 400 and heightScale 0.5 the height becomes 200.
            setMeasuredDimension(widthSize, (int) (widthSize * heightScale));
        }
    }


}
