/*
 * Shows a list of reward slots in one of two modes, hidden or revealed. In hidden mode (isshow
 * false), each slot shows a clickable image that reports its position to MyItemClickListener, and
 * the slot at positionT is blanked. In revealed mode, each slot shows either a thank-you text or a
 * count of 沙棘果, and the slot at positionT gets a check mark. setType switches between the modes,
 * and SpaceItemDecoration sets spacing that depends on an item's column in a three-wide layout.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellemex.R;
import com.pellemex.bean.ObtainList;

import java.util.List;

public class ObtainListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private List<ObtainList> mList;
	private Context mContext;
	/**
	 * The chosen slot; it is -1 while none is chosen, so no row matches it.
	 */
	private int positionT = -1;
	private boolean isshow;
	private int isGone = -1;//0 已点击 其他为点击

	public ObtainListAdapter(Context context, List<ObtainList> list, boolean isshow) {
		mContext = context;
		mList = list;
		this.isshow = isshow;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_obtain_list, parent, false);
		return new ServiceListViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		if (holder instanceof ServiceListViewHolder) {
			ServiceListViewHolder serviceListViewHolder = (ServiceListViewHolder) holder;
			if (isshow) {
				serviceListViewHolder.tv_Service_title.setVisibility(View.VISIBLE);
				serviceListViewHolder.tv_Service_ll.setVisibility(View.VISIBLE);
				serviceListViewHolder.image_img.setVisibility(View.GONE);
				// A titile of "0" is the no-prize slot; any other value is shown as a count, so
				// "5" reads 沙棘果5个.
				if ("0".equals(mList.get(position).titile)) {
					serviceListViewHolder.tv_Service_title.setText("谢谢参与");
					serviceListViewHolder.tv_Service_title.setVisibility(View.VISIBLE);
					serviceListViewHolder.mTvServiceName.setText("加油哦!");
					serviceListViewHolder.naShow.setVisibility(View.GONE);
				} else {
					serviceListViewHolder.tv_Service_title.setVisibility(View.GONE);
					serviceListViewHolder.naShow.setImageResource(R.mipmap.shajiguo);
					serviceListViewHolder.mTvServiceName.setText("沙棘果" + mList.get(position).titile + "个");
					serviceListViewHolder.naShow.setVisibility(View.VISIBLE);
				}
				if (positionT == position) {
					serviceListViewHolder.checkTrue.setVisibility(View.VISIBLE);
				} else {
					serviceListViewHolder.checkTrue.setVisibility(View.GONE);
				}
				serviceListViewHolder.rl_Centents.setVisibility(View.VISIBLE);
			} else {
				// In hidden mode, the chosen slot loses both its image and its content, leaving an
				// empty space.
				if (positionT == position) {
					serviceListViewHolder.image_img.setVisibility(View.GONE);
					serviceListViewHolder.rl_Centents.setVisibility(View.GONE);
				} else {
					serviceListViewHolder.image_img.setVisibility(View.VISIBLE);
					serviceListViewHolder.rl_Centents.setVisibility(View.VISIBLE);
				}
				serviceListViewHolder.tv_Service_ll.setVisibility(View.GONE);
				serviceListViewHolder.checkTrue.setVisibility(View.GONE);

				// The listener captures the position given at bind time and is attached only in
				// hidden mode.
				serviceListViewHolder.image_img.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mListener != null) {
							mListener.onItemClick(v, position);
						}
					}
				});
			}
		}
	}

	/**
	 * 状态
	 *
	 * @param isSHow     已领取 领取
	 * @param isGone     点击 未点击
	 * @param positionT item点击位置
	 */
	public void setType(boolean isSHow, int isGone, int positionT) {
		// Only stores the new state; the caller must call a notify method afterwards for the bound
		// rows to show it.
		this.isshow = isSHow;
		this.isGone = isGone;
		this.positionT = positionT;
	}

	@Override
	public int getItemCount() {
		// Returns 0 for a null list as well as for an empty one.
		return mList != null && mList.size() != 0 ? mList.size() : 0;
	}


	public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
		private int space;

		public SpaceItemDecoration(int space) {
			this.space = space;
		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			// Every item gets a top offset of 40 px and a bottom offset of space. The left offset
			// is larger for earlier columns: with space 10, positions 0, 1 and 2 get left 40, 30
			// and 20, and position 3 starts over at 40.
			outRect.left = space;
			outRect.bottom = space;
			outRect.top = 40;
			if (parent.getChildLayoutPosition(view) % 3 == 0) {
				outRect.left = space * 4;
			}

			if (parent.getChildLayoutPosition(view) % 3 == 1) {
				outRect.left = space * 3;
			}
			if (parent.getChildLayoutPosition(view) % 3 == 2) {
				outRect.left = space * 2;
			}
		}
	}


	/**
	 * Holds the slot views, which are looked up once per inflated row.
	 */
	class ServiceListViewHolder extends RecyclerView.ViewHolder {
		TextView mTvServiceName, tv_Service_title;
		ImageView image_img;
		ImageView naShow;
		LinearLayout tv_Service_ll;
		RelativeLayout rl_Centents;
		ImageView checkTrue;

		public ServiceListViewHolder(View itemView) {
			super(itemView);
			mTvServiceName = itemView.findViewById(R.id.tv_service_name);
			tv_Service_title = itemView.findViewById(R.id.tv_service_title);
			image_img = itemView.findViewById(R.id.image_img);
			naShow = itemView.findViewById(R.id.na_show);
			tv_Service_ll = itemView.findViewById(R.id.tv_service_ll);
			rl_Centents = itemView.findViewById(R.id.rl_centents);
			checkTrue = itemView.findViewById(R.id.checkTrue);
		}

		public void BindItem(String text) {
			mTvServiceName.setText(text);
		}
	}

	/**
	 * Registers the listener that hidden-mode image clicks report to; without one, clicks do
	 * nothing.
	 */
	public void seOnItemtListener(MyItemClickListener listener) {
		mListener = listener;
	}

	private MyItemClickListener mListener;

	public interface MyItemClickListener {
		void onItemClick(View view, int postion);
	}


}
