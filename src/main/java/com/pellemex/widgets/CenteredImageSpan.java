/*
 * Draws an ImageSpan image so that it sits vertically centered on the middle of the text's
 * ascent-to-descent range, not on the baseline. If there is no drawable, nothing is drawn.
 */
package com.pellemex.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.style.ImageSpan;

/**
 * ImageSpan that draws its image vertically centered on the text line.
 */
public class CenteredImageSpan extends ImageSpan {
 
    public CenteredImageSpan( Context context, final Uri uri) {
        super( context,uri);
    }
 
    @Override
    public void draw(final Canvas canvas, final CharSequence text, final int start, final int end, final float x, int top,
                     final int y, final int bottom, final Paint paint) {
        final Drawable b = getDrawable();
        if (b == null) {
            return;
        }
        final Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // y is the baseline and ascent is negative, so the first part is the text's vertical
        // middle; half the image height is then subtracted. For example, y=100, ascent=-40,
        // descent=10 and bounds bottom 30 give (110+60)/2 - 15 = 70, so the image spans 70 to 100
        // and is centered at 85.
        final int transY = ((y + fontMetricsInt.descent + y + fontMetricsInt.ascent) / 2)
                - b.getBounds().bottom / 2; // height/2
        // The save/restore pair keeps this translation from moving whatever the canvas draws after
        // the span.
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
