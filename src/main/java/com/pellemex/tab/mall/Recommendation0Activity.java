/*
 * Builds a referral-reward screen from three parallel POST requests whose results drive the
 * header, a record list and the share content. The gift request fills the header, coupon tiles,
 * progress bar and the two action buttons. The records request fills the list. The share request
 * stores the title, description, image, link and card data that the share popup and the card
 * dialog read later. Parsing runs on the computation scheduler and delivers to the main thread. A
 * main-thread Handler with codes 1, 2, 3 and 5 ends the refresh, swaps the list for the empty
 * view, stores the share data and opens the card dialog.
 */
package com.pellemex.tab.mall;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.pellemex.R;
import com.pellemex.activitys.MyCouponsActivity;
import com.pellemex.activitys.ShaJiGuoHelpActivity;
import com.pellemex.adapter.Recommendation0Adapter;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.AddressBean;
import com.pellemex.bean.BuyGoldCardBean;
import com.pellemex.bean.RecommendGiftBean;
import com.pellemex.bean.RecommendGoldCardBean;
import com.pellemex.bean.RecommendRecorderBean;
import com.pellemex.tab.find.ProductSharePopVip;
import com.pellemex.tools.shared.ShareUtils;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.SystemBarHelper;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.dialog.RecommendGoldDialog;
import com.pellemex.ui.dialog.SelectAddreddDialog;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.ui.webview.CustRecycleView1;
import com.pellemex.volley.http.VolleryJsonObjectRequest;
import com.pellemex.widgets.NumberProgressBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Recommendation0Activity extends AppCompatActivity {

    @BindView(R.id.toolbar_top)
    Toolbar toolbar_top;
    @BindView(R.id.img_left)
    AppCompatImageView img_left;
    @BindView(R.id.txt_rule)
    AppCompatTextView txt_rule;
    @BindView(R.id.rl_list)
    CustRecycleView1 rl_list;
    @BindView(R.id.srl_top)
    SmartRefreshLayout srl_top;
    @BindView(R.id.scrollable)
    ScrollView scrollable;
    @BindView(R.id.img_tob_bg)
    AppCompatImageView img_tob_bg;
    @BindView(R.id.conlayout_top)
    ConstraintLayout conlayout_top;
    /**
     * The adapter is given this same list instance in initView, so it must only be cleared and
     * refilled in place; assigning a new list would leave the adapter showing the old one.
     */
    private List<RecommendRecorderBean.Data.RecordsList> mdata;
    private Recommendation0Adapter mAdapter;
    @BindView(R.id.img_goods_ad)
    AppCompatImageView img_goods_ad;
    @BindView(R.id.txt_consumption_state)
    AppCompatTextView txt_consumption_state;
    @BindView(R.id.txt_content)
    AppCompatTextView txt_content;
    @BindView(R.id.pb_persion)
    NumberProgressBar pb_persion;
    @BindView(R.id.txt_maxprogress)
    AppCompatTextView txt_maxprogress;
    @BindView(R.id.txt_nodata)
    FrameLayout txt_nodata;
    @BindView(R.id.txt_content_ticket)
    AppCompatTextView txt_content_ticket;
    @BindView(R.id.llayout_receive1)
    LinearLayoutCompat llayout_receive1;
    @BindView(R.id.llayout_receive2)
    LinearLayoutCompat llayout_receive2;
    @BindView(R.id.llayout_ticket)
    LinearLayoutCompat llayout_ticket;
    /**
     * Scroll distance in pixels at which the toolbar becomes fully opaque; set once in initView.
     */
    private float endOffset;
    /**
     * These four share fields stay null until message 3 delivers the share response. A share
     * tapped before then passes nulls to the share call.
     */
    private String titleString;
    private String contentImg;
    private String strUrl;
    private String productDesc;
    private ProductSharePopVip tuijianSharePw;
    /**
     * The no-argument constructor binds the handler to the looper of the thread that builds the
     * activity, so each case below runs on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Ends a records request. A non-empty list shows the RecyclerView and redraws it;
                // an empty one, including after a failed or unparsed request, shows the no-data
                // frame instead.
                case 1:
                    if (mdata.size() > 0) {
                        rl_list.setVisibility(View.VISIBLE);
                        txt_nodata.setVisibility(View.GONE);

                        mAdapter.notifyDataSetChanged();
                    } else {
                        rl_list.setVisibility(View.GONE);
                        txt_nodata.setVisibility(View.VISIBLE);
                    }
                    break;
                // Stops the pull-to-refresh animation. Only the gift request sends this code, so
                // the spinner ends when that request ends, whatever state the records request is
                // in.
                case 2:
                    srl_top.finishRefresh();
                    break;
                // Copies the share response into fields so the popup handlers can read them later.
                case 3:
                    BuyGoldCardBean bean = (BuyGoldCardBean) msg.obj;
                    titleString = bean.data.SendTitle;
                    productDesc = bean.data.SendContent;
                    contentImg = bean.data.SendImg;
                    strUrl = bean.data.SendUrl;
                    ShareVipCard = bean.data.ShareVipCard;
                    break;
                // Builds a card bean from only the stored ShareVipCard and link, and shows it in
                // the gold-card dialog.
                case 5:
                    RecommendGoldDialog dialog = new RecommendGoldDialog(Recommendation0Activity.this);
                    RecommendGoldCardBean bean2 = new RecommendGoldCardBean();
                    RecommendGoldCardBean.DataBean dataBean=new RecommendGoldCardBean.DataBean();
                    dataBean.ShareVipCard =ShareVipCard;
                    dataBean.SendUrl=strUrl;
                    bean2.setData(dataBean);
                    dialog.show(bean2);
                    break;
            }
        }
    };
    /**
     * RwardRules, ProductCode, CurrentReward, SuccessTag and ImageName are set inside the gift
     * parse on the computation thread, before onNext. Later the rules screen and the address
     * dialog read them on the UI thread.
     */
    private String RwardRules;
    private Subscription mTuijianParseSubscription;
    private Subscription mParseSubscription;
    private String ProductCode;
    private int CurrentReward;
    private String SuccessTag;
    private String ImageName;
    /**
     * Created on first use in requestAddressData and then reused, so onActivityResult can refresh
     * the dialog that is already open.
     */
    private SelectAddreddDialog mSelectAddreddDialog;
    private String ShareVipCard;
    /**
     * False until the first onResume, which follows onCreate. onCreate has already requested the
     * gift data, so only later resumes request it again.
     */
    private boolean isInit;

    /**
     * The first receive button runs only while its layout is clickable, and parseTuijianJson
     * enables it only when CurrentReward is above zero. The same holds for the second button with
     * TotalCoupons.
     */
    @OnClick({R.id.btn_tuijian, R.id.llayout_receive1, R.id.llayout_receive2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_tuijian:
                // A new popup is built on each tap. tuijainItemsOnClick dismisses it through this
                // field, so the field must point to the popup being shown.
                tuijianSharePw = new ProductSharePopVip(this, R.layout.layout_share_app, tuijainItemsOnClick, false);
                tuijianSharePw.showAtLocation((View) findViewById(R.id.coor_root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.llayout_receive1:
                requestAddressData();
                break;
            case R.id.llayout_receive2:
                startActivity(new Intent(this, MyCouponsActivity.class));
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The status bar is set up before the content view is set. ButterKnife must bind before
        // initView, because initView uses the bound views.
        SystemBarHelper.immersiveStatusBar(this, 0);
        SystemBarHelper.setLightStatusBar(this, true);
        setContentView(R.layout.activity_recommendation0);
        ButterKnife.bind(this);

        initView();
        onRefresh();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Example: on the first open, onCreate requests and this branch only sets the flag. On
        // returning from the coupon or address screens, the gift data is fetched again, so the
        // counts and button states are updated.
        if (isInit) {
            requestTuijianData();

        } else {
            isInit = true;
        }
    }

    private void initView() {
        // The toolbar fades in across this many pixels: the dimension resolved in pixels plus 100.
        // For example, if the dimension resolves to 240, endOffset is 340.
        endOffset = getResources().getDimensionPixelOffset(R.dimen._240px) + 100;
        toolbar_top.setAlpha(0.0f);
        // The mTopPadding offset from the application pushes the header and both corner buttons
        // below the status bar, because the bar is drawn immersive over the layout.
        conlayout_top.setPadding(0, JpApplication.mTopPadding, 0, 0);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) img_left.getLayoutParams();
        layoutParams.topMargin = JpApplication.mTopPadding;
        img_left.setLayoutParams(layoutParams);
        ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) txt_rule.getLayoutParams();
        layoutParams2.topMargin = JpApplication.mTopPadding;
        txt_rule.setLayoutParams(layoutParams2);

        // Must exist before the adapter is built two steps below, because the adapter is given
        // this instance.
        mdata = new ArrayList<RecommendRecorderBean.Data.RecordsList>();
        srl_top.setRefreshHeader(new BezierRadarHeader(this).setEnableHorizontalDrag(true).setAccentColorId(R.color._E7532D).setPrimaryColorId(R.color.white));
        // Only pull-to-refresh is used; the list is fetched whole, with no paging.
        srl_top.setEnableLoadMore(false);
        srl_top.setOnRefreshListener(refreshlayout -> {
            onRefresh();
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rl_list.setLayoutManager(layoutManager);
        mAdapter = new Recommendation0Adapter(this, mdata);
        rl_list.setAdapter(mAdapter);


        // View.setOnScrollChangeListener exists only from API 23. On older devices the toolbar
        // keeps the alpha of 0 set above.
        if (Build.VERSION.SDK_INT >= 23) {
            scrollable.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                // With endOffset 340: scrollY 40 gives alpha 0, scrollY 170 gives 0.5, and scrollY
                // 400 gives 1. Alpha jumps from 0 to about 0.15 just past 50.
                if (scrollY <= 50) {
                    toolbar_top.setAlpha(0.0f);
                } else if (scrollY < endOffset) {
                    toolbar_top.setAlpha(scrollY / endOffset);
                } else if (scrollY >= endOffset) {
                    toolbar_top.setAlpha(1f);
                }

            });

        }

    }

    /**
     * The three requests run independently. Results may arrive in any order, and each one touches
     * only its own views or fields.
     */
    private void onRefresh() {
        requestTuijianData();
        requestList();
        requestShare();
    }


    /**
     * 推荐有礼数据请求接口
     */
    public void requestTuijianData() {
        // The shop id from the application singleton identifies which shop's gift data to return.
        Map<String, String> requestArgs = new ArrayMap<String, String>();
        requestArgs.put("ShopId", JpApplication.getInstance().getShopId());
        VolleryJsonObjectRequest.requestPost(this, "/Shop/GetGiftProduct", requestArgs, false, true, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {


            @Override
            public void onSuccess(JSONObject response, String returnCode) {
                // Only return code "1" is parsed. Any other code just stops the refresh and leaves
                // the shown data as it was.
                if ("1".equals(returnCode)) {
                    parseTuijianJson(response);
                } else {
                    mHandler.sendEmptyMessage(2);
                }

            }

            @Override
            public void onFail(VolleyError error) {
                DialogManager.showCustomToast(Recommendation0Activity.this, R.string.no_network);
                mHandler.sendEmptyMessage(2);
            }

        });
    }

    /**
     * 推荐有礼数据解析
     *
     * @param jsonObject
     */
    private void parseTuijianJson(JSONObject jsonObject) {
        // The Subscription is kept so onDestroy can cancel a parse that is still pending and stop
        // onNext from touching views after the activity is gone.
        mTuijianParseSubscription = Observable.create((Observable.OnSubscribe<RecommendGiftBean>) subscriber -> {
            RecommendGiftBean bean = GsonFactory.createGson().fromJson(jsonObject.toString(), RecommendGiftBean.class);
            // These fields are written on the computation thread, before the bean reaches onNext
            // on the main thread.
            RwardRules = bean.data.RwardRules;
            ProductCode = bean.data.ProductCode;
            CurrentReward=bean.data.CurrentReward;
            SuccessTag=bean.data.SuccessTag;
            ImageName=bean.data.ImageName;
            subscriber.onNext(bean);
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<RecommendGiftBean>() {
            @Override
            public void onCompleted() {
                mHandler.sendEmptyMessage(2);
            }

            @Override
            public void onError(Throwable e) {
                mHandler.sendEmptyMessage(2);
            }

            @Override
            public void onNext(RecommendGiftBean bean) {

                //购物券
                txt_content_ticket.setText(bean.data.CouponsTitle);
                // When the list is null or empty, the tiles from the previous load are neither
                // cleared nor replaced.
                if (bean.data.CouponsList != null && bean.data.CouponsList.size() > 0) {
                    // Clearing first makes getChildAt(i) in the loop return the tile inflated in
                    // step i. The indices match only if each inflate adds exactly one child.
                    llayout_ticket.removeAllViews();
                    for (int i = 0; i < bean.data.CouponsList.size(); i++) {
                        // attachToRoot true adds the inflated tile straight into llayout_ticket.
                        LayoutInflater.from(Recommendation0Activity.this).inflate(R.layout.view_recommend_ticket, llayout_ticket, true);
                        SpannableString spannableString2 = new SpannableString("\u00a5" + bean.data.CouponsList.get(i).Price);
                        // Only the first character, the currency prefix, is drawn at 40% size. For
                        // a Price of 20, the prefix is small and "20" stays full size.
                        spannableString2.setSpan(new RelativeSizeSpan(0.4f), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);//索引从0开始,0~1
                        ((AppCompatTextView) (llayout_ticket.getChildAt(i)).findViewById(R.id.txt_price)).setText(spannableString2);
                        ((AppCompatTextView) (llayout_ticket.getChildAt(i)).findViewById(R.id.txt_content)).setText(bean.data.CouponsList.get(i).Desc);
                    }
                }
                //商品部分文案
                txt_content.setText(bean.data.Title);
                txt_consumption_state.setText(bean.data.RefTitleDesc);
                ((AppCompatTextView) llayout_receive1.getChildAt(0)).setText(bean.data.BtnText1);
                ((AppCompatTextView) llayout_receive2.getChildAt(0)).setText(bean.data.BtnText2);
                //进度条
                pb_persion.setSuffix("");
                // Max is set before progress, so the progress value is checked against the new
                // maximum rather than the old one.
                pb_persion.setMax(bean.data.MaxValues);
                pb_persion.setProgress(bean.data.RefCurrented);
                txt_maxprogress.setText(bean.data.MaxValues + "");
                //商品广告图片和背景
                new GlideImageUtils(Recommendation0Activity.this).loadUrlImage(bean.data.TopImgUrl, img_tob_bg);
                // In each button row, child 0 is the label and child 1 is the button face. Both
                // must be AppCompatTextView for the casts here and below.
                new GlideImageUtils(Recommendation0Activity.this).loadUrlImage(bean.data.ImageUrl, img_goods_ad);

                //领取实物按钮背景
                if (bean.data.CurrentReward > 0) {
                    ((AppCompatTextView) llayout_receive1.getChildAt(1)).setTextColor(getResources().getColor(R.color._A740E2));
                    llayout_receive1.getChildAt(1).setBackground(getResources().getDrawable(R.drawable.bg_btn_receive));
                    // The state of the first button depends on CurrentReward: above zero gives the
                    // active colour and background and makes it clickable; zero or below greys it
                    // out and blocks the onClick call.
                    llayout_receive1.setClickable(true);
                } else {
                    ((AppCompatTextView) llayout_receive1.getChildAt(1)).setTextColor(getResources().getColor(R.color._BBBBBB));
                    llayout_receive1.getChildAt(1).setBackground(getResources().getDrawable(R.drawable.bg_btn_unreceive));
                    llayout_receive1.setClickable(false);
                }

                //查看优惠券按钮背景
                if (bean.data.TotalCoupons > 0) {
                    ((AppCompatTextView) llayout_receive2.getChildAt(1)).setTextColor(getResources().getColor(R.color._A740E2));
                    llayout_receive2.getChildAt(1).setBackground(getResources().getDrawable(R.drawable.bg_btn_receive));
                    // The same rule applies to the coupon button, keyed on TotalCoupons.
                    llayout_receive2.setClickable(true);
                } else {
                    ((AppCompatTextView) llayout_receive2.getChildAt(1)).setTextColor(getResources().getColor(R.color._BBBBBB));
                    llayout_receive2.getChildAt(1).setBackground(getResources().getDrawable(R.drawable.bg_btn_unreceive));
                    llayout_receive2.setClickable(false);
                }
                // Stops the refresh spinner once every view has been filled.
                mHandler.sendEmptyMessage(2);
            }
        });

    }

    /**
     * Loads the referral records for the shop. Every outcome ends by sending message 1, so the
     * list or no-data state is always settled.
     */
    public void requestList() {

        Map<String, String> requestArgs = new ArrayMap<String, String>();

        requestArgs.put("ShopId", JpApplication.getInstance().getShopId());

        VolleryJsonObjectRequest.requestPost(this, "/Shop/GetRefShopRecords", requestArgs, false, true, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {


            @Override
            public void onSuccess(JSONObject response, String returnCode) {
                if ("1".equals(returnCode)) {
                    parseJson(response);
                } else {
                    // For a non-"1" code the list is not cleared, so message 1 shows whatever
                    // mdata already holds.
                    mHandler.sendEmptyMessage(1);
                }

            }

            @Override
            public void onFail(VolleyError error) {
                DialogManager.showCustomToast(Recommendation0Activity.this, R.string.no_network);
                mHandler.sendEmptyMessage(1);
            }

        });
    }

    private void parseJson(JSONObject jsonObject) {
        // Clearing and refilling the shared list in onNext, on the main thread, does not redraw
        // anything. Message 1 does that on the main thread. A null bean leaves the list empty, so
        // the no-data view shows.
        mParseSubscription = Observable.create((Observable.OnSubscribe<RecommendRecorderBean>) subscriber -> {
            RecommendRecorderBean bean = GsonFactory.createGson().fromJson(jsonObject.toString(), RecommendRecorderBean.class);
            // The parsed bean is emitted to onNext, which updates the list, then onCompleted.
            subscriber.onNext(bean);
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<RecommendRecorderBean>() {
            @Override
            public void onCompleted() {
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onError(Throwable e) {
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onNext(RecommendRecorderBean bean) {
                mdata.clear();
                if (bean != null && bean.data.RecordsList.size() > 0) {
                    mdata.addAll(bean.data.RecordsList);
                }
            }
        });
    }

    /**
     * Requests the shop's VIP share data. The response goes to message 3 and is not drawn
     * directly.
     */
    private void requestShare() {
        Map<String, String> requestArgs = new HashMap<String, String>();
        String shareCode;
        // The shop code is sent only when the user's ShareShopCode is non-empty; otherwise an
        // empty string is sent.
        if (TextUtils.isEmpty(JpApplication.getInstance().getUser_2().ShareShopCode)) {
            shareCode = "";
        } else {
            shareCode = JpApplication.getInstance().getUser_2().ShopCode;
        }
        requestArgs.put("shopcode", shareCode);
        requestArgs.put("v", "v0");
        // The mobile key is left out entirely when the user has no mobile number.
        if (!TextUtils.isEmpty(JpApplication.getInstance().getUser_2().Mobile)) {
            requestArgs.put("mobile", JpApplication.getInstance().getUser_2().Mobile);
        }

        requestArgs.put("level", "3");

        VolleryJsonObjectRequest.requestPost(Recommendation0Activity.this, "/Shop/ShopVipBuy", requestArgs, false, true, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {


            @Override
            public void onSuccess(JSONObject response, String returnCode) {
                Log.d("response", response.toString());
                // A response with any code but "1" is ignored, and the earlier share fields stay
                // as they were.
                if ("1".equals(returnCode)) {
                    Gson gson = GsonFactory.createGson();
                    BuyGoldCardBean bean = gson.fromJson(response.toString(), BuyGoldCardBean.class);
                    Message msg = new Message();
                    msg.what = 3;
                    msg.obj = bean;
                    mHandler.sendMessage(msg);
                }

            }

            @Override
            public void onFail(VolleyError error) {
                // On failure only a toast is shown; the share fields are unchanged.
                ToastUtils.showToast(Recommendation0Activity.this, R.string.no_network);

            }

        });
    }

    /**
     * Handles taps inside the share popup. The popup is dismissed before any action, so the action
     * runs with the popup already closed.
     */
    private View.OnClickListener tuijainItemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            ShareUtils mShareUtils = new ShareUtils();
            // 关闭popupWindow
            tuijianSharePw.dismiss();
            // 实现各个按钮的点击事件
            switch (v.getId()) {
                // Both WeChat cases pass the four stored share fields, and differ only in the
                // SHARE_MEDIA target.
                case R.id.bt_weichat_friend:
                    // 微信好友
                    mShareUtils.onClickShared(Recommendation0Activity.this,
                            titleString, contentImg,
                            productDesc, strUrl, SHARE_MEDIA.WEIXIN);
                    break;

                case R.id.bt_weichat_moments:
                    // 微信朋友圈
                    mShareUtils.onClickShared(Recommendation0Activity.this,
                            titleString, contentImg,
                            productDesc, strUrl, SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                // Goes through the handler so the gold-card dialog is built from the current
                // ShareVipCard and link.
                case R.id.bt_product_two_code:
                    // 二维码
                    mHandler.sendEmptyMessage(5);
                    break;
                // Copies the stored link, which is null if the share response has not arrived,
                // then shows a fixed confirmation toast.
                case R.id.bt_copy_product_link:
                    // 复制
                    Tools.copy(strUrl, Recommendation0Activity.this);
                    ToastUtils.showToast(Recommendation0Activity.this, "\u590d\u5236\u6210\u529f");
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Closes the screen.
     */
    public void onLeftClicked(View v) {
        finish();
    }

    /**
     * Opens the help screen on the rules URL from the gift response. The URL is null if that
     * response has not been parsed yet.
     */
    public void onRightClicked(View v) {
        Intent browserIntent = new Intent(this, ShaJiGuoHelpActivity.class);
        browserIntent.putExtra("helpUrl",RwardRules);
        browserIntent.putExtra("title","\u5956\u52b1\u89c4\u5219");
        startActivity(browserIntent);
    }

    /**
     * Fetches the user's default address and opens the address dialog together with the reward
     * fields from the gift parse.
     */
    public void requestAddressData() {
        Map<String, String> requestArgs = new ArrayMap<String, String>();
        requestArgs.put("UserId", JpApplication.getInstance().getUserId_2());
        VolleryJsonObjectRequest.requestPost(this,
                "/Shop/GetMyAddressDefault", requestArgs, false, true,
                new VolleryJsonObjectRequest.ResponseListenerJsonInface() {

                    @Override
                    public void onSuccess(JSONObject response, String returnCode) {

                        if ("1".equals(returnCode)) {
                            Gson gson = GsonFactory.createGson();
                            AddressBean.AddressData mData = null;
                            try {
                                // If the data object is missing or can't be read, the
                                // JSONException is printed and mData stays null. The dialog then
                                // opens with no address.
                                mData = gson.fromJson(response.getJSONObject("data").toString(),
                                        AddressBean.AddressData.class);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // The dialog is created once and reused; each call refreshes its
                            // content through show.
                            if (mSelectAddreddDialog == null) {
                                mSelectAddreddDialog = new SelectAddreddDialog(Recommendation0Activity.this);
                            }
                            mSelectAddreddDialog.show(mData,ProductCode,CurrentReward,SuccessTag,ImageName);
                        } else {
                            // A non-"1" code still opens the dialog, with a null address, so the
                            // user can still enter one.
                            if (mSelectAddreddDialog == null) {
                                mSelectAddreddDialog = new SelectAddreddDialog(Recommendation0Activity.this);
                            }
                            mSelectAddreddDialog.show(null,ProductCode,CurrentReward,SuccessTag,ImageName);
                        }
                    }

                    @Override
                    public void onFail(VolleyError error) {
                        // On network failure only a toast is shown; no dialog opens.
                        DialogManager.showCustomToast(Recommendation0Activity.this, R.string.no_network);

                    }
                }
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1000 marks the return from adding an address. A missing intent, a missing
        // address, or an AddressId of "0" leaves the dialog as it is.
        if (resultCode == 1000) {
            // 添加地址后回调
            if (data == null) {
                return;
            }
            AddressBean.AddressData addressData = data.getParcelableExtra("object");
            if (addressData == null) {
                return;
            }
            if (!TextUtils.equals(addressData.AddressId, "0")) {
                // The dialog is refreshed only while it is still showing; a closed or
                // never-created dialog is left alone.
                if (mSelectAddreddDialog != null && mSelectAddreddDialog.isShowing()) {
                    mSelectAddreddDialog.show(addressData,ProductCode,CurrentReward,SuccessTag,ImageName);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing drops parse results that have not yet been delivered, so their onNext
        // never updates the views of a destroyed activity.
        if (mTuijianParseSubscription != null && !mTuijianParseSubscription.isUnsubscribed()) {
            mTuijianParseSubscription.unsubscribe();
        }
        if (mParseSubscription != null && !mParseSubscription.isUnsubscribed()) {
            mParseSubscription.unsubscribe();
        }
    }
}
