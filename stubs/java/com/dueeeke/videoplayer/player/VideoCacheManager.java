// Stand-in for the dueeeke video player library (not served by Maven Central): the stand-in player streams
// without a cache, so there is nothing to clear.
package com.dueeeke.videoplayer.player;

import android.content.Context;

public final class VideoCacheManager {
    private VideoCacheManager() {
    }

    public static void clearAllCache(Context context) {
    }
}
