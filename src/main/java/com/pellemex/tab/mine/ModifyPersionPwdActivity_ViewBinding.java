/*
 * Connects ModifyPersionPwdActivity's package-visible view fields to the views in its layout by id
 * and routes the two button clicks to its onClick. The constructor finds each required view and
 * casts it to the field's type; for the code and submit buttons it also keeps the view so unbind
 * can detach the listener. unbind clears the target's fields and both listeners, and may run only
 * once.
 */
package com.pellemex.tab.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.R;
import com.pellemex.ui.edittext.ClearEditText;

public class ModifyPersionPwdActivity_ViewBinding implements Unbinder {
    private ModifyPersionPwdActivity target;

    private View obtainCodeView;
    private View mopdifyView;

    public ModifyPersionPwdActivity_ViewBinding(ModifyPersionPwdActivity target) {
        // Uses the window's decor view as the root, so the activity's content must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ModifyPersionPwdActivity_ViewBinding(final ModifyPersionPwdActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws an exception naming the field when the id is missing or
        // the view has another type, so a mismatched layout fails here at bind time.
        target.phoneNoticeTxt = Utils.findRequiredViewAsType(source, R.id.txt_phone_notice, "field \'phoneNoticeTxt\'", TextView.class);
        target.verificationCodeEdt = Utils.findRequiredViewAsType(source, R.id.edt_verification_code, "field \'verificationCodeEdt\'", ClearEditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.txt_obtain_verification_code, "field \'obtainVerificationCodeTxt\' and method \'onClick\'");
        target.obtainVerificationCodeTxt = Utils.castView(view, R.id.txt_obtain_verification_code, "field \'obtainVerificationCodeTxt\'", TextView.class);
        obtainCodeView = view;
        // DebouncingOnClickListener drops further clicks until the first has been handled, then
        // passes the view to onClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.newPwdEdt = Utils.findRequiredViewAsType(source, R.id.txt_new_pwd, "field \'newPwdEdt\'", ClearEditText.class);
        target.isshowPwdCk = Utils.findRequiredViewAsType(source, R.id.ck_isshow_pwd, "field \'isshowPwdCk\'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.txt_mopdify, "field \'mopdifyTxt\' and method \'onClick\'");
        target.mopdifyTxt = Utils.castView(view, R.id.txt_mopdify, "field \'mopdifyTxt\'", TextView.class);
        mopdifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ModifyPersionPwdActivity target = this.target;
        // A second call finds target already null and throws, so each binding can be undone only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phoneNoticeTxt = null;
        target.verificationCodeEdt = null;
        target.obtainVerificationCodeTxt = null;
        target.newPwdEdt = null;
        target.isshowPwdCk = null;
        target.mopdifyTxt = null;

        // Removing the listeners stops the views from holding these anonymous listeners, which
        // reference the activity.
        obtainCodeView.setOnClickListener(null);
        obtainCodeView = null;
        mopdifyView.setOnClickListener(null);
        mopdifyView = null;
    }
}
