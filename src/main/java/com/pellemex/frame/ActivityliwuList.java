/*
 * Another independent static activity group. addActivity appends without checking for duplicates,
 * getSize counts entries, and finishAll closes them all.
 */
package com.pellemex.frame;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** 记录一组页面，finishAll 时一起关闭 */
public class ActivityliwuList {
    public static List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static int getSize() {
        return activities.size();
    }

    public static void finishAll() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // The list is cleared after the loop, not inside it, so it is never modified during
        // iteration.
        activities.clear();
    }
}
