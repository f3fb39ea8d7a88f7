/*
 * Single no-argument callback that implementers answer once the choice is reported.
 */
package com.pellemex.interfaces;

/** 时间选择完成的回调 */
public interface ChannelTimeInterface {
    void onCallBank();
}
