// Stand-in for the MPAndroidChart 3.0 library (not served by Maven Central): what the x and y axes share.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private boolean mDrawGridLines = true;
    private boolean mDrawAxisLine = true;
    private float mAxisLineWidth = 1f;
    private int mAxisLineColor = Color.GRAY;
    private float mGranularity = 1f;
    private int mLabelCount = 6;
    private IAxisValueFormatter mValueFormatter;
    private Float mAxisMinimum;
    private Float mAxisMaximum;

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setAxisLineWidth(float width) {
        mAxisLineWidth = width;
    }

    public float getAxisLineWidth() {
        return mAxisLineWidth;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    /**
     * It has no getter, so it has no effect in this stub; in the library it sets the smallest step
     * between axis labels.
     */
    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    /**
     * Unlike the library, which clamps the count to between 2 and 25, any value is kept here.
     */
    public void setLabelCount(int count) {
        mLabelCount = count;
    }

    /** force为true时正好画count个标签，这里总是如此 */
    public void setLabelCount(int count, boolean force) {
        mLabelCount = count;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
    }

    public Float getAxisMinimum() {
        return mAxisMinimum;
    }

    public void setAxisMaximum(float max) {
        mAxisMaximum = max;
    }

    public void resetAxisMaximum() {
        mAxisMaximum = null;
    }

    public Float getAxisMaximum() {
        return mAxisMaximum;
    }
}
