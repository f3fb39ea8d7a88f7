/*
 * Generic RecyclerView adapter base that keeps the item list; subclasses supply view creation and
 * binding with the shared plain ViewHolder.
 */
package com.pellemex.tab.xiaozhen;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

/**
 * RecyclerView 适配器基类：持有数据列表，条目数即列表大小
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseAdapter.ViewHolder> {

    protected final List<T> mItems;

    public BaseAdapter(List<T> items) {
        mItems = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mItems == null ? 0 : mItems.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
