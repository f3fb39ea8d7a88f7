/*
 * Bottom-sheet date picker built entirely in code from a Builder's settings. The private
 * constructor lays out a cancel/confirm bar above year, month and day NumberPickers. It preselects
 * dateChose or today. It keeps the day range matched to the chosen month as year or month change.
 * Confirm passes the three numbers and a zero-padded y-m-d string to the listener, then dismisses.
 * Callers chain Builder setters, call build, then showPopWin.
 */
package com.pellemex.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.Calendar;

/**
 * 底部弹出的年月日选择框，确定后以 yyyy-MM-dd 回传
 */
public class DatePick extends PopupWindow {

    public interface OnDatePickedListener {
        void onDatePickCompleted(int year, int month, int day, String dateDesc);
    }

    /**
     * The builder's settings are kept so that the button, picker and dp helpers can read them
     * during construction.
     */
    private final Builder b;
    private final NumberPicker yearPicker, monthPicker, dayPicker;

    private DatePick(Builder builder) {
        super(builder.context);
        b = builder;
        Context context = b.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button(b.textCancel, b.colorCancel);
        TextView confirm = button(b.textConfirm, b.colorConfirm);
        View space = new View(context);
        bar.addView(cancel);
        // A zero-width spacer with weight 1 pushes cancel to the left edge and confirm to the
        // right.
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(confirm);
        root.addView(bar);
        LinearLayout pickers = new LinearLayout(context);
        yearPicker = picker(pickers, b.minYear, b.maxYear);
        monthPicker = picker(pickers, 1, 12);
        // The day range starts at 1 to 31 and is narrowed by updateDays once the year and month
        // are set.
        dayPicker = picker(pickers, 1, 31);
        root.addView(pickers);

        // 默认选中 dateChose，解析失败时取今天
        Calendar c = Calendar.getInstance();
        // Calendar months count from 0, hence the +1.
        int y = c.get(Calendar.YEAR), m = c.get(Calendar.MONTH) + 1, d = c.get(Calendar.DAY_OF_MONTH);
        if (b.dateChose != null) {
            // The expected form is year-month-day. A parse failure stops at the failing field, so
            // earlier fields keep their parsed values. For example, 2020-x-05 gives 2020 with
            // today's month and day. Fewer than three parts is caught the same way.
            String[] parts = b.dateChose.split("-");
            try {
                y = Integer.parseInt(parts[0].trim());
                m = Integer.parseInt(parts[1].trim());
                d = Integer.parseInt(parts[2].trim());
            } catch (RuntimeException ignored) {
            }
        }
        yearPicker.setValue(y);
        monthPicker.setValue(m);
        // Year and month are set first, so the day range fits that month before the day value is
        // applied.
        updateDays();
        dayPicker.setValue(d);
        // Only year and month changes matter for the day count. For example, switching to February
        // 2024 sets the maximum day to 29.
        NumberPicker.OnValueChangeListener change = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        yearPicker.setOnValueChangedListener(change);
        monthPicker.setOnValueChangedListener(change);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int year = yearPicker.getValue(), month = monthPicker.getValue(), day = dayPicker.getValue();
                if (b.listener != null) {
                    // For example, 2024, 3 and 7 become 2024-03-07.
                    b.listener.onDatePickCompleted(year, month, day, String.format("%d-%02d-%02d", year, month, day));
                }
                dismiss();
            }
        });
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take key events such as back. The transparent background
        // drawable lets it dismiss on back and on outside touches.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private TextView button(String text, int color) {
        TextView tv = new TextView(b.context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, b.btnTextSize);
        int pad = dp(12);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    private NumberPicker picker(LinearLayout parent, int min, int max) {
        NumberPicker p = new NumberPicker(b.context);
        p.setMinValue(min);
        p.setMaxValue(max);
        // Blocking descendant focus keeps each picker's inner text field from taking focus and
        // opening a keyboard.
        p.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        p.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, b.viewTextSize,
                b.context.getResources().getDisplayMetrics()));
        parent.addView(p, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return p;
    }

    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        // Clearing first drops the current time fields, and day 1 of the chosen month is used to
        // ask for that month's length. For example, 2023 and month 2 give 28.
        c.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        dayPicker.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private int dp(int v) {
        // Rounds to the nearest pixel. For example, 12 dp at density 2.75 is 33.0 + 0.5, which
        // becomes 33.
        return (int) (v * b.context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void showPopWin(Activity activity) {
        // The decor view is used only as a window token. Bottom gravity pins the full-width popup
        // to the screen bottom.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public static class Builder {
        private final Context context;
        private final OnDatePickedListener listener;
        private String textConfirm = "确定", textCancel = "取消", dateChose;
        private int btnTextSize = 16, viewTextSize = 25;
        private int colorCancel = Color.parseColor("#999999"), colorConfirm = Color.parseColor("#303F9F");
        /**
         * The default year span ends at next year, as computed when the Builder is created.
         */
        private int minYear = 1900, maxYear = Calendar.getInstance().get(Calendar.YEAR) + 1;

        public Builder(Context context, OnDatePickedListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder textConfirm(String text) {
            textConfirm = text;
            return this;
        }

        public Builder textCancel(String text) {
            textCancel = text;
            return this;
        }

        public Builder btnTextSize(int size) {
            btnTextSize = size;
            return this;
        }

        public Builder viewTextSize(int size) {
            viewTextSize = size;
            return this;
        }

        public Builder colorCancel(int color) {
            colorCancel = color;
            return this;
        }

        public Builder colorConfirm(int color) {
            colorConfirm = color;
            return this;
        }

        public Builder minYear(int year) {
            minYear = year;
            return this;
        }

        public Builder maxYear(int year) {
            maxYear = year;
            return this;
        }

        public Builder dateChose(String date) {
            dateChose = date;
            return this;
        }

        public DatePick build() {
            return new DatePick(this);
        }
    }
}
