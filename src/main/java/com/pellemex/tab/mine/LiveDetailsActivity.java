/*
 * Shows one town-life entry named by the "messid" extra: requestLiveDetails posts Life/Detail,
 * parses the JSON on a pool thread and passes the bean to a main-thread Handler, which refills the
 * three lists shared with LiveAdapter and fills in the view, like and collect counters. Like and
 * collect taps post Life/Like or Life/House and adjust the cached bean's counts from the returned
 * code. The title-bar share button opens a panel whose buttons build share data from that same
 * bean. Like, collect and share first pass a login check, and coming back from login with request
 * code 1 reloads the details.
 */
package com.pellemex.tab.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.WeiChatLoginActivity;
import com.pellemex.adapter.LiveAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.LiveDetailsBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.shared.ShareUtils;
import com.pellemex.tools.threadpool.ThreadPoolUtil;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.LoadingUtils;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.pwindow.XiaozhenPw;
import com.pellemex.volley.http.VolleryJsonByApi2Request;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * View fields without initializers are assigned by LiveDetailsActivity_ViewBinding and must be
 * bound before onCreate touches recyclerView.
 */
public class LiveDetailsActivity extends BaseAllTabAtivity {
    RecyclerView recyclerView;
    TextView sharedetilsBrowse;
    TextView livedtialsIntroduce;
    TextView livedtialsFabulous;
    LinearLayout percentBottom;
    FrameLayout ClickIntroduce;
    FrameLayout Clicklivedtials;
    private String messid;
    private LiveAdapter liveAdapter;
    /**
     * These three list instances are handed to LiveAdapter once and later refilled in place, so
     * they must never be reassigned while the adapter is in use.
     */
    private List<LiveDetailsBean.DataBean.MessBannerBean> bannerImages;
    private List<LiveDetailsBean.DataBean.MessRecommendBean> recommendList;
    private List<LiveDetailsBean.DataBean.MessMessLeavesBean> MessLeaves;
    private RelativeLayout rootView;
    private LinearLayout downdetailsloading;
    private RelativeLayout activityLts;
    private LinearLayout productsearch_noNetWorks;
    private TextView onclick_Fail;
    private ShareUtils shareUtils;
    private String title;
    private LiveDetailsBean beanMax;

