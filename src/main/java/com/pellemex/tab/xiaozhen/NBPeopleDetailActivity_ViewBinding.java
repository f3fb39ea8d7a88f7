/*
 * Connects NBPeopleDetailActivity's fields and click handlers to its layout. The constructor looks
 * up the banner and WebView by id, stores them in the activity, and routes taps on the back and
 * shopping views to onViewClicked through debounced listeners. unbind reverses all of this and may
 * be called only once.
 */
package com.pellemex.tab.xiaozhen;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.youth.banner.Banner;

public class NBPeopleDetailActivity_ViewBinding implements Unbinder {
  private NBPeopleDetailActivity target;

  private View viewIvBack;

  private View viewTvGoShopping;

  public NBPeopleDetailActivity_ViewBinding(NBPeopleDetailActivity target) {
    // Without a source view, lookups search the whole window from its decor view, so
    // setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public NBPeopleDetailActivity_ViewBinding(final NBPeopleDetailActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the layout lacks the id or the view is of another type.
    target.mVpNbPeople = Utils.findRequiredViewAsType(source, R.id.vp_nb_people, "field 'mVpNbPeople'", Banner.class);
    target.mWebNbPeople = Utils.findRequiredViewAsType(source, R.id.web_nb_people, "field 'mWebNbPeople'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_shopping, "method 'onViewClicked'");
    viewTvGoShopping = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    NBPeopleDetailActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpNbPeople = null;
    target.mWebNbPeople = null;

    // The listeners are removed so that the views no longer refer to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvGoShopping.setOnClickListener(null);
    viewTvGoShopping = null;
  }
}
