/*
 * Shows a join-group-purchase popup for one GroupPerson: the organiser's name and head image, the
 * places left, placeholder heads, and a live countdown of the remaining time. show stores the
 * person, then dealData fills the views and starts a one-second CountDownTimer that refreshes the
 * time text through setTime. The timer field is shared by openCountDown, the timer's own
 * callbacks, and the cancel listener set in the constructor, which stops the timer whenever the
 * popup is cancelled. Joining passes the group log id to the listener and closes the popup.
 */
package com.pellemex.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.pellemex.R;
import com.pellemex.bean.GroupPerson;
import com.pellemex.tools.utils.CountDownUtils;
import com.pellemex.tools.utils.Tools;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

/**
 * 拼团中
 */
public class PurchaseGoDialog implements View.OnClickListener {

    private Context mContext = null;
    private AlertDialog mDialog = null;
    /**
     * Non-null only while a countdown is running. openCountDown will not start a second countdown
     * while this is set.
     */
    private CountDownTimer timer;
    private AppCompatTextView mTimeTxt;
    private CountDownUtils timeTools;
    private IGoListener mIGoListener;
    private GroupPerson mGroupPerson;

    public PurchaseGoDialog(Context mContext, IGoListener mIGoListener) {
        this.mContext = mContext;
        this.mIGoListener = mIGoListener;
        timeTools = new CountDownUtils();

        mDialog = new AlertDialog.Builder(this.mContext).create();
        // Stopping and clearing the timer on cancel lets the next show start a fresh countdown,
        // and stops ticks from updating a closed window.
        mDialog.setOnCancelListener(dialog -> {
            if (null != timer) {
                timer.cancel();
                timer = null;
            }
        });
    }

    public PurchaseGoDialog create(Context mContext, IGoListener mIGoListener) {
        return new PurchaseGoDialog(mContext, mIGoListener);
    }

    public void show(GroupPerson mGroupPerson) {
        // Stored before dealData and onClick read it, so show must run before any click can pass
        // its GroupLogId.
        this.mGroupPerson = mGroupPerson;
        mDialog.show();

        Window window = mDialog.getWindow();
        window.setContentView(R.layout.dialog_purchase_go);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.purchase_center_dialog);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        window.findViewById(R.id.txt_purchase_go).setOnClickListener(this);
        window.findViewById(R.id.img_cancel).setOnClickListener(this);

        dealData(window);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    private void dealData(Window window) {
        AppCompatTextView mNameTxt = (AppCompatTextView) window.findViewById(R.id.txt_name);
        AppCompatTextView mNumTxt = (AppCompatTextView) window.findViewById(R.id.txt_num);
        mTimeTxt = (AppCompatTextView) window.findViewById(R.id.txt_time);
        LinearLayoutCompat llayout_head = (LinearLayoutCompat) window.findViewById(R.id.llayout_head);

        //头像 昵称
        String nikename = mGroupPerson.NickName;
        String headimg = mGroupPerson.Head;
        int countNum = mGroupPerson.Number;
        mNameTxt.setText("参与" + nikename + "的拼团");
        // 仅剩N个名额，
        Tools.setNumGeTextColor(mContext, mNumTxt, "仅剩" + mGroupPerson.Number + "个名额，");
        // 参团头像
        GlideImageUtils.loadCircleImage(mContext, headimg, (ImageView) window.findViewById(R.id.img_head));
        // 显示还剩多少时间
        setTime();
        // setTime above has already filled the text once, so it is not empty while waiting for the
        // first tick.
        openCountDown();

        // 根据剩余人数，显示头像
        if (countNum == 1) {
            // Children 1 and 2 of llayout_head are the open-place slots. With 1 place left, one
            // unknown icon shows; with 2, two unknown icons show; with 3 or more, the more icon
            // shows followed by an unknown one; with 0 or fewer, both slots are hidden.
            llayout_head.getChildAt(1).setBackground(mContext.getResources().getDrawable(R.drawable.person_unknow_icon));
            llayout_head.getChildAt(1).setVisibility(View.VISIBLE);
            llayout_head.getChildAt(2).setVisibility(View.GONE);
        } else if (countNum == 2) {
            llayout_head.getChildAt(1).setBackground(mContext.getResources().getDrawable(R.drawable.person_unknow_icon));
            llayout_head.getChildAt(2).setBackground(mContext.getResources().getDrawable(R.drawable.person_unknow_icon));
            llayout_head.getChildAt(1).setVisibility(View.VISIBLE);
            llayout_head.getChildAt(2).setVisibility(View.VISIBLE);
        } else if (countNum >= 3) {
            llayout_head.getChildAt(1).setBackground(mContext.getResources().getDrawable(R.drawable.person_more_icon));
            llayout_head.getChildAt(2).setBackground(mContext.getResources().getDrawable(R.drawable.person_unknow_icon));
            llayout_head.getChildAt(1).setVisibility(View.VISIBLE);
            llayout_head.getChildAt(2).setVisibility(View.VISIBLE);
        } else {
            llayout_head.getChildAt(1).setVisibility(View.GONE);
            llayout_head.getChildAt(2).setVisibility(View.GONE);
        }
    }

    private void openCountDown() {
        // A countdown starts only when no timer is running and a person is stored. A Totalsecs of
        // 1 or less starts none.
        if (null == timer && null != mGroupPerson) {
            long residueTime = mGroupPerson.Totalsecs;
            if (residueTime <= 1) {
                return;
            }
            timeTools.resetData();
            // Totalsecs is in seconds. For 90, the timer runs 90000 ms with a tick every 1000 ms.
            timer = new CountDownTimer(residueTime * 1000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {

                    // mContext is cast to Activity here, so it must be one. Once that Activity is
                    // destroyed, the timer stops itself instead of touching its views.
                    if (null == mContext || ((Activity) mContext).isDestroyed()) {
                        cancel();
                        timer = null;
                        return;
                    }

                    setTime();
                }

                @Override
                public void onFinish() {
                    // Clearing the field lets openCountDown start a new timer on a later show.
                    cancel();
                    timer = null;
                }
            }.start();
        }
    }

    private void setTime() {
        if (null != mTimeTxt) {
            // On each call, timeTools is set from Totalsecs + 1 and counted down. The text then
            // shows its formatted time followed by the ending suffix.
            timeTools.initData(mGroupPerson.Totalsecs + 1);// 防止显示已最后一秒停留
            timeTools.countdown();
            mTimeTxt.setText(timeTools.getTime() + "后结束");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.txt_purchase_go) {
            if (null != mIGoListener) {
                // Reads GroupLogId from the person stored by show.
                mIGoListener.onPurchaseGO(mGroupPerson.GroupLogId);
            }
            // Cancelling here also stops the countdown, through the cancel listener set in the
            // constructor.
            mDialog.cancel();

        } else if (id == R.id.img_cancel) {
            mDialog.cancel();
        }
    }

    public interface IGoListener {
        void onPurchaseGO(long groupNum);
    }
}
