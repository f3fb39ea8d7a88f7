/*
 * Finds the time, money and info text views of a YearMoneyAdapter row and stores them in the
 * MyViewHolder fields that setData fills. unbind sets them back to null. The holder's constructor
 * triggers this binding through ButterKnife.bind.
 */
package com.pellemex.adapter;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

public class YearMoneyAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private YearMoneyAdapter.MyViewHolder target;

  @UiThread
  public YearMoneyAdapter$MyViewHolder_ViewBinding(YearMoneyAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if txt_time, txt_money or txt_info is missing or is not an
    // AppCompatTextView once inflated.
    target.timeTxt = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'timeTxt'", AppCompatTextView.class);
    target.moneyTxt = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'moneyTxt'", AppCompatTextView.class);
    target.infoTxt = Utils.findRequiredViewAsType(source, R.id.txt_info, "field 'infoTxt'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    YearMoneyAdapter.MyViewHolder target = this.target;
    // Only the first unbind succeeds, since it sets target to null before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTxt = null;
    target.moneyTxt = null;
    target.infoTxt = null;
  }
}
