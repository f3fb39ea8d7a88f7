/*
 * A text view that centers its left icon and its text together as one block. It shifts the canvas
 * before the normal drawing.
 */
package com.pellemex.ui.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 左侧图标与文字作为整体水平居中的 TextView
 */
public class DrawableCenterTextView extends AppCompatTextView {

    public DrawableCenterTextView(Context context) {
        this(context, null);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        if (left != null) {
            // Width of the text measured as one line, plus the icon and the gap between them.
            float bodyWidth = getPaint().measureText(getText().toString()) + left.getIntrinsicWidth() + getCompoundDrawablePadding();
            canvas.save();
            // For example, width 300, block 120 and left padding 20 give a shift of 70; super
            // draws from the padding, so the block lands at 90..210.
            canvas.translate((getWidth() - bodyWidth) / 2f - getPaddingLeft(), 0);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
