/*
 * Checkable text tag whose outline is drawn in code. setbackGround and setbackInt either build a
 * rounded stroke shape in the checked or unchecked color, or set a drawable resource instead.
 * setCheckEnable gates setChecked, so a locked tag keeps its current state.
 */
package com.pellemex.tempview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.util.AttributeSet;

/**
 * 标签：可选中的文字块，未选中为灰色描边，选中为橙色描边
 */
public class TagView extends AppCompatCheckedTextView {

    private boolean mCheckEnable = true;

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 为 false 时选中状态不再改变 */
    public void setCheckEnable(boolean checkEnable) {
        mCheckEnable = checkEnable;
    }

    @Override
    public void setChecked(boolean checked) {
        // CheckedTextView.toggle also goes through setChecked, so toggling is blocked as well
        // while disabled.
        if (mCheckEnable) {
            super.setChecked(checked);
        }
    }

    /** 选中样式 */
    public void setbackGround() {
        setBackground(createShape(0xFFEB5902));
    }

    public void setbackGround(int resId) {
        setBackgroundResource(resId);
    }

    /** 未选中样式 */
    public void setbackInt() {
        setBackground(createShape(0xFFB1B1B1));
    }

    public void setbackInt(int resId) {
        setBackgroundResource(resId);
    }

    /**
     * The 4dp radius and 1dp stroke are scaled by density; at density 3 that gives a 12px radius
     * and a 3px stroke. No fill color is set, so the inside stays transparent.
     */
    private GradientDrawable createShape(int strokeColor) {
        GradientDrawable shape = new GradientDrawable();
        float density = getResources().getDisplayMetrics().density;
        shape.setCornerRadius(4 * density);
        shape.setStroke((int) density, strokeColor);
        return shape;
    }

    /**
     * Reuses TagListView's listener type so callers can refer to it through TagView.
     */
    public interface OnTagClickListener extends TagListView.OnTagClickListener {
    }
}
