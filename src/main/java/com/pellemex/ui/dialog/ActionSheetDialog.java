/*
 * A menu anchored to the bottom of the screen, built in code. builder() creates the dialog and a
 * white vertical layout, addSheetItem appends a 50dp row for each option, and show() appends a
 * Cancel row last before showing. builder() must run first, because the setters, addSheetItem and
 * show all use the dialog and layout it creates. Tapping any row dismisses the dialog; option rows
 * first report their 1-based position to their listener.
 */
package com.pellemex.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部弹出的操作菜单：一组选项和一个“取消”按钮
 */
public class ActionSheetDialog {

    private final Context mContext;
    private Dialog mDialog;
    private LinearLayout mContent;
    private boolean mShowCancel = true;
    /**
     * Number of options added so far, which also gives the next option's number minus one.
     */
    private int mItemCount;
    /**
     * The Cancel row currently in the layout, or null, so show() can remove it before adding a new
     * one.
     */
    private TextView mCancel;

    public ActionSheetDialog(Context context) {
        mContext = context;
    }

    public ActionSheetDialog builder() {
        mContent = new LinearLayout(mContext);
        mContent.setOrientation(LinearLayout.VERTICAL);
        mContent.setBackgroundColor(Color.WHITE);
        mDialog = new Dialog(mContext);
        // The title feature must be requested before setContentView, or Dialog throws.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(mContent, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = mDialog.getWindow();
        if (window != null) {
            // Gravity and layout are set on the window so the sheet spans the full width at the
            // bottom.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        mDialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        mDialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /** 是否在底部显示“取消” */
    public ActionSheetDialog isShowCancal(boolean show) {
        // Read only by the next show().
        mShowCancel = show;
        return this;
    }

    /** which 从 1 开始，按添加顺序 */
    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
        // Numbers are fixed when each option is added: the first is 1, the second 2, and so on.
        // With a null listener the row only dismisses.
        final int which = ++mItemCount;
        TextView item = createItem(text, color);
        item.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(which);
            }
            mDialog.dismiss();
        });
        mContent.addView(item);
        return this;
    }

    public void show() {
        if (mCancel != null) {
            // Removing the old Cancel first keeps exactly one Cancel at the bottom across repeated
            // show() calls, even if options were added in between.
            mContent.removeView(mCancel);
            mCancel = null;
        }
        if (mShowCancel) {
            // An 8dp top margin is set on the new row's params to separate Cancel from the
            // options.
            TextView cancel = createItem("取消", SheetItemColor.Dark);
            ((LinearLayout.LayoutParams) cancel.getLayoutParams()).topMargin = dp(8);
            cancel.setOnClickListener(v -> mDialog.dismiss());
            mContent.addView(cancel);
            mCancel = cancel;
        }
        mDialog.show();
    }

    private TextView createItem(String text, SheetItemColor color) {
        TextView item = new TextView(mContext);
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        item.setTextColor(Color.parseColor(color.getName()));
        item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50)));
        return item;
    }

    private int dp(int value) {
        // Converts dp to pixels using the display density and truncates; 50 at density 3 gives
        // 150.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics());
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public enum SheetItemColor {
        /**
         * Each constant carries a hex colour string that createItem passes to Color.parseColor.
         */
        Blue("#037BFF"), ORANGE("#EB5902"), Dark("#333333");

        private final String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
