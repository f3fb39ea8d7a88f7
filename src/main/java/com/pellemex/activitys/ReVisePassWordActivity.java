/*
 * Screen for changing a password. onClick reads the old, new and confirmation fields, checks each
 * field and that the last two match, then requestData posts the values to UserCenter/SetPwd
 * together with the user's ShopId. A success code shows a toast through mHandler; other codes and
 * network failures show nothing.
 */
package com.pellemex.activitys;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.base.JpApplication;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.ui.edittext.ClearEditText;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ReVisePassWordActivity extends BaseAllTabAtivity {

    @BindView(R.id.revisepassword_et_oldpassword)
    TextView revisepasswordEtOldpassword;
    @BindView(R.id.revisepassword_et_oldppassword)
    ClearEditText revisepasswordEtOldppassword;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_password)
    TextView tvPassword;
    @BindView(R.id.revisepassword_et_confrim)
    TextView revisepasswordEtConfrim;
    @BindView(R.id.revisepassword_et_confrimwpassword)
    ClearEditText revisepasswordEtConfrimwpassword;
    @BindView(R.id.user_password_editTexts)
    ClearEditText userPasswordEditTexts;

    /**
     * The switch handles no message types; the handler is used only through post, which runs the
     * toast on the thread that built the activity.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_revisepassword);
        setTitle("修改密码");
        // Binding follows addContentView so the annotated ids are already in the view tree.
        ButterKnife.bind(this);
    }


    /**
     * 重置密码
     */
    public void requestData(String PassWord, String CerPassWord) {
        Map<String, String> params = new HashMap<>();
        // No request is sent when checkUserShopId() returns true or when either argument is empty.
        if (JpApplication.getInstance().checkUserShopId()) return;
        if (TextUtils.isEmpty(PassWord)) return;
        if (TextUtils.isEmpty(CerPassWord)) return;
        params.put("ShopId", JpApplication.getInstance().getUser_2().ShopId);
        // The first argument is sent as account and the second as pwd; onClick passes the old
        // password first and the confirmation second.
        params.put("account", PassWord);
        params.put("pwd", CerPassWord);

        VolleryJsonObjectRequest.requestPost(this, "UserCenter/SetPwd", params, false, false,new VolleryJsonObjectRequest.ResponseListenerJsonInface() {

            @Override
            public void onSuccess(JSONObject response, String returnCode) {
                // Only code "1" gets a reaction: a new thread posts the toast back through
                // mHandler, so the toast shows on the handler's thread.
                if (returnCode.equals("1")) {
                    Thread thread = new Thread() {
                        @Override
                        public void run() {
                            if (returnCode.equals("1")) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        DialogManager.showCustomToast(ReVisePassWordActivity.this, "密码重置成功");
                                    }
                                });
                            }
                        }
                    };
                    thread.start();
                }


            }

            @Override
            public void onFail(VolleyError error) {
            }
        });

    }


    /**
     * 做修改密码的逻辑校验
     */

    @OnClick({ R.id.sended})
    public void onClick() {
        // All three inputs are trimmed, so surrounding spaces don't count toward length or the
        // match check.
        String tvpassword = revisepasswordEtOldppassword.getText().toString().trim();
        String tvnewassword = revisepasswordEtConfrimwpassword.getText().toString().trim();
        String tvcurnewassword = userPasswordEditTexts.getText().toString().trim();


        // Each field must be 1 to 23 characters after trimming; a 24-character entry, for example,
        // shows the format toast and stops. The checks run in order, so only the first failing
        // field is reported.
        if (TextUtils.isEmpty(tvpassword) || !(tvpassword.length()>0)||tvpassword.length()>23) {
            DialogManager.showCustomToast(this, "旧密码不符合格式");
            return;
        }

        if (TextUtils.isEmpty(tvnewassword) || !(tvnewassword.length()>0)||tvnewassword.length()>23) {
            DialogManager.showCustomToast(this, "新密码不符合格式");
            return;
        }
        if (TextUtils.isEmpty(tvcurnewassword) || !(tvcurnewassword.length()>0)||tvcurnewassword.length()>23) {
            DialogManager.showCustomToast(this, "确认密码不符合格式");
            return;
        }
        // The match is checked after the length checks, so a mismatch is reported only when both
        // fields are well formed.
        if (!TextUtils.equals(tvnewassword,tvcurnewassword)) {
            DialogManager.showCustomToast(this, "新密码和确认密码不一致");
            return;
        }

        // The confirmation is sent rather than the new-password field; the two are equal by this
        // point.
        requestData(tvpassword,tvcurnewassword);


    }

}
