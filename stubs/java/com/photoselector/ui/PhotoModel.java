// Stand-in for PhotoModel of the photoselector library module (not served by Maven Central): one
// picked photo, by its file path.
package com.photoselector.ui;

import java.io.Serializable;

public class PhotoModel implements Serializable {
    private String originalPath;

    public PhotoModel(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }
}
