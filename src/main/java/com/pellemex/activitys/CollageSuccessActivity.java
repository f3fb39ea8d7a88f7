/*
 * Shows the result page of a group purchase order, identified by the "OrderCode" intent extra. On
 * creation it sends two POST requests. The details response is parsed into mBean and fills the
 * member-head grid, the texts, the points row and the countdown, then sends a third request for
 * recommended groups keyed by the returned GroupId. The share response fills the Send fields used
 * by the share popup. The countdown timer's onFinish requests the details again, which rebuilds
 * the page; the back key and the top-left button both open GroupPurchaseActivity and close this
 * page.
 */
package com.pellemex.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.adapter.CollageAdAdapter;
import com.pellemex.adapter.CollageMainAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.PurchaseAdBean;
import com.pellemex.bean.PurchaseDetailBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.shared.ShareUtils;
import com.pellemex.tools.utils.CountDownUtils;
import com.pellemex.tools.utils.GridDecoration;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.dialog.PurchaseSuccessDialogHelp;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.ui.pwindow.PurchasePw;
import com.pellemex.volley.http.VolleryJsonObjectRequest;
import com.pellemex.widgets.ItemListDialogFragment;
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
 * Group purchase success page
 */
public class CollageSuccessActivity extends BaseAllTabAtivity implements CollageMainAdapter.CollageCallback {

    @Bind(R.id.pay_center_text)
    AppCompatTextView payCenterText; // prompt of participants head
    @Bind(R.id.personHeadList)
    RecyclerView personHeadList;
    @Bind(R.id.personNumTxt)
    AppCompatTextView personNumTxt; // Group size and remaining count
    @Bind(R.id.shajiguo_title_txt)
    AppCompatTextView shajiguoTitleTxt; // Sha jiguo gets the information
    @Bind(R.id.shajiguo_num_txt)
    AppCompatTextView shajiguoNumTxt; // Sha jiguo award number
    @Bind(R.id.btn_more_good)
    AppCompatTextView moreGoodBtn; // View more goods button
    @Bind(R.id.countDownTxt)
    AppCompatTextView countDownTxt;
    @Bind(R.id.countDownLlayout)
    LinearLayoutCompat countDownLlayout; // remaining time linear layout
    @Bind(R.id.more_good_notify_txt)
    AppCompatTextView moreGoodNotifyTxt;
    @Bind(R.id.rulesTxt)
    AppCompatTextView rulesTxt; // Collage purchase rules note
    @Bind(R.id.moreTxt)
    AppCompatTextView moreTxt; // More recommended information heading
    @Bind(R.id.personInfoList)
    RecyclerView personInfoList;
    @Bind(R.id.txtTxt)
    AppCompatTextView txtTxt; // Information list annotation
    @Bind(R.id.receive_shajiguo_rlayout)
    RelativeLayout receiveShajiguoRlayout; // Sha jiguo
    @Bind(R.id.receive_shajiguo_line)
    View receiveShajiguoLine;

    /**
     * Set once from the intent in initData and sent with both the details and the share requests;
     * it stays null if the caller passed no such extra.
     */
    private String OrderCode;
    /**
     * This same list instance is handed to CollageMainAdapter and to the member dialog, so
     * parseJson clears and refills it in place rather than replacing it, and every holder sees the
     * new members.
     */
    private List<PurchaseDetailBean.DataBean.GroupUser> mGroupUserList; // Collage list of participants  Display participants head
    /**
     * Filled in place by parseAdJson for the same reason as the member list; when it ends up empty
     * the whole recommendation section is hidden.
     */
    private List<PurchaseAdBean.PromoteGroup> mPromoteGroupList; // More goods api GetPromoteGroupList

    private CollageMainAdapter mCollageMainAdapter;
    private CollageAdAdapter mCollageAdAdapter;

    /**
     * Null until the first details response has been parsed; OnClick checks it before use and
     * requestAdData returns early without it.
     */
    private PurchaseDetailBean mBean; // Collage details bean

    private PurchaseSuccessDialogHelp mPurchaseSuccessDialogHelp; // Promotion Agency dialog box to be activated
    /**
     * Starts true in initData and is cleared once the dialog has been shown, so later reloads
     * triggered by the countdown do not show the dialog again.
     */
    private boolean isFirst; // Is it the first time in, it is not shown every time
    private boolean canClick;

    private ItemListDialogFragment mItemListDialogFragment;

