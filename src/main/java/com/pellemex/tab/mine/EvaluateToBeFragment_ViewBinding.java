/*
 * Binds the fragment's fields to the views of its layout and wires two clickable views to the
 * fragment's OnClick method. unbind undoes both. onCreateView creates the binding through
 * ButterKnife.bind, and initView uses the bound fields right after that.
 */
package com.pellemex.tab.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EvaluateToBeFragment_ViewBinding implements Unbinder {
	private EvaluateToBeFragment target;

	/**
	 * Both clickable views are kept here so unbind can remove their listeners, since the fragment
	 * holds no field for them.
	 */
	private View view2131299122;

	private View view2131298088;

	public EvaluateToBeFragment_ViewBinding(final EvaluateToBeFragment target, View source) {
		this.target = target;

		View view;
		target.productsearch_nodata = Utils.findRequiredViewAsType(source, R.id.productsearch_nodata, "field 'productsearch_nodata'", LinearLayout.class);
		target.base_nodate_tiitle = Utils.findRequiredViewAsType(source, R.id.base_nodate_tiitle, "field 'base_nodate_tiitle'", TextView.class);
		target.productsearch_noNetWork = Utils.findRequiredViewAsType(source, R.id.productsearch_noNetWork, "field 'productsearch_noNetWork'", LinearLayout.class);
		target.srf_layout = Utils.findRequiredViewAsType(source, R.id.srf_layout, "field 'srf_layout'", SmartRefreshLayout.class);
		target.rlist_orders = Utils.findRequiredViewAsType(source, R.id.rlist_orders, "field 'rlist_orders'", RecyclerView.class);
		// The no-data button and the retry view share one handler; OnClick tells them apart by
		// view id, going to the main screen or refreshing.
		view = Utils.findRequiredView(source, R.id.tv_click_nodata, "method 'OnClick'");
		view2131299122 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}});
		view = Utils.findRequiredView(source, R.id.productsearch_work, "method 'OnClick'");
		view2131298088 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}});
	}

	@Override
	public void unbind() {
		EvaluateToBeFragment target = this.target;
		// A second unbind throws, because target is cleared before anything else.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.productsearch_nodata = null;
		target.base_nodate_tiitle = null;
		target.productsearch_noNetWork = null;
		target.srf_layout = null;
		target.rlist_orders = null;

		// Removing the listeners drops their reference to the fragment, which each listener holds
		// through the captured target.
		view2131299122.setOnClickListener(null);
		view2131299122 = null;
		view2131298088.setOnClickListener(null);
		view2131298088 = null;
	}
}
