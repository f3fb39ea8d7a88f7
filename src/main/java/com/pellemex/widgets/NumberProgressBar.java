package com.pellemex.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NumberProgressBar extends View {

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
