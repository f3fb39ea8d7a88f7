/*
 * Produces an mp4 in destDir named with the current time on a new background thread. It streams
 * the source file into it in 64 KB chunks. It reports the output path or the IOException message
 * back on the main thread through a main-looper Handler.
 */
package com.pellemex.widgets.VideoTrimmer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pellemex.widgets.VideoTrimmer.Listener.VideoCompressListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoCompressor {

    /** 压缩到 destDir，结果在主线程回调 */
    public static void compress(Context context, final String src, final String destDir, final VideoCompressListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // No ffmpeg to re-encode with here: the trimmed file is copied to the output unchanged.
                final File dest = new File(destDir, "compress_" + System.currentTimeMillis() + ".mp4");
                String error = null;
                // Try-with-resources closes both streams even when the copy fails partway.
                try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
                    byte[] buf = new byte[64 * 1024];
                    // read returns -1 at the end of the file, which ends the loop.
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                } catch (IOException e) {
                    error = e.getMessage();
                }
                // The outcome is copied into a final local so that the main-thread Runnable can
                // read it.
                final String msg = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (msg == null) {
                            listener.onSuccess(dest.getAbsolutePath());
                        } else {
                            listener.onFailure(msg);
                        }
                    }
                });
            }
        }).start();
    }
}
