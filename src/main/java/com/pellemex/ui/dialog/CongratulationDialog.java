/*
 * Shows a notice in an AlertDialog whose window is re-skinned with the dialog_congratulation
 * layout and stretched to full screen width. The caller creates it once and passes the notice text
 * to show(). The go button opens BuyGoldCardActivity with isSuper set to true; either button then
 * cancels the dialog.
 */
package com.pellemex.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.pellemex.R;
import com.pellemex.tab.mall.BuyGoldCardActivity;

/**
 * 会员卡购买的提示窗口
 */

public class CongratulationDialog implements View.OnClickListener{
    private Context mContext = null;
    /**
     * Created once in the constructor and reused by show(); the click handler cancels this same
     * instance.
     */
    private AlertDialog mDialog = null;
    public CongratulationDialog(Context context){
        mContext = context;
        mDialog = new AlertDialog.Builder(context).create();
    }

    public static CongratulationDialog create(Context context){
        return new CongratulationDialog(context);
    }

    public void show(String remind){
        // show() comes first because AlertDialog builds its own content when first shown, and a
        // layout set on the window before that would be replaced.
        mDialog.show();
        Window window = mDialog.getWindow();
        window.setContentView(R.layout.dialog_congratulation);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.purchase_center_dialog);
        // A ColorDrawable of 0 is fully transparent, so only the layout's own background is
        // visible.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.findViewById(R.id.img_tobe_go).setOnClickListener(this);
        window.findViewById(R.id.img_cancel).setOnClickListener(this);

        dealData(window, remind);

        // Width becomes MATCH_PARENT only after the content is set; the height keeps whatever the
        // window attributes already held.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }


    /**
     * Finds the notice view in the layout that show() has just installed, so it has to run after
     * setContentView.
     */
    private void dealData(Window window, String remind){
        AppCompatTextView textView = (AppCompatTextView) window.findViewById(R.id.txt_congratulation_notice);
        textView.setText(remind);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_tobe_go:
                Intent intent = new Intent(mContext, BuyGoldCardActivity.class);
                //点击前往，跳转到会员卡购买界面；
                intent.putExtra("isSuper",true);
                // Uses the context given at construction to start the purchase screen, then
                // cancels the dialog.
                mContext.startActivity(intent);
                mDialog.cancel();
                break;
            case R.id.img_cancel:
                mDialog.cancel();
                break;
        }
    }

}
