package com.pellemex.widgets.AdverView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class JDAdverView extends LinearLayout {

    public JDAdverView(Context context) {
        this(context, null);
    }

    public JDAdverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
