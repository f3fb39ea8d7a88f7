/*
 * Draws the text rotated 45 degrees clockwise about the view's centre without changing its
 * measured size.
 */
package com.pellemex.ui.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

public class RotateTextView extends TextView {

    public RotateTextView(Context context) {
        super(context);
    }

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Rotating before super.onDraw turns all text drawing. The pivot uses integer division, so
        // a width of 101 pivots at 50.
        canvas.rotate(45, getMeasuredWidth() / 2, getMeasuredHeight() / 2);
        super.onDraw(canvas);
    }

}
