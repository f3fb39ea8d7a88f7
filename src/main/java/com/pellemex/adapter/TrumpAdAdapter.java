/*
 * Shows a list of promotion entries, one item_trump row per TrumpBean.Data.TrumpList element.
 * onBindViewHolder passes the position to MyViewHolder.setData, which reads that element from
 * mData and fills every view of the row. Tapping the image opens ProductdetailsActivity with the
 * entry's ProductCode as the "id" extra. mContext supplies resources, image loading and the
 * activity launch.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.pellemex.R;
import com.pellemex.bean.TrumpBean;
import com.pellemex.tab.mall.ProductdetailsActivity;
import com.pellemex.ui.view.CircleImageView;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

import java.util.List;

/**
 * 王牌广告adapter
 */

public class TrumpAdAdapter extends RecyclerView.Adapter<TrumpAdAdapter.MyViewHolder>{
     private Context mContext;
     /**
      * The list reference is stored as given; null is allowed and counts as empty.
      */
     private List<TrumpBean.Data.TrumpList>mData;
    public TrumpAdAdapter(Context context, List<TrumpBean.Data.TrumpList> trumpLists) {
        this.mContext=context;
       this.mData=trumpLists;
    }

    @Override
    public TrumpAdAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trump, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TrumpAdAdapter.MyViewHolder holder, final int position) {
        holder.setData(position);

    }
    @Override
    public int getItemCount() {
        return mData==null?0:mData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout clayout_top;
        CircleImageView img_goods;
        AppCompatTextView txt_goods_name;
        ConstraintLayout clayout_flag;
        AppCompatTextView txt_number;
        AppCompatTextView txt_reward;
        AppCompatTextView txt_time;
        AppCompatTextView txt_current_sale;
        AppCompatTextView txt_current_reward;
        AppCompatTextView txt_content;
        LinearLayoutCompat llayout_bottom;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


        }

        public void setData(final int position) {
            // Both branches set the background because holders are recycled; without the else, a
            // row reused from position 0 would keep the top drawable.
            if(position==0){
                clayout_top.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_home_titile));
            }else {
                clayout_top.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }

            new GlideImageUtils(mContext).loadUriImage(mData.get(position).Img, img_goods);
            // The listener reads mData at click time, using the position captured when this row
            // was bound.
            img_goods.setOnClickListener(view -> {
                Intent intent = new Intent(mContext, ProductdetailsActivity.class);
                intent.putExtra("id", mData.get(position).ProductCode);
                mContext.startActivity(intent);
            });
            txt_goods_name.setText(mData.get(position).ActivityName);
            // The flag shows only when Count is above zero. Hiding it in the else keeps a recycled
            // row from showing an old Sort value.
            if(mData.get(position).Count>0){
                clayout_flag.setVisibility(View.VISIBLE);
                txt_number.setText(mData.get(position).Sort);
            }else {
                clayout_flag.setVisibility(View.GONE);
            }
            txt_reward.setText(mData.get(position).RuleName);
            txt_time.setText(mData.get(position).BeginTime+"-"+mData.get(position).EndTime);
                try {
                    String sale= ""+mData.get(position).Count;
                 SpannableString spannableString = new SpannableString("当前销售："+sale+"件");
                 ForegroundColorSpan textSpan =new ForegroundColorSpan(mContext.getResources().getColor(R.color._DD2A00));
                 // Colors the count and the trailing unit character. For Count 12, the label (5
                 // chars) plus "12" plus the unit gives length 8, so the span runs from 8 - 2 - 1
                 // = 5 to 8.
                 spannableString.setSpan(textSpan,spannableString.length()-sale.length()-1,spannableString.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                txt_current_sale.setText(spannableString);
            }catch (Exception e){
                // Any failure while building the colored text falls back to the same wording
                // without color.
                txt_current_sale.setText("当前销售："+mData.get(position).Count+"件");
            }
            try {
                SpannableString spannableString = new SpannableString("预计奖励："+mData.get(position).TotalAmount+"元");
                ForegroundColorSpan textSpan =new ForegroundColorSpan(mContext.getResources().getColor(R.color._DD2A00));
                // Same span over the amount and its unit: TotalAmount "8.50" gives length 10 and a
                // span from 5 to 10. A null TotalAmount makes length() throw, so the catch shows
                // "null" in place of the amount.
                spannableString.setSpan(textSpan,spannableString.length()-mData.get(position).TotalAmount.length()-1,spannableString.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                txt_current_reward.setText(spannableString);
            }catch (Exception e){
                txt_current_reward.setText("预计奖励："+mData.get(position).TotalAmount+"元");
            }

            txt_content.setText(mData.get(position).ActivityRule);
          // Only the last row shows the bottom section. Setting it on every bind makes recycled
          // rows hide it again.
          llayout_bottom.setVisibility(position==mData.size()-1?View.VISIBLE: View.GONE);
        }


    }
}
