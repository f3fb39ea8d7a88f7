/*
 * Configures an MPAndroidChart line chart with a single data series. initChart styles the chart
 * and axes, setChartData creates or refreshes the series, and notifyDataSetChanged installs X-axis
 * category labels before passing the values on. X values act as indexes into a label array. Y
 * values on the axis and on points are shown as percentages with one decimal.
 */
package com.pellemex.tools.utils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.pellemex.R;

import java.text.DecimalFormat;
import java.util.List;

public class LineChartUtil {
    /**
     * 初始化折线图
     *
     * @param lineChart
     */
    public static LineChart initChart(LineChart lineChart) {
        lineChart.setDrawGridBackground(false);
        lineChart.setScaleEnabled(false);//禁止缩放
        lineChart.getAxisRight().setEnabled(false);
        lineChart.getLegend().setEnabled(false);//设置图例不显示
        lineChart.setExtraLeftOffset(-6f);//调整左边的距离

        int primaryColor = lineChart.getResources().getColor(R.color.colorPrimary);
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setDrawAxisLine(true);//设置X轴的线
        xAxis.setAxisLineWidth(1f);//设置X轴的线的宽度
        xAxis.setAxisLineColor(primaryColor);//设置X轴的线的颜色

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(primaryColor); // 设置字的颜色
        xAxis.setTextSize(10);
        xAxis.setYOffset(3f);
        xAxis.setXOffset(8f);

        YAxis yAxis = lineChart.getAxisLeft();
        yAxis.setDrawAxisLine(true);
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxis.setDrawGridLines(false);
        yAxis.setTextColor(primaryColor); // 设置字的颜色
        yAxis.setTextSize(10);
        yAxis.setXOffset(15f);
        yAxis.setYOffset(-3f);
        yAxis.setAxisMinimum(0F);
        yAxis.setValueFormatter(new MyValueFormatter());
        yAxis.setEnabled(true);
        yAxis.setAxisLineWidth(1f);//设置纵坐标轴
        yAxis.setAxisLineColor(primaryColor);
        // The maximum stays automatic and the minimum stays at 0, so with setSpaceTop(20) the top
        // sits about 20% of the range above the largest value.
        yAxis.resetAxisMaximum();
        // At most 10 labels, and false lets the library pick round steps instead of forcing
        // exactly 10.
        yAxis.setLabelCount(10,false);
        yAxis.setSpaceTop(20f);
        lineChart.invalidate();
        return lineChart;
    }


    /**
     * 设置数据
     *
     * @param lineChart
     * @param values
     */
    public static void setChartData(LineChart lineChart, List<Entry> values) {
        // Reuses the first existing data set, so styling from the first call is kept and only the
        // values change; both data and chart are notified so ranges are recomputed before redraw.
        if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {
            ((LineDataSet) lineChart.getData().getDataSetByIndex(0)).setValues(values);
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
            lineChart.invalidate();
        } else {
            // On the first call this builds the only data set, and its label stays empty because
            // the legend is hidden.
            LineDataSet lineDataSet = new LineDataSet(values, "");
            lineDataSet.setColor(lineChart.getResources().getColor(R.color.colorPrimary));//线条颜色
            lineDataSet.setMode(LineDataSet.Mode.LINEAR);
            lineDataSet.setDrawCircles(true);
            lineDataSet.setDrawValues(true);
            lineDataSet.setHighlightEnabled(false);
            lineDataSet.setValueFormatter(new MyValueFormatter());
            LineData data = new LineData(lineDataSet);
            lineChart.setData(data);
            lineChart.invalidate();
        }
    }


    /**
     * x轴坐标
     *
     * @param lineChart
     * @param values
     */
    public static void notifyDataSetChanged(LineChart lineChart, List<Entry> values, String[] datas) {

        // Granularity 1 keeps X labels on whole numbers, so each label maps to one index of datas.
        // For example, 2.0 shows datas[2]. Entry X values must stay within datas' indexes.
        lineChart.getXAxis().setGranularity(1f);
        lineChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return datas[(int) value];
            }
        });
        lineChart.invalidate();

        setChartData(lineChart, values);
    }


    /**
     * Serves both point values and Y-axis labels. For example, 1234.5 becomes "1,234.5%" and 3
     * becomes "3.0%".
     */
    static class MyValueFormatter implements IValueFormatter, IAxisValueFormatter {
        private DecimalFormat mFormat;

        public MyValueFormatter() {
            mFormat = new DecimalFormat("###,###,###,##0.0");
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                        ViewPortHandler viewPortHandler) {
            return mFormat.format(value) + "%";
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return mFormat.format(value) + "%";
        }
    }
}
