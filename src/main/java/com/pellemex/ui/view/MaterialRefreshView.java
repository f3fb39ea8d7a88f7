/*
 * A spinner that turns without end, used as a refresh indicator.
 */
package com.pellemex.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 下拉刷新时显示的圆形转圈视图
 */
public class MaterialRefreshView extends ProgressBar {

    public MaterialRefreshView(Context context) {
        this(context, null);
    }

    public MaterialRefreshView(Context context, AttributeSet attrs) {
        // Uses the platform default progress style, which is the circular one.
        super(context, attrs, android.R.attr.progressBarStyle);
        setIndeterminate(true);
    }
}
