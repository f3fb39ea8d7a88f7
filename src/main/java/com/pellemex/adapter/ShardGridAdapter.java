/*
 * Fills a grid with share entries, each showing a title and an image resource from a ShapeObject.
 * Row views are reused through a ViewHolder stored as the view's tag.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellemex.R;
import com.pellemex.bean.ShapeObject;

import java.util.List;

public class ShardGridAdapter extends BaseAdapter {

    private Context mContext;
    private List<ShapeObject> beans;
    /**
     * A single holder field is reassigned on each getView call rather than kept per row.
     */
    ViewHolder holder = null;

    public ShardGridAdapter(Context context, List<ShapeObject> shapes) {
        this.mContext = context;
        this.beans = shapes;
    }

    @Override
    public int getCount() {
        // A null list counts as an empty grid.
        if (beans == null) {
            return 0;
        } else {
            return beans.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the ShapeObject at it.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShapeObject shape = beans.get(position);
        // A new view is inflated and its children found only once. Recycled views get their holder
        // back from the tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_shared, null);
            holder = new ViewHolder();
            holder.iv_shared = (ImageView) convertView.findViewById(R.id.iv_shared);
            holder.tv_shared = (TextView) convertView.findViewById(R.id.tv_shared);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null entry leaves the recycled view's previous text and image in place.
        if (shape != null) {
            holder.tv_shared.setText(shape.titleString);
            holder.iv_shared.setImageResource(shape.img);
        }
        return convertView;
    }

    private class ViewHolder {
        public TextView tv_shared;
        public ImageView iv_shared;
    }
}
