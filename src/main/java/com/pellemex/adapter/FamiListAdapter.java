/*
 * Shows a list of CommunityStatisticBean.ChildList entries in a RecyclerView, with one item_family
 * row per entry holding a name line, a mobile line and a time line. The adapter keeps the caller's
 * list, and each holder reads its entry from that shared list by position when it is bound.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.pellemex.R;
import com.pellemex.bean.CommunityStatisticBean;

import java.util.List;

public class FamiListAdapter extends RecyclerView.Adapter<FamiListAdapter.ViewHolder> {
    private List<CommunityStatisticBean.ChildList> mData;
    private Context mContext;

    /**
     * Stores the list reference as given, so the list must not be null because getItemCount calls
     * size on it.
     */
    FamiListAdapter(Context context, List<CommunityStatisticBean.ChildList> childLists){
        this.mContext = context;
        this.mData = childLists;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_family, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
       holder.setData(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
         AppCompatTextView tv_agent_name;
         AppCompatTextView tv_agent_phone;
         AppCompatTextView tv_agent_time;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
        public void setData(int position){
            // Each line is a fixed Chinese label joined to the field by string concatenation, so a
            // PersonName of "A" shows as 姓名：A and a null Mobile shows as 手机号：null.
            tv_agent_name.setText("姓名："+mData.get(position).PersonName);
            tv_agent_phone.setText("手机号："+mData.get(position).Mobile);
            tv_agent_time.setText("时间："+mData.get(position).CreateTime);
        }
    }
}
