/*
 * Connects SquareSearchCacheActivity to its layout. It casts the required views into the
 * activity's fields and sends clicks on text_cancel and txt_clear to the activity's OnClick.
 * unbind nulls the fields and detaches the two listeners, and a second unbind throws because
 * target is already null.
 */
package com.pellemex.tab.xiaozhen.townSquare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.pellemex.tempview.TagListView;
import com.pellemex.ui.edittext.ClearEditText;

public class SquareSearchCacheActivity_ViewBinding implements Unbinder {
  private SquareSearchCacheActivity target;

  /**
   * Kept only so unbind can remove the two click listeners.
   */
  private View boundTextCancel;
  private View boundTxtClear;

  @UiThread
  public SquareSearchCacheActivity_ViewBinding(SquareSearchCacheActivity target) {
    // Searches from the decor view, so setContentView must already have run, as it does in
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SquareSearchCacheActivity_ViewBinding(final SquareSearchCacheActivity target, View source) {
    this.target = target;

    View view;
    target.llayout_root = Utils.findRequiredViewAsType(source, R.id.llayout_root, "field 'llayout_root'", LinearLayoutCompat.class);
    target.txt_search_square = Utils.findRequiredViewAsType(source, R.id.txt_search_square, "field 'txt_search_square'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.text_cancel, "field 'text_cancel' and method 'OnClick'");
    target.text_cancel = Utils.castView(view, R.id.text_cancel, "field 'text_cancel'", AppCompatTextView.class);
    boundTextCancel = view;
    // The debouncing listener filters rapid repeat taps, so one double tap does not start two
    // searches or two result screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_clear, "field 'txt_clear' and method 'OnClick'");
    target.txt_clear = Utils.castView(view, R.id.txt_clear, "field 'txt_clear'", AppCompatTextView.class);
    boundTxtClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The field name differs from the view id; the quoted field name appears in the error if the
    // id is missing.
    target.tagListview = Utils.findRequiredViewAsType(source, R.id.productsearch_tagview, "field 'tagListview'", TagListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SquareSearchCacheActivity target = this.target;
    // A second unbind fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llayout_root = null;
    target.txt_search_square = null;
    target.text_cancel = null;
    target.txt_clear = null;
    target.tagListview = null;

    boundTextCancel.setOnClickListener(null);
    boundTextCancel = null;
    boundTxtClear.setOnClickListener(null);
    boundTxtClear = null;
  }
}
