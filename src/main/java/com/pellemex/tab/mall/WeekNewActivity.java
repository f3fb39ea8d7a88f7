/*
 * Shows a paged, pull-to-refresh list of weekly activity items and lets the user share the
 * activity. requestData posts the page number and a shop code to the server. A successful response
 * goes to parseJson, which decodes it off the main thread, saves the share link, title, text and
 * image, and hands the page to MarketHelper. Failed requests and parsed responses end by posting
 * message 1 to mHandler, which stops the spinners, fills the DelegateAdapter from the helper and
 * shows the empty view when there is no data. pageIndex and isLoad are shared by the refresh,
 * load-more and parse steps, and are rolled back together when a load-more page fails or comes
 * back empty.
 */
package com.pellemex.tab.mall;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.WeiChatLoginActivity;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.WeekNewBean;
import com.pellemex.tools.shared.ShareUtils;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.SystemBarHelper;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.ui.pwindow.PurchasePw;
import com.pellemex.volley.http.VolleryJsonObjectRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WeekNewActivity extends AppCompatActivity {
    CoordinatorLayout conlayout_root;
    Toolbar toolbar_weeknew;
    LinearLayoutCompat llayout_top;
    AppCompatImageView img_left;
    AppCompatTextView txt_titile;
    AppCompatImageView img_right;
    SmartRefreshLayout srfLayout;
    RecyclerView list_goods;
    AppCompatTextView txt_nodata;

    /**
     * Set when a load-more starts and cleared once its result is handled; it tells the error and
     * empty-page paths that pageIndex was advanced and must be stepped back.
     */
    private boolean isLoad;
    /**
     * Page number sent to the server, starting at 1; reset to 1 by initViews and pull-to-refresh,
     * and advanced by load-more.
     */
    private int pageIndex;

    /**data数据*/
    private MarketHelper mMarketHelper;
    /**分享弹窗*/
    private PurchasePw mPurchasePw;
    /**刷新提示*/
    private Handler mHandler = new Handler(){
        // The Handler is created with the activity on the main thread, so this runs where the
        // views may be touched.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 1 is used; an empty last page sends it from both onNext and onCompleted,
            // so this block runs twice for that response.
            if(msg.what == 1){
                // Both spinners are stopped because the message does not say whether a refresh or
                // a load-more started the request.
                srfLayout.finishRefresh(true);
                srfLayout.finishLoadMore(true);
                //添加数据
                mMarketHelper.addAdapter(mDelegateAdapter);
                //判空
                txt_nodata.setVisibility(mMarketHelper.mData.size() > 0 ? View.GONE : View.VISIBLE);
            }
        }
    };

    /***嵌套布局*/
    private DelegateAdapter mDelegateAdapter;

    /***解析数据的订阅*/
    private Subscription mParseSubscription;
    //分享链接
    private String SendUrl;
    //分享标题
    private String SendTitle;
    //分享描述
    private String SendContent;
    //分享图片
    private String SendImg;
    /***微信分享**/
    private ShareUtils shareUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarHelper.immersiveStatusBar(this, 0);
        setContentView(R.layout.activity_week_new);
        // Fills the view fields through WeekNewActivity_ViewBinding; it must follow setContentView
        // and come before initViews, which uses those fields.
        ButterKnife.bind(this);
        initViews();
        // The first request asks for page 1, set in initViews.
        requestData();
    }

    protected void initViews() {
        pageIndex = 1;
        mMarketHelper =  new MarketHelper(this);
        //去掉头标题
        if(getActionBar() != null) getActionBar().hide();
        //设置toolbar占用状态栏位置
        toolbar_weeknew.setAlpha(1);
        toolbar_weeknew.setBackgroundColor(getResources().getColor(R.color.transparent));
        // Moves the bar's content down by JpApplication.mTopPadding so it sits below the immersive
        // status bar set in onCreate, behind the transparent toolbar.
        llayout_top.setPadding(0, JpApplication.mTopPadding, 0, 0);
        //判空
        txt_nodata.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.icon_market_nodata, 0, 0);
        //设置刷新控件
        srfLayout.setRefreshHeader(new BezierRadarHeader(this).setEnableHorizontalDrag(true)
                .setAccentColorId(R.color._EE1A14).setPrimaryColorId(R.color.white));
        srfLayout.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.FixedBehind)
                .setAnimatingColor(getResources().getColor(R.color._EE1A14)).setNormalColor(getResources().getColor(R.color.white)));
        // Refresh restarts at page 1 and re-enables load-more, which the empty-page path turns
        // off.
        srfLayout.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            pageIndex = 1;
            srfLayout.setEnableLoadMore(true);   //重置可以进行加载更多
            requestData();
        });
        // Load-more advances pageIndex before asking; from page 2 it asks for page 3, and if that
        // fails or is empty pageIndex returns to 2, so the next swipe asks for page 3 again.
        srfLayout.setOnLoadMoreListener((RefreshLayout refreshLayout)-> {
            isLoad = true;
            pageIndex++;
            requestData();
        });

        // 创建VirtualLayoutManager对象，这里要传递Context给它
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        list_goods.setLayoutManager(layoutManager);

        // 设置回收复用池大小，（如果一屏内相同类型的 item 个数比较多，需要设置一个较大的值，以防止 item 进行 onCreateViewHolder 操作）
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        // View type 0 keeps up to 30 spare holders and type 1 up to 100, so many same-typed items
        // on screen can reuse holders instead of creating new ones.
        recycledViewPool.setMaxRecycledViews(0, 30);
        recycledViewPool.setMaxRecycledViews(1, 100);
        list_goods.setRecycledViewPool(recycledViewPool);
        //设置adapter，使用DelegateAdapter
        mDelegateAdapter = new DelegateAdapter(layoutManager);
        list_goods.setAdapter(mDelegateAdapter);

        list_goods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 2 and 0 are RecyclerView's SCROLL_STATE_SETTLING and SCROLL_STATE_IDLE; the
                // helper's flag is set during a fling and cleared when scrolling stops, while
                // dragging (1) leaves it unchanged.
                if(newState == 2){
                    mMarketHelper.isScrolling = true;
                }else if(newState == 0){
                    mMarketHelper.isScrolling = false;
                }
            }
        });
    }

    private void  requestData() {
        Map<String, String> entry = new ArrayMap<>();
        String shopCode = "";
        // Without a user from getUser_2 an empty shop code is sent; otherwise the application's
        // shop code is used, with the user's ShareShopCode as the fallback when it is empty.
        if (JpApplication.getInstance().getUser_2() != null) {
            //是否有店铺码
            shopCode = JpApplication.getInstance().getShopCode();
            if(TextUtils.isEmpty(shopCode)){
                shopCode = JpApplication.getInstance().getUser_2().ShareShopCode;
            }
        }
        entry.put("pageIndex", "" + pageIndex);
        entry.put("shopCode", shopCode);

        // state is the server's status string; only "1" is treated as success.
        VolleryJsonObjectRequest.requestPost(this, "/WeekActivity/WeekList", entry, false,true,
                new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
                    @Override
                    public void onSuccess(JSONObject response, String state) {
                        if ("1".equals(state)) {
                            if (response != null) parseJson(response);
                        }else {
                            //错误信息
                            try {
                                // The message is read from the error key of the state object; a
                                // missing state object throws JSONException, which is only logged,
                                // so the rollback below still runs.
                                JSONObject jsonErr = response.getJSONObject("state");
                                if (jsonErr.has("error")) {
                                    String error = (String) jsonErr.get("error");
                                    if (error != null) DialogManager.showCustomToast(WeekNewActivity.this, error);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (isLoad) {
                                pageIndex--;
                                isLoad = false;
                            }
                            //刷新数据
                            mHandler.sendEmptyMessage(1);
                        }
                    }
                    @Override
                    public void onFail(VolleyError state) {
                        // A network failure gets the same rollback and list refresh as a server
                        // error.
                        DialogManager.showCustomToast(WeekNewActivity.this, R.string.no_network);
                        if (isLoad) {
                            pageIndex--;
                            isLoad = false;
                        }
                        //刷新数据
                        mHandler.sendEmptyMessage(1);
                    }
                });
    }

    /***
     * 解析产品数据
     */
    private void parseJson(final JSONObject response) {
        // Decoding runs on a computation thread and results arrive on the main thread; the
        // subscription is kept so onDestroy can cancel it.
        mParseSubscription = Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                WeekNewBean data = GsonFactory.createGson().fromJson(response.toString(), WeekNewBean.class);
                // The share fields are overwritten by each parsed page, so sharing uses the values
                // from the latest response.
                SendUrl = data.data.shareLink;
                SendTitle = data.data.title;
                SendContent = data.data.content;
                SendImg = data.data.shareImg;

                //重新包装数据（第一次、下拉刷新、上拉加载）
                mMarketHelper.dealData(pageIndex, data);
                //判空
                if(data.data.list == null || data.data.list.size() <= 0){
                    if(isLoad)  pageIndex--;
                    subscriber.onNext("aa");
                }
                // isLoad is cleared by each parse that completes, whether or not the page had
                // items.
                isLoad = false;
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onNext(Object object) {
                        // The "aa" sentinel turns load-more off until the next pull-to-refresh
                        // turns it back on.
                        if((object instanceof String) && "aa".equals(object)){
                            ToastUtils.showToast(WeekNewActivity.this, "已加载全部信息");
                            srfLayout.setEnableLoadMore(false);
                            //刷新数据
                            mHandler.sendEmptyMessage(1);
                        }
                    }
                    @Override
                    public void onCompleted() {
                        //刷新数据
                        mHandler.sendEmptyMessage(1);
                    }
                    // Exceptions thrown while decoding end here, so the spinners still stop.
                    @Override
                    public void onError(Throwable e) {
                        //刷新数据
                        mHandler.sendEmptyMessage(1);
                    }
                });
    }

    public void onLeftClicked(View view) {
        finish();
    }

    public void onRightClicked(View view) {
        // Shares at once when the application instance exists and checkUserId returns false;
        // otherwise opens WeiChatLoginActivity with request code 1.
        if (JpApplication.instance != null &&  !JpApplication.instance.checkUserId()) {
            beginShare();
        } else {
            Intent toLogin = new Intent(this,WeiChatLoginActivity.class);
            toLogin.putExtra("isBackGoStartPage", "isBackGoStartPage");
            startActivityForResult(toLogin, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the login started above; result code 1 requests data again using the
        // current pageIndex, not page 1.
        if (requestCode == 1) {
            if (resultCode == 1) {
                requestData();
            }
        }
    }

    private void beginShare() {
        // A new popup is built on each share tap with itemShared as its button listener; the
        // latest one is kept so that listener can dismiss it.
        mPurchasePw = new PurchasePw(this, R.layout.pw_purchase, itemShared, 1);
        mPurchasePw.showAtLocation(conlayout_root, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /***
     * 分享弹窗
     */
    private View.OnClickListener itemShared = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The popup closes before any action, including a tap whose id matches no case.
            if (mPurchasePw != null) {
                mPurchasePw.dismiss();
            }
            switch (v.getId()) {
                case R.id.btWeichat://微信朋友圈
                    statShared(SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case R.id.bt_weichatFriend://微信好友
                    statShared(SHARE_MEDIA.WEIXIN);
                    break;
                case R.id.bt_copy_product_link://复制链接
                    // Copies the share link saved by the last parsed response.
                    Tools.copy(SendUrl, WeekNewActivity.this);
                    DialogManager.showCustomToast(WeekNewActivity.this, "复制成功");
                    break;
            }
        }
    };

    /***
     * 分享操作
     * @param share_media
     */
    public void statShared(SHARE_MEDIA share_media) {
        // ShareUtils is created on the first share and reused afterwards.
        if (shareUtils == null) shareUtils = new ShareUtils();
        // 分享
        shareUtils.onClickShared(this, SendTitle, SendImg, SendContent, SendUrl, share_media);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a parse still running so its observer does not post results after the activity
        // is gone.
        if (mParseSubscription != null && !mParseSubscription.isUnsubscribed()) {
            mParseSubscription.unsubscribe();
        }
    }
}
