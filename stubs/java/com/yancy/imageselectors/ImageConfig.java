// Stand-in for the yancy ImageSelector library (not served by Maven Central): what to pick and
// which request code the result comes back with. The colour setters styled the library's own
// screen, which the system picker replaces here.
package com.yancy.imageselectors;

import java.util.ArrayList;
import java.util.List;

public class ImageConfig {
    final boolean mutiSelect;
    final int maxSize;
    final List<String> pathList;
    final int requestCode;

    private ImageConfig(Builder b) {
        mutiSelect = b.mutiSelect;
        maxSize = b.maxSize;
        pathList = b.pathList;
        requestCode = b.requestCode;
    }

    public static class Builder {
        private boolean mutiSelect = true;
        private int maxSize = 9;
        private List<String> pathList = new ArrayList<>();
        private int requestCode = 1002;

        /** Thumbnails are the system picker's own, so the loader is not needed. */
        public Builder(ImageLoader loader) {
        }

        public Builder steepToolBarColor(int color) {
            return this;
        }

        public Builder titleBgColor(int color) {
            return this;
        }

        public Builder titleSubmitTextColor(int color) {
            return this;
        }

        public Builder titleTextColor(int color) {
            return this;
        }

        public Builder singleSelect() {
            mutiSelect = false;
            return this;
        }

        public Builder mutiSelect() {
            mutiSelect = true;
            return this;
        }

        public Builder mutiSelectMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        /** Paths picked before; the result starts with them, and the picker fills this list with it. */
        public Builder pathList(List<String> pathList) {
            this.pathList = pathList;
            return this;
        }

        public Builder filePath(String filePath) {
            return this;
        }

        public Builder showCamera() {
            return this;
        }

        public Builder requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public ImageConfig build() {
            return new ImageConfig(this);
        }
    }
}
