/*
 * Opens a customer-service chat through ZCSobotApi with an Information object built from the
 * current app user, and can end that session. It also stores and reads two strings in the private
 * "rongyun" SharedPreferences file. The chat path runs from requestRongyunToken through
 * setUserData to ZCSobotApi.openZCChat, so user data is read fresh each time the chat opens. Both
 * getters return an empty string when nothing has been saved.
 */
package com.pellemex.tools.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dueeeke.videoplayer.util.Constants;
import com.pellemex.base.JpApplication;
import com.sobot.chat.ZCSobotApi;
import com.sobot.chat.api.model.Information;

/**
 * 融云连接，对所需要的操作进行整理
 */

public class RongyunConnectUtils {


    //直接开启聊天界面
    public void requestRongyunToken(final Context context, boolean isTest, boolean
            isSplash) {

        // setUserData is evaluated before openZCChat runs, so the scope-time and
        // exit-after-evaluation settings are already applied to the context when the chat opens.
        ZCSobotApi.openZCChat(context, setUserData(context));
    }

    private Information setUserData(Context context) {
        Information info = new Information();
        info.setApp_key(Constants.ZS_TEST_KEY);
        info.setShowSatisfaction(true);//设置是否显示满意度按钮
        info.setCanBackWithNotEvaluation(true);//在已退出人工后再点返回键时是否允许跳过评价(true，允许false，不允许)，默认为false;
        info.setUseVoice(true); //使用语音的时候需要将该值设置为true
        // The product 60 * 24 * 7 evaluates to 10080.
        ZCSobotApi.setScope_time(context, 60 * 24 * 7);
        ZCSobotApi.setEvaluationCompletedExit(context, true);

        info.setPartnerid(JpApplication.getInstance().getUserId_2());//用户的ID

        // getUser_2() is called once per field; if it returned null, each of these lines would
        // throw NullPointerException.
        info.setUser_nick(JpApplication.getInstance().getUser_2().nickName);//昵称
        info.setUser_tels(JpApplication.getInstance().getUser_2().Mobile);//手机号
        info.setFace(JpApplication.getInstance().getUser_2().Head);//用户头像

        return info;
    }

    /**
     * 保存融云token
     */
    public void setToken(Context context, String token) {
        SharedPreferences sp = context.getSharedPreferences("rongyun", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("rongyunToken", token);
        edit.apply();
    }

    /**
     * 获取融云token
     */
    public String getToken(Context context) {
        SharedPreferences sp = context.getSharedPreferences("rongyun", Context.MODE_PRIVATE);
        return sp.getString("rongyunToken", "");
    }

    /**
     * 保存融云 服务号
     */
    public void setKfId(Context context, String kfId) {
        SharedPreferences rongyun = context.getSharedPreferences("rongyun", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = rongyun.edit();
        edit.putString("RyServiceId", kfId);
        edit.apply();
    }

    /**
     * 获取融云 客服ID
     */
    public String getKfId(Context context) {
        SharedPreferences rongyun = context.getSharedPreferences("rongyun", Context.MODE_PRIVATE);
        return rongyun.getString("RyServiceId", "");
    }

    /**
     * 需要将token和客服ID 保存起来
     */
    public void setTokenAndKfId(Context context, String token, String kfId) {
        SharedPreferences sp = context.getSharedPreferences("rongyun", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        // Both keys go through one editor and one apply, so they are written together rather than
        // in two separate writes.
        edit.putString("rongyunToken", token);
        edit.putString("RyServiceId", kfId);
        edit.apply();
    }

    /**
     * 客服下线
     */
    public void destory(Context context) {
        // The current user's chat info is cleared first, then the connection is closed using the
        // application context.
        ZCSobotApi.outCurrentUserZCLibInfo(context);
        ZCSobotApi.closeIMConnection(context.getApplicationContext());
    }
}
