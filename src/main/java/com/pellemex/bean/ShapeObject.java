/*
 * Pairs a title string with an int img value and has no behavior.
 */
package com.pellemex.bean;

public class ShapeObject {
    public String titleString;
    public int img;
}
