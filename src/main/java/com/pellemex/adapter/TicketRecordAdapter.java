/*
 * Lists invoice requests as rows of title, request time, paid price and status text, and opens
 * InvoicingDetailActivity for the tapped request. setData fills the texts from the item at the
 * bound position. onClick looks the item up again by its current adapter position and passes its
 * InvoiceStatus and InvoiceId, with page_type fixed at 1 and InvoiceTimeOut at false.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.pellemex.R;
import com.pellemex.bean.TicketRecordBean;
import com.pellemex.tab.shoppcar.InvoicingDetailActivity;

import java.util.List;

public class TicketRecordAdapter extends RecyclerView.Adapter<TicketRecordAdapter.MyViewHolder> {

    /**
     * Public, so the owner can reach the list the adapter reads. The adapter itself never changes
     * it.
     */
    public List<TicketRecordBean.Data.TicketRecordItem> mData;
    private Context mContext;

    public TicketRecordAdapter(Context context, List<TicketRecordBean.Data.TicketRecordItem> Data) {
        this.mContext = context;
        this.mData = Data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ticket_order_record,
                viewGroup, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, int position) {
        viewHolder.setData(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ConstraintLayout clayout_root;
        AppCompatTextView txt_time;
        AppCompatTextView txt_price;
        AppCompatTextView txt_name;
        AppCompatTextView txt_right;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(int position) {
            txt_name.setText("抬头：" + mData.get(position).InvoiceTitle);
            txt_time.setText("申请时间：" + mData.get(position).CreateTime);
            txt_price.setText("¥" + mData.get(position).PaidPrice);
            // The status text comes straight from the item. The numeric InvoiceStatus is used only
            // when the row is tapped.
            txt_right.setText(mData.get(position).StatusStr);
            // One listener is shared by the holder and set again on every bind. It reads the
            // position at tap time, not here.
            clayout_root.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Uses the current position rather than the bind position, so a tap still opens the
            // right item after the list shifts. Taps at NO_POSITION are dropped.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            switch (v.getId()) {
                case R.id.clayout_root:
                    Intent intent = new Intent(mContext, InvoicingDetailActivity.class);
                    intent.putExtra("page_type", 1);
                    intent.putExtra("type", mData.get(position).InvoiceStatus);
                    intent.putExtra("InvoiceTimeOut", false);
                    intent.putExtra("InvoiceId", mData.get(position).InvoiceId);
                    mContext.startActivity(intent);
                    break;

            }
        }
    }

}
