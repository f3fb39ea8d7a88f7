package com.pellemex.widgets.VideoTrimmer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class VideoTrimmerView extends FrameLayout {

    public VideoTrimmerView(Context context) {
        this(context, null);
    }

    public VideoTrimmerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
