/*
 * A horizontal scroll row that shows a left shade and a right shade image when the content reaches
 * past the visible left or right edge. setParam stores the content and the shades and applies them
 * once. Every scroll change reapplies them. Until setParam is called, updates do nothing.
 */
package com.pellemex.ui.hoscrollview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * 栏目横向滚动条：按滚动位置显示或隐藏左右两侧的阴影
 */
public class ColumnHorizontalScrollView extends HorizontalScrollView {

    private View mContent;
    private ImageView mLeftShade;
    private ImageView mRightShade;
    private int mScreenWidth;

    public ColumnHorizontalScrollView(Context context) {
        this(context, null);
    }

    public ColumnHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParam(Activity activity, int screenWidth, LinearLayout content, ImageView leftShade,
                         ImageView rightShade, LinearLayout llMore, RelativeLayout rlColumn) {
        mScreenWidth = screenWidth;
        mContent = content;
        mLeftShade = leftShade;
        mRightShade = rightShade;
        // Applied at once. If the content has not been laid out yet, its width is 0 and both
        // shades hide until the next scroll.
        updateShade(getScrollX());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateShade(l);
    }

    private void updateShade(int l) {
        if (mContent == null || mLeftShade == null || mRightShade == null) {
            return;
        }
        // Compares the content width with the screen width passed in, not with this view's own
        // width.
        boolean scrollable = mContent.getWidth() > mScreenWidth;
        mLeftShade.setVisibility(scrollable && l > 0 ? View.VISIBLE : View.GONE);
        // The right shade shows while the visible right edge falls short of the content end. For
        // example, with content 1000, view 720 and l 200, 920 < 1000, so the shade is visible.
        mRightShade.setVisibility(scrollable && l + getWidth() < mContent.getWidth() ? View.VISIBLE : View.GONE);
    }
}
