/*
 * Looks up the login screen's views in one root view, stores them into the activity's fields, and
 * sends clicks on six views to the activity's onClick through a debouncing listener. The
 * constructor does all binding in one pass, and unbind reverses it by nulling each bound field and
 * detaching each listener. The target and clickViews fields carry the state between the two, and
 * unbind can succeed only once per instance.
 */
package com.pellemex;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellemex.ui.edittext.ClearEditText;

/**
 * Binds WeiChatLoginActivity's @BindView fields and sends the @OnClick views to onClick.
 */
public class WeiChatLoginActivity_ViewBinding implements Unbinder {
  private WeiChatLoginActivity target;

  private View[] clickViews;

  public WeiChatLoginActivity_ViewBinding(WeiChatLoginActivity target) {
    // Uses the window's decor view as the root, so this overload must run after setContentView has
    // put the layout in place.
    this(target, target.getWindow().getDecorView());
  }

  public WeiChatLoginActivity_ViewBinding(final WeiChatLoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or the view has another class; the quoted
    // text names the field in that error message.
    target.llayout_root = Utils.findRequiredViewAsType(source, R.id.llayout_root, "field 'llayout_root'", LinearLayout.class);
    target.codeLoginTxt = Utils.findRequiredViewAsType(source, R.id.txt_code_login, "field 'codeLoginTxt'", AppCompatTextView.class);
    target.phoneNumEdt = Utils.findRequiredViewAsType(source, R.id.txt_phone_num_edt, "field 'phoneNumEdt'", ClearEditText.class);
    target.PwdEdtRlayout = Utils.findRequiredViewAsType(source, R.id.pwd_rlayout, "field 'PwdEdtRlayout'", RelativeLayout.class);
    target.PwdEdt = Utils.findRequiredViewAsType(source, R.id.pwd_edt, "field 'PwdEdt'", ClearEditText.class);
    target.obtainVerificationCodeRlayout = Utils.findRequiredViewAsType(source, R.id.rv_verificationCode, "field 'obtainVerificationCodeRlayout'", RelativeLayout.class);
    target.obtainVerificationCodeTxt = Utils.findRequiredViewAsType(source, R.id.txt_obtain_verification_code, "field 'obtainVerificationCodeTxt'", AppCompatTextView.class);
    target.verificationCodeEdt = Utils.findRequiredViewAsType(source, R.id.txt_verification_code_edt, "field 'verificationCodeEdt'", ClearEditText.class);
    target.isshowPwdCk = Utils.findRequiredViewAsType(source, R.id.cb_ispwd, "field 'isshowPwdCk'", CheckBox.class);
    target.errorTxt = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'errorTxt'", AppCompatTextView.class);
    target.fastLoginTxt = Utils.findRequiredViewAsType(source, R.id.btn_fast_login, "field 'fastLoginTxt'", AppCompatButton.class);
    target.codeNoticeTxt = Utils.findRequiredViewAsType(source, R.id.txt_code_notice, "field 'codeNoticeTxt'", AppCompatTextView.class);
    target.pwdLoginTxt = Utils.findRequiredViewAsType(source, R.id.txt_pwd_login, "field 'pwdLoginTxt'", AppCompatTextView.class);
    // btn_fast_login, txt_code_login, txt_obtain_verification_code and txt_pwd_login are also
    // bound to fields above, so these views get both a field and a listener.
    int[] ids = {R.id.img_back, R.id.btn_fast_login, R.id.img_weixin_login, R.id.txt_code_login, R.id.txt_obtain_verification_code, R.id.txt_pwd_login};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
      // The debouncing listener suppresses rapid repeat taps, so a double tap normally reaches
      // onClick once.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // target here is the final constructor parameter, not the field, so this keeps calling
          // the activity even after unbind nulls the field; that is why unbind removes every
          // listener.
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    WeiChatLoginActivity target = this.target;
    // The first unbind sets the field to null, so a second call fails here instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llayout_root = null;
    target.codeLoginTxt = null;
    target.phoneNumEdt = null;
    target.PwdEdtRlayout = null;
    target.PwdEdt = null;
    target.obtainVerificationCodeRlayout = null;
    target.obtainVerificationCodeTxt = null;
    target.verificationCodeEdt = null;
    target.isshowPwdCk = null;
    target.errorTxt = null;
    target.fastLoginTxt = null;
    target.codeNoticeTxt = null;
    target.pwdLoginTxt = null;

    // Removing the listeners drops the closures that hold the activity, so the views stop
    // referencing it.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
