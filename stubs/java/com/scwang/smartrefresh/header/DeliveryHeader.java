// Stand-in for the SmartRefreshLayout 1.x library (not served by Maven Central): the DeliveryHeader style; it shows nothing, as
// SmartRefreshLayout shows the SwipeRefreshLayout spinner instead.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DeliveryHeader extends View {
    public DeliveryHeader(Context context) {
        this(context, null);
    }

    public DeliveryHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
