// Stand-in for the MPAndroidChart 3.0 library (not served by Maven Central): a y axis, drawn left of the data.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;
    private float mSpaceTop = 10f;

    public void setPosition(YAxisLabelPosition position) {
        mPosition = position;
    }

    /** 顶部留白，占数值范围的百分比 */
    public void setSpaceTop(float percent) {
        mSpaceTop = percent;
    }

    public float getSpaceTop() {
        return mSpaceTop;
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART
    }
}
