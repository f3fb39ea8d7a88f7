/*
 * RecyclerView adapter over a list of ListBean entries that shows each entry either as a family
 * group with a nested list or as a simple agent row. The choice comes from the type string given
 * to the constructor, not from the entry, so every row in one adapter looks the same. Family
 * groups fill a nested RecyclerView with a FamiListAdapter over the entry's ChildList. They
 * collapse and expand by flipping the entry's isDown flag. The flag is kept on the shared data
 * bean rather than in the holder, so rebinding the same position after recycling shows the same
 * state.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellemex.R;
import com.pellemex.bean.CommunityStatisticBean;

import java.util.List;

public class CommunityStatisticListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<CommunityStatisticBean.DataBean.ListBean> mData;
    /**
     * "2" selects family rows and any other value selects agent rows; equals is called on it, so
     * it must not be null.
     */
    private String type;

    public CommunityStatisticListAdapter(Context context, List<CommunityStatisticBean.DataBean.ListBean> data, String type) {
        mContext = context;
        mData = data;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; the layout and holder class follow only the fixed type string, so
        // they are the same for every row.
        if (type.equals("2")) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_family_item, parent, false);
            return new MyFamliyHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_community_item, parent, false);
            return new MyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast is sound because onCreateViewHolder chose the holder class with the same check
        // on the same unchanging type value.
        if (type.equals("2")) {
            ((MyFamliyHolder) holder).setData(position);
        } else {
            ((MyViewHolder) holder).setData(position);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_agent_name)
        TextView tv_agent_name;
        @BindView(R.id.tv_agent_level)
        TextView tv_agent_level;
        @BindView(R.id.tv_agent_phone)
        TextView tv_agent_phone;
        @BindView(R.id.tv_agent_time)
        TextView tv_agent_time;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Copies four fields of the entry at this position straight into the row's text views.
         */
        private void setData(int position) {
            tv_agent_name.setText(mData.get(position).PersonName);
            tv_agent_level.setText(mData.get(position).UserRating);
            tv_agent_phone.setText(mData.get(position).Mobile);
            tv_agent_time.setText(mData.get(position).CreateTime);
        }
    }

    class MyFamliyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_vip_name)
        TextView tv_vip_name;
        @BindView(R.id.list_family)
        RecyclerView list_family;
        @BindView(R.id.v_underline)
        View v_underline;

        MyFamliyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The nested list gets its layout manager once per holder, so rebinding only has to
            // swap its adapter.
            list_family.setLayoutManager(new LinearLayoutManager(mContext));
        }

        private void setData(final int position) {
            // Header reads a fixed label, then FatherShopLoginName and F_PersonName separated by a
            // space.
            tv_vip_name.setText("卓越会员：" + mData.get(position).FatherShopLoginName + " " + mData.get(position).F_PersonName);
            // A single group cannot collapse: the arrow is removed, the list and underline are
            // forced visible and the click listener is cleared, so a recycled holder keeps no
            // toggle from an earlier bind.
            if (mData.size() == 1) {
                tv_vip_name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                list_family.setVisibility(View.VISIBLE);
                v_underline.setVisibility(View.VISIBLE);
                tv_vip_name.setOnClickListener(null);
            } else {
                setListState(position);
                // The click flips the bean's isDown flag and reapplies it right away; the listener
                // captures this position.
                tv_vip_name.setOnClickListener(view -> {
                    mData.get(position).isDown = !mData.get(position).isDown;
                    setListState(position);
                });
            }
            // A fresh FamiListAdapter is built on every bind over this entry's ChildList.
            FamiListAdapter mAdapter = new FamiListAdapter(mContext, mData.get(position).ChildList);
            list_family.setAdapter(mAdapter);
        }

        private void setListState(int position) {
            // isDown true means collapsed: up arrow, list and underline GONE. isDown false shows a
            // down arrow with the list and underline visible.
            tv_vip_name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0
                    , mData.get(position).isDown ? R.drawable.arrow_up : R.drawable.arrow_down, 0);
            list_family.setVisibility(mData.get(position).isDown ? View.GONE : View.VISIBLE);
            v_underline.setVisibility(mData.get(position).isDown ? View.GONE : View.VISIBLE);
        }
    }
}
