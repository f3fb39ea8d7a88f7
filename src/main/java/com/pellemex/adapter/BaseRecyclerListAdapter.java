/*
 * Generic base for RecyclerView adapters that keep their items in a List and send fine-grained
 * change notices. Subclasses create and bind view holders, while this class handles storage,
 * lookup, insertion and removal. Each mutating method updates mItemList first and then notifies
 * the matching positions.
 */
package com.pellemex.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public abstract class BaseRecyclerListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * The List constructor keeps the caller's list by reference. The array and Collection
     * constructors copy the items into a new ArrayList.
     */
    protected List<T> mItemList;

    public BaseRecyclerListAdapter() {
        mItemList = new ArrayList<>();
    }

    public BaseRecyclerListAdapter(List<T> itemList) {
        mItemList = new ArrayList<>();
        if (itemList == null) {
            throw new IllegalArgumentException("don't pass null in");
        }
        // The empty ArrayList made above is dropped, and later changes through this adapter also
        // change the caller's list.
        mItemList = itemList;
    }

    public BaseRecyclerListAdapter(T[] items) {
        mItemList = new ArrayList<>();
        if (items == null) {
            throw new IllegalArgumentException("don't pass null in");
        }
        // Copying out of Arrays.asList gives a resizable list, so add and remove work later.
        mItemList.addAll(Arrays.asList(items));
    }

    public BaseRecyclerListAdapter(Collection<T> items) {
        mItemList = new ArrayList<>();
        if (items == null) {
            throw new IllegalArgumentException("don't pass null in");
        }
        mItemList.addAll(items);
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    public List<T> getItemList() {
        return mItemList;
    }

    public void setItemList(List<T> itemList) {
        // The previous list is emptied before the swap unless it is the same list, so a different
        // list the caller handed in earlier ends up empty.
        if (mItemList != itemList) {
            mItemList.clear();
        }
        mItemList = itemList;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return mItemList.get(position);
    }

    public BaseRecyclerListAdapter<T, VH> add(T item) {
        mItemList.add(item);
        notifyItemInserted(mItemList.size() - 1);
        return this;
    }

    public BaseRecyclerListAdapter<T, VH> addAll(T[] items) {
        return addAll(Arrays.asList(items));
    }

    public BaseRecyclerListAdapter<T, VH> addAll(Collection<T> items) {
        mItemList.addAll(items);
        // The inserted range starts at the old size. For example, 3 items plus 2 new ones gives
        // size 5, start 3 and count 2.
        notifyItemRangeInserted(mItemList.size() - items.size(), items.size());
        return this;
    }

    public BaseRecyclerListAdapter<T, VH> add(int position, T item) {
        mItemList.add(position, item);
        notifyItemInserted(position);
        return this;
    }

    public BaseRecyclerListAdapter<T, VH> remove(int position) {
        mItemList.remove(position);
        notifyItemRemoved(position);
        return this;
    }

    public BaseRecyclerListAdapter<T, VH> remove(T item) {
        // An absent item gives index -1, which List.remove rejects with an
        // IndexOutOfBoundsException.
        return remove(mItemList.indexOf(item));
    }

    public BaseRecyclerListAdapter<T, VH> clear() {
        mItemList.clear();
        notifyDataSetChanged();
        return this;
    }

    public boolean isEmpty() {
        // Also returns true after setItemList has been passed null.
        return mItemList == null || mItemList.isEmpty();
    }
}
