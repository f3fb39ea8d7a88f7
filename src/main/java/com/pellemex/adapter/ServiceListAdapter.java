/*
 * Shows a product's service names in a RecyclerView. onCreateViewHolder inflates one row layout
 * per holder, and onBindViewHolder hands each position's ProductServiceName to that holder, whose
 * bound TextView displays it. The list given to the constructor is stored as a reference and read
 * on every bind and count, so changes to it need a matching RecyclerView notify call.
 * SpaceItemDecoration separately pads each item.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellemex.R;
import com.pellemex.bean.ProductDetailsBean;

import java.util.List;

public class ServiceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<ProductDetailsBean.ProductData.ServiceList> mList;

    public ServiceListAdapter(Context mContext, List<ProductDetailsBean.ProductData.ServiceList> mList) {
        this.mContext = mContext;
        this.mList = mList;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ServiceListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_service_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only one view type exists and every holder comes from onCreateViewHolder, so this check
        // always passes.
        if (holder instanceof ServiceListViewHolder) {
            ((ServiceListViewHolder) holder).BindItem(mList.get(position).ProductServiceName);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ServiceListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_service_name)
        TextView mTvServiceName;

        public ServiceListViewHolder(View itemView) {
            super(itemView);
            // Binding assigns mTvServiceName from itemView; BindItem depends on this having run.
            ButterKnife.bind(this, itemView);
        }

        public void BindItem(String item) {
            mTvServiceName.setText(item);
        }
    }

    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every item gets space on the left, right and bottom. Top is set to 0 only for the
            // first item; other items keep the incoming top value. For example, space 10 gives the
            // first item left 10, top 0, right 10, bottom 10.
            outRect.left = space;
            outRect.bottom = space;
            outRect.right = space;
            if (parent.getChildLayoutPosition(view) == 0)
                outRect.top = 0;
        }
    }
}
