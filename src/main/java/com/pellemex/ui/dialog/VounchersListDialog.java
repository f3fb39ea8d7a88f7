/*
 * Shows a centred dialog that lists vouchers, or a no-data message when there are none. The
 * constructor creates the dialog, an empty list and the adapter over that list, all once. Each
 * show sets the layout, attaches the adapter and lets dealData refill the list and choose which
 * view is visible.
 */
package com.pellemex.ui.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.pellemex.R;
import com.pellemex.adapter.VouchersDialogAdapter;
import com.pellemex.bean.VouchersBean;

import java.util.ArrayList;
import java.util.List;

public class VounchersListDialog implements View.OnClickListener {
    private List<VouchersBean.DataBean.dataList> mData;
    private Context mContext = null;
    private android.support.v7.app.AlertDialog mDialog = null;
    private AppCompatTextView txt_nodata;
    private RecyclerView rlist_detail;
    private VouchersDialogAdapter mAdapter;


    public VounchersListDialog(Context context) {
        mContext = context;
        mDialog = new android.support.v7.app.AlertDialog.Builder(context).create();
        // The same list instance is handed to the adapter and later refilled in place, never
        // reassigned.
        mData = new ArrayList<>();
        mAdapter = new VouchersDialogAdapter(mContext,mData);
    }

    public static VounchersListDialog create(Context context) {
        return new VounchersListDialog(context);
    }

    public void show(VouchersBean.DataBean dataBean) {

        mDialog.show();
        Window window = mDialog.getWindow();
        window.setContentView(R.layout.dialog_vouchers);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.purchase_center_dialog);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.findViewById(R.id.txt_cancel).setOnClickListener(this);
        // Views are looked up again on each show because setContentView replaces the layout;
        // dealData needs both rlist_detail and txt_nodata to be set first.
        rlist_detail = (RecyclerView) window.findViewById(R.id.rlist_detail);
        rlist_detail.setLayoutManager(new LinearLayoutManager(mContext));
        rlist_detail.setAdapter(mAdapter);
        txt_nodata = (AppCompatTextView) window.findViewById(R.id.txt_nodata);
        dealData(dataBean);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    private void dealData(VouchersBean.DataBean dataBean) {
        // A null bean, a null dataList and an empty dataList all count as no data.
        if (dataBean!=null&&dataBean.dataList!=null&&dataBean.dataList.size()>0){
            mData.clear();
            mData.addAll(dataBean.dataList);
            mAdapter.notifyDataSetChanged();
            rlist_detail.setVisibility(View.VISIBLE);
            txt_nodata.setVisibility(View.GONE);
        }else {
            // In the no-data case mData keeps its previous entries; they are only hidden along
            // with the list.
            rlist_detail.setVisibility(View.GONE);
            txt_nodata.setVisibility(View.VISIBLE);
        }
    }


    public boolean isShowing() {
        if (mDialog == null) {
            return false;
        }
        return mDialog.isShowing();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

       // Only the cancel text is registered with this listener, so no other id needs handling.
       if(id == R.id.txt_cancel) {
            mDialog.cancel();
        }
    }


}
