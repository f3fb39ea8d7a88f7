/*
 * An image with a diagonal colored band and text drawn across one corner, on top of the picture.
 * The setters change the band's look and invalidate. onDraw always builds the band for the
 * top-left corner and mirrors the canvas to reach the chosen corner. It then mirrors again around
 * the text so the text reads the right way.
 */
package com.pellemex.ui.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * 角上带斜向标签的图片。标签方向：0 左上，1 右上，2 左下，3 右下
 */
public class SimpleTagImageView extends AppCompatImageView {

    private final Paint mTagPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    /**
     * The tag is drawn only when it is enabled and its text is not empty.
     */
    private boolean mTagEnable = true;
    private String mTagText = "";
    /**
     * Read through two tests: 1 or 3 means right, and 2 or more means bottom, so a value of 4
     * draws at the bottom left.
     */
    private int mTagOrientation;
    /**
     * Distance from the corner, along each edge, to the band's inner edge.
     */
    private float mCornerDistance;
    /**
     * Band thickness, measured along the edges.
     */
    private float mTagWidth;

    public SimpleTagImageView(Context context) {
        this(context, null);
    }

    public SimpleTagImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTagPaint.setColor(0xFFEB5902);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(dp(12));
        mCornerDistance = dp(20);
        mTagWidth = dp(20);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setTagEnable(boolean enable) {
        mTagEnable = enable;
        invalidate();
    }

    public void setTagText(String text) {
        mTagText = text;
        invalidate();
    }

    public void setTagTextSize(int sp) {
        // The size is given in sp here, while the default set in the constructor is 12 dp.
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        invalidate();
    }

    /**
     * The argument is in dp and is converted to pixels here.
     */
    public void setCornerDistance(int dp) {
        mCornerDistance = dp(dp);
        invalidate();
    }

    public void setTagOrientation(int orientation) {
        mTagOrientation = orientation;
        invalidate();
    }

    public void setTagRoundRadius(int radius) {
        // A radius of 0 or less removes the rounding.
        mTagPaint.setPathEffect(radius > 0 ? new android.graphics.CornerPathEffect(radius) : null);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mTagEnable || TextUtils.isEmpty(mTagText)) {
            return;
        }
        canvas.save();
        // 以左上角为准绘制，其余方向通过镜像翻转得到
        boolean right = mTagOrientation == 1 || mTagOrientation == 3;
        boolean bottom = mTagOrientation >= 2;
        // Mirroring about the view's center moves a top-left drawing to the right when x is
        // flipped and to the bottom when y is flipped.
        canvas.scale(right ? -1 : 1, bottom ? -1 : 1, getWidth() / 2f, getHeight() / 2f);
        float d = mCornerDistance;
        float w = mTagWidth;
        mPath.reset();
        // The band is a trapezoid between two 45° lines that cut the corner at d and at d+w. With
        // d = w = 20dp, it runs from 20 to 40dp along each edge.
        mPath.moveTo(0, d);
        mPath.lineTo(d, 0);
        mPath.lineTo(d + w, 0);
        mPath.lineTo(0, d + w);
        mPath.close();
        canvas.drawPath(mPath, mTagPaint);
        // c locates the band's midline; (c/2, c/2) is the middle of that line. For example, d = w
        // = 20 gives c = 30 and the point (15, 15).
        float c = d + w / 2f;
        // Turns the text so it runs along the band.
        canvas.rotate(-45, c / 2f, c / 2f);
        // Undoes the earlier mirror around the text center so the text is neither reversed nor
        // upside down.
        canvas.scale(right ? -1 : 1, bottom ? -1 : 1, c / 2f, c / 2f);
        // Shifts the baseline by half of ascent plus descent so the text is centered vertically on
        // the point.
        canvas.drawText(mTagText, c / 2f, c / 2f - (mTextPaint.ascent() + mTextPaint.descent()) / 2f, mTextPaint);
        canvas.restore();
    }
}
