/*
 * Looks up the no-data layout and the list view for ExchangeRecordActivity and fails at bind time
 * if either id is missing or has another type. unbind clears both fields and throws if it is
 * called a second time.
 */
package com.pellemex.activitys;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

import me.yinman.xlistview.XListView;

public class ExchangeRecordActivity_ViewBinding implements Unbinder {
  private ExchangeRecordActivity target;

  public ExchangeRecordActivity_ViewBinding(ExchangeRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExchangeRecordActivity_ViewBinding(ExchangeRecordActivity target, View source) {
    this.target = target;

    target.mRlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'mRlNoData'", RelativeLayout.class);
    target.mShajiguoExchangeRecordXlist = Utils.findRequiredViewAsType(source, R.id.shajiguo_exchange_record_xlist, "field 'mShajiguoExchangeRecordXlist'", XListView.class);
  }

  @Override
  public void unbind() {
    ExchangeRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlNoData = null;
    target.mShajiguoExchangeRecordXlist = null;

  }
}
