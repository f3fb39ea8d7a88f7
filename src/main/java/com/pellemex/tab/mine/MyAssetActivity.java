/*
 * Shows the user's asset summary. The voucher amount, coupon count and points count come from the
 * starting Intent's extras. The wallet balance is fetched from "/User/MyCost" when the screen is
 * created. The server reply is parsed into the bean field and handed to mHandler, which writes the
 * balance into myWallet. The same bean later supplies the payment-password extras when the wallet
 * row is tapped. Until the reply arrives, or if it fails, that row opens MyWalletActivity without
 * those extras.
 */
package com.pellemex.tab.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.pellemex.R;
import com.pellemex.activitys.MyCouponsActivity;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.MyWalletBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tab.mall.ShaJiGuoActivity;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.volley.http.VolleryJsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * @Description: 我的资产
 */
public class MyAssetActivity extends BaseAllTabAtivity {

    TextView myWallet;
    TextView Coupon;
    TextView Vouchers;
    TextView HippophaeRhamnoides;

    private MyWalletBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.myasset);
        ButterKnife.bind(this);
        setTitle("我的资产");
        Intent intent = getIntent();
        // Index 0 is the currency sign, so the span shrinks just "¥" to 12sp and the amount keeps
        // the view's normal size.
        SpannableString s1 = new SpannableString("¥"+intent.getStringExtra("Voucher"));
        s1.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen._12sp)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        Vouchers.setText(s1);
        // Missing extras default to 0. The span covers only the last character, the unit, e.g.
        // coupon count 3 gives "3张", with the span on index 1 to 2.
        SpannableString s2 = new SpannableString(intent.getIntExtra("Coupon", 0) + "张");
        s2.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen._12sp)),s2.length()-1, s2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        Coupon.setText(s2);
        SpannableString s3 = new SpannableString(intent.getIntExtra("IntegralCount", 0) + "颗");
        s3.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen._12sp)),s3.length()-1, s3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        HippophaeRhamnoides.setText(s3);

        requestJsonData();
    }


    private void requestJsonData() {
        Map<String, String> map = new HashMap<>();
        // Sends an empty UserId rather than null when no user id is stored.
        map.put("UserId", JpApplication.getInstance().getPersionUserId() == null ? "" : JpApplication.getInstance().getPersionUserId());
        VolleryJsonObjectRequest.requestPost(this, "/User/MyCost", map, false, false, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject jsonobject, String msg) {
                Gson gson = GsonFactory.createGson(); // 通过工厂类获得Gson实例
                // Stored in a field as well as sent in the message, because onViewClicked reads it
                // later to fill the wallet screen's extras.
                bean = gson.fromJson(jsonobject.toString(), MyWalletBean.class);

                Message message = new Message();
                message.what = 1;
                message.obj = bean;
                mHandler.sendMessage(message);
            }

            @Override
            public void onFail(VolleyError error) {

            }
        });
    }

    /**
     * Runs on the looper of the thread that created the activity, the main thread, so it may
     * update myWallet directly.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    MyWalletBean myWalletBean = (MyWalletBean) msg.obj;
                    // Any missing level of the reply, or an empty Amount, shows as "¥0".
                    // Otherwise, e.g. Amount "25.50" shows as "¥25.50", with only "¥" shrunk.
                    String amount = (myWalletBean == null || myWalletBean.data == null || myWalletBean.data.jsonData == null) ? null : myWalletBean.data.jsonData.Amount;
                    SpannableString s1 = new SpannableString("¥" + (TextUtils.isEmpty(amount) ? "0" : amount));
                    s1.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen._12sp)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    myWallet.setText(s1);
                    break;
            }
        }
    };


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wyqianbao:
                Intent intent = new Intent(mActivity, MyWalletActivity.class);
                if (bean != null) {
                    if (bean.data != null && bean.data.jsonData != null) {
                        // NoSet true means no payment password exists yet, so the wallet screen is
                        // told to offer setting one instead of changing it.
                        intent.putExtra("pwdTxt", bean.data.jsonData.NoSet ? "设置支付密码" : "修改支付密码");
                        intent.putExtra("NoSet", bean.data.jsonData.NoSet);
                        intent.putExtra("Mobile", bean.data.jsonData.Mobile);
                    }
                }

                startActivity(intent);
                break;
            case R.id.youhuijuan:
                startActivity(new Intent(mActivity, MyCouponsActivity.class));
                break;
            case R.id.Vouchers_rl:
                startActivity(new Intent(mActivity, MyVouchersActivity.class));
                break;
            case R.id.HippophaeRhamnoides_rl:
                // Started for a result with request code 200, unlike the other rows.
                startActivityForResult(new Intent(mActivity, ShaJiGuoActivity.class),200);
                break;
        }
    }


}
