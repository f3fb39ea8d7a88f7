/*
 * Builds and at once shows a wrap-content drop-down list under an anchor view, and returns the
 * window to the caller. Picking a row reports its position through InterfaceDatials.callbacks and
 * closes the list. Every dismissal, whether by selection or otherwise, ends in
 * InterfaceDatials.dissmiss.
 */
package com.pellemex.ui.pwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.pellemex.R;
import com.pellemex.adapter.ItemAdapter;
import com.pellemex.ui.intfaces.InterfaceDatials;

import java.util.List;

public class showAsPw {

    public PopupWindow initPopWindow (Context context,List<String> data, View view, InterfaceDatials interfaceDatials) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.item_popip, null,false);
        ListView listView = (ListView) contentView.findViewById(R.id.listview_data);
        final PopupWindow popWindow  = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,true);
        popWindow .setAnimationStyle(R.anim.anim_pop);
        popWindow .setTouchable(true);
        popWindow .setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves each touch to the window's normal handling.
                return false;
            }
        });
        // Transparent background, so only the list's own layout is visible.
        popWindow.setBackgroundDrawable(new ColorDrawable(0));
        // Shown before the adapter is set; rows appear once the list lays out.
        popWindow .showAsDropDown(view, 0, 0);
        listView.setAdapter(new ItemAdapter(context, data, R.layout.adapter_items));


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                interfaceDatials.callbacks(position);
                // dismiss fires the listener below, so a selection produces callbacks first, then
                // dissmiss.
                popWindow .dismiss();
            }
        });
        popWindow .setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                interfaceDatials.dissmiss();
            }
        });
        return popWindow ;
    }

}
