package com.pellemex.tab.xiaozhen.townSquare;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SquareMessageActivity_ViewBinding implements Unbinder {
  private SquareMessageActivity target;

  public SquareMessageActivity_ViewBinding(SquareMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SquareMessageActivity_ViewBinding(SquareMessageActivity target, View source) {
    this.target = target;

    target.srfLayout = Utils.findRequiredViewAsType(source, R.id.srf_layout, "field 'srfLayout'", SmartRefreshLayout.class);
    target.rlist_fans = Utils.findRequiredViewAsType(source, R.id.rlist_fans, "field 'rlist_fans'", RecyclerView.class);
    target.txt_nodata = Utils.findRequiredViewAsType(source, R.id.txt_nodata, "field 'txt_nodata'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    SquareMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srfLayout = null;
    target.rlist_fans = null;
    target.txt_nodata = null;
  }
}
