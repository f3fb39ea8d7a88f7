/*
 * Shows VIP coupon cards in a RecyclerView from a list supplied by the caller. Each row holder
 * binds its views through ButterKnife when created, and setData fills them from mData at the bound
 * position. A tap on the claim label passes that row's CouponId and position to the registered
 * OnVipCardCallback, if any.
 */
package com.pellemex.tab.mine;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.pellemex.R;
import com.pellemex.bean.VipCouponsListBean;

import java.util.List;

public class VipCardHorizationAdapter extends RecyclerView.Adapter<VipCardHorizationAdapter.MyViewHolder> {

    /**
     * A non-static inner class, so setData can read the adapter's mData and callback directly.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        // Views are bound by VipCardHorizationAdapter$MyViewHolder_ViewBinding
        public AppCompatTextView txt_price;
        public AppCompatTextView txt_price_notify;
        public AppCompatTextView txt_card_count;
        public AppCompatTextView txt_receive;


        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }

        public void setData(final int position) {
            // The price is shown after a yuan sign, e.g. Price 30 gives "¥30".
            SpannableString ss=new SpannableString("¥"+mData.get(position).Price);
            // The span covers only the sign's one character, drawing it at half size beside
            // full-size digits.
            ss.setSpan(new RelativeSizeSpan(0.5f),0,"¥".length(), 0);
            txt_price.setText(ss);

            txt_price_notify.setText(mData.get(position).Title);
            txt_card_count.setText(mData.get(position).Tips);
            // A DrawCount of zero or less shows the two-character label, one character per line,
            // in solid red; otherwise the three-character label uses the same red at 0x88 alpha.
            if (mData.get(position).DrawCount <= 0) {
                txt_receive.setText("领\n取");
                txt_receive.setTextColor(Color.parseColor("#fe0036"));
            } else {
                txt_receive.setText("已\n领\n取");
                txt_receive.setTextColor(Color.parseColor("#88fe0036"));
            }

            // The click is forwarded whatever DrawCount is; the callback gets the position
            // captured when this row was bound.
            txt_receive.setOnClickListener((v)->{
                if (callback!=null) {
                    callback.onDrawVipCoupons(mData.get(position).CouponId,position);
                }
            });
        }
    }

    private Context mContext;
    private List<VipCouponsListBean.VipCouponstBean>mData;

    public VipCardHorizationAdapter(Context mContext, List<VipCouponsListBean.VipCouponstBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_vipcard, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.setData(position);

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than failing.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Optional listener; with none set, taps on the claim label do nothing.
     */
    private OnVipCardCallback callback;

    public void setCallback(OnVipCardCallback callback){
        this.callback=callback;
    }

    public interface OnVipCardCallback{
        void onDrawVipCoupons(String couponsId,int position);
    }

}
