/*
 * Shows a full-screen dialog, anchored to the bottom, with a recommendation card image loaded from
 * ShareVipCard. Its buttons share that image to WEIXIN or WEIXIN_CIRCLE, copy SendUrl, save the
 * image or cancel, and tapping the image shows or hides the bottom bar. show stores the bean and
 * wires up the window, then dealData hides the image, shows a non-cancelable CustomDialogNetWork
 * as a loading dialog, and lets Glide fill in the image. The load-success callback, the
 * load-failure callback and the catch block each dismiss that loading dialog. The share, copy and
 * save actions all read mRecommendGoldCardBean, which show sets.
 */
package com.pellemex.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.pellemex.R;
import com.pellemex.bean.RecommendGoldCardBean;
import com.pellemex.tools.shared.ShareUtils;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.tools.utils.Tools;
import com.pellemex.xutils.XUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;


public class RecommendGoldDialog implements View.OnClickListener {

	private Context mContext = null;
	private AlertDialog mDialog = null;
	private RecommendGoldCardBean mRecommendGoldCardBean;
	private ConstraintLayout bottomConstrain;
	private AppCompatImageView recommendImg;


	public RecommendGoldDialog(Context context) {
		this.mContext = context;
		mDialog = new AlertDialog.Builder(this.mContext).create();
	}

	public RecommendGoldDialog create(Context context) {
		return new RecommendGoldDialog(context);
	}

	/**
	 * Both width and height are MATCH_PARENT, the window sits at the bottom and uses the
	 * purchase_dialog animation. dealData runs last, after these layout params are applied.
	 */
	public void show(RecommendGoldCardBean recommendGoldCardBean) {
		mDialog.show();
		mRecommendGoldCardBean = recommendGoldCardBean;
		Window window = mDialog.getWindow();
		window.setContentView(R.layout.dialog_recommend_gold);
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.purchase_dialog);
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.findViewById(R.id.txt_weichat).setOnClickListener(this);
		window.findViewById(R.id.txt_weichat_circle).setOnClickListener(this);
		window.findViewById(R.id.txt_fork).setOnClickListener(this);
		window.findViewById(R.id.txt_save_picture).setOnClickListener(this);
		window.findViewById(R.id.txt_cancel).setOnClickListener(this);
		window.findViewById(R.id.img_recommend).setOnClickListener(this);
		bottomConstrain = (ConstraintLayout) window.findViewById(R.id.constrain_bottom);
		recommendImg = (AppCompatImageView) window.findViewById(R.id.img_recommend);
		WindowManager.LayoutParams attributes = window.getAttributes();
		attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
		attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(attributes);
		dealData(window);
	}

	/**
	 * The image stays GONE until Glide delivers a drawable, so a failed load leaves only the
	 * buttons visible. Back and outside touches cannot close the loading dialog, so only the paths
	 * below dismiss it.
	 */
	private void dealData(Window window) {
		AppCompatImageView imageView = (AppCompatImageView) window.findViewById(R.id.img_recommend);
		imageView.setVisibility(View.GONE);
		CustomDialogNetWork customDialog = new CustomDialogNetWork(mContext, R.layout.dialog_layout, R
				.style.DialogTheme);
		customDialog.setCanceledOnTouchOutside(false);
		customDialog.setCancelable(false);
		customDialog.show();

		try {
			// DiskCacheStrategy.SOURCE caches the downloaded source data. A SimpleTarget is used
			// so the drawable is set by hand, together with the change in visibility.
			Glide.with(mContext).load(mRecommendGoldCardBean.getData().ShareVipCard).diskCacheStrategy
					(DiskCacheStrategy.SOURCE).crossFade().into(new SimpleTarget<GlideDrawable>() {
				@Override
				public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable>
						glideAnimation) {
					customDialog.dismiss();
					imageView.setVisibility(View.VISIBLE);
					imageView.setImageDrawable(resource);
				}

				@Override
				public void onLoadFailed(Exception e, Drawable errorDrawable) {
					super.onLoadFailed(e, errorDrawable);
					customDialog.dismiss();
				}
			});
		}catch (Exception e){
			// If building the request throws, the image stays hidden and the loading dialog is
			// closed.
			imageView.setVisibility(View.GONE);
			customDialog.dismiss();
		}


	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.txt_weichat) {
			ShareUtils utils = new ShareUtils();
			utils.onImgShared(mContext, mRecommendGoldCardBean.getData().ShareVipCard, SHARE_MEDIA.WEIXIN);
			// Sharing passes the ShareVipCard URL to ShareUtils rather than the loaded drawable,
			// then closes the dialog.
			mDialog.cancel();
		}else if (id == R.id.txt_weichat_circle) {
			ShareUtils utils = new ShareUtils();
			utils.onImgShared(mContext, mRecommendGoldCardBean.getData().ShareVipCard, SHARE_MEDIA.WEIXIN_CIRCLE);
			mDialog.cancel();
		}else if (id == R.id.txt_fork) {
			// The copy runs only when SendUrl is non-null. Otherwise the tap does nothing and the
			// dialog stays open.
			if (mRecommendGoldCardBean.getData().SendUrl!=null){
				Tools.copy(mRecommendGoldCardBean.getData().SendUrl,mContext);
				ToastUtils.showToast(mContext,"复制成功");
				mDialog.cancel();
			}

		}

		else if (id == R.id.txt_save_picture) {
			// The file name is the current time in milliseconds, for example pathImg + "1766100000000.jpg".
			Tools.downloadImg(mContext, mRecommendGoldCardBean.getData().ShareVipCard, XUtil.pathImg + System
					.currentTimeMillis() + ".jpg", "保存成功");
			// The dialog closes right after Tools.downloadImg is called.
			mDialog.cancel();
		}
		else if (id == R.id.txt_cancel) {

			mDialog.cancel();
		}else if (id == R.id.img_recommend) {
			// Toggle the bottom share bar and resize the image to fit
			if (bottomConstrain != null && recommendImg != null){
				// Hiding the bar sets the image's width percentage to 0.85, and showing the bar
				// again sets it back to 0.78. Each tap switches between these two values.
				if (bottomConstrain.getVisibility()==View.VISIBLE){
					ConstraintLayout.LayoutParams  layoutParams = (ConstraintLayout.LayoutParams 	) recommendImg.getLayoutParams();
					layoutParams.matchConstraintPercentWidth = 0.85f;
					recommendImg.setLayoutParams(layoutParams);
					bottomConstrain.setVisibility(View.GONE);
				}else {
					ConstraintLayout.LayoutParams  layoutParams = (ConstraintLayout.LayoutParams 	) recommendImg.getLayoutParams();
					layoutParams.matchConstraintPercentWidth = 0.78f;
					recommendImg.setLayoutParams(layoutParams);
					bottomConstrain.setVisibility(View.VISIBLE);
				}

			}
		}
	}
}
