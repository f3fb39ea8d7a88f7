/*
 * Lists the orders in an invoice as rows of order code and paid price, and opens
 * OrderDetailsActivity with the order code when a row is tapped. The adapter only reads the list
 * it is given. Each bind sets both texts and attaches a new click listener.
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
import com.pellemex.bean.InvoicingDealBean;
import com.pellemex.tab.mine.OrderDetailsActivity;

import java.util.List;

public class TicketDetailAdapter extends RecyclerView.Adapter<TicketDetailAdapter.MyViewHolder> {

    private Context mContext;
    private List<InvoicingDealBean.OrderList> mData;

    public TicketDetailAdapter(Context context, List<InvoicingDealBean.OrderList> Data) {
        this.mContext = context;
        this.mData = Data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ticket_order_detail,
                viewGroup, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, int position) {
        viewHolder.setData(position);
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null, because its size is read directly.
        return mData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout clayout_root;
        AppCompatTextView txt_order_code;
        AppCompatTextView txt_right;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(int position) {
            txt_order_code.setText("订单编号：" + mData.get(position).OrderCode);
            // The price is appended after the ¥ sign as it is, while TicketApplyAdapter formats
            // its price through Tools.getDoubleString.
            txt_right.setText("¥" + mData.get(position).PaidPrice);
            // The lambda keeps the bind position, so a tap opens the order that was at that
            // position when the row was bound.
            clayout_root.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, OrderDetailsActivity.class);
                intent.putExtra("ordercode", mData.get(position).OrderCode);
                mContext.startActivity(intent);
            });
        }

    }

}
