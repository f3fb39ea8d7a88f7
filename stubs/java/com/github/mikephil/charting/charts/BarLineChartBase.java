// Stand-in for the MPAndroidChart 3.0 library (not served by Maven Central): a chart with an x axis below and a y axis on the left, mapping
// entry x and y values into the content area.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.text.DecimalFormat;

/**
 * Each draw recomputes the x range and y range from the data, places the y labels left of the plot
 * and the x labels along the bottom, then hands each data set to drawDataSet, which maps values
 * through toX and toY.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final DecimalFormat mAxisFormat = new DecimalFormat("###,###,##0.#");
    private boolean mDrawGridBackground;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom;
    protected int mMaxVisibleCount = 100;
    protected float mXMin;
    protected float mXMax;
    protected float mYMin;
    protected float mYMax;
    protected RectF mPlot = new RectF();

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    /**
     * The right axis is kept but never drawn, and no grid lines are drawn, unlike MPAndroidChart,
     * which shows both axes and their grid lines unless they are turned off.
     */
    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /**
     * These three flags are only stored: this stub draws no grid background and handles no scale
     * or pinch-zoom gestures, unlike the library.
     */
    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    /** 数据点多于这个数时不画数值 */
    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleCount = count;
    }

    protected float toX(float x) {
        return mPlot.left + (x - mXMin + 0.5f) / (mXMax - mXMin + 1f) * mPlot.width();
    }

    protected float toY(float y) {
        return mPlot.bottom - (y * mPhaseY - mYMin) / (mYMax - mYMin) * mPlot.height();
    }

    @Override
    protected void drawData(Canvas canvas, RectF content) {
        mXMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        float dataMin = 0f, dataMax = 0f;
        for (DataSet<? extends Entry> set : mData.getDataSets()) {
            for (Entry e : set.getValues()) {
                mXMin = Math.min(mXMin, e.getX());
                mXMax = Math.max(mXMax, e.getX());
                dataMin = Math.min(dataMin, e.getY());
                dataMax = Math.max(dataMax, e.getY());
            }
        }
        mYMin = mAxisLeft.getAxisMinimum() != null ? mAxisLeft.getAxisMinimum() : dataMin;
        mYMax = mAxisLeft.getAxisMaximum() != null ? mAxisLeft.getAxisMaximum()
                : dataMax + (dataMax - mYMin) * mAxisLeft.getSpaceTop() / 100f;
        if (mYMax <= mYMin) mYMax = mYMin + 1f;

        float xText = dp(mXAxis.getTextSize());
        float yText = dp(mAxisLeft.getTextSize());
        mPaint.setTextSize(yText);
        String[] yLabels = new String[Math.max(2, mAxisLeft.getLabelCount())];
        float labelWidth = 0f;
        for (int i = 0; i < yLabels.length; i++) {
            float value = mYMin + (mYMax - mYMin) * i / (yLabels.length - 1);
            yLabels[i] = mAxisLeft.getValueFormatter() == null ? mAxisFormat.format(value)
                    : mAxisLeft.getValueFormatter().getFormattedValue(value, mAxisLeft);
            labelWidth = Math.max(labelWidth, mPaint.measureText(yLabels[i]));
        }
        mPlot.set(content.left + (mAxisLeft.isEnabled() ? labelWidth + 2 * dp(mAxisLeft.getXOffset()) : 0f), content.top + yText,
                content.right, content.bottom - (mXAxis.isEnabled() ? xText + dp(mXAxis.getYOffset()) : 0f));

        mPaint.setStrokeWidth(dp(1f));
        if (mAxisLeft.isEnabled()) {
            mPaint.setColor(mAxisLeft.getTextColor());
            mPaint.setTextAlign(Paint.Align.RIGHT);
            for (int i = 0; i < yLabels.length; i++) {
                float y = mPlot.bottom - mPlot.height() * i / (yLabels.length - 1);
                canvas.drawText(yLabels[i], mPlot.left - dp(mAxisLeft.getXOffset()), y + yText / 3f, mPaint);
            }
            if (mAxisLeft.isDrawAxisLineEnabled()) {
                mPaint.setColor(mAxisLeft.getAxisLineColor());
                canvas.drawLine(mPlot.left, mPlot.top, mPlot.left, mPlot.bottom, mPaint);
            }
        }
        if (mXAxis.isEnabled()) {
            mPaint.setColor(mXAxis.getTextColor());
            mPaint.setTextSize(xText);
            mPaint.setTextAlign(Paint.Align.CENTER);
            for (Entry e : mData.getDataSetByIndex(0).getValues()) {
                String label = mXAxis.getValueFormatter() == null ? mAxisFormat.format(e.getX())
                        : mXAxis.getValueFormatter().getFormattedValue(e.getX(), mXAxis);
                canvas.drawText(label, toX(e.getX()), content.bottom, mPaint);
            }
            if (mXAxis.isDrawAxisLineEnabled()) {
                mPaint.setColor(mXAxis.getAxisLineColor());
                canvas.drawLine(mPlot.left, mPlot.bottom, mPlot.right, mPlot.bottom, mPaint);
            }
        }
        for (DataSet<? extends Entry> set : mData.getDataSets()) drawDataSet(canvas, set);
    }

    protected abstract void drawDataSet(Canvas canvas, DataSet<? extends Entry> set);

    protected void drawValue(Canvas canvas, DataSet<? extends Entry> set, Entry e, float x, float y) {
        if (!set.isDrawValuesEnabled() || mData.getEntryCount() > mMaxVisibleCount) return;
        mPaint.setColor(set.getValueTextColor());
        mPaint.setTextSize(dp(set.getValueTextSize()));
        mPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(formatValue(set, e.getY(), e), x, y, mPaint);
    }
}
