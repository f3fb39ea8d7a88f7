/*
 * Holds int x, y, positionX, positionY and vRotate, plus a float vscale.
 */
package com.pellemex.bean;

/**
 * 桌面属性交换实体类
 */

public class ViewValue {
    public int x = 0;

    public float vscale;
    public int positionX;
    public int positionY;

    public int y;
    public int vRotate;
}
