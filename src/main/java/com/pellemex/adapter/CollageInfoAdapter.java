/*
 * RecyclerView adapter that lists the members of a group purchase, one item_collage_person row
 * each. Each holder gets its views from the Butter Knife binding, and setData reads the member at
 * its position from the shared list. It fills the avatar, the commander badge, the nickname, the
 * time and the status text.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pellemex.R;
import com.pellemex.bean.PurchaseDetailBean;
import com.pellemex.ui.view.CircleImageView;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

import java.util.List;

public class CollageInfoAdapter extends RecyclerView.Adapter<CollageInfoAdapter.MyViewHolder>{
    private Context mContext;
    /**
     * This is the caller's list itself, not a copy. getItemCount reads its size on every call, so
     * the caller must notify the adapter after changing it.
     */
    private List<PurchaseDetailBean.DataBean.GroupUser> mData;

    public CollageInfoAdapter(Context context, List<PurchaseDetailBean.DataBean.GroupUser> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself. The parent
        // is still passed so the row's layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collage_person, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.setData(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        CircleImageView headImg;
        AppCompatImageView purchaseCommanderImg;
        TextView nicknameTxt;
        TextView timeTxt;
        TextView statusTxt;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * A new GlideImageUtils is built on every bind. Each text field is set on every call, so a
         * recycled holder never shows the previous member's data.
         */
        public void setData(int position) {
            GlideImageUtils  imageUtils = new GlideImageUtils(mContext);
            imageUtils.loadUrlImage(mData.get(position).userimg, headImg);
            // Visibility is set in both branches because holders are reused. Only IsGroupSir == 1
            // shows the badge; 0, 2 or any other value hides it.
            if (mData.get(position).IsGroupSir ==1) {
                purchaseCommanderImg.setVisibility(View.VISIBLE);
            }else {
                purchaseCommanderImg.setVisibility(View.GONE);
            }
            nicknameTxt.setText(mData.get(position).Name);
            timeTxt.setText(mData.get(position).posttime);
            statusTxt.setText(mData.get(position).status);

        }
    }
}
