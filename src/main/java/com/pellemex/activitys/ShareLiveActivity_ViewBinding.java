/*
 * Fills the five view fields of ShareLiveActivity by id from a given root view, failing if any id
 * is missing or has the wrong type, and sets them back to null on unbind. The one-argument
 * constructor uses the window's decor view as that root.
 */
package com.pellemex.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.pellemex.ui.gridview.InnerGridView;

public class ShareLiveActivity_ViewBinding implements Unbinder {
  private ShareLiveActivity target;

  @UiThread
  public ShareLiveActivity_ViewBinding(ShareLiveActivity target) {
    // Uses the activity window's decor view, so every bound id must be somewhere in the activity's
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareLiveActivity_ViewBinding(ShareLiveActivity target, View source) {
    this.target = target;

    target.eidtInputtitle = Utils.findRequiredViewAsType(source, R.id.eidt_inputtitle, "field 'eidtInputtitle'", EditText.class);
    target.eidtInputcentent = Utils.findRequiredViewAsType(source, R.id.eidt_inputcentent, "field 'eidtInputcentent'", EditText.class);
    target.photoList = Utils.findRequiredViewAsType(source, R.id.recyclerPhoto, "field 'photoList'", InnerGridView.class);
    target.rootShareview = Utils.findRequiredViewAsType(source, R.id.root_shareview, "field 'rootShareview'", LinearLayout.class);
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recyclerList, "field 'recyclerList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareLiveActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eidtInputtitle = null;
    target.eidtInputcentent = null;
    target.photoList = null;
    target.rootShareview = null;
    target.recyclerList = null;
  }
}
