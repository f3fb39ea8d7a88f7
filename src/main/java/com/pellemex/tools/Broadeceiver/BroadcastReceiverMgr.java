/*
 * Forwards two broadcast actions to the listener given at construction. A phone-state change calls
 * broadcastphone, the video-playing action calls broadcaststopVideoPaying, and any other action is
 * ignored.
 */
package com.pellemex.tools.Broadeceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pellemex.ui.intfaces.BroadcastListener;

/** 来电状态与视频播放广播，转给 BroadcastListener */
public class BroadcastReceiverMgr extends BroadcastReceiver {
    private final BroadcastListener mListener;

    public BroadcastReceiverMgr(BroadcastListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Comparing from the literal side means an intent with a null action just matches nothing
        // instead of throwing.
        if ("android.intent.action.PHONE_STATE".equals(action)) {
            mListener.broadcastphone();
        } else if ("com.broadcast.videoPaying".equals(action)) {
            mListener.broadcaststopVideoPaying();
        }
    }
}
