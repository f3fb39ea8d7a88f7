// Stand-in for the cundong HeaderAndFooterRecyclerView demo code (not served by Maven Central): the
// list footer that shows loading, the end of the list or a network error.
package com.cundong.recyclerview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Normal hides the whole footer, Loading shows the spinner with its text, and TheEnd or
 * NetWorkError show only their text.
 */
public class LoadingFooter extends LinearLayout {
    private final ProgressBar progress;
    private final TextView text;
    private State mState = State.Normal;

    public LoadingFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        text = new TextView(context);
        text.setPadding(pad, 0, 0, 0);
        addView(progress);
        addView(text);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setState(State.Normal);
    }

    public State getState() {
        return mState;
    }

    public void setState(State state) {
        mState = state;
        setVisibility(state == State.Normal ? GONE : VISIBLE);
        progress.setVisibility(state == State.Loading ? VISIBLE : GONE);
        text.setText(state == State.Loading ? "正在加载..." : state == State.TheEnd ? "已经到底了" : "网络不给力，点击重试");
    }

    public enum State {
        Normal, TheEnd, Loading, NetWorkError
    }
}
