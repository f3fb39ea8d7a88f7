/*
 * Static holder for pie drawing settings shared across charts. It holds the screen width read by
 * the pie chart legend and a per-slice rotation array set before data is applied.
 */
package com.pellemex.widgets.Chart;

/**
 * 饼图绘制参数：屏幕宽度（图例排版用）；每块扇形引线的偏移角度由 MineHelper 在设数据前给出
 */
public class PieChartRenderer {

    private static int sScreenWidth;
    private static float[] sLineRotate = new float[0];

    public static void setScreemWhidth(int screenWidth) {
        sScreenWidth = screenWidth;
    }

    /**
     * This stays 0 until set, and the pie chart then falls back to its own width.
     */
    public static int getScreemWhidth() {
        return sScreenWidth;
    }

    public static void setmLineRotate(float[] lineRotate) {
        sLineRotate = lineRotate;
    }
}
