/*
 * Builds a fresh request-field map on every call: fixed app id and sign values, the sign method
 * name md5, and a timestamp taken from the clock at the moment of the call.
 */
package com.pellemex.volley.http;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class DummyData {
    /**
     * 加密参数
     */

    public static Map<String, String> getDummyData() {
        Map<String, String> map = new HashMap<String, String>();

        map.put("showapi_appid","YOUR_APP_ID");
        map.put("showapi_sign","YOUR_APP_SECRET");
        map.put("showapi_timestamp",getCurrentDate());
        map.put("showapi_sign_method","md5");

        return map;
    }
    private static String getCurrentDate(){
        //获得当前时间
        long currentTime = System.currentTimeMillis();
        //用来将Data格式化成"yyyyMMddHHmmss"这种格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        //获得当前时间
        Date currentDate = new Date(currentTime);
        // Yields fourteen digits, from the year down to the seconds, in the device's default time
        // zone.
        return sdf.format(currentDate);
    }
}
