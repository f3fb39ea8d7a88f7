/*
 * Binds reward records showing name, amount, period, type and two sales task figures, and appends
 * further records through notify. The adapter keeps its own reference to the list it passed to the
 * base constructor and reads each row from that list.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.custom.baseadapter.BaseViewHolder;
import com.custom.baseadapter.CustomizationBaseAdaper;
import com.pellemex.R;
import com.pellemex.bean.PeixinMenoryBean;

import java.util.List;

public class PeixunMenoryAdapter extends CustomizationBaseAdaper {
    private Context context;
    private List<PeixinMenoryBean.DataBean.ListBean> list;

    public PeixunMenoryAdapter(Context context, List<PeixinMenoryBean.DataBean.ListBean> list, int layoutItemId) {
        super(context, list, layoutItemId);
        this.context = context;
        this.list = list;
    }

    /**
     * Set through setItemClickListener; the interface covers a tap, a long press and a tap on a
     * sub-view that passes an image and a layout.
     */
    private ItemtClickListener itemClickListener;

    public void setItemClickListener(ItemtClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void mConvetView(int position, BaseViewHolder baseViewHolder, Object o) {
        PeixinMenoryBean.DataBean.ListBean data = list.get(position);
        baseViewHolder.setTextView(R.id.peixName, data.LoginName + data.PersonName);
        baseViewHolder.setTextView(R.id.peixMeony, "¥" + data.RewardMoney);
        // The period is the start date and end date joined by a tilde.
        baseViewHolder.setTextView(R.id.httime, data.StaDate + "~" + data.EndDate);
        baseViewHolder.setTextView(R.id.peixunType, data.RewardType);
        baseViewHolder.setTextView(R.id.peixunprogress, "¥" + data.SalesTasked); // 小铺任务
        baseViewHolder.setTextView(R.id.mypeixunprogress, "¥" + data.FSalesTasked); // 个人任务
        // hide the divider under the last item
        if (position == list.size() - 1) {
            // Both branches set the divider because a recycled row may have been the last item
            // when it was bound before.
            baseViewHolder.isVisiable(R.id.item_view, View.GONE);
        } else {
            baseViewHolder.isVisiable(R.id.item_view, View.VISIBLE);
        }
    }

    public interface ItemtClickListener {
        void onItemClick(View v, int position);

        void onItemLongClick(View v, int position);

        void onItemSubViewClick(ImageView iv, LinearLayout now_bid_layout, int position);
    }

    /**
     * Adds the records after the existing ones rather than replacing them, then redraws, so
     * loading a second page keeps the first page's rows.
     */
    public void notify(List<PeixinMenoryBean.DataBean.ListBean> listBeans) {
        this.list.addAll(listBeans);
        notifyDataSetChanged();
    }

    /**
     * Returns 0 when the list is null.
     */
    public int getSize() {
        if (list != null) {
            return list.size();
        }
        return 0;
    }
}
