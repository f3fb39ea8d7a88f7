/*
 * Clips a ConstraintLayout, including its background and children, to a rounded rectangle once a
 * radius has been set. Each setRoundLayoutRadius overload fills the radius array and rebuilds
 * roundPath. onLayout resets the rectangle to the measured size and rebuilds the path. draw
 * applies the clip only after a setter has switched canDraw on.
 */
package com.pellemex.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;

import java.util.Arrays;

public class RoundContrainLayoutLayout extends ConstraintLayout {

    private Path roundPath;
    private RectF rectF;
    /**
     * Eight floats, one x/y pair per corner, in the order top-left, top-right, bottom-right,
     * bottom-left, as Path.addRoundRect reads them.
     */
    private float[] radius = new float[8];
    private float topRadius;
    private float bottomRadius;
    private float rightRadius;
    boolean canDraw;

    public RoundContrainLayoutLayout(Context context){
        this(context,null);
    }

    public RoundContrainLayoutLayout(Context context, AttributeSet attrs){
        super(context, attrs);
        init();
    }

    private void init() {
        // ViewGroups skip draw() by default, so without this the clipping override would never
        // run.
        setWillNotDraw(false);
        roundPath=new Path();
        rectF=new RectF();
        canDraw =false;
    }

    private void setRoundPath(){
        // Reset first so repeated calls replace the outline rather than adding a second shape.
        roundPath.reset();
        roundPath.addRoundRect(rectF,radius, Path.Direction.CW);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A setter called before the first layout builds its path on an empty rectangle. This
        // rebuild gives it the real size.
        rectF.set(0,0,getMeasuredWidth(),getMeasuredHeight());
        setRoundPath();
    }

    @Override
    public void draw(Canvas canvas) {
        if (canDraw){
            // Clipping before super.draw cuts the background, content and children alike.
            canvas.clipPath(roundPath);
        }
        super.draw(canvas);
    }

    public void setRoundLayoutRadius(float radius){
        Arrays.fill(this.radius,radius);
        setRoundPath();
        canDraw=true;
    }

    public void setRoundLayoutRadius(float TopRadius, float BottomRadius){
        // Example: (12, 0) rounds both top corners by 12 and leaves the bottom corners square.
        radius[0]=radius[1]=TopRadius;
        radius[2]=radius[3]=TopRadius;
        radius[4]=radius[5]=BottomRadius;
        radius[6]=radius[7]=BottomRadius;
        setRoundPath();
        canDraw=true;
    }

    public void setRoundLayoutRadius(float LeftTopRadius, float RightTopRadius,float RightBottomRadius,float LeftBottomRadius){
        radius[0]=radius[1]=LeftTopRadius;
        radius[2]=radius[3]=RightTopRadius;
        radius[4]=radius[5]=RightBottomRadius;
        radius[6]=radius[7]=LeftBottomRadius;
        setRoundPath();
        canDraw=true;
    }
}
