/*
 * Shows a privacy-agreement popup that the user must answer with one of its two buttons, because
 * back presses and outside taps are disabled. show places the message in a text view and makes the
 * part in 《…》 clickable through CustomUrlSpan. Agreeing records consent in shared preferences,
 * starts the application's SDK setup, and asks for storage, phone and boot permissions if any is
 * missing. Declining sends the user to the home screen.
 */
package com.pellemex.ui.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.pellemex.R;
import com.pellemex.base.JpApplication;
import com.pellemex.helper.CustomUrlSpan;

/**
 * 隐私协议弹窗
 */
public class PrivacyProtocolDialog implements View.OnClickListener {

    private Context mContext = null;
    private AlertDialog mDialog = null;
    /**
     * Set in show and then read by dealData, so dealData relies on show having found this view
     * first.
     */
    private AppCompatTextView tv_content;

    public PrivacyProtocolDialog(Context mContext) {
        this.mContext = mContext;

        mDialog = new AlertDialog.Builder(mContext).create();
        // With both flags off, the popup can only close through btn_ok or txt_cancel.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
    }

    public static PrivacyProtocolDialog create(Context mContext) {
        return new PrivacyProtocolDialog(mContext);
    }

    public void show(String notice_msg) {
        mDialog.show();

        Window window = mDialog.getWindow();
        window.setContentView(R.layout.dialog_privacy_protocol);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.purchase_center_dialog);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        window.findViewById(R.id.btn_ok).setOnClickListener(this);
        window.findViewById(R.id.txt_cancel).setOnClickListener(this);

        tv_content = (AppCompatTextView) window.findViewById(R.id.tv_content);

        // notice_msg must contain 《 followed later by 》. For "a《b》c", firstPos is 1 and lastPos is
        // 3 + 1 = 4, so the span covers 《b》 with both brackets included.
        int firstPos = notice_msg.indexOf("《");
        int lastPos = notice_msg.indexOf("》") + 1;
        dealData(window, notice_msg, firstPos, lastPos);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    private void dealData(Window window, String notice_msg, int firstPos, int lastPos) {
        SpannableString spannableString = new SpannableString(notice_msg);
        // The whole message is handed to the span; what a tap opens is decided inside
        // CustomUrlSpan.
        CustomUrlSpan clickableSpan = new CustomUrlSpan(mContext, notice_msg);// 《》之间的文字可点击

        spannableString.setSpan(clickableSpan, firstPos, lastPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_content.setText(spannableString);
        // LinkMovementMethod is what lets the clickable span inside the TextView receive taps.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public boolean isShowing() {
        if (null == mDialog) {
            return false;
        }
        return mDialog.isShowing();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_ok) {
            mDialog.cancel();

            // 本地保存已同意
            if (null != mContext) {
                // Consent is stored as PrivacyProtocolIsOk = true in the private preferences file
                // privacy_token. apply writes it asynchronously.
                SharedPreferences sp = mContext.getSharedPreferences("privacy_token", Context.MODE_PRIVATE);
                SharedPreferences.Editor mEditor = sp.edit();
                mEditor.putBoolean("PrivacyProtocolIsOk", true);
                mEditor.apply();
            }

            // 初始化SDK
            JpApplication.instance.initSdk();

            //申请权限
            requestPermissionSerice();


        } else if (id == R.id.txt_cancel) {
            mDialog.cancel();

            // 回到桌面，应用退到后台
            Intent home_intent = new Intent(Intent.ACTION_MAIN);
            home_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            home_intent.addCategory(Intent.CATEGORY_HOME);
            mContext.startActivity(home_intent);
        }
    }

    /**
     * 申请权限
     */
    public void requestPermissionSerice() {
        PackageManager pm = mContext.getPackageManager();

        //获取WRITE_EXTERNAL_STORAGE权限状态
        boolean storageP = (PackageManager.PERMISSION_GRANTED == pm.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, mContext.getPackageName()));
        //获取READ_PHONE_STATE权限状态
        boolean phoneP = (PackageManager.PERMISSION_GRANTED == pm.checkPermission(Manifest.permission.READ_PHONE_STATE, mContext.getPackageName()));
        //获取RECEIVE_BOOT_COMPLETED权限状态
        boolean bootP = (PackageManager.PERMISSION_GRANTED == pm.checkPermission(Manifest.permission.RECEIVE_BOOT_COMPLETED, mContext.getPackageName()));

        // Storage counts only on Android 6.0 (M) and later, while the phone and boot permissions
        // are checked on every version. If any term is true, one request asks for all three
        // permissions. For example, on API 22 with storage missing but the other two granted,
        // nothing is requested.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (!storageP))
                || !phoneP || !bootP) {
            // 权限提示
            requestPermission();
        }
    }

    private void requestPermission() {
        // mContext must be an Activity for this cast. The result arrives in that Activity's
        // permission callback with request code 0.
        ActivityCompat.requestPermissions(((Activity) mContext),
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.RECEIVE_BOOT_COMPLETED},
                0);
    }
}
