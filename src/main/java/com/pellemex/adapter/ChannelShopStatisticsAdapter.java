/*
 * Fills one row of a shop sales statistics list from a ShopStatiscbean.ListBean. It sets the shop
 * logo, name and login name, then maps the rating id to a level label and fills two price fields.
 * It also shows a footer view only under the last row, using the base adapter's mListData to know
 * which row that is.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.view.View;

import com.custom.baseadapter.BaseViewHolder;
import com.custom.baseadapter.CustomizationBaseAdaper;
import com.pellemex.R;
import com.pellemex.bean.ShopStatiscbean;

import java.util.List;

//渠道商家销售统计
public class ChannelShopStatisticsAdapter extends CustomizationBaseAdaper {
    public  Context mContext;
    public ChannelShopStatisticsAdapter(Context context, List dataList, int layoutId) {
        super(context, dataList, layoutId);
        this.mContext = context;
    }

    /**
     * Every row item must be a ShopStatiscbean.ListBean. The level label and both amounts are
     * written when UserRatingId is non-null and cleared otherwise.
     */
    @Override
    protected void mConvetView(int position, BaseViewHolder baseViewHolder, Object data){
         ShopStatiscbean.ListBean model= (ShopStatiscbean.ListBean) data;
        baseViewHolder.setImageByGlide(R.id.channelshoop_Img,model.ShopLogo);
        // Concatenating with "" makes the text "null" instead of passing a null reference when
        // PersonName is null.
        baseViewHolder.setTextView(R.id.channelshoop_tv_name,model.PersonName+"");
        baseViewHolder.setTextView(R.id.channelshoop_tv_account,model.LoginName);
        if(model.UserRatingId!=null){
            // Only "1" and "2" set a level text; "3" and any other value clear it.
            switch (model.UserRatingId){
                case "1":
                    baseViewHolder.setTextView(R.id.channelshoop_tv_level,"金牌");
                    break;
                case "2":
                    baseViewHolder.setTextView(R.id.channelshoop_tv_level,"卓越");
                    break;
                case "3":
                default:
                    baseViewHolder.setTextView(R.id.channelshoop_tv_level,"");
                    break;
            }
            // The "sale" view gets mysumprice and the "sumsale" view gets sumprice, each shown
            // with a yuan prefix, for example "¥120".
            baseViewHolder.setTextView(R.id.channelshopstaiciscs_sale,"¥"+model.mysumprice);
            baseViewHolder.setTextView(R.id.channelshoop_sumsale,"¥"+model.sumprice);
        }else {
            baseViewHolder.setTextView(R.id.channelshoop_tv_level,"");
            baseViewHolder.setTextView(R.id.channelshopstaiciscs_sale,"");
            baseViewHolder.setTextView(R.id.channelshoop_sumsale,"");
        }
        // The footer view must exist in the row layout, or setVisibility below throws a
        // NullPointerException.
        View viewById = baseViewHolder.getViewById(R.id.staistcs_bootm);
        // With a list of 4 items, only position 3 shows the footer. Both branches set visibility
        // explicitly, so the result never depends on the view's earlier state.
        if(position==mListData.size()-1){
            viewById.setVisibility(View.VISIBLE);
        }else {
            viewById.setVisibility(View.GONE);
        }
    }
}
