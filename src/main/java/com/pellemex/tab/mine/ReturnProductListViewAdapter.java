/*
 * Shows one RecyclerView row per ReturnGoodsListBean: order code, title, a nested MyListView of
 * refund items filled by ReturnPrudctItemListViewAdapter, and a return button shown only when
 * RefundStatus is "2". Taps on a nested item or on that button go to a ReturnProductInvoking
 * callback set through OrderDetailsListener. The click lambdas read invoking when tapped, so the
 * callback must be set before any row is tapped.
 */
package com.pellemex.tab.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pellemex.R;
import com.pellemex.bean.ReturnGoodsListBean;
import com.pellemex.ui.listview.MyListView;

import java.util.List;

public class ReturnProductListViewAdapter extends RecyclerView.Adapter<ReturnProductListViewAdapter.ViewHolder> {

    private Context mcontext;
    private List<ReturnGoodsListBean> mbean;
    private ReturnProductInvoking invoking;

    /**
     * Stores the caller's list as given; a null list is treated as empty by getItemCount.
     */
    ReturnProductListViewAdapter(Context context, List<ReturnGoodsListBean> bean) {
        mcontext = context;
        mbean = bean;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the returned row itself.
        View view = LayoutInflater.from(mcontext).inflate(R.layout.adapter_allorder, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setData(position);
    }

    @Override
    public int getItemCount() {
        if (mbean == null || mbean.size() == 0) {
            return 0;
        } else {
            return mbean.size();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView order_code;
        TextView tv_status;
        MyListView mylistview;
        TextView tv_return;
        TextView order_count;
        TextView transactionMenory;


        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the fields through the generated ViewBinding class, which throws if a required
            // id is missing from the row layout.
            ButterKnife.bind(this, itemView);
        }

        /**
         * The lambdas below capture postion, so a tap reports the Id of the order bound at that
         * position, read from mbean when the tap happens.
         */
        public void setData(int postion) {
            order_code.setText("订单编号：" + mbean.get(postion).OrderCode);
            tv_status.setText(mbean.get(postion).Title);
            List<ReturnGoodsListBean.RefundListBean> productItemList = mbean.get(postion).RefundList;
            if (productItemList != null && productItemList.size() > 0) {
                mylistview.setAdapter(new ReturnPrudctItemListViewAdapter(mcontext, productItemList));
                // Any item in the nested list reports the whole order's Id, not the tapped item's.
                mylistview.setOnItemClickListener((parent, view, position, id) ->
                        invoking.returnData(mbean.get(postion).Id));
            } else {
                // Clearing both adapter and listener keeps a recycled holder from showing the
                // previous order's items or reacting to taps for it.
                mylistview.setAdapter(null);
                mylistview.setOnItemClickListener(null);
            }
            // These two views are hidden on every bind in this adapter.
            order_count.setVisibility(View.GONE);
            transactionMenory.setVisibility(View.GONE);
            // Writing the literal first keeps a null RefundStatus from throwing; null and any
            // value other than "2" hide the button.
            if ("2".equals(mbean.get(postion).RefundStatus)) {
                tv_return.setVisibility(View.VISIBLE);
                tv_return.setOnClickListener(v -> invoking.InvokingRight(mbean.get(postion).Id));
                tv_return.setText("录入退货信息");
            } else {
                tv_return.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets the callback used by both click lambdas in setData.
     */
    void OrderDetailsListener(ReturnProductInvoking invoking) {
        this.invoking = invoking;
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just positions.
        return position;
    }


    /**
     * InvokingRight fires from the return button and returnData from a nested item tap; both
     * receive the order's Id.
     */
    public interface ReturnProductInvoking {
        void InvokingRight(String GamyCode);

        void returnData(String productID);
    }
}
