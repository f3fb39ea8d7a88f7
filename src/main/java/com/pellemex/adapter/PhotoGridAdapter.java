/*
 * Feeds a grid of picked images followed by a camera tile used to add more. The count is the list
 * size plus one for that tile, capped at five cells, so no more than five images show and no add
 * tile appears once five are held. Each image cell has a delete button that removes its item from
 * the caller's list in place and redraws the grid.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pellemex.R;
import com.pellemex.tools.utils.ImageItem;

import java.util.List;

public class PhotoGridAdapter extends BaseAdapter {
    private List<ImageItem> itemList;
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Read from the display metrics only in the two-argument constructor. With the one-argument
     * constructor itemList stays null, so getCount reports 0.
     */
    private float density;
    private boolean shape;
    //选中的位置
    private int selectedPosition = -1;

    public PhotoGridAdapter(Context mContext) {
        inflater = LayoutInflater.from(mContext);
    }

    public PhotoGridAdapter(Context mContext, List<ImageItem> list) {
        this.inflater = LayoutInflater.from(mContext);
        this.itemList = list;
        this.mContext = mContext;
        density = mContext.getResources().getDisplayMetrics().density;
    }

    public boolean isShape() {
        return shape;
    }

    public void setShape(boolean shape) {
        this.shape = shape;
    }

    /**
     * For example, 0 images give 1 cell (the add tile), 3 give 4, and 5 or more give 5.
     */
    public int getCount() {
        if (itemList == null) {
            return 0;
        } else if (itemList.size() >= 5) {
            return 5;
        } else {
            return itemList.size() + 1;
        }
    }

    /**
     * Item lookup returns null, and getItemId returns 0, for every position.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_picimage, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.image = (ImageView) convertView.findViewById(R.id.image);
            viewHolder.rl_roots = (RelativeLayout) convertView.findViewById(R.id.rl_roots);
            // The tag carries the holder, so recycled views skip the findViewById calls.
            convertView.setTag(viewHolder);
            viewHolder.images_delete = (ImageView) convertView.findViewById(R.id.images_delete);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The index just past the last image is the add tile. Its delete listener is cleared so
        // that a recycled image cell's handler cannot fire on it.
        if (position == itemList.size()) {
            viewHolder.image.setImageResource(R.drawable.xiangji);
            viewHolder.images_delete.setOnClickListener(null);
            viewHolder.images_delete.setVisibility(View.GONE);
            if (position == 5) {
                viewHolder.image.setVisibility(View.GONE);
            }
        } else {
            viewHolder.image.setImageBitmap(itemList.get(position).getBitmap());
            viewHolder.images_delete.setVisibility(View.VISIBLE);
            // The lambda captures position at bind time. notifyDataSetChanged rebinds every cell,
            // so cells after a removed item get listeners with their new positions.
            viewHolder.images_delete.setOnClickListener(v -> {
                itemList.remove(position);
                notifyDataSetChanged();
            });

        }
        return convertView;
    }

    public class ViewHolder {
        public ImageView image;
        public RelativeLayout rl_roots;
        public ImageView images_delete;
        public ImageView iv_views;
    }
}
