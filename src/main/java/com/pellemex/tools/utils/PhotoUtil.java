/*
 * Helpers for images from the camera or gallery. They read a bitmap at a bounded size, read its
 * EXIF rotation, and turn it upright with rotaingImageView. The result is then saved as a JPEG to
 * external storage, or a compressed copy goes into the cache dir. The methods share no state; only
 * customCompressImage needs an instance.
 */
package com.pellemex.tools.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** 拍照/选图后的图片处理 */
public class PhotoUtil {

    /**
     * Copies the bundle's extras into the intent and starts the screen with no transition
     * animation.
     */
    public static void launchActivity(Context context, Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(context, clazz);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    public static Bitmap readBitmapFromPath(Context context, String path) {
        return BitmapCompressorutils.decodeSampledBitmapFromFile(path, 720, 1280);
    }

    /** 照片的旋转角度 */
    public static int getExifOrientation(String path) {
        try {
            // Flipped or transposed orientations, a missing tag, and an unreadable file
            // (IOException) all count as 0.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public static Bitmap rotaingImageView(Bitmap bitmap, int angle) {
        // For a null bitmap or a zero angle the input itself comes back. Otherwise a new filtered
        // bitmap is made; e.g. 90 degrees turns 720x1280 into 1280x720.
        if (bitmap == null || angle == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** 保存到外部存储的 dir 目录，返回文件 */
    public static File saveBitmaptoSdCard(Bitmap bitmap, Context context, String dir) {
        // dir is appended to the storage path as plain text, so it must start with a separator,
        // e.g. /photos.
        File folder = new File(Environment.getExternalStorageDirectory() + dir);
        folder.mkdirs();
        // The name comes from the current millisecond. A failed mkdirs only surfaces when the
        // stream opens (FileNotFoundException, an IOException), and then null is returned.
        File file = new File(folder, "photo_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return null;
        }
        return file;
    }

    /** 压缩为 640x480 以内、质量 75 的 JPEG，存入缓存目录 name.jpg */
    public File customCompressImage(Context context, File image, String name) {
        Bitmap bitmap = BitmapCompressorutils.decodeSampledBitmapFromFile(image.getPath(), 640, 480);
        if (bitmap == null) {
            // If decoding fails, the original file is returned uncompressed; a failed write below
            // also falls back to it.
            return image;
        }
        // Reusing a name overwrites the earlier cache file.
        File file = new File(context.getCacheDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);
        } catch (IOException e) {
            return image;
        }
        return file;
    }
}
