/*
 * A text span that draws its characters in a given color on a rounded rectangle of another color,
 * at a fixed 11dp-based text size.
 */
package com.pellemex.widgets;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.pellemex.tools.utils.DensityUtil;

public class RoundBackgroundColorSpan extends ReplacementSpan {
    private int bgColor;
    private int textColor;


    public RoundBackgroundColorSpan(int bgColor, int textColor) {
        super();
        this.bgColor = bgColor;
        this.textColor = textColor;
    }


    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The width is the text at this size plus 30 px of padding; for example, text measuring 40
        // px gives 70.
        paint.setTextSize(DensityUtil.dip2spx(11));
        return (int) paint.measureText(text, start, end) + 30;
    }


    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int color = paint.getColor();
        paint.setColor(bgColor);
        paint.setTextSize(DensityUtil.dip2spx(11));
        float rrLeftx = x;
        // The box is the text width plus 21 px, inset 7 px from the top and 22 px from the bottom
        // of the line, with corner radius 10.
        float rrRightx = (int) paint.measureText(text, start, end) + 21 + rrLeftx;
        int rrTopy = top + 7;
        int rrBottomy = bottom - 22;
        RectF rr = new RectF(rrLeftx, rrTopy, rrRightx, rrBottomy);
        canvas.drawRoundRect(rr, 10, 10, paint);
        paint.setColor(textColor);
        // The text starts 10 px into the box, 3 px above the baseline; the paint's original color
        // is restored afterward.
        canvas.drawText(text, start, end, x + 10, y - 3, paint);
        paint.setColor(color);
    }


}
