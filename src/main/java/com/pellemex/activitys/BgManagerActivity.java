/*
 * Hosts the management back-office screen: it places a UserManagerFragment in its container and
 * shows a settings icon on the top bar. The launching intent's executeOnResume flag is passed on
 * to the fragment as an argument. The right-side icon opens store settings with request code 3.
 * When a result for that code comes back, the fragment reloads shop info.
 */
package com.pellemex.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.pellemex.R;
import com.pellemex.base.JpApplication;
import com.pellemex.fragment.UserManagerFragment;
import com.pellemex.frame.BaseAllTabAtivity;

public class BgManagerActivity extends BaseAllTabAtivity {

    private String UserRatingId;

    private UserManagerFragment userManagerFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_bgmanger);
        setTitle("管理后台");
        mTopView.setRightCompoundDrawables(0, 0, 0, 0, R.drawable.buysetting);
        initViews();
        initEvents();
    }


    @Override
    protected void initViews() {
        super.initViews();
        // Defaults to false when the launching intent has no such extra.
        boolean executeOnResume = getIntent().getBooleanExtra("executeOnResume", false);
        // This is read only in initViews, so onRightClicked uses the value from when the activity
        // was created.
        UserRatingId = JpApplication.getInstance().getUserRatingId();

        userManagerFragment = new UserManagerFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("executeOnResume", executeOnResume);
        userManagerFragment.setArguments(bundle);

        // replace puts this fragment into bgmanager_rt in place of any fragment already held
        // there.
        getSupportFragmentManager().beginTransaction().replace(R.id.bgmanager_rt, userManagerFragment).commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code and data are ignored, so returning from settings in any way triggers the
        // refresh.
        if (requestCode == 3) {
            userManagerFragment.requestShopInfo();
        }
    }

    @Override
    public void onRightClicked(View v) {
        super.onRightClicked(v);
        // Only exactly "0" (the signed-in user's rating) blocks settings.
        if (!TextUtils.equals("0", UserRatingId)) {
            Intent intent = new Intent(BgManagerActivity.this, StoreSettingActivity.class);
            intent.putExtra("UserRatingId", UserRatingId);
            startActivityForResult(intent, 3);
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();

    }
}
