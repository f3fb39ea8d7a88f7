/*
 * Abstract fragment that delays loading until it is both set up and visible. initData runs once,
 * on whichever comes last of onActivityCreated and a visible setUserVisibleHint. The root view is
 * built by initView only once and reused when the view is recreated, with ButterKnife rebound each
 * time. Becoming invisible after setup triggers one extra initData until the view is destroyed. It
 * also provides launch helpers, a login check, a cached IWXAPI, and two static parameter maps that
 * are cleared on destroy.
 */
package com.pellemex.frame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.pellemex.WeiChatLoginActivity;
import com.pellemex.base.JpApplication;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

/**
 * 第一次懒加载
 */

public abstract class BaseLazyFragemt extends Fragment {

    public Context mContext;
    public Resources mResouces;
    protected View mRootView;
    protected boolean isPrepared;
    protected boolean isVisible;
    protected boolean isFirst = true;
    public Activity mActivity;
    public int mPage = 1;
    public long mTotal = 10;
    /**
     * Both maps are static and shared by every subclass instance; the onDestroy of any instance
     * empties both.
     */
    public static HashMap<String, String> mapParams = new HashMap<>();
    public static HashMap<String, String> mapParamsTow = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        mActivity = getActivity();
        // getActivity is non-null during onCreate because the fragment is already attached, so the
        // resources can be read here.
        mResouces = mActivity.getResources();
        setHasOptionsMenu(true);
    }

    public abstract View initView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Reuses the existing root, so initView runs only once per fragment instance even when the
        // view is recreated.
        if (mRootView == null) {
            mRootView = initView();
        }
        ButterKnife.bind(this, mRootView);
        Log.e("mmmmm", "我来啦");
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // isPrepared is set before lazyLoad, which covers the case where the visible hint arrived
        // first.
        isPrepared = true;

        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can arrive before onActivityCreated; lazyLoad then returns early and
        // the load waits for onActivityCreated.
        if (getUserVisibleHint()) {
            isVisible = true;
            lazyLoad();
        } else {
            isVisible = false;
            onInvisible();
        }
    }


    protected void lazyLoad() {
        // Trace: a visible hint before setup is skipped; onActivityCreated then loads and clears
        // isFirst; a later visible hint is skipped. A fragment that never receives a visible hint
        // never loads through this path.
        if (!isPrepared || !isVisible || !isFirst) {
            return;
        }
        Log.d("TAG", this.getClass().getName() + "->initData()");
        initData();
        // isFirst is cleared only after initData returns, so an exception inside initData leaves a
        // later call free to retry.
        isFirst = false;
    }

    int invisibleLoadCount = 0;

    /**
     * 当选择其他tab时调用 一次
     */
    protected void onInvisible() {
        // The first time the fragment is hidden after its activity is created, it also loads data
        // once. The counter is reset in onDestroyView, so after the view is recreated the next hide
        // loads again.
        if (isPrepared && invisibleLoadCount == 0) {
            invisibleLoadCount++;
            initData();
        }
    }

    public abstract void initData();

    /**
     * 是否已经登录
     */
    public boolean isLogin() {
        return JpApplication.instance == null || JpApplication.instance.checkUserId();
    }

    protected void startActivity(Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(mContext, cls);
        startActivity(intent);

    }

    /**
     * 启动Activity，并添加附加数据
     *
     * @param cls 需要启动的Activity对象
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(mContext, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        invisibleLoadCount = 0;

    }

    /**
     * 分享的sdk
     */
    public IWXAPI api;

    /**
     * 返回启动页面
     */
    public void startBackGoStartPage() {
        Intent intent = new Intent(mActivity, WeiChatLoginActivity.class);
        intent.putExtra("isBackGoStartPage", "isBackGoStartPage");
        // Request code 1, so the result reaches this fragment's onActivityResult.
        startActivityForResult(intent, 1);
    }

    /**
     * 微信
     */
    public IWXAPI getWeixinApi() {
        if (api == null) {
            // Built once with mContext, which is the host activity; registerApp repeats on every
            // call.
            api = WXAPIFactory.createWXAPI(mContext, "YOUR_WEIXIN_APP_ID");
            api.registerApp("YOUR_WEIXIN_APP_ID");
        } else {
            api.registerApp("YOUR_WEIXIN_APP_ID");
        }
        return api;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the static maps here affects every other live instance that shares them.
        if (mapParams != null) {
            mapParams.clear();
        }
        if (mapParamsTow != null) {
            mapParamsTow.clear();
        }
    }
}
