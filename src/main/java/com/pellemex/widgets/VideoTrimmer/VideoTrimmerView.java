/*
 * Video trimming screen built in code. It has a VideoView, a range label, start and end SeekBars
 * measured in milliseconds, and cancel and finish buttons. A Runnable repeated every 100 ms seeks
 * playback back to the start bar whenever it passes the end bar, so the chosen section loops.
 * Finish checks the range, pauses, calls onStartTrim, then runs trim on a new thread. trim copies
 * the samples in that range into a new mp4 with MediaExtractor and MediaMuxer, and the result is
 * posted back to the UI thread. Hosts call initVideoByURI to begin, onVideoPause with
 * setRestoreState to resume at the same spot, and onDestroy to stop.
 */
package com.pellemex.widgets.VideoTrimmer;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.pellemex.widgets.VideoTrimmer.Listener.VideoTrimListener;
import com.pellemex.widgets.VideoTrimmer.Utils.StorageUtil;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Locale;

/**
 * 视频裁剪控件：上方播放视频，两个进度条选开始/结束时间，完成后截取该段（不重新编码）
 */
public class VideoTrimmerView extends LinearLayout implements SeekBar.OnSeekBarChangeListener {

    private final VideoView videoView;
    private final TextView rangeText;
    /**
     * Both bars use milliseconds, with their maximum set to the video duration once it is
     * prepared.
     */
    private final SeekBar startBar, endBar;
    private VideoTrimListener listener;
    private Uri uri;
    /**
     * This is the playback position saved by onVideoPause, which is sought back to on the next
     * visible window when restoreState is set.
     */
    private int pausedAt;
    /**
     * This is a one-shot flag cleared as soon as the saved position is restored.
     */
    private boolean restoreState;

    // 播放到选中段末尾时回到开始
    private final Runnable loop = new Runnable() {
        @Override
        public void run() {
            // While playing past the end marker, playback jumps back to the start marker. While
            // paused, it only keeps polling.
            if (videoView.isPlaying() && videoView.getCurrentPosition() >= endBar.getProgress()) {
                videoView.seekTo(startBar.getProgress());
            }
            // The check reposts itself until initVideoByURI or onDestroy removes it.
            postDelayed(this, 100);
        }
    };

    public VideoTrimmerView(Context context) {
        this(context, null);
    }

