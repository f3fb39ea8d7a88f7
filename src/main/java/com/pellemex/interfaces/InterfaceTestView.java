/*
 * Single callback that passes a View to its implementer.
 */
package com.pellemex.interfaces;

import android.view.View;

public interface InterfaceTestView {
    void javaPassValueView(View view);
}
