// Stand-in for the SmartRefreshLayout 1.x library (not served by Maven Central): the BezierRadarHeader style; it only
// holds its settings, as SmartRefreshLayout shows the SwipeRefreshLayout spinner instead.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BezierRadarHeader extends View {
    private boolean mEnableHorizontalDrag;
    private int mAccentColorId;
    private int mPrimaryColorId;

    public BezierRadarHeader(Context context) {
        this(context, null);
    }

    public BezierRadarHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BezierRadarHeader setEnableHorizontalDrag(boolean enable) {
        mEnableHorizontalDrag = enable;
        return this;
    }

    public BezierRadarHeader setAccentColorId(int colorId) {
        mAccentColorId = colorId;
        return this;
    }

    public BezierRadarHeader setPrimaryColorId(int colorId) {
        mPrimaryColorId = colorId;
        return this;
    }
}
