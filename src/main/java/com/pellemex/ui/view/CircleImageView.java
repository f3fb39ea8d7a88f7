/*
 * An image clipped to the circle inscribed in its shorter side. The clip path is rebuilt on each
 * size change and applied in every draw.
 */
package com.pellemex.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆形图片（头像）：按宽高较小边的内切圆裁剪
 */
public class CircleImageView extends AppCompatImageView {

    private final Path mClip = new Path();

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Center crop fills the bounds, so the circle has no empty gaps.
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mClip.reset();
        // For example, a 200×100 view gives radius 50 centered at (100, 50).
        mClip.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // The clip is set before super draws, so only the inside of the circle is painted.
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
