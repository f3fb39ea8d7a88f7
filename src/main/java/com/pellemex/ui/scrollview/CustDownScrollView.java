/*
 * A ScrollView that decides, on each touch event, whether its parent may take over the gesture.
 * ACTION_DOWN records the starting raw Y, and a move that goes down or stays level keeps the
 * parent from intercepting. The parent may intercept only once the content is scrolled to its end
 * and the finger has moved up from its start, so an enclosing view can take over an upward drag.
 */
package com.pellemex.ui.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustDownScrollView extends ScrollView {
	private static final int MODE_HORIZONTAL = 1;
	private static final int MODE_IDLE = 0;
	private static final int MODE_VERTICAL = 2;
	boolean allowDragBottom = true;
	private Context context;
	private float downX;
	private float downY;
	private boolean needConsumeTouch = false;
	private int scrollMode;
	public CustDownScrollView(Context context) {
		this(context, null);
		this.context = context;
	}

	public CustDownScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		this.context = context;
	}

	public CustDownScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}
	boolean isAtBottom = true;
	boolean dragEnabled = true;
	float startY = -1f;
	private float moveY;

	private boolean isAtBottom() {

		// Allows a 2-pixel tolerance: with a scroll range of 1000 and a height of 400, a scroll of
		// 598 gives 998 >= 998, which counts as the bottom.
		return (getScrollY() + getMeasuredHeight() >= computeVerticalScrollRange()-2);
	}


	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			startY = ev.getRawY();
		}

		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			moveY = ev.getRawY();
			if(startY-moveY<=0){
				getParent().requestDisallowInterceptTouchEvent(true);
				return super.dispatchTouchEvent(ev);
			}
		}

		// 已滑到底部且继续向上滑时，允许父视图拦截事件
		isAtBottom = isAtBottom() && startY - moveY > 0 ? true : false;
		if (isAtBottom) {
			getParent().requestDisallowInterceptTouchEvent(false);
			return super.dispatchTouchEvent(ev);
		}

		getParent().requestDisallowInterceptTouchEvent(true);
		return super.dispatchTouchEvent(ev);
	}
}
