/*
 * Shows a grid or list of products from a List of ProductBean in a RecyclerView. Each row is
 * inflated from adapter_item_classifyll, and its views are bound by ButterKnife.
 * ItemViewHolder.setData fills title, subtitle, image and a price block whose layout depends on
 * MarketPrice, MarketVersion and LabelType. A tap on the row opens ProductdetailsActivity with the
 * product code.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.pellemex.R;
import com.pellemex.bean.ProductBean;
import com.pellemex.tab.mall.ProductdetailsActivity;
import com.pellemex.tools.utils.Tools;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sunfusheng.StickyHeaderListView.util.ImageConfig;

import java.util.List;

/**
 * 子分类数据
 */

public class ClassifyProducrAdapter extends RecyclerView.Adapter<ClassifyProducrAdapter.ItemViewHolder> {
    private Context mContext;
    /**
     * Holds the list reference passed in by the caller. Its size drives getItemCount, and setData
     * reads it again at bind time and at click time.
     */
    private List<ProductBean> mDatas;

    public ClassifyProducrAdapter(Context context, List<ProductBean> list) {
        mContext = context;
        this.mDatas = list;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.adapter_item_classifyll, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.setData(position);
    }

    @Override
    public int getItemCount() {
        // Reads the stored list directly, so a null list makes this throw a NullPointerException.
        return mDatas.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout conlayout_root;
        AppCompatTextView txt_content;
        AppCompatTextView txt_title;
        AppCompatImageView img_goods;
        AppCompatTextView txt_sprice;
        AppCompatTextView txt_sprice1;
        AppCompatTextView txt_sprice1_notice;


        AppCompatTextView img_vip_price;
        AppCompatTextView txt_price;

        ItemViewHolder(View view) {
            super(view);
            // Fills the holder's view fields through the matching ItemViewHolder_ViewBinding
            // class. Every field must be bound before setData runs.
            ButterKnife.bind(this, view);
        }


        /**
         * Binds the product at the given position of mDatas into this holder's views. The row's
         * click listener captures that position.
         */
        public void setData(final int position) {
            txt_title.setText(mDatas.get(position).ProductName);
            txt_content.setText(mDatas.get(position).ProductOtherName);

            //设置图片
            ImageLoader.getInstance().displayImage(mDatas.get(position).Img, img_goods,
                    ImageConfig.DISPLAYIMAGEOPTIONS_K());

            // Any exception in the price block is swallowed. The affected views keep whatever they
            // showed before, and the click listener below is still set.
            try {
                //设置价格
                if (TextUtils.isEmpty(mDatas.get(position).MarketPrice) || "0".equals(mDatas.get(position).MarketPrice)) {
                    // The badge appears only for LabelType 2 with a non-empty PriceLabel, tinted
                    // color_eb5902. Otherwise it is hidden.
                    if (mDatas.get(position).LabelType == 2
                            && !TextUtils.isEmpty(mDatas.get(position).PriceLabel)) {
                        img_vip_price.setText(mDatas.get(position).PriceLabel);
                        // This cast requires the badge background to be a GradientDrawable. Any
                        // other drawable throws, and the outer catch absorbs it.
                        GradientDrawable drawable = (GradientDrawable) img_vip_price.getBackground();
                        drawable.setColor(mContext.getResources().getColor(R.color
                                .color_eb5902));
                        img_vip_price.setVisibility(View.VISIBLE);
                    } else {
                        img_vip_price.setVisibility(View.GONE);
                    }
                    txt_sprice.setText("¥" + mDatas.get(position).Price);
                    txt_sprice1.setVisibility(View.GONE);
                    txt_sprice1_notice.setVisibility(View.GONE);
                    txt_price.setVisibility(View.GONE);
                } else { //与市场
                    String string_txt;
                    // MarketVersion 1 shows the market price in txt_sprice1 with PriceLabel as a
                    // notice and no badge. Any other value puts the market price in txt_sprice and
                    // shows PriceLabel as a red badge.
                    if (mDatas.get(position).MarketVersion == 1) {
                        string_txt = "¥" + mDatas.get(position).Price + "  小镇价";
                        txt_sprice.setText("");
                        txt_sprice1.setText("¥" + mDatas.get(position).MarketPrice);
                        txt_sprice1_notice.setText(mDatas.get(position).PriceLabel);
                        img_vip_price.setVisibility(View.GONE);
                        txt_sprice1.setVisibility(View.VISIBLE);
                        txt_sprice1_notice.setVisibility(View.VISIBLE);
                    } else {
                        string_txt = "¥" + mDatas.get(position).Price + "  小镇价";
                        txt_sprice.setText("¥" + mDatas.get(position).MarketPrice);
                        img_vip_price.setText(mDatas.get(position).PriceLabel);
                        GradientDrawable drawable =
                                (GradientDrawable) img_vip_price.getBackground();
                        drawable.setColor(mContext.getResources().getColor(R.color._ED1A15));
                        img_vip_price.setVisibility(View.VISIBLE);
                        txt_sprice1.setVisibility(View.GONE);
                        txt_sprice1_notice.setVisibility(View.GONE);
                    }

                    try {
                        SpannableString string = new SpannableString(string_txt);
                        //数字之后的文字大小
                        AbsoluteSizeSpan sizeSpan =
                                new AbsoluteSizeSpan((int) mContext.getResources().getDimension
                                        (R.dimen._11sp));
                        // The smaller _11sp size covers from one past the index that
                        // Tools.getLastNumindex returns up to the end of the text. If that range
                        // is invalid, setSpan throws, and the catch below shows the unstyled text
                        // instead.
                        string.setSpan(sizeSpan, Tools.getLastNumindex(string.toString()) + 1,
                                string.length(), Spannable
                                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                        txt_price.setText(string);
                    } catch (Exception e) {
                        txt_price.setText(string_txt);
                    }
                    txt_price.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
            }

            // The lambda uses the position captured at bind time and reads mDatas when the tap
            // happens. The "" prefix passes ProductCode as a String extra under "id".
            conlayout_root.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, ProductdetailsActivity.class);
                intent.putExtra("id", "" + mDatas.get(position).ProductCode);
                mContext.startActivity(intent);
            });
        }
    }
}
