/*
 * Clips a LinearLayoutCompat and its children to a rounded rectangle after one of the radius
 * setters is called. The setters write per-corner radii into an eight-slot array and rebuild the
 * outline. onLayout rebuilds the outline at the measured size. draw uses it as a clip only while
 * canDraw is true, which it first becomes in a setter.
 */
package com.pellemex.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;

import java.util.Arrays;

public class RoundLinearLayout  extends LinearLayoutCompat {
    private Path roundPath;
    private RectF rectF;
    /**
     * Slots hold x/y radius pairs clockwise from top-left; each corner here always gets equal x
     * and y.
     */
    private float[] radius = new float[8];
    private float topRadius;
    private float bottomRadius;
    private float rightRadius;
    boolean canDraw;

    public RoundLinearLayout(Context context){
        this(context,null);

    }

    public RoundLinearLayout(Context context, AttributeSet attrs){
        super(context, attrs);
        init();
    }

    private void init() {
        // Needed because a ViewGroup otherwise bypasses draw(), which is where the clip is
        // applied.
        setWillNotDraw(false);
        roundPath=new Path();
        rectF=new RectF();
        canDraw =false;
    }

    private void setRoundPath(){
        roundPath.reset();
        roundPath.addRoundRect(rectF,radius, Path.Direction.CW);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Refreshes the bounds after every layout, so the rounded outline follows size changes.
        rectF.set(0,0,getMeasuredWidth(),getMeasuredHeight());
        setRoundPath();
    }

    @Override
    public void draw(Canvas canvas) {
        // Before any setter runs, this is false and the layout draws with square corners.
        if (canDraw){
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
        radius[0]=radius[1]=TopRadius;
        radius[2]=radius[3]=TopRadius;
        radius[4]=radius[5]=BottomRadius;
        radius[6]=radius[7]=BottomRadius;
        setRoundPath();
        canDraw=true;
    }

    public void setRoundLayoutRadius(float LeftTopRadius, float RightTopRadius,float RightBottomRadius,float LeftBottomRadius){
        // Arguments go clockwise from top-left. For example, (8, 8, 0, 0) rounds only the top
        // edge.
        radius[0]=radius[1]=LeftTopRadius;
        radius[2]=radius[3]=RightTopRadius;
        radius[4]=radius[5]=RightBottomRadius;
        radius[6]=radius[7]=LeftBottomRadius;
        setRoundPath();
        canDraw=true;
    }
}
