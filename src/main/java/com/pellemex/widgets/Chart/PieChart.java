package com.pellemex.widgets.Chart;

import android.content.Context;
import android.util.AttributeSet;

public class PieChart extends com.github.mikephil.charting.charts.PieChart {

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
