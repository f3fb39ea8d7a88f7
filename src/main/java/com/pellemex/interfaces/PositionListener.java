/*
 * Single callback carrying a selected position together with its messid string.
 */
package com.pellemex.interfaces;

public interface PositionListener {
    void selectCheck(int position, String messid);
}
