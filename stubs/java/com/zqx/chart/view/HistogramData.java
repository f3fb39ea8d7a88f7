// Stand-in for the zqx chart library (not served by Maven Central): the data of a Histogram, made
// by builder().
package com.zqx.chart.view;

public class HistogramData {
    String[] xdata = new String[0];
    float[] ydata = new float[0];
    int ypCount = 5;
    int animType;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final HistogramData data = new HistogramData();

        public Builder setXdata(String[] xdata) {
            data.xdata = xdata;
            return this;
        }

        public Builder setYdata(float[] ydata) {
            data.ydata = ydata;
            return this;
        }

        /** Number of y-axis divisions. */
        public Builder setYpCount(int ypCount) {
            data.ypCount = ypCount;
            return this;
        }

        /** 0 draws at once, anything else grows the bars. */
        public Builder setAnimType(int animType) {
            data.animType = animType;
            return this;
        }

        public HistogramData build() {
            return data;
        }
    }
}
