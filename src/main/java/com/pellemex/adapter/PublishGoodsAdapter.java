/*
 * Shows the goods chosen for publishing, where a null entry stands for an "add goods" slot. A row
 * with an entry shows the image, name and delete button, and tapping it opens the product detail
 * screen. A null row shows only the add text and starts a product search for a result with request
 * code 2, so the context must be an Activity. Deleting removes the entry from the caller's list in
 * place and may append a null slot.
 */
package com.pellemex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellemex.R;
import com.pellemex.bean.PublishCacheBean;
import com.pellemex.tab.mall.ProductSerarchActivity;
import com.pellemex.tab.mall.ProductdetailsActivity;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

import java.util.List;

public class PublishGoodsAdapter extends RecyclerView.Adapter<PublishGoodsAdapter.MyViewHolder> {

    private Context mContext;
    private List<PublishCacheBean.PublishBean> mData;

    public PublishGoodsAdapter(Context context, List<PublishCacheBean.PublishBean> datas) {
        mContext = context;
        mData = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_publish_goods, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.setData(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (mData == null ? 0 : mData.size());
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cslayout_add)
        ConstraintLayout cslayout_add;

        @BindView(R.id.img_goods)
        AppCompatImageView img_goods;

        @BindView(R.id.txt_goods_name)
        AppCompatTextView txt_goods_name;

        @BindView(R.id.txt_add_goods)
        AppCompatTextView txt_add_goods;
        @BindView(R.id.btn_del)
        AppCompatImageView btn_del;

        GlideImageUtils mGlideImageUtils;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Each holder builds its own GlideImageUtils from the adapter's context.
            mGlideImageUtils = new GlideImageUtils(mContext);
        }

        public void setData(int position) {
            // A null entry is drawn as the add slot.
            if (mData.get(position) == null) {
                hideGoods();
            } else {
                showGoods(position);
            }
        }

        private void showGoods(int position) {
            mGlideImageUtils.loadUrlImage(mData.get(position).Img, img_goods);
            txt_goods_name.setText(mData.get(position).ProductName);
            // Listeners are set again on every bind, so a recycled row runs only the handler for
            // its current entry.
            cslayout_add.setOnClickListener(view -> {
                //跳转到商品详情页
                Intent intent = new Intent(mContext, ProductdetailsActivity.class);
                intent.putExtra("id", mData.get(position).productId);
                mContext.startActivity(intent);
            });
            btn_del.setOnClickListener(view -> {
                // Keeps an add slot at the end. If there is more than one row and the last entry
                // is a product, the removal appends a null: [A,B,C] minus B gives [A,C,null].
                // [A,B,null] minus A gives [B,null], and a lone [A] becomes [].
                if (getItemCount() > 1 && mData.get(mData.size() - 1) != null) {
                    mData.remove(position);
                    mData.add(null);
                    notifyDataSetChanged();
                } else {
                    mData.remove(position);
                    notifyDataSetChanged();
                }

            });
            // Visibility is set for every view so that a recycled row coming from the add-slot
            // state is reset.
            txt_add_goods.setVisibility(View.GONE);
            img_goods.setVisibility(View.VISIBLE);
            txt_goods_name.setVisibility(View.VISIBLE);
            btn_del.setVisibility(View.VISIBLE);

        }

        private void hideGoods() {
            cslayout_add.setOnClickListener(view -> {
                Intent intent = new Intent(mContext, ProductSerarchActivity.class);
                // The search result returns to the hosting Activity's onActivityResult with
                // request code 2; the "type" extra is sent along with the request.
                intent.putExtra("type", "PublishPlazaActivity");
                ((Activity) mContext).startActivityForResult(intent, 2);
                ((Activity) mContext).overridePendingTransition(R.anim.activity_open, R.anim.activity_close);
            });
            txt_add_goods.setVisibility(View.VISIBLE);
            img_goods.setVisibility(View.GONE);
            txt_goods_name.setVisibility(View.GONE);
            btn_del.setVisibility(View.GONE);
        }
    }
}
