/*
 * Receives custom-action notification clicks and does nothing with them.
 */
package com.pellemex;

import android.content.Context;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

public class UmengPushActivity extends UmengNotificationClickHandler {

    @Override
    public void dealWithCustomAction(Context context, UMessage msg) {

    }
}
