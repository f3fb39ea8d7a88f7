// Stand-in for the SmartRefreshLayout 1.x library (not served by Maven Central): the ClassicsHeader style; it only
// holds its settings, as SmartRefreshLayout shows the SwipeRefreshLayout spinner instead.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ClassicsHeader extends View {
    private int mPrimaryColorId;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClassicsHeader setPrimaryColorId(int colorId) {
        mPrimaryColorId = colorId;
        return this;
    }
}
