/*
 * Shows a list of share coupons in a RecyclerView and styles every row by one coupon type that is
 * fixed for the whole adapter. Each row is bound through MyViewHolder.setData, which wires a share
 * button to a WeChat share of that coupon and a delete button to a POST to /Coupon/Delete. After a
 * successful delete, the coupon is removed from the list the adapter was given, the list is
 * redrawn and the refreshTitle listener is told. For that reason, setRefreshTitle must be called
 * before any delete can succeed.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.ShareQuanBean;
import com.pellemex.tools.shared.ShareUtils;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonObjectRequest;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 我的分销劵列表适配器
 */

public class MyShareQuanAdapter extends RecyclerView.Adapter<MyShareQuanAdapter.MyViewHolder> {
	private Context mContext;
	/**
	 * This is the caller's list itself, not a copy, so entries removed by deletes also disappear
	 * from the caller's view of it.
	 */
	private List<ShareQuanBean.DataBean.ListBean> mData;
	/**
	 * Compared with "1", "2" and "3" in setData; it must not be null, because a Java switch on a
	 * null String throws a NullPointerException.
	 */
	private String mShareQuanType;

	public MyShareQuanAdapter(Context context, List<ShareQuanBean.DataBean.ListBean> data, String shareQuanType) {
		mContext = context;
		mData = data;
		mShareQuanType = shareQuanType;
	}

	public void setRefreshTitle(refreshTitle refreshTitle) {
		this.mRefreshTitle = refreshTitle;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_mysharequan, parent, false);

