/*
 * Image the user picked: a file path plus a preview bitmap that is decoded lazily, cached, and
 * left out of Java serialization.
 */
package com.pellemex.tools.utils;

import android.graphics.Bitmap;

import java.io.Serializable;

/** 选中的图片 */
public class ImageItem implements Serializable {
    public String imagePath;
    private transient Bitmap bitmap;

    public String getImagePath() {
        return imagePath;
    }

    /** 按路径读取的缩略图（不超过 200x200），读取一次后缓存 */
    public Bitmap getBitmap() {
        // A null decode result is not cached, so the next call tries again; after deserialization
        // the transient bitmap starts null and is rebuilt from imagePath.
        if (bitmap == null && imagePath != null) {
            bitmap = BitmapCompressorutils.decodeSampledBitmapFromFile(imagePath, 200, 200);
        }
        return bitmap;
    }
}