    /**
     * At most one timer is live: startReservationCountDown cancels any previous one, a tick
     * cancels it when the count runs out, and onDestroy cancels it.
     */
    private CountDownTimer timer; // Collage time has expired counting
    private CountDownUtils timeTools; // Timer conversion tool : hours minutes seconds
    private ShareUtils shareUtils;
    private PurchasePw mPurchasePw; // Share this page, so using Pw

    /**
     * Both subscriptions are kept only so onDestroy can unsubscribe a parse that is still pending.
     */
    private Subscription mParseSubscription;
    private Subscription mAdParseSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before initData, which configures the bound RecyclerViews and
        // starts requests whose callbacks write to bound views.
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_collage_success);
        ButterKnife.bind(this);

        initViews();
        initData();
    }

    @Override
    protected void initViews() {
        super.initViews();

        mPurchaseSuccessDialogHelp = new PurchaseSuccessDialogHelp(this);
        // Puts the share icon on the top bar's right view; tapping it reaches onRightClicked,
        // which opens the same share popup as the bottom button.
        mTopView.mRightView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.share, 0);
    }

    private void initData() {
        // Group order code passed in by the caller
        if (getIntent() != null) {
            OrderCode = getIntent().getStringExtra("OrderCode");
        }

        isFirst = true;
        canClick = true;

        mGroupUserList = new ArrayList<>();
        // The adapter gets this activity as its CollageCallback, so a tap in the member grid
        // reaches onCollageClick.
        mCollageMainAdapter = new CollageMainAdapter(mContext, mGroupUserList, this);
        // Five member heads per row in a vertically growing grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 5, GridLayoutManager.VERTICAL, false);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        gridLayoutManager.setAutoMeasureEnabled(true);
        personHeadList.setLayoutManager(gridLayoutManager);
        personHeadList.setHasFixedSize(true);
        personHeadList.setNestedScrollingEnabled(false);
        personHeadList.setAdapter(mCollageMainAdapter);

        mPromoteGroupList = new ArrayList<>();
        mCollageAdAdapter = new CollageAdAdapter(mContext, mPromoteGroupList);
        // Two recommended groups per row; the decoration below relies on this span count through
        // position % 2.
        GridLayoutManager gridLayoutManagerInfo = new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
        gridLayoutManagerInfo.setSmoothScrollbarEnabled(true);
        gridLayoutManagerInfo.setAutoMeasureEnabled(true);
        personInfoList.setLayoutManager(gridLayoutManagerInfo);
        personInfoList.setHasFixedSize(true);
        personInfoList.setNestedScrollingEnabled(false);
        personInfoList.setAdapter(mCollageAdAdapter);
        personInfoList.addItemDecoration(new GridDecoration(mContext, 7, getResources().getColor(R.color.white)) {
            @Override
            public boolean[] getItemSidesIsHaveOffsets(int position) {
                boolean[] itemSidesIsHaveOffsets = {false, false, false, false};
                // column number
                int model = position % 2;
                switch (model) {
                    case 0: // Left column
                        itemSidesIsHaveOffsets[2] = true;
                        itemSidesIsHaveOffsets[3] = true;
                        break;
                    case 1: // Right column
                        itemSidesIsHaveOffsets[0] = true;
                        itemSidesIsHaveOffsets[3] = true;
                        break;
                    default:
                        break;
                }
                return itemSidesIsHaveOffsets;
            }
        });

        // The details and share requests go out back to back and may complete in either order; the
        // recommendations request waits for the details because it needs their GroupId.
        requestData();
        requestShareData();
    }

    // Receive page data through this interface groupactivity/ getmygroupactivitydetails
    private void requestData() {
        // UserId comes from the application and OrderCode from the intent. A status of "1" means
        // success and leads to parseJson; any other status shows the server's message as a toast.
        Map<String, String> map = new ArrayMap<>();
        map.put("UserId", JpApplication.getInstance().getUserId_2());
        map.put("OrderCode", OrderCode);
        VolleryJsonObjectRequest.requestPost(mContext, "GroupActivity/GetMyGroupActivityDetails", map, false, true, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject result, String status) {
                switch (status) {
                    case "1":
                        if (result != null) {
                            parseJson(result);
                        }
                        break;
                    default:
                        try {
                            // Failure responses carry their message under state.error; a missing
                            // key shows nothing, and a malformed state object is only logged.
                            JSONObject state = result.getJSONObject("state");
                            if (state.has("error")) {
                                String error = (String) state.get("error");
                                if (error != null) {
                                    DialogManager.showCustomToast(mActivity, error);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }

            @Override
            public void onFail(VolleyError error) {
                // Transport failures show the generic no-network toast and leave the page as it
                // was.
                DialogManager.showCustomToast(mActivity, R.string.no_network);
            }
        });
    }

    /**
     * Analysis detail data
     */
    private void parseJson(JSONObject jsonObject) {
        // Parsing, the list refill and the view updates are all scheduled on the main thread. The
        // stream never emits onNext, so all view work sits in onCompleted.
        mParseSubscription = Observable.create((Observable.OnSubscribe<Object>) subscriber -> {
            // Runs on the main thread, where the adapter reads the member list; mBean is set here
            // and read in onCompleted.
            mBean = GsonFactory.createGson().fromJson(jsonObject.toString(), PurchaseDetailBean.class);
            mGroupUserList.clear();
            mGroupUserList.addAll(mBean.data.GroupUserList);
            subscriber.onCompleted();
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {
                // Order here: points row, title, texts, countdown restart, grid refresh, the
                // one-time dialog, and last the recommendations request, which reads
                // mBean.data.Group.GroupId.
                dealRectiver();
                setTitle(mBean.data.Group.IshasGroupStr);

                payCenterText.setText(mBean.data.Group.IshasGroupStr); // Group / promotion / remaining group headers
                // GroupStr1 is shown followed by a fixed suffix.
                personNumTxt.setText(mBean.data.Group.GroupStr1 + "  剩余"); // X people, remaining X,
                moreGoodBtn.setText(mBean.data.Group.SendStr); // Share invite to buy friends
                rulesTxt.setText(mBean.data.GroupTips); // Collage purchase rules

                moreGoodNotifyTxt.setVisibility(View.VISIBLE);

                // Restarting here cancels any timer left from an earlier load, so a reload from
                // onFinish does not leave two timers ticking.
                startReservationCountDown();

                mCollageMainAdapter.notifyDataSetChanged();

                // A Status other than 1 shows the promotion dialog with the group's ordercode;
                // isFirst limits this to the first successful load of the page.
                if (isFirst && mBean.data.Group.Status != 1) {
                    // Show promotion agency dialog box
                    mPurchaseSuccessDialogHelp.beginShow(mBean.data.Group.ordercode);
                    isFirst = false;
                }
                // Recommended goods in the middle of loading
                requestAdData();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {

            }
        });
    }

    /**
     * More goods
     */
    private void requestAdData() {
        // Returns early if no details response has been parsed yet, since the request needs the
        // group's id.
        if (mBean == null || mBean.data == null || mBean.data.Group == null) {
            return;
        }

        Map<String, String> map = new ArrayMap<>();
        // Only the GroupId is sent; the response uses the same status and state.error format as
        // the details request.
        map.put("GroupId", mBean.data.Group.GroupId);
        VolleryJsonObjectRequest.requestPost(mContext, "GroupActivity/GetPromoteGroupList", map, false, true, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject result, String status) {
                switch (status) {
                    case "1":
                        if (result != null) {
                            parseAdJson(result);
                        }
                        break;
                    default:
                        try {
                            JSONObject state = result.getJSONObject("state");
                            if (state.has("error")) {
                                String error = (String) state.get("error");
                                if (error != null) {
                                    DialogManager.showCustomToast(mActivity, error);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }

            @Override
            public void onFail(VolleyError error) {
                DialogManager.showCustomToast(mActivity, R.string.no_network);
            }
        });
    }

    /**
     * Parse list recommended goods
     */
    private void parseAdJson(JSONObject jsonObject) {

        // Unlike parseJson, this stream hands the parsed bean to onNext and never calls
        // onCompleted, so the view work is done in onNext.
        mAdParseSubscription = Observable.create(subscriber -> {
            PurchaseAdBean bean = GsonFactory.createGson().fromJson(jsonObject.toString(), PurchaseAdBean.class);
            mPromoteGroupList.clear();
            mPromoteGroupList.addAll(bean.data.PromoteGroupList);

            subscriber.onNext(bean);
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                PurchaseAdBean data = (PurchaseAdBean) o;
                // The title, footer and list are shown together only when the server returned at
                // least one recommended group; otherwise all three are hidden. The adapter is
                // refreshed in both cases because the list was refilled in place.
                if (mPromoteGroupList != null && mPromoteGroupList.size() > 0) {
                    moreTxt.setVisibility(View.VISIBLE);
                    txtTxt.setVisibility(View.VISIBLE);
                    personInfoList.setVisibility(View.VISIBLE);
                    moreTxt.setText(data.data.PromoteGroupTitle);
                    txtTxt.setText(data.data.PromoteGroupFoot);
                } else {
                    personInfoList.setVisibility(View.GONE);
                    moreTxt.setVisibility(View.GONE);
                    txtTxt.setVisibility(View.GONE);
                }
                mCollageAdAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Shows or hides the points reward section
     */
    private void dealRectiver() {
        // An IsShowIntegral of 1 shows the points row and its divider, filled from TakeTitle and
        // TakeContent; any other value hides both.
        switch (mBean.data.IsShowIntegral) {
            case 1: // Get the points
                shajiguoTitleTxt.setText(mBean.data.TakeTitle);
                Tools.setNumGeTextColor(this, shajiguoNumTxt, mBean.data.TakeContent);
                receiveShajiguoRlayout.setVisibility(View.VISIBLE);
                receiveShajiguoLine.setVisibility(View.VISIBLE);
                break;
            default: // Hide
                receiveShajiguoRlayout.setVisibility(View.GONE);
                receiveShajiguoLine.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Starts the group countdown
     */
    private void startReservationCountDown() {
        try {
            long downTime = mBean.data.Group.GroupDown; // Remaining seconds from the API

            // A value of 0 or less means the group has no time left, so the countdown row is
            // hidden, the text is set to zero and no timer is started.
            if (downTime >= 1) {
                downTime ++; // Add one second so the countdown reaches 00:00:00
            } else {
                countDownLlayout.setVisibility(View.GONE);
                countDownTxt.setText("00:00:00");
                return;
            }

            if (timer != null) {
                timer.cancel();
                timer = null;
            }

            timeTools = new CountDownUtils();
            countdown();

            countDownLlayout.setVisibility(View.VISIBLE);
            // The timer runs for GroupDown + 2 seconds, ticking once a second. Example: GroupDown
            // 3 gives downTime 4 and a 5000 ms timer. The first display shows 4, ticks lower
            // GroupDown to 2 and then 1 and show 3 and 2, and the next tick sets it to -1 and
            // shows 0.
            timer = new CountDownTimer((downTime + 1) * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // When GroupDown is 1 or less, the tick sets it to -1, hides the row and
                    // cancels the timer; countdown() then shows GroupDown + 1 = 0. A cancelled
                    // CountDownTimer does not call onFinish.
                    if (mBean.data.Group.GroupDown > 1) {
                        mBean.data.Group.GroupDown --;
                    } else {
                        mBean.data.Group.GroupDown = -1L;
                        countDownLlayout.setVisibility(View.GONE);
                        timer.cancel();
                        timer = null;
                    }
                    countdown();
                }

                @Override
                public void onFinish() {
                    // Runs only if the timer reaches its full length without a tick cancelling it
                    // first; the reload reparses the details and restarts the countdown from the
                    // server's new GroupDown.
                    requestData();
                }
            };
            timer.start();
        } catch (Exception e) {
            countDownTxt.setText("00:00:00");
        }
    }

    /**
     * Countdown seconds Conversion
     */
    private void countdown() {
        // Shows GroupDown + 1 seconds, matching the extra second added when the timer starts, so
        // the -1 set on the last tick displays as zero.
        timeTools.initData(mBean.data.Group.GroupDown + 1);
        timeTools.countdown();
        countDownTxt.setText(timeTools.getTime());
    }

    /**
     * Call this api to get shareurl shartitle sharecontent
     */
    private void requestShareData() {
        // Sends the order code and the shop code. On success the four Send fields are read from
        // data in order; a missing key throws at that field, so fields read earlier keep their new
        // values and later ones keep their old values.
        Map<String, String> map = new ArrayMap<>();
        map.put("OrderCode", OrderCode);
        map.put("shopcode", JpApplication.getInstance().getShopCode());
        VolleryJsonObjectRequest.requestPost(mContext, "GroupActivity/GroupCommend", map, false, true, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject result, String status) {
                switch (status) {
                    case "1":
                        if (result != null) {
                            try {
                                JSONObject data = result.getJSONObject("data");
                                SendUrl = data.getString("SendUrl");
                                SendTitle = data.getString("SendTitle");
                                SendContent = data.getString("SendContent");
                                SendImg = data.getString("SendImg");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    default:
                        try {
                            JSONObject state = result.getJSONObject("state");
                            if (state.has("error")) {
                                String error = (String) state.get("error");
                                if (error != null) {
                                    DialogManager.showCustomToast(mActivity, error);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }

            @Override
            public void onFail(VolleyError error) {
                DialogManager.showCustomToast(mActivity, R.string.no_network);
            }
        });
    }

    /**
     * Dispatches by view id. The rules row opens the help page with the details' own SendUrl, not
     * the share field of the same name. The bottom button shares while the group Status is 0 and
     * otherwise opens the group purchase list and closes this page; the more link always does the
     * latter.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rlayout_purchase_rules: // View rules
                if (mBean != null) {
                    Intent intent = new Intent(this, ShaJiGuoHelpActivity.class);
                    intent.putExtra("helpUrl", mBean.data.SendUrl);
                    intent.putExtra("title", "拼团规则");
                    startActivity(intent);
                }
                break;
            case R.id.btn_more_good:
                // Without parsed details the bottom button does nothing, because its action
                // depends on Status.
                if (mBean == null) {
                    break;
                }
                if (mBean.data.Group.Status == 0) {
                    beginShare();
                } else {
                    Intent intent1 = new Intent(mContext, GroupPurchaseActivity.class);
                    intent1.putExtra("type", "TownCollageFragment");
                    startActivity(intent1);
                    finish();
                }
                break;
            case R.id.txt_more:
                Intent intent2 = new Intent(mContext, GroupPurchaseActivity.class);
                intent2.putExtra("type", "TownCollageFragment");
                startActivity(intent2);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRightClicked(View view) {
        super.onRightClicked(view);
        // The top-right share icon opens the same popup as the bottom button.
        beginShare();
    }

    /**
     * A new popup is built on every call and kept in mPurchasePw so the item listener can dismiss
     * it.
     */
    private void beginShare() {
        // Show the share popup at the bottom of the page
        mPurchasePw = new PurchasePw(this, R.layout.pw_purchase, itemShared, 1);
        mPurchasePw.showAtLocation(mViewContent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Share popup item click event
     */
    private View.OnClickListener itemShared = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The popup is dismissed first, whichever item was tapped, before the chosen action
            // runs.
            if (mPurchasePw != null) {
                mPurchasePw.dismiss();
            }
            switch (v.getId()) {
                case R.id.bt_weichatFriend: // Share WeChat
                    statShared(SHARE_MEDIA.WEIXIN);
                    break;
                case R.id.btWeichat: // WeChat friend circle share
                    statShared(SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case R.id.bt_copy_product_link: // Copy product links
                    // Copies the share link last stored by requestShareData.
                    Tools.copy(SendUrl, mContext);
                    showShortToast("复制成功");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Written only by requestShareData and read by statShared and the copy action; each stays null
     * until that response is parsed.
     */
    private String SendUrl;
    private String SendTitle;
    private String SendContent;
    private String SendImg;

    /**
     * A single ShareUtils is created on the first share and reused; title, image, content, link
     * and platform are passed through unchanged.
     */
    public void statShared(SHARE_MEDIA platform) {
        if (shareUtils == null) {
            shareUtils = new ShareUtils();
        }
        shareUtils.onClickShared(mContext, SendTitle, SendImg, SendContent, SendUrl, platform);
    }

    @Override
    public void onLeftClicked(View view) {
        // Opens the group purchase list without the TownCollageFragment extra and closes this
        // page, the same as the back key.
        Intent intent = new Intent(mContext, GroupPurchaseActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down event is consumed and navigates like the top-left button; other
        // keys return false.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            Intent intent = new Intent(mContext, GroupPurchaseActivity.class);
            startActivity(intent);
            finish();
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer here stops ticks and the onFinish reload from touching the
        // destroyed page; the pending parse subscriptions are dropped for the same reason.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mParseSubscription != null && !mParseSubscription.isUnsubscribed()) {
            mParseSubscription.unsubscribe();
        }
        if (mAdParseSubscription != null && !mAdParseSubscription.isUnsubscribed()) {
            mAdParseSubscription.unsubscribe();
        }
    }

    /**
     * Collage list click handler
     */
    @Override
    public void onCollageClick() {
        // One dialog fragment is created lazily and reused. It receives the live member list, so
        // it shows whatever the last parse put there.
        if (mItemListDialogFragment == null) {
            mItemListDialogFragment = ItemListDialogFragment.newInstance();
        }
        mItemListDialogFragment.setData(mGroupUserList);
        mItemListDialogFragment.show(((FragmentActivity)mContext).getSupportFragmentManager(), "dialog");
    }
}
