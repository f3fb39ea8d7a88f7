/*
 * Finds the EditText with id myasnwer_qunetion in the source view (the window's decor view for the
 * one-argument constructor) and assigns it to the activity's field. unbind nulls that field, and a
 * second call throws IllegalStateException.
 */
package com.pellemex.tab.xiaozhen;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

public class MyAnswerActivity_ViewBinding implements Unbinder {
  private MyAnswerActivity target;

  public MyAnswerActivity_ViewBinding(MyAnswerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyAnswerActivity_ViewBinding(MyAnswerActivity target, View source) {
    this.target = target;

    target.myasnwerQunetion = Utils.findRequiredViewAsType(source, R.id.myasnwer_qunetion, "field 'myasnwerQunetion'", EditText.class);
  }

  @Override
  public void unbind() {
    MyAnswerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myasnwerQunetion = null;
  }
}
