/*
 * Shows group-buy promotions from a list of PurchaseAdBean.PromoteGroup in a RecyclerView. Each
 * row from item_collage_ad displays the product image, participant count, title, group count, a
 * price with a smaller yuan sign, a struck-through old price, and up to three member avatars.
 * Views are bound by ButterKnife through MyViewHolder. A tap opens ProductdetailsActivity with the
 * group id, product code and a "Purchase" type.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.pellemex.R;
import com.pellemex.bean.PurchaseAdBean;
import com.pellemex.tab.mall.ProductdetailsActivity;
import com.pellemex.ui.view.CircleImageView;
import com.pellemex.widgets.ScaleImageView;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

import java.util.List;

public class CollageAdAdapter extends RecyclerView.Adapter<CollageAdAdapter.MyViewHolder> {
    private List<PurchaseAdBean.PromoteGroup> mData;
    private Context mContext;

    public CollageAdAdapter(Context context, List<PurchaseAdBean.PromoteGroup> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public CollageAdAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collage_ad, parent,
                        false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CollageAdAdapter.MyViewHolder holder, int position) {
        holder.setData(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items instead of throwing.
        return null == mData ? 0 : mData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout purchaseGogoodsRlayout;
        ScaleImageView goodsImg;
        AppCompatTextView purchaseNumTxt;
        AppCompatTextView titleTxt;
        LinearLayoutCompat llainfoLlayout;
        AppCompatTextView personNumTxt;
        AppCompatTextView priceTxt;
        AppCompatTextView vpriceTxt;

        /**
         * Set again on each bind to the current group's member list. It is read only inside
         * setData.
         */
        List<PurchaseAdBean.UserImg> userImgs;

        public MyViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(final int position) {
            // Skips binding entirely when there is no data. getItemCount is the outer adapter's
            // method.
            if (getItemCount() > 0) {
                //图片
                new GlideImageUtils(mContext).loadUrlImage(mData.get(position).ProductImg,
                        goodsImg);

                purchaseNumTxt.setText(mData.get(position).Persons);
                titleTxt.setText(mData.get(position).ProductName);
                personNumTxt.setText(mData.get(position).GroupCount);

                // The text is "¥", then Price, then GroupFreeDelivery, with no separator. For
                // Price "9.9", it begins "¥9.9".
                SpannableString ss = new SpannableString("¥" + mData.get(position).Price +
                        mData.get(position).GroupFreeDelivery);
                // Only index 0, the "¥" sign, is set to 10dp. The true flag makes the size
                // device-independent pixels.
                ss.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                priceTxt.setText(ss);
                // setFlags replaces the paint's whole flag set with the strike-through flag
                // instead of adding it to the existing flags.
                vpriceTxt.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
                vpriceTxt.setText("¥" + mData.get(position).OldPrice);

                userImgs = mData.get(position).GroupUserList;

                int len = userImgs == null ? 0 : userImgs.size();
                // Caps the avatars at 3. For 5 members imgLen is 3, and for 1 member it is 1.
                int imgLen = Math.min(len, 3);

                //最多加载3个头像，其余隐藏
                for (int i = 0; i < 4; i++) {
                    CircleImageView cimg = (CircleImageView) llainfoLlayout.getChildAt(i);
                    if (i < imgLen) {
                        new GlideImageUtils(mContext).loadUrlImage(userImgs.get(i).userimg, cimg);
                        cimg.setVisibility(View.VISIBLE);

                        // With three avatars, the fourth child is made visible and the loop stops,
                        // so that child is never cast or hidden here. It shows only when there are
                        // at least three members.
                        if (imgLen == 3 && i == 2) {
                            llainfoLlayout.getChildAt(3).setVisibility(View.VISIBLE);
                            break;
                        }
                    } else {
                        cimg.setVisibility(View.GONE);
                    }
                }

                //item点击事件
                purchaseGogoodsRlayout.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, ProductdetailsActivity.class);
                    intent.putExtra("GroupId", mData.get(position).GroupId);
                    intent.putExtra("id", mData.get(position).ProductCode);
                    intent.putExtra("type", "Purchase");
                    mContext.startActivity(intent);
                });
            }
        }
    }
}
