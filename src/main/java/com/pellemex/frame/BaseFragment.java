/*
 * Abstract fragment base that, on attach, casts its host to BaseActivity and caches the
 * application, the application context and the screen metrics. onCreateView runs initViews and
 * then initEvents and returns baseview, so subclasses must assign baseview inside initViews;
 * findViewById searches only that view. It also offers toast, launch and login-check helpers, and
 * it clears the shared static paramsMap whenever any instance's view is destroyed.
 */
package com.pellemex.frame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pellemex.base.JpApplication;
import com.pellemex.tools.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseFragment extends Fragment {

    /**
     * activity
     */
    protected BaseActivity mActivity;

    /**
     * app
     */
    protected JpApplication mApplication;

    /**
     * Fragment的View
     */
    protected View baseview;

    /**
     * 布局填充器
     */
    protected LayoutInflater mInflater;

    protected Context mContext;

    protected float mDensity;

    protected int mScreenWidth;

    protected int mScreenHeight;

    /**
     * 异步任务的处理列表
     */
    protected List<AsyncTask<Void, Void, Boolean>> mAsyncTasks = new ArrayList<AsyncTask<Void, Void, Boolean>>();
    /**
     * Static, so every BaseFragment subclass shares one map, and any fragment's onDestroyView
     * empties it for all the others.
     */
    public static Map<String, String> paramsMap = new HashMap<>();



    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mApplication = JpApplication.getInstance();
        // The cast throws ClassCastException if the host is not a BaseActivity.
        mActivity = (BaseActivity) activity;
        // Holds the application context rather than the activity; the toast helpers and
        // startActivity(Class) use it.
        mContext = activity.getApplicationContext();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
        mDensity = dm.density;
    }



    /**
     * 如果继承该类接口 设置布局
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        // Order matters: initEvents can rely on views created in initViews. A baseview left null
        // gives a fragment with no view.
        initViews();
        initEvents();
        return baseview;
    }

    protected abstract void initViews();

    protected abstract void initEvents();

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 查找View
     *
     * @param id  view的id
     */
    public View findViewById(int id) {
        return baseview.findViewById(id);
    }

    protected void showCustomToast(String message) {
        ToastUtils.showToast(mContext, message);
    }

    public void showCustomToastCricel(int message) {
        ToastUtils.showToast(mContext, message);
    }

    public void showCustomToastCricel(String message) {
        ToastUtils.showToast(mContext, message);
    }

    public void showToast(String message) {
        // Null and empty messages are dropped without showing anything.
        if (message == null)
            return;
        if (message.equals(""))
            return;
        showCustomToastCricel(message);
    }

    public void showToast(int message) {
        try {
            // If the int toast throws, for example on an unknown resource id, the host activity's
            // showToast is tried instead.
            showCustomToastCricel(message);
        } catch (Exception e) {
            e.printStackTrace();
            mActivity.showToast(message);
        }
    }

    /**
     * 启动Activity
     *
     * @param cls 需要启动的Activity对象
     */
    protected void startActivity(Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(mContext, cls);
        startActivity(intent);

    }

    /**
     * 是否已经登录
     */
    public boolean isLogin() { // 检测登录
        // True whenever JpApplication.instance is null; otherwise whatever checkUserId reports.
        return JpApplication.instance == null || JpApplication.instance.checkUserId() == true;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (paramsMap!=null)
            paramsMap.clear();
    }

}
