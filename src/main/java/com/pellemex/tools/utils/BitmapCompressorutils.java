/*
 * Loads images downsampled to a target size for upload, and writes bitmaps as JPEG files under
 * external storage.
 */
package com.pellemex.tools.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** 上传前压缩图片 */
public class BitmapCompressorutils {

    /** 按采样率读取不超过 reqWidth x reqHeight 的图片 */
    public static Bitmap decodeSampledBitmapFromFile(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only fills outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int inSampleSize = 1;
        // Doubles the sample size while halving again still meets either requested side. Example:
        // 4000x3000 with a 1000x1000 target gives 2, then 4. At 8 the halved sides are 500 and
        // 375, both under 1000, so it stops at 4 and decodes about 1000x750.
        while (options.outWidth / (inSampleSize * 2) >= reqWidth || options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** 以 JPEG(质量 80) 存到外部存储的 /Yun/Images/fileName */
    public static File saveBitmap(Bitmap bitmap, String fileName) {
        File dir = new File(Environment.getExternalStorageDirectory(), "Yun/Images");
        // The mkdirs result is not checked; if the folder is missing, opening the stream fails and
        // the method returns null.
        dir.mkdirs();
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            e.printStackTrace();
            // Removes any partly written file so a failed save leaves nothing behind.
            file.delete();
            return null;
        }
        return file;
    }
}
