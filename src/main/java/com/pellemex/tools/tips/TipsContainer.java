/*
 * A FrameLayout with no behaviour of its own; its three constructors pass their arguments straight
 * to FrameLayout, so it can be created in code or inflated from layout XML.
 */
package com.pellemex.tools.tips;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TipsContainer extends FrameLayout {

    public TipsContainer(Context context) {
        super(context);
    }

    public TipsContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TipsContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
