/*
 * Lets the user either leave a message (when the "live" extra equals "MyAnswer") or answer a
 * question (any other value), using one text field and a top bar. onCreate reads the mode and its
 * id from the intent, then fetches a reminder text from /Question/GetReminde. The parsed reply is
 * passed to MyHandler, which shows it as the input hint. The right button checks that the text is
 * non-empty and posts it through postQuestion to the endpoint for the mode. On status "1" the
 * screen sets result 1200 and closes, and the left button asks for confirmation before closing.
 */
package com.pellemex.tab.xiaozhen;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.base.JpApplication;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.ui.dialog.CustomDialog;
import com.pellemex.volley.http.VolleryJsonByApi2Request;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

public class MyAnswerActivity extends BaseAllTabAtivity {
    private Intent mIntet;
    private String liveType;
    private String messID;
    private String mPid;
    /**
     * Rebuilt from scratch on every left-button click, so no dialog state carries over between
     * clicks.
     */
    private CustomDialog.Builder mIbuilder;
    /**
     * Package-private so MyAnswerActivity_ViewBinding can assign it; both handleMessage and
     * onRightClicked dereference it.
     */
    EditText myasnwerQunetion;
    /**
     * The no-argument Handler binds to the looper of the thread constructing the activity, so
     * messages are handled on that thread.
     */
    private Handler mHandler = new MyHandler(this);

    /**
     * Static, and holds the activity only weakly, so a queued message does not keep a closed
     * activity alive; if the activity has been collected, the message is dropped.
     */
    private static class MyHandler extends Handler {
        private WeakReference<MyAnswerActivity> mWeakReference;

        public MyHandler(MyAnswerActivity activity) {
            mWeakReference = new WeakReference<MyAnswerActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MyAnswerActivity activity = mWeakReference.get();
            if (activity == null) return;
            // Only what == 1, the reminder bean sent by requestTitleData, is handled; any other
            // code is ignored.
            switch (msg.what) {
                case 1:
                    ShareCtentBean mShar_bean = (ShareCtentBean) msg.obj;
                    // The mode decides which field becomes the hint: msgContent for messages,
                    // msgTitle for answers. A null bean, data or field leaves the layout's default
                    // hint in place.
                    if (TextUtils.equals(activity.liveType, "MyAnswer")) {
                        if (mShar_bean != null && mShar_bean.data != null && mShar_bean.data.msgContent != null) {
                            activity.myasnwerQunetion.setHint(mShar_bean.data.msgContent);
                        }
                    } else {
                        if (mShar_bean != null && mShar_bean.data != null && mShar_bean.data.msgTitle != null) {
                            activity.myasnwerQunetion.setHint(mShar_bean.data.msgTitle);
                        }
                    }
                    break;
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_myanswer);
        // If the "live" extra is missing, liveType is null, TextUtils.equals returns false, and
        // the screen runs in answer mode with the "Pid" extra.
        mIntet = getIntent();
        liveType = mIntet.getStringExtra("live");
        if (TextUtils.equals(liveType, "MyAnswer")) {
            messID = mIntet.getStringExtra("MessID");
            setTitle("留言");
            // typeid "5" is requested in message mode and "2" in answer mode.
            requestTitleData("5");
        } else {
            mPid = mIntet.getStringExtra("Pid");
            setTitle("我来回答");
            requestTitleData("2");
        }
        mTopView.setLeftText("取消", true);
        mTopView.setRightText("发布");
        mTopView.setRightSize(15);
        mTopView.setRightTextColor(Color.parseColor("#eb5902"));
    }

