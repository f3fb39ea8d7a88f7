/*
 * Builds a themed dialog from the customdialog layout, with an optional title, either a message or
 * a custom content view, and up to three buttons. Callers set text and listeners on the nested
 * Builder and then call create(). create() inflates the layout, hides absent buttons together with
 * their divider lines, and wires each shown button either to its listener or, when no listener was
 * given, to dismiss. Builder fields are read only in create(), so the setters may be called in any
 * order.
 */
package com.pellemex.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellemex.R;

public class CustomDialog extends Dialog {
    public CustomDialog(Context context) {
        super(context);
    }

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    @SuppressLint("InflateParams")
    public static class Builder {
        private Context context;
        private String message;
        /**
         * Passed to TextView.setTextSize, which treats the number as scaled pixels. It is applied
         * only when a message string is set, not to a custom content view.
         */
        private int size=13;
        /**
         * Despite the setter's name, create() applies this flag to the cancel button's text, not
         * to the message.
         */
        private boolean Blod;
        private String title;
        private String confirm_btnText;
        private String cancel_btnText;
        private String neutral_btnText;
        /**
         * Used only when message is null; it then takes the message view's place in the layout.
         */
        private View contentView;
        private DialogInterface.OnClickListener confirm_btnClickListener;
        private DialogInterface.OnClickListener cancel_btnClickListener;
        private DialogInterface.OnClickListener neutral_btnClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Context.getText returns a CharSequence, which is cast to String. Every int overload in
         * this builder follows the same pattern.
         */
        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }
        /**
         * 设置标题
         *
         * @param title
         * @return
         */
        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        /**
         * 将标题设置到构造器中
         *
         * @param title
         * @return
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
        /**
         * 将字体大小设置到构造器中
         *
         * @param size
         *
         * @return
         */
        public Builder setMessageSize(int size){
            this.size=size;
            return this;
        }

        /**
         * 将字体加粗设置到构造器中
         *
         * @param blod
         *
         * @return
         */
        public Builder setMessageBlod(boolean blod){
            this.Blod=blod;
            return this;
        }

