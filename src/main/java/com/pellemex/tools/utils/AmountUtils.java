/*
 * Reports the soft keyboard showing and hiding by watching global layout changes on the activity's
 * decor view. The listener fires only when the visible state flips, and the last state is kept in
 * isVisiableForLast.
 */
package com.pellemex.tools.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;

/** 监听软键盘的弹出与收起 */
public class AmountUtils {
    public boolean isVisiableForLast = false;

    public interface IKeyBoardVisibleListener {
        void onSoftKeyBoardVisible(boolean isVisible, int keyboardHeight);
    }

    public void addOnSoftKeyBoardVisibleListener(Activity activity, final IKeyBoardVisibleListener listener) {
        final View decorView = activity.getWindow().getDecorView();
        // The layout listener is never removed, so it lives as long as the decor view's tree
        // observer.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);
            // The keyboard covers the part of the decor view below the visible frame. For example,
            // height 2000 and visible bottom 1200 give 800, which is over 2000/4 = 500, so the
            // keyboard counts as shown.
            int keyboardHeight = decorView.getHeight() - rect.bottom;
            boolean visible = keyboardHeight > decorView.getHeight() / 4;
            if (visible != isVisiableForLast) {
                listener.onSoftKeyBoardVisible(visible, keyboardHeight);
            }
            isVisiableForLast = visible;
        });
    }

    public int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Looks up the system status_bar_height dimension by name and returns 0 when no such
        // resource exists.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
