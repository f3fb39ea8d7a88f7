/*
 * Adapts a list of shop entries to a BaseAdapter, with one inflated row per entry. Each row shows
 * the logo, upper-level shop, person name, login name, rating name, two prices and creation time.
 * Rows are recycled through a ViewHolder kept in the row's tag, so views are looked up only when a
 * row is first inflated.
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
import com.pellemex.bean.NewChannelShopListBean;
import com.pellemex.tools.utils.EditTxtUtils;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

import java.util.List;

/**
 * 查询一级渠道下所有二级店铺信息
 */

public class NewChannelShopListAdapter extends BaseAdapter {

	private List<NewChannelShopListBean.DataBean.ListDataBean> mList;
	private LayoutInflater mInflater;
	private Context mContext;

	public NewChannelShopListAdapter(Context context, List<NewChannelShopListBean.DataBean.ListDataBean> list) {
		mContext = context;
		mList = list;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public NewChannelShopListBean.DataBean.ListDataBean getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an entry's id changes whenever entries before it are
		// added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.adapter_new_channel_shop_list, null);
			holder.ShopLogo = (ImageView) convertView.findViewById(R.id.iv_ShopLogo);
			holder.FatherShop = (TextView) convertView.findViewById(R.id.tv_FatherShop);
			holder.PersonName = (TextView) convertView.findViewById(R.id.tv_PersonName);
			holder.ShopId = (TextView) convertView.findViewById(R.id.tv_ShopId);
			holder.UserRatingName = (TextView) convertView.findViewById(R.id.tv_UserRatingName);
			holder.Price = (TextView) convertView.findViewById(R.id.tv_Price);
			holder.MyPrice = (TextView) convertView.findViewById(R.id.tv_MyPrice);
			holder.CreateTime = (TextView) convertView.findViewById(R.id.tv_CreateTime);
			// Stored in the tag so a recycled convertView can hand back its looked-up views
			// without calling findViewById again.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		NewChannelShopListBean.DataBean.ListDataBean bean = mList.get(position);
		// A new GlideImageUtils is created for each row bound, and it loads the logo URL into that
		// row's image.
		new GlideImageUtils(mContext).loadUrlImage(bean.getShopLogo(), holder.ShopLogo);
		// Every field falls back to an empty string when EditTxtUtils.isNull returns true, so a
		// recycled row never keeps the previous entry's text.
		holder.FatherShop.setText(EditTxtUtils.isNull(bean.getFatherShop()) ? "" : bean.getFatherShop());
		holder.PersonName.setText(EditTxtUtils.isNull(bean.getPersonName()) ? "" : bean.getPersonName());
		// The ShopId view shows the login name, not a shop id field.
		holder.ShopId.setText(EditTxtUtils.isNull(bean.getLoginName()) ? "" : bean.getLoginName());
		holder.UserRatingName.setText(EditTxtUtils.isNull(bean.getUserRatingName()) ? "" : bean.getUserRatingName());
		// The ¥ sign is added only when a price is present: a Price of "120" shows as ¥120, and a
		// missing one shows as empty text.
		holder.Price.setText(EditTxtUtils.isNull(bean.getPrice()) ? "" : "¥" + bean.getPrice());
		holder.MyPrice.setText(EditTxtUtils.isNull(bean.getMyPrice()) ? "" : "¥" + bean.getMyPrice());
		holder.CreateTime.setText(EditTxtUtils.isNull(bean.getCreateTime()) ? "" : bean.getCreateTime());
		return convertView;
	}

	class ViewHolder {

		ImageView ShopLogo;
		/**
		 * 上级
		 */
		TextView FatherShop;
		/**
		 * 姓名
		 */
		TextView PersonName;
		/**
		 * 代理商账号
		 */
		TextView ShopId;
		/**
		 * 会员等级
		 */
		TextView UserRatingName;
		/**
		 * 入货总额
		 */
		TextView Price;
		/**
		 * 分润
		 */
		TextView MyPrice;
		/**
		 * 会员注册时间
		 */
		TextView CreateTime;

	}
}
