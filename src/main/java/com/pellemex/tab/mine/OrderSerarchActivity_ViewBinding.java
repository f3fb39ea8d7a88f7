/*
 * Binds the views of OrderSerarchActivity for ButterKnife. The constructor looks up each view by
 * id in the source view and assigns it to the activity's field; for the four clickable views it
 * also installs a DebouncingOnClickListener that forwards to target.onClick. unbind undoes this by
 * nulling every field and detaching those listeners, and it may be called only once.
 */
package com.pellemex.tab.mine;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.pellemex.tempview.TagListView;

public class OrderSerarchActivity_ViewBinding implements Unbinder {
  private OrderSerarchActivity target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View imgLeftTopView;
  private View textCancelView;
  private View imgCancelView;
  private View txtClearView;

  public OrderSerarchActivity_ViewBinding(OrderSerarchActivity target) {
    // Without an explicit source, views are looked up in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public OrderSerarchActivity_ViewBinding(final OrderSerarchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and its typed variant throw if the id is not found; the description string
    // names the field in that error.
    target.clayout_root = Utils.findRequiredViewAsType(source, R.id.clayout_root, "field 'clayout_root'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.img_left_top, "field 'img_left_top' and method 'onClick'");
    target.img_left_top = Utils.castView(view, R.id.img_left_top, "field 'img_left_top'", AppCompatImageView.class);
    imgLeftTopView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous click's
    // re-enable has been posted back to the main thread, so a rapid double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_cancel, "field 'text_cancel' and method 'onClick'");
    target.text_cancel = Utils.castView(view, R.id.text_cancel, "field 'text_cancel'", AppCompatTextView.class);
    textCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txt_search = Utils.findRequiredViewAsType(source, R.id.txt_search, "field 'txt_search'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.img_cancel, "field 'img_cancel' and method 'onClick'");
    target.img_cancel = Utils.castView(view, R.id.img_cancel, "field 'img_cancel'", AppCompatImageView.class);
    imgCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_clear, "field 'txt_clear' and method 'onClick'");
    target.txt_clear = Utils.castView(view, R.id.txt_clear, "field 'txt_clear'", AppCompatTextView.class);
    txtClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tag_list = Utils.findRequiredViewAsType(source, R.id.tag_list, "field 'tag_list'", TagListView.class);
    target.flayout_entity = Utils.findRequiredViewAsType(source, R.id.flayout_entity, "field 'flayout_entity'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    OrderSerarchActivity target = this.target;
    // The target is set to null on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clayout_root = null;
    target.img_left_top = null;
    target.text_cancel = null;
    target.txt_search = null;
    target.img_cancel = null;
    target.txt_clear = null;
    target.tag_list = null;
    target.flayout_entity = null;

    // Removing the listeners stops these views from holding references to the activity through the
    // anonymous classes.
    imgLeftTopView.setOnClickListener(null);
    imgLeftTopView = null;
    textCancelView.setOnClickListener(null);
    textCancelView = null;
    imgCancelView.setOnClickListener(null);
    imgCancelView = null;
    txtClearView.setOnClickListener(null);
    txtClearView = null;
  }
}
