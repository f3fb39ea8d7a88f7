/*
 * Feeds a RecyclerView with group-purchase entries, and MyViewHolder draws each one from the
 * item_purchase layout. When the first entry has a HeadTopImg, it is shown as a header instead of
 * a product. Its stub is inflated, sized from the screen dimensions and filled with that image,
 * and a no-data panel appears if the header is the only entry. Every other entry fills the product
 * card, and a tap on the card or its button opens ProductdetailsActivity for that entry. Each bind
 * reads mData by position, so the list passed in is shared with the caller.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pellemex.R;
import com.pellemex.bean.GroupListBean;
import com.pellemex.tab.mall.ProductdetailsActivity;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

import java.util.List;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class TownCollageAdapter extends RecyclerView.Adapter<TownCollageAdapter.MyViewHolder> {
    private List<GroupListBean> mData;
    private Context mContext;
    /**
     * The screen sizes are used only to size the header image and to place the no-data image.
     */
    private int mScreenWidth;
    private int mScreenHeight;

    public TownCollageAdapter(Context mContext, List<GroupListBean> mData, int ScreenWidth, int ScreenHeight) {
        this.mContext = mContext;
        this.mData = mData;
        mScreenWidth = ScreenWidth;
        mScreenHeight = ScreenHeight;

    }

    @NonNull
    @Override
    public TownCollageAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_purchase, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TownCollageAdapter.MyViewHolder holder, int position) {
        holder.setData(position);
    }

    @Override
    public int getItemCount() {
        // The header entry, when present, counts as one of these items.
        return mData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ViewStub imgHeardVs;
        FrameLayout purchaseTopFlayout;
        TextView mTitleTxt;
        RelativeLayout reservationRlayout;
        TextView reservationTxt;
        ImageView reservationImg;
        RelativeLayout purchaseBottomRlayout;
        TextView purchaseTitleTxt;
        TextView personNumTxt;
        TextView purchasePriceTxt;
        TextView purchaseYpriceTxt;
        TextView beginPurchaseTxt;
        LinearLayout purchaseItemLlayout;
        ImageView coverImg;
        TextView coverTxt;

        /**
         * These three fields are filled only after this holder inflates its stub. They keep those
         * values on later rebinds of the same holder.
         */
        LinearLayout noDataLlayout;
        ImageView headImg;
        ImageView townNodataImg;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(int position) {
            // Only position 0 can be the header, and only when its HeadTopImg is non-empty. An
            // entry 0 with an empty HeadTopImg is drawn as an ordinary product.
            if (position == 0 && !TextUtils.isEmpty(mData.get(0).HeadTopImg)) {
                reservationRlayout.setVisibility(View.GONE);
                purchaseTopFlayout.setVisibility(View.GONE);
                purchaseBottomRlayout.setVisibility(View.GONE);

                try {
                    // A ViewStub can be inflated only once. When a recycled holder binds the
                    // header again this call throws, and the catch shows the view that was
                    // inflated earlier.
                    View view = imgHeardVs.inflate();
                    headImg = view.findViewById(R.id.img_heard);
                    townNodataImg = view.findViewById(R.id.img_town_nodata);
                    noDataLlayout = view.findViewById(R.id.llayout_town_nodata);

                    //设置宽高比
                    LinearLayout.LayoutParams headImgParams = (LinearLayout.LayoutParams) headImg.getLayoutParams();
                    // Example: a screen width of 750 gives 750 * 155 / 375 = 310, and the integer
                    // division rounds down.
                    headImgParams.height = mScreenWidth * 155 / 375;
                    headImg.setLayoutParams(headImgParams);

                    LinearLayout.LayoutParams noDataParams = (LinearLayout.LayoutParams) townNodataImg.getLayoutParams();
                    // Example: a screen height of 1400 gives the no-data image a top margin of
                    // 200.
                    noDataParams.setMargins(0, mScreenHeight / 7, 0, 0);
                    townNodataImg.setLayoutParams(noDataParams);
                } catch (Exception e) {
                    // After inflation, a ViewStub passes visibility changes on to the inflated
                    // view, so this shows again the header kept from the earlier bind.
                    imgHeardVs.setVisibility(View.VISIBLE);
                } finally {
                    // Runs on both paths, so the header image is loaded whether the stub was just
                    // inflated or reused.
                    new GlideImageUtils(mContext).loadUrlImage(mData.get(0).HeadTopImg, headImg);
                    // A size of 1 means the header is the only entry, so the item container fills
                    // its parent and the no-data panel is shown. Otherwise the container wraps its
                    // content and the panel is hidden.
                    if (mData.size() == 1) {
                        purchaseItemLlayout.setLayoutParams(new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
                        noDataLlayout.setVisibility(View.VISIBLE);
                    } else {
                        purchaseItemLlayout.setLayoutParams(new FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
                        noDataLlayout.setVisibility(View.GONE);
                    }
                }
            } else {
                // Hides the header if this recycled holder showed one before. A stub that was
                // never inflated simply stays gone.
                imgHeardVs.setVisibility(View.GONE);
                new GlideImageUtils(mContext).loadUrlImage(mData.get(position).CoverImg, reservationImg);
                reservationTxt.setText(mData.get(position).Persons);
                if (!TextUtils.isEmpty(mData.get(position).GroupName)) {
                    purchaseTopFlayout.setVisibility(View.VISIBLE);
                    mTitleTxt.setText(mData.get(position).GroupName);
                } else {
                    purchaseTopFlayout.setVisibility(View.GONE);
                }
                purchaseTitleTxt.setText(mData.get(position).Name);
                personNumTxt.setText(mData.get(position).GroupCount);
                // Each price is shown as the field's text after a yuan sign, for example Price
                // "99" becomes "¥99".
                purchasePriceTxt.setText("¥" + mData.get(position).Price);
                // Draws the old price with a line through it.
                purchaseYpriceTxt.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                purchaseYpriceTxt.setText("¥" + mData.get(position).OldPrice);
                // Shows again the sections that the header path hides, because a holder once used
                // for the header may be recycled into a product.
                reservationRlayout.setVisibility(View.VISIBLE);
                purchaseBottomRlayout.setVisibility(View.VISIBLE);
                // The same position is stored as a tag on both the card and the button, and
                // onClick reads it back to pick the entry.
                purchaseItemLlayout.setTag(position);
                purchaseItemLlayout.setOnClickListener(this);
                beginPurchaseTxt.setText(mData.get(position).BtnStr);
                beginPurchaseTxt.setOnClickListener(this);
                beginPurchaseTxt.setTag(position);
                // A BtnStatus of 1 gives the active button style and no cover. Any other value,
                // for example 0, greys the button and shows the cover with the same BtnStr text as
                // the button.
                if (mData.get(position).BtnStatus == 1) {
                    beginPurchaseTxt.setBackground(mContext.getResources().getDrawable(R.drawable.btn_quit_selector));
                    coverImg.setVisibility(View.GONE);
                    coverTxt.setVisibility(View.GONE);
                } else {
                    beginPurchaseTxt.setBackground(mContext.getResources().getDrawable(R.drawable.btn_select_normal_999999));
                    coverImg.setVisibility(View.VISIBLE);
                    coverTxt.setText(mData.get(position).BtnStr);
                    coverTxt.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Only the card and the button get this listener, and both carry a position tag, so
            // the cast below unboxes the stored Integer.
            if (id == R.id.llayout_purchase_item
                    || id == R.id.txt_begin_purchase) {
                int position = (int) v.getTag();
                Intent intent = new Intent(mContext, ProductdetailsActivity.class);
                // Passes the entry's GroupId, its ProductCode as "id", and a fixed "Purchase" type
                // to the details screen.
                intent.putExtra("GroupId", mData.get(position).GroupId);
                intent.putExtra("id", mData.get(position).ProductCode);
                intent.putExtra("type", "Purchase");
                mContext.startActivity(intent);
            }
        }
    }


}