		return new MyViewHolder(view);
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		holder.setData(mData.get(position));
	}

	@Override
	public int getItemCount() {
		return mData.size();
	}

	class MyViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.tv_share_quan)
		TextView mTvShareQuan;
		@BindView(R.id.tv_ren_min_bi)
		TextView mTvRenMinBi;
		@BindView(R.id.tv_share_quan_money)
		TextView mTvShareQuanMoney;
		@BindView(R.id.ll_money)
		LinearLayout mLlMoney;
		@BindView(R.id.tv_share_quan_name)
		TextView mTvShareQuanName;
		@BindView(R.id.tv_share_quan_time)
		TextView mTvShareQuanTime;
		@BindView(R.id.iv_share_quan_state)
		ImageView mIvShareQuanState;
		@BindView(R.id.iv_share_quan_share)
		ImageView mIvShareQuanShare;
		@BindView(R.id.iv_share_quan_delete)
		ImageView mIvShareQuanDelete;
		@BindView(R.id.tv_share_quan_explain)
		TextView mTvShareQuanExplain;

		public MyViewHolder(View itemView) {
			super(itemView);
			// Fills the @BindView fields through the generated ViewBinding class; setData depends
			// on these fields being set.
			ButterKnife.bind(this, itemView);
		}

		public void setData(final ShareQuanBean.DataBean.ListBean bean) {
			mTvRenMinBi.setText("¥");
			mTvShareQuanName.setText(bean.CouponName);// 优惠券名称
			mTvShareQuanMoney.setText(bean.Price);// 金额
			mTvShareQuanTime.setText(bean.ExpireTime);// 过期时间
			mTvShareQuanExplain.setText(bean.Remarks);// 优惠券说明

			// Type "1" gives the orange, shareable style. Types "2" and "3" share a gray style
			// with the delete button and a state badge, and differ only in the badge image. Any
			// other value matches no case, so colours and visibilities stay as the inflated layout
			// or the last item bound to this recycled row left them.
			switch (mShareQuanType) {
				case "1":
					mTvShareQuan.setBackgroundResource(R.drawable.share_quan_orange);
					mTvRenMinBi.setTextColor(mContext.getResources().getColor(R.color.color_eb5902));
					mTvShareQuanMoney.setTextColor(mContext.getResources().getColor(R.color.color_eb5902));
					mTvShareQuanName.setTextColor(mContext.getResources().getColor(R.color.color_303030));
					mTvShareQuanTime.setTextColor(mContext.getResources().getColor(R.color.color_666666));
					mTvShareQuanExplain.setTextColor(mContext.getResources().getColor(R.color.color_999999));
					mIvShareQuanState.setVisibility(View.GONE);
					mIvShareQuanDelete.setVisibility(View.GONE);
					mIvShareQuanShare.setVisibility(View.VISIBLE);
					break;
				case "2":
					mTvShareQuan.setBackgroundResource(R.drawable.share_quan_gray);
					mTvRenMinBi.setTextColor(mContext.getResources().getColor(R.color.color_999999));
					mTvShareQuanMoney.setTextColor(mContext.getResources().getColor(R.color.color_999999));
					mTvShareQuanName.setTextColor(mContext.getResources().getColor(R.color.color_dddddd));
					mTvShareQuanTime.setTextColor(mContext.getResources().getColor(R.color.color_dddddd));
					mTvShareQuanExplain.setTextColor(mContext.getResources().getColor(R.color.color_dddddd));
					mIvShareQuanState.setVisibility(View.VISIBLE);
					mIvShareQuanDelete.setVisibility(View.VISIBLE);
					mIvShareQuanShare.setVisibility(View.GONE);
					mIvShareQuanState.setImageResource(R.drawable.share_quan_shared);
					break;
				case "3":
					mTvShareQuan.setBackgroundResource(R.drawable.share_quan_gray);
					mTvRenMinBi.setTextColor(mContext.getResources().getColor(R.color.color_999999));
					mTvShareQuanMoney.setTextColor(mContext.getResources().getColor(R.color.color_999999));
					mTvShareQuanName.setTextColor(mContext.getResources().getColor(R.color.color_dddddd));
					mTvShareQuanTime.setTextColor(mContext.getResources().getColor(R.color.color_dddddd));
					mTvShareQuanExplain.setTextColor(mContext.getResources().getColor(R.color.color_dddddd));
					mIvShareQuanState.setVisibility(View.VISIBLE);
					mIvShareQuanDelete.setVisibility(View.VISIBLE);
					mIvShareQuanShare.setVisibility(View.GONE);
					mIvShareQuanState.setImageResource(R.drawable.coupon_out_time);
					break;
			}

			// Listeners are replaced on every bind, so a recycled row always acts on the coupon it
			// currently shows.
			mIvShareQuanShare.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					shareShareQuan(bean);
				}
			});

			mIvShareQuanDelete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					requestDeleteCoupon(bean);
				}
			});


		}
	}

	public void shareShareQuan(ShareQuanBean.DataBean.ListBean bean) {
		// Opens a WeChat share with the coupon's title, content and shareUrl; the second argument
		// is passed as an empty string.
		new ShareUtils().onClickShared(mContext, bean.Title, "",
				bean.Content, bean.shareUrl, SHARE_MEDIA.WEIXIN);

	}
	private void requestDeleteCoupon(final ShareQuanBean.DataBean.ListBean bean) {
		// When checkUserId() returns true, the method returns without sending any request.
		if (JpApplication.getInstance().checkUserId()) {
			return ;
		}
		HashMap<String, String> deleteMap = new HashMap<>();
		deleteMap.put("userId", JpApplication.getInstance().getUserId_2());
		// ShareId is turned into a string by concatenation, whatever its declared type.
		deleteMap.put("shareId", bean.ShareId + "");
		VolleryJsonObjectRequest.requestPost(mContext,
				"/Coupon/Delete", deleteMap, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
			@Override
			public void onSuccess(JSONObject response, String code) {
				Log.d("response", response.toString());
				try {
					// "state" must be an object. If it is missing, getJSONObject throws, the catch
					// only prints it, and the row stays.
					JSONObject jsonObjectState = response.getJSONObject("state");
					// data is optional; without it, or without msg inside it, the toast text is an
					// empty string.
					JSONObject jsonObjectData = response.optJSONObject("data");
					String message = jsonObjectData != null ? jsonObjectData.optString("msg") : "";
					switch (code) {
						// Only code "1" removes the row; any other code leaves the list unchanged
						// and shows state.error if it is present.
						case "1":
							ToastUtils.showToast(mContext,message);
							// remove(Object) drops the first entry equal to bean; a full redraw
							// follows because every position after it shifts down by one.
							mData.remove(bean);
							notifyDataSetChanged();
							mRefreshTitle.refresh();
							break;
						default:
							if (jsonObjectState.has("error")) {
								String errorMsg = jsonObjectState.getString("error");
								DialogManager.showCustomToast(mContext, errorMsg);
							}
							break;
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFail(VolleyError error) {
				// Any network failure shows the no_network message and leaves the list untouched.
				DialogManager.showCustomToast(mContext, R.string.no_network);
			}
		});
	}


	private refreshTitle mRefreshTitle;

	/**
	 * Callback invoked once after each successful delete, after the list has been redrawn.
	 */
	public interface refreshTitle {
		void refresh();
	}
}
