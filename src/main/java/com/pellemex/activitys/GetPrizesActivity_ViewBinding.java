/*
 * Binds GetPrizesActivity's seven view fields by id, from the window's decor view or a given root,
 * and clears them again in unbind. Each lookup throws if its id is missing or the view has a
 * different type, so the layout must contain all seven. unbind may run only once: a second call
 * finds target null and throws IllegalStateException.
 */
package com.pellemex.activitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.pellemex.R;
import com.pellemex.ui.listview.MyListView;

public class GetPrizesActivity_ViewBinding implements Unbinder {
  private GetPrizesActivity target;

  public GetPrizesActivity_ViewBinding(GetPrizesActivity target) {
    // The decor view covers the whole window, so ids inside the content added in onCreate are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public GetPrizesActivity_ViewBinding(GetPrizesActivity target, View source) {
    this.target = target;

    target.pullLayout = Utils.findRequiredViewAsType(source, R.id.pull_layout, "field 'pullLayout'", PullToRefreshScrollView.class);
    target.myListView = Utils.findRequiredViewAsType(source, R.id.mygetPriizeslist, "field 'myListView'", MyListView.class);
    target.layoutGetprzeRule = Utils.findRequiredViewAsType(source, R.id.layout_getprzeRule, "field 'layoutGetprzeRule'", TextView.class);
    target.layoutGetprzeTitle = Utils.findRequiredViewAsType(source, R.id.layout_getprzeTitle, "field 'layoutGetprzeTitle'", TextView.class);
    target.llayout_vip_task = Utils.findRequiredViewAsType(source, R.id.llayout_vip_task, "field 'llayout_vip_task'", LinearLayout.class);
    target.txt_task = Utils.findRequiredViewAsType(source, R.id.txt_task, "field 'txt_task'", TextView.class);
    target.txt_endtime = Utils.findRequiredViewAsType(source, R.id.txt_endtime, "field 'txt_endtime'", TextView.class);
  }

  @Override
  public void unbind() {
    GetPrizesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call fails at the null check.
    this.target = null;

    target.pullLayout = null;
    target.myListView = null;
    target.layoutGetprzeRule = null;
    target.layoutGetprzeTitle = null;
    target.llayout_vip_task = null;
    target.txt_task = null;
    target.txt_endtime = null;
  }
}
