/*
 * Renders search-history strings into one text view per row: the marker entry "isshow|!|yes"
 * becomes a gray, size-13 "历史搜索" heading, and every other string is shown as-is at size 12 in a
 * darker color.
 */
package com.pellemex.tab.xiaozhen;

import android.content.Context;
import android.text.TextUtils;

import com.custom.baseadapter.BaseViewHolder;
import com.custom.baseadapter.CustomizationBaseAdaper;
import com.pellemex.R;

import java.util.List;

public class InterLocutionSearchAdapter<E> extends CustomizationBaseAdaper<String> {


    public InterLocutionSearchAdapter(Context mContext, List<String> mDatas, int mLayoutId) {
        super(mContext, mDatas, mLayoutId);
    }

    @Override
    protected void mConvetView(int position, BaseViewHolder holder, String s) {
        // Both branches set size and color as well as text, because a reused row may still carry
        // the other style.
        if (TextUtils.equals("isshow|!|yes", s)) {
            holder.setTextColor(R.id.interloations_titile, mResources.getColor(R.color.text_gray));
            holder.setTextSize(R.id.interloations_titile, 13);
            holder.setTextView(R.id.interloations_titile, "历史搜索");
        } else {
            holder.setTextSize(R.id.interloations_titile, 12);
            holder.setTextColor(R.id.interloations_titile, mResources.getColor(R.color.color_303030));
            holder.setTextView(R.id.interloations_titile, s);
        }

    }
}
