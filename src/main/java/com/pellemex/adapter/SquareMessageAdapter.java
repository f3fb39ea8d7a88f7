/*
 * Shows square notifications in a RecyclerView. Each row gets avatar, cover image and time, and,
 * depending on the message Type, a nickname, text, notice label or like icon. MyViewHolder.setData
 * reads the row from the shared mDatas list, sends avatar taps to TownSquareActivity and cover
 * taps to SquareDetailActivity, and shows a load-more link on the last row. The adapter-wide isOld
 * flag is shared by all holders. The first load-more tap reports false to SquareMsgCallback and
 * then sets the flag, after which rebinds hide the link.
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
import com.pellemex.bean.TownNewsBean;
import com.pellemex.tab.xiaozhen.townSquare.SquareDetailActivity;
import com.pellemex.tab.xiaozhen.townSquare.TownSquareActivity;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

import java.util.ArrayList;

public class SquareMessageAdapter extends RecyclerView.Adapter<SquareMessageAdapter.MyViewHolder> {

    /**
     * Kept by reference, so items the caller adds appear once it notifies the adapter.
     */
    private ArrayList<TownNewsBean.SquareContent> mDatas;
    private Context mContext;
    private SquareMsgCallback mSquareMsgCallback;
    /**
     * Starts false, becomes true after the first load-more tap, and is never reset by this class.
     */
    private boolean isOld;

    public SquareMessageAdapter(ArrayList<TownNewsBean.SquareContent> datas, Context context, SquareMsgCallback mSquareMsgCallback) {
        this.mDatas = datas;
        this.mContext = context;
        this.mSquareMsgCallback = mSquareMsgCallback;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_square_message, parent, false);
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
        AppCompatImageView img_head;
        @BindView(R.id.txt_name)
        AppCompatTextView txt_name;
        @BindView(R.id.txt_info)
        AppCompatTextView txt_info;
        @BindView(R.id.txt_notice)
        AppCompatTextView txt_notice;
        @BindView(R.id.txt_fabulous)
        AppCompatImageView txt_fabulous;
        @BindView(R.id.txt_time)
        AppCompatTextView txt_time;
        @BindView(R.id.img_cover)
        AppCompatImageView img_cover;
        @BindView(R.id.img_play_icon)
        AppCompatImageView img_play_icon;
        @BindView(R.id.txt_load_more)
        AppCompatTextView txt_load_more;

        private GlideImageUtils mGlideImageUtils;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            mGlideImageUtils = new GlideImageUtils(mContext);
        }

        private void setData(int position) {
            mGlideImageUtils.loadUrlImage(mDatas.get(position).UserHead, img_head);
            mGlideImageUtils.loadUrlImage(mDatas.get(position).ImgUrl, img_cover);

            txt_time.setText(mDatas.get(position).AddDate);
            // Types 2 and 8 hide the nickname; every other type shows NickName.
            if (mDatas.get(position).Type == 2 || mDatas.get(position).Type == 8){
                txt_name.setVisibility(View.GONE);
            }else {
                txt_name.setVisibility(View.VISIBLE);
                txt_name.setText(mDatas.get(position).NickName);
            }
            // Types 5 and 6 show the notice label and clear the text, and type 7 shows the like
            // icon instead; all others show NewsContent. Each branch sets all three views, so a
            // recycled row drops the previous type's look. For example, a type 3 row hides both
            // label and icon and prints its content.
            if (mDatas.get(position).Type == 5 || mDatas.get(position).Type == 6){
                txt_notice.setVisibility(View.VISIBLE);
                txt_info.setText("");
                txt_fabulous.setVisibility(View.GONE);
            }else if (mDatas.get(position).Type == 7){
                txt_notice.setVisibility(View.GONE);
                txt_info.setText("");
                txt_fabulous.setVisibility(View.VISIBLE);
            }else {
                txt_notice.setVisibility(View.GONE);
                txt_info.setText(mDatas.get(position).NewsContent);
                txt_fabulous.setVisibility(View.GONE);
            }
            img_head.setOnClickListener(v -> {
                // An empty or "0" UserId makes the avatar tap do nothing.
                if (TextUtils.isEmpty(mDatas.get(position).UserId) || "0".equals(mDatas.get(position).UserId)) {
                    return;
                }
                Intent intent = new Intent(mContext, TownSquareActivity.class);
                intent.putExtra("UserId", mDatas.get(position).UserId);
                mContext.startActivity(intent);
            });
            img_cover.setOnClickListener(v -> {
                // Likewise, an empty or "0" SquareId makes the cover tap do nothing.
                if (TextUtils.isEmpty(mDatas.get(position).SquareId) || "0".equals(mDatas.get(position).SquareId)) {
                    return;
                }
                Intent intent = new Intent(mContext, SquareDetailActivity.class);
                intent.putExtra("SquareId", mDatas.get(position).SquareId);
                mContext.startActivity(intent);
            });
            // In a list of 10 rows only position 9 can show the link, and only while isOld is
            // false.
            txt_load_more.setVisibility(position == mDatas.size()-1 && !isOld ? View.VISIBLE: View.GONE);
            txt_load_more.setOnClickListener(v -> {
                if (mSquareMsgCallback != null) {
                    // The value passed is isOld from before this tap, so the first tap sends false
                    // and any later one sends true.
                    mSquareMsgCallback.onLoadOldMsg(isOld);
                }
                // Setting the flag does not hide the link at once; it disappears only when the row
                // is bound again.
                isOld = true;
            });
        }
    }

    /**
     * Notified when the load-more link is tapped; the flag is false only on the first tap.
     */
    public interface SquareMsgCallback {

        void onLoadOldMsg(boolean isOld);

    }

}
