/*
 * Lists invoicing entries in a RecyclerView and reports taps through the InvoicingSelectBack
 * callback given at construction. Each row shows the invoice title and, depending on InvoiceType,
 * either the mobile number or the identifier. Tapping the row passes the whole item to
 * onSelectBack. Tapping the delete icon passes its InvoiceId and position to onDelBack, and the
 * adapter itself removes nothing from its list.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.pellemex.R;
import com.pellemex.bean.InvoicingBean;

import java.util.List;

public class InvoicingCompanyAdapter extends RecyclerView.Adapter<InvoicingCompanyAdapter.MyViewHolder> {

    private Context mContext;
    private List<InvoicingBean.InvoicingItem> mData;

    public InvoicingCompanyAdapter(Context context, List<InvoicingBean.InvoicingItem> data, InvoicingSelectBack invoicingSelectBack) {
        this.mContext = context;
        this.mData = data;
        mInvoicingSelectBack = invoicingSelectBack;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invoicing_company, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.setData(position);
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null, because its size is read without a
        // check.
        return mData.size();
    }

    private InvoicingSelectBack mInvoicingSelectBack;

    public interface InvoicingSelectBack {
        void onSelectBack(InvoicingBean.InvoicingItem item);

        /**
         * The position is the one captured when the row was last bound.
         */
        void onDelBack(String invoiceId, int position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        // Bound by InvoicingCompanyAdapter$MyViewHolder_ViewBinding
        ConstraintLayout clayout_root;
        AppCompatTextView txt_name;
        AppCompatTextView txt_phone;
        AppCompatImageView img_del;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setData(final int position) {

            // InvoiceType 1 pairs the title with Mobile. Any other value, such as 2, shows
            // Identifier in the phone text instead.
            if (mData.get(position).InvoiceType == 1) {
                txt_name.setText(mData.get(position).InvoiceTitle);
                txt_phone.setText(mData.get(position).Mobile);
            } else {
                txt_name.setText(mData.get(position).InvoiceTitle);
                txt_phone.setText(mData.get(position).Identifier);
            }

            // Listeners are set again on every bind, so a recycled row reports the position it
            // currently shows. If items shift without a rebind, the captured position can point at
            // a different item.
            clayout_root.setOnClickListener(view -> {
                // The callback may be null, and then taps do nothing.
                if (mInvoicingSelectBack != null) {
                    mInvoicingSelectBack.onSelectBack(mData.get(position));
                }
            });
            img_del.setOnClickListener(view -> {
                if (mInvoicingSelectBack != null) {
                    mInvoicingSelectBack.onDelBack(mData.get(position).InvoiceId, position);
                }
            });
        }
    }
}
