/*
 * Shows, hides and queries the soft keyboard for a view through the system InputMethodManager, and
 * tests strings for empty-looking values. The Timer-based helpers run their work once, after 300
 * ms or 10 ms, on the timer's background thread. Each one cancels its timer first, so the thread
 * ends after that one run. The other helpers act at once on the calling thread.
 */
package com.pellemex.tools.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.Timer;
import java.util.TimerTask;

public class EditTxtUtils {
	// 自动弹出键盘
	public static void ShowKeyboard(final View v) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                v.setFocusable(true);
                InputMethodManager inputManager =
                        (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(v, 0);
            }
        }, 300);
	}

	/**
	 * 键盘操作
	 */
	public static void KeyBoard(final EditText txtSearchKey, final String status) {
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			public void run() {
				timer.cancel();
				InputMethodManager imm = (InputMethodManager) txtSearchKey
						.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				// Only the exact string "open" shows the keyboard, and every other status hides
				// it.
				if (status.equals("open")) {
					imm.showSoftInput(txtSearchKey,
							InputMethodManager.SHOW_FORCED);
				} else {
					imm.hideSoftInputFromWindow(txtSearchKey.getWindowToken(),
							0);
				}
			}
		}, 300);
	}

	/**
	 * 键盘是否弹出
	 */
	public static boolean KeyBoard(EditText txtSearchKey) {
		InputMethodManager imm = (InputMethodManager) txtSearchKey.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Whether the input method serves this field, not just any field of the process.
		return imm.isActive(txtSearchKey);
	}
	// 自动隐藏键盘
	public static void HideKeyboard(View v) {
		InputMethodManager imm = (InputMethodManager) v.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// isActive() without a view asks whether any view in the process is served by the input
		// method, so the hide is skipped when none is.
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
		}
	}

	/**
	 * Treats null, the empty string and the literal texts "null", "[]", "[null]" and "{}" as
	 * empty, while whitespace such as " " does not count.
	 */
	public static boolean isNull(String mStr) {
		return (mStr == null || "[]".equals(mStr) || "[null]".equals(mStr)
				|| "".equals(mStr) || "null".equals(mStr) || "{}".equals(mStr));
	}

	/**
	 * Same as HideKeyboard, but run after 10 ms on a one-shot timer thread.
	 */
	public static void TimerHideKeyboard(final View v) {
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			public void run() {
				timer.cancel();
				InputMethodManager imm = (InputMethodManager) v.getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm.isActive()) {
					imm.hideSoftInputFromWindow(v.getApplicationWindowToken(),
							0);
				}
			}
		}, 10);

	}

}