    public VideoTrimmerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        LinearLayout frame = new LinearLayout(context);
        frame.setGravity(android.view.Gravity.CENTER);
        frame.addView(videoView);
        // A height of zero with weight 1 gives the video area all height left after the label,
        // bars and buttons.
        addView(frame, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        rangeText = new TextView(context);
        rangeText.setTextColor(Color.WHITE);
        rangeText.setGravity(android.view.Gravity.CENTER);
        addView(rangeText);
        startBar = new SeekBar(context);
        endBar = new SeekBar(context);
        addView(startBar);
        addView(endBar);
        startBar.setOnSeekBarChangeListener(this);
        endBar.setOnSeekBarChangeListener(this);
        LinearLayout bar = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        Button finish = new Button(context);
        finish.setText("完成");
        bar.addView(cancel, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(finish, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        addView(bar);

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                int duration = videoView.getDuration();
                // Bars are reset only when the duration differs from the current maximum.
                // Preparing again with the same duration keeps the chosen range.
                if (startBar.getMax() != duration) {
                    startBar.setMax(duration);
                    endBar.setMax(duration);
                    // The default selection is the whole video, from 0 to its duration.
                    endBar.setProgress(duration);
                    startBar.setProgress(0);
                    updateRange();
                }
            }
        });
        videoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                } else {
                    videoView.start();
                }
            }
        });
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onCancel();
            }
        });
        finish.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startTrim();
            }
        });
    }

    public void setOnTrimVideoListener(VideoTrimListener listener) {
        this.listener = listener;
    }

    public void initVideoByURI(Uri uri) {
        this.uri = uri;
        videoView.setVideoURI(uri);
        videoView.start();
        // Removing before posting keeps exactly one loop running when a new video is set.
        removeCallbacks(loop);
        post(loop);
    }

    public void onVideoPause() {
        if (videoView.isPlaying()) {
            videoView.pause();
        }
        // The position is saved whether or not the video was playing.
        pausedAt = videoView.getCurrentPosition();
    }

    public void setRestoreState(boolean restoreState) {
        this.restoreState = restoreState;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Once the window is visible again after a restore was requested, the saved position is
        // sought once.
        if (visibility == VISIBLE && restoreState) {
            restoreState = false;
            videoView.seekTo(pausedAt);
        }
    }

    public void onDestroy() {
        removeCallbacks(loop);
        videoView.stopPlayback();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made by code, including the corrections below and the reset in onPrepared, are
        // ignored, so they cannot trigger further changes.
        if (!fromUser) return;
        // Dragging one bar past the other pushes the other along, so start never exceeds end. For
        // example, with end at 5000, dragging start to 6000 moves end to 6000.
        if (seekBar == startBar && progress > endBar.getProgress()) {
            endBar.setProgress(progress);
        } else if (seekBar == endBar && progress < startBar.getProgress()) {
            startBar.setProgress(progress);
        }
        // The preview jumps to the bar being dragged, so the user sees that frame.
        videoView.seekTo(progress);
        updateRange();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    private void updateRange() {
        int start = startBar.getProgress(), end = endBar.getProgress();
        // The label shows start, end and selected length, for example 00:05 - 00:20  (00:15).
        rangeText.setText(time(start) + " - " + time(end) + "  (" + time(end - start) + ")");
    }

    private static String time(int ms) {
        // Milliseconds are truncated to whole seconds. Minutes are not wrapped into hours, so
        // 3725000 ms shows as 62:05.
        int s = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    private void startTrim() {
        if (listener == null || uri == null) return;
        final long start = startBar.getProgress(), end = endBar.getProgress();
        // Equal markers end here with a failure, before any thread or callback to onStartTrim.
        if (end <= start) {
            listener.onFailure("裁剪时长为0");
            return;
        }
        // Playback is paused and its position saved before the file is read for trimming.
        onVideoPause();
        listener.onStartTrim();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String path = null, error = null;
                try {
                    // The bar values are milliseconds, and the extractor uses microseconds, hence
                    // the factor of 1000.
                    path = trim(getContext(), uri, start * 1000, end * 1000);
                } catch (IOException | RuntimeException e) {
                    error = e.getMessage();
                }
                final String result = path, msg = error;
                // Posting to the view delivers either callback on the UI thread.
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            listener.onFinishTrim(result);
                        } else {
                            listener.onFailure(msg);
                        }
                    }
                });
            }
        }).start();
    }

    // 按时间段把原视频的音视频帧原样写入新的 mp4
    private static String trim(Context context, Uri src, long startUs, long endUs) throws IOException {
        // The output goes in the shared video cache folder, named with the current time.
        File out = new File(StorageUtil.getCacheDir(), "trim_" + System.currentTimeMillis() + ".mp4");
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(context, src, null);
            muxer = new MediaMuxer(out.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            // This maps an extractor track index to its muxer track index. Only selected audio and
            // video tracks yield samples, so the unused slots are never read.
            int[] tracks = new int[extractor.getTrackCount()];
            int bufferSize = 1024 * 1024;
            for (int i = 0; i < tracks.length; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime != null && (mime.startsWith("video/") || mime.startsWith("audio/"))) {
                    extractor.selectTrack(i);
                    tracks[i] = muxer.addTrack(format);
                    if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                        // The read buffer must hold the largest sample, so it is at least 1 MiB
                        // and grows to any larger declared input size.
                        bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                    }
                    if (format.containsKey(MediaFormat.KEY_ROTATION)) {
                        // The source rotation is carried over, so the output plays in the same
                        // orientation.
                        muxer.setOrientationHint(format.getInteger(MediaFormat.KEY_ROTATION));
                    }
                }
            }
            // Seeking to the sync frame at or before the start lets the first video frame decode.
            // The output can therefore begin slightly before the requested time.
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            muxer.start();
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            long first = -1;
            // readSampleData returns a negative size once no selected track has samples left.
            while ((info.size = extractor.readSampleData(buffer, 0)) >= 0) {
                long time = extractor.getSampleTime();
                // Copying stops at the first sample later than the end time.
                if (time > endUs) break;
                if (first < 0) first = time;
                info.offset = 0;
                // Timestamps are shifted so the first written sample is at 0. For example, a first
                // sample at 4800000 µs turns 5000000 into 200000. Samples earlier than the first
                // one are clamped to 0.
                info.presentationTimeUs = Math.max(0, time - first);
                // The extractor's sync flag is translated into the muxer's keyframe flag so the
                // output keeps its seek points.
                info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                muxer.writeSampleData(tracks[extractor.getSampleTrackIndex()], buffer, info);
                extractor.advance();
            }
            // stop finishes writing the mp4. The finally block releases both objects even when a
            // step throws.
            muxer.stop();
        } finally {
            extractor.release();
            if (muxer != null) muxer.release();
        }
        return out.getAbsolutePath();
    }
}
