/*
 * Downloads each url of a post's images or videos into the public Pictures folder on the service's
 * worker thread and asks the media scanner to index each saved file. It then broadcasts one reply
 * with the overall result. startUploadImg packs the extras that onHandleIntent reads back under
 * the same keys.
 */
package com.pellemex.helper.net;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * 下载广场帖子的图片/视频到相册目录，完成后发送 replyAction 广播
 * （isSuccess、mediaType、position）。
 */
public class UploadService extends IntentService {

    public UploadService() {
        super("UploadService");
    }

    /** @param uploadType 0 图片 1 视频 */
    public static void startUploadImg(Context context, ArrayList<String> urls, int position, int uploadType, String replyAction) {
        Intent intent = new Intent(context, UploadService.class);
        intent.putStringArrayListExtra("urls", urls);
        intent.putExtra("position", position);
        intent.putExtra("mediaType", uploadType);
        intent.putExtra("action", replyAction);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        ArrayList<String> urls = intent.getStringArrayListExtra("urls");
        int mediaType = intent.getIntExtra("mediaType", 0);
        // An empty or missing list counts as failure, and the loop stops at the first failed
        // download, so later urls are not fetched.
        boolean success = urls != null && !urls.isEmpty();
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        for (int i = 0; success && i < urls.size(); i++) {
            // Timestamp plus index keeps names distinct within one request; mediaType 1 saves
            // .mp4, anything else .jpg.
            File file = new File(dir, "square_" + System.currentTimeMillis() + "_" + i + (mediaType == 1 ? ".mp4" : ".jpg"));
            try (InputStream in = new URL(urls.get(i)).openStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                // The scan is requested only after the stream is fully copied, so the gallery sees
                // the complete file.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            } catch (Exception e) {
                success = false;
            }
        }
        // The action is the caller's replyAction; position is echoed back so the receiver can
        // match the reply to its item.
        Intent reply = new Intent(intent.getStringExtra("action"));
        reply.putExtra("isSuccess", success);
        reply.putExtra("mediaType", mediaType);
        reply.putExtra("position", intent.getIntExtra("position", 0));
        sendBroadcast(reply);
    }
}
