package com.pellemex.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class HIndicator extends View {

    public HIndicator(Context context) {
        this(context, null);
    }

    public HIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
