/*
 * Single callback with no arguments or result, named for zooming in on an image.
 */
package com.pellemex.ui.intfaces;

public interface OnClickZoomIn {
    void zoominImage();
}
