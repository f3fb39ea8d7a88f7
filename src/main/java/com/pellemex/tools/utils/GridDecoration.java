/*
 * Draws grid dividers for a RecyclerView. A subclass says, per adapter position, which of an
 * item's four sides get a gap. getItemOffsets reserves that gap and onDraw fills it with the paint
 * color. Both ask the subclass with the same position, so the reserved gaps and the drawn bars
 * line up.
 */
package com.pellemex.tools.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格分割线。getItemSidesIsHaveOffsets 返回 {左, 上, 右, 下} 四边是否留出 dividerWidthDp 的间隔
 */
public abstract class GridDecoration extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mDividerWidth;

    public GridDecoration(Context context, int dividerWidthDp, int color) {
        // The width is converted once, from dp to pixels with the system density.
        mDividerWidth = DensityUtil.dip2px(dividerWidthDp);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Must return at least four entries in left, top, right, bottom order. The position can be
     * NO_POSITION (-1) for a view that is being removed.
     */
    public abstract boolean[] getItemSidesIsHaveOffsets(int itemPosition);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        boolean[] sides = getItemSidesIsHaveOffsets(parent.getChildAdapterPosition(view));
        outRect.set(sides[0] ? mDividerWidth : 0, sides[1] ? mDividerWidth : 0,
                sides[2] ? mDividerWidth : 0, sides[3] ? mDividerWidth : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are painted. onDraw draws beneath the items, into the space set
        // by getItemOffsets.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            boolean[] sides = getItemSidesIsHaveOffsets(parent.getChildAdapterPosition(child));
            int l = child.getLeft(), t = child.getTop(), r = child.getRight(), b = child.getBottom();
            if (sides[0]) c.drawRect(l - mDividerWidth, t, l, b, mPaint);
            // Top and bottom bars stretch across the side gaps when those exist, so the corners
            // are filled too. For example, with 2px gaps on the left and right, a 100px-wide item
            // gets a 104px top bar.
            if (sides[1]) c.drawRect(l - (sides[0] ? mDividerWidth : 0), t - mDividerWidth, r + (sides[2] ? mDividerWidth : 0), t, mPaint);
            if (sides[2]) c.drawRect(r, t, r + mDividerWidth, b, mPaint);
            if (sides[3]) c.drawRect(l - (sides[0] ? mDividerWidth : 0), b, r + (sides[2] ? mDividerWidth : 0), b + mDividerWidth, mPaint);
        }
    }
}
