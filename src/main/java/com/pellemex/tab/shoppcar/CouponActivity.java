/*
 * Hosts a VouchersFragment in selection mode so the user can pick a coupon. It then hands the
 * fragment's selected id back to the caller as an activity result with code 1881 and closes. The
 * no-select view clears the fragment's checkboxes before returning.
 */
package com.pellemex.tab.shoppcar;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pellemex.R;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tab.mine.VouchersFragment;

public class CouponActivity extends BaseAllTabAtivity implements View.OnClickListener {

    private VouchersFragment  couponsFt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_coupon);
        setTitle("选择小镇币");
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.activity_coupon_noselect)).setOnClickListener(this);
        // The arguments give the fragment its type, its source and select mode. A CouponId from
        // the starting intent is passed on only when it is non-empty.
        Bundle args = new Bundle();
        args.putInt("type", 1);
        args.putInt("source", 2);
        args.putBoolean("isSelect", true);
        Intent intent = getIntent();
        String couponId = "";
        if(intent!=null){
            couponId = intent.getStringExtra("CouponId");
        }
        if(!TextUtils.isEmpty(couponId)){
            args.putString("CouponId", couponId);
        }
        couponsFt = new VouchersFragment();
        couponsFt.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.activity_coupon, couponsFt).commit();
    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void onClick(View v) {
        couponsFt.checkBoxAll(false);
        resultAndFinish(false);
    }

    public void resultAndFinish(boolean isCoupon){
        String id = couponsFt.getCheckBoxById();
        Intent intent = new Intent();
        intent.putExtra("id", id);
        // isCoupon is true only when the caller asked for it and the fragment reports a non-empty
        // id. Coming from onClick it is false.
        intent.putExtra("isCoupon", (isCoupon && !TextUtils.isEmpty(id)));
        setResult(1881, intent);
        finish();
    }
}
