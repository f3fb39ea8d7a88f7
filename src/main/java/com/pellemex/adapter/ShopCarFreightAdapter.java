/*
 * Shows a list of FreightData records, one item_yunfei row each. onBindViewHolder hands the
 * position to the holder's setData, which reads the record from the adapter's list and fills the
 * bound text views. The holder is an inner class so that it can reach mData.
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
import com.pellemex.bean.FreightData;

import java.util.List;

public class ShopCarFreightAdapter extends RecyclerView.Adapter<ShopCarFreightAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The caller's list itself is kept, not a copy, so getItemCount and setData see later changes
     * to it. It must not be null, or getItemCount throws.
     */
    private List<FreightData> mData;

    public ShopCarFreightAdapter(Context context, List<FreightData> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yunfei, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.setData(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView txt_name;
        AppCompatTextView txt_yunfei;
        AppCompatTextView txt_content;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Content goes to txt_name and FreightStr to txt_yunfei. MsgList entries are joined one
         * per line, and the message view is hidden when the list is null or empty.
         */
        public void setData(int position) {
            txt_name.setText(mData.get(position).Content);
            txt_yunfei.setText(mData.get(position).FreightStr);
            if (mData.get(position).MsgList == null || mData.get(position).MsgList.size() == 0) {
                txt_content.setVisibility(View.GONE);
            } else {
                txt_content.setVisibility(View.VISIBLE);
                StringBuilder stringBuilder = new StringBuilder();
                // For MsgList entries "a" and "b", the builder holds a, newline, b, newline; the
                // final newline is cut, so the view shows "a" and "b" on two lines.
                for (String str : mData.get(position).MsgList) {
                    stringBuilder.append(str).append("\n");
                }
                // drop the trailing line break
                txt_content.setText(stringBuilder.length() > 0 ? stringBuilder.substring(0, stringBuilder.length() - 1) : stringBuilder.toString());
            }
        }
    }
}
