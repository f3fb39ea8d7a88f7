// Stand-in for the wevey dialog library module (not served by Maven Central).
package com.wevey.selector.dialog;

import android.view.View;

public interface DialogInterface {

    interface OnSingleClickListener<T> {
        void clickSingleButton(T dialog, View view);
    }
}
