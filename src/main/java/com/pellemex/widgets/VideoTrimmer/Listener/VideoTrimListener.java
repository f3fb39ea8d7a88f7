/*
 * Callbacks a video trim host implements to hear when trimming starts, the output path, a failure
 * message, completion and cancel.
 */
package com.pellemex.widgets.VideoTrimmer.Listener;

/**
 * 视频裁剪回调
 */
public interface VideoTrimListener {
    void onStartTrim();

    void onFinishTrim(String path);

    void onFailure(String msg);

    void onFinish();

    void onCancel();
}
