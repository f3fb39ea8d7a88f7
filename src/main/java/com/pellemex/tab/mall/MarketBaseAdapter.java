/*
 * Vlayout delegate adapter that reports mCount rows of one view type, laid out by the LayoutHelper
 * given to its constructor and bound to no data.
 */
package com.pellemex.tab.mall;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

/**
 * Vlayout的 适配器的基类
 */
class MarketBaseAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private int mCount;
    private LayoutHelper mLayoutHelper;
    private int mViewTypeItem;
    private int mLayoutId;

    public MarketBaseAdapter(LayoutHelper layoutHelper, int count, int layoutId, Context context, int viewTypeItem) {
        super();

        this.mLayoutHelper = layoutHelper;
        this.mCount = count;
        this.mContext = context;
        this.mViewTypeItem = viewTypeItem;
        this.mLayoutId = layoutId;

    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Only view type 1 gets a holder, inflated from mLayoutId with a fixed 2 passed to
        // MarketHolder; any other viewTypeItem returns null here.
        if (viewType == 1) {
            return new MarketHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false), mContext, 2);
        }
        return null;
    }

    /**
     * Binds nothing, so every row shows the inflated layout unchanged.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    @Override
    public int getItemViewType(int position) {
        return mViewTypeItem;
    }
}
