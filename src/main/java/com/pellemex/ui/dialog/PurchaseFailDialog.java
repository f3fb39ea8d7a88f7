/*
 * Shows a popup saying a group purchase has ended, with a title, a description and two actions.
 * The listener passed to the constructor is told when the user chooses to go to group purchase;
 * the other action only closes the popup. show displays the AlertDialog built once in the
 * constructor, then installs the layout, wires both text buttons, fills the texts and widens the
 * window.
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
 * 拼团结束，失败
 */
public class PurchaseFailDialog implements View.OnClickListener {

    private Context mContext = null;
    private AlertDialog mDialog = null;
    /**
     * May be null. onClick checks it before calling, so the popup still closes when no listener is
     * given.
     */
    private IFailListener mIFailListener;

    public PurchaseFailDialog(Context mContext, IFailListener mIFailListener) {
        this.mContext = mContext;
        this.mIFailListener = mIFailListener;

        mDialog = new AlertDialog.Builder(mContext).create();
    }

    public PurchaseFailDialog create(Context mContext, IFailListener mIFailListener) {
        return new PurchaseFailDialog(mContext, mIFailListener);
    }

    public void show(String title, String desc) {
        // Shown before the layout is set so that the AlertDialog's own content does not replace
        // the custom layout.
        mDialog.show();

        Window window = mDialog.getWindow();
        window.setContentView(R.layout.dialog_purchase_faild);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.purchase_center_dialog);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        window.findViewById(R.id.txt_notice_ok).setOnClickListener(this);
        window.findViewById(R.id.txt_notice_cancel).setOnClickListener(this);

        dealData(window, title, desc);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    private void dealData(Window window, String mNoticeTxtStr, String mInfoTxtStr) {
        AppCompatTextView mNoticeTxt = (AppCompatTextView) window.findViewById(R.id.txt_notice_title);
        AppCompatTextView mInfoTxt = (AppCompatTextView) window.findViewById(R.id.txt_notice_info);

        mNoticeTxt.setText(mNoticeTxtStr);
        mInfoTxt.setText(mInfoTxtStr);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.txt_notice_ok) {
            // 去拼团
            if (null != mIFailListener) {
                // The listener runs while the popup is still showing, and the popup is cancelled
                // right after.
                mIFailListener.onGoPurchase();
            }
            mDialog.cancel();

        } else if (id == R.id.txt_notice_cancel) {

            mDialog.cancel();
        }
    }

    public interface IFailListener {
        void onGoPurchase();
    }
}
