/*
 * Base for adapters whose rows all use one layout. onCreateViewHolder inflates mLayoutId for every
 * view type. onBindViewHolder then passes the holder's itemView to the subclass's bindView, so
 * subclasses only fill views and never inflate them.
 */
package com.pellemex.tab.xiaozhen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 只有一种条目布局的适配器：子类在 bindView 中填充 convertView
 */
public abstract class SingleTypeAdapter<T> extends BaseAdapter<T> {

    private final int mLayoutId;

    public SingleTypeAdapter(List<T> items, int layoutId) {
        super(items);
        mLayoutId = layoutId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against parent so the root's layout params resolve, but it is not
        // attached (false); whoever calls onCreateViewHolder adds it.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindView(holder, position, holder.itemView);
    }

    public abstract void bindView(BaseAdapter.ViewHolder holder, int position, View convertView);
}
