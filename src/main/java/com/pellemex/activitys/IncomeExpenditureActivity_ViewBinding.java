/*
 * Binds the statement screen's search icon, search box, tab strip and pager from a root view into
 * the activity, and forwards icon clicks to the activity's no-argument onClick(). unbind() nulls
 * those four fields, removes the icon's listener and drops the activity; calling it a second time
 * throws.
 */
package com.pellemex.activitys;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.pellemex.ui.edittext.ClearEditText;
import com.pellemex.ui.hoscrollview.PagerSlidingTabStrip;

public class IncomeExpenditureActivity_ViewBinding implements Unbinder {
  private IncomeExpenditureActivity target;

  /**
   * Kept so unbind() can remove the listener after the activity's field for the same view has been
   * cleared.
   */
  private View incomeexpenditureSearchView;

  public IncomeExpenditureActivity_ViewBinding(IncomeExpenditureActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public IncomeExpenditureActivity_ViewBinding(final IncomeExpenditureActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.incomeexpenditure_search, "field 'incomeexpenditureSearch' and method 'onClick'");
    target.incomeexpenditureSearch = Utils.castView(view, R.id.incomeexpenditure_search, "field 'incomeexpenditureSearch'", ImageView.class);
    incomeexpenditureSearchView = view;
    // Debounced, so repeated taps before the main thread runs again start only one search. The
    // clicked view is not passed on because onClick() takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.incomeexpenditureUserNameEditTexts = Utils.findRequiredViewAsType(source, R.id.incomeexpenditure_userNameEditTexts, "field 'incomeexpenditureUserNameEditTexts'", ClearEditText.class);
    target.incomependitureTabs = Utils.findRequiredViewAsType(source, R.id.incomependiture_tabs, "field 'incomependitureTabs'", PagerSlidingTabStrip.class);
    target.incomependitureViewPagers = Utils.findRequiredViewAsType(source, R.id.incomependiture_viewPagers, "field 'incomependitureViewPagers'", ViewPager.class);
  }

  @Override
  public void unbind() {
    IncomeExpenditureActivity target = this.target;
    // A null target means unbind() has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.incomeexpenditureSearch = null;
    target.incomeexpenditureUserNameEditTexts = null;
    target.incomependitureTabs = null;
    target.incomependitureViewPagers = null;

    incomeexpenditureSearchView.setOnClickListener(null);
    incomeexpenditureSearchView = null;
  }
}
