package com.pellemex;

import org.android.agoo.mezu.MeizuPushReceiver;

/**
 * 魅族通知回调
 */
public class MeizuTestReceiver extends MeizuPushReceiver {

}
