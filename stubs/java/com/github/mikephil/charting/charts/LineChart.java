// Stand-in for the MPAndroidChart 3.0 library (not served by Maven Central): draws each data set as a polyline with a circle per point.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawDataSet(Canvas canvas, DataSet<? extends Entry> set) {
        List<? extends Entry> values = set.getValues();
        for (int i = 0; i < values.size(); i++) {
            Entry e = values.get(i);
            float x = toX(e.getX());
            float y = toY(e.getY());
            // Line width and circle radius are fixed here, not read from the LineDataSet as in the
            // library.
            mPaint.setColor(set.getColor(0));
            mPaint.setStrokeWidth(dp(1f));
            if (i > 0) canvas.drawLine(toX(values.get(i - 1).getX()), toY(values.get(i - 1).getY()), x, y, mPaint);
            if (((LineDataSet) set).isDrawCirclesEnabled()) canvas.drawCircle(x, y, dp(4f), mPaint);
            drawValue(canvas, set, e, x, y - dp(6f));
        }
    }
}
