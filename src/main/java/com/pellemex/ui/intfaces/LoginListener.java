/*
 * UI step after a successful login; LoginPresenter implements it and passes itself to LoginRunable
 * as this listener.
 */
package com.pellemex.ui.intfaces;

import android.content.Context;

import com.pellemex.bean.PersionUser;

import java.util.Map;

import org.json.JSONObject;

public interface LoginListener {
    //登录的UI操作
    void loginUI(Context mActivity, Map<String, String> map, String openid, PersionUser perisonUser, JSONObject userJSObj, boolean showUI);

}
