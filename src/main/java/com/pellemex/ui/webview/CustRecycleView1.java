package com.pellemex.ui.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.support.v7.widget.RecyclerView;

public class CustRecycleView1 extends RecyclerView {

    public CustRecycleView1(Context context) {
        this(context, null);
    }

    public CustRecycleView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
