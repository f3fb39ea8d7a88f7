/*
 * Moves a RelativeLayout by writing the given left and top margins into its layout params. The
 * code casts these to RelativeLayout.LayoutParams, so the parent must be a RelativeLayout.
 */
package com.pellemex.ui.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MoveLinearLayout extends RelativeLayout {
	private int _xDelta;
	private int _yDelta;

	public MoveLinearLayout(Context context) {
		super(context);
	}

	public MoveLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MoveLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void ccc(int left, int top) {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)this.getLayoutParams();
		lp.leftMargin = left;
		lp.topMargin = top;
		// setLayoutParams requests a new layout, which applies the changed margins.
		this.setLayoutParams(lp);
		this.invalidate();
	}
}
