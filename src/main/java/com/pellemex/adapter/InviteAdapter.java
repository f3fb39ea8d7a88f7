/*
 * Shows invitation records in a RecyclerView, one item_invite_list row per record. The adapter
 * owns the list. Each MyViewHolder binds its views through ButterKnife when it is created. On
 * every bind it reads the record at its position from the adapter's list and fills the avatar,
 * mobile, time and coloured status text. setData swaps the whole list and redraws every row.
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
import com.pellemex.bean.InvitationRecord;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.view.CircleImageView;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

import java.util.List;

public class InviteAdapter extends RecyclerView.Adapter<InviteAdapter.MyViewHolder> {

    private List<InvitationRecord.HasInvi> mData;
    private Context mContext;

    public InviteAdapter(Context context, List<InvitationRecord.HasInvi> datas) {
        mData = datas;
        mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.item_invite_list, parent, false);
        return new MyViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.setData(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any records are
        // available.
        return mData == null ? 0 : mData.size();
    }

    public void setData(List<InvitationRecord.HasInvi> datas) {
        mData = datas;
        // Every row is redrawn, since no per-item change is worked out for the new list.
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        // Bound by InviteAdapter$MyViewHolder_ViewBinding
        CircleImageView headImg;
        AppCompatTextView nameTxt;
        AppCompatTextView timeTxt;
        AppCompatTextView statusTxt;
        private GlideImageUtils mGlideImageUtils;
        private InvitationRecord.HasInvi data;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Each holder gets its own image loader, built with the adapter's context.
            mGlideImageUtils = new GlideImageUtils(mContext);
        }

        public void setData(final int position) {

            // The record is read from the adapter's current list at bind time. For a null entry
            // the method returns early, so the views keep whatever an earlier bind put into them.
            data = mData.get(position);
            if (data == null) {
                return;
            }

            mGlideImageUtils.loadUrlImage(data.Head, headImg);
            nameTxt.setText(data.Mobile);
            timeTxt.setText(data.Time);
            statusTxt.setText(data.StatusStr);
            // The status colour comes from the record itself, so each row can show a different
            // colour.
            Tools.setTextColor(statusTxt, data.StatusStrColor);
        }
    }
}
