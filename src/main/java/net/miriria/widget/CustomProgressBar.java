package net.miriria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CustomProgressBar extends View {

    public CustomProgressBar(Context context) {
        this(context, null);
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
