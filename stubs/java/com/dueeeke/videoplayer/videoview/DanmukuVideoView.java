// Stand-in for the dueeeke video player library (not served by Maven Central): a FrameLayout hosting an
// android.widget.VideoView, with the album cover (loaded by Glide) shown until playback starts.
package com.dueeeke.videoplayer.videoview;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.dueeeke.videoplayer.controller.StandardVideoController;

/**
 * Plays through a platform VideoView with the cover image laid over it: start() hides the cover
 * and reports onMovieStart, completion shows it again and reports onMovieEnd, while pause, seek
 * and release give no callback.
 */
public class DanmukuVideoView extends FrameLayout {
    private final VideoView mVideoView;
    private final ImageView mAlbumView;
    private MovieStatusControl mStatusControl;

    public DanmukuVideoView(Context context) {
        this(context, null);
    }

    public DanmukuVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mVideoView = new VideoView(context);
        mAlbumView = new ImageView(context);
        mAlbumView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mAlbumView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mVideoView.setOnCompletionListener(mp -> {
            mAlbumView.setVisibility(View.VISIBLE);
            if (mStatusControl != null) mStatusControl.onMovieEnd();
        });
    }

    public DanmukuVideoView setAlbum(String url) {
        Glide.with(getContext()).load(url).into(mAlbumView);
        return this;
    }

    /** 全屏按钮；这里的控制条没有全屏按钮，不会回调 */
    public DanmukuVideoView setZoomin(Zoomin zoomin) {
        return this;
    }

    public DanmukuVideoView setVideoController(StandardVideoController controller) {
        mVideoView.setMediaController(controller);
        return this;
    }

    public void setUrl(String url) {
        mVideoView.setVideoURI(Uri.parse(url));
    }

    public void setStatusControl(MovieStatusControl statusControl) {
        mStatusControl = statusControl;
    }

    public void start() {
        mAlbumView.setVisibility(View.GONE);
        mVideoView.start();
        if (mStatusControl != null) mStatusControl.onMovieStart();
    }

    public void pause() {
        mVideoView.pause();
    }

    public void release() {
        mVideoView.stopPlayback();
    }

    public void seekTo(int position) {
        mVideoView.seekTo(position);
    }

    public boolean isPlaying() {
        return mVideoView.isPlaying();
    }

    public int getCurrentPosition() {
        return mVideoView.getCurrentPosition();
    }

    public interface Zoomin {
        void onZoomin();
    }

    public interface MovieStatusControl {
        void onMovieStart();

        void onMovieEnd();
    }
}
