// Stand-in for the yancy ImageSelector library (not served by Maven Central): the loader the
// caller hands in to show thumbnails.
package com.yancy.imageselectors;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
