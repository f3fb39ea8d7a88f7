/*
 * Shows a full-screen quantity editor for a cart item, where the user types a count or steps it
 * with plus and minus, and confirm passes the text to ClickListenerPw when it parses to a positive
 * int. showPopup builds the window, stores it in the static popupwindow, wires the buttons,
 * centres the card after its first layout, opens the keyboard after a delay, and registers a
 * keyboard listener that lifts the card while the keyboard is up. addOnSoftKeyBoardVisibleListener
 * reads popupwindow to remove its layout listener on dismiss, so it must run after showPopup has
 * assigned the window.
 */
package com.pellemex.ui.pwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.pellemex.R;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.ToastUtils;

/**
 * 购物车 编辑-数量
 */
public class ShopCarNumberPw extends PopupWindow {
    /**
     * Static, so all instances share the most recently built window; cancel, confirm and the
     * dismiss hook all refer to it.
     */
    private static PopupWindow popupwindow;
    /**
     * Last keyboard state seen by the layout listener, starting from hidden; the callback fires
     * only when the state flips.
     */
    boolean isVisiableForLast = false;

    /**
     * popupwindow点击回调参数类
     */
    public interface ClickListenerPw {
        /**
         * 点击购物车编辑数量的确定后，在Activity更新数量
         *
         * @param number
         */
      void onCheckBoxItemClick(String number);
    }

    /**
     * number fills the field when non-null; listener receives the confirmed text unchanged.
     */
    public void showPopup(final Context context, String number, final ClickListenerPw listener) {
        // context must be an Activity, otherwise the cast throws ClassCastException.
        final Activity activity = (Activity) context;

        popupwindow = new PopupWindow(activity.getWindow().getDecorView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        View v = View.inflate(context, R.layout.pw_shopcarnumber, null);
        popupwindow.setContentView(v);
        popupwindow.setClippingEnabled(false);

        final EditText popupdatacount = v.findViewById(R.id.popupdatacount);// 编辑框输入数量
        ImageView imageplus = v.findViewById(R.id.imageplus);// 加号按钮 +
        ImageView imageCut = v.findViewById(R.id.imageCut);// 减号按钮 -
        popupdatacount.requestFocus();
        popupdatacount.setLongClickable(false);// 文本不可以长按复制

        imageplus.setOnClickListener(v1 -> {
            String count = popupdatacount.getText().toString();
            // An empty field does nothing; non-numeric text makes Integer.valueOf throw, the empty
            // catch swallows it, and the field keeps its text.
            if (EditTxtUtils.isNull(count)) {
                return;
            }
            try {
                int countplus = Integer.valueOf(count) + 1;
                popupdatacount.setText(String.valueOf(countplus));
                // 光标定位到editText的最后
                popupdatacount.setSelection(popupdatacount.getText().toString().length());
            } catch (Exception e) {
            }
        });

        imageCut.setOnClickListener(v12 -> {
            // 点击 - 减1
            String count = popupdatacount.getText().toString();
            if (EditTxtUtils.isNull(count)) {
                return;
            }
            try {
                int countsub = Integer.valueOf(count) - 1;
                int countint = 1;
                // Clamps at 1: "5" becomes 4, while "1" gives 0 and is replaced by 1.
                if (countsub > 0) {
                    countint = countsub;
                }
                popupdatacount.setText(String.valueOf(countint));
                // 光标定位到editText的最后
                popupdatacount.setSelection(popupdatacount.getText().toString().length());
            } catch (Exception e) {
            }
        });

        // 取消按钮
        v.findViewById(R.id.cancel_btn).setOnClickListener(v13 -> {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            popupwindow.dismiss();
        });

        // 确认按钮
        v.findViewById(R.id.confirm_btn).setOnClickListener(v14 -> {
            String count = popupdatacount.getText().toString();
            try {
                // Integer.valueOf throws NumberFormatException for empty, non-digit or
                // out-of-int-range text such as "99999999999", and each of these shows the toast
                // below. A zero or negative value neither calls the listener nor dismisses, so the
                // window stays open.
                int value = Integer.valueOf(count);
                if (!TextUtils.isEmpty(count) && value > 0) {
                    listener.onCheckBoxItemClick(count);
                    popupwindow.dismiss();
                }
            } catch (NumberFormatException e) {
                ToastUtils.showToast(context, "购买超过最大件数");
            } catch (Exception e) {
            }
        });

        if (number != null) {
            popupdatacount.setText(number);
        }
        // 选中文本中的所有数据
        Selection.selectAll(popupdatacount.getText());

        /*
          延迟弹出软键盘
         */
        v.findViewById(R.id.cancel_btn).postDelayed(
                () -> {
                    InputMethodManager inputMethodManager =
                            (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Runs 500 ms after showPopup, so the window is attached and the EditText
                    // holds focus when the keyboard is toggled.
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }, 500
        );

        LinearLayout layout = (LinearLayout) v.findViewById(R.id.layout);
        final int screenHeightPixels = context.getResources().getDisplayMetrics().heightPixels;
        final float density = context.getResources().getDisplayMetrics().density;
        layout.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removing itself means the margins are set once, from the first measured
                        // height.
                        layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout
                                .getLayoutParams();
                        // Centres the card vertically: a 1920 px screen and a 600 px card give
                        // topMargin 660 and bottomMargin 1920 - 660 - 600 = 660; at density 3 the
                        // side margins are 66 px.
                        layoutParams.topMargin = screenHeightPixels / 2 - layout.getMeasuredHeight() / 2;
                        layoutParams.leftMargin = (int) (22 * density);
                        layoutParams.rightMargin = (int) (22 * density);
                        layoutParams.bottomMargin = screenHeightPixels - layoutParams.topMargin - layout.getMeasuredHeight();
                        layout.setLayoutParams(layoutParams);
                    }
                });
        /*
          popupwindow 被弹出的软键盘遮挡的处理
         */
        addOnSoftKeyBoardVisibleListener(activity, (visible, keyboardHeight) -> {
            if (keyboardHeight > 0) {
                // Because keyboardHeight is a positive int, this reduces to -(int)(120 * density);
                // density 3 gives -360 px, so the card rises 120 dp whatever the keyboard height.
                int c = keyboardHeight - (int) (keyboardHeight + 120 * density);
                layout.setTranslationY(c);
                Log.e("ShopCarNumberPw", "c:" + c);
            } else {
                layout.setTranslationY(0);
            }
        });

