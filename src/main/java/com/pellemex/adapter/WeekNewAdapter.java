/*
 * RecyclerView adapter whose rows come from item_market_banner and are filled by MarketHolder. The
 * holder receives the context and the type value when it is created, and on each bind it gets the
 * position together with the whole list, so it picks its own entry.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pellemex.R;
import com.pellemex.bean.WeekNewBean;
import com.pellemex.tab.mall.MarketHolder;

import java.util.List;

public class WeekNewAdapter extends RecyclerView.Adapter<MarketHolder> {

    private Context mContext;

    private List<WeekNewBean.DataBean.WeekList> mData;
    private int type;

    public WeekNewAdapter(Context context, List<WeekNewBean.DataBean.WeekList> data,int type) {
        mContext = context;
        mData = data;
        this.type = type;
    }

    @Override
    public MarketHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_market_banner, parent,false);
        return new MarketHolder(view,mContext,type);
    }

    @Override
    public void onBindViewHolder(MarketHolder holder, int position) {
        holder.setData(position,mData);
    }

    @Override
    public int getItemCount() {
        // mData must not be null, or this throws.
        return mData.size();
    }
}
