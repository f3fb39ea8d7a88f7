// Stand-in for the Sobot customer-service chat SDK (not served by Maven Central): there is no chat service
// here, so opening a chat only logs who asked for it and the other calls do nothing.
package com.sobot.chat;

import android.content.Context;
import android.util.Log;

import com.sobot.chat.api.model.Information;

public final class ZCSobotApi {
    private ZCSobotApi() {
    }

    public static void openZCChat(Context context, Information info) {
        Log.i("ZCSobotApi", "no chat service; openZCChat for partner " + info.getPartnerid());
    }

    public static void setScope_time(Context context, long scopeTime) {
    }

    public static void setEvaluationCompletedExit(Context context, boolean exit) {
    }

    public static void outCurrentUserZCLibInfo(Context context) {
    }

    public static void closeIMConnection(Context context) {
    }
}
