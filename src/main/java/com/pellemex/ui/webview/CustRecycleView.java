package com.pellemex.ui.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.support.v7.widget.RecyclerView;

public class CustRecycleView extends RecyclerView {

    public CustRecycleView(Context context) {
        this(context, null);
    }

    public CustRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
