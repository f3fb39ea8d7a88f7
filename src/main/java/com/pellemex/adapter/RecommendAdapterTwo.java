/*
 * Lists RecommendGoods entries as rows showing a name and a price. Inflated rows are reused
 * through a ViewHolder kept in the row's tag. Each getView call writes only the two text fields.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellemex.R;
import com.pellemex.bean.RecommendGoods;

import java.util.List;

public class RecommendAdapterTwo extends BaseAdapter {
	private LayoutInflater inflater;
	private Context mContext;
	private List<RecommendGoods> list;

	/**
	 * Both fields hold state for only one getView call; they are overwritten on every call and are
	 * not tied to a row.
	 */
	private RecommendGoods recommendGoods;
	private ViewHolder mViewHolder;
	
	public RecommendAdapterTwo(Context context,List<RecommendGoods> list) {
		this.mContext = context;
		this.list = list;
		inflater = LayoutInflater.from(mContext);
	}
	@Override
	public int getCount() {
		// Assumes a non-null list; the count is its size.
		return list.size();
	}

	@Override
	public RecommendGoods getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated and its three child views are looked up once. A recycled row
		// brings back its holder from the tag.
		if (convertView == null) {
			mViewHolder = new ViewHolder();
			// Inflated with a null parent, so the layout's root layout parameters are not applied.
			convertView = inflater.inflate(R.layout.layout_recommend_item, null);
			mViewHolder.good_icon = (ImageView) convertView.findViewById(R.id.iv_good_icon);
			mViewHolder.good_name = (TextView) convertView.findViewById(R.id.tv_good_name);
			mViewHolder.good_price = (TextView) convertView.findViewById(R.id.tv_good_price);
			convertView.setTag(mViewHolder);
		}else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}
		
		//子项赋值
		recommendGoods = list.get(position);
		// Only the name and price are set; good_icon is looked up but not written here.
		mViewHolder.good_name.setText(recommendGoods.goodName);
		mViewHolder.good_price.setText(recommendGoods.goodPrice);
		
		return convertView;
	}

	class ViewHolder{
		ImageView good_icon;
		TextView good_name;    //商品名称
		TextView good_price;   //商品价格
		
	}
}
