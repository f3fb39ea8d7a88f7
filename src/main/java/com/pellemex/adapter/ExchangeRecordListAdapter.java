/*
 * List adapter for exchange records. Each row shows a ListBean's Remarks, AddTime and IntegralStr
 * as text, and the holder's setImageByGlide loads its Img into the photo view.
 */
package com.pellemex.adapter;

import android.content.Context;

import com.custom.baseadapter.BaseViewHolder;
import com.custom.baseadapter.CustomizationBaseAdaper;
import com.pellemex.R;
import com.pellemex.bean.ExchangeRecordBean;

import java.util.List;

public class ExchangeRecordListAdapter extends CustomizationBaseAdaper {

    private Context mContext;


    public ExchangeRecordListAdapter(Context context, List list, int id) {
        super(context, list, id);
        mContext = context;
    }


    @Override
    protected void mConvetView(int position, BaseViewHolder holder, Object object) {

        // Every item must be a non-null ExchangeRecordBean.DataBean.ListBean; the cast and the
        // field reads below assume it without a check.
        ExchangeRecordBean.DataBean.ListBean bean = (ExchangeRecordBean.DataBean.ListBean) object;
        holder.setTextView(R.id.tv_from, bean.Remarks);
        holder.setTextView(R.id.tv_time, bean.AddTime);
        holder.setTextView(R.id.tv_sha_ji_guo_num, bean.IntegralStr);
        holder.setImageByGlide(R.id.iv_photo, bean.Img);
    }
}
