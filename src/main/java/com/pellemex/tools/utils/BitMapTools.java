/*
 * Makes a QR bitmap through ZXingUtils and can stamp a logo in its center onto a new ARGB_8888
 * copy.
 */
package com.pellemex.tools.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/** 二维码图片及中间加 logo */
public class BitMapTools {

    public Bitmap generateBitmap(String content, int width, int height) {
        return ZXingUtils.createQRImage(content, width, height);
    }

    /** logo 缩放为二维码宽度的 1/5 画在中间 */
    public Bitmap addLogo(Bitmap qrBitmap, Bitmap logo) {
        // If either bitmap is missing, the QR bitmap comes back unchanged, which is null if it was
        // null.
        if (qrBitmap == null || logo == null) {
            return qrBitmap;
        }
        int w = qrBitmap.getWidth(), h = qrBitmap.getHeight();
        float scale = w / 5f / logo.getWidth();
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(qrBitmap, 0, 0, null);
        // Scaling about the center keeps the centered logo centered after scaling. For example, a
        // 500px code and a 200px logo give scale 0.5, so the logo is drawn 100px wide in the
        // middle.
        canvas.scale(scale, scale, w / 2f, h / 2f);
        canvas.drawBitmap(logo, (w - logo.getWidth()) / 2f, (h - logo.getHeight()) / 2f, null);
        return result;
    }
}
