/*
 * Shows one row per ScalesProfitBean list entry with a date, two amounts with a ¥ prefix, and an
 * arrow that opens a detail panel. Each entry's isshow flag decides on every bind whether the
 * arrow points up and the panel is shown. Clicks on the arrow or on the header layout only report
 * to the ItemtClickListener with the arrow, the panel and the position, so toggling isshow and
 * rebinding is left to the listener. Whole-row clicks and long clicks go through the same
 * listener. The adapter edits the list it was given in place, through notify and removeItem.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellemex.R;
import com.pellemex.bean.ScalesProfitBean;

import java.util.List;

public class SalesProfitAdapter extends RecyclerView.Adapter<SalesProfitAdapter.MyViewHolder> {


    private Context context;
    private List<ScalesProfitBean.DataBean.ListBean> list;
    private List<Integer>height;
    /**
     * Optional; while it is null, every click handler below does nothing.
     */
    private ItemtClickListener itemClickListener;



    /**
     * Click callbacks. Positions come from the holder at the moment of the click.
     */
    public interface ItemtClickListener{

        void onItemClick(View view,int pisition);
        void onItemLongClick(View view,int pisition);
        /**
         * The arrow and the panel are passed so the receiver can change them directly.
         */
        void onItemSubViewClick(ImageView feedbackPhotoImageView, LinearLayout recycleciewData, int position);
    }


    public SalesProfitAdapter(Context context, List<ScalesProfitBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setItemClickListener(ItemtClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.recyclerview_item,parent,false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        ScalesProfitBean.DataBean.ListBean dataBean=list.get(position);
        holder.dayscale.setText(dataBean.getDateStr());
        // Example: a SalesTasked of 120.5 is shown as "¥120.5".
        holder.daySalesItem.setText("¥" + dataBean.getSalesTasked());
        holder.AllSales_item.setText("¥" +dataBean.getBankTasked());
       holder.imgviewArr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not the one captured at bind, so
                // rows that moved after inserts or removals report their current index;
                // NO_POSITION during a pending layout is skipped.
                int pos = holder.getAdapterPosition();
                if (itemClickListener!=null && pos != RecyclerView.NO_POSITION){
                    itemClickListener.onItemSubViewClick(holder.imgviewArr,holder.recycleciewData,pos);
                }
            }
        });
        // The whole header layout triggers the same sub-view callback as the arrow.
        holder.layout_als.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = holder.getAdapterPosition();
                if (itemClickListener!=null && pos != RecyclerView.NO_POSITION){
                    itemClickListener.onItemSubViewClick(holder.imgviewArr,holder.recycleciewData,pos);
                }
            }
        });

        // Both branches set the arrow and the panel, because a recycled holder may still show the
        // previous row's expanded state.
        if (dataBean.isshow){
            holder.imgviewArr.setImageResource(R.drawable.arr_ups);
            holder.recycleciewData.setVisibility(View.VISIBLE);

        }
        else{
            holder.imgviewArr.setImageResource(R.drawable.arr_downs);
           holder.recycleciewData.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Only notifies; the caller must already have inserted the entry into the shared list at this
     * position.
     */
    public void addItem(int position){
        notifyItemInserted(position);
    }


    /**
     * The held list is cleared and refilled in place, so the argument must be a different list
     * object, or it is emptied before the copy.
     */
    public void notify( List<ScalesProfitBean.DataBean.ListBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * The list is changed before the notify, so later rows shift down by one; an index out of
     * range throws from list.remove.
     */
    public void removeItem(int position){
        list.remove(position);
        notifyItemRemoved(position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {


        private LinearLayout layout_als;
        private TextView dayscale;
        private TextView daySalesItem;
        private TextView AllSales_item;
        private ImageView imgviewArr;//下拉箭头
        private LinearLayout recycleciewData;//销售额

        public MyViewHolder(View itemView) {
            super(itemView);
            layout_als = (LinearLayout) itemView.findViewById(R.id.layout_als);
            dayscale = (TextView)itemView.findViewById(R.id.dayscale);
            daySalesItem = (TextView)itemView.findViewById(R.id.daySalesItem);
            AllSales_item = (TextView)itemView.findViewById(R.id.AllSales_item);
            imgviewArr = (ImageView) itemView.findViewById(R.id.iv_ScalesProfit);
            recycleciewData = (LinearLayout) itemView.findViewById(R.id.recycleciew_data);



            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener!=null){
                        // Reports the holder's current position at the time of the click.
                        itemClickListener.onItemClick(itemView,getPosition());
                    }
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (itemClickListener!=null){
                        itemClickListener.onItemLongClick(itemView,getPosition());
                    }
                    // Returning true consumes the long press, so no normal click fires after it.
                    return  true;
                }
            });

        }

    }
}
