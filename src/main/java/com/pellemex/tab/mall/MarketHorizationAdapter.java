/*
 * Shows week-sale categories as cells with an image and a name, and opens that category's sale
 * screen on tap. The adapter holds the caller's list and one image loader. Each holder fills
 * itself in setData from the list entry at its position. The tap sends that entry's name and id as
 * extras, which MarketSpecailActivity reads in initViews.
 */
package com.pellemex.tab.mall;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellemex.R;
import com.pellemex.bean.WeekNewBean;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

import java.util.List;

//市场特卖  table标签adapter
public class MarketHorizationAdapter extends RecyclerView.Adapter<MarketHorizationAdapter.MyViewHolder> {


    /**
     * Held as given rather than copied, so the caller's later changes show once the adapter is
     * notified; it may be null.
     */
    private List<WeekNewBean.DataBean.Categories> mData;
    private GlideImageUtils mGlideImageUtils;
    private Context mContext;


    public MarketHorizationAdapter(Context mContext, List<WeekNewBean.DataBean.Categories> mData) {
        this.mContext = mContext;
        this.mData = mData;
        // One loader is created per adapter and shared by every holder it creates.
        mGlideImageUtils = new GlideImageUtils(mContext);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_market_classification, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.setData(position);
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so no holder is bound.
        return mData == null ? 0 : mData.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.llayout_root)
        public LinearLayoutCompat llayout_root;
        @BindView(R.id.img_goods)
        public AppCompatImageView img_goods;
        @BindView(R.id.txt_goods_name)
        public AppCompatTextView txt_goods_name;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the three annotated fields through
            // MarketHorizationAdapter$MyViewHolder_ViewBinding; setData relies on them being set
            // here.
            ButterKnife.bind(this, itemView);

        }

        public void setData(int position){
            mGlideImageUtils.loadUriImage(mData.get(position).CategoryImg, img_goods);
            txt_goods_name.setText(mData.get(position).WeekCategoryName);

            llayout_root.setOnClickListener(v -> {

                Intent intentMarketActivity = new Intent(mContext, MarketSpecailActivity.class);
                // These extra keys must match the ones MarketSpecailActivity reads: the name
                // becomes its title, and the id, read there with getLongExtra and default 0,
                // selects the category it loads.
                intentMarketActivity.putExtra("WeekCategoryName", mData.get(position).WeekCategoryName);
                intentMarketActivity.putExtra("WeekCategoryId", mData.get(position).WeekCategoryId);
                mContext.startActivity(intentMarketActivity);
            });
        }
    }

}
