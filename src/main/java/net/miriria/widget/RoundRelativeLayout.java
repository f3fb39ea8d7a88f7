/*
 * Rounds a RelativeLayout by clipping all of its drawing, children included, to a
 * rounded-rectangle path. Corner radii are stored as x/y pairs for top-left, top-right,
 * bottom-right and bottom-left, and are set through three setters that each rebuild the path.
 * onLayout rebuilds the path again from the measured size, so radii set before the first layout
 * still apply.
 */
package net.miriria.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 圆角Relative布局
 */
public class RoundRelativeLayout extends RelativeLayout {

	private float[] radius = new float[8];
	private float topRadius;
	private float bottomRadius;
	private float rightRadius;
	private Path roundPath;
	private RectF rectF;

	public RoundRelativeLayout(Context context) {
		this(context, null);
	}

	public RoundRelativeLayout(Context context, AttributeSet attr) {
		super(context, attr);
		init();
	}

	private void init() {
		// Without this the framework may skip the draw override, so no clipping would happen.
		setWillNotDraw(false);
		roundPath = new Path();
		rectF = new RectF();
	}

	private void setRoundPath() {
		roundPath.reset();
		roundPath.addRoundRect(rectF, radius, Path.Direction.CW);

	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		rectF.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
		setRoundPath();
	}

	@Override
	public void draw(Canvas canvas) {
		// Clip whenever any corner has a radius, so each set corner is rounded.
		if (hasRadius()) {
			canvas.clipPath(roundPath);
		}

		super.draw(canvas);
	}

	private boolean hasRadius() {
		// Every entry is checked, so all-zero or negative radii turn clipping off, for example
		// after setRoundLayoutRadius(0).
		for (float r : radius) {
			if (r > 0) {
				return true;
			}
		}
		return false;
	}

	public void setRoundLayoutRadius(float r) {
		for (int i = 0; i < radius.length; i++) {
			radius[i] = r;
		}
		setRoundPath();
	}

	public void setRoundLayoutRadius(float topRadius, float bottomRadius) {
		radius[0] = topRadius;
		radius[1] = topRadius;
		radius[2] = topRadius;
		radius[3] = topRadius;
		radius[4] = bottomRadius;
		radius[5] = bottomRadius;
		radius[6] = bottomRadius;
		radius[7] = bottomRadius;
		setRoundPath();
	}

	/**
	 * For example (8, 8, 0, 0) rounds only the top corners, each by 8.
	 */
	public void setRoundLayoutRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
		radius[0] = topLeft;
		radius[1] = topLeft;
		radius[2] = topRight;
		radius[3] = topRight;
		radius[4] = bottomRight;
		radius[5] = bottomRight;
		radius[6] = bottomLeft;
		radius[7] = bottomLeft;
		setRoundPath();
	}
}
