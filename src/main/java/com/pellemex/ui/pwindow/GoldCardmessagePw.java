/*
 * Shows the passed string as plain text in a full-screen, focusable popup over a light translucent
 * backdrop, closed by the del_icon button.
 */
package com.pellemex.ui.pwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pellemex.R;

/**
 * 金卡详情
 *
 */
public  class  GoldCardmessagePw  extends  PopupWindow {

	private Activity context;

	private LayoutInflater mSystemService;

	private View mMenuView;

	private  final   TextView mImg;

	private  final   ImageView del_icon;

	private Bitmap mBitmapImg, mScalePostBitmap;

	private float scale = 1.45f;

	private Display mDefaultDisplay;

	private int wWidth;

	private int wHiehgt;

	private ColorDrawable mColorDrawable;

	private double mValue;

	private  double  topValue;

	private float mDensity;

	/**
	 * The url argument is displayed as text, not loaded. Screen size and density are read first.
	 * mValue and topValue convert 80 dp and 55 dp to pixels, so at density 3 they are 240 and 165.
	 */
	public GoldCardmessagePw(Activity context,String url) {
		super(context);
		this.context = context;
		mDefaultDisplay = this.context.getWindowManager().getDefaultDisplay();
		wWidth = mDefaultDisplay.getWidth();
		wHiehgt= mDefaultDisplay.getHeight();
		mDensity=this.context.getResources().getDisplayMetrics().density;
		mValue=80 * mDensity;
		topValue=55 * mDensity;
		mSystemService = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = mSystemService.inflate(R.layout.pw_goldcard, null);
		mImg = (TextView) mMenuView.findViewById(R.id.lsvMore);
		del_icon= (ImageView) mMenuView.findViewById(R.id.del_icon);
		this.setContentView(mMenuView);// 设置View
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		// ARGB 0x44000000 is black at about 27% opacity (0x44 of 0xFF), a lighter dimming than a
		// half-opaque backdrop.
		mColorDrawable = new ColorDrawable(0x44000000);
		this.setBackgroundDrawable(mColorDrawable);
		del_icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		mImg.setText(url);
	}
}
