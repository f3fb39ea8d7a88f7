/*
 * Maps each item's runtime class to a view type through two parallel lists filled by addViewType:
 * the index of the class is the view type, and the factory at that same index builds the holder.
 * Binding then hands the raw item to that holder's bind, relying on registration to pair each
 * class with a holder that accepts it.
 */
package com.pellemex.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 按数据类型选择 ViewHolder 的列表适配器：addViewType 为每种数据类登记一个 ViewHolder 工厂
 */
public class RecyclerListAdapter extends RecyclerView.Adapter<RecyclerListAdapter.ViewHolder> {

    private final List<Class<?>> mItemTypes = new ArrayList<>();
    private final List<ViewHolderFactory<? extends ViewHolder>> mFactories = new ArrayList<>();
    private List<?> mItemList = new ArrayList<>();

    /**
     * The two lists grow together, so index i always pairs a class with its factory; registering a
     * class twice keeps both entries, but indexOf finds the first, so the later factory is never
     * used.
     */
    public void addViewType(Class<?> itemType, ViewHolderFactory<? extends ViewHolder> factory) {
        mItemTypes.add(itemType);
        mFactories.add(factory);
    }

    public void setItemList(List<?> itemList) {
        // The list is held by reference and must not be null, since getItemCount calls size on it;
        // the whole list is redrawn on every call.
        mItemList = itemList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the exact class matches, so a subclass or unregistered class yields -1, and
        // mFactories.get(-1) then throws IndexOutOfBoundsException.
        return mItemTypes.indexOf(mItemList.get(position).getClass());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mFactories.get(viewType).onCreateViewHolder(parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The unchecked call relies on the holder created for this item's view type accepting that
        // item's class.
        holder.bind(mItemList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    public interface ViewHolderFactory<VH extends ViewHolder> {
        VH onCreateViewHolder(ViewGroup parent);
    }

    public abstract static class ViewHolder<T> extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(T item, int position);
    }
}
