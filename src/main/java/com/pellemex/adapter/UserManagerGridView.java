/*
 * Grid adapter for menu entries, each showing a text label and an icon through the base adapter's
 * view holder. The entry whose label is 奖品领取 can also play a one-time animation on a gift icon.
 * setShowAnim(true) arms a flag, and the next bind of that entry plays the animation and clears
 * the flag. As a result the animation runs once per arming, not on every rebind.
 */
package com.pellemex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.custom.baseadapter.BaseViewHolder;
import com.custom.baseadapter.CustomizationBaseAdaper;
import com.pellemex.R;
import com.pellemex.bean.UserManagerGridViewBean;

import java.util.List;

/**
 * 其他---GridView
 * 
 */
@SuppressLint("DefaultLocale")
@SuppressWarnings({ "unchecked", "rawtypes" ,"unused"})
public class UserManagerGridView extends CustomizationBaseAdaper {
	// Read and reset only in mConvetView, and set from outside through setShowAnim.
	private boolean isShowAnim = false;
    public Context mContext;
	public UserManagerGridView(Context context, List list, int itemViewId) {
		super(context, list, itemViewId);
		this.mContext=context;
	}
	@Override
	protected void mConvetView(int position, BaseViewHolder viewholder, Object item) {
		// The item is cast without a check, so the list must hold only UserManagerGridViewBean
		// objects.
		final UserManagerGridViewBean bean = (UserManagerGridViewBean) item;
		viewholder.setTextView(R.id.username_data, bean.tv_data);														// 显示文字
		viewholder.setImage(R.id.usermanger_iv, bean.iv_resouce);													// 显示图片
		// The inner if has no braces and belongs to this outer if, so the flag is checked only for
		// the 奖品领取 entry.
		if("奖品领取".equals(bean.tv_data))
			if(isShowAnim){
				// The flag is cleared before the animation starts, so a later rebind of the same
				// cell does not play it again.
				isShowAnim = false;
				startAnimation((ImageView) viewholder.getViewById(R.id.img_gift_icon));
			}
	}

    private void startAnimation(ImageView maskImageView) {
		// With true, the child animations share the set's interpolator.
		AnimationSet as = new AnimationSet(true);
		//透明度
		AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
		alphaAnimation.setDuration(600);
		//缩放
		ScaleAnimation scaleAnimation=new ScaleAnimation(0,1,0,1, Animation.RELATIVE_TO_SELF,0, Animation.RELATIVE_TO_SELF,1);
		scaleAnimation.setDuration(600);
		//向左晃动
		RotateAnimation rotateLeftAnimation = new RotateAnimation(0, -5, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1);
		rotateLeftAnimation.setDuration(350);
		rotateLeftAnimation.setStartOffset(600);
		//向右晃动
		RotateAnimation rotateRightAnimation = new RotateAnimation(0, 5, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1);
		rotateRightAnimation.setDuration(350);
		rotateRightAnimation.setStartOffset(950);


		as.addAnimation(alphaAnimation);
		as.addAnimation(scaleAnimation);
		as.addAnimation(rotateLeftAnimation);
		as.addAnimation(rotateRightAnimation);
		// The icon is made visible here so the fade-in has something to show.
		maskImageView.setVisibility(View.VISIBLE);
		maskImageView.setAnimation(as);
		alphaAnimation.start();
	}

	public void setShowAnim(boolean showAnim) {
		isShowAnim = showAnim;
	}
}