        if (context != null) {
            popupwindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }


        /**
         * 输入时光标保持在末尾
         */
        popupdatacount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Moves the cursor to the end before each edit, so typed digits append.
                popupdatacount.setSelection(popupdatacount.getText().toString().length());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /* 获取状态栏高度 */
    public static int getStatusBarHeight(Activity context) {
        // The top of the decor view's visible frame is where the status bar ends.
        Rect frame = new Rect();
        context.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.top;
    }


    /**
     * 软键盘是否打开的监听
     */

    interface IKeyBoardVisibleListener {
        void onSoftKeyBoardVisible(boolean visibility, int height);
    }


/*
     软键盘是否打开的监听处理，从键盘打开后的高度heght判断
      */

    public void addOnSoftKeyBoardVisibleListener(final Activity activity, final IKeyBoardVisibleListener listener) {
        final View decorView = activity.getWindow().getDecorView();
        ViewTreeObserver viewTreeObserver = decorView.getViewTreeObserver();
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = () -> {
            Rect r = new Rect();
            decorView.getWindowVisibleDisplayFrame(r);
            int visibleHeight = r.bottom - r.top;
            int totalHeight = decorView.getHeight();

            //这里就是软键盘的高度
            int heght = totalHeight - visibleHeight - r.top;

            // Open when less than 80% of the decor height is visible: 1200 / 2000 = 0.6 counts as
            // open.
            boolean visible = (double) visibleHeight / totalHeight < 0.8;
            if (visible != isVisiableForLast) {
                listener.onSoftKeyBoardVisible(visible, heght);
            }

            isVisiableForLast = visible;

        };
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener);
        // Reads the static window at call time; when it is set, dismissing it removes this layout
        // listener from the decor view.
        final PopupWindow window = popupwindow;
        if (window != null) {
            window.setOnDismissListener(() -> decorView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener));
        }
    }


}
