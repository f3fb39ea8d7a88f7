package com.pellemex.tempview;

import android.content.Context;
import android.util.AttributeSet;
import android.support.v7.widget.AppCompatCheckedTextView;

public class TagView extends AppCompatCheckedTextView {

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
