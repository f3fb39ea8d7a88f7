// Stand-in for ImageConfig of the StickyHeaderListView demo module (not served by Maven Central):
// display options for Universal Image Loader.
package com.sunfusheng.StickyHeaderListView.util;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class ImageConfig {

    private static DisplayImageOptions.Builder base() {
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565);
    }

    public static DisplayImageOptions DISPLAYIMAGEOPTIONS_K() {
        return base().build();
    }

    /** resId shows while loading, for an empty uri and on failure. */
    public static DisplayImageOptions DISPLAYIMAGEOPTIONS_K(int resId) {
        return base().showImageOnLoading(resId).showImageForEmptyUri(resId).showImageOnFail(resId).build();
    }

    public static DisplayImageOptions DISPLAYIMAGEO_K(int resId) {
        return DISPLAYIMAGEOPTIONS_K(resId);
    }
}
