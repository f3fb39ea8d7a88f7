// Stand-in for the MPAndroidChart 3.0 library (not served by Maven Central): draws each entry as a bar in its data set's colour.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

/**
 * setDrawBarShadow only stores its flag and no shadow is drawn, unlike MPAndroidChart, which draws
 * a full-height shadow behind each bar when it is set.
 */
public class BarChart extends BarLineChartBase<BarData> {
    private boolean mDrawBarShadow;
    private boolean mDrawValueAboveBar = true;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    @Override
    protected void drawDataSet(Canvas canvas, DataSet<? extends Entry> set) {
        float halfWidth = mData.getBarWidth() / 2f * mPlot.width() / (mXMax - mXMin + 1f);
        for (int i = 0; i < set.getValues().size(); i++) {
            Entry e = set.getValues().get(i);
            float x = toX(e.getX());
            float top = Math.max(mPlot.top, toY(Math.min(e.getY(), mYMax)));
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getColor(i));
            canvas.drawRect(x - halfWidth, top, x + halfWidth, mPlot.bottom, mPaint);
            drawValue(canvas, set, e, x, mDrawValueAboveBar ? top - dp(4f) : top + dp(set.getValueTextSize() + 4f));
        }
    }
}
