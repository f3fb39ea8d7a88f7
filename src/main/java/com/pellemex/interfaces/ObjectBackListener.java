/*
 * Generic callback handing back one untyped object; receivers must cast it.
 */
package com.pellemex.interfaces;

public interface ObjectBackListener {
    void objectMethod(Object object);
}
