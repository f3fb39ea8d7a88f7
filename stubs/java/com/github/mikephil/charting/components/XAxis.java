// Stand-in for the MPAndroidChart 3.0 library (not served by Maven Central): the x axis, drawn below the data.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    private XAxisPosition mPosition = XAxisPosition.BOTTOM;

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    public enum XAxisPosition {
        BOTTOM
    }
}
