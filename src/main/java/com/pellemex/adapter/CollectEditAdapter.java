/*
 * ListView adapter for the edit view of the collections list. It uses the same row layout as the
 * normal list, but shows the check box and hides the cart icon. Each row's check box follows the
 * product's isChecked flag, so code that toggles selection changes that flag and then refreshes
 * the list.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellemex.R;
import com.pellemex.bean.CollectionsBean;
import com.pellemex.tab.mine.CollectionEdit;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

import java.util.List;

public class CollectEditAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    private List<CollectionsBean.Data.DataList> list;
    /**
     * Static, so it is shared by every instance. It always holds the holder of the row most
     * recently passed through getView, not of any particular row.
     */
    public static ViewHolder mViewHolder;

    public CollectEditAdapter(Context mContext, List<CollectionsBean.Data.DataList> mlist) {
        // The list, context and inflater are set only when the context is a CollectionEdit. With
        // any other context all three stay null.
        if(mContext instanceof CollectionEdit){
            list=mlist;
            this.mContext=mContext;
            inflater = LayoutInflater.from(mContext);
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CollectionsBean.Data.DataList getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    if (convertView == null) {
        mViewHolder = new ViewHolder();
        // With a null parent, the layout params on the row's root are not applied.
        convertView = inflater.inflate(R.layout.layout_collections_item,null);
        mViewHolder.collect_check=(CheckBox) convertView.findViewById(R.id.cb_collect_check);
        // These visibility changes are made only when a row is created. Recycled rows keep them
        // because this adapter never changes them back.
        mViewHolder.collect_check.setVisibility(View.VISIBLE);
        mViewHolder.collect_good_photo=(ImageView) convertView.findViewById(R.id.iv_collect_photo);
        mViewHolder.collect_good_name=(TextView) convertView.findViewById(R.id.tv_collect_name);
        mViewHolder.collect_good_spec=(TextView) convertView.findViewById(R.id.tv_collect_spec);
        mViewHolder.collect_good_price=(TextView) convertView.findViewById(R.id.tv_collect_price);
        mViewHolder.collect_car=(ImageView) convertView.findViewById(R.id.iv_collect_car);
        mViewHolder.collect_car.setVisibility(View.GONE);
        // The holder is stored on the view so that the recycled branch below can get it back
        // without calling findViewById again.
        convertView.setTag(mViewHolder);
    }else {

    mViewHolder = (ViewHolder) convertView.getTag();

}
    CollectionsBean.Data.DataList product = getItem(position);
    new GlideImageUtils(mContext).loadUrlImage(product.ImgUrl, mViewHolder.collect_good_photo);
    mViewHolder.collect_good_name.setText(product.ProductName);
    mViewHolder.collect_good_spec.setText(product.Color);
    // The price is shown after a "¥" prefix, so a Price of 12.5 displays as "¥12.5".
    mViewHolder.collect_good_price.setText("¥"+product.Price);
    //通过设置isChecked属性显示复选框选中状态
    mViewHolder.collect_check.setChecked(product.isChecked);
    return convertView;
    }



    /**
     * Static nested holder whose check box is public so that code outside the adapter can reach
     * it.
     */
    public static class ViewHolder {

    private TextView collect_good_name;
    private TextView collect_good_spec;
    private TextView collect_good_price;
    private ImageView collect_good_photo;
    private ImageView collect_car;
    public  CheckBox collect_check;
}
}
