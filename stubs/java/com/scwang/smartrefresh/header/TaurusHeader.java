// Stand-in for the SmartRefreshLayout 1.x library (not served by Maven Central): the TaurusHeader style; it shows nothing, as
// SmartRefreshLayout shows the SwipeRefreshLayout spinner instead.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TaurusHeader extends View {
    public TaurusHeader(Context context) {
        this(context, null);
    }

    public TaurusHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
