/*
 * Shows the user's products still awaiting an evaluation in a RecyclerView, one row per entry of
 * the list handed in by the fragment. The adapter keeps the fragment's own list reference, so the
 * fragment refills that list in place and then calls notifyDataSetChanged. Each row shows name,
 * colour, completion time and picture. A tap on the row opens the product details, and a tap on
 * the status view opens the evaluation screen.
 */
package com.pellemex.tab.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.pellemex.R;
import com.pellemex.bean.EvaluateREBean;
import com.pellemex.tab.mall.ProductdetailsActivity;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

import java.util.List;

public class EvaluateToBeAdapter extends RecyclerView.Adapter<EvaluateToBeAdapter.ViewHolder> {
    private List<EvaluateREBean.Data.DetailList> mbean;
    private Context mcontext;
    private GlideImageUtils mGlideImageUtils;

    EvaluateToBeAdapter(Context context, List<EvaluateREBean.Data.DetailList> bean) {
        mcontext = context;
        mbean = bean;
        mGlideImageUtils = new GlideImageUtils(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.adapter_evaluatetobe, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setData(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        if (mbean == null || mbean.size() == 0) {
            return 0;
        } else {
            return mbean.size();
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rlayout_root;
        AppCompatImageView item_ordericon;
        AppCompatTextView item_product_introduce;
        AppCompatTextView color_product;
        AppCompatTextView txt_time;
        AppCompatTextView tv_statu_right;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The click listeners capture the position passed here; each rebind replaces them, so a
         * tap reads the list entry at the index the row was last bound to.
         */
        public void setData(int position) {
            item_product_introduce.setText(mbean.get(position).ProductName);
            color_product.setText(mbean.get(position).PColor);
            txt_time.setText(mbean.get(position).CompleteTime);
            mGlideImageUtils.loadUrlImage(mbean.get(position).PImg, item_ordericon);
            rlayout_root.setOnClickListener(v2 -> {
                //商品详情
                Intent intent = new Intent(mcontext, ProductdetailsActivity.class);
                // Product details get only the product code, under the key "id".
                intent.putExtra("id", mbean.get(position).ProductCode);
                mcontext.startActivity(intent);
            });
            // The evaluation screen gets picture, product code, name, order code and colour under
            // these keys.
            tv_statu_right.setOnClickListener(view -> {// 评价
                Intent intent = new Intent(mcontext, EvaluateActivity.class);
                intent.putExtra("Img", mbean.get(position).PImg);
                intent.putExtra("ProductCode", mbean.get(position).ProductCode);
                intent.putExtra("ProductName", mbean.get(position).ProductName);
                intent.putExtra("orderCode", mbean.get(position).OrderCode);
                intent.putExtra("color", mbean.get(position).PColor);
                mcontext.startActivity(intent);
            });
        }

    }

}
