/*
 * Reports whether the device's active network is Wi-Fi, some other connected type, or absent.
 */
package com.pellemex.frame;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtils {
    public enum NetWorkState {
        WIFI, MOBILE, NONE
    }

    private final Context mContext;

    public NetWorkUtils(Context context) {
        // The application context is kept, so the helper holds no reference to the passed
        // activity.
        mContext = context.getApplicationContext();
    }

    public NetWorkState getConnectState() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetWorkState.NONE;
        }
        // Any connected type other than Wi-Fi, such as Ethernet, is reported as MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetWorkState.WIFI : NetWorkState.MOBILE;
    }
}
