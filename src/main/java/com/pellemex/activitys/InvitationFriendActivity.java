/*
 * Runs the invite-friends screen. On start it posts the current user's shop code and person name
 * to "user/Invitation", and when the reply's state is "1" it parses the reply into an
 * InvitationFriendBean. SetDataRunnable applies the bean on the UI thread, filling the texts and
 * image and storing the share and rule fields. The send-link button opens an InvitationFriendPw
 * popup whose buttons share through ShareUtils using those fields, and the rule text opens
 * InvitationFriendRuleActivity with the rule URL. onDestroy removes the pending runnable, which
 * holds the activity only weakly.
 */
package com.pellemex.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.InvitationFriendBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.shared.ShareUtils;
import com.pellemex.tools.threadpool.ThreadPoolUtil;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.ui.pwindow.InvitationFriendPw;
import com.pellemex.volley.http.VolleryJsonObjectRequest;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sunfusheng.StickyHeaderListView.util.ImageConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

public class InvitationFriendActivity extends BaseAllTabAtivity {
    ImageView ivInvitationGift;
    TextView tvTitle;
    TextView tvInvitationGift;
    TextView tvDesc;
    Button btnSendLink;
    TextView tvRule;
    LinearLayout llInvitationFriend;
    /**
     * Popup created in initViews with mClickListener, so its share buttons route back to this
     * activity.
     */
    private InvitationFriendPw friendPw;
    /**
     * This field and the other share and rule fields stay null until SetDataRunnable.run copies
     * them from a successful reply.
     */
    private String shareUrl;
    private String shareContent;
    private String shareTitle;
    private ShareUtils shareUtils;
    private String ruleUrl;
    private String shareImg;
    /**
     * Kept so onDestroy can pass the same task to ThreadPoolUtil.removeTask.
     */
    private SetDataRunnable mRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_invitation_friend);
        setTitle("邀新有礼");
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        super.initViews();
        friendPw = new InvitationFriendPw(this, mClickListener);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // The request is sent each time the activity is created.
        requestData();
    }

    private void requestData() {
        Map<String, String> params = new ArrayMap<>();
        // Reads the current user from JpApplication without a null check, so a missing user throws
        // here.
        params.put("shopCode", JpApplication.getInstance().getUser_2().ShopCode);
        params.put("personName", JpApplication.getInstance().getUser_2().PersonName);
        VolleryJsonObjectRequest.requestPost(this, "user/Invitation", params, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String state) {
                Log.d("response", response.toString());
                try {
                    // Only state "1" is handled; any other state leaves the screen as laid out.
                    // Parse failures are caught and printed.
                    switch (state) {
                        case "1":
                            InvitationFriendBean bean = GsonFactory.createGson().fromJson(response.toString(), InvitationFriendBean.class);
                            mRunnable = new SetDataRunnable(InvitationFriendActivity.this, bean);
                            // The bean is parsed in the callback, and the view updates are handed
                            // to the UI thread.
                            ThreadPoolUtil.runTaskInUIThread(mRunnable);
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(VolleyError error) {
                error.printStackTrace();
                // On network failure the no_network message is shown and the share fields stay
                // null.
                showToast(R.string.no_network);
            }
        });
    }

    /**
     * Creates ShareUtils on first use and reuses it afterward. It passes the title, image, content
     * and URL last stored by SetDataRunnable.
     */
    public void statShared(SHARE_MEDIA type) {
        if (shareUtils == null) {
            // 分享的方法
            shareUtils = new ShareUtils();
        }
        shareUtils.onClickShared(mContext, shareTitle, shareImg, shareContent, shareUrl, type);
    }

    View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each share button shares to its SHARE_MEDIA target and then closes the popup; other
            // ids are ignored.
            switch (v.getId()) {
                case R.id.bt_WeChat:
                    statShared(SHARE_MEDIA.WEIXIN_CIRCLE);
                    friendPw.dismiss();
                    break;
                case R.id.bt_QQ:
                    statShared(SHARE_MEDIA.QQ);
                    friendPw.dismiss();
                    break;
                case R.id.bt_Moment:
                    statShared(SHARE_MEDIA.WEIXIN);
                    friendPw.dismiss();
                    break;
            }
        }
    };

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_send_link:
                // The popup is anchored to the root layout, at the bottom and centered
                // horizontally, with no offset.
                friendPw.showAtLocation(llInvitationFriend, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.tv_rule:
                // The rule URL is passed under the key "ruleUrl", which
                // InvitationFriendRuleActivity reads back.
                Intent intent = new Intent(this, InvitationFriendRuleActivity.class);
                intent.putExtra("ruleUrl", ruleUrl);
                startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the posted task so it does not run after the activity is destroyed.
        ThreadPoolUtil.removeTask(mRunnable);
    }

    /**
     * Static and holding a WeakReference, so the queued task does not keep a destroyed activity
     * alive; run returns early if the activity is gone.
     */
    private static class SetDataRunnable implements Runnable {
        private WeakReference<InvitationFriendActivity> mWeakReference;
        private InvitationFriendBean bean;

        public SetDataRunnable(InvitationFriendActivity mActivity, InvitationFriendBean bean) {
            mWeakReference = new WeakReference<>(mActivity);
            this.bean = bean;
        }

        @Override
        public void run() {
            InvitationFriendActivity mActivity = mWeakReference.get();
            if (mActivity == null) {
                return;
            }
            // Copies the share and rule fields first, then sets the views; every value comes from
            // bean.data.
            mActivity.shareUrl = bean.data.url;
            mActivity.shareContent = bean.data.sharecontent;
            mActivity.shareTitle =bean.data.sharetitle;
            mActivity.ruleUrl=bean.data.ruleimg;
            mActivity.shareImg = bean.data.shareimg;

            mActivity.tvTitle.setText(bean.data.title);
            // The gift text gets its last number highlighted by setKeyWordTwo.
            mActivity.tvInvitationGift.setText(setKeyWordTwo(mActivity, bean.data.coupontxt));
            mActivity.tvDesc.setText(bean.data.context);
            mActivity.tvRule.setText(bean.data.activitytxt);
            mActivity.btnSendLink.setText(bean.data.buttontxt);
            ImageLoader.getInstance().displayImage(bean.data.img, mActivity.ivInvitationGift, ImageConfig.DISPLAYIMAGEOPTIONS_K());
        }

        /**
         * Colors the last run of digits in content red and sets its size to 20dip. Splitting on
         * every non-digit leaves digit runs and empty strings, and the loop keeps the last
         * non-empty one. Because no digit follows that run, lastIndexOf finds the run itself. For
         * example, "Get 20 off" splits to ["", "", "", "", "20"], which gives lastString "20" at
         * index 4 and spans over characters 4 to 6. With no digits, both spans cover 0 to 0.
         * content must not be null.
         */
        public SpannableString setKeyWordTwo(Context mContext, String content) {
            String[] strings = content.split("[^0-9]");//通过正则找出文字中的数字
            String lastString = "";
            int lastIndexOf = 0;//最后一段数字在字符串(content)中的位置
            for (int i = 0; i < strings.length; i++) {
                if (!TextUtils.isEmpty(strings[i])) {//过滤掉无效字符
                    lastString = strings[i];
                }
            }
            if (!lastString.isEmpty()) {
                lastIndexOf = content.lastIndexOf(lastString);
            }
            SpannableString spannableString = new SpannableString(content);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_ff5c5c));
            spannableString.setSpan(redSpan, lastIndexOf, lastIndexOf + lastString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(20, true);
            spannableString.setSpan(sizeSpan, lastIndexOf, lastIndexOf + lastString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        }

        /**
         * Highlights the fixed characters at indexes 4 and 5 (end 6 is exclusive), whatever the
         * content; content shorter than 6 characters makes setSpan throw.
         */
        public SpannableString setKeyWord(Context mContext, String content) {//解析第4到5位是红色
            SpannableString spannableString = new SpannableString(content);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_ff5c5c));
            spannableString.setSpan(redSpan, 4, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(20, true);
            spannableString.setSpan(sizeSpan, 4, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
    }
}
