/*
 * Adapts a list of items for an AdapterView: one layout id serves every row, and the per-item
 * binding is left to subclasses through mConvetView. getView gets or creates a BaseViewHolder for
 * the row and passes it, with the item, to mConvetView. It then returns the holder's root view. An
 * optional callback can be stored for subclasses to use.
 */
package com.custom.baseadapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class CustomizationBaseAdaper<T> extends BaseAdapter {
    public interface AdappterCallbackInterfaces {
        public void showCallback(int Type);
    }

    public Context mContext;
    public List<T> mListData;
    public int mLayoutId;
    public LayoutInflater mInflater;
    public Resources mResources;
    public AdappterCallbackInterfaces couponCallbackInterface;

    public CustomizationBaseAdaper(Context context, List<T> listData, int layoutId) {
        mContext = context;
        mListData = listData;
        mLayoutId = layoutId;
        mInflater = LayoutInflater.from(mContext);
        mResources = mContext.getResources();
    }

    @Override
    public int getCount() {

        // A null list counts as empty, so the adapter reports zero rows instead of throwing.
        if (null != mListData && 0 != mListData.size()) {
            return mListData.size();
        }

        return 0;
    }

    @Override
    public T getItem(int position) {
        // Returns null for a null or empty list. Otherwise, an out-of-range position still throws
        // from List.get.
        if (null != mListData && 0 != mListData.size()) {
            return mListData.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder viewHolder = getViewHolder(convertView, parent,
                position);
        // A recycled holder still shows the previous row's values, so the subclass must set every
        // view it uses.
        mConvetView(position, viewHolder, getItem(position));
        return viewHolder.getConvetView();
    }

    public BaseViewHolder getViewHolder(View convertView, ViewGroup parent,
                                        int position) {
        // Every row uses mLayoutId, and a recycled view's holder is reused without checking which
        // layout it holds.
        return BaseViewHolder.getView(mContext, convertView, parent,
                mLayoutId, position);
    }

    protected abstract void mConvetView(int position, BaseViewHolder viewHolder, T item);


    /**
     * The callback is only stored here and never invoked by this class, so calling it is up to
     * subclasses.
     */
    public void setCallbackAdappter(AdappterCallbackInterfaces mcallBack) {
        couponCallbackInterface = mcallBack;
    }
}
