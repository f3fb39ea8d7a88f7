/*
 * Moves a LinearLayout by setting its left and top margins through ccc. The params are cast to
 * LinearLayout.LayoutParams, so it has to sit inside a LinearLayout.
 */
package com.pellemex.ui.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MyMoveLinearLayout extends LinearLayout{
	private int _xDelta;
	private int _yDelta;

	public MyMoveLinearLayout(Context context) {
		super(context);
	}

	public MyMoveLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyMoveLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void ccc(int left, int top) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.getLayoutParams();
		lp.leftMargin = left;
		lp.topMargin = top;
		// Re-applying the params makes the parent lay this view out again at the new offsets.
		this.setLayoutParams(lp);
		this.invalidate();
	}
}
