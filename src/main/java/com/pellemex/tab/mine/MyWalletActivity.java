/*
 * Runs the wallet screen. It adds its layout into the base tab activity and reads the password
 * label, the NoSet flag and the mobile number from the launching intent. Tapping a row opens
 * account details or the change-pay-password screen. initViews must run before any click, because
 * it fills the fields that onClick reads.
 */
package com.pellemex.tab.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellemex.R;
import com.pellemex.frame.BaseAllTabAtivity;

/**
 * 我的钱包
 */
public class MyWalletActivity extends BaseAllTabAtivity implements View.OnClickListener {


    private RelativeLayout rl_account_details, rl_change_pay_password;
    private TextView mywallet_paytype;
    private Boolean NoSet;
    private String Mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_my_wallet);
        setTitle("我的钱包");
        // initViews runs before initEvents, and each calls the base class first.
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        super.initViews();
        rl_account_details = (RelativeLayout) findViewById(R.id.rl_account_details);
        rl_change_pay_password = (RelativeLayout) findViewById(R.id.rl_change_pay_password);
        mywallet_paytype = (TextView) findViewById(R.id.mywallet_paytype);
        rl_account_details.setOnClickListener(this);
        rl_change_pay_password.setOnClickListener(this);
        String pwdTxt = getIntent().getStringExtra("pwdTxt");
        // NoSet falls back to false when the intent has no such extra.
        NoSet = getIntent().getBooleanExtra("NoSet", false);
        Mobile = getIntent().getStringExtra("Mobile");
        // If pwdTxt is empty or absent, the layout's default label stays.
        if (!TextUtils.isEmpty(pwdTxt)) {
            mywallet_paytype.setText(pwdTxt);
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_account_details:
                Intent intent_acc = new Intent(this, AccountDetailsActivity.class);
                startActivity(intent_acc);
                break;
            case R.id.rl_change_pay_password:
                // The password screen opens only when the intent supplied a mobile number. It is
                // started for result with request code 100, and gets the flag and number under the
                // names setPsw and userPhone.
                if (NoSet != null && Mobile != null) {
                    Intent intent = new Intent(this,
                            ChangePayPassWordActivity.class);
                    intent.putExtra("setPsw", NoSet);
                    intent.putExtra("userPhone", Mobile);
                    startActivityForResult(intent, 100);
                }
                break;
        }
    }

}
