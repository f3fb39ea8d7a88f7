/*
 * Binds the adapter's row holder to its views: the constructor finds six required views by id in
 * the row and stores them in the holder's fields, and unbind sets those fields back to null.
 */
package com.pellemex.tab.mine;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellemex.R;

public class EvaluateToBeAdapter$ViewHolder_ViewBinding implements Unbinder {
	private EvaluateToBeAdapter.ViewHolder target;

	/**
	 * findRequiredViewAsType throws if an id is missing from source or the view has another type,
	 * so a row layout that drops or retypes one of these views fails when the row is created, not
	 * later when it is filled.
	 */
	public EvaluateToBeAdapter$ViewHolder_ViewBinding(EvaluateToBeAdapter.ViewHolder target, View source) {
		this.target = target;

		target.rlayout_root = Utils.findRequiredViewAsType(source, R.id.rlayout_root, "field 'rlayout_root'", RelativeLayout.class);
		target.item_ordericon = Utils.findRequiredViewAsType(source, R.id.item_ordericon, "field 'item_ordericon'", AppCompatImageView.class);
		target.item_product_introduce = Utils.findRequiredViewAsType(source, R.id.item_product_introduce, "field 'item_product_introduce'", AppCompatTextView.class);
		target.color_product = Utils.findRequiredViewAsType(source, R.id.color_product, "field 'color_product'", AppCompatTextView.class);
		target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", AppCompatTextView.class);
		target.tv_statu_right = Utils.findRequiredViewAsType(source, R.id.tv_statu_right, "field 'tv_statu_right'", AppCompatTextView.class);
	}

	@Override
	public void unbind() {
		// Clearing target before the fields makes a second call fail with IllegalStateException
		// instead of running twice.
		EvaluateToBeAdapter.ViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rlayout_root = null;
		target.item_ordericon = null;
		target.item_product_introduce = null;
		target.color_product = null;
		target.txt_time = null;
		target.tv_statu_right = null;
	}
}
