/*
 * Shows a centered, full-width dialog with a QR code that ZXingUtils generates from the given
 * string at 1000 by 1000 pixels. Tapping img_cancel closes it.
 */
package com.pellemex.ui.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.pellemex.R;
import com.pellemex.tools.utils.ZXingUtils;

public class QRCodeDialog implements View.OnClickListener {

	private Context mContext = null;
	private AlertDialog mDialog = null;

	public QRCodeDialog(Context context) {
		this.mContext = context;
		mDialog = new AlertDialog.Builder(this.mContext).create();
	}


	/**
	 * The bitmap is rebuilt on every call, after the window size is set. A different srcData gives
	 * a new code in the same dialog.
	 */
	public void show(String srcData) {
		mDialog.show();
		Window window = mDialog.getWindow();
		window.setContentView(R.layout.dialog_qrcode);
		window.setGravity(Gravity.CENTER);
		window.setWindowAnimations(R.style.purchase_center_dialog);
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.findViewById(R.id.img_cancel).setOnClickListener(this);
		WindowManager.LayoutParams attributes = window.getAttributes();
		attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(attributes);
		AppCompatImageView qrcodeImg = (AppCompatImageView) window.findViewById(R.id.img_qrcode);
		Bitmap qrcodeBitmap = ZXingUtils.createQRImage(srcData, 1000, 1000);
		qrcodeImg.setImageBitmap(qrcodeBitmap);
	}

	private void setData(String data) {

	}


	@Override
	public void onClick(View v) {
		// img_cancel is the only view given this listener, so any click that reaches here
		// dismisses without checking the id.
		mDialog.dismiss();
	}
}
