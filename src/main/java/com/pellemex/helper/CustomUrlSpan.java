/*
 * Clickable span that, when tapped, opens ShaJiGuoHelpActivity with a fixed privacy-policy address
 * and a blank title. It draws its text in a fixed colour without an underline.
 */
package com.pellemex.helper;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.pellemex.activitys.ShaJiGuoHelpActivity;

/** 隐私协议中《》之间可点击的文字，点击在应用内打开隐私政策页面 */
public class CustomUrlSpan extends ClickableSpan {
    private final Context mContext;

    public CustomUrlSpan(Context context, String text) {
        mContext = context;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(mContext, ShaJiGuoHelpActivity.class);
        intent.putExtra("helpUrl", "http://www.company.example/privacy.html");
        intent.putExtra("title", " ");
        mContext.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(0xffeb5902);
        // ClickableSpan underlines its text by default; this turns the underline off.
        ds.setUnderlineText(false);
    }
}
