/*
 * Builds and shows several popups from one helper instance: a store QR-code card, a level picker,
 * a list dropdown, a title-and-message dialog and a centered date picker. The card, picker and
 * dialog all store their window in the shared popupwindow field, and their dismiss handlers read
 * that field at click time, so each closes whichever of them was created last. The QR image is
 * drawn on a background thread and posted back to its view. The date picker dims the host Activity
 * through backgroundAlpha, which needs mContext, set only by showBottoPopupWindow, and restores
 * full opacity on dismiss.
 */
package com.pellemex.ui.pwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.pellemex.R;
import com.pellemex.adapter.PwContractAdapter;
import com.pellemex.bean.CreateContractBean;
import com.pellemex.tools.utils.BitMapTools;
import com.pellemex.tools.utils.CircleTransform;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import liuyongxiang.robert.com.testtime.wheelview.DateUtils;
import liuyongxiang.robert.com.testtime.wheelview.JudgeDate;
import liuyongxiang.robert.com.testtime.wheelview.ScreenInfo;
import liuyongxiang.robert.com.testtime.wheelview.WheelMain;

public class PopupWindowTools {


    Context mContext;
    /**
     * Holds the popup last created by showPopup, showSelectPopup or showDialog; each of these
     * calls overwrites it.
     */
    private PopupWindow popupwindow;
    private ImageView viewssss;
    private WheelMain wheelMainDate;
    /**
     * Used on confirm in the date picker; parse reads a leading yyyy-MM-dd and ignores the rest of
     * the string.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * The last value read from the date wheel when the user confirms.
     */
    private String beginTime;

    /**
     * 显示二维码
     *
     * @param view        父布局
     * @param storeName   店铺名
     * @param storeImg    店铺头像
     * @param twoCodeStr  二维码字符串
     * @param mContext    mContext
     */
    public void showPopup(View view, String storeName, final String storeImg, final String twoCodeStr,Context mContext) {

        // The anchor view is passed as initial content only to build the window, and
        // setContentView below replaces it with the inflated card; the final true makes the window
        // focusable.
        popupwindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);


