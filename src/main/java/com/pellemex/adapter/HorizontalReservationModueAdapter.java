/*
 * Renders home-page rows in one of two modes fixed by the type string given at construction:
 * "Purchase" rows show a group count with a group-persons label, every other type shows a
 * reservation count. Each row loads the bean's Img, sets its background from the bean's hex colour
 * with a fixed fallback, and sets all four text views, so a recycled row keeps nothing from its
 * last use.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellemex.R;
import com.pellemex.bean.MallGridViewBean;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

import java.util.List;

/**
 * 首页预约（type "Reservation"）和拼团（type "Purchase"）模块
 */
public class HorizontalReservationModueAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<MallGridViewBean> mList;
    private final int mLayoutId;
    /**
     * Compared with equals against "Purchase", so null or any other string takes the reservation
     * branch.
     */
    private final String mType;

    public HorizontalReservationModueAdapter(Context context, List<MallGridViewBean> list, int layoutId, String type) {
        mContext = context;
        mList = list;
        mLayoutId = layoutId;
        mType = type;
    }

    @Override
    public int getCount() {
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
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        }
        MallGridViewBean bean = getItem(position);
        new GlideImageUtils(mContext).loadUrlImage(bean.Img, (ImageView) convertView.findViewById(R.id.img_reservation));
        try {
            // bgcolor is held without the leading #, so "FF8800" becomes "#FF8800"; text
            // parseColor cannot read throws, and a null bgcolor gives "#null", which also throws.
            convertView.findViewById(R.id.llayout_bg).setBackgroundColor(Color.parseColor("#" + bean.bgcolor));
        } catch (Exception e) {
            // Any failure falls back to this fixed colour, so a bad value never leaves a recycled
            // row with the previous row's background.
            convertView.findViewById(R.id.llayout_bg).setBackgroundColor(Color.parseColor("#E0C89B"));
        }
        TextView already = (TextView) convertView.findViewById(R.id.txt_already_regiment);
        TextView num = (TextView) convertView.findViewById(R.id.txt_reservation_num);
        TextView notify = (TextView) convertView.findViewById(R.id.txt_num_notify);
        TextView group = (TextView) convertView.findViewById(R.id.txt_group_purchase);
        if ("Purchase".equals(mType)) {
            already.setText("已成团");
            num.setText(bean.GroupCount);
            notify.setText("人");
            group.setText(bean.GroupPersons);
            group.setVisibility(View.VISIBLE);
        } else {
            // The reservation mode blanks the first label instead of hiding it and hides the group
            // label, so the count and its suffix form the visible text.
            already.setText("");
            num.setText(bean.ReserveCount);
            notify.setText("件已预订");
            group.setVisibility(View.GONE);
        }
        return convertView;
    }
}
