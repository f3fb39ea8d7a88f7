/*
 * Shows one row per SharedBean.DataBean: the SingleTypeAdapter base inflates the given layout, and
 * bindView writes the item's title into the row's root view.
 */
package com.pellemex.tab.xiaozhen;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * 发帖规则列表：每行一条规则文字（条目布局的根 View 为 TextView）
 */
public class SharelifeAdapter extends SingleTypeAdapter<SharedBean.DataBean> {

    public SharelifeAdapter(Context context, List<SharedBean.DataBean> items, int layoutId) {
        super(items, layoutId);
    }

    /**
     * The layout's root view must itself be a TextView, or the cast in this method throws
     * ClassCastException.
     */
    @Override
    public void bindView(BaseAdapter.ViewHolder holder, int position, View convertView) {
        ((TextView) convertView).setText(mItems.get(position).title);
    }
}
