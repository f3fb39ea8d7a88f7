/*
 * Runs the invite-friends screen. onCreate binds the views and sets up a refresh layout that only
 * loads more plus a list adapter, then requests page 1 of the invitation record. Each successful
 * response is parsed into mInvitationRecord and handed to setData, which merges that page of
 * SuccessList into mListData and copies the share fields, then updates the header images, the
 * friend count, the empty state and a rotating broadcast ticker driven by mHandler. pageIndex and
 * isLoad are shared by the request callbacks and setData, so a failed or empty load-more rolls the
 * page back. The click handlers open a share popup, a poster screen, a QR dialog or the rules
 * page, and most of them need the record to have loaded.
 */
package com.pellemex.activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.pellemex.R;
import com.pellemex.adapter.InviteAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.InvitationRecord;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.shared.ShareUtils;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.dialog.QRCodeDialog;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.ui.pwindow.PurchasePw;
import com.pellemex.volley.http.VolleryJsonObjectRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * des:邀请好友
 */

public class InviteNewActivity extends BaseAllTabAtivity {
    ConstraintLayout clayout_root;

    AppCompatTextView txt_broadcast;

    AppCompatImageView img_head;

    AppCompatImageView ticketImg;

    SmartRefreshLayout srfLayout;
    RecyclerView personList;
    AppCompatTextView txt_person_num;
    FrameLayout nodataTxt;

    /**
     * Latest parsed response, replaced by every successful request and null until the first one
     * arrives; the click handlers check it before use.
     */
    private InvitationRecord mInvitationRecord;
    /**
     * True only for the first-page load started by initData; the load-more listener sets it false
     * so the header images are not fetched again.
     */
    private boolean isRefreshList;
    private GlideImageUtils mGlideImageUtils;
    /**
     * Backing list shared with mInviteAdapter: cleared when page 1 arrives, appended to for later
     * pages.
     */
    private List<InvitationRecord.HasInvi> mListData;
    private InviteAdapter mInviteAdapter;

    /**
     * True while a load-more request is pending; it tells the callbacks whether a failure must
     * undo the pageIndex increment.
     */
    private boolean isLoad;
    /**
     * 1-based page number sent to the server, advanced before a load-more and stepped back when
     * that page fails or is empty.
     */
    private int pageIndex;


