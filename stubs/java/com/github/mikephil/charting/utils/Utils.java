// Stand-in for the MPAndroidChart 3.0 library (not served by Maven Central): list to array helpers.
package com.github.mikephil.charting.utils;

import java.util.List;

public final class Utils {
    private Utils() {
    }

    public static int[] convertIntegers(List<Integer> integers) {
        int[] ret = new int[integers.size()];
        for (int i = 0; i < ret.length; i++) ret[i] = integers.get(i);
        return ret;
    }

    public static String[] convertStrings(List<String> strings) {
        return strings.toArray(new String[0]);
    }
}
