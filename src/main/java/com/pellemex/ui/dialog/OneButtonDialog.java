/*
 * A dialog that cannot be cancelled, showing a hint text and a single button whose label and click
 * handler the caller sets.
 */
package com.pellemex.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pellemex.R;

public class OneButtonDialog extends Dialog {

    protected TextView hintTv;
    protected TextView doubleRightBtn;

    public OneButtonDialog(Context context) {
        super(context, R.style.mystyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back press cannot close this dialog, so the listener given to setRightButton has to
        // dismiss it.
        setCancelable(false);
        this.setContentView(R.layout.dialog_custom);

        // The views are looked up here, so the setters below work only after onCreate has run,
        // which happens when the dialog is first shown or created.
        hintTv = (TextView) findViewById(R.id.tv_common_dialog_hint);
        doubleRightBtn = (TextView) findViewById(R.id.btn_common_dialog_double_right);
    }

    public void setRightButton(String text, View.OnClickListener listener) {
        doubleRightBtn.setOnClickListener(listener);
        doubleRightBtn.setText(text);
    }

    public void setHintText(String hintText) {
        hintTv.setText(hintText);
        hintTv.setVisibility(View.VISIBLE);
    }

    public void setBtnText(String leftText, String rightText) {
        doubleRightBtn.setText(rightText);
    }
}
