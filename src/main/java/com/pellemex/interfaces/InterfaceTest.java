/*
 * Both bridge methods are empty; pages reach only @JavascriptInterface methods, so subclasses must
 * override them to act.
 */
package com.pellemex.interfaces;

import android.webkit.JavascriptInterface;

/** H5页面通过 window.InterfaceTest 调用的方法，子类按需覆盖 */
public class InterfaceTest {
    @JavascriptInterface
    public void javaPassValue(String type, String value) {
    }

    @JavascriptInterface
    public void javaShareValue(String title, String content, String shareUrl) {
    }
}
