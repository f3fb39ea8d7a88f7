/*
 * Shows a centered, full-width popup with a title and two information lines, which is closed
 * through its cancel image. show displays the one AlertDialog built in the constructor, then
 * installs the layout, wires the image, and fills the three text views through dealData before
 * widening the window.
 */
package com.pellemex.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.pellemex.R;

/**
 * 开通会员成功
 */
public class NewViepSuccessPayDialog implements View.OnClickListener {


    private Context mContext = null;
    private AlertDialog mDialog = null;

    public NewViepSuccessPayDialog(Context mContext) {
        this.mContext = mContext;

        mDialog = new AlertDialog.Builder(mContext).create();
    }

    public static NewViepSuccessPayDialog create(Context mContext) {
        return new NewViepSuccessPayDialog(mContext);
    }

    /**
     * Each call sets the layout and the texts again, so the same instance can be shown later with
     * new strings.
     */
    public void show(String title, String info1, String info2) {
        // Must run before setContentView so that the AlertDialog's own content does not replace
        // the custom layout.
        mDialog.show();

        Window window = mDialog.getWindow();
        window.setContentView(R.layout.dialog_new_success_pay);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.purchase_center_dialog);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        window.findViewById(R.id.img_cancel).setOnClickListener(this);

        dealData(window, title, info1, info2);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    private void dealData(Window window, String title, String info1, String info2) {
        // The title goes into txt_title even though the local variable is named mNoticeTxt. info1
        // and info2 fill txt_info1 and txt_info2, in that order.
        AppCompatTextView mNoticeTxt = (AppCompatTextView) window.findViewById(R.id.txt_title);
        AppCompatTextView mInfoFirstTxt = (AppCompatTextView) window.findViewById(R.id.txt_info1);
        AppCompatTextView mInfoSecondTxt = (AppCompatTextView) window.findViewById(R.id.txt_info2);

        mNoticeTxt.setText(title);
        mInfoFirstTxt.setText(info1);
        mInfoSecondTxt.setText(info2);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the cancel image has a listener, so it is the one close action this class wires
        // itself.
        if (id == R.id.img_cancel) {
            mDialog.cancel();
        }
    }
}
