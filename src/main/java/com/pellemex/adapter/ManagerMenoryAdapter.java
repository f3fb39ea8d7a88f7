/*
 * Shows one row per manager with the login and person name, the pending amount and the paid
 * amount, and hides the divider under the last row. Further pages are added with notify, which
 * appends to the list given to the constructor and redraws.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.custom.baseadapter.BaseViewHolder;
import com.custom.baseadapter.CustomizationBaseAdaper;
import com.pellemex.R;
import com.pellemex.bean.ManagerMenoryBean;

import java.util.List;

public class ManagerMenoryAdapter extends CustomizationBaseAdaper {

    private ItemtClickListener itemClickListener;
private List<ManagerMenoryBean.DataBean.ListBean> list;
    private Context context;

    public ManagerMenoryAdapter(Context context, List<ManagerMenoryBean.DataBean.ListBean> listData, int item_layout) {
        super(context, listData, item_layout);
        this.context = context;
        this.list = listData;

    }

    /**
     * 设置item点击监听
     */
    public void setItemClickListener(
            ItemtClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }



    @Override
    protected void mConvetView(int position, BaseViewHolder viewHolder, Object item) {
        // The row is read from the adapter's own list by position, not from the item argument.
        final  ManagerMenoryBean.DataBean.ListBean managerMenoryBean = list.get(position);
        viewHolder.setTextView(R.id.managerAchievement,managerMenoryBean.LoginName+managerMenoryBean.PersonName);
        viewHolder.setTextView(R.id.managerMonory,"待付: ¥"+managerMenoryBean.Prepay);
        viewHolder.setTextView(R.id.managergopaly,"已付: ¥"+managerMenoryBean.RewardProfit);


        // Only the last row loses its divider. The else branch puts the divider back on a recycled
        // view that was last before more rows were appended.
        if (position==list.size() - 1){
            viewHolder.isVisiable(R.id.item_view, View.GONE);
        }else {
            viewHolder.isVisiable(R.id.item_view, View.VISIBLE);
        }


    }
    public interface ItemtClickListener {
        /**
         * 列表item点击
         *
         * @param ou
         */
        void onItemClick(View ou, int i);

        /**
         * 列表item子view点击
         *
         * @param iv
         * @param ll
         * @param i
         */
        void onItemSubViewClick(ImageView iv, LinearLayout ll, int i);

        /**
         * 列表item长按点击
         *
         * @param ou
         */
        void onItemLongClick(View ou, int i);
    }
    /**
     * Returns how many rows were added, so an empty page returns 0 and the caller can tell that no
     * more data came. An empty page still triggers a redraw.
     */
    public int notify(List<ManagerMenoryBean.DataBean.ListBean> moreList){
        list.addAll(moreList);
        notifyDataSetChanged();
        return moreList.size();
    }
}
