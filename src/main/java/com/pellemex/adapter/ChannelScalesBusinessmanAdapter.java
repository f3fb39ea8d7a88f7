/*
 * Fills one row of a product sales list: each row item is cast to
 * ChannelSalesBusinessmanBean.ListBean, and its image, product code, product name, quantity and
 * total are written into the row's views through the base adapter's view holder.
 */
package com.pellemex.adapter;

import android.content.Context;

import com.custom.baseadapter.BaseViewHolder;
import com.custom.baseadapter.CustomizationBaseAdaper;
import com.pellemex.R;
import com.pellemex.bean.ChannelSalesBusinessmanBean;

import java.util.List;

//渠道销售统计
public class ChannelScalesBusinessmanAdapter extends CustomizationBaseAdaper {
    public  Context mContext;
    public ChannelScalesBusinessmanAdapter(Context context, List dataList, int layoutId) {
        super(context, dataList, layoutId);
        this.mContext = context;
    }

    @Override
    protected void mConvetView(int position, BaseViewHolder baseViewHolder, Object data){
         // Every row item must be a ChannelSalesBusinessmanBean.ListBean, or the cast throws
         // ClassCastException.
         ChannelSalesBusinessmanBean.ListBean model= (ChannelSalesBusinessmanBean.ListBean) data;
        baseViewHolder.setImageByGlide(R.id.channelbusinessman_Img,model.imgUrl);
        baseViewHolder.setTextView(R.id.channelbusinessman_tv_name,model.productcode);
        baseViewHolder.setTextView(R.id.channelbusinessman_tv_level,model.productname);
        baseViewHolder.setTextView(R.id.channelbusinessman_sale,model.SumProductQty);
        // String concatenation puts the yuan sign in front, so a null SumProductPrice would show
        // as "¥null".
        baseViewHolder.setTextView(R.id.channelbusinessman_sumsale,"¥"+model.SumProductPrice);
    }
}
