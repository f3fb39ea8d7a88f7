/*
 * Shows the items of a refund in a ListView. getView inflates adapter_item_returndetails only for
 * a new row and caches its views in a ViewHolder stored as the view's tag; a recycled convertView
 * gets its holder back from the tag. setData then fills the image, name, color, quantity, price,
 * divider and gift badge for the given position.
 */
package com.pellemex.tab.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellemex.R;
import com.pellemex.bean.ReturnProductDetailsBean;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

import java.util.List;

public class ReturnDroductListViewAdapter extends BaseAdapter {
    public List<ReturnProductDetailsBean.Refundlist> mbean;
    public Context mcontext;

    public ReturnDroductListViewAdapter(Context context, List<ReturnProductDetailsBean.Refundlist> bean) {
        this.mcontext = context;
        this.mbean = bean;
    }

    @Override
    public int getCount() {
        // The list shows no rows when the list or the context is null, so getView is not called
        // without data.
        if (mbean==null||mcontext==null) return 0;
        return mbean.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the row id.
        return position;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        if (null == convertView) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mcontext).inflate(R.layout.adapter_item_returndetails, null);
            // Views are looked up only when a row is inflated; recycled rows reuse the holder from
            // the tag.
            holder.item_returnductory = view.findViewById(R.id.item_returnductory);
            holder.item_name = view.findViewById(R.id.item_name);
            holder.item_price = view.findViewById(R.id.item_price);
            holder.item_nmbers = view.findViewById(R.id.item_nmbers);
            holder.item_number = view.findViewById(R.id.item_number);
            holder.item_count = view.findViewById(R.id.item_count);
            //赠品
            holder.item_item_zengping = view.findViewById(R.id.item_zengping);
            holder.view_lines = view.findViewById(R.id.view_lines);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        setData(holder, mbean, position);
        return view;
    }

    public class ViewHolder {
        TextView item_name;//商品名称
        TextView item_price;//商品单价
        TextView item_number;//商品颜色
        TextView item_nmbers;//数量
        TextView item_count;//价格
        ImageView item_returnductory;
        ImageView item_item_zengping;//赠品
        View orderite_view;
        View root_findview;
        /**
         * 分割线
         */
        View view_lines;
    }

    public void setData(final ReturnDroductListViewAdapter.ViewHolder holder, List<ReturnProductDetailsBean.Refundlist> lists, int position) {
        // Returns without binding when the list or the row at this position is null.
        if (lists == null || lists.get(position) == null) return;
        new GlideImageUtils(mcontext).loadUrlImage(lists.get(position).img, holder.item_returnductory);
        if (holder.item_name != null && lists.get(position).ProductName != null) {
            holder.item_name.setText(lists.get(position).ProductName);
        } else if (holder.item_name != null) {
            // The name is reset to empty when it is missing, so a recycled row does not keep the
            // previous row's name.
            holder.item_name.setText("");
        }
        if (holder.item_number!=null){
            // Concatenating with "" converts the color to text, so a null color is shown as
            // "null".
            holder.item_number.setText(""+lists.get(position).color);
        }

        if (holder.item_nmbers != null) {
            int dataNumInt = lists.get(position).RefundQty;
            // For example, a RefundQty of 2 shows "数量: 2".
            holder.item_nmbers.setText("数量: " + dataNumInt);
        }
        if (holder.item_count!=null){
            // The unit price is prefixed with "¥ ", e.g. a price of 59 shows "¥ 59".
            holder.item_count.setText("¥ "+lists.get(position).price);
        }

        // The divider is visible only on the last row, e.g. position 2 of a 3-item list.
        if (lists!=null&&(lists.size()-1)==position){
            holder.view_lines.setVisibility(View.VISIBLE);
        }else{
            holder.view_lines.setVisibility(View.GONE);
        }
        // The badge is shown only when IsLargess is exactly the string "true"; any other value,
        // including null, hides it.
        if ("true".equals(lists.get(position).IsLargess)){
            holder.item_item_zengping.setVisibility(View.VISIBLE);
        }else {
            holder.item_item_zengping.setVisibility(View.GONE);
        }
    }
}
