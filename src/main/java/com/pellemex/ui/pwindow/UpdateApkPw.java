/*
 * Shows an app-update dialog as a full-screen window with a centred card, a message and confirm
 * and cancel buttons; confirm calls Dowload.downapk and then closes. Each showPopup call builds
 * and shows a new window, stores it in popupwindow and sizes the card after its first layout. The
 * button handlers close the window captured for that call.
 */
package com.pellemex.ui.pwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellemex.R;

public class UpdateApkPw extends PopupWindow {
    private PopupWindow popupwindow;
    public interface Dowload{
        void downapk();
    }

    /**
     * context must be an Activity; a null or empty msg shows the built-in default text.
     */
    public void showPopup(Context context, String msg,final Dowload clickListenerPw) {
        final Activity activity = (Activity) context;
        popupwindow = new PopupWindow(activity.getWindow().getDecorView(), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        // Captured per call, so each window's buttons dismiss their own window even if a later
        // call replaces popupwindow.
        final PopupWindow shownWindow = popupwindow;
        View v = View.inflate(context, R.layout.pw_updateapk, null);
        final  LinearLayout layout = (LinearLayout) v.findViewById(R.id.layout);
        // Fully transparent background; the card's own layout supplies the visible look.
        popupwindow.setBackgroundDrawable(new ColorDrawable(0));
        // 设置好参数之后再show
        popupwindow.setAnimationStyle(R.style.FadeInPopWin);
        popupwindow.setContentView(v);
        popupwindow.setClippingEnabled(false);

        v.findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // downapk runs before dismiss, while the window is still showing.
                clickListenerPw.downapk();
                shownWindow.dismiss();

            }
        });
        v.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shownWindow.dismiss();

            }
        });

        //更新的信息
        TextView update_centent = (TextView) v.findViewById(R.id.update_centent);
        if (TextUtils.isEmpty(msg)){
            update_centent.setText("修复已知问题,提升系统稳定性。");
        }else{
            update_centent.setText(msg);
        }

        final int screenHeightPixels = context.getResources().getDisplayMetrics().heightPixels;
        final int screenWidthPixels = context.getResources().getDisplayMetrics().widthPixels;
        float density = context.getResources().getDisplayMetrics().density;

        // 设置中间区域
        layout.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout
                                .getLayoutParams();
                        // Centres the card: a 2000 px screen and a 700 px card give topMargin 650
                        // and bottomMargin 650; density 2 gives 56 px side margins.
                        layoutParams.topMargin = screenHeightPixels / 2 - layout.getMeasuredHeight() / 2;
                        layoutParams.leftMargin = (int) (28 * density);
                        layoutParams.rightMargin = (int) (28 * density);
                        layoutParams.bottomMargin = screenHeightPixels - layoutParams.topMargin - layout.getMeasuredHeight();
                        layout.setLayoutParams(layoutParams);
                    }
                });

        // Shown only after every listener and text is set, as the comment above the animation
        // asks.
        if (context != null) {
            popupwindow.showAtLocation(activity.getWindow().getDecorView() , Gravity.CENTER , 0 ,0 );
        }

    }


}
