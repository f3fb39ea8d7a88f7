// Stand-in for ContentUriUtil of the StickyHeaderListView demo module (not served by Maven Central):
// tells video files from images by their name.
package com.sunfusheng.StickyHeaderListView.util;

import java.net.URLConnection;
import java.util.List;

public class ContentUriUtil {

    /** Index of the first video path in the list, or -1 when all are images. */
    public static int isVideo(List<String> paths) {
        for (int i = 0; paths != null && i < paths.size(); i++) {
            if (isVedioFile(paths.get(i))) {
                return i;
            }
        }
        return -1;
    }

    public static boolean isVedioFile(String path) {
        String type = path == null ? null : URLConnection.guessContentTypeFromName(path.toLowerCase());
        return type != null && type.startsWith("video/");
    }
}
