/*
 * Base for list header views: a subclass builds and attaches its view in getView, and fillView
 * guards that call.
 */
package com.pellemex.tab.mall.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.ListView;

import java.util.List;

/**
 * 自定义头或尾View
 */

public abstract class HeaderViewInterface<T> {

    protected Activity mActivity;
    protected LayoutInflater mInflate;
    protected T mEntity;

    public HeaderViewInterface(Activity activity) {
        mActivity = activity;
        mInflate = LayoutInflater.from(mActivity);
    }

    /**
     * Returns false and builds nothing for a null entity or an empty List; otherwise stores it in
     * mEntity, calls getView and returns true.
     */
    public boolean fillView(T entity, ListView lv) {
        if (entity == null) {
            return false;
        }
        if (entity instanceof List && ((List) entity).size() == 0) {
            return false;
        }
        mEntity = entity;
        getView(entity, lv);
        return true;
    }

    protected abstract void getView(T entity, ListView lv);

}
