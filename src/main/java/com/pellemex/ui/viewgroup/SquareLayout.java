/*
 * Forces a square RelativeLayout. It first takes its width from the parent's spec, then measures
 * itself and its children with an exact spec of that width for both sides.
 */
package com.pellemex.ui.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 自定义正方形的Layout，高度与宽度相同<br>
 * 布局LayoutView中使用方法如：<br>
 * &lt;com.pellemex.ui.viewgroup.SquareLayout<br>
 * android:id 属性<br>
 * &lt;/com.pellemex.ui.viewgroup.SquareLayout>
 */
public class SquareLayout extends RelativeLayout {
    public SquareLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(Context context) {
        super(context);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a default of 0, an UNSPECIFIED spec yields 0. AT_MOST and EXACTLY yield the spec
        // size.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                             getDefaultSize(0, heightMeasureSpec));
        int childWidthSize1 = getMeasuredWidth();
        int childHeightSize = getMeasuredHeight();
        // The measured height is thrown away. For example, a 300 px width and a 500 px height give
        // a 300 by 300 square.
        childWidthSize1 = childHeightSize = childWidthSize1;
        widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(childWidthSize1,
                           View.MeasureSpec.EXACTLY);
        heightMeasureSpec = widthMeasureSpec;
        // super measures the children inside the square and sets the final size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
