/*
 * Connects ClassifyllFragment to its layout: the constructor looks up each required view by id,
 * stores it in the matching fragment field, and attaches click listeners on txt_search and
 * productsearch_work that both call the fragment's onClick. unbind reverses this by clearing the
 * fields and detaching the listeners. The view references are kept so that unbind can reach the
 * same views.
 */
package com.pellemex.tab.classify;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClassifyllFragment_ViewBinding implements Unbinder {
  private ClassifyllFragment target;

  private View txtSearchView;

  private View productsearchWorkView;

  public ClassifyllFragment_ViewBinding(final ClassifyllFragment target, View source) {
    this.target = target;

    target.productsearch_noNetWork = Utils.findRequiredViewAsType(source, R.id.productsearch_noNetWork, "field 'productsearch_noNetWork'", LinearLayout.class);
    target.category_left_listview = Utils.findRequiredViewAsType(source, R.id.category_left_listview, "field 'category_left_listview'", ListView.class);
    target.srfLayout = Utils.findRequiredViewAsType(source, R.id.srf_layout, "field 'srfLayout'", SmartRefreshLayout.class);
    target.rlsit_content = Utils.findRequiredViewAsType(source, R.id.rlsit_content, "field 'rlsit_content'", RecyclerView.class);
    target.txt_nodata = Utils.findRequiredViewAsType(source, R.id.txt_nodata, "field 'txt_nodata'", AppCompatTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.txt_search, "field 'txt_search' and method 'onClick'");
    target.txt_search = Utils.castView(view, R.id.txt_search, "field 'txt_search'", AppCompatTextView.class);
    txtSearchView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap opens the search screen only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.productsearch_work, "method 'onClick'");
    productsearchWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ClassifyllFragment target = this.target;
    // A second unbind call throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productsearch_noNetWork = null;
    target.category_left_listview = null;
    target.srfLayout = null;
    target.rlsit_content = null;
    target.txt_nodata = null;
    target.txt_search = null;

    // Listeners are removed from the stored views so the views no longer reach the fragment
    // through the click callbacks.
    txtSearchView.setOnClickListener(null);
    txtSearchView = null;
    productsearchWorkView.setOnClickListener(null);
    productsearchWorkView = null;
  }
}