        /**
         * Ignored by create() whenever a message string has also been set.
         */
        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }
        /**
         * 设置确认按钮的提示信息
         *
         * @param str
         * @param listener
         * @return
         */
        public Builder setPositiveButton(int str,
                                         DialogInterface.OnClickListener listener) {
            this.confirm_btnText = (String) context.getText(str);
            this.confirm_btnClickListener = listener;
            return this;
        }
        /**
         * 设置确认按钮的提示信息
         *
         * @param str
         * @param listener
         * @return
         */
        public Builder setPositiveButton(String str,
                                         DialogInterface.OnClickListener listener) {
            // A null listener is allowed; create() then makes this button only dismiss the dialog.
            this.confirm_btnText = str;
            this.confirm_btnClickListener = listener;
            return this;
        }
        /**
         * 设置取消按钮的提示信息
         *
         * @param str
         * @param listener
         * @return
         */
        public Builder setNegativeButton(int str,
                                         DialogInterface.OnClickListener listener) {

            this.cancel_btnText = (String) context.getText(str);
            this.cancel_btnClickListener = listener;
            return this;
        }
        /**
         * 设置取消按钮的提示信息
         *
         * @param str
         * @param listener
         * @return
         */
        public Builder setNegativeButton(String str,
                                         DialogInterface.OnClickListener listener) {
            this.cancel_btnText = str;
            this.cancel_btnClickListener = listener;
            return this;
        }

        public Builder setNeutralButton(int str, DialogInterface.OnClickListener listener) {
            this.neutral_btnText = (String) context.getText(str);
            this.neutral_btnClickListener = listener;
            return this;
        }

        public Builder setNeutralButton(String str, DialogInterface.OnClickListener listener) {
            this.neutral_btnText = str;
            this.neutral_btnClickListener = listener;
            return this;
        }
        /**
         * 创建一个对话框
         *
         * @param cancelable
         * @param canceledOnTouchOutside
         * @return
         */
        public CustomDialog create(boolean cancelable,boolean canceledOnTouchOutside) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Each call inflates a fresh layout and makes a new dialog with the mystyle theme, so
            // one builder can produce several independent dialogs.
            final CustomDialog dialog = new CustomDialog(context, R.style.mystyle);
            View layout = inflater.inflate(R.layout.customdialog, null);
            dialog.addContentView(layout, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            TextView titleView = (TextView) layout.findViewById(R.id.title);
            // A null or empty title hides the title view. A whitespace-only title such as "  "
            // still shows the view, but the check below also treats it as absent and centers the
            // message.
            if (TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setText(title);
                titleView.setVisibility(View.VISIBLE);
            }
            ((TextView) layout.findViewById(R.id.title)).getPaint()
                    .setFakeBoldText(true);
            if (title == null || title.trim().length() == 0) {
                ((TextView) layout.findViewById(R.id.message)).setGravity(
                        Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            }

            // set the neutral button
            if (neutral_btnText != null && confirm_btnText != null
                    && cancel_btnText != null) {
                ((Button) layout.findViewById(R.id.neutral_btn))
                        .setText(neutral_btnText);
                // Listeners receive the dialog and -3, the value of
                // DialogInterface.BUTTON_NEUTRAL; the -1 and -2 below match BUTTON_POSITIVE and
                // BUTTON_NEGATIVE. A custom listener does not dismiss the dialog by itself, so it
                // has to do that itself if needed.
                if (neutral_btnClickListener != null) {
                    layout.findViewById(R.id.neutral_btn)
                            .setOnClickListener(
                                    new View.OnClickListener() {
                                        public void onClick(View v) {
                                            neutral_btnClickListener.onClick(
                                                    dialog,-3);
                                        }
                                    });
                } else {
                    // With text but no listener, the button only dismisses the dialog.
                    layout.findViewById(R.id.neutral_btn)
                            .setOnClickListener(
                                    new View.OnClickListener() {
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                }
            } else {
                // Reached when any one of the three button texts is null, for example when only
                // confirm and cancel are set: the neutral button and its single_line divider are
                // hidden.
                layout.findViewById(R.id.neutral_btn).setVisibility(
                        View.GONE);
                layout.findViewById(R.id.single_line).setVisibility(
                        View.GONE);
            }
            // set the confirm button
            if (confirm_btnText != null) {
                ((Button) layout.findViewById(R.id.confirm_btn))
                        .setText(confirm_btnText);
                // Calls the listener with the dialog and -1; the dialog stays open unless the
                // listener closes it.
                if (confirm_btnClickListener != null) {
                    layout.findViewById(R.id.confirm_btn)
                            .setOnClickListener(
                                    new View.OnClickListener() {
                                        public void onClick(View v) {
                                            confirm_btnClickListener.onClick(
                                                    dialog,-1);
                                        }
                                    });
                } else {
                    layout.findViewById(R.id.confirm_btn)
                            .setOnClickListener(
                                    new View.OnClickListener() {
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                }
            } else {
                // With no confirm text, the confirm button and the second_line divider are hidden
                // and the cancel button takes the single-button background. If the cancel text is
                // also missing, both buttons end up hidden.
                layout.findViewById(R.id.confirm_btn).setVisibility(
                        View.GONE);
                layout.findViewById(R.id.second_line)
                        .setVisibility(View.GONE);
                layout.findViewById(R.id.cancel_btn)
                        .setBackgroundResource(R.drawable.single_btn_select);
            }

            // set the cancel button
            if (cancel_btnText != null) {
                ((Button) layout.findViewById(R.id.cancel_btn))
                        .setText(cancel_btnText);
                // Calls the listener with the dialog and -2; as with the other buttons, the dialog
                // is not dismissed automatically.
                if (cancel_btnClickListener != null) {
                    layout.findViewById(R.id.cancel_btn)
                            .setOnClickListener(
                                    new View.OnClickListener() {
                                        public void onClick(View v) {
                                            cancel_btnClickListener.onClick(
                                                    dialog,-2);
                                        }
                                    });
                } else {
                    layout.findViewById(R.id.cancel_btn)
                            .setOnClickListener(
                                    new View.OnClickListener() {
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                }
            } else {
                // Mirrors the confirm case: here the confirm button takes the single-button
                // background and stands alone.
                layout.findViewById(R.id.cancel_btn).setVisibility(
                        View.GONE);
                layout.findViewById(R.id.second_line)
                        .setVisibility(View.GONE);
                layout.findViewById(R.id.confirm_btn)
                        .setBackgroundResource(R.drawable.single_btn_select);
            }
            // A message string takes precedence over a custom content view, and the size field is
            // applied only on this path.
            if (message != null) {
                ((TextView) layout.findViewById(R.id.message)).setText(message);
                ((TextView) layout.findViewById(R.id.message)).setTextSize(size);
            } else if (contentView != null) {
                TextView messageView = (TextView) layout.findViewById(R.id.message);
                ViewGroup parent = (ViewGroup) messageView.getParent();
                // Inserting at the message view's index, in the same parent, puts the custom view
                // exactly where the message was before the message is hidden.
                parent.addView(contentView, parent.indexOfChild(messageView));
                messageView.setVisibility(View.GONE);
            }
            // Blod is written to the cancel button's paint in both branches, so false explicitly
            // turns fake bold off.
            TextView txt=(TextView)layout.findViewById(R.id.cancel_btn);
            if (Blod) {//判断如果是true的字体加粗
                txt.getPaint().setFakeBoldText(Blod);
            }else{
                txt.getPaint().setFakeBoldText(Blod);
            }
            dialog.setContentView(layout);
            // Both flags come from create()'s arguments. The dialog is returned unshown, so the
            // caller still has to call show().
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return dialog;
        }
    }

}
