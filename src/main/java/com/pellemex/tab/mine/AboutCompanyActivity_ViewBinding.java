/*
 * Fills the eight view fields of AboutCompanyActivity by resource id, and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view. Each lookup is
 * required, so a missing view or one of the wrong type makes ButterKnife throw during binding. The
 * string passed with each id names the field in that error message.
 */
package com.pellemex.tab.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

public class AboutCompanyActivity_ViewBinding implements Unbinder {
  private AboutCompanyActivity target;

  public AboutCompanyActivity_ViewBinding(AboutCompanyActivity target) {
    // The decor view is the root of the whole window, so every view set by setContentView can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public AboutCompanyActivity_ViewBinding(AboutCompanyActivity target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.titile = Utils.findRequiredViewAsType(source, R.id.titile, "field 'titile'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.abountCommpnny = Utils.findRequiredViewAsType(source, R.id.abount_commpnny, "field 'abountCommpnny'", TextView.class);
    target.aboutTime = Utils.findRequiredViewAsType(source, R.id.about_time, "field 'aboutTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.txt_privacy = Utils.findRequiredViewAsType(source, R.id.txt_privacy, "field 'txt_privacy'", TextView.class);
    target.txt_left = Utils.findRequiredViewAsType(source, R.id.txt_left, "field 'txt_left'", ImageView.class);
  }

  @Override
  public void unbind() {
    AboutCompanyActivity target = this.target;
    // The target is cleared on the first unbind, so calling unbind a second time reaches this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to its views after unbinding.
    target.iv = null;
    target.titile = null;
    target.content = null;
    target.abountCommpnny = null;
    target.aboutTime = null;
    target.tvName = null;
    target.txt_privacy = null;
    target.txt_left = null;
  }
}
