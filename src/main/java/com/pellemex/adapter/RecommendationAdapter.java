/*
 * Shows a list of RefFatherShop entries in a RecyclerView. Each row is inflated from
 * item_recommendation, and its holder's views are filled by the ButterKnife binding when the
 * holder is built. onBindViewHolder then hands the position to setData, which reads mDatas at that
 * index. The adapter keeps the caller's list by reference, so the row count is the list's current
 * size.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.pellemex.R;
import com.pellemex.bean.REcommendationBean;
import com.pellemex.ui.view.CircleImageView;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

import java.util.List;

public class RecommendationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<REcommendationBean.RefFatherShop> mDatas;

    public RecommendationAdapter(Context mContext, List<REcommendationBean.RefFatherShop> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        // One loader is built per adapter and reused for every row's logo.
        mGlideImageUtils = new GlideImageUtils(mContext);
    }

    private GlideImageUtils mGlideImageUtils;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommendation, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ((MyViewHolder) holder).setData(position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txt_title;
        CircleImageView img_head;
        AppCompatTextView txt_name;
        AppCompatTextView txt_time;
        View v_top;
        View v_bootm;

        MyViewHolder(View itemView) {
            super(itemView);
            // This fills txt_title, img_head and the other view fields through the generated
            // binding class; setData relies on them being set.
            ButterKnife.bind(this, itemView);
        }

        private void setData(int position) {
            // A null or empty title hides the title and both divider views, so the row shows only
            // logo, name and time.
            if (TextUtils.isEmpty(mDatas.get(position).title)) {
                txt_title.setVisibility(View.GONE);
                v_top.setVisibility(View.GONE);
                v_bootm.setVisibility(View.GONE);
            } else {
                txt_title.setText(mDatas.get(position).title);
                txt_title.setVisibility(View.VISIBLE);
                v_top.setVisibility(View.VISIBLE);
                // The bottom divider needs both conditions: the referrer title at position 0 shows
                // it, but the same title at position 3 hides it.
                if (position == 0 && "TA的推荐人".equals(mDatas.get(position).title)) {
                    v_bootm.setVisibility(View.VISIBLE);
                } else {
                    v_bootm.setVisibility(View.GONE);
                }
            }
            mGlideImageUtils.loadUriImage(mDatas.get(position).ShopLogo, img_head);
            txt_name.setText(mDatas.get(position).PersonName);
            // String concatenation turns a null CreateTime into the text "null" after the fixed
            // label.
            txt_time.setText("开通金卡：" + mDatas.get(position).CreateTime);
        }
    }

}
