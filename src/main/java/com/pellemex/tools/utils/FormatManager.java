/*
 * Checks phone strings against one regex; null gives false.
 */
package com.pellemex.tools.utils;

public class FormatManager {
    /** 11位手机号，1开头 */
    public static boolean isMobileNO(String mobile) {
        // The second digit must be 3 to 9, so 12345678901 fails.
        return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
    }
}
