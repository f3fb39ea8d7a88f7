/*
 * RecyclerView adapter that shows logistics tracking entries, one fixed layout per row. Each row
 * shows the entry's context text, passed through SpannableStringUtil.zhuanHuanTelUrl, and its
 * time. The first position is drawn in a highlight colour and all later ones in grey. The list is
 * the caller's, and getItemCount reads its size on each call.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellemex.R;
import com.pellemex.bean.LogisticsInfoBean;
import com.pellemex.tools.utils.SpannableStringUtil;

import java.util.List;

public class DetailLogisticsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<LogisticsInfoBean.DataBeanX.ShowapiResBodyBean.DataBean> mDetailLogistics;

    public DetailLogisticsListAdapter(Context mContext, List<LogisticsInfoBean.DataBeanX.ShowapiResBodyBean.DataBean> detailLogistics) {
        this.mContext = mContext;
        mDetailLogistics = detailLogistics;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_detail_logistics, parent, false);
        return new DetailLogisticViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only DetailLogisticViewHolder is ever created, so this check always passes here.
        if (holder instanceof DetailLogisticViewHolder) {
            ((DetailLogisticViewHolder) holder).BindItem(position);
        }

    }

    @Override
    public int getItemCount() {
        return mDetailLogistics.size();
    }

    class DetailLogisticViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_logistic_info)
        TextView mTvLogisticInfo;
        @BindView(R.id.tv_logistic_time)
        TextView mTvLogisticTime;

        public DetailLogisticViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void BindItem(int position) {
            // Both branches set the colours because holders are recycled: a holder that showed
            // position 0 must lose the colour_eb5902 highlight when it is rebound at, say,
            // position 3.
            if (position == 0) {
                mTvLogisticInfo.setTextColor(mContext.getResources().getColor(R.color.color_eb5902));
                mTvLogisticTime.setTextColor(mContext.getResources().getColor(R.color.color_eb5902));
            } else {
                mTvLogisticInfo.setTextColor(mContext.getResources().getColor(R.color.color_777777));
                mTvLogisticTime.setTextColor(mContext.getResources().getColor(R.color.color_777777));
            }
            mTvLogisticInfo.setText(SpannableStringUtil.zhuanHuanTelUrl(mContext,mDetailLogistics.get(position).context));
            // LinkMovementMethod makes clickable spans in the text respond to taps; without it the
            // spans would be displayed but inert.
            mTvLogisticInfo.setMovementMethod(LinkMovementMethod.getInstance());
            mTvLogisticTime.setText(mDetailLogistics.get(position).time);

        }
    }
}
