// Stand-in for the MPAndroidChart 3.0 library (not served by Maven Central): one bar.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }
}
