/*
 * Fills a RecyclerView list of weekly products in which row 0 also serves as the page header, with
 * back and share buttons, a countdown group and an optional banner image. Every row comes from one
 * inflated item layout: MyViewHolder binds its views through ButterKnife, and setData writes one
 * list entry into them. Holders are recycled, so setData sets the header views, guidelines and
 * price layout in both branches of its checks, and the header parts shown for row 0 are hidden and
 * zeroed for other rows. Tapping the card opens product details with the entry's product code,
 * while back and share are passed to the hosting activity.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.Group;
import android.support.constraint.Guideline;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellemex.R;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.WeekNewBean;
import com.pellemex.tab.mall.ProductdetailsActivity;
import com.pellemex.tab.mall.WeekNewActivity;
import com.pellemex.tools.utils.DensityUtil;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

import java.util.List;

public class WeekNewAdapter1 extends RecyclerView.Adapter<WeekNewAdapter1.MyViewHolder> {
    private Context mContext;
    /**
     * Backing list, read by position on every bind. getItemCount returns its size, so it must not
     * be null.
     */
    private List<WeekNewBean.DataBean.WeekList> mData;
    /**
     * Banner shown behind the header of row 0. It stays null until setBannerUrl is called.
     */
    private String bannerUrl;
    private final int topGuidelineBegin;

    public WeekNewAdapter1(Context mContext, List<WeekNewBean.DataBean.WeekList> mData) {
        this.mContext = mContext;
        this.mData = mData;
        // Header guideline offset in pixels, set to 16/35 of the screen width using integer
        // division. For example, a 1080-pixel-wide screen gives 1080 * 16 / 35 = 493.
        topGuidelineBegin = DensityUtil.getWidthPixels(mContext) * 16 / 35;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_week_new, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.setData(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Only stores the URL. The banner appears once row 0 is bound again, since nothing here
     * refreshes the list.
     */
    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.group_countdown)
        Group group_countdown;
        @BindView(R.id.guideline_head)
        Guideline guideline_head;
        @BindView(R.id.txt_back)
        AppCompatImageView txt_back;
        @BindView(R.id.txt_share)
        AppCompatImageView txt_share;
        @BindView(R.id.image_top_bg)
        AppCompatImageView image_top_bg;
        @BindView(R.id.guideline_top)
        Guideline guideline_top;
        @BindView(R.id.card_good)
        CardView card_good;
        @BindView(R.id.img_good)
        AppCompatImageView img_good;
        @BindView(R.id.txt_cover)
        AppCompatTextView txt_cover;
        @BindView(R.id.btn_buy)
        AppCompatTextView btn_buy;
        @BindView(R.id.txt_count)
        AppCompatTextView txt_count;
        @BindView(R.id.txt_good_title)
        AppCompatTextView txt_good_title;
        @BindView(R.id.txt_good_content)
        AppCompatTextView txt_good_content;
        @BindView(R.id.llayout_price)
        LinearLayoutCompat llayout_price;
        @BindView(R.id.txt_good_price)
        AppCompatTextView txt_good_price;
        @BindView(R.id.txt_good_vprice)
        AppCompatTextView txt_good_vprice;

        /**
         * Image loader created for each holder from the adapter's context.
         */
        private GlideImageUtils mGlideImageUtils;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            mGlideImageUtils = new GlideImageUtils(mContext);
        }

        public void setData(final int position) {
            // Row 0 carries the header. Its countdown group is shown, and the two guidelines push
            // content down by JpApplication.mTopPadding and by topGuidelineBegin pixels.
            if (position == 0) {
                group_countdown.setVisibility(View.VISIBLE);
                guideline_head.setGuidelineBegin(JpApplication.mTopPadding);
                guideline_top.setGuidelineBegin(topGuidelineBegin);

                // Back and share act only when the context is a WeekNewActivity. With any other
                // host, the taps do nothing.
                txt_back.setOnClickListener(view -> {
                    if (mContext != null && mContext instanceof WeekNewActivity) {
                        ((WeekNewActivity) mContext).onLeftClicked(null);
                    }
                });

                txt_share.setOnClickListener(view -> {
                    if (mContext != null && mContext instanceof WeekNewActivity) {
                        ((WeekNewActivity) mContext).onRightClicked(null);
                    }
                });

                // A null or empty banner URL skips loading, leaving image_top_bg showing whatever
                // it held before.
                if (!TextUtils.isEmpty(bannerUrl)) {
                    mGlideImageUtils.loadUrlImage(bannerUrl,
                            image_top_bg,
                            R.drawable.bg_long_placeholder);
                }
            } else {
                // Zeroing both guidelines for other rows undoes the offsets that a recycled row-0
                // holder may still carry.
                group_countdown.setVisibility(View.GONE);
                guideline_head.setGuidelineBegin(0);
                guideline_top.setGuidelineBegin(0);
            }

            mGlideImageUtils.loadNoCacheUrlImage(mData.get(position).Img,
                    img_good,
                    R.drawable.bg_long_placeholder);

            txt_good_title.setText(mData.get(position).ProductName);
            txt_good_content.setText(mData.get(position).remarks);

            // IsShowLittleStock为1时展示库存标签
            if (mData.get(position).IsShowLittleStock == 1) {
                txt_count.setVisibility(View.VISIBLE);
                txt_count.setText(mData.get(position).LittleStockStr);
            } else {
                txt_count.setVisibility(View.GONE);
            }

            // WeekVersion 1 uses children 2 and 3 of llayout_price and hides children 0 and 1, and
            // any other value does the reverse. The layout must hold at least four children, with
            // children 0, 2 and 3 being AppCompatTextView, or the casts fail.
            if (mData.get(position).WeekVersion == 1) {
                String price1 = "¥" + mData.get(position).ActivityPrice;
                SpannableStringBuilder builder1 = new SpannableStringBuilder(price1);
                // The ¥ sign at index 0 and the first 起 character, if present, are drawn at half
                // size. For an ActivityPrice of "99起", the text is "¥99起", so the spans cover 0..1
                // and 3..4.
                builder1.setSpan(new RelativeSizeSpan(0.5f),
                        0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                int index = price1.indexOf("起");
                if (index > -1) {
                    builder1.setSpan(new RelativeSizeSpan(0.5f),
                            index, index + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
                ((AppCompatTextView) llayout_price.getChildAt(3)).setText(builder1);
                ((AppCompatTextView) llayout_price.getChildAt(2)).setText(mData.get(position).WeekSpan);
                txt_good_vprice.setText("小镇价¥" + mData.get(position).SPrice);

                llayout_price.getChildAt(0).setVisibility(View.GONE);
                llayout_price.getChildAt(1).setVisibility(View.GONE);
                llayout_price.getChildAt(2).setVisibility(View.VISIBLE);
                llayout_price.getChildAt(3).setVisibility(View.VISIBLE);

            } else {

                String price = "¥" + mData.get(position).ActivityPrice;
                SpannableStringBuilder builder = new SpannableStringBuilder(price);
                builder.setSpan(new RelativeSizeSpan(0.5f),
                        0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                int index = price.indexOf("起");
                if (index > -1) {
                    builder.setSpan(new RelativeSizeSpan(0.5f),
                            index, index + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
                // In this version, the price goes to the separate txt_good_price view instead of
                // to a child of llayout_price.
                txt_good_price.setText(builder);
                txt_good_vprice.setText("小镇价¥" + mData.get(position).SPrice);

                (((AppCompatTextView) llayout_price.getChildAt(0))).setText(mData.get(position).WeekSpan);

                llayout_price.getChildAt(0).setVisibility(View.VISIBLE);
                llayout_price.getChildAt(1).setVisibility(View.VISIBLE);
                llayout_price.getChildAt(2).setVisibility(View.GONE);
                llayout_price.getChildAt(3).setVisibility(View.GONE);
            }

            // state：1正在抢购，2即将抢购；Stock为0时已售罄
            if (mData.get(position).state == 1) {
                if (mData.get(position).Stock == 0) {
                    txt_cover.setVisibility(View.VISIBLE);
                    btn_buy.setText("已售罄");
                    // Sold-out rows switch to a separate button background and show txt_cover over
                    // the card.
                    btn_buy.setBackgroundDrawable(mContext.getResources()
                            .getDrawable(R.drawable.bg_voal_week_bbbbbb_btn));
                } else {
                    btn_buy.setText("立即抢购");
                    btn_buy.setBackgroundDrawable(mContext.getResources()
                            .getDrawable(R.drawable.bg_voal_week_buy_btn));
                    txt_cover.setVisibility(View.GONE);
                }
            } else if (mData.get(position).state == 2) {
                txt_cover.setVisibility(View.GONE);
                btn_buy.setText("即将抢购");
                btn_buy.setBackgroundDrawable(mContext.getResources()
                        .getDrawable(R.drawable.bg_voal_week_buy_btn));
            }


            // The listener captures position at bind time but reads ProductCode from the list only
            // when clicked, then passes it as a string extra named id. If the list changes without
            // a rebind, the click opens whatever entry is then at that index.
            card_good.setOnClickListener(view -> {
                Intent intent = new Intent(mContext, ProductdetailsActivity.class);
                intent.putExtra("id", "" + mData.get(position).ProductCode);
                mContext.startActivity(intent);
            });

        }
    }

}
