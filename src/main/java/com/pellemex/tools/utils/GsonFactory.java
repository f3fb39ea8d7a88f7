/*
 * Lazily creates one shared Gson, and synchronization keeps concurrent first calls from building
 * two.
 */
package com.pellemex.tools.utils;

import com.google.gson.Gson;

public class GsonFactory {
    private static Gson gson;

    public static synchronized Gson createGson() {
        if (gson == null)
            gson = new Gson();
        return gson;
    }
}
