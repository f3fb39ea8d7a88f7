/*
 * Fills product grid cells from RecommendProductBean entries with a title, a price with a currency
 * sign, and an image sized to half the screen width. Tapping a cell opens ProductdetailsActivity
 * with the product code. The constructor reads the screen metrics from the context, which must be
 * an Activity because of the cast.
 */
package com.pellemex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.custom.baseadapter.BaseViewHolder;
import com.custom.baseadapter.CustomizationBaseAdaper;
import com.pellemex.R;
import com.pellemex.bean.RecommendProductBean;
import com.pellemex.tab.mall.ProductdetailsActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sunfusheng.StickyHeaderListView.util.ImageConfig;

import java.util.List;

public class RecommendProductAdapter extends CustomizationBaseAdaper {



    public RecommendProductAdapter(Context context, List list, int layoutId) {
        super(context, list, layoutId);
        // Example: on a 1080 px wide display, imgWidth becomes 540.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        imgWidth = dm.widthPixels / 2;

    }

    /**
     * Set once in the constructor and shared by every cell.
     */
    int imgWidth;

    @Override
    protected void mConvetView(final int position, BaseViewHolder holder, Object mOb) {
        final RecommendProductBean data = (RecommendProductBean) mOb;
        holder.setTextView(R.id.grivview_title, data.getProductname());
        holder.setTextView(R.id.griview_price, "¥"+data.getPrice());
        ImageView imageView = (ImageView) holder.getViewById(R.id.gridview_iv);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // The width is fixed to imgWidth and the height wraps the content. The max height caps
        // tall images at five times the width, for example 2700 px when imgWidth is 540.
        params.width = imgWidth;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        imageView.setLayoutParams(params);
        imageView.setMaxWidth(imgWidth);
        imageView.setMaxHeight(imgWidth*5);
        RelativeLayout child_Item = (RelativeLayout) holder.getViewById(R.id.child_item);
        // Universal Image Loader loads the image asynchronously into the already sized view, using
        // the shared ImageConfig options.
        ImageLoader.getInstance().displayImage(data.getImgUrl(),
                imageView, ImageConfig.DISPLAYIMAGEOPTIONS_K());
        // A new listener is set on every bind, so a recycled cell always opens the product it
        // currently shows.
        child_Item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data == null) {
                    return;
                }
                Intent intent = new Intent(mContext, ProductdetailsActivity.class);
                // The product code is concatenated to a String and passed as the "id" extra, so
                // the detail screen receives text, not a number.
                intent.putExtra("id", ""+data.getProductcode());
                mContext.startActivity(intent);
            }
        });
    }



}
