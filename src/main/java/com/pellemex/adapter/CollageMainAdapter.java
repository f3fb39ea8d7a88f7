/*
 * RecyclerView adapter that shows group members as a row of item_circle avatars, with a commander
 * badge on members whose IsGroupSir is 1. Tapping any avatar reports to a CollageCallback that the
 * host passes in. The callback takes no arguments, so the host learns that an avatar was tapped
 * but not which member.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.pellemex.R;
import com.pellemex.bean.PurchaseDetailBean;
import com.pellemex.ui.view.CircleImageView;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

import java.util.List;

public class CollageMainAdapter extends RecyclerView.Adapter<CollageMainAdapter.MyViewHolder>{
    private Context mContext;
    private List<PurchaseDetailBean.DataBean.GroupUser> mData;
    /**
     * May be null. The click handler checks it on each tap, so a null callback makes taps do
     * nothing.
     */
    private CollageCallback mCollageCallback;

    public CollageMainAdapter(Context context, List<PurchaseDetailBean.DataBean.GroupUser> data, CollageCallback collageCallback) {
        mContext = context;
        mData = data;
        mCollageCallback = collageCallback;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_circle, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.setData(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        CircleImageView headImg;
        AppCompatImageView purchaseCommanderImg;


        public MyViewHolder(View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(int position) {
            GlideImageUtils  imageUtils = new GlideImageUtils(mContext);
            // The avatar and badge are set again on every bind so that a recycled holder shows
            // this position's member.
            imageUtils.loadUrlImage(mData.get(position).userimg, headImg);
            if (mData.get(position).IsGroupSir ==1) {
                purchaseCommanderImg.setVisibility(View.VISIBLE);
            }else {
                purchaseCommanderImg.setVisibility(View.GONE);
            }
            // The listener is set again on each bind and replaces the previous one. It ignores
            // position, so every avatar triggers the same callback.
            headImg.setOnClickListener(view -> {
                if (mCollageCallback != null) {
                    mCollageCallback.onCollageClick();
                }
            });
        }
    }

    public interface CollageCallback {
        void onCollageClick();//拼团
    }
}
