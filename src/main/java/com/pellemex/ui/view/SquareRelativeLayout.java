/*
 * Measures a RelativeLayout using the width spec it was given for both dimensions, so its height
 * follows its width.
 */
package com.pellemex.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {

	public SquareRelativeLayout(Context context) {
		super(context);

	}

	public SquareRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The parent's height spec is dropped in favor of the width spec.
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);

	}
}
