/*
 * Shows a centered, full-width popup for entering a new name, raising the soft keyboard when it
 * opens and hiding it on dismiss. Every show rebuilds the window through dealWindow. Confirming
 * with a non-empty name hands that name to ISuccessListener, while an empty field shows a toast
 * instead. The popup stays open after a successful confirm, so the caller closes it with cancel.
 */
package com.pellemex.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.pellemex.R;
import com.pellemex.tools.utils.ToastUtils;

public class ModifyPersonDialog implements View.OnClickListener {

    private Context mContext;
    private AlertDialog mDialog;
    /**
     * Looked up in dealWindow, so onClick can only read it after show. Its text is cleared on
     * every show.
     */
    private EditText edit_name;
    private InputMethodManager mInputMethodManager;
    private ISuccessListener mISuccessListener;

    public ModifyPersonDialog(Context mContext, ISuccessListener mISuccessListener) {
        this.mContext = mContext;
        this.mISuccessListener = mISuccessListener;

        mDialog = new AlertDialog.Builder(mContext).create();
    }

    public ModifyPersonDialog create(Context mContext, ISuccessListener mISuccessListener) {
        return new ModifyPersonDialog(mContext, mISuccessListener);
    }

    public void show() {
        dealWindow();
    }

    private void dealWindow() {
        // Shown first so that the AlertDialog installs its own content before setContentView
        // replaces it.
        mDialog.show();

        Window window = mDialog.getWindow();
        window.setContentView(R.layout.dialog_modify_person);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.purchase_center_dialog);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        window.findViewById(R.id.btn_close).setOnClickListener(this);
        window.findViewById(R.id.btn_ok).setOnClickListener(this);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        // 唤起软键盘
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Clearing FLAG_ALT_FOCUSABLE_IM above lets the EditText inside this AlertDialog receive
        // keyboard input. This state then asks for the keyboard to appear when the window gets
        // focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        edit_name = (EditText) window.findViewById(R.id.edit_name);
        mInputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != mInputMethodManager) {
            // toggleSoftInput flips the keyboard state rather than forcing it open. The dismiss
            // listener below hides it again.
            mInputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }

        // The field is cleared and focused on every show, so a reopened popup starts empty with
        // the cursor already in it.
        edit_name.setText("");
        edit_name.requestFocus();

        // This listener is set again on each show and replaces the previous one. It runs whether
        // the popup is cancelled or dismissed.
        mDialog.setOnDismissListener(dialog -> {
            if (null != mInputMethodManager && null != window && null != window.getDecorView()) {
                mInputMethodManager.hideSoftInputFromWindow(window.getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Confirming never closes the popup here; only btn_close or the public cancel method does.
        if (id == R.id.btn_ok) {

            // 校验姓名
            if (null != edit_name && !TextUtils.isEmpty(edit_name.getText().toString())) {
                // 回调新的姓名
                if (null != mISuccessListener) {
                    mISuccessListener.onModifySuccess(edit_name.getText().toString());
                }

            } else {
                // Shown when the field is empty. The popup stays open so the user can type a name
                // and retry.
                ToastUtils.showToast(mContext, "请输入姓名!");
            }

        } else if (id == R.id.btn_close) {
            mDialog.cancel();
        }
    }

    public interface ISuccessListener {
        void onModifySuccess(String new_name);
    }

    public void cancel() {
        mDialog.cancel();
    }
}
