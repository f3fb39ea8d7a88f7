/*
 * Lists users found by a town search in a RecyclerView, one item_square_follow row per entry of
 * the list given to the constructor. onBindViewHolder passes the position to the holder's setData,
 * which loads the avatar, sets the nickname and hides the follow button. The row click, and also
 * the button click, open TownSquareActivity for that user. The VIP flag comes from the constructor
 * and is passed along unchanged with every tap, rather than being read from application state.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellemex.R;
import com.pellemex.bean.TownSearchUserBean;
import com.pellemex.tab.xiaozhen.townSquare.TownSquareActivity;
import com.pellemex.ui.view.CircleImageView;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

import java.util.ArrayList;

public class SquareSearchFollowAdapter extends RecyclerView.Adapter<SquareSearchFollowAdapter.MyViewHolder> {
    private ArrayList<TownSearchUserBean.SearchUser> mDatas;
    private Context mContext;
    /**
     * Set once at construction and sent with every row's tap, so all rows share the same value.
     */
    private boolean isVip;

    public SquareSearchFollowAdapter(ArrayList<TownSearchUserBean.SearchUser> mDatas, Context mContext, boolean isVip) {
        this.mDatas = mDatas;
        this.mContext = mContext;
        this.isVip = isVip;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is inflated against the parent without attaching it, so RecyclerView adds it
        // itself.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_square_follow, viewGroup, false);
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
        @BindView(R.id.btn_follow)
        AppCompatButton btn_follow;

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
         * The listeners are replaced on every bind and look up the entry at the captured position
         * only when tapped.
         */
        private void setData(final int position) {
            mGlideImageUtils.loadUrlImage(mDatas.get(position).UserHead, img_head);
            txt_name.setText(mDatas.get(position).NickName);
            // The button is set to GONE on every bind, so no row shows it.
            btn_follow.setVisibility(View.GONE);

            clayout_main.setOnClickListener((View v) -> {
                //跳转到小镇详情页
                Intent townIntent = new Intent(mContext, TownSquareActivity.class);
                townIntent.putExtra("UserId", mDatas.get(position).UserId);
                townIntent.putExtra("isVip", isVip);
                mContext.startActivity(townIntent);

            });

            // Starts the same screen with the same two extras as the row click.
            btn_follow.setOnClickListener((View v) -> {
                Intent townIntent = new Intent(mContext, TownSquareActivity.class);
                townIntent.putExtra("UserId", mDatas.get(position).UserId);
                townIntent.putExtra("isVip", isVip);
                mContext.startActivity(townIntent);

            });


        }


    }
}
