/*
 * Shows a full-screen sharing popup with three share buttons that slides in using the AnimBottom
 * style. Each button forwards its click to the listener given to the constructor, which can tell
 * them apart by view id. The buttons themselves do not close the popup; the cancel icon or a tap
 * above the panel does.
 */
package com.pellemex.ui.pwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.pellemex.R;

/**
 * description:分享
 */
public class InvitationFriendPw extends PopupWindow {

    private Button btnShareWeChat;

    private Button btnShareMoment;

    private Button btnShareQQ;

    private View mMenuView;

    private ImageView ivShareCancel;

    public InvitationFriendPw(Context context, final View.OnClickListener onClickListener) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.layout_invitation_friend_pw, null);
        btnShareWeChat = (Button) mMenuView.findViewById(R.id.bt_WeChat);
        btnShareMoment = (Button) mMenuView.findViewById(R.id.bt_Moment);
        btnShareQQ = (Button) mMenuView.findViewById(R.id.bt_QQ);
        ivShareCancel = (ImageView) mMenuView.findViewById(R.id.iv_share_cancel);
        setContentView(mMenuView);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.AnimBottom);
        setFocusable(true);
        // Consumes every touch on the root view. On release, a y smaller than pop_layout's top
        // dismisses the popup. For example, with that top at 1200 px, a release at y = 800 closes
        // it, and one at y = 1300 does nothing.
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        ivShareCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The popup stays open after a share button is pressed, and the same listener receives
        // clicks from all three buttons.
        btnShareWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClick(v);
            }
        });

        btnShareMoment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClick(v);
            }
        });

        btnShareQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClick(v);
            }
        });

    }
}
