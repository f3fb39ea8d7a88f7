/*
 * Turns a login response into the current user, then hands off to the UI thread. run reads the
 * response's "data" object, maps it to PersionUser with the shared Gson setup, sets it as the
 * application's user and saves its Userid under "endLogin_userId" in JpShareferenceCache. It then
 * posts a MainUiRunable with the same listener, map, id and flag, plus the parsed data and user,
 * so the listener's work happens on the UI thread.
 */
package com.pellemex.ui.runnables;

import android.content.Context;

import com.google.gson.Gson;
import com.pellemex.base.JpApplication;
import com.pellemex.base.JpShareferenceCache;
import com.pellemex.bean.PersionUser;
import com.pellemex.frame.BaseActivity;
import com.pellemex.tools.threadpool.ThreadPoolUtil;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.ui.intfaces.LoginListener;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginRunable implements Runnable {
    private Map<String, String> map;
    private Context mActivity;
    private JSONObject response;
    private String s_uuid;
    private LoginListener loginListener;
    private boolean fromEntrance;

    public LoginRunable(BaseActivity mActivity, LoginListener loginListener, JSONObject response, Map<String, String> map, String s_uuid, boolean fromEntrance) {
        this.map = map;
        this.fromEntrance = fromEntrance;
        this.response = response;
        this.mActivity=mActivity;
        this.loginListener = loginListener;
        this.s_uuid = s_uuid;
    }

    @Override
    public void run() {
        try {
            Gson gson = GsonFactory.createGson();
            JSONObject jsonObject = response.getJSONObject("data");
            PersionUser user = gson.fromJson(jsonObject.toString(), PersionUser.class);
            JpApplication.getInstance().setUser(user);
            JpShareferenceCache.getInstance(mActivity).putString("endLogin_userId", user.Userid);
            ThreadPoolUtil.runTaskInUIThread(new MainUiRunable(mActivity,loginListener,map,s_uuid,jsonObject,user,fromEntrance));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
