/*
 * Shows the message categories as text rows built in code, each opening RemindMsgListActivity with
 * its type code and title. Every create also marks the result OK and resets the stored
 * TenMinutesMsg value to 0.
 */
package com.pellemex.tab.mall;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellemex.R;
import com.pellemex.base.JpApplication;
import com.pellemex.frame.BaseAllTabAtivity;

/**
 * 消息中心：按类别列出消息入口，点进 RemindMsgListActivity 查看该类消息（看过即已读）；打开时清掉消息数的十分钟缓存时间，返回后角标重新取数
 */
public class RemindMessageActivity extends BaseAllTabAtivity {

    /**
     * Pairs of {type code sent as extra "type", row label}; array order is row order.
     */
    private static final String[][] CATEGORIES = {{"1", "物流消息"}, {"3", "卡券消息"}, {"4", "通知消息"}, {"5", "活动消息"}};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_remind_message);
        LinearLayout root = (LinearLayout) findViewById(R.id.llayout_message_categories);
        // 16 dp in pixels, used for all four paddings.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        for (final String[] category : CATEGORIES) {
            TextView item = new TextView(this);
            item.setText(category[1]);
            item.setTextSize(16);
            item.setTextColor(Color.parseColor("#303030"));
            item.setBackgroundColor(Color.WHITE);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(v -> startActivity(new Intent(this, RemindMsgListActivity.class).putExtra("type", category[0]).putExtra("title", category[1])));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Leaves a 1 px gap between rows.
            lp.bottomMargin = 1;
            root.addView(item, lp);
        }
        setTitle("消息中心");
        // RESULT_OK is set up front, so the caller gets it however this screen is left.
        setResult(RESULT_OK);
        JpApplication.getUserPreferences().putLong("TenMinutesMsg", 0L);
    }
}
