// Stand-in for the yancy ImageSelector library (not served by Maven Central): opens the picker; the
// caller gets the paths in onActivityResult under its request code and
// ImageSelectorActivity.EXTRA_RESULT, and in the list it gave ImageConfig.Builder.pathList.
package com.yancy.imageselectors;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public class ImageSelector {

    public static void open(Activity activity, ImageConfig config) {
        ImageSelectorActivity.pathList = config.pathList;
        Intent intent = new Intent(activity, ImageSelectorActivity.class)
                .putExtra(ImageSelectorActivity.EXTRA_MULTI, config.mutiSelect)
                .putExtra(ImageSelectorActivity.EXTRA_MAX, config.maxSize)
                .putStringArrayListExtra(ImageSelectorActivity.EXTRA_SELECTED, new ArrayList<>(config.pathList));
        activity.startActivityForResult(intent, config.requestCode);
    }
}
