/*
 * Base callback for compressing a video. Both methods do nothing by default, so callers override
 * only the outcome they need.
 */
package com.pellemex.widgets.VideoTrimmer.Listener;

/**
 * 视频压缩回调，按需重写
 */
public abstract class VideoCompressListener {
    public void onSuccess(String dest) {
    }

    public void onFailure(String msg) {
    }
}
