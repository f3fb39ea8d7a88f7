/*
 * Shows a centered, full-width freight popup that lists the given items in a RecyclerView, with an
 * optional notice line below the list. The AlertDialog is built once in the constructor and reused
 * on every show call. Each show displays the dialog, installs the layout, wires the close view,
 * fills the list and notice through dealData, and finally widens the window. Tapping the close
 * view cancels the popup.
 */
package com.pellemex.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.pellemex.R;
import com.pellemex.adapter.ShopCarFreightAdapter;
import com.pellemex.tools.utils.DensityUtil;

import java.util.List;

/**
 * 运费弹窗
 */
public class FreightDialog<T> implements View.OnClickListener {

    private Context mContext = null;
    private AlertDialog mDialog = null;
    /**
     * Pixel sizes for 40dp and 80dp, converted once in the constructor. dealData uses one of them
     * as the list's fixed height.
     */
    private final int fortyHeight;
    private final int eightyHeight;

    public FreightDialog(Context mContext) {
        this.mContext = mContext;
        fortyHeight = DensityUtil.dip2px(40);
        eightyHeight = DensityUtil.dip2px(80);

        mDialog = new AlertDialog.Builder(mContext).create();
    }

    public static FreightDialog create(Context mContext) {
        return new FreightDialog(mContext);
    }

    /**
     * Passes type 0, so a single item gets the short list height.
     */
    public void show(List<T> data, String notice_msg) {
        show(data, notice_msg, 0);
    }

    public void show(List<T> data, String notice_msg, int type) {
        // A null or empty list returns before anything is shown, so no popup appears.
        if (null == data || data.size() == 0) {
            return;
        }
        // The dialog is shown before its window is configured because the AlertDialog installs its
        // own content when first shown; setting the layout afterwards keeps the custom layout in
        // place.
        mDialog.show();

        Window window = mDialog.getWindow();
        window.setContentView(R.layout.dialog_freight);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.purchase_center_dialog);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        window.findViewById(R.id.txt_close).setOnClickListener(this);

        dealData(window, data, notice_msg, type);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    private void dealData(Window window, List<T> data, String notice_msg, int type) {
        RecyclerView mRecyclerView = (RecyclerView) window.findViewById(R.id.list_yunfei);
        ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
        // Only the case of exactly one item with type 0 gets 40dp. For example, one item with type
        // 1 gets 80dp, and so do three items with type 0.
        if (data.size() == 1 && type == 0) {
            layoutParams.height = fortyHeight;
        } else {
            layoutParams.height = eightyHeight;
        }
        mRecyclerView.setLayoutParams(layoutParams);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The list is passed through a raw cast, so the element type T is not checked here. The
        // items must be what the adapter expects.
        ShopCarFreightAdapter mConfirmAdapter = new ShopCarFreightAdapter(mContext, (List) data);
        mRecyclerView.setAdapter(mConfirmAdapter);

        AppCompatTextView mNoticeTxt = (AppCompatTextView) window.findViewById(R.id.txt_notice);
        // A null or empty message hides the notice with GONE rather than INVISIBLE, so it takes no
        // layout space below the list.
        if (TextUtils.isEmpty(notice_msg)) {
            mNoticeTxt.setVisibility(View.GONE);
        } else {
            mNoticeTxt.setVisibility(View.VISIBLE);
            mNoticeTxt.setText(notice_msg);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.txt_close) {
            mDialog.cancel();
        }
    }
}
