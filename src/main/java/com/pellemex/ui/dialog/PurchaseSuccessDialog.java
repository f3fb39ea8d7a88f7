/*
 * Shows a centered dialog after a group purchase succeeds, with a status line built from the
 * PurchaseSuccessBean, a second text joined from SendStr and SendStr1, a countdown, two share
 * buttons and a close button. show stores the bean, dealWindow sets up the window, dealData fills
 * the texts, and openCountDown starts a one-second CountDownTimer that redraws the digits through
 * setTime using the CountDownUtils state. The timer field is shared by the cancel hook, the tick
 * callbacks and openCountDown. It is set back to null whenever the timer ends or is cancelled, so
 * a later show can start a new countdown.
 */
package com.pellemex.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.pellemex.R;
import com.pellemex.bean.PurchaseSuccessBean;
import com.pellemex.tools.utils.CountDownUtils;
import com.pellemex.tools.utils.Tools;

public class PurchaseSuccessDialog implements View.OnClickListener {

	private Context mContext = null;
	private AlertDialog mDialog = null;
	private ISuccessListener mISuccessListener;
	private PurchaseSuccessBean mPurchaseSuccessBean;
	private LinearLayoutCompat countdownLlayout;
	private CountDownTimer timer;
	private CountDownUtils timeTools;

	/**
	 * The cancel hook stops a running countdown, so ticks stop writing into the closed dialog's
	 * views.
	 */
	public PurchaseSuccessDialog(Context context, ISuccessListener iSuccessListener) {
		this.mContext = context;
		mISuccessListener = iSuccessListener;
		timeTools = new CountDownUtils();
		mDialog = new AlertDialog.Builder(this.mContext).create();
		mDialog.setOnCancelListener(dialog -> {
			if (timer!=null){
				timer.cancel();
				timer = null;
			}
		});
	}

	public PurchaseSuccessDialog create(Context context, ISuccessListener iSuccessListener) {
		return new PurchaseSuccessDialog(context, iSuccessListener);
	}

	public void show(PurchaseSuccessBean purchaseSuccessBean) {
		mPurchaseSuccessBean = purchaseSuccessBean;
		dealWindow();
	}

	private void dealWindow() {
		mDialog.show();
		Window window = mDialog.getWindow();
		window.setContentView(R.layout.dialog_purchase_sucess);
		window.setGravity(Gravity.CENTER);
		window.setWindowAnimations(R.style.purchase_center_dialog);
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.findViewById(R.id.txt_wchat_person).setOnClickListener(this);
		window.findViewById(R.id.txt_wchat_circle).setOnClickListener(this);
		window.findViewById(R.id.txt_close).setOnClickListener(this);
		dealData(window);
		WindowManager.LayoutParams attributes = window.getAttributes();
		attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(attributes);
	}

	private void dealData(Window window) {
		AppCompatTextView numText = (AppCompatTextView) window.findViewById(R.id.txt_purchase_num);
		countdownLlayout = (LinearLayoutCompat) window.findViewById(R.id.llayout_countdown);
		AppCompatTextView forkText = (AppCompatTextView) window.findViewById(R.id.txt_group_percent);
		// The leading word depends on whether IsHasGroup equals 1. Persons is inserted as the
		// number of people still to invite. Each whole string goes to Tools.setNumTextColor.
		String num = (mPurchaseSuccessBean.data.IsHasGroup == 1 ? "开团" : "参团") + "成功，再" +
				"邀" + mPurchaseSuccessBean.data.Persons + "人成团";
		String fork = mPurchaseSuccessBean.data.SendStr +  mPurchaseSuccessBean.data.SendStr1;
		Tools.setNumTextColor(mContext,numText,num);
		Tools.setNumTextColor(mContext,forkText,fork);
		openCountDown();
	}

