package com.pellemex.ui.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.support.v7.widget.RecyclerView;

public class CustHorRecycleView extends RecyclerView {

    public CustHorRecycleView(Context context) {
        this(context, null);
    }

    public CustHorRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
