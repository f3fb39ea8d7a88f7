/*
 * A scroll view that, when its content cannot scroll further in the drag direction, moves its
 * first child directly by half the finger's movement and animates it back on release. The child is
 * picked up after inflation. Touch handling keeps the last Y and a moved flag across events.
 * Without a child from inflation it behaves as a plain ScrollView.
 */
package com.pellemex.ui.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * 到顶或到底后继续拖动时内容跟随移动，松手回弹的 ScrollView
 */
public class BounceScrollView extends ScrollView {

    /**
     * Scales finger travel: a 40px drag moves the content 20px.
     */
    private static final float DAMPING = 0.5f;
    private View mInner;
    private float mLastY;
    private boolean mMoved;

    public BounceScrollView(Context context) {
        this(context, null);
    }

    public BounceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The platform edge glow is turned off because this bounce replaces it.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            // Set only here, so the child must come from layout inflation for the bounce to work.
            mInner = getChildAt(0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mInner != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mLastY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float y = ev.getY();
                    // Positive when the finger moves up, that is, toward scrolling the content
                    // down.
                    int dy = (int) ((mLastY - y) * DAMPING);
                    mLastY = y;
                    // Once moved, the child keeps following the finger until its top is back at 0,
                    // even if normal scrolling becomes possible.
                    if (mMoved || !canScrollVertically(dy > 0 ? 1 : -1)) {
                        mInner.offsetTopAndBottom(-dy);
                        // Assumes the child's resting top is 0.
                        mMoved = mInner.getTop() != 0;
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (mMoved) {
                        // The child is moved back at once, and the animation draws it sliding from
                        // the old offset to 0, so the return looks smooth.
                        TranslateAnimation back = new TranslateAnimation(0, 0, mInner.getTop(), 0);
                        back.setDuration(200);
                        mInner.startAnimation(back);
                        mInner.offsetTopAndBottom(-mInner.getTop());
                        mMoved = false;
                    }
                    break;
            }
        }
        // Super still gets every event that was not consumed above, including the release.
        return super.onTouchEvent(ev);
    }
}
