// Stand-in for the testtime wheelview library module (not served by Maven Central): a date (and,
// with hasSelectTime, time) picker of platform NumberPicker wheels, put into the view's
// timePicker1 group when the layout has one, else at the end of the view.
package liuyongxiang.robert.com.testtime.wheelview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

public class WheelMain {
    public int screenheight;
    private final View view;
    private final boolean hasSelectTime;
    private NumberPicker wvYear, wvMonth, wvDay, wvHours, wvMins;

    public WheelMain(View view, boolean hasSelectTime) {
        this.view = view;
        this.hasSelectTime = hasSelectTime;
    }

    /** month is 0-based, as Calendar.MONTH. */
    public void initDateTimePicker(int year, int month, int day, int h, int m) {
        int id = view.getResources().getIdentifier("timePicker1", "id", view.getContext().getPackageName());
        View group = id == 0 ? null : view.findViewById(id);
        ViewGroup parent = (ViewGroup) (group instanceof ViewGroup ? group : view);
        LinearLayout row = new LinearLayout(view.getContext());
        row.setGravity(android.view.Gravity.CENTER);
        wvYear = wheel(row, year - 100, year + 100, year);
        wvMonth = wheel(row, 1, 12, month + 1);
        wvDay = wheel(row, 1, 31, day);
        if (hasSelectTime) {
            wvHours = wheel(row, 0, 23, h);
            wvMins = wheel(row, 0, 59, m);
        }
        NumberPicker.OnValueChangeListener fitDays = (p, o, n) -> updateDays();
        wvYear.setOnValueChangedListener(fitDays);
        wvMonth.setOnValueChangedListener(fitDays);
        updateDays();
        parent.addView(row);
    }

    private NumberPicker wheel(LinearLayout row, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(view.getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        row.addView(picker);
        return picker;
    }

    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.set(wvYear.getValue(), wvMonth.getValue() - 1, 1);
        wvDay.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /** yyyy-MM-dd, followed by " HH:mm" with hasSelectTime. */
    public String getTime() {
        String date = String.format(Locale.US, "%d-%02d-%02d", wvYear.getValue(), wvMonth.getValue(), wvDay.getValue());
        return hasSelectTime ? date + String.format(Locale.US, " %02d:%02d", wvHours.getValue(), wvMins.getValue()) : date;
    }
}
