/*
 * Prepares data for multipart uploads: wraps strings and files as OkHttp bodies, shrinks images
 * into JPEG files and reads video data with MediaMetadataRetriever. compressImage passes its
 * sampled bitmap to downloadJpg, which writes into the cacheDir folder that dealCache() empties,
 * so returned paths must be uploaded before that runs. Both retriever methods release the
 * retriever in finally and map a RuntimeException to a fallback value.
 */
package com.pellemex.helper.net;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.pellemex.base.JpApplication;
import com.pellemex.tools.utils.BitmapCompressorutils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** 上传前的文件处理：压缩图片、取视频首帧，临时文件放在缓存目录 upload 下 */
public class UploadHelper {

    private static File cacheDir() {
        File dir = new File(JpApplication.getInstance().getCacheDir(), "upload");
        dir.mkdirs();
        return dir;
    }

    public static void putRequestBodyMap(Map<String, RequestBody> map, String key, String value) {
        // A null value is sent as an empty text part, so the key is still present in the form.
        map.put(key, RequestBody.create(MediaType.parse("text/plain; charset=UTF-8"), value == null ? "" : value));
    }

    public static void putRequestBodyFile(List<MultipartBody.Part> parts, String key, String filePath) {
        putRequestBodyFile(parts, key, new File(filePath).getName(), filePath);
    }

    public static void putRequestBodyFile(List<MultipartBody.Part> parts, String key, String fileName, String filePath) {
        File file = new File(filePath);
        // The body reads the file only when the request is written, so the file must still exist
        // until the upload finishes.
        parts.add(MultipartBody.Part.createFormData(key, fileName,
                RequestBody.create(MediaType.parse("application/octet-stream"), file)));
    }

    /** 压缩为 720x1280 以内的 JPEG，返回新文件路径 */
    public static String compressImage(String path) {
        Bitmap bitmap = BitmapCompressorutils.decodeSampledBitmapFromFile(path, 720, 1280);
        // A failed decode (null) returns the original path unchanged, so the caller can still
        // upload it.
        return bitmap == null ? path : downloadJpg(bitmap);
    }

    /** 图片存为缓存目录中的 JPEG，返回路径 */
    public static String downloadJpg(Bitmap bitmap) {
        File file = new File(cacheDir(), System.currentTimeMillis() + "_" + bitmap.hashCode() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }

    /** 视频在 timeUs 处的一帧 */
    public static Bitmap voidToFirstBitmap(String path, long timeUs) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // Without an option argument the platform default picks a key frame near timeUs, not
            // always the exact time.
            return retriever.getFrameAtTime(timeUs);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** 视频旋转角度（"0"/"90"...），网络地址或本地文件 */
    public static String getVideoRotation(String url, int isLocal) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // Only a non-local http address uses the headers overload for network sources;
            // everything else is read as a path.
            if (isLocal == 0 && url.startsWith("http")) {
                retriever.setDataSource(url, new HashMap<>());
            } else {
                retriever.setDataSource(url);
            }
            // Returns null if the source has no rotation tag; only a thrown exception gives "".
            return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        } catch (RuntimeException e) {
            return "";
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** 清除上传临时文件 */
    public static void dealCache() {
        dealCache(cacheDir().getAbsolutePath());
    }

    /** 删除文件或目录下的文件 */
    public static void dealCache(String path) {
        File file = new File(path);
        // listFiles is null for a plain file or a missing path; for a folder only its direct
        // children are deleted, not nested contents.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                child.delete();
            }
        }
        if (file.isFile()) {
            file.delete();
        }
    }
}
