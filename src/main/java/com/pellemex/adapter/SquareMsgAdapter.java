/*
 * Shows square posts in a RecyclerView, one item_square_msg row per entry of the list given to the
 * constructor, which is stored without copying. onCreateViewHolder inflates a row and the holder
 * binds its views through ButterKnife. onBindViewHolder passes the position to the holder's
 * setData, which fills avatar, name, text, time, an optional cover and the play icon from that
 * entry. Tapping a row opens TownSquareActivity for the entry's user, with a VIP flag worked out
 * from the application's rating id when the tap happens.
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

public class SquareMsgAdapter extends RecyclerView.Adapter<SquareMsgAdapter.MyViewHolder> {
    private ArrayList<TownMsgBean.SquareContent> mDatas;
    private Context mContext;
    /**
     * Chooses the row variant: the value 2 hides the cover image, and any other value shows it and
     * loads ImgUrl into it.
     */
    private int pageType;

    public SquareMsgAdapter(ArrayList<TownMsgBean.SquareContent> mDatas, Context mContext, int pageType) {
        this.mDatas = mDatas;
        this.mContext = mContext;
        this.pageType = pageType;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with the parent but attachToRoot false lets the row take its layout params
        // from the RecyclerView while RecyclerView itself attaches it.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_square_msg, viewGroup, false);
        return new MyViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int i) {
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
        @BindView(R.id.txt_name)
        AppCompatTextView txt_name;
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
         * Every view is set on each call, with visibility set in both branches, because a recycled
         * holder still shows the previous row's values.
         */
        private void setData(final int position) {
            mGlideImageUtils.loadUrlImage(mDatas.get(position).UserHead, img_head);
            txt_name.setText(mDatas.get(position).NickName);
            txt_info.setText(mDatas.get(position).Content);
            if (pageType == 2) {
                img_cover.setVisibility(View.GONE);
            } else {
                img_cover.setVisibility(View.VISIBLE);
                mGlideImageUtils.loadUriImage(mDatas.get(position).ImgUrl, img_cover);
            }
            // The play icon shows only when UploadType is exactly 1; 0 or 2, for example, hide it.
            img_play_icon.setVisibility(mDatas.get(position).UploadType == 1 ? View.VISIBLE : View.GONE);
            txt_time.setText(mDatas.get(position).AddDate);

            // The listener is replaced on every bind and looks up the entry at the captured
            // position only when the row is tapped.
            clayout_main.setOnClickListener((View v) -> {
                //跳转到小镇详情页
                Intent townIntent = new Intent(mContext, TownSquareActivity.class);
                String rating = JpApplication.getInstance().getUserRatingId();
                townIntent.putExtra("UserId", mDatas.get(position).UserId);
                // The flag is true only for a non-empty rating other than "-1": "3" gives true,
                // while "-1", an empty string or null give false.
                townIntent.putExtra("isVip", !TextUtils.isEmpty(rating) && !TextUtils.equals(rating, "-1"));
                mContext.startActivity(townIntent);

            });
        }


    }
}
