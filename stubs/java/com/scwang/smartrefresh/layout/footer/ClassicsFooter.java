// Stand-in for the SmartRefreshLayout 1.x library (not served by Maven Central): the ClassicsFooter style; it only
// holds its settings, as SmartRefreshLayout shows the SwipeRefreshLayout spinner instead.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class ClassicsFooter extends View {
    private SpinnerStyle mSpinnerStyle;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClassicsFooter setSpinnerStyle(SpinnerStyle style) {
        mSpinnerStyle = style;
        return this;
    }
}