    /**
     * Posts the typeid to /Question/GetReminde. On status "1" the whole response is parsed with
     * Gson into a ShareCtentBean and forwarded to mHandler as what 1, and the return skips the
     * toast. If parsing throws, or the status is anything else, control reaches the toast of the
     * server message when that message is non-null.
     */
    public void requestTitleData(String NumType) {
        ArrayMap<String, String> mArrayMap = new ArrayMap<>();
        mArrayMap.put("typeid", NumType);
        VolleryJsonByApi2Request.requestPost(this, "/Question/GetReminde", mArrayMap, false, true, new VolleryJsonByApi2Request.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String status, String msg) {
                switch (status) {
                    case "1":
                        try {
                            ShareCtentBean mShar_bean = GsonFactory.createGson().fromJson(response.toString(), ShareCtentBean.class);
                            Message msgs = mHandler.obtainMessage();
                            msgs.obj = mShar_bean;
                            msgs.what = 1;
                            // The hint is set in handleMessage on the handler's thread rather than
                            // inside this callback.
                            mHandler.sendMessage(msgs);
                            return;
                        } catch (Exception e) {

                        }
                        // Reached only when parsing threw; the code then falls through to the
                        // toast below.
                        break;
                }
                if (msg != null) {
                    ToastUtils.showToast(mContext, msg);
                }
            }

            @Override
            public void onFail(VolleyError error) {

            }
        });
    }

    @Override
    public void onRightClicked(View v) {
        super.onRightClicked(v);
        // Empty text shows a mode-specific toast and sends no request.
        String QuestionText = myasnwerQunetion.getText().toString();
        if (TextUtils.equals(liveType, "MyAnswer")) {
            if (TextUtils.isEmpty(QuestionText)) {
                ToastUtils.showToast(mContext, "请添加您的留言!");
                return;
            }
        } else {
            if (TextUtils.isEmpty(QuestionText)) {
                ToastUtils.showToast(mContext, "请输入您的答案!");
                return;
            }
        }

        // The request always carries UserId and Context, plus MessID in message mode or Pid in
        // answer mode, sent to the endpoint for that mode.
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("UserId", JpApplication.getInstance().getUserId_2());
        map.put("Context", QuestionText);
        if (TextUtils.equals(liveType, "MyAnswer")) {
            map.put("MessID", messID);
            postQuestion(map, "Life/Leave");
        } else {
            map.put("Pid", mPid);
            postQuestion(map, "/Question/AddAnswer");
        }
    }

    /**
     * Posts the map to Url. Status "1" shows a mode-specific success toast, sets result 1200 and
     * finishes with the slide animation. Any other status shows the server message if it is
     * non-null.
     */
    public void postQuestion(Map map, String Url) {
        VolleryJsonByApi2Request.requestPost(this, Url, map, false, false, new VolleryJsonByApi2Request.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String status, String msg) {
                switch (status) {
                    case "1":
                        if (TextUtils.equals(liveType, "MyAnswer")) {
                            ToastUtils.showToast(mContext, "提交留言成功");
                            // Skips setResult and finish when the activity is already finishing,
                            // for example when the user left while the request was in flight.
                            if (!mActivity.isFinishing()) {
                                // Result code 1200 tells the launching activity, through
                                // onActivityResult, that the post succeeded.
                                setResult(1200);
                                mActivity.finish();
                                overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
                            }
                        } else {
                            try {
                                ToastUtils.showToast(mContext, "回复成功");
                                if (!mActivity.isFinishing()) {
                                    setResult(1200);
                                    mActivity.finish();
                                    overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
                                }
                            } catch (Exception e) {
                            }
                        }
                        break;
                    default:
                        if (msg != null) {
                            ToastUtils.showToast(mContext, msg);
                        }
                        break;
                }
            }

            @Override
            public void onFail(VolleyError error) {

            }
        });
    }

    /**
     * The first back press (repeat count 0) closes the screen at once with the slide animation,
     * with no confirmation dialog, unlike the left button. Key repeats and other keys go to the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Opens a confirmation dialog. The negative button only dismisses it and keeps the screen
     * open; the positive button dismisses it and finishes the activity.
     */
    @Override
    public void onLeftClicked(View v) {
        mIbuilder = new CustomDialog.Builder(mActivity);
        mIbuilder.setTitle("").setMessageSize(15).setMessageBlod(true);
        mIbuilder.setMessage(R.string.cannequxiaolfabu);
        mIbuilder.setNegativeButton(R.string.querencanlefabu, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        mIbuilder.setPositiveButton(R.string.quedingfabu, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (!mActivity.isFinishing()) {
                    mActivity.finish();
                }
                // The transition is applied even when the activity was already finishing.
                overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
            }
        });
        mIbuilder.create(false, false).show();
    }
}
