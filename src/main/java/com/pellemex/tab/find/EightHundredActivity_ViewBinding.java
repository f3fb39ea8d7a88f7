/*
 * ButterKnife binding for EightHundredActivity: the constructor looks up each required view in the
 * source tree, assigns it to the activity's fields, and routes clicks on the download and close
 * views to the activity's onClick through debouncing listeners. The one-argument constructor uses
 * the window's decor view as the source. unbind nulls the fields and detaches both listeners, and
 * a second call throws because the first has already cleared target.
 */
package com.pellemex.tab.find;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.pellemex.photoview.HackyViewPager;
import com.pellemex.widgets.CircleBarView;

public class EightHundredActivity_ViewBinding implements Unbinder {
  private EightHundredActivity target;

  /**
   * The clicked views are kept only so that unbind can remove their listeners.
   */
  private View view2131297214;

  private View view2131296828;

  public EightHundredActivity_ViewBinding(EightHundredActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EightHundredActivity_ViewBinding(final EightHundredActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change fails at bind time rather than later.
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager_main, "field 'mPager'", HackyViewPager.class);
    target.rlayout_bottom = Utils.findRequiredViewAsType(source, R.id.rlayout_bottom, "field 'rlayout_bottom'", RelativeLayout.class);
    target.text_switch_num = Utils.findRequiredViewAsType(source, R.id.text_switch_num, "field 'text_switch_num'", AppCompatTextView.class);
    // The download view is looked up once and serves both as the img_download field and as a click
    // source, which is why its lookup message names both.
    view = Utils.findRequiredView(source, R.id.img_download, "field 'img_download' and method 'onClick'");
    target.img_download = Utils.castView(view, R.id.img_download, "field 'img_download'", AppCompatImageView.class);
    view2131297214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.circle_bar = Utils.findRequiredViewAsType(source, R.id.circle_bar, "field 'circle_bar'", CircleBarView.class);
    // The close button has no field; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.del_x, "method 'onClick'");
    view2131296828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EightHundredActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
    target.rlayout_bottom = null;
    target.text_switch_num = null;
    target.img_download = null;
    target.circle_bar = null;

    view2131297214.setOnClickListener(null);
    view2131297214 = null;
    view2131296828.setOnClickListener(null);
    view2131296828 = null;
  }
}
