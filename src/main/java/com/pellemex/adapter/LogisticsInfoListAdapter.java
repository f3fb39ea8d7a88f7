/*
 * Lists one card per parcel of an order's logistics data. Each card shows the carrier's logo,
 * name, tracking number, status and phone. It also holds a nested list of tracking entries, which
 * an arrow icon expands or collapses, and a button that copies the tracking number. A single
 * parcel starts expanded; several parcels start collapsed and each shows a parcel number counted
 * from one. A single parcel with no entries shows a no-data notice instead of the list. Every
 * holder reads the adapter-wide list and context while binding.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pellemex.R;
import com.pellemex.bean.LogisticsInfoBean;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.tools.utils.Tools;

import java.util.List;

public class LogisticsInfoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<LogisticsInfoBean.DataBeanX> mLogisticsInfo;

    private Context mContext;
    /**
     * Every card's setListShow writes this field, so it reflects whichever card was expanded or
     * collapsed last, not any one card.
     */
    private boolean showDetailLogistic;

    public LogisticsInfoListAdapter(Context context, List<LogisticsInfoBean.DataBeanX> logisticsInfo) {
        mContext = context;
        mLogisticsInfo = logisticsInfo;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view=LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_logistics_item,viewGroup,false);
        return new LogisticsInfoListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            // Only holders of this type are bound, and onCreateViewHolder creates no other type.
            if (viewHolder instanceof LogisticsInfoListViewHolder) {
                ((LogisticsInfoListViewHolder) viewHolder).BindItem(mLogisticsInfo.get(i),i);
            }
    }

    @Override
    public int getItemCount() {
        // The list is read directly, so it must not be null.
        return mLogisticsInfo.size();
    }

    class LogisticsInfoListViewHolder extends RecyclerView.ViewHolder {
         @BindView(R.id.iv_order_photo)
         ImageView mIvOrderPhoto;
         @BindView(R.id.tv_logistics_state)
         TextView mTvLogisticsState;
         @BindView(R.id.tv_logistics_name)
         TextView mTvLogisticsName;
         @BindView(R.id.tv_order_code)
         TextView mTvOrderCode;
         @BindView(R.id.tv_logistics_phone)
         TextView mTvLogisticsPhone;
         @BindView(R.id.iv_logistic_detail)
         ImageView mIvLogisticDetail;
         @BindView(R.id.rl_logistics_detail)
         RecyclerView mRlLogisticsDetail;
         @BindView(R.id.txt_notice)
         TextView txt_notice;
         @BindView(R.id.txt_nodata)
         TextView txt_nodata;
        @BindView(R.id.goodsCodeCopy)
        TextView goodsCodeCopy;
        @BindView(R.id.tv_parcel)
        TextView tv_parcel;

        public LogisticsInfoListViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; every bound id must be present in the item
            // layout.
            ButterKnife.bind(this,itemView);
        }

        public void BindItem(LogisticsInfoBean.DataBeanX dataBeanX, int position) {
            //加载物流公司图标
            Glide.with(mContext).load(dataBeanX.Img).centerCrop().error(R.drawable.exhibitionposition).into(mIvOrderPhoto);
            //物流公司名称
            mTvLogisticsName.setText(dataBeanX.showapi_res_body.expTextName);
            //物流单号运单号
            mTvOrderCode.setText(dataBeanX.showapi_res_body.mailNo);
            //物流状态
            mTvLogisticsState.setText(dataBeanX.showapi_res_body.statusStr);
            //联系电话
            mTvLogisticsPhone.setText(dataBeanX.showapi_res_body.tel);

            //包裹
            if (mLogisticsInfo.size() > 1) {
                tv_parcel.setVisibility(View.VISIBLE);
                // Parcels are numbered from one, so the card at position 0 shows "1". Joining the
                // number with an empty string turns it into text for setText.
                tv_parcel.setText(position+1  + "");
            } else {
                tv_parcel.setVisibility(View.GONE);
            }

            //处理物流详情
            if (mLogisticsInfo.size() ==1 && dataBeanX.showapi_res_body.data .size() == 0) {
                // This empty state applies only when the order has exactly one parcel. With
                // several parcels, a card whose entry list is empty still takes the other branch
                // and shows an expandable list with no entries.
                goodsCodeCopy.setVisibility(View.GONE);
                mIvLogisticDetail.setVisibility(View.GONE);
                txt_notice.setVisibility(View.VISIBLE);
                txt_nodata.setVisibility(View.VISIBLE);
                mRlLogisticsDetail.setVisibility(View.GONE);
            } else {
                goodsCodeCopy.setVisibility(View.VISIBLE);
                mIvLogisticDetail.setVisibility(View.VISIBLE);
                txt_nodata.setVisibility(View.GONE);
                //初始的时候有多个包裹只显示运单号 如果是一个包裹就显示运单的详情
                setListShow(mLogisticsInfo.size() ==1);
                // A new layout manager and detail adapter are set on every bind, so a recycled
                // card never keeps the entries of the parcel it showed before.
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                mRlLogisticsDetail.setLayoutManager(layoutManager);
                DetailLogisticsListAdapter adapter = new DetailLogisticsListAdapter(mContext, dataBeanX.showapi_res_body.data);
                mRlLogisticsDetail.setAdapter(adapter);
                // The arrow flips between expanded and collapsed, based on this card's list visibility.
                mIvLogisticDetail.setOnClickListener(view -> setListShow(mRlLogisticsDetail.getVisibility() != View.VISIBLE));
                goodsCodeCopy.setOnClickListener(view->{
                    // Nothing is copied when the tracking number is missing or empty; a message
                    // tells the user instead.
                    if (dataBeanX.showapi_res_body != null && !TextUtils.isEmpty(dataBeanX.showapi_res_body.mailNo)) {
                        Tools.copy(dataBeanX.showapi_res_body.mailNo, mContext);
                        ToastUtils.showToast(mContext, "复制成功");
                    } else {
                        ToastUtils.showToast(mContext, "运单号为空!");
                    }
                });
            }
        }
            /**
             * 设置列表是否展开
             *
             * @param isShow 是否展开
             */
            private void setListShow(boolean isShow) {
                // The notice text is shown and hidden together with the entry list. The arrow
                // image points up when the list is expanded and down when it is collapsed.
                if (isShow ) {
                    txt_notice.setVisibility(View.VISIBLE);
                    mRlLogisticsDetail.setVisibility(View.VISIBLE);
                    mIvLogisticDetail.setImageResource(R.drawable.arrow_up_big);
                    showDetailLogistic = true;
                } else {
                    txt_notice.setVisibility(View.GONE);
                    mRlLogisticsDetail.setVisibility(View.GONE);
                    mIvLogisticDetail.setImageResource(R.drawable.arrow_down_big);
                    showDetailLogistic = false;
                }
            }
    }
}
