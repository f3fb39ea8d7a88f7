package com.pellemex.ui.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class DragLayout extends ViewGroup {

    public DragLayout(Context context) {
        this(context, null);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
