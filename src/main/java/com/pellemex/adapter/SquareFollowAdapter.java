/*
 * Lists users in a RecyclerView, each row showing avatar and nickname, plus a follow button only
 * on the user's own page of type 1. MyViewHolder.setData binds each row from the shared mDatas
 * list. Tapping a row opens TownSquareActivity for that user. The button either asks the caller to
 * follow through SquareCallback or, for an already followed user, first confirms in a dialog. The
 * adapter never changes isCare itself, so the callback owner must update mDatas and notify the
 * adapter before the button redraws.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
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
import com.pellemex.ui.dialog.CustomDialog;
import com.pellemex.ui.view.CircleImageView;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

import java.util.ArrayList;

public class SquareFollowAdapter extends RecyclerView.Adapter<SquareFollowAdapter.MyViewHolder> {

    /**
     * Held by reference, so changes the caller makes show up once the adapter is notified.
     */
    private ArrayList<TownMsgBean.SquareContent> mDatas;
    private Context mContext;
    /**
     * isMine together with pageType == 1 decides whether the follow button is shown.
     */
    private boolean isMine;
    private int pageType;
    /**
     * May be null; each use checks it first.
     */
    private SquareCallback mSquareCallback;

    public SquareFollowAdapter(ArrayList<TownMsgBean.SquareContent> datas, Context context, boolean isMine,int pageType,SquareCallback mSquareCallback) {
        this.mDatas = datas;
        this.mContext = context;
        this.isMine = isMine;
        this.pageType = pageType;
        this.mSquareCallback = mSquareCallback;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_square_follow, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // 动态把数据传入，进行内容的改变
        holder.setData(position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * 自定义RecyclerView的ViewHolder，使用ButterKnife
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.clayout_main)
        ConstraintLayout clayout_main;
        @BindView(R.id.img_head)
        CircleImageView img_head;
        @BindView(R.id.txt_name)
        AppCompatTextView txt_name;
        @BindView(R.id.btn_follow)
        AppCompatButton btn_follow;

        private GlideImageUtils mGlideImageUtils;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // One image loader per holder, reused for every row the holder binds.
            mGlideImageUtils = new GlideImageUtils(mContext);
        }

        private void setData(int position) {
            mGlideImageUtils.loadUrlImage(mDatas.get(position).UserHead, img_head);

            txt_name.setText(mDatas.get(position).NickName);

            // Any other combination hides the button; styling and listener from an earlier bind
            // stay on the hidden view.
            if (isMine && pageType == 1){
                btn_follow.setVisibility(View.VISIBLE);
                // isCare == 1 is the followed style; any other value, including 0, shows the +关注
                // style.
                if (mDatas.get(position).isCare == 1){
                    btn_follow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_voal_goods_long_f0f0f0_btn));
                    btn_follow.setText("已关注");
                    btn_follow.setTextColor(mContext.getResources().getColor(R.color._BBBBBB));

                }else {
                    btn_follow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_voal_goods_long_buy_btn));
                    btn_follow.setText("+关注");
                    btn_follow.setTextColor(mContext.getResources().getColor(R.color.white));
                }
                btn_follow.setOnClickListener(v->{

                    // isCare is read at tap time, so an update to mDatas after binding still picks
                    // the right branch.
                    if (mDatas.get(position).isCare == 1){
                        dealCancle(position);
                    }else {
                        if (mSquareCallback != null){
                            // Following goes straight to the callback with no confirmation.
                            mSquareCallback.OnFollowBack(mDatas.get(position).UserId,position);
                        }
                    }

                });
            }else {
                btn_follow.setVisibility(View.GONE);

            }
            clayout_main.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, TownSquareActivity.class);
                // isVip is true only when the rating id is neither empty nor "-1".
                String ratingId = JpApplication.getInstance().getUserRatingId();
                intent.putExtra("UserId", mDatas.get(position).UserId);
                intent.putExtra("isVip", !TextUtils.isEmpty(ratingId) && !TextUtils.equals(ratingId, "-1"));
                mContext.startActivity(intent);
            });
        }
    }

    /**
     * Confirms before unfollowing, and only the positive button reaches the callback. The same
     * OnFollowBack serves both follow and unfollow, so the caller tells them apart by the row's
     * isCare.
     */
    private void dealCancle(int position) {
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setTitle("提示");
        builder.setMessage("是否要取消关注？");
        builder.setNegativeButton("取消", (dialog, which) -> {
            dialog.dismiss();
        });
        builder.setPositiveButton("确定", (dialog, which) -> {
            if (mSquareCallback != null){
                mSquareCallback.OnFollowBack(mDatas.get(position).UserId,position);
            }
            dialog.dismiss();
        });
        CustomDialog customDialog = builder.create(true, true);
        customDialog.show();
    }

    /**
     * Receives the user id and row position of a follow or confirmed unfollow tap.
     */
    public interface SquareCallback{
        void OnFollowBack(String userId, int position);
    }
}
