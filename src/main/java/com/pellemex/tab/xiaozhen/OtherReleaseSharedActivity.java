/*
 * Shows the shares of one user by hosting a XiaoZhenLiveFragment in R.id.fragment_search_layout.
 * The fragment gets the UserId extra from the launching intent and a clickHead flag set to true.
 * The nickName extra becomes the screen title. Leaving by the back key or the left title button
 * plays the translate animation pair.
 */
package com.pellemex.tab.xiaozhen;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;

import com.pellemex.R;
import com.pellemex.frame.BaseAllTabAtivity;

/**
 * 点头像查看作者的所有分享
 */
public class OtherReleaseSharedActivity extends BaseAllTabAtivity {
    private String UserId;
    private String nickName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.productsearch_ft);
        Intent intent = getIntent();
        // Without an intent the fragment is never added, so the container stays empty.
        if (intent != null) {
            UserId = intent.getStringExtra("UserId");
            nickName = intent.getStringExtra("nickName");
            setTitle(nickName);

            initViews();
        }

    }

    @Override
    protected void initViews() {
        super.initViews();
        FragmentManager manager = this.getSupportFragmentManager();
        XiaoZhenLiveFragment fragment = new XiaoZhenLiveFragment();
        Bundle b = new Bundle();
        b.putString("UserId", UserId);
        b.putBoolean("clickHead", true);
        fragment.setArguments(b);
        manager.beginTransaction().replace(R.id.fragment_search_layout, fragment).commit();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.activity_translate_in,
                    R.anim.activity_translate_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLeftClicked(View v) {
        super.onLeftClicked(v);
        // The animation override runs after the base class has handled the left click.
        overridePendingTransition(R.anim.activity_translate_in,
                R.anim.activity_translate_out);
    }
}