        View inflate = View.inflate(mContext, R.layout.layout_shop_code, null);
        TextView tv_shop_name = (TextView) inflate.findViewById(R.id.tv_shop_name);
        final ImageView iv_shop_code = (ImageView) inflate.findViewById(R.id.iv_shop_code);
        ImageView iv_shop_photo = (ImageView) inflate.findViewById(R.id.iv_shop_photo);
        Glide.with(mContext)
            .load(storeImg)
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transform(new CircleTransform(mContext))
            .placeholder(R.drawable.exhibitionposition)
            .error(R.drawable.exhibitionposition)
            .crossFade()
            .into(iv_shop_photo);
        // Shows a null store name as the text null.
        tv_shop_name.setText("" + storeName);
        RelativeLayout lt_popopwindow = (RelativeLayout) inflate.findViewById(R.id.lt_popopwindow);
        popupwindow.setContentView(inflate);
        // Alpha 0x4c is 76 of 255, about 30 percent black behind the card.
        ColorDrawable dw = new ColorDrawable(0x4c000000);
        popupwindow.setBackgroundDrawable(dw);
        if (mContext != null)
            popupwindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        // The listener reads popupwindow when clicked, not when set, so it dismisses the popup
        // stored there at that moment.
        lt_popopwindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupwindow.dismiss();
            }
        });
        //生成二维码
        cretateTwoCodeImage(mContext,storeImg,twoCodeStr,iv_shop_code);

    }

    /**
     * Runs on a new thread. With an empty shopCode nothing is loaded and imageView is left as it
     * was. Otherwise shopCode is drawn as a QR code and shown, while the image at headUrl loads on
     * the main thread, as Glide needs, and on arrival is drawn in the code's middle.
     */
    public void cretateTwoCodeImage(final Context mContext,final String headUrl, final String shopCode, final ImageView imageView)
    {
        new Thread()
        {
            @Override
            public void run() {
                super.run();

                if(!TextUtils.isEmpty(shopCode)) {
                    // Encoded at 800 by 800 pixels on the worker thread, keeping this work off the
                    // main thread.
                    final Bitmap qrBitmap = new BitMapTools().generateBitmap(shopCode, 800, 800);

                    imageView.post(() -> Glide.with(mContext)
                            .load(headUrl)
                            .asBitmap()
                            .placeholder(R.drawable.exhibitionposition)
                            .error(R.drawable.exhibitionposition)
                            .into(
                                    new SimpleTarget<Bitmap>()
                                    {
                                        @Override
                                        public void onLoadStarted(Drawable placeholder) {
                                            // Shows the bare code while the head image loads, in
                                            // place of the placeholder drawable Glide hands in.
                                            imageView.setImageBitmap(qrBitmap);
                                        }

                                        @Override
                                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                            // On failure the bare code stays, so the code is shown
                                            // even without a head image.
                                            imageView.setImageBitmap(qrBitmap);

                                        }

                                        @Override
                                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                                            // Replaces the bare code with the result of addLogo on
                                            // the code and the loaded head image.
                                            imageView.setImageBitmap(new BitMapTools().addLogo(qrBitmap, resource));
                                        }
                                    }
                            ));
                }
            }
        }
                .start();
    }



    /**
     * 等级选择弹窗
     *
     * @param view 父布局
     */
    public void showSelectPopup(View view, final Context mContext, final TextView tv_data)
    {
        // Full-screen and focusable, so the picker takes input until it is dismissed.
        popupwindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);


        View inflate = View.inflate(mContext, R.layout.popupwindow_showselect, null);
        LinearLayout ll_root = (LinearLayout) inflate.findViewById(R.id.popupwindow_ll_root);
        RadioGroup rg_showselect = (RadioGroup) inflate.findViewById(R.id.popupwindow_rg_showselect);
        RadioButton showselect_one = (RadioButton) inflate.findViewById(R.id.popupwindow_showselect_one);
        RadioButton showselect_two = (RadioButton) inflate.findViewById(R.id.popupwindow_showselect_two);
        RadioButton showselect_three = (RadioButton) inflate.findViewById(R.id.popupwindow_showselect_three);
        RadioButton showselect_five = (RadioButton) inflate.findViewById(R.id.popupwindow_showselect_five);

        ColorDrawable dw = new ColorDrawable(0x4c000000);
        popupwindow.setBackgroundDrawable(dw);
        popupwindow.setOutsideTouchable(true);
        popupwindow.setFocusable(true);
        popupwindow.setContentView(inflate);

        // Clicks on the root container close the picker; choosing a level only updates tv_data and
        // leaves the picker open.
        ll_root.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                popupwindow.dismiss();
            }
        });

        if (mContext != null) {
            popupwindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        }

        //让RadioGroup中的状态改变监听
        rg_showselect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                String str="未选择";
                // Maps the checked button to its level text; any other id, such as -1 when the
                // group is cleared, keeps the default 未选择.
                switch (checkedId){
                    case R.id.popupwindow_showselect_one:
                        str="金牌";
                        break;
                    case R.id.popupwindow_showselect_two:
                        str="卓越";
                        break;
                    case R.id.popupwindow_showselect_three:
                        str="二级";
                        break;
                    case R.id.popupwindow_showselect_five:
                        str="超级会员";
                        break;
                }
                tv_data.setText(str);
            }
        });
    }

    public interface OnItem {
        void item(PopupWindow popupWindow, int object);
    }

    /**
     * Separate from popupwindow and set only by showUseRatingPw, so the dropdown never replaces
     * the card, picker or dialog in that field.
     */
    private PopupWindow popupWindow;

    /**
     * 界面列表样式弹窗
     *
     * @param view     锚点视图
     * @param width    弹窗宽度
     */
    public void showUseRatingPw(View view, final int width, final Context context, final List<CreateContractBean.UserRatingsBean> list, final OnItem onLvItem) {
        View inflate = View.inflate(context, R.layout.pw_showlevel, null);

        PwContractAdapter lVAdapter  = new PwContractAdapter(context, list,R.layout.adapter_item_contract);
        // width is in pixels as the caller gives it, and the height wraps the inflated content.
        popupWindow = new PopupWindow(inflate, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Black at alpha 0x88, which is 136 of 255.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#88000000")));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        // Shown below the anchor, 20 pixels down, with no horizontal shift.
        popupWindow.showAsDropDown(view, 0, 20);
    }

    /**
     * 提示框
     *
     * @param view 父布局
     */
    public void showDialog(View view, final Context context, String title , String message)
    {
        popupwindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);


        View inflate = View.inflate(context, R.layout.popupwindow_dialogs, null);
        FrameLayout ll_root = (FrameLayout) inflate.findViewById(R.id.popupwindow_ll_roots);

        final TextView message2 = (TextView) inflate.findViewById(R.id.popupwondow_message);
        final TextView title2 = (TextView) inflate.findViewById(R.id.popupwindow_title);

        // A null title or message leaves the layout's own text in place.
        if(title!=null)
        {
            title2.setText(title);
        }
        if(message!=null)
        {
            message2.setText(message);
        }

        View messages = inflate.findViewById(R.id.message);


        ColorDrawable dw = new ColorDrawable(0x4c000000);
        popupwindow.setBackgroundDrawable(dw);
        popupwindow.setOutsideTouchable(true);
        popupwindow.setFocusable(true);
        popupwindow.setContentView(inflate);

        // Tapping the root frame dismisses whatever window popupwindow holds at click time.
        ll_root.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                popupwindow.dismiss();
            }
        });

        if (context != null) {
            popupwindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        }
    }


    public interface OnSelectTime {
        void isClickTime();
    }

    /**
     * @param mContext
     * @param view      父布局
     * @param tv_content      选择时间返回的界面
     */
    public void showBottoPopupWindow(final Context mContext, View view, String title, final TextView tv_content, OnSelectTime onTime)
    {
        // Stored for backgroundAlpha and the dismiss listener, which both cast it to Activity.
        this.mContext = mContext;

        //屏幕宽度
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        // The window is 80 percent of the screen width, e.g. a screen 1080 pixels wide gives 864.
        int width = dm.widthPixels;


        View contentView = LayoutInflater.from(mContext).inflate(R.layout.show_popup_window, null);



        final PopupWindow mPopupWindow = new PopupWindow(contentView, (int) (width * 0.8), LinearLayout.LayoutParams.WRAP_CONTENT);
        // The cast throws ClassCastException if mContext is not an Activity.
        ScreenInfo screenInfo = new ScreenInfo((Activity) mContext);
        wheelMainDate = new WheelMain(contentView, true);
        wheelMainDate.screenheight = screenInfo.getHeight();

        String time = DateUtils.currentMonth().toString();
        Calendar calendar = Calendar.getInstance();
        // If the JudgeDate check fails, or the Date constructor throws and is caught, calendar
        // keeps the current time.
        if (JudgeDate.isDate(time, "yyyy-MM-DD")) {
            try {
                calendar.setTime(new Date(time));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, 0 for January, and is passed on unchanged.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        wheelMainDate.initDateTimePicker(year, month, day, hour, minute);

        // Captured once, when the picker opens and before the user moves the wheels.
        final String currentTime = wheelMainDate.getTime().toString();
        mPopupWindow.setAnimationStyle(R.style.AnimationPreview);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        // The listener restores full opacity on every dismiss, however the window closes.
        mPopupWindow.setOnDismissListener(new poponDismissListener());
        // Dims the host Activity's window to 60 percent opacity while the picker is open.
        backgroundAlpha(0.6f);

        TextView tv_cancle = (TextView) contentView.findViewById(R.id.tv_cancle);
        TextView tv_ensure = (TextView) contentView.findViewById(R.id.tv_ensure);
        TextView tv_pop_title = (TextView) contentView.findViewById(R.id.tv_pop_title);


        tv_pop_title.setText(title);


        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                // The dismiss listener also sets alpha to 1, so running both in either order gives
                // the same result.
                backgroundAlpha(1f);
            }
        });

        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                beginTime = wheelMainDate.getTime().toString();
                try {
                    // Throws ParseException if the opening time does not start with a yyyy-MM-dd
                    // date; that skips to the catch, which still closes the window without
                    // touching tv_content.
                    dateFormat.parse(currentTime);

                    String s = DateUtils.currentTimeDeatil(dateFormat.parse(beginTime));

                        // A result shorter than 10 characters returns before dismissing, so the
                        // picker stays open and onTime is not called.
                        if (s == null || s.length() < 10)
                        {
                            return;
                        }
                        // Keeps the first 10 characters and pads each side with one space, so a
                        // 19-character result becomes 12 characters of text.
                        String s2 = s.substring(0, 10);
                        String st = " "+s2+" ";
                        tv_content.setText(st);
                        // onTime must be non-null by now; it is called only after tv_content has
                        // been set.
                        onTime.isClickTime();

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                mPopupWindow.dismiss();
                backgroundAlpha(1f);
            }
        });
    }

    // 设置窗口背景透明度
    public void backgroundAlpha(float bgAlpha) {
        // mContext must already hold an Activity, which showBottoPopupWindow sets; if it is null
        // this throws.
        WindowManager.LayoutParams lp = ((Activity)mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity)mContext).getWindow().setAttributes(lp);
    }

    // 弹窗消失时恢复背景透明度
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            // Runs on every dismiss of the date picker and undoes the dimming from
            // backgroundAlpha(0.6f).
            backgroundAlpha(1f);
        }

    }


}
