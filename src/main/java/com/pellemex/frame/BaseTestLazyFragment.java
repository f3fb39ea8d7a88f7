/*
 * Defers a fragment's first data load until its activity has been created and the fragment is
 * visible to the user. Both onActivityCreated and setUserVisibleHint call lazyLoad, so whichever
 * comes last triggers initData and then downData, exactly once per fragment instance. Subclasses
 * must call loadData themselves.
 */
package com.pellemex.frame;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * 懒加载：第一次对用户可见且 Activity 已创建时调用 initData 与 downData。
 */
public abstract class BaseTestLazyFragment extends Fragment {
    public Activity mActivity;
    protected boolean isPrepared;
    protected boolean isFirst = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context is cast to Activity, so attaching to a non-Activity context throws
        // ClassCastException.
        mActivity = (Activity) context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    private void lazyLoad() {
        if (isPrepared && isFirst && getUserVisibleHint()) {
            // The flag is cleared before the calls, so later visibility changes never reload.
            isFirst = false;
            initData();
            downData();
        }
    }

    /** 初始化 */
    public abstract void initData();

    /** 下拉刷新 / 首次加载 */
    public abstract void downData();

    /** 加载更多 */
    public abstract void loadData();
}
