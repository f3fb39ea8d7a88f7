/*
 * Fills each row of the left-hand category list from a CategoryData item. It shows the category
 * name and marks the checked category with a larger, orange text.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.custom.baseadapter.BaseViewHolder;
import com.custom.baseadapter.CustomizationBaseAdaper;
import com.pellemex.R;
import com.pellemex.bean.CategoryData;

import java.util.List;

/**
 * 左边分类适配器
 */

public class ClassifyllListViewAdapter extends CustomizationBaseAdaper {
    public ClassifyllListViewAdapter(Context context, List dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    protected void mConvetView(int position, BaseViewHolder baseViewHolder, Object data) {
        CategoryData model = (CategoryData) data;
        // A null item or a null name clears the text and leaves color and size unchanged.
        if (model == null || model.CategoryName == null) {
            baseViewHolder.setTextView(R.id.catelogy_left_item_name, "");
        } else {
            TextView txt_catelogy = (TextView) baseViewHolder.getViewById(R.id.catelogy_left_item_name);
            // A checked category uses #eb5902 at 15 and others use #303030 at 14.
            // setTextSize(float) treats these numbers as sp.
            if (model.isCheck) {
                txt_catelogy.setText(model.CategoryName);
                txt_catelogy.setTextColor(Color.parseColor("#eb5902"));
                txt_catelogy.setTextSize(15);
            } else {
                txt_catelogy.setText(model.CategoryName);
                txt_catelogy.setTextColor(Color.parseColor("#303030"));
                txt_catelogy.setTextSize(14);
            }
        }
    }
}
