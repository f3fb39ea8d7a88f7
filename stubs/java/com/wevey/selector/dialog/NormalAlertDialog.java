// Stand-in for the wevey dialog library module (not served by Maven Central): an alert with a
// title, a message and one button, sized as fractions of the screen.
package com.wevey.selector.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weavey.utils.ScreenSizeUtils;

public class NormalAlertDialog {
    private final Dialog mDialog;

    private NormalAlertDialog(Builder b) {
        mDialog = new Dialog(b.context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(b.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams weight = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f);
        if (b.titleVisible) {
            root.addView(text(b.context, b.titleText, b.titleTextColor, b.titleTextSize), weight);
        }
        root.addView(text(b.context, b.contentText, b.contentTextColor, 14), weight);
        TextView button = text(b.context, b.singleButtonText, b.singleButtonTextColor, b.buttonTextSize);
        button.setOnClickListener(v -> {
            if (b.singleListener != null) b.singleListener.clickSingleButton(this, v);
        });
        root.addView(button, weight);
        ScreenSizeUtils screen = ScreenSizeUtils.getInstance(b.context);
        mDialog.setContentView(root);
        mDialog.getWindow().setLayout((int) (screen.getScreenWidth() * b.width), (int) (screen.getScreenHeight() * b.height));
        mDialog.setCanceledOnTouchOutside(b.canceledOnTouchOutside);
    }

    private static TextView text(Context context, String text, int colorRes, int sizeSp) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        tv.setTextSize(sizeSp);
        if (colorRes != 0) tv.setTextColor(context.getResources().getColor(colorRes));
        return tv;
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public static class Builder {
        private final Context context;
        private float width = 0.8f, height = 0.23f;
        private boolean titleVisible, canceledOnTouchOutside = true;
        private String titleText, contentText, singleButtonText;
        private int titleTextColor, contentTextColor, singleButtonTextColor;
        private int titleTextSize = 16, buttonTextSize = 16;
        private DialogInterface.OnSingleClickListener<NormalAlertDialog> singleListener;

        public Builder(Context context) {
            this.context = context;
        }

        /** Fraction of the screen height. */
        public Builder setHeight(float height) {
            this.height = height;
            return this;
        }

        /** Fraction of the screen width. */
        public Builder setWidth(float width) {
            this.width = width;
            return this;
        }

        public Builder setTitleVisible(boolean titleVisible) {
            this.titleVisible = titleVisible;
            return this;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setTitleTextColor(int colorRes) {
            titleTextColor = colorRes;
            return this;
        }

        public Builder setTitleTextSize(int sizeSp) {
            titleTextSize = sizeSp;
            return this;
        }

        public Builder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        public Builder setContentTextColor(int colorRes) {
            contentTextColor = colorRes;
            return this;
        }

        /** Only the single-button form is stood in for. */
        public Builder setSingleMode(boolean singleMode) {
            // The argument is ignored, so false still yields the one-button dialog, while the
            // wevey library lays out a left and a right button for false.
            return this;
        }

        public Builder setSingleButtonText(String singleButtonText) {
            this.singleButtonText = singleButtonText;
            return this;
        }

        public Builder setSingleButtonTextColor(int colorRes) {
            singleButtonTextColor = colorRes;
            return this;
        }

        public Builder setButtonTextSize(int sizeSp) {
            buttonTextSize = sizeSp;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setSingleListener(DialogInterface.OnSingleClickListener<NormalAlertDialog> listener) {
            singleListener = listener;
            return this;
        }

        public NormalAlertDialog build() {
            return new NormalAlertDialog(this);
        }
    }
}
