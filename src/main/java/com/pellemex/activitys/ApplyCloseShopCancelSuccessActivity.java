/*
 * Shows the confirmation screen after a close request is cancelled: it sets the layout, the title
 * and the left top-bar text, with no further logic.
 */
package com.pellemex.activitys;

import android.os.Bundle;

import com.pellemex.R;
import com.pellemex.frame.BaseAllTabAtivity;

public class ApplyCloseShopCancelSuccessActivity extends BaseAllTabAtivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_apply_close_shop_cansel_success);
        setTitle("取消成功");
        // Replaces the left top-bar text with a home label; what a tap on it does is handled by
        // the base class.
        mTopView.setLeftText("首页");

    }

    @Override
    protected void initViews() {
        super.initViews();
    }
}
