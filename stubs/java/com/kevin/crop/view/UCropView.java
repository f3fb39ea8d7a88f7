// Stand-in for the uCrop fork com.kevin.crop (not served by Maven Central): shows the image to crop
// and saves its centred crop at the asked aspect ratio, no larger than the asked size.
package com.kevin.crop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * setImageUri must run before cropAndSaveImage, which crops its bitmap: a 400×300 image at 1:1
 * with a 200×200 maximum keeps the centred 300×300 from x 50, scales it to 200×200 and writes JPEG
 * at quality 90.
 */
public class UCropView extends ImageView {
    private Bitmap mBitmap;

    public UCropView(Context context) {
        this(context, null);
    }

    public UCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setImageUri(Uri inputUri) throws IOException {
        try (InputStream in = getContext().getContentResolver().openInputStream(inputUri)) {
            mBitmap = BitmapFactory.decodeStream(in);
        }
        if (mBitmap == null) throw new IOException("Cannot decode " + inputUri);
        setImageBitmap(mBitmap);
    }

    public void cropAndSaveImage(Uri outputUri, float aspectX, float aspectY, int maxWidth, int maxHeight) throws IOException {
        int w = mBitmap.getWidth(), h = mBitmap.getHeight();
        float ratio = aspectX > 0 && aspectY > 0 ? aspectX / aspectY : (float) w / h;
        int cw = Math.min(w, Math.round(h * ratio)), ch = Math.min(h, Math.round(cw / ratio));
        Bitmap crop = Bitmap.createBitmap(mBitmap, (w - cw) / 2, (h - ch) / 2, cw, ch);
        float scale = Math.min(1f, Math.min(maxWidth > 0 ? (float) maxWidth / cw : 1f, maxHeight > 0 ? (float) maxHeight / ch : 1f));
        crop = Bitmap.createScaledBitmap(crop, Math.max(1, Math.round(cw * scale)), Math.max(1, Math.round(ch * scale)), true);
        try (OutputStream out = getContext().getContentResolver().openOutputStream(outputUri)) {
            crop.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
