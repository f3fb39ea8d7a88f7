package com.pellemex.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CircleBarView extends View {

    public CircleBarView(Context context) {
        this(context, null);
    }

    public CircleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
