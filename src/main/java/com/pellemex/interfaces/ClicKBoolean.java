/*
 * One-method callback passing a boolean that steers what follows a click.
 */
package com.pellemex.interfaces;

/** 点击后逻辑控制 */
public interface ClicKBoolean {
    void setclickbooelan(boolean ClickBoolean);
}
