/*
 * Shows a full-screen list of coupons that slides in from the bottom. Clicking a row's checkbox
 * keeps at most one coupon checked. Confirm passes the first checked coupon to CouPonListener and
 * closes. The adapter reads and writes the isCheck flags on the caller's own list objects, so the
 * caller's list shows the selection afterwards. Touching above the pop_layout panel closes the
 * popup without a callback.
 */
package com.pellemex.ui.pwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pellemex.R;
import com.pellemex.bean.CouponsBean;

import java.util.List;

public class CouPonPopupWindow extends PopupWindow {
	private View mMenuView;
	private Activity context;
	private List<CouponsBean.CouponsData> bean;
	/**
	 * Called only from confirm, and only when some coupon is checked.
	 */
	private CouPonListener enerLists;
	private MyBaseAdapter adapter;
	private Button btn_comfir;
	public CouPonPopupWindow(Activity context,List<CouponsBean.CouponsData> bean,CouPonListener enerLists) {
		super(context);
		this.bean = bean;
		this.context = context;
		this.enerLists = enerLists;
		init();
	}

	private void init() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		mMenuView = inflater.inflate(R.layout.alert_popup_dialog, null);
		ListView listView = (ListView)mMenuView.findViewById(R.id.alertpopup_listviwe);
		adapter = new MyBaseAdapter();
		listView.setAdapter(adapter);
		TextView titile = (TextView)mMenuView.findViewById(R.id.tv_titile);
		titile.setText("优惠券");
		btn_comfir = (Button)mMenuView.findViewById(R.id.btn_comfir);
		btn_comfir.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finds the first checked coupon in list order; if none is checked, the listener
				// is skipped and the popup just closes.
				for (CouponsBean.CouponsData data : bean) {
					if (data.isCheck) {
						enerLists.couPonListener(data);
						break;
					}
				}
				dismiss();
			}
		});
		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {

				// The top of pop_layout in mMenuView's coordinates; the touch's y is in the same
				// coordinates because the listener sits on mMenuView.
				int height = mMenuView.findViewById(R.id.pop_layout).getTop();

				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				// Returning true for ACTION_DOWN is what lets this view receive the later
				// ACTION_UP.
				return true;
			}
		});

	}


	public interface CouPonListener{
		public void couPonListener(CouponsBean.CouponsData couPonListener);
	}

	class MyBaseAdapter extends BaseAdapter{


		@Override
		public int getCount() {
			// A null or empty list gives zero rows.
			return  bean!=null&&bean.size()>0?bean.size():0;
		}

		@Override
		public CouponsBean.CouponsData getItem(int position) {
			// Returns null for a null list or an out-of-range position; getView then skips
			// binding.
			return bean!=null&&bean.size()>position?bean.get(position):null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			final CouponsBean.CouponsData data= getItem(position);
			if (convertView == null) {
				convertView = LayoutInflater.from(context)
						.inflate(
								R.layout.popupwindow_discount,
								null);
				holder = new ViewHolder();
				holder.tv_coupon_discount_nmae = (TextView) convertView
						.findViewById(R.id.tv_coupon_discount_nmae);

				holder.checkbox = (CheckBox) convertView.findViewById(R.id.discount_check_box);

				convertView.setTag(holder);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}

			if(data!=null){
				if(data.CouponName!=null){
					holder.tv_coupon_discount_nmae.setText(data.CouponName);
				}
				// Recycled rows keep their old checkbox state, so every bind resets it from the
				// data.
				holder.checkbox.setChecked(data.isCheck);
				// A new listener is set on each bind so it holds the coupon of the current row,
				// not of the row's earlier position.
				holder.checkbox.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(bean==null)return;
						// Clears every other coupon, then toggles this one; clicking the checked
						// coupon unchecks it and leaves none selected.
						for(CouponsBean.CouponsData vo:bean){
							if(vo!=null  && data != vo){
								vo.isCheck = false;
							}
						}
						data.isCheck = !data.isCheck;
						// Redraws every row so the cleared checkboxes update on screen.
						adapter.notifyDataSetChanged();
					}
				});
			}

			return convertView;
		}

		private class ViewHolder {

			private CheckBox checkbox;

			public TextView tv_coupon_discount_nmae;
		}
	}
}
