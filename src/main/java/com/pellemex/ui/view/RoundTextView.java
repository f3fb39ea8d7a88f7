/*
 * Clips an AppCompatTextView to a rounded rectangle once a radius is set. Its background and text
 * are cut at the corners. Radius setters store corner radii and rebuild a Path. Each layout pass
 * resizes that Path to the measured bounds. draw clips to it before the normal TextView drawing,
 * but only after a setter has enabled clipping.
 */
package com.pellemex.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.Arrays;

public class RoundTextView extends AppCompatTextView {

    private Path roundPath;
    private RectF rectF;
    /**
     * Corner radii as x/y pairs: top-left, top-right, bottom-right, bottom-left.
     */
    private float[] radius = new float[8];
    private float topRadius;
    private float bottomRadius;
    private float rightRadius;
    boolean canDraw;


    public RoundTextView(Context context){
        this(context,null);
    }

    public RoundTextView(Context context, AttributeSet attrs){
        super(context, attrs);
        init();
    }

    private void init() {
        // Makes sure the draw override below takes part in drawing.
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
        // The rectangle covers the view's own coordinates from 0,0, not its position in the
        // parent.
        rectF.set(0,0,getMeasuredWidth(),getMeasuredHeight());
        setRoundPath();
    }

    @Override
    public void draw(Canvas canvas) {
        if (canDraw){
            // Only a setter enables this, so the view stays square-cornered until one is called.
            canvas.clipPath(roundPath);
        }
        super.draw(canvas);
    }

    public void setRoundLayoutRadius(float radius){
        // A single value rounds all four corners equally. For example, 6 fills all eight slots
        // with 6.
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
        radius[0]=radius[1]=LeftTopRadius;
        radius[2]=radius[3]=RightTopRadius;
        radius[4]=radius[5]=RightBottomRadius;
        radius[6]=radius[7]=LeftBottomRadius;
        setRoundPath();
        canDraw=true;
    }
}
