// Stand-in for Compressor 1.x (Maven Central has only 2.x and 3.x, with another API): scales an
// image down to fit the maximum size and writes it to destinationDirectoryPath + "/" + fileName.
package id.zelory.compressor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Unlike Compressor 1.x, this stub does not turn the picture by its EXIF orientation, so a photo
 * taken sideways keeps its stored rotation.
 */
public class Compressor {
    private final Builder b;

    private Compressor(Builder b) {
        this.b = b;
    }

    /** Returns the compressed file, or null when the image cannot be read or written. */
    public File compressToFile(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= b.maxWidth
                && options.outHeight / (options.inSampleSize * 2) >= b.maxHeight) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) return null;
        float scale = Math.min(1f, Math.min((float) b.maxWidth / bitmap.getWidth(), (float) b.maxHeight / bitmap.getHeight()));
        bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        File out = new File(b.destinationDirectoryPath + File.separator + b.fileName);
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(b.compressFormat, b.quality, stream);
            return out;
        } catch (IOException e) {
            return null;
        }
    }

    public static class Builder {
        private int maxWidth = 612, maxHeight = 816, quality = 80;
        private String fileName, destinationDirectoryPath;
        private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

        public Builder(Context context) {
            destinationDirectoryPath = context.getCacheDir().getPath() + File.separator + "Compressor";
            fileName = "compressed_" + System.currentTimeMillis();
        }

        public Builder setMaxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder setMaxHeight(int maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        public Builder setQuality(int quality) {
            this.quality = quality;
            return this;
        }

        public Builder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder setCompressFormat(Bitmap.CompressFormat compressFormat) {
            this.compressFormat = compressFormat;
            return this;
        }

        public Builder setDestinationDirectoryPath(String destinationDirectoryPath) {
            this.destinationDirectoryPath = destinationDirectoryPath;
            return this;
        }

        public Compressor build() {
            return new Compressor(this);
        }
    }
}
