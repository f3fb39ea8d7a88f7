package com.pellemex.interfaces;

import android.view.View;

/** RecyclerView 的 item 点击 */
public interface OnRecyclerViewItemClickListener {
    void onItemClick(View itemView, Object obj, int position);
}
