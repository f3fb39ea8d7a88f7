/*
 * TextView that replaces null text with an empty string before handing it to the standard setText,
 * so callers may pass null and the view simply shows nothing instead of failing.
 */
package com.pellemex.frame;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class HandyTextView extends TextView{

	public HandyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HandyTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public HandyTextView(Context context) {
		super(context);
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		if(text == null){
			text = "";
		}
		super.setText(text, type);
	}
	
}
