/*
 * A tab row tied to a ViewPager, with one TextView per adapter page showing its page title.
 * Tapping a tab selects that page, the selected tab is recolored, and an underline slides between
 * tabs while paging. setViewPager adds a page-change listener that records position and offset,
 * scrolls the row and redraws. It forwards every callback to an optional delegate.
 * notifyDataSetChanged rebuilds the tabs from the adapter, and onDraw uses the stored position and
 * offset to draw the dividers and the indicator.
 */
package com.pellemex.ui.hoscrollview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 与 ViewPager 联动的标签条：每页一个标签（取适配器的页标题），选中页下方画指示线
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * The only child of the scroll view; child index equals page index.
     */
    private final LinearLayout mTabsContainer;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mPager;
    /**
     * Receives each pager callback after the strip has handled it.
     */
    private ViewPager.OnPageChangeListener mDelegateListener;
    private int mCurrentPosition;
    /**
     * Fraction from 0 to 1 of the way from mCurrentPosition toward the next page, as reported by
     * onPageScrolled.
     */
    private float mCurrentOffset;
    private int mIndicatorColor = 0xFFEB5902;
    private int mIndicatorHeight;
    private int mDividerColor = 0x1A000000;
    private int mTextColor = Color.BLACK;
    private int mSelectedTextColor = 0xFFEB5902;
    /**
     * 0 means no background is set, so tabs keep their default.
     */
    private int mTabBackground;
    /**
     * Pixels left to the left of the current tab when the row auto-scrolls.
     */
    private int mScrollOffset;
    private boolean mShouldExpand;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the container to the full width so weighted tabs can share it.
        setFillViewport(true);
        // Scroll views skip onDraw by default; without this the indicator and the dividers would
        // not be drawn.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorHeight = dp(2);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        mPager = pager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mCurrentPosition = position;
                mCurrentOffset = positionOffset;
                scrollToChild(position, positionOffset);
                invalidate();
                if (mDelegateListener != null) mDelegateListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // Only updates text colors; the indicator moves with onPageScrolled.
                updateTabStyles(position);
                if (mDelegateListener != null) mDelegateListener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mDelegateListener != null) mDelegateListener.onPageScrollStateChanged(state);
            }
        });
        // Builds the tabs at once; if the pager has no adapter yet, the row stays empty until
        // notifyDataSetChanged is called again.
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mDelegateListener = listener;
    }

    /** 按适配器当前的页数和标题重建标签 */
    public void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        if (mPager == null || mPager.getAdapter() == null) {
            return;
        }
        int count = mPager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = mPager.getAdapter().getPageTitle(i);
            // A null title is shown as empty text.
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(dp(12), 0, dp(12), 0);
            if (mTabBackground != 0) tab.setBackgroundColor(mTabBackground);
            // The captured position makes each tab select its own page.
            tab.setOnClickListener(v -> mPager.setCurrentItem(position));
            // In expand mode each tab gets zero width and weight 1, so all tabs share the width
            // equally; otherwise each tab wraps its title.
            mTabsContainer.addView(tab, mShouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Syncs with the pager's current page so the colors and the indicator match before any
        // scroll happens.
        mCurrentPosition = mPager.getCurrentItem();
        updateTabStyles(mCurrentPosition);
        invalidate();
    }

    private void updateTabStyles(int selected) {
        // The cast holds because notifyDataSetChanged is the only place that adds children, and it
        // adds only TextViews.
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            ((TextView) mTabsContainer.getChildAt(i)).setTextColor(i == selected ? mSelectedTextColor : mTextColor);
        }
    }

    private void scrollToChild(int position, float offset) {
        View tab = mTabsContainer.getChildAt(position);
        if (tab != null) {
            // Moves past the tab's left edge by the same fraction of its width. For example, left
            // 300, width 200 and offset 0.5 give 400.
            int x = tab.getLeft() + (int) (offset * tab.getWidth());
            // At page 0 with no offset the row goes back to the start instead of subtracting the
            // scroll offset.
            scrollTo(position > 0 || offset > 0 ? x - mScrollOffset : 0, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn when no tab exists at the current position, for example with an empty
        // adapter.
        View tab = mTabsContainer.getChildAt(mCurrentPosition);
        if (tab == null) {
            return;
        }
        int height = getHeight();
        mPaint.setColor(mDividerColor);
        // A 1px divider at the right edge of each tab except the last, covering the middle half of
        // the height.
        for (int i = 0; i < mTabsContainer.getChildCount() - 1; i++) {
            View t = mTabsContainer.getChildAt(i);
            canvas.drawRect(t.getRight(), height / 4f, t.getRight() + 1, height * 3 / 4f, mPaint);
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = mTabsContainer.getChildAt(mCurrentPosition + 1);
        // Interpolates toward the next tab. For example, a tab at 0..200, the next at 200..350 and
        // offset 0.25 give left 50 and right 237.5.
        if (mCurrentOffset > 0f && next != null) {
            left = mCurrentOffset * next.getLeft() + (1f - mCurrentOffset) * left;
            right = mCurrentOffset * next.getRight() + (1f - mCurrentOffset) * right;
        }
        mPaint.setColor(mIndicatorColor);
        canvas.drawRect(left, height - mIndicatorHeight, right, height, mPaint);
    }

    public void setIndicatorColor(int color) {
        mIndicatorColor = color;
        invalidate();
    }

    public void setIndicatorHeight(int px) {
        mIndicatorHeight = px;
        invalidate();
    }

    public void setDividerColor(int color) {
        mDividerColor = color;
        invalidate();
    }

    public void setTextColor(int color) {
        mTextColor = color;
        // Repaints the existing tabs; later rebuilds also use the new color.
        updateTabStyles(mCurrentPosition);
    }

    public void setSelectedTextColor(int color) {
        mSelectedTextColor = color;
        updateTabStyles(mCurrentPosition);
    }

    public void setTabBackground(int color) {
        // Takes effect only on tabs built by the next notifyDataSetChanged.
        mTabBackground = color;
    }

    public void setScrollOffset(int px) {
        // Used on the next scroll.
        mScrollOffset = px;
    }

    public void setShouldExpand(boolean shouldExpand) {
        mShouldExpand = shouldExpand;
        // Rebuilds the tabs so the new layout params take effect.
        notifyDataSetChanged();
    }
}
