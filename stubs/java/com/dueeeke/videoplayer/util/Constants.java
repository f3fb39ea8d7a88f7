// Stand-in for the dueeeke video player library (not served by Maven Central): its constants class; the key
// has no service behind it here.
package com.dueeeke.videoplayer.util;

public final class Constants {
    public static final String ZS_TEST_KEY = "";

    private Constants() {
    }
}
