/*
 * Hosts a MyFriendFragment and shows what it reports. OnFriendSizeChanged delivers the follower
 * count and a help address, which set the title and enable the Help action.
 */
package com.pellemex.tab.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.pellemex.R;
import com.pellemex.activitys.ShaJiGuoHelpActivity;
import com.pellemex.frame.BaseAllTabAtivity;

/**
 * 类描述：我的粉丝
 */

public class MyFriendActivity extends BaseAllTabAtivity implements MyFriendFragment.IFriendInterface {
    /**
     * Help address from the fragment. It stays null until the first page arrives.
     */
    private String mHelpImg = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_friend);
        initViews();
    }

    @Override
    protected void initViews() {

        setTitle("我的粉丝(" + 0 + ")");

        mTopView.setRightText("帮助");
        MyFriendFragment fragment = MyFriendFragment.newInstance(1);
        FragmentManager manager = getSupportFragmentManager();
        // The fragment is added only when the container is empty, so one already restored into it
        // is not added a second time.
        if (manager.findFragmentById(R.id.flayout_fragment) == null) {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.flayout_fragment, fragment);
            transaction.show(fragment);
            transaction.commit();
        }
    }

    @Override
    protected void initEvents() {

    }

    /**
     * 标题栏右上角文字点击事件
     */
    @Override
    public void onRightClicked(View v) {
        super.onRightClicked(v);
        // Help does nothing until the fragment has delivered a non-empty address.
        if (!TextUtils.isEmpty(mHelpImg)) {

            Intent intent = new Intent(this, ShaJiGuoHelpActivity.class);
            intent.putExtra("helpUrl", mHelpImg);
            startActivity(intent);
        }
    }

    @Override
    public void OnFriendSizeChanged(int pageType, int size, String helpImg) {
        // The title shows 0 from initViews until this is first called.
        mHelpImg = helpImg;
        setTitle("我的粉丝(" + size + ")");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
