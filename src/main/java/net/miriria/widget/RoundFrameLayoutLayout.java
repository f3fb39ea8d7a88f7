/*
 * Clips a FrameLayout and everything it draws, children included, to a rounded rectangle whose
 * corner radii come from one of three setters. The radii are kept as eight floats in x/y pairs in
 * the order top-left, top-right, bottom-right, bottom-left, which is the order Path.addRoundRect
 * reads. The path is rebuilt on each setter call and again on each layout, sized from the measured
 * width and height. Clipping begins only after a setter has been called and then stays on.
 */
package net.miriria.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Arrays;

public class RoundFrameLayoutLayout extends FrameLayout {

    private float[] radius = new float[8];
    private float topRadius;
    private float bottomRadius;
    private float rightRadius;
    private Path roundPath;
    private RectF rectF;
    boolean canDraw;

    public RoundFrameLayoutLayout(Context context) {
        this(context, null);
    }

    public RoundFrameLayoutLayout(Context context, AttributeSet attr) {
        super(context, attr);
        init();
    }

    private void init() {
        // Without this the framework may skip the draw override below, so no clipping would
        // happen.
        setWillNotDraw(false);
        roundPath = new Path();
        rectF = new RectF();
        canDraw = false;
    }

    private void setRoundPath() {
        roundPath.reset();
        roundPath.addRoundRect(rectF, radius, Path.Direction.CW);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The path is rebuilt here because a setter called before the first layout builds it
        // against an empty rect.
        rectF.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        setRoundPath();
    }

    @Override
    public void draw(Canvas canvas) {
        if (canDraw) {
            canvas.clipPath(roundPath);
        }

        super.draw(canvas);
    }

    public void setRoundLayoutRadius(float r) {
        Arrays.fill(radius, r);
        setRoundPath();
        canDraw = true;
    }

    /**
     * Entries 0 to 3 are the top-left and top-right pairs, so for example (12, 0) rounds the two
     * top corners by 12 and leaves the bottom corners square.
     */
    public void setRoundLayoutRadius(float topRadius, float bottomRadius) {
        radius[0] = topRadius;
        radius[1] = topRadius;
        radius[2] = topRadius;
        radius[3] = topRadius;
        radius[4] = bottomRadius;
        radius[5] = bottomRadius;
        radius[6] = bottomRadius;
        radius[7] = bottomRadius;
        setRoundPath();
        canDraw = true;
    }

    public void setRoundLayoutRadius(float topLeft, float topRight,
                                     float bottomRight, float bottomLeft) {
        radius[0] = topLeft;
        radius[1] = topLeft;
        radius[2] = topRight;
        radius[3] = topRight;
        radius[4] = bottomRight;
        radius[5] = bottomRight;
        radius[6] = bottomLeft;
        radius[7] = bottomLeft;
        setRoundPath();
        canDraw = true;
    }
}
