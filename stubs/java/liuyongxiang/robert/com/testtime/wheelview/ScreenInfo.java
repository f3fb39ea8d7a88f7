// Stand-in for the testtime wheelview library module (not served by Maven Central).
package liuyongxiang.robert.com.testtime.wheelview;

import android.app.Activity;

public class ScreenInfo {
    private final Activity activity;

    public ScreenInfo(Activity activity) {
        this.activity = activity;
    }

    public int getHeight() {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }
}
