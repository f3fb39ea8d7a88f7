// Stand-in for the DachshundTabLayout library (not served by Maven Central): the design TabLayout,
// whose own sliding indicator stands in for the animated one.
package com.kekstudio.dachshundtablayout.indicators;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

public class DachshundTabLayout extends TabLayout {

    public DachshundTabLayout(Context context) {
        this(context, null);
    }

    public DachshundTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimatedIndicator(DachshundIndicator animatedIndicator) {
    }
}
