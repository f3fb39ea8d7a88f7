/*
 * Sets XiaoZhenLiveActivity's two view fields from their ids and clears them again on unbind.
 * findRequiredViewAsType fails if either id is missing or has another view type, so the layout
 * must keep both ids.
 */
package com.pellemex.activitys;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

public class XiaoZhenLiveActivity_ViewBinding implements Unbinder {
	private XiaoZhenLiveActivity target;

	@UiThread
	public XiaoZhenLiveActivity_ViewBinding(XiaoZhenLiveActivity target) {
		// Searches the activity's whole window, through its decor view, for the bound ids.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public XiaoZhenLiveActivity_ViewBinding(XiaoZhenLiveActivity target, View source) {
		this.target = target;

		target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
		target.rlvXiaoZhenLive = Utils.findRequiredViewAsType(source, R.id.rlv_xiaoZhenLive, "field 'rlvXiaoZhenLive'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		XiaoZhenLiveActivity target = this.target;
		// A second unbind throws, because the first one cleared target; the fields are set to null
		// so the activity stops holding the views.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.swipeRefreshLayout = null;
		target.rlvXiaoZhenLive = null;
	}
}
