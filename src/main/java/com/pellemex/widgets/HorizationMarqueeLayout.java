/*
 * Cycles a list of child views one after another with slide-in and slide-out animations, at a
 * fixed interval. setViewList stores the list and posts a rebuild that replaces all children and
 * starts switching. Attaching to a window starts the timer and detaching stops it. Each switch
 * runs on a static Handler through a runnable that re-posts itself. The started flag keeps
 * startTimer from posting a second runnable while one is already active.
 */
package com.pellemex.widgets;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ViewAnimator;

import com.pellemex.R;

import java.util.List;

/**
 * des:水平滚动控件
 * <p>
 */

public class HorizationMarqueeLayout extends ViewAnimator {

    /**
     * Interval in milliseconds, used when setViewList is called without a timer.
     */
    private static final long DEFAULT_TIMER = 5000;
    private long delayTime = DEFAULT_TIMER;

    private List<View> views;
    /**
     * Index of the shown view, kept in step with ViewAnimator's own showNext calls and reset to 0
     * on every rebuild.
     */
    private int viewIndex;
    /**
     * A single static Handler is shared by every instance. Each instance removes only its own
     * pending switch runnable.
     */
    private static Handler handler = new Handler();
    private Runnable marqueeRunnable;
    private boolean started;

    public HorizationMarqueeLayout(Context context) {
        super(context);
        init();
    }

    public HorizationMarqueeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        this.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.horization_marquee_in));
        this.setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.horization_marquee_out));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startTimer();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopTimer();
        super.onDetachedFromWindow();
    }

    /**
     * Switching is scheduled only for two or more views. With zero or one view, the index is just
     * reset and no runnable is posted.
     */
    private void startMarquee() {
        if (views == null) {
            viewIndex = 0;
            return;
        }
        if (views.size() > 1) {
            marqueeRunnable = new Runnable() {
                @Override
                public void run() {
                    // handle your UI update here
                    HorizationMarqueeLayout.this.viewIndex++;
                    // Wraps around. With 3 views, index 2 becomes 3 and then 0.
                    if (HorizationMarqueeLayout.this.viewIndex >= HorizationMarqueeLayout.this.views.size()) {
                        HorizationMarqueeLayout.this.viewIndex = 0;
                    }
                    HorizationMarqueeLayout.this.showNext();
                    // The runnable re-posts itself, so switching continues until stopTimer removes
                    // it from the handler.
                    handler.postDelayed(this, delayTime);
                }
            };
            handler.postDelayed(marqueeRunnable, delayTime);
            started = true;
        }
        else if (views.size() > 0) {
            viewIndex = 0;
        }
        else {
            viewIndex = 0;
        }
    }

    public View getCurView() {
        // Returns null when no list has been set or the index is out of range.
        if (views != null && viewIndex >= 0 && viewIndex < views.size()) {return views.get(viewIndex);} else {return null;}
    }

    public int getCurIndex() {
        return viewIndex;
    }

    /**
     * 设置五秒切换
     *
     * @param views
     */
    public void setViewList(List<View> views) {
        setViewList(views, DEFAULT_TIMER);
    }

    /**
     * @param views
     * @param timer 切换时间
     */
    public void setViewList(List<View> views, long timer) {
        // A null or empty list is ignored, so the current children and timer stay as they are.
        if (views == null || views.size() == 0) {return;}
        // A timer below 100 ms keeps the previous delayTime rather than falling back to the
        // default. For example, setViewList(v, 50) after setViewList(v, 3000) keeps 3000.
        if (timer >= 100) {
            this.delayTime = timer;
        }
        this.views = views;
        stopTimer();

        started = false;
        // The rebuild runs later on the view's message queue. startTimer may start switching
        // before then, for example from onAttachedToWindow, so the timer is stopped again first.
        post(() -> {
            stopTimer();
            removeAllViews();
            viewIndex = 0;
            for (View view : views) {
                addView(view);
            }
            startMarquee();
        });
    }

    public void startTimer() {
        if (started) {return;}
        // At least two views are needed for anything to switch.
        if (views == null || views.size() <= 1) {return;}
        // Any earlier runnable is removed first so that only one switching loop runs for this
        // instance.
        stopTimer();
        startMarquee();
    }

    public void stopTimer() {
        if (handler != null) {
            if (marqueeRunnable != null) {
                // Only this instance's runnable is removed. Resetting started lets a later
                // startTimer begin again.
                handler.removeCallbacks(marqueeRunnable);
            }
            started = false;
        }
    }
}
