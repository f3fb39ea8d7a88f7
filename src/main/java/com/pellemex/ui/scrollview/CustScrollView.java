/*
 * A ScrollView that lets its parent intercept a gesture only when the content is at its end and
 * the finger has moved up from where it went down; in every other case it keeps the parent out.
 * stopScrollw can freeze it, so onTouchEvent consumes touches without scrolling. Each new vertical
 * offset is reported to an optional OnScrollListener.
 */
package com.pellemex.ui.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustScrollView extends ScrollView {
	private static final int MODE_HORIZONTAL = 1;
	private static final int MODE_IDLE = 0;
	private static final int MODE_VERTICAL = 2;
	boolean allowDragBottom = true;
	private Context context;
	private float downX;
	private float downY;
	private boolean needConsumeTouch = false;
	private int scrollMode;
	public CustScrollView(Context context) {
		this(context, null);
		this.context = context;
	}

	public CustScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		this.context = context;
	}

	public CustScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}
	boolean isAtBottom = true;
	boolean dragEnabled = true;
	float startY = -1f;
	private OnScrollListener listener;
	private float moveY;
	float x1 = 0;
	float x2 = 0;
	float y1 = 0;
	float y2 = 0;

	private boolean isAtBottom() {

		// Counts as the end of the content when within 2 pixels of the scroll range.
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
	
	boolean isstop;
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
        // While set, events still pass through dispatchTouchEvent but are consumed here, so touch
        // never scrolls the view.
        if(isstop){
            return true;
        }
		return super.onTouchEvent(ev);
	}
	public void stopScrollw(boolean is){
	      this.isstop=is;
	}

	public interface OnScrollListener {
		void onScroll(int scrollY);
	}
	
	public void setOnScrollListener(OnScrollListener l) {
		listener = l;
	}
	@Override
	protected void onScrollChanged(int l, int t, int old_l, int old_t) {
		super.onScrollChanged(l, t, old_l, old_t);
		if (listener != null) {
			 listener.onScroll(t); 
		}
	}
}
