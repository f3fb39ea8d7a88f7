/*
 * Lists voucher usage records in a RecyclerView, one row per entry: order number, amount deducted,
 * time and the balance left afterward. Rows come from item_vouchers_dialog, and the holder gets
 * its views through ButterKnife. setData reads the entry at the given position from the adapter's
 * mData.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.pellemex.R;
import com.pellemex.bean.VouchersBean;

import java.util.List;

public class VouchersDialogAdapter extends RecyclerView.Adapter<VouchersDialogAdapter.MyViewHolder> {

    private Context mContext;
    private List<VouchersBean.DataBean.dataList> mData;

    public VouchersDialogAdapter(Context context, List<VouchersBean.DataBean.dataList> data) {
        mContext = context;
        mData = data;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the parent's context; the stored mContext is not used here.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vouchers_dialog, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.setData(position);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mData == null ? 0 : mData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txt_ordercode;
        AppCompatTextView txt_userd;
        AppCompatTextView txt_time;
        AppCompatTextView txt_moiney;

        public MyViewHolder(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
        }

        public void setData(int position) {
            txt_ordercode.setText("订单号：" + mData.get(position).OrderCode);
            // ChangePrice is shown with a leading minus sign to mark it as a deduction, and
            // Balance is shown after 余.
            txt_userd.setText("-" + mData.get(position).ChangePrice);
            txt_time.setText(mData.get(position).CreateTime);
            txt_moiney.setText("余" + mData.get(position).Balance);
        }
    }
}
