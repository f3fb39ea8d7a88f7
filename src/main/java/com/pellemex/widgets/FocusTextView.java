/*
 * A TextView that always reports itself as focused, so TextView behaviour that waits for focus,
 * such as marquee ellipsizing, runs without real input focus.
 */
package com.pellemex.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * des:TextView得到焦点
 * <p>
 */

public class FocusTextView extends AppCompatTextView {

    public FocusTextView(Context context) {
        super(context);
    }

    public FocusTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
