/*
 * An image the user can drag around. Each move adds the finger's travel since the last event to
 * the view's translation.
 */
package com.pellemex.ui.imageview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可用手指拖动位置的图片
 */
public class DragImageView extends AppCompatImageView {

    private float mLastX;
    private float mLastY;

    public DragImageView(Context context) {
        this(context, null);
    }

    public DragImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used so the deltas are not affected by the view
                // moving under the finger.
                mLastX = event.getRawX();
                mLastY = event.getRawY();
                // Consuming the down event is what makes the view receive the following moves.
                return true;
            case MotionEvent.ACTION_MOVE:
                setTranslationX(getTranslationX() + event.getRawX() - mLastX);
                setTranslationY(getTranslationY() + event.getRawY() - mLastY);
                mLastX = event.getRawX();
                mLastY = event.getRawY();
                return true;
            // Up and other actions go to super, so click handling still works.
            default:
                return super.onTouchEvent(event);
        }
    }
}
