/*
 * Shows a RecyclerView list of orders, each row with a select toggle, order code, time, paid price
 * and a horizontal strip of product images. The adapter holds the list and a callback. Each
 * MyViewHolder rebuilds its image strip in setData on every bind, and its onClick flips an item's
 * isSelect flag in the shared list and reports the change through TicketApplyCallback. Tapping the
 * row, the right arrow or any image opens OrderDetailsActivity with the order code. The detach and
 * attach hooks save and restore each holder's horizontal scroll offset.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.pellemex.R;
import com.pellemex.bean.TicketApplyBean;
import com.pellemex.tab.mine.OrderDetailsActivity;
import com.pellemex.tools.utils.DensityUtil;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.webview.ParentClickHorizontalScrollView;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

import java.util.List;

public class TicketApplyAdapter extends RecyclerView.Adapter<TicketApplyAdapter.MyViewHolder> {

    /**
     * Public, and the same list the constructor received. The isSelect flags are changed in place
     * here, so the owner reads the selection from this list.
     */
    public List<TicketApplyBean.Data.TicketApplyItem> mData;
    private Context mContext;
    private TicketApplyCallback mTIcketApplyCallback;
    private GlideImageUtils mGlideImageUtils;
    /**
     * Padding and square image side in pixels, converted once from 5 dp and 80 dp.
     */
    private int padding = DensityUtil.dip2px(5.0F);
    private int width = DensityUtil.dip2px(80.0F);

    public TicketApplyAdapter(Context context, List<TicketApplyBean.Data.TicketApplyItem> Data, TicketApplyCallback callback) {
        this.mContext = context;
        this.mData = Data;
        this.mTIcketApplyCallback = callback;
        mGlideImageUtils = new GlideImageUtils(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ticket_order_apply,
                viewGroup, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, int position) {
        viewHolder.setData(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onViewDetachedFromWindow(MyViewHolder viewHolder) {
        // Saves the strip's scroll position before the row leaves the window, so
        // onViewAttachedToWindow can scroll back to it when the row returns.
        viewHolder.xOffset = viewHolder.scroll_order.getScrollX();
        super.onViewDetachedFromWindow(viewHolder);
    }

    @Override
    public void onViewAttachedToWindow(MyViewHolder viewHolder) {
        super.onViewAttachedToWindow(viewHolder);
        // Restores the offset saved on detach. A holder that was never detached has xOffset 0, so
        // its strip starts at the left edge.
        viewHolder.scroll_order.scrollTo(viewHolder.xOffset, 0);
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ConstraintLayout clayout_root;
        AppCompatImageView img_select;
        AppCompatTextView txt_order_code;
        AppCompatTextView txt_time;
        AppCompatTextView txt_price;
        ParentClickHorizontalScrollView scroll_order;
        LinearLayoutCompat llayout_order;
        View v_shadow;
        AppCompatImageView img_right;
        /**
         * Horizontal scroll offset of scroll_order, kept per holder between detach and attach.
         */
        int xOffset;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(int position) {
            // Recycled holders keep their child views, so the previous item's images are removed
            // first. Without this, images would pile up across binds.
            llayout_order.removeAllViews();

            // Adds one 80 dp square image per Details entry. An empty Details list leaves the
            // strip empty.
            for (int i = 0; i < mData.get(position).Details.size(); i++) {
                AppCompatImageView imageView = new AppCompatImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Cropping within the padding leaves the 5 dp padding as a visible gap around each
                // cropped image.
                imageView.setCropToPadding(true);
                // The listener captures the bind position, not getAdapterPosition, so it opens the
                // order that was at this position when the row was bound.
                imageView.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, OrderDetailsActivity.class);
                    intent.putExtra("ordercode", mData.get(position).OrderCode);
                    mContext.startActivity(intent);
                });
                imageView.setPadding(padding, padding, padding, padding);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, width);
                imageView.setLayoutParams(layoutParams);
                mGlideImageUtils.loadUriImage(mData.get(position).Details.get(i).PImg, imageView);
                llayout_order.addView(imageView);
            }
            img_select.setSelected(mData.get(position).isSelect);
            txt_order_code.setText("订单编号：" + mData.get(position).OrderCode);
            txt_time.setText("下单时间：" + mData.get(position).PostTime);
            txt_price.setText("¥" + Tools.getDoubleString(mData.get(position).PaidPrice));
            // Shows the shadow only for more than four images. For example, five details show it
            // and four hide it.
            Tools.setViewVISIBLEorGONE(mData.get(position).Details.size() > 4, v_shadow);
            // These listeners are set on every bind, and all three lead to onClick below.
            img_select.setOnClickListener(this);
            clayout_root.setOnClickListener(this);
            img_right.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Reads the position at tap time. NO_POSITION means the holder has been removed or its
            // position is not yet known after a data change, so the tap is ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            switch (v.getId()) {
                case R.id.img_select:
                    // With no callback, the selection does not toggle at all.
                    if (mTIcketApplyCallback != null) {
                        // Flips the flag in the shared list and updates the icon directly without
                        // a rebind. The callback then receives the position and the new value.
                        mData.get(position).isSelect = !mData.get(position).isSelect;
                        img_select.setSelected(mData.get(position).isSelect);
                        mTIcketApplyCallback.setSelect(position, mData.get(position).isSelect);
                    }
                    break;
                case R.id.clayout_root:
                // Row and arrow taps share one path to the order detail screen.
                case R.id.img_right:
                    Intent intent = new Intent(mContext, OrderDetailsActivity.class);
                    intent.putExtra("ordercode", mData.get(position).OrderCode);
                    mContext.startActivity(intent);
                    break;
            }
        }
    }

    /**
     * Implemented by the owner to hear selection changes, with the adapter position and the new
     * isSelect value.
     */
    public interface TicketApplyCallback {
        void setSelect(int position, boolean isSelect);
    }

}
