/*
 * Helpers that configure an MPAndroidChart BarChart and feed it a single bar data set. initChart
 * sets a fixed look and axis rules, including a left axis fixed at 0 to 20. setChartData either
 * swaps the entries of the chart's existing first data set or builds a new colored one.
 * notifyDataSetChanged installs X-axis labels looked up by bar index and then calls setChartData.
 * MyValueFormatter prints bar values as whole numbers with thousands grouping.
 */
package com.pellemex.tools.utils;

import android.graphics.Color;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 描述：bar图表的工具类
 */

public class BarChartUtil {

    /**
     * 柱状图的基础配置
     */
    public static BarChart initChart(BarChart barChart) {
        barChart.setDrawBarShadow(false);
        // 是否在柱状图上面显示值
        barChart.setDrawValueAboveBar(true);
        // 图表上最多显示值的个数
        barChart.setMaxVisibleValueCount(60);
        // 不支持双向缩放
        barChart.setPinchZoom(false);
        // 不启用整个图表的背景
        barChart.setDrawGridBackground(false);
        // 禁用右侧的Y轴
        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setEnabled(false);

        Legend legend = barChart.getLegend();
        legend.setEnabled(false);

        // 设置左侧的偏移量
        barChart.setExtraLeftOffset(-6);


        // 是否可以缩放
        barChart.setScaleEnabled(false);

        // Bars grow upward over 3000 ms on an ease-in curve; the animation starts here, during
        // setup.
        barChart.animateY(3000, Easing.EasingOption.EaseInSine);

        /* ***********************X轴设置************************************************************** */
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // A granularity of 1 keeps the step between X labels at one X unit or more.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(6);
        xAxis.setDrawGridLines(false);
        // 设置Y方向的偏移量
        xAxis.setYOffset(5f);
        // 设置X方向的偏移量
        xAxis.setXOffset(6f);

        /* ***********************Y轴(左)设置***************************************************************** */
        YAxis leftAxis = barChart.getAxisLeft();
        // Asks for 8 labels without forcing that exact count, so the library may choose nearby,
        // rounder steps.
        leftAxis.setLabelCount(8, false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // 图表顶部的空白
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0f);
        // 设置y轴的字体大小
        leftAxis.setTextSize(10f);
        leftAxis.setXOffset(8f);
        leftAxis.setYOffset(-6f);

        /* 不绘制网格线 */
        leftAxis.setDrawGridLines(false);
        // Fixes the top at 20 together with the minimum of 0 above; setChartData clears this cap
        // with resetAxisMaximum only when resetChart is true and the chart has no data yet.
        leftAxis.setAxisMaximum(20f);

        return barChart;
    }

    /**
     * 简单图表设置数据，避免出现数组越界
     */
    public static void setChartData(BarChart barChart, List<BarEntry> values
            , int barType, boolean resetChart) {
        // Update path for a chart that already holds data. Only the first data set's entries are
        // replaced, so barType and resetChart are ignored and the color and formatter from the
        // first load stay.
        if (barChart.getData() != null && barChart.getData().getDataSetCount() > 0) {
            BarDataSet barDataSet = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            barDataSet.setValues(values);
            // Both the data and the chart are notified so min/max and axis ranges are recomputed
            // before invalidate redraws.
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();
            barChart.invalidate();
        } else {
            if (resetChart) {
                // Drops the cap of 20 set in initChart so the axis can size itself to the data.
                barChart.getAxisLeft().resetAxisMaximum();
            }
            BarDataSet barDataSet = new BarDataSet(values, "");
            // barType 1, 2 or 3 picks one of three fixed colors; any other value keeps the data
            // set's default color.
            switch (barType) {
                case 1:
                    barDataSet.setColor(Color.rgb(212, 207, 93));
                    break;
                case 2:
                    barDataSet.setColor(Color.rgb(235, 89, 2));
                    break;
                case 3:
                    barDataSet.setColor(Color.rgb(236, 185, 75));
                    break;
                default:
                    break;
            }
            barDataSet.setValueFormatter(new MyValueFormatter());
            barDataSet.setDrawValues(true);
            // 禁用高亮
            barDataSet.setHighlightEnabled(false);
            BarData barData = new BarData(barDataSet);
            // Bar width is in X units, so with entries at whole X values a width of 0.7 leaves a
            // gap of 0.3 between neighbouring bars.
            barData.setBarWidth(0.7f);
            barChart.setData(barData);

            barChart.invalidate();
        }
    }

    /**
     * 设置X轴标签并刷新数据
     */
    public static void notifyDataSetChanged(final BarChart barChart, final List<BarEntry> values
            , final String[] labels, final int lineType, final boolean resetChart) {
        barChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The X value becomes an array index by truncation, so 2.0 and 2.9 both show
                // labels[2]; every X value the axis asks about must fall within the bounds of
                // labels.
                return labels[(int) value];
            }
        });
        barChart.invalidate();
        // Runs after the formatter is set, so the labels are in place when the new entries are
        // drawn.
        setChartData(barChart, values, lineType, resetChart);
    }

    static class MyValueFormatter implements IValueFormatter, IAxisValueFormatter {

        private DecimalFormat mFormat;

        public MyValueFormatter() {
            // The pattern groups thousands and has no fraction digits, so 12345.6 prints as
            // "12,346". DecimalFormat rounds half-even by default, so 2.5 prints as "2", and the
            // grouping separator follows the default locale.
            mFormat = new DecimalFormat("###,###,###,##0");
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            // Produces the value text drawn above each bar, since setChartData installs this
            // formatter on new data sets.
            return mFormat.format(value);
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return mFormat.format(value);
        }
    }
}
