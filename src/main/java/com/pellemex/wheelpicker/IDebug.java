package com.pellemex.wheelpicker;

/**
 * Interface to allow set/unset debug flag on all elements implement it
 */
public interface IDebug {
    /**
     * Toggle debug mode on/off
     *
     * @param debug True for activate debug
     */
    void setDebug(boolean debug);
}
