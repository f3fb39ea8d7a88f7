// Stand-in for the youth Banner 1.4 library (not served by Maven Central): the style and gravity codes callers pass.
package com.youth.banner;

public final class BannerConfig {
    public static final int CIRCLE_INDICATOR = 1;
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;
    public static final int TIME = 2000;

    private BannerConfig() {
    }
}
