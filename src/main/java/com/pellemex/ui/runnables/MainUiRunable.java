/*
 * Carries login results onto the UI thread: run passes every stored value unchanged to
 * LoginListener.loginUI, with the context first.
 */
package com.pellemex.ui.runnables;

import android.content.Context;

import com.pellemex.bean.PersionUser;
import com.pellemex.ui.intfaces.LoginListener;

import java.util.Map;

import org.json.JSONObject;

public class MainUiRunable implements Runnable{
	private Context mContext;
	private Map<String, String> map;
	private String s_uuid;
	private JSONObject data;
	private PersionUser user;
	private LoginListener loginListener;
	private boolean fromEntrance = false;
	public MainUiRunable(Context mContext, LoginListener loginListener, Map<String, String> map,String s_uuid, JSONObject data, PersionUser user, boolean fromEntrance) {
		this.map=map;
		this.data=data;
		this.mContext=mContext;
		this.fromEntrance=fromEntrance;
		this.user=user;
		this.loginListener =loginListener;
		this.s_uuid = s_uuid;
	}
	@Override
	public void run() {
		// The listener must not be null, or run throws NullPointerException on whichever thread
		// runs it.
		loginListener.loginUI(mContext,map, s_uuid, user,data,fromEntrance);
	}

}
