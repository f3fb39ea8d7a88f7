/*
 * Shows one row per YearMoneyBean.BankBean, with its remarks, price and creation time.
 * onCreateViewHolder inflates item_year_money, and onBindViewHolder passes only the position to
 * the holder, which reads the entry from the adapter's list itself.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellemex.R;
import com.pellemex.bean.YearMoneyBean;

import java.util.List;

public class YearMoneyAdapter extends RecyclerView.Adapter<YearMoneyAdapter.MyViewHolder> {
    private List<YearMoneyBean.BankBean> mData;
    private Context mContext;

    public YearMoneyAdapter(List<YearMoneyBean.BankBean> data, Context context) {
        mData = data;
        mContext = context;
    }


    @Override
    public YearMoneyAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing viewGroup with attach false applies the layout root's size attributes without
        // adding the view, because RecyclerView attaches it itself.
        View view=LayoutInflater.from(mContext).inflate(R.layout.item_year_money,viewGroup,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(YearMoneyAdapter.MyViewHolder myViewHolder, int i) {
        myViewHolder.setData(i);
    }

    @Override
    public int getItemCount() {
        // The list is held by reference, so the row count follows its current size on each call.
        return mData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_time)
        AppCompatTextView timeTxt;
        @BindView(R.id.txt_money)
        AppCompatTextView moneyTxt;
        @BindView(R.id.txt_info)
        AppCompatTextView infoTxt;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        /**
         * The entry is looked up by index on every bind, so mData must still hold index i when a
         * row is bound.
         */
        private void setData(int i) {
            infoTxt.setText(mData.get(i).Remarks);
            moneyTxt.setText(mData.get(i).Price);
            timeTxt.setText(mData.get(i).CreateTime);
        }
    }
}
