/*
 * Connects MyTeacherActivity's view fields to views in its layout, and routes taps on the retry
 * text and the save button to onViewClicked. The one-argument constructor searches the window's
 * decor view. unbind clears every field and listener and can run only once.
 */
package com.pellemex.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;

public class MyTeacherActivity_ViewBinding implements Unbinder {
  private MyTeacherActivity target;

  private View onclickFailView;

  private View mytearcherSaveView;

  public MyTeacherActivity_ViewBinding(MyTeacherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws, naming the field, if the id is missing or the view has the wrong
   * type, so layout mismatches show up at bind time.
   */
  public MyTeacherActivity_ViewBinding(final MyTeacherActivity target, View source) {
    this.target = target;

    target.defaultHead = Utils.findRequiredViewAsType(source, R.id.default_head, "field 'defaultHead'", LinearLayout.class);
    target.mytearchCentent = Utils.findRequiredViewAsType(source, R.id.mytearch_centent, "field 'mytearchCentent'", TextView.class);
    target.channdlshopProductsearchWorks = Utils.findRequiredViewAsType(source, R.id.channdlshop_productsearch_works, "field 'channdlshopProductsearchWorks'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.onclick_fail, "field 'onclickFail' and method 'onViewClicked'");
    target.onclickFail = Utils.castView(view, R.id.onclick_fail, "field 'onclickFail'", TextView.class);
    onclickFailView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not start two
    // requests or two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mytearchLt = Utils.findRequiredViewAsType(source, R.id.mytearch_lt, "field 'mytearchLt'", LinearLayout.class);
    target.nonetWorks = Utils.findRequiredViewAsType(source, R.id.noNetWorks, "field 'nonetWorks'", LinearLayout.class);
    target.mytearcherImg = Utils.findRequiredViewAsType(source, R.id.mytearcher_img, "field 'mytearcherImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mytearcher_save, "field 'mytearcherSave' and method 'onViewClicked'");
    target.mytearcherSave = Utils.castView(view, R.id.mytearcher_save, "field 'mytearcherSave'", TextView.class);
    mytearcherSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyTeacherActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.defaultHead = null;
    target.mytearchCentent = null;
    target.channdlshopProductsearchWorks = null;
    target.onclickFail = null;
    target.mytearchLt = null;
    target.nonetWorks = null;
    target.mytearcherImg = null;
    target.mytearcherSave = null;

    // Removing the listeners stops these views from calling back into the activity once it is
    // unbound.
    onclickFailView.setOnClickListener(null);
    onclickFailView = null;
    mytearcherSaveView.setOnClickListener(null);
    mytearcherSaveView = null;
  }
}
