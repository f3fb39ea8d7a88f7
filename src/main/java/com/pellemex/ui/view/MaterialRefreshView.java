package com.pellemex.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MaterialRefreshView extends View {

    public MaterialRefreshView(Context context) {
        this(context, null);
    }

    public MaterialRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
