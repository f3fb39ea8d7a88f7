/*
 * Subclasses the charting library's pie chart to draw a custom two-column legend under the pie.
 * setLegend turns off the built-in legend and reserves bottom padding for the rows. onDraw then
 * paints a colour square and label per entry inside that padding.
 */
package com.pellemex.widgets.Chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * 我的页收益饼图：在饼图下方按 颜色块+文字 绘制自定义图例，每行两项
 */
public class PieChart extends com.github.mikephil.charting.charts.PieChart {

    private final Paint mLegendPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] mLegendColors = new int[0];
    private String[] mLegendLabels = new String[0];
    private int mLegendTextColor;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLegendPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        setHoleColor(Color.TRANSPARENT); // the white centre text shows on the card through the hole
    }

    public void setLegend(int[] colors, String[] labels, int textColor) {
        mLegendColors = colors;
        mLegendLabels = labels;
        mLegendTextColor = textColor;
        // This legend stands in for the chart's own, which would list the slices again; its rows take the bottom padding, below the pie.
        getLegend().setEnabled(false);
        // The padding is one row per two labels, rounded up, with each row 1.8 text heights tall.
        // For example, 5 labels at a 30 px text size give 3 rows and 162 px.
        setPadding(0, 0, 0, (int) ((labels.length + 1) / 2 * mLegendPaint.getTextSize() * 1.8f));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The shared screen width caps the legend width when it is set. Otherwise the chart's own
        // width is used.
        int width = PieChartRenderer.getScreemWhidth() > 0 ? Math.min(getWidth(), PieChartRenderer.getScreemWhidth()) : getWidth();
        float box = mLegendPaint.getTextSize();
        float columnWidth = width / 2f;
        int rows = (mLegendLabels.length + 1) / 2;
        // Only as many entries are drawn as both arrays hold.
        for (int i = 0; i < mLegendLabels.length && i < mLegendColors.length; i++) {
            float x = (i % 2) * columnWidth + box;
            // Entry i goes in column i % 2 and row i / 2, counted from the top of the reserved
            // area. For example, with 5 labels, entry 3 is in column 1, row 1, with y = height - 2
            // * box * 1.8.
            float y = getHeight() - (rows - i / 2) * box * 1.8f;
            mLegendPaint.setColor(mLegendColors[i]);
            canvas.drawRect(x, y, x + box, y + box, mLegendPaint);
            mLegendPaint.setColor(mLegendTextColor);
            // The label starts half a box past the square. Its baseline at 0.85 box lines the text
            // up with the square.
            canvas.drawText(mLegendLabels[i], x + box * 1.5f, y + box * 0.85f, mLegendPaint);
        }
    }
}
