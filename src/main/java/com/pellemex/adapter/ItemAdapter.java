/*
 * Shows plain strings in a list. For each item, the base adapter calls mConvetView, which casts
 * the item to String and sets it on the adapter_view text view of the given layout. Any non-String
 * item throws ClassCastException.
 */
package com.pellemex.adapter;

import android.content.Context;

import com.custom.baseadapter.BaseViewHolder;
import com.custom.baseadapter.CustomizationBaseAdaper;
import com.pellemex.R;

import java.util.List;

public class ItemAdapter extends CustomizationBaseAdaper {

    public Context mContext;

    public ItemAdapter(Context context, List list, int layoutResId) {
        super(context, list, layoutResId);
        mContext = context;
    }

    @Override
    protected void mConvetView(int i, BaseViewHolder viewHolder, Object item) {
        viewHolder.setTextView(R.id.adapter_view, (String) item);
    }
}
