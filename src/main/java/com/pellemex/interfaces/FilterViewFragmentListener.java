/*
 * One callback carrying the index of the tapped filter item.
 */
package com.pellemex.interfaces;

/** 筛选栏点击的下标 */
public interface FilterViewFragmentListener {
    void onFilterViewListener(int position);
}
