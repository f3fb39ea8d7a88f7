/*
 * Fills a list of category rows from CategoryData items, each showing a name, a description and an
 * image loaded through Universal Image Loader. Rows are inflated once and reused through a
 * ViewHolder kept in the view's tag.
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
import com.pellemex.bean.CategoryData;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sunfusheng.StickyHeaderListView.util.ImageConfig;

import java.util.List;

public class GateGoryAdapter extends BaseAdapter {

	private Context mContext;

	private List<CategoryData> dataList;

	public GateGoryAdapter(Context mContext, List<CategoryData> dataList) {
		this.mContext = mContext;
		this.dataList = dataList;
	}

	@Override
	public int getCount() {
		if (dataList == null || dataList.size() == 0) {
			return 0;
		} else {
			return dataList.size();
		}
	}

	@Override
	public Object getItem(int position) {
		// Positions at or past the end, or a null list, return null, which getView then treats as
		// a row with nothing to bind.
		if (dataList == null || dataList.size() <= position) {
			return null;
		} else {
			return dataList.get(position);
		}
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	private class ViewHolder {
		TextView gatagory_title;
		TextView gatagory_centent;
		ImageView gatagory_image;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		try {
			CategoryData gateGoryBean = (CategoryData) getItem(position);
			if (convertView == null) {
				holder = new ViewHolder();
				// Inflating with a null parent ignores the layout root's layout parameters;
				// storing the holder as the tag lets reused views skip the findViewById lookups.
				convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_gategory, null);
				holder.gatagory_title = (TextView) convertView.findViewById(R.id.gatagory_title);
				holder.gatagory_centent = (TextView) convertView.findViewById(R.id.gatagory_centent);
				holder.gatagory_image = (ImageView) convertView.findViewById(R.id.gatagory_image);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Null fields are skipped rather than cleared, so a reused row keeps the text or image
			// of the item it showed before.
			if (gateGoryBean != null) {
				//分类名称
				if (gateGoryBean.CategoryName != null) {
					holder.gatagory_title.setText(gateGoryBean.CategoryName);
				}
				//分区描述
				if (gateGoryBean.CategoryDec != null){
					holder.gatagory_centent.setText(gateGoryBean.CategoryDec);
				}
				//分区图标
				if (gateGoryBean.img != null) {
					ImageLoader.getInstance().displayImage(gateGoryBean.img,holder.gatagory_image, ImageConfig.DISPLAYIMAGEOPTIONS_K());
				}

			}
		} catch (Exception e) {
			// Any exception while binding is only printed, and convertView is returned as it
			// stands.
			e.printStackTrace();
		}
		return convertView;
	}

}
