/*
 * Feeds an AdapterView from a list of MallGridViewBean rows, inflating the caller's layout for new
 * rows and loading each bean's Img URL into the row's image. Recycled rows are reused as they are,
 * with only the image reloaded.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pellemex.R;
import com.pellemex.bean.MallGridViewBean;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

import java.util.List;

/**
 * 首页滚动模块：每行一张横幅图
 */
public class HorizontalModueAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<MallGridViewBean> mList;
    private final int mLayoutId;

    public HorizontalModueAdapter(Context context, List<MallGridViewBean> list, int layoutId) {
        mContext = context;
        mList = list;
        mLayoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view asks for no rows and getItem is not reached.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public MallGridViewBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows skip inflation; the layout passed in must hold an ImageView with id
        // horizontal_ivs.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        }
        // A new GlideImageUtils is built for each row, and the image view is found by id every
        // time, with no holder cached.
        new GlideImageUtils(mContext).loadUrlImage(getItem(position).Img, (ImageView) convertView.findViewById(R.id.horizontal_ivs));
        return convertView;
    }
}