    /**
     * 小镇生活
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_livedetilas);


        rootView = (RelativeLayout) findViewById(R.id.livedetials_rootView);
        activityLts = (RelativeLayout) findViewById(R.id.activity_lts);
        productsearch_noNetWorks = (LinearLayout) findViewById(R.id.productsearch_noNetWorks);
        onclick_Fail = (TextView) findViewById(R.id.onclick_fail);


        // The right title-bar view shows the share icon; taps on it arrive in onRightClicked.
        mTopView.mRightView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.share, 0);
        Intent intent = getIntent();
        messid = intent.getStringExtra("messid");
        title = intent.getStringExtra("title");
        setTitle("小镇生活");

        List<String> images = new ArrayList<>();
        images.add("");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        bannerImages = new ArrayList<>();
        recommendList = new ArrayList<>();


        MessLeaves = new ArrayList<>();
        beanMax = new LiveDetailsBean();

        // The adapter keeps references to these lists, and the cast holds because MessLeaves was
        // created as an ArrayList just above.
        liveAdapter = new LiveAdapter(messid, images, bannerImages, recommendList, (ArrayList<LiveDetailsBean.DataBean.MessMessLeavesBean>) MessLeaves, LiveDetailsActivity.this);
        // The retry view on the error panel repeats the same request.
        onclick_Fail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestLiveDetails();
            }
        });
        requestLiveDetails();

    }

    private void requestLiveDetails() {
        // LoginUserId, MessId and ShopCode come from the app singleton and the intent; "code" is
        // set below.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("LoginUserId", JpApplication.getInstance().getUserId_2());
        params.put("MessId", messid);
        params.put("ShopCode", JpApplication.getInstance().getShopCode());
        // When there is no user or reLoginName is empty, "code" is sent as an empty value, so the
        // key is always present.
        if (JpApplication.getInstance().getUser_2() != null && !TextUtils.isEmpty(JpApplication.getInstance().getUser_2().reLoginName)) {
            params.put("code", JpApplication.getInstance().getUser_2().reLoginName);
        } else {
            params.put("code", "");
        }


        // The loading dialog handle is a Runnable, and both callbacks pass it to finishDialog so
        // the dialog closes on success and on failure.
        final Runnable dialog = LoadingUtils.loadingDialog(LiveDetailsActivity.this, 2000);
        VolleryJsonByApi2Request.requestPost(this, "Life/Detail", params, false, false, new VolleryJsonByApi2Request.ResponseListenerJsonInface() {

            @Override
            public void onSuccess(final JSONObject response, String code, String msg) {
                LoadingUtils.finishDialog(dialog);
                // Only code "1" is handled; any other code closes the dialog and leaves the
                // content and error panels as they were.
                switch (code) {
                    case "1":
                        productsearch_noNetWorks.setVisibility(View.GONE);
                        activityLts.setVisibility(View.VISIBLE);
                        // Gson parses on a pool thread and the bean is posted as what=1 to
                        // mHandler. A parse error is printed and no message is sent, so the screen
                        // keeps its previous data.
                        ThreadPoolUtil.runTaskInThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    LiveDetailsBean bean = GsonFactory.createGson().fromJson(response.toString(), LiveDetailsBean.class);
                                    Message obtain = mHandler.obtainMessage();
                                    obtain.obj = bean;
                                    obtain.what = 1;
                                    mHandler.sendMessage(obtain);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        break;
                }
            }

            @Override
            public void onFail(VolleyError e) {
                LoadingUtils.finishDialog(dialog);
                productsearch_noNetWorks.setVisibility(View.VISIBLE);
                activityLts.setVisibility(View.GONE);
            }
        });
    }

    public void onTabSelect(View v) {

    }


    /**
     * ClickIntroduce triggers the like request and livedtials_Fabulous the collect request; both
     * open the login screen instead when checkUserId() returns true.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ClickIntroduce:
                // The login screen is started with request code 1, and onActivityResult reloads
                // the details for that code.
                if (JpApplication.getInstance().checkUserId()) {
                    Intent intent = new Intent(mActivity, WeiChatLoginActivity.class);
                    intent.putExtra("isBackGoStartPage", "isBackGoStartPage");
                    startActivityForResult(intent, 1);
                    return;
                }
                postClickLike();
                break;
            case R.id.livedtials_Fabulous:
                if (JpApplication.getInstance().checkUserId()) {
                    Intent intent = new Intent(mActivity, WeiChatLoginActivity.class);
                    intent.putExtra("isBackGoStartPage", "isBackGoStartPage");
                    startActivityForResult(intent, 1);
                    return;
                }
                postCollection();
                break;
        }
    }

    /**
     * 提交点赞
     */
    public void postClickLike() {
        // The server code sets the change: "1" adds one like and shows the red icon, "2" removes
        // one and shows the gray icon, and any other code shows msg as a toast.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.clear();
        params.put("MessId", messid);
        params.put("UserId", JpApplication.getInstance().getUserId_2());
        VolleryJsonByApi2Request.requestPost(mActivity, "Life/Like", params, false, false, new VolleryJsonByApi2Request.ResponseListenerJsonInface() {

            @Override
            public void onSuccess(JSONObject response, String code, String msg) {
                switch (code) {
                    case "1":
                        // If details have not loaded yet, bean is null and the request still goes
                        // out, but the counter is not touched.
                        if (bean != null && bean.data != null) {
                            bean.data.LikeNum++;
                            livedtialsIntroduce.setText("点赞" + bean.data.LikeNum);
                            livedtialsIntroduce.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_redbulous, 0, 0);
                        }
                        break;
                    case "2":
                        if (bean != null && bean.data != null) {
                            bean.data.LikeNum--;
                            // The count is kept at zero or above; with LikeNum 0 and code "2" it
                            // drops to -1 and is reset to 0.
                            if (bean.data.LikeNum < 0) {
                                bean.data.LikeNum = 0;
                            }
                            livedtialsIntroduce.setText("点赞" + bean.data.LikeNum);
                            livedtialsIntroduce.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_grayabulous, 0, 0);
                        }

                        break;
                    default:
                        if (msg != null) {
                            ToastUtils.showToast(mContext, msg);
                        }
                        break;
                }
            }

            // A failed request changes nothing on screen.
            @Override
            public void onFail(VolleyError e) {

            }
        });
    }

    /**
     * 提交收藏
     */
    public void postCollection() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("MessId", messid);
        params.put("UserId", JpApplication.getInstance().getUserId_2());
        // Works the same way as postClickLike, but uses HouseNum and the heart icons on
        // livedtialsFabulous.
        VolleryJsonByApi2Request.requestPost(mActivity, "Life/House", params, false, false, new VolleryJsonByApi2Request.ResponseListenerJsonInface() {

            @Override
            public void onSuccess(JSONObject response, String code, String msg) {
                switch (code) {
                    case "1":
                        if (bean != null && bean.data != null) {
                            bean.data.HouseNum++;
                            livedtialsFabulous.setText("收藏" + bean.data.HouseNum);
                            livedtialsFabulous.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_redheart, 0, 0);
                        }
                        break;
                    case "2":
                        if (bean != null && bean.data != null) {
                            bean.data.HouseNum--;
                            // With HouseNum 0 and code "2", the decrement gives -1 and is reset to
                            // 0.
                            if (bean.data.HouseNum < 0) {
                                bean.data.HouseNum = 0;
                            }
                            livedtialsFabulous.setText("收藏" + bean.data.HouseNum);
                            livedtialsFabulous.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_grayheart, 0, 0);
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
            public void onFail(VolleyError e) {

            }
        });
    }

    public void setData(LiveDetailsBean bean) {
        // Requires bean.data to be non-null; it is called only from the handler after a parse. It
        // writes the three counters and picks icons from the ids.
        sharedetilsBrowse.setText("浏览" + bean.data.LookNum);
        livedtialsIntroduce.setText("点赞" + bean.data.LikeNum);
        livedtialsFabulous.setText("收藏" + bean.data.HouseNum);
        // A positive LikeMessId selects the red icon, so 15 gives red and 0 gives gray;
        // HouseMessId below works the same way.
        if (bean.data.LikeMessId > 0) {
            livedtialsIntroduce.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_redbulous, 0, 0);
        } else {
            livedtialsIntroduce.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_grayabulous, 0, 0);
        }
        if (bean.data.HouseMessId > 0) {
            livedtialsFabulous.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_redheart, 0, 0);
        } else {
            livedtialsFabulous.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_grayheart, 0, 0);
        }
        sharedetilsBrowse.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.liulan, 0, 0);
    }

    private LiveDetailsBean bean;
    private Handler mHandler = new MyHandler(this);

    /**
     * Static, and holds the activity only through a WeakReference, so a queued message does not
     * keep a finished activity alive.
     */
    private static class MyHandler extends Handler {
        private WeakReference<LiveDetailsActivity> mWeakReference;

        public MyHandler(LiveDetailsActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the activity has already been collected, the message is dropped.
            LiveDetailsActivity mActivity = mWeakReference.get();
            if (mActivity != null) {
                try {
                    switch (msg.what) {
                        case 1:
                            // The bean is stored first so that later like, collect and share
                            // handlers can read it.
                            mActivity.bean = (LiveDetailsBean) msg.obj;

                            // If bean.data is null, this throws before the lists are touched, and
                            // the catch below prints it.
                            mActivity.liveAdapter.addMaxBean(mActivity.bean, String.valueOf(mActivity.bean.data.UserId));
                            List<LiveDetailsBean.DataBean.MessBannerBean> bannerList = mActivity.bean.data.MessBanner;
                            List<LiveDetailsBean.DataBean.MessRecommendBean> recommendBeans = mActivity.bean.data.MessRecommend;

                            // Clear-then-add keeps the adapter's list references valid. A list
                            // that is null in the bean is skipped and stays empty.
                            mActivity.bannerImages.clear();
                            mActivity.recommendList.clear();

                            mActivity.MessLeaves.clear();

                            if (bannerList != null) {
                                mActivity.bannerImages.addAll(bannerList);
                            }
                            if (recommendBeans != null) {
                                mActivity.recommendList.addAll(recommendBeans);
                            }
                            if (mActivity.bean.data.MessLeaves != null) {
                                mActivity.MessLeaves.addAll(mActivity.bean.data.MessLeaves);
                            }

                            // The adapter is set again after every load, after the lists have been
                            // refilled.
                            mActivity.recyclerView.setAdapter(mActivity.liveAdapter);
                            mActivity.setData(mActivity.bean);

                            break;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }
    }

    /**
     * The first three buttons choose a share target for statShared; the copy button puts the share
     * URL on the clipboard.
     */
    private View.OnClickListener itemShared = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btWeichat:
                    statShared(SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case R.id.bt_weichatFriend:
                    statShared(SHARE_MEDIA.WEIXIN);
                    break;
                case R.id.bt_shareQq:
                    statShared(SHARE_MEDIA.QQ);
                    break;

                case R.id.bt_copy_product_link:
                    // Nothing is copied until the details have loaded.
                    if (bean == null || bean.data == null) {
                        break;
                    }
                    String shareUrl = bean.data.ShareUrl;
                    // When checkShopId() is true and the user's rsShopId is empty or "0",
                    // ShareShopCode is inserted just before the last ".html?". For example,
                    // "p/12.html?id=3" with code "S9" becomes "p/12S9.html?id=3".
                    if (JpApplication.getInstance().checkShopId() && (EditTxtUtils.isNull(JpApplication.getInstance().getUser_2().rsShopId) || "0".equals(JpApplication.getInstance().getUser_2().rsShopId))) {
                        StringBuilder stringBuilder = new StringBuilder(shareUrl);
                        // The URL must contain ".html?"; otherwise lastIndexOf returns -1 and
                        // insert throws StringIndexOutOfBoundsException.
                        shareUrl = stringBuilder.insert(shareUrl.lastIndexOf(".html?"), JpApplication.getInstance().getUser_2().ShareShopCode).toString();
                    }
                    Tools.copy(shareUrl, mContext);
                    showShortToast("复制成功");
                    break;
            }
        }
    };

    public void statShared(SHARE_MEDIA share_media) {
        // ShareUtils is created on first use and reused after that.
        if (shareUtils == null) {
            shareUtils = new ShareUtils();
        }

        if (bean == null || bean.data == null) {
            return;
        }

        // Null share fields become empty strings, and an empty content is then replaced by the
        // default text below.
        String shareImg = "";
        String shareUrl = "";
        String shareTitle = "";
        String shareContent = "";
        if (bean.data.ShareImg != null) {
            shareImg = bean.data.ShareImg;
        }
        if (bean.data.ShareUrl != null) {
            shareUrl = bean.data.ShareUrl;
        }
        if (bean.data.ShareTitle != null) {
            shareTitle = bean.data.ShareTitle;
        }
        if (bean.data.ShareContent != null) {
            shareContent = bean.data.ShareContent;
        }
        if (TextUtils.isEmpty(shareContent)) {
            shareContent = "文章分享,点击查看";
        }
        // This uses the same shop-code insertion as the copy button, so shareUrl must contain
        // ".html?" whenever this branch runs.
        if (JpApplication.getInstance().checkShopId() && (EditTxtUtils.isNull(JpApplication.getInstance().getUser_2().rsShopId) || "0".equals(JpApplication.getInstance().getUser_2().rsShopId))) {
            StringBuilder stringBuilder = new StringBuilder(shareUrl);
            shareUrl = stringBuilder.insert(shareUrl.lastIndexOf(".html?"), JpApplication.getInstance().getUser_2().ShareShopCode).toString();
        }

        shareUtils.onClickShared(mContext,
                shareTitle, shareImg,
                shareContent, shareUrl, share_media);
    }


    /**
     * 标题栏右侧点击
     */
    @Override
    public void onRightClicked(View v) {
        super.onRightClicked(v);
        // Without passing the login check, the share panel is not shown and the login screen opens
        // instead.
        if (JpApplication.getInstance().checkUserId()) {
            Intent intent = new Intent(mActivity, WeiChatLoginActivity.class);
            intent.putExtra("isBackGoStartPage", "isBackGoStartPage");
            startActivityForResult(intent, 1);
            return;
        }
        // The panel sends its button clicks to itemShared and is anchored at the bottom centre of
        // rootView.
        XiaozhenPw xiaozhenPw = new XiaozhenPw(LiveDetailsActivity.this, R.layout.pw_xiaozhen, itemShared);
        xiaozhenPw.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 reloads the details whatever resultCode is, so backing out of login also
        // refreshes the page.
        switch (requestCode) {
            case 1:
                requestLiveDetails();

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared lists are emptied and released.
        if (bannerImages != null) {
            bannerImages.clear();
            bannerImages = null;
        }
        if (MessLeaves != null) {
            MessLeaves.clear();
            MessLeaves = null;
        }

        if (mHandler != null) {
            // Removing pending messages stops a bean parsed after destroy from being applied. A
            // pool task that then reads the null mHandler throws inside its try and only prints
            // the error.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        ThreadPoolUtil.removeHandlerTask();
    }
}
