/*
 * Builds the text to be signed: a TreeMap sorts entries by key with String.compareTo, so uppercase
 * sorts before lowercase; each entry becomes key=value& and key= plus APP_KEY closes the text,
 * e.g. {b=2, a=1} gives a=1&b=2&key= then APP_KEY.
 */
package com.pellemex.tools.utils;

import java.util.Map;
import java.util.TreeMap;

/**
 * 生成签名原文：参数按 key 升序排列拼成 key1=value1&key2=value2，最后接 key=APP_KEY
 */
public class MapKeySort {
    public static final String APP_KEY = "YOUR_APP_KEY";

    public static String getshortMap(Map<String, ?> map) {
        StringBuilder sb = new StringBuilder();
        if (map != null) {
            for (Map.Entry<String, ?> entry : new TreeMap<String, Object>(map).entrySet()) {
                sb.append(entry.getKey()).append('=')
                        .append(entry.getValue() == null ? "" : entry.getValue()).append('&');
            }
        }
        return sb.append("key=").append(APP_KEY).toString();
    }
}
