/*
 * Shows square notices in a RecyclerView, one item_square_notice row per entry of the list given
 * to the constructor, stored without copying. onCreateViewHolder inflates a row and the holder
 * binds its views through ButterKnife. onBindViewHolder passes the position to setData, which
 * loads avatar and cover, sets content and time, and toggles the play icon. Tapping a row opens
 * TownSquareActivity for the entry's user, with a VIP flag worked out from the application's
 * rating id when the tap happens.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellemex.R;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.TownMsgBean;
import com.pellemex.tab.xiaozhen.townSquare.TownSquareActivity;
import com.pellemex.ui.view.CircleImageView;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

import java.util.ArrayList;

public class SquareNoticeAdapter extends RecyclerView.Adapter<SquareNoticeAdapter.MyViewHolder> {
    private ArrayList<TownMsgBean.SquareContent> mDatas;
    private Context mContext;

    public SquareNoticeAdapter(ArrayList<TownMsgBean.SquareContent> mDatas, Context mContext) {
        this.mDatas = mDatas;
        this.mContext = mContext;
    }

    @Override
    public SquareNoticeAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is inflated against the parent without attaching it, so RecyclerView adds it
        // itself.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_square_notice, viewGroup, false);
        return new SquareNoticeAdapter.MyViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(SquareNoticeAdapter.MyViewHolder holder, int i) {
        holder.setData(i);
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the stored list, so the list must not be null.
        return mDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.clayout_main)
        ConstraintLayout clayout_main;
        @BindView(R.id.img_head)
        CircleImageView img_head;
        @BindView(R.id.txt_info)
        AppCompatTextView txt_info;
        @BindView(R.id.txt_time)
        AppCompatTextView txt_time;
        @BindView(R.id.img_cover)
        AppCompatImageView img_cover;
        @BindView(R.id.img_play_icon)
        AppCompatImageView img_play_icon;
        /**
         * Each holder creates one image loader with the adapter's context and reuses it on every
         * rebind.
         */
        private GlideImageUtils mGlideImageUtils;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mGlideImageUtils = new GlideImageUtils(mContext);
        }

        /**
         * Every view is set on each call because a recycled holder still shows the previous
         * notice.
         */
        private void setData(final int position) {
            mGlideImageUtils.loadUrlImage(mDatas.get(position).UserHead, img_head);
            // Unlike the message list, the cover is always loaded here, with no page-type switch.
            mGlideImageUtils.loadUriImage(mDatas.get(position).ImgUrl, img_cover);
            txt_info.setText(mDatas.get(position).Content);
            txt_time.setText(mDatas.get(position).AddDate);
            // The play icon shows only when UploadType is exactly 1; any other value hides it.
            img_play_icon.setVisibility(mDatas.get(position).UploadType == 1 ? View.VISIBLE : View.GONE);

            // The listener is replaced on each bind and reads the entry at the captured position
            // only when tapped.
            clayout_main.setOnClickListener((View v) -> {
                //跳转到小镇详情页
                Intent townIntent = new Intent(mContext, TownSquareActivity.class);
                String rating = JpApplication.getInstance().getUserRatingId();
                townIntent.putExtra("UserId", mDatas.get(position).UserId);
                // The flag is true only for a non-empty rating other than "-1": "5" gives true,
                // while "-1", an empty string or null give false.
                townIntent.putExtra("isVip", !TextUtils.isEmpty(rating) && !TextUtils.equals(rating, "-1"));
                mContext.startActivity(townIntent);

            });
        }


    }
}
