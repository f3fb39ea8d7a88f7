// Stand-in for the zqx chart library (not served by Maven Central): draws the bars of its
// HistogramData on a canvas, with y grid lines and x labels.
package com.zqx.chart.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class Histogram extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private HistogramData data;
    private float progress = 1f;

    public Histogram(Context context) {
        this(context, null);
    }

    public Histogram(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setChartData(HistogramData data) {
        this.data = data;
        if (data.animType != 0) {
            ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f).setDuration(800);
            anim.addUpdateListener(a -> {
                progress = (float) a.getAnimatedValue();
                invalidate();
            });
            anim.start();
        } else {
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null || data.ydata.length == 0) return;
        float max = 0;
        for (float y : data.ydata) max = Math.max(max, y);
        if (max <= 0) max = 1;
        float text = paint.getTextSize(), left = text * 3, bottom = getHeight() - text * 1.5f, top = text;
        float slot = (getWidth() - left) / data.ydata.length;
        paint.setColor(0xFFE0E0E0);
        for (int i = 0; i <= data.ypCount; i++) {
            float y = bottom - (bottom - top) * i / Math.max(1, data.ypCount);
            canvas.drawLine(left, y, getWidth(), y, paint);
            paint.setColor(0xFF999999);
            canvas.drawText(String.format("%.2f", max * i / Math.max(1, data.ypCount)), 0, y + text / 3, paint);
            paint.setColor(0xFFE0E0E0);
        }
        for (int i = 0; i < data.ydata.length; i++) {
            float x = left + slot * i;
            paint.setColor(0xFFEB5902);
            canvas.drawRect(x + slot / 4, bottom - (bottom - top) * data.ydata[i] / max * progress, x + slot * 3 / 4, bottom, paint);
            if (i < data.xdata.length) {
                paint.setColor(0xFF666666);
                canvas.drawText(data.xdata[i], x + (slot - paint.measureText(data.xdata[i])) / 2, getHeight() - text / 3, paint);
            }
        }
    }
}
