/*
 * Shows a centered, full-width gift popup whose notice text is the string passed to show. The
 * AlertDialog is built once in the constructor. show displays it, sets the layout, wires the go
 * and cancel images and fills the text. Tapping go opens the prize-claim activity and closes the
 * popup; tapping cancel only closes it.
 */
package com.pellemex.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.pellemex.R;
import com.pellemex.activitys.GetPrizesActivity;

/**
 * 礼物领取弹窗
 */
public class GiftRectiveDialog implements View.OnClickListener {

    private Context mContext = null;
    private AlertDialog mDialog = null;

    public GiftRectiveDialog(Context mContext) {
        this.mContext = mContext;

        mDialog = new AlertDialog.Builder(mContext).create();
    }

    public static GiftRectiveDialog create(Context mContext) {
        return new GiftRectiveDialog(mContext);
    }

    public void show(String price) {
        // The dialog is shown before setContentView so that the AlertDialog's own content does not
        // replace the custom layout.
        mDialog.show();

        Window window = mDialog.getWindow();
        window.setContentView(R.layout.dialog_gift_receive);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.purchase_center_dialog);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        window.findViewById(R.id.img_gift_go).setOnClickListener(this);
        window.findViewById(R.id.img_cancel).setOnClickListener(this);

        dealData(window, price);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    private void dealData(Window window, String price) {
        AppCompatTextView gift_notice = (AppCompatTextView) window.findViewById(R.id.txt_gift_notice);
        // The string is displayed exactly as passed, with no formatting added here.
        gift_notice.setText(price);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_gift_go) {
            // 去领奖页面
            Intent mIntent = new Intent(mContext, GetPrizesActivity.class);
            // The prize page is started from mContext with no extras or flags, and the popup is
            // closed right after.
            mContext.startActivity(mIntent);
            mDialog.cancel();

        } else if (id == R.id.img_cancel) {
            mDialog.cancel();
        }
    }
}
