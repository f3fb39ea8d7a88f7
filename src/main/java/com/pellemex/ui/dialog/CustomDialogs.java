/*
 * Builds a themed input dialog from the popwindow_custordiaolog layout: a title, a message or
 * custom view, a text field, and up to three buttons. Callers configure the nested Builder and
 * then call create(), passing an InteraceMethod callback. The confirm button hands the dialog and
 * the typed text to that callback. The neutral and cancel buttons work like CustomDialog's,
 * calling their listener with -3 or -2, or dismissing the dialog when no listener was given.
 */
package com.pellemex.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellemex.R;

public class CustomDialogs extends Dialog {
    public CustomDialogs(Context context) {
        super(context);
    }

    public CustomDialogs(Context context, int theme) {
        super(context, theme);
    }

    @SuppressLint("InflateParams")
    public static class Builder {
        private Context context;
        /**
         * Placeholder for the input field; create() falls back to 请输入理由 when this is null or
         * empty.
         */
        private String hint;
        private String message;
        private String title;
        private String confirm_btnText;
        private String cancel_btnText;
        private String neutral_btnText;
        private View contentView;
        /**
         * Stored by setPositiveButton, but create() wires the confirm button to its InteraceMethod
         * argument rather than to this listener; only confirm_btnText from that setter affects the
         * dialog.
         */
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

        public Builder setHint(String hint){
            this.hint=hint;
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
         * Used only when no message string is set.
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
         * 创建一个带输入框的对话框
         *
         * @param cancelable
         * @param canceledOnTouchOutside
         * @param methonall 点击确认按钮时接收输入内容
         * @return
         */
        public CustomDialogs create(boolean cancelable, boolean canceledOnTouchOutside, final InteraceMethod methonall) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Each call makes a new dialog with the mystyle theme from a freshly inflated layout.
            final CustomDialogs dialog = new CustomDialogs(context, R.style.mystyle);
            View layout = inflater.inflate(R.layout.popwindow_custordiaolog, null);
            // Declared final so the confirm click handler can read the field's text at the moment
            // of the click.
            final EditText et_input=(EditText) layout.findViewById(R.id.et_input);
            et_input.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(hint)) {
                et_input.setHint("请输入理由");
            }else{
                et_input.setHint(hint);
            }
            dialog.addContentView(layout, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            ((TextView) layout.findViewById(R.id.title)).setText(title);
            ((TextView) layout.findViewById(R.id.title)).getPaint()
                    .setFakeBoldText(true);
            // The title text is set even when it is null, which leaves an empty title view
            // showing. A null or whitespace-only title only changes the message's centering.
            if (title == null || title.trim().length() == 0) {
                ((TextView) layout.findViewById(R.id.message)).setGravity(
                        Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            }

            // set the neutral button
            if (neutral_btnText != null && confirm_btnText != null
                    && cancel_btnText != null) {
                ((Button) layout.findViewById(R.id.confirm_btn))
                        .setText(confirm_btnText);
                ((Button) layout.findViewById(R.id.neutral_btn))
                        .setText(neutral_btnText);
                // This branch also sets the confirm text, which the confirm block below sets
                // again. The neutral listener receives the dialog and -3, the value of
                // DialogInterface.BUTTON_NEUTRAL.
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
                    layout.findViewById(R.id.neutral_btn)
                            .setOnClickListener(
                                    new View.OnClickListener() {
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                }
            } else {
                // Reached when any of the three texts is null; the neutral button and its
                // single_line divider are hidden.
                layout.findViewById(R.id.neutral_btn).setVisibility(
                        View.GONE);
                layout.findViewById(R.id.single_line).setVisibility(
                        View.GONE);
            }
            // set the confirm button
            if (confirm_btnText != null) {
                ((Button) layout.findViewById(R.id.confirm_btn))
                        .setText(confirm_btnText);
                // A confirm click passes the dialog and the field's current text, which may be
                // empty, to methonall. The dialog is not dismissed here, so the callback has to
                // close it. Without methonall the button only dismisses.
                if (methonall != null) {
                    layout.findViewById(R.id.confirm_btn)
                            .setOnClickListener(
                                    new View.OnClickListener() {
                                        public void onClick(View v) {
                                            methonall.methodsc(dialog,et_input.getText().toString());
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
                // With no confirm text, the confirm button and second_line are hidden and the
                // cancel button takes the single-button background; if the cancel text is missing
                // too, no buttons remain.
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
                // Calls the listener with the dialog and -2, the value of
                // DialogInterface.BUTTON_NEGATIVE; the dialog stays open unless the listener
                // closes it.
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
                                            Log.v("devlog", "ccccccccccccc");
                                        }
                                    });
                }
            } else {
                // Mirrors the confirm case: the confirm button takes the single-button background.
                layout.findViewById(R.id.cancel_btn).setVisibility(
                        View.GONE);
                layout.findViewById(R.id.second_line)
                        .setVisibility(View.GONE);
                layout.findViewById(R.id.confirm_btn)
                        .setBackgroundResource(R.drawable.single_btn_select);
            }

            // A message string takes precedence over a custom content view; unlike CustomDialog,
            // no text size is applied.
            if (message != null) {
                ((TextView) layout.findViewById(R.id.message)).setText(message);
            } else if (contentView != null) {
                TextView messageView = (TextView) layout.findViewById(R.id.message);
                ViewGroup parent = (ViewGroup) messageView.getParent();
                // Adding the custom view at the message view's index in the same parent places it
                // exactly where the message was, above the input field only if the layout puts the
                // message there.
                parent.addView(contentView, parent.indexOfChild(messageView));
                messageView.setVisibility(View.GONE);
            }
            dialog.setContentView(layout);
            // The flags come from create()'s arguments; the dialog is returned unshown.
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return dialog;
        }
    }

    /**
     * Receives the dialog and the input text from a confirm click. The text comes from toString()
     * on the field's content, so it is never null but may be empty.
     */
    public interface InteraceMethod{
        void methodsc(CustomDialogs dialog, String content);
    }
}
