// Stand-in for the SmartRefreshLayout 1.x library (not served by Maven Central): the BallPulseFooter style; it only
// holds its settings, as SmartRefreshLayout shows the SwipeRefreshLayout spinner instead.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class BallPulseFooter extends View {
    private SpinnerStyle mSpinnerStyle;
    private int mAnimatingColor;
    private int mNormalColor;

    public BallPulseFooter(Context context) {
        this(context, null);
    }

    public BallPulseFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BallPulseFooter setSpinnerStyle(SpinnerStyle style) {
        mSpinnerStyle = style;
        return this;
    }

    public BallPulseFooter setAnimatingColor(int color) {
        mAnimatingColor = color;
        return this;
    }

    public BallPulseFooter setNormalColor(int color) {
        mNormalColor = color;
        return this;
    }
}