	/**
	 * A countdown starts only when no timer is running and GroupDown is greater than 1. A
	 * GroupDown of 0 or 1, or a timer that is already running, takes the else branch, which writes
	 * fixed zeros.
	 */
	private void openCountDown() {
		long downTimer = mPurchaseSuccessBean.data.GroupDown;
		if (timer == null && downTimer > 1){
			setTime();
			timeTools.resetData();
			timeTools.initData(downTimer);
			// GroupDown is counted in seconds here: 3600 becomes a 3,600,000 ms timer that ticks
			// every 1000 ms. Each tick advances timeTools through setTime.
			timer = new CountDownTimer(downTimer*1000, 1000) {
				@Override
				public void onTick(long millisUntilFinished) {
					// Stop ticking once the hosting activity is gone
					if (mContext == null || ((Activity)mContext).isDestroyed()){
						cancel();
						timer = null;
					}else {
						setTime();
					}
				}

				@Override
				public void onFinish() {
					// Setting the field to null on finish lets openCountDown start a fresh timer
					// on a later show.
					cancel();
					timer = null;
				}
			}.start();
		}else {
			// Children 1, 3, 5 and 7 of the countdown row hold the four digit fields. The hour
			// shows "0" while the other three show "00", because 0 + "0" is the string "00".
			AppCompatTextView textHour = (AppCompatTextView) countdownLlayout.getChildAt(1);
			AppCompatTextView textMinute = (AppCompatTextView) countdownLlayout.getChildAt(3);
			AppCompatTextView textSecond = (AppCompatTextView) countdownLlayout.getChildAt(5);
			AppCompatTextView textMillsecond = (AppCompatTextView) countdownLlayout.getChildAt(7);
			textHour.setText(0 +"");
			textMinute.setText(0 + "0");
			textSecond.setText(0 + "0");
			textMillsecond.setText(0 + "0");
		}

	}

	/**
	 * Each call advances timeTools one step and copies its four strings into the row. Nothing
	 * happens before dealData has found countdownLlayout. When times[0] is exactly "0", the hour
	 * view and child 2 are hidden. Otherwise both are shown and the hour text is set.
	 */
	private void setTime() {


		if (countdownLlayout!=null){
			timeTools.countdown();
			String[] times = timeTools.getTimes();
			AppCompatTextView textHour = (AppCompatTextView) countdownLlayout.getChildAt(1);
			AppCompatTextView textMinute = (AppCompatTextView) countdownLlayout.getChildAt(3);
			AppCompatTextView textSecond = (AppCompatTextView) countdownLlayout.getChildAt(5);
			AppCompatTextView textMillsecond = (AppCompatTextView) countdownLlayout.getChildAt(7);
			if ("0".equals(times[0])){
				countdownLlayout.getChildAt(1).setVisibility(View.GONE);
				countdownLlayout.getChildAt(2).setVisibility(View.GONE);
			}else {
				textHour.setText(times[0]);
				countdownLlayout.getChildAt(1).setVisibility(View.VISIBLE);
				countdownLlayout.getChildAt(2).setVisibility(View.VISIBLE);
			}

			textMinute.setText(times[1]);
			textSecond.setText(times[2]);
			textMillsecond.setText(times[3]);
		}
	}

	@Override
	public void onClick(View v) {
		// Each share button notifies the listener, if there is one, and then cancels, which also
		// stops the countdown. Close only cancels.
		int id = v.getId();
		if (id == R.id.txt_wchat_person) {
			if (mISuccessListener!=null){
				mISuccessListener.onWechatShareClick();
			}
			mDialog.cancel();

		}else if (id == R.id.txt_wchat_circle) {
			if (mISuccessListener!=null){
				mISuccessListener.onWechatCircleShareClick();
			}
			mDialog.cancel();
		}else if (id == R.id.txt_close) {
			mDialog.cancel();
		}
	}

	public interface ISuccessListener {
		void onWechatShareClick();

		void onWechatCircleShareClick();
	}
}
