/*
 * Builds a title bar in code for a BaseActivity: a back button on the left, a centred title, and a
 * right group holding two text buttons, all TextViews styled by newText. The constructor wires the
 * left and right buttons to the activity's onLeftClicked and onRightClicked. It inserts the bar as
 * the first child of base_activity_container's parent, so the activity's layout must already be
 * set. The public setters then change the text, icons, colours and visibility of those views.
 */
package com.pellemex.frame;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellemex.R;

/**
 * BaseActivity 的标题栏：左侧返回、中间标题、右侧两个按钮。
 * 由代码生成，插在 base_activity_container 之前（其父布局的第一个子 View）。
 */
public class TopView {
    public RelativeLayout mNavigationLayout;
    public TextView mLeftView;
    public TextView mTitleView;
    public TextView mRightView;
    public TextView mRightView2;

    public TopView(final BaseActivity activity) {
        mNavigationLayout = new RelativeLayout(activity);
        mNavigationLayout.setBackgroundColor(Color.WHITE); // 浅色标题栏：代码在上面放深色返回箭头和橙色的右侧文字
        int height = activity.getResources().getDimensionPixelSize(R.dimen.actionbar_height);
        // Side padding is a quarter of the bar height, for example 12 px for a 48 px bar.
        int padding = height / 4;

        mLeftView = newText(activity, padding);
        mLeftView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.topbar_left, 0, 0, 0);
        // Clicks are delegated to the activity through a method reference, so the activity decides
        // what the back button does.
        mLeftView.setOnClickListener(activity::onLeftClicked);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mNavigationLayout.addView(mLeftView, lp);

        mTitleView = newText(activity, padding);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        mNavigationLayout.addView(mTitleView, lp);

        // The right group is a horizontal LinearLayout, so mRightView2, added first, sits just
        // left of mRightView; it starts hidden.
        LinearLayout right = new LinearLayout(activity);
        mRightView2 = newText(activity, padding);
        mRightView2.setVisibility(View.GONE);
        mRightView = newText(activity, padding);
        // Only mRightView gets a click listener here; mRightView2 has none.
        mRightView.setOnClickListener(activity::onRightClicked);
        right.addView(mRightView2, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        right.addView(mRightView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mNavigationLayout.addView(right, lp);

        // If the container is missing or has no ViewGroup parent, the bar is built but never
        // placed on screen.
        View container = activity.findViewById(R.id.base_activity_container);
        if (container != null && container.getParent() instanceof ViewGroup) {
            ((ViewGroup) container.getParent()).addView(mNavigationLayout, 0,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
    }

    /**
     * Shared styling for every bar TextView: centred text, a fixed dark colour, 15 sp, and
     * horizontal padding only.
     */
    private static TextView newText(BaseActivity activity, int padding) {
        TextView tv = new TextView(activity);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(0xFF333333);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setPadding(padding, 0, padding, 0);
        return tv;
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    public void setTitle(int titleId) {
        mTitleView.setText(titleId);
    }

    public void setLeftText(String text) {
        mLeftView.setText(text);
    }

    /** hideArrow 为 true 时只显示文字 */
    public void setLeftText(String text, boolean hideArrow) {
        mLeftView.setText(text);
        if (hideArrow) {
            // setCompoundDrawables with nulls removes the back arrow; a later setLeftText(text)
            // call does not restore it.
            mLeftView.setCompoundDrawables(null, null, null, null);
        }
    }

    public void setRightText(String text) {
        mRightView.setText(text);
    }

    public void setRightText(int resId) {
        mRightView.setText(resId);
    }

    public void setRightSize(float sp) {
        mRightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setRightTextColor(int color) {
        mRightView.setTextColor(color);
    }

    public void setRightEnabled(boolean enabled) {
        mRightView.setEnabled(enabled);
    }

    public void setRightCanClick(boolean canClick) {
        mRightView.setClickable(canClick);
    }

    /** 右侧按钮只显示图标 resId，四个参数为其内边距 */
    public void setRightCompoundDrawables(int left, int top, int right, int bottom, int resId) {
        // Clears the text and replaces all four paddings, so the padding set by newText is lost
        // for this view.
        mRightView.setText("");
        mRightView.setPadding(left, top, right, bottom);
        mRightView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    /**
     * Only toggles the visibility of the second right button; its text and click handling must be
     * set through the public field.
     */
    public void setmRightView2(boolean show) {
        mRightView2.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void hideActionBar() {
        mNavigationLayout.setVisibility(View.GONE);
    }

    public void showActionBar() {
        mNavigationLayout.setVisibility(View.VISIBLE);
    }

    /** 显示普通标题栏（无搜索栏） */
    public void hideSearchShowBaseBar() {
        // Only makes the bar visible again; no search bar is handled here.
        showActionBar();
    }
}
