// Stand-in for the MPAndroidChart 3.0 library (not served by Maven Central): the description text of a chart, which this stand-in leaves empty.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
