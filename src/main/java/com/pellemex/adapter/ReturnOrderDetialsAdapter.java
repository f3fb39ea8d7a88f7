/*
 * Fills each returned-goods row with the product name, the colour as the spec line and a
 * Glide-loaded image, all taken from a RefundlistBean.
 */
package com.pellemex.adapter;

import android.content.Context;

import com.custom.baseadapter.BaseViewHolder;
import com.custom.baseadapter.CustomizationBaseAdaper;
import com.pellemex.R;
import com.pellemex.bean.ReturnDetailsBean;
import com.pellemex.tools.utils.EditTxtUtils;

import java.util.List;

//退货详情
public class ReturnOrderDetialsAdapter extends CustomizationBaseAdaper {
    public Context mContext;
    //是否来自退货
    public boolean fromReturnOrder;
    public ReturnOrderDetialsAdapter(Context context, List mListData, int mLayoutId) {
        super(context, mListData, mLayoutId);
        this.mContext=context;
    }

    @Override
    protected void mConvetView(int position, BaseViewHolder holder, Object object) {
        // The row is read from mListData by position, not from the object argument.
        ReturnDetailsBean.RefundlistBean returnGoodsListBean= (ReturnDetailsBean.RefundlistBean) mListData.get(position);
        // Where EditTxtUtils.isNull reports the name as null, an empty string is shown instead;
        // the colour below follows the same rule.
        holder.setTextView(R.id.tv_return_good_name, EditTxtUtils.isNull(returnGoodsListBean.ProductName)?"":returnGoodsListBean.ProductName);
        holder.setTextView(R.id.tv_return_good_spec, EditTxtUtils.isNull(returnGoodsListBean.Color)?"":returnGoodsListBean.Color);
        holder.setImageByGlide(R.id.iv_return_good_photo,returnGoodsListBean.Img);
    }

}
