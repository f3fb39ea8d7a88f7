/*
 * Fills each return or exchange order row from a ReturnGoodsListBean: order code and receiver with
 * fixed prefixes, creation time, status name and a Glide-loaded image. The shop-person view is
 * always hidden. The status view first gets StatusName, and then the RefundType switch either
 * replaces that text with a type label or hides the view.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.custom.baseadapter.BaseViewHolder;
import com.custom.baseadapter.CustomizationBaseAdaper;
import com.pellemex.R;
import com.pellemex.bean.ReturnGoodsListBean;

import java.util.List;

public class ReturnOrderfromAdapter extends CustomizationBaseAdaper {
    public Context mContext;
    public ReturnOrderfromAdapter(Context context, List mListData, int mLayoutId) {
        super(context, mListData, mLayoutId);
        this.mContext = context;
    }
    @Override
    protected void mConvetView(int position, BaseViewHolder holder, Object object) {
        // The bean is taken from mListData by position; the object argument is not used.
        ReturnGoodsListBean returnGoodsListBean=(ReturnGoodsListBean)mListData.get(position);
        holder.setTextView(R.id.adapter_item_orderformmanger__code, "订单号："+returnGoodsListBean.OrderCode);
        holder.setTextView(R.id.adapter_item_orderformmanger__receviece,"收货人："+returnGoodsListBean.Receiver);
        // Prepending "" turns a null value into the text "null" instead of throwing.
        holder.setTextView(R.id.adapter_item_orderformmanger_time_edit,""+returnGoodsListBean.CreateTime);
        holder.setTextView(R.id.orderfrommanager_item_cancel, ""+returnGoodsListBean.StatusName);
        // This text is overwritten or hidden by the switch below, so StatusName stays visible only
        // in orderfrommanager_item_cancel.
        holder.setTextView(R.id.adapter_item_orderformmanger_status, ""+returnGoodsListBean.StatusName);
        holder.setImageByGlide(R.id.orderfrommanager_item_imageview,returnGoodsListBean.Img);
        holder.isVisiable(R.id.shop_persion,View.GONE);
        // Example: RefundType 1 gives the key "1", so this view shows the return label in place of
        // the StatusName set above.
        TextView tv_type=(TextView) holder.getViewById(R.id.adapter_item_orderformmanger_status);
        // The switch key is RefundType as a string. Only the exact keys "0" and "1" show a
        // label, and every other key hides the view.
        switch (returnGoodsListBean.RefundType+""){
            case "0":
                tv_type.setText("换货");
                tv_type.setVisibility(View.VISIBLE);
                break;
            case "1":
                tv_type.setText("退货");
                tv_type.setVisibility(View.VISIBLE);
                break;
            default:
                tv_type.setVisibility(View.GONE);
                break;
        }
    }
}
