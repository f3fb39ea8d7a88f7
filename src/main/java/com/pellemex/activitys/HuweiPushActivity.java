/*
 * Handles a clicked push notification by reading the "body" extra as JSON into UmengPushBean. When
 * after_open is "go_activity", it opens the named activity class in the com.pellemex package,
 * passing the extra id and goMain = true. Any other value, and any exception while parsing or
 * reading the fields, opens MainActivity instead. Each path finishes this activity.
 */
package com.pellemex.activitys;

import android.content.ComponentName;
import android.content.Intent;
import android.util.Log;

import com.pellemex.MainActivity;
import com.pellemex.bean.UmengPushBean;
import com.pellemex.tools.utils.GsonFactory;
import com.umeng.message.UmengNotifyClickActivity;

public class HuweiPushActivity extends UmengNotifyClickActivity {
    private static String TAG = HuweiPushActivity.class.getName();

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        String bodyJson = intent.getStringExtra("body");
        Log.i(TAG, bodyJson);
        try {
            UmengPushBean data = GsonFactory.createGson().fromJson(bodyJson, UmengPushBean.class);
            if ("go_activity".equals(data.body.after_open)) {
                Intent intent1 = new Intent();
                // The activity name from the push is used as the full class name inside
                // com.pellemex, so it must name a declared component.
                intent1.setComponent(new ComponentName("com.pellemex", data.body.activity));
                intent1.putExtra("id",data.extra.id);
                intent1.putExtra("goMain",true);
                startActivity(intent1);
                finish();
                Log.i(TAG, "步骤1"+data.body.activity+":"+data.extra.id);
            } else {
                startActivity(new Intent(HuweiPushActivity.this, MainActivity.class));
                finish();
                Log.i(TAG, "步骤2");
            }
        } catch (Exception e) {
            e.printStackTrace();
            startActivity(new Intent(HuweiPushActivity.this, MainActivity.class));
            finish();
            Log.i(TAG, "步骤3");
        }
    }
}
