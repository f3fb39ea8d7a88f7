/*
 * Supplies grid cells for a list of ReCommenDBean using a view holder. Each cell gets the product
 * title, a ¥-prefixed price, a sales count and an image loaded through Glide. A cell whose price,
 * image and name are all null has its content hidden.
 */
package com.pellemex.tab.shoppcar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pellemex.R;
import com.pellemex.bean.ReCommenDBean;

import java.util.List;

public class ReCommendAGridViewdapter extends BaseAdapter {
	public Context mcontext;
    public List<ReCommenDBean>mbean;
	public GridView gridiew;
	public ReCommendAGridViewdapter(Context mcontext, List<ReCommenDBean> mbean) {
		super();
		this.mcontext = mcontext;
		this.mbean=mbean;
		
	}

	@Override
	public int getCount() {
		// A null or empty list yields 0, so getView is not called at all.
		if(mbean!=null&&mbean.size()!=0){
			return mbean.size();
		}
		return 0;
	}
	@Override
	public ReCommenDBean getItem(int arg0) {
		// Returns null for a null list or an index at or past the end.
		if(mbean!=null&&arg0<mbean.size()){
			return mbean.get(arg0);
		}
		return null;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridHolder holder;
		// The bean is non-null here because position is below getCount, which equals the list
		// size.
		ReCommenDBean bean = getItem(position);
		if (convertView == null) {
			holder = new GridHolder();
			convertView = LayoutInflater.from(mcontext).inflate(R.layout.adapter_item_gridviewrecommed, null);
			holder.gridview_iv = (ImageView) convertView.findViewById(R.id.gridview_product_iv);
			holder.grivview_product_number= (TextView) convertView.findViewById(R.id.grivview_product_number);
			holder.grivview_product_title= (TextView) convertView.findViewById(R.id.grivview_product_title);
			holder.price=(TextView) convertView.findViewById(R.id.griview_product_price);
			holder.child_item=(RelativeLayout)convertView.findViewById(R.id.child_product_item);
			// The tag stores the holder, so a recycled convertView skips the findViewById lookups.
			convertView.setTag(holder);
		}else{
			holder= (GridHolder) convertView.getTag();
		}
		// Each text is set on every call, with empty text in the else branches, because recycled
		// cells still hold the previous item's values.
		if(bean.ProductName!=null&&bean.ProductName!=null){
			holder.grivview_product_title.setText(bean.ProductName);
		}else{
			holder.grivview_product_title.setText("");
		}
		if(bean.Price!=null){
			// For example, a Price of "99" shows "¥99".
			holder.price.setText("¥"+bean.Price);
		}else{
			holder.price.setText("");
		}
		// The content is hidden only when all three values are null. The else branch restores
		// visibility for recycled cells.
		if(bean.Price==null&&bean.Img==null&&bean.ProductName==null){
		    holder.child_item.setVisibility(View.GONE);
		}else{
		holder.child_item.setVisibility(View.VISIBLE);}
		// The null check lets layouts without a sales-count view reuse this adapter.
		if(holder.grivview_product_number!=null){
		holder.grivview_product_number.setText("销量:"+bean.saleCount);}
		Glide.with(mcontext).load(bean.Img)
		.placeholder(R.drawable.exhibitionposition).error(R.drawable.exhibitionposition).into(holder.gridview_iv);
		return convertView;
	}
	/**
	 * Caches the five child views of one inflated cell.
	 */
	public class GridHolder {
		ImageView gridview_iv;
		TextView grivview_product_number;
		TextView grivview_product_title;
		TextView price;
		RelativeLayout child_item;
	}
}
