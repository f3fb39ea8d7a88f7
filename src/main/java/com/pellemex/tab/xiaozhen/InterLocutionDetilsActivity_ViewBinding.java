/*
 * Finds the list view and the myaswite text view in a root view, defaulting to the activity's
 * decor view, stores them on the activity's fields, and routes myaswite taps to onViewClicked.
 * unbind clears those fields and the listener, and throws if called a second time.
 */
package com.pellemex.tab.xiaozhen;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;

public class InterLocutionDetilsActivity_ViewBinding implements Unbinder {
  private InterLocutionDetilsActivity target;

  private View myAswiteView;

  public InterLocutionDetilsActivity_ViewBinding(InterLocutionDetilsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InterLocutionDetilsActivity_ViewBinding(final InterLocutionDetilsActivity target,
      View source) {
    this.target = target;

    View view;
    target.interlotionXlistView = Utils.findRequiredViewAsType(source, R.id.interlotionXlistView, "field 'interlotionXlistView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.myaswite, "field 'myAswite' and method 'onViewClicked'");
    target.myAswite = Utils.castView(view, R.id.myaswite, "field 'myAswite'", TextView.class);
    myAswiteView = view;
    // Debounced, so rapid repeat taps on myaswite start only one answer screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    InterLocutionDetilsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.interlotionXlistView = null;
    target.myAswite = null;

    myAswiteView.setOnClickListener(null);
    myAswiteView = null;
  }
}
