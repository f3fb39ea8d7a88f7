/*
 * Binds PublishPlazaActivity's text field, two RecyclerViews and share button from a root view.
 * Clicks on the share button and on the back view both go to the same OnClick method through
 * debouncing listeners. unbind nulls those fields and detaches both listeners, and throws if
 * called twice.
 */
package com.pellemex.activitys;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;

public class PublishPlazaActivity_ViewBinding implements Unbinder {
  private PublishPlazaActivity target;

  private View txtShareView;
  private View txtBackView;

  public PublishPlazaActivity_ViewBinding(PublishPlazaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PublishPlazaActivity_ViewBinding(final PublishPlazaActivity target, View source) {
    this.target = target;

    View view;
    target.edt_info = Utils.findRequiredViewAsType(source, R.id.edt_info, "field 'edt_info'", AppCompatEditText.class);
    target.rlist_imgs = Utils.findRequiredViewAsType(source, R.id.rlist_imgs, "field 'rlist_imgs'", RecyclerView.class);
    target.rlist_goods = Utils.findRequiredViewAsType(source, R.id.rlist_goods, "field 'rlist_goods'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt_share, "field 'txt_share' and method 'OnClick'");
    target.txt_share = Utils.castView(view, R.id.txt_share, "field 'txt_share'", AppCompatButton.class);
    txtShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The back view is bound only for its click; no target field holds it, so txtBackView is the
    // only reference unbind can use to detach its listener.
    view = Utils.findRequiredView(source, R.id.txt_back, "method 'OnClick'");
    txtBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PublishPlazaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_info = null;
    target.rlist_imgs = null;
    target.rlist_goods = null;
    target.txt_share = null;

    txtShareView.setOnClickListener(null);
    txtShareView = null;
    txtBackView.setOnClickListener(null);
    txtBackView = null;
  }
}
