/*
 * Shows the shop invitation code screen. It loads a help image from the URL passed in the starting
 * intent and fills the code text with the current user's reLoginName from JpApplication. Clicking
 * the copy control copies that name to the clipboard, reads it back and shows it as a toast.
 */
package com.pellemex.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pellemex.R;
import com.pellemex.base.JpApplication;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.Tools;

/**
 * 店铺邀请码
 */
public class InvitationCodeActivity extends BaseAllTabAtivity {

    ImageView usermangerR1;
    TextView Invitaion;
    TextView copyCode;
    RelativeLayout rlShopCode;
    ImageView imgviewHelp;
    /**
     * Image address taken from the intent extra "url" in onCreate and loaded into imgviewHelp by
     * initViews.
     */
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_inviation);
        // Binding must follow addContentView, since the bindings search the window decor view for
        // views of that layout.
        ButterKnife.bind(this);
        setTitle("店铺邀请码");
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        url = intent.getStringExtra("url");
        initViews();
        initEvents();
    }


    @Override
    protected void initViews() {
        Glide.with(this).load(url).into(imgviewHelp);
        // Each level is checked for null; if the application, its user or the login name is
        // missing, the code text keeps its layout default.
        if (JpApplication.getInstance() != null) {
            if (JpApplication.getInstance().getUser_2()!=null) {
                if (JpApplication.getInstance().getUser_2().reLoginName!=null) {
                    Invitaion.setText(JpApplication.getInstance().getUser_2().reLoginName);
                }
            }
        }
    }

    @Override
    protected void initEvents() {
    }


    /**
     * Called through the binding when the copy control is clicked. The clipboard is read back so
     * the toast shows what was actually copied; any exception, such as a missing user, is caught
     * and printed.
     */
    public void onViewClicked() {
        try {
            if (!EditTxtUtils.isNull(JpApplication.getInstance().getUser_2().reLoginName)) {
                Tools.copy(JpApplication.getInstance().getUser_2().reLoginName, InvitationCodeActivity.this);
                String content = Tools.paste(InvitationCodeActivity.this);
                if (content != null && content.length() > 0) {
                    showToast(content);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