    /**
     * Ticker step counter; used modulo the broadcast list size to pick the message to show.
     */
    int count;

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    count++;
                    sendBroad();
                    break;
                case 2:
                    txt_broadcast.setVisibility(View.GONE);
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(1), 2000);
                    break;
            }
        }
    };

    private void sendBroad() {
        try {
            // The modulo wraps the index. A null or empty broadcast list throws here, so the catch
            // hides the ticker and no next message is posted, which ends the loop.
            txt_broadcast.setText(mInvitationRecord.boradcost.get(count % mInvitationRecord.boradcost.size()).msg);
            txt_broadcast.setVisibility(View.VISIBLE);
            mHandler.sendMessageDelayed(mHandler.obtainMessage(2), 3000);
        } catch (Exception e) {
            txt_broadcast.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_invite_new);
        // Binding has to happen before initViews and initEvents, because they use the bound fields
        // such as srfLayout and personList.
        ButterKnife.bind(this);
        initViews();
        initEvents();
        initData();
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("送好友");
        mTopView.setRightText("活动规则");
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        mGlideImageUtils = new GlideImageUtils(this);
        // Pull-down refresh is off, so only the load-more gesture at the bottom triggers further
        // requests.
        srfLayout.setEnableRefresh(false);
        srfLayout.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.FixedBehind).setAnimatingColor(getResources().getColor(R.color.actionbar_color)).setNormalColor(getResources().getColor(R.color.white)));
        // Advance the page now. requestData undoes this on a non-"1" state or a network failure,
        // and setData undoes it when the page comes back empty.
        srfLayout.setOnLoadMoreListener(refreshLayout -> {
            isLoad = true;
            isRefreshList = false;
            pageIndex++;
            requestData();
        });
        // The list is created before the adapter so that the adapter and setData work on the same
        // instance.
        mListData = new ArrayList<>();
        LinearLayoutManager llm = new LinearLayoutManager(mContext);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mInviteAdapter = new InviteAdapter(this, mListData);
        personList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        personList.setAdapter(mInviteAdapter);

    }

    private void initData() {
        // First load: page 1, with isRefreshList set so that setData loads the header images.
        isRefreshList = true;
        pageIndex = 1;
        requestData();
    }

    /**
     * Posts the user id, shop code and current pageIndex. State "1" has its "data" field parsed
     * into mInvitationRecord and applied through setData; any other state or a network failure
     * undoes a pending load-more increment. Both refresh indicators are finished on every path.
     */
    public void requestData() {
        Map<String, String> map = new ArrayMap<>();
        map.put("userId", JpApplication.getInstance().getUserId_2());
        map.put("shopcode", JpApplication.getInstance().getShopCode());
        map.put("pageIndex", pageIndex + "");
        VolleryJsonObjectRequest.requestPost(mContext, "UserCenter/InvitationRecord", map, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String state) {

                switch (state) {
                    case "1":
                        if (response != null) {
                            try {
                                Gson mGson = GsonFactory.createGson();
                                // getString throws when "data" is absent; nothing is applied then,
                                // but the indicators below are still finished.
                                String jsonData = response.getString("data");
                                mInvitationRecord = mGson.fromJson(jsonData, InvitationRecord.class);
                                setData();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    default:
                        // Undo the listener's pageIndex++ so the same page is asked for again. For
                        // example, page 2 becomes 3, the server answers state "0", and pageIndex
                        // goes back to 2.
                        if (isLoad) {
                            pageIndex--;
                            isLoad = false;
                        }
                        break;
                }
                // Finishing both indicators stops whichever one started this request; the other is
                // not running.
                srfLayout.finishRefresh(true);
                srfLayout.finishLoadMore(true);
            }

            @Override
            public void onFail(VolleyError error) {
                DialogManager.showCustomToast(mActivity, R.string.no_network);
                if (isLoad) {
                    pageIndex--;
                    isLoad = false;
                }
                srfLayout.finishRefresh(false);
                srfLayout.finishLoadMore(false);
            }
        });
    }

    /**
     * Kept so onDestroy can unsubscribe a stream that has not finished.
     */
    private Subscription mParseSubscription;

    /**
     * Builds the list on the main thread, then updates views on the main thread. If
     * mInvitationRecord is null the source returns without completing, so no view is touched.
     */
    private void setData() {
        mParseSubscription = Observable.create((Observable.OnSubscribe<Object>) subscriber -> {
            if (mInvitationRecord == null) return;
            AppShareTitle = mInvitationRecord.ShareTitle;
            AppShareImg = mInvitationRecord.ShareIcon;
            AppShareDescri = mInvitationRecord.ShareContent;
            AppShareUrl = mInvitationRecord.ShareLink;
            // Page 1 replaces the list; later pages are appended.
            if (pageIndex == 1) {
                mListData.clear();
            }
            if (mInvitationRecord.SuccessList != null && mInvitationRecord.SuccessList.size() > 0) {
                mListData.addAll(mInvitationRecord.SuccessList);
            } else if (isLoad) {
                pageIndex--;
                // The payload is ignored; the emission only signals that everything is loaded.
                subscriber.onNext("aa");
            }
            // Cleared on every path so the next scroll to the bottom starts a fresh load-more.
            isLoad = false;
            subscriber.onCompleted();
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onNext(Object obj) {
                        ToastUtils.showToast(InviteNewActivity.this, "已加载全部信息");
                        srfLayout.setEnableLoadMore(false);
                    }

                    @Override
                    public void onCompleted() {
                        // Header and coupon images load only for the first-page load, not on
                        // load-more.
                        if (isRefreshList) {
                            mGlideImageUtils.loadNoCacheUrlImage(mInvitationRecord.ToFriendImg, img_head);
                            mGlideImageUtils.loadNoCacheUrlImage(mInvitationRecord.CouponNewImg, ticketImg);
                        }
                        // Pending ticker messages are cleared before restarting, so each response
                        // does not add a second concurrent broadcast loop.
                        mHandler.removeCallbacksAndMessages(null);
                        if (mInvitationRecord.boradcost != null && mInvitationRecord.boradcost.size() > 0) {
                            sendBroad();
                        }
                        if (mListData.size() > 0) {
                            // Shows the server's SuccessRows total, not the number of rows loaded
                            // so far.
                            txt_person_num.setText("已获券的好友" + mInvitationRecord.SuccessRows + "人");
                            nodataTxt.setVisibility(View.GONE);
                            personList.setVisibility(View.VISIBLE);

                        } else {
                            txt_person_num.setText("已获券的好友" + 0 + "人");
                            personList.setVisibility(View.GONE);
                            nodataTxt.setVisibility(View.VISIBLE);
                            // With no rows at all there is nothing to page, so load-more is turned
                            // off.
                            srfLayout.setEnableLoadMore(false);
                        }
                        mInviteAdapter.notifyDataSetChanged();
                        srfLayout.finishRefresh(true);
                        srfLayout.finishLoadMore(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        srfLayout.finishRefresh(false);
                        srfLayout.finishLoadMore(false);
                    }
                });
    }

    /**
     * Share fields are filled by setData and stay empty strings until the first response;
     * itemsOnClick passes them to ShareUtils.
     */
    public String AppShareTitle = "";

    public String AppShareImg = "";
    public String AppShareDescri = "";
    private String AppShareUrl = "";

    /**
     * Receives clicks from the three views bound in InviteNewActivity_ViewBinding. The share popup
     * is created on first use and reused afterwards.
     */
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_share:
                if (menuWindow == null) {
                    menuWindow = new PurchasePw(this, R.layout.pw_purchase, itemsOnClick, 1);
                }
                menuWindow.showAtLocation(clayout_root, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.txt_create_poster: //生成我的海报
                // The poster and QR actions need the record, so clicks before the first response
                // do nothing.
                if (mInvitationRecord != null) {
                    intent = new Intent(this, PosterActivity.class);
                    intent.putExtra("Poster", mInvitationRecord.Poster);
                    intent.putExtra("NewAppImg", mInvitationRecord.NewAppImg);
                    startActivity(intent);
                    overridePendingTransition(R.anim.pop_push_up_in, R.anim.pop_push_down_out);
                }
                break;
            case R.id.txt_invitation_in_person://面对面邀请
                // 加载的二维码图片
                if (mInvitationRecord != null) {
                    new QRCodeDialog(this).show(mInvitationRecord.QRcode);
                }
                break;

        }
    }

    private PurchasePw menuWindow;
    /**
     * The popup is dismissed first, and sharing goes ahead only when the current user and its
     * ShareShopCode exist. The two share buttons differ only in the SHARE_MEDIA target; the third
     * copies AppShareUrl to the clipboard.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            menuWindow.dismiss();
            if (JpApplication.getInstance().getUser_2() == null || JpApplication.getInstance().getUser_2().ShareShopCode == null) {
                return;
            }
            ShareUtils utils = new ShareUtils();
            switch (v.getId()) {
                case R.id.btWeichat://微信朋友圈
                    utils.onClickShared(InviteNewActivity.this, AppShareTitle, AppShareImg, AppShareDescri, AppShareUrl, SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case R.id.bt_weichatFriend:// 微信朋友好友
                    utils.onClickShared(InviteNewActivity.this, AppShareTitle, AppShareImg, AppShareDescri, AppShareUrl, SHARE_MEDIA.WEIXIN);
                    break;
                case R.id.bt_copy_product_link:// 复制商品链接
                    if (AppShareUrl != null) {
                        Tools.copy(AppShareUrl, InviteNewActivity.this);
                        showShortToast("复制成功");
                    }
            }
        }
    };

    @Override
    public void onRightClicked(View btn) {
        super.onRightClicked(btn);
        // The rules page opens only once the record has loaded, and receives its RuleUrl and a
        // title.
        if (mInvitationRecord != null) {
            Intent intent = new Intent(this, ShaJiGuoHelpActivity.class);// 活动规则
            intent.putExtra("helpUrl", mInvitationRecord.RuleUrl);
            intent.putExtra("title", "活动规则");
            startActivity(intent);
        }
    }


    @Override
    protected void onDestroy() {
        // Pending ticker messages are removed and the handler is nulled so no delayed message
        // touches views after destroy; an unfinished parse stream is also unsubscribed.
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        if (mParseSubscription != null && !mParseSubscription.isUnsubscribed()) {
            mParseSubscription.unsubscribe();
        }
    }
}
