/*
 * Looks up four views of the fragment's layout by id, assigns them to the fragment's fields, and
 * clears them again on unbind. findRequiredViewAsType fails when a view with that id is missing or
 * is of another type.
 */
package com.pellemex.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

public class ShopAdviserFragment_ViewBinding implements Unbinder {
	private ShopAdviserFragment target;

	public ShopAdviserFragment_ViewBinding(ShopAdviserFragment target, View source) {
		this.target = target;

		target.shopdviserGridview = Utils.<GridView>findRequiredViewAsType(source, R.id.shopdviser_gridview, "field 'shopdviserGridview'", GridView.class);
		target.itemOrdercont = Utils.<TextView>findRequiredViewAsType(source, R.id.item_ordercont, "field 'itemOrdercont'", TextView.class);
		target.itemUsercount = Utils.<TextView>findRequiredViewAsType(source, R.id.item_usercount, "field 'itemUsercount'", TextView.class);
		target.itemZhangjhau = Utils.<TextView>findRequiredViewAsType(source, R.id.item_zhangjhau, "field 'itemZhangjhau'", TextView.class);
	}

	@Override
	public void unbind() {
		ShopAdviserFragment target = this.target;
		// A second unbind is rejected because target has already been cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.shopdviserGridview = null;
		target.itemOrdercont = null;
		target.itemUsercount = null;
		target.itemZhangjhau = null;
	}
}
