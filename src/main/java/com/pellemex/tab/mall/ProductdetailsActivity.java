/*
 * Hosts a product screen made of two stacked fragments inside a DragLayout: the upper one shows
 * the product and its media, and the lower one shows details, parameters and comments once the
 * user drags up. onCreate makes the status bar transparent, binds views, wires clicks, reads the
 * product id from the launching data or extras, loads both fragments, registers a broadcast
 * receiver and posts a view log. initFragment must run before postCountCode because it is what
 * sets sku. dealFragmentTopUi switches the top bar and tabs between the two page states, and many
 * actions call public fields and methods of the upper fragment. The upper fragment's video is
 * paused and resumed across pause, restart and phone-state broadcasts through the isPaying flag
 * and the static isPhone flag.
 */
package com.pellemex.tab.mall;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellemex.MainActivity;
import com.pellemex.R;
import com.pellemex.WeiChatLoginActivity;
import com.pellemex.activitys.PublishPlazaActivity;
import com.pellemex.adapter.HotSellersAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.db.manager.DatabaseManager;
import com.pellemex.db.profile.PublishProfile;
import com.pellemex.db.profile.PublishProfileDao;
import com.pellemex.helper.SelectPicHelper;
import com.pellemex.tab.find.ProductSharePopVip;
import com.pellemex.tools.Broadeceiver.BroadcastReceiverMgr;
import com.pellemex.tools.shared.ShareUtils;
import com.pellemex.tools.utils.DensityUtil;
import com.pellemex.tools.utils.SystemBarHelper;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.intfaces.BroadcastListener;
import com.pellemex.ui.pwindow.ProductTwoCodePop;
import com.pellemex.ui.viewgroup.DragLayout;
import com.sunfusheng.StickyHeaderListView.util.ContentUriUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Implements View.OnClickListener so every view wired in initEvents is handled by one switch on
 * the view id.
 */
public class ProductdetailsActivity extends SupportActivity implements View.OnClickListener{

    //最外层根布局
    public LinearLayout root_viewView;

    //上面布局的fragment
    public ProductDetailsUpFragment upFragment;
    //下面布局的fragment
    private ProductDetailsDownFragment downFragment;
    //拖动布局
    public DragLayout draglayout;
    // 商城
    private TextView productdetails_mall;
    // 购物车
    private FrameLayout productdetails_shopcar;
    public LinearLayout ltBootom;
    /**
     * Product id for this screen, taken from the launch URI's id query parameter or else from the
     * id extra; it is passed to both fragments, the view log, reminder requests and the publish
     * screen.
     */
    private String sku;

    private TextView myRedPontView;//消息角标

    private ProductSharePopVip menuWindow;//分享弹窗
    private  ProductTwoCodePop mProductTwoCodePop;//显示二维码页面


    //拨打电话广播接收器
    private BroadcastReceiverMgr mBroadcastReceiver;
    public static final String   TAG                = "MyBroadcastReceiver";
    /**
     * Action registered in registerIt so the receiver fires on phone state changes.
     */
    public static final String   B_PHONE_STATE  = "android.intent.action.PHONE_STATE";
    /**
     * Static, so one value is shared by every instance of this activity; the phone-state callback
     * sets it, onRestart reads it, and unregisterIt resets it.
     */
    public static boolean isPhone;//判断当前页面是否在播放音频


    private TextView text_right_btn;
    private TextView text_left_btn;
    public ImageView layoutTopBack;

    private TextView text_long_btn;//接龙按钮
    ///定金
    private LinearLayout depositBtnLlayout;//定金和抢购按钮
    private TextView deposit1Txt;
    private TextView deposit2Txt;

    ///定金结束转成抢购
    private LinearLayout purchaseBeginLlayout;//抢购按钮
    private TextView purchase1Txt;
    private TextView purchase2Txt;

    /**
     * When this equals "Purchase", GroupId is appended as groupid to both share links built in
     * itemsOnClick.
     */
    private String type;//从拼购进来的类型
    private String GroupId;//已经开启的拼购id//在订单当中跳转过来才有
    /**
     * When true, finishActivity starts MainActivity before finishing this screen.
     */
    private boolean goMain;//从微信分享跳转过来的


    /**
     * Created on first use by onImgSelect, or by onActivityResult if it is still null there.
     */
    private SelectPicHelper selectPicHelper;


    /***************布局上背景**********************/
    public RelativeLayout rlayout_top;
    public AppCompatImageView icon_left;
    public AppCompatImageView icon_experience;//使用
    public AppCompatImageView icon_right;

    private RadioButton rb_productdetails, rb_productparams, rb_productcomment;
    private RadioGroup rg_bottom;
    /**
     * Set by onPause only when the video was playing, and cleared by onRestart, which then resumes
     * playback.
     */
    boolean isPaying = false;

    /**
     * Notice line that showHasNoCountNotice shows with text and hideHasNoCountNotice hides.
     */
    private AppCompatTextView txt_count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //状态栏透明
        SystemBarHelper.immersiveStatusBar(this, 0);
        SystemBarHelper.setLightStatusBar(this,true);
        // 键盘弹出窗口的方式，SOFT_INPUT_STATE_ALWAYS_HIDDEN
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        setContentView(R.layout.layout_productdetails);

        // Order matters here: initEvents attaches listeners to views found by initViews, and
        // initFragment sets sku before postCountCode logs it.
        initViews();
        initEvents();
        initFragment();
        registerIt();
        postCountCode("item1", sku);
    }


    /**
     * Fire-and-forget POST of a view log carrying the page key, product code, user id and shop id.
     * All four callbacks are empty, so a failure is dropped silently and nothing on screen depends
     * on the reply.
     */
    public  void postCountCode(String url, final String productcode){
        RequestParams params = new RequestParams("http://shop.example/AppLog/AppLog");
        params.addParameter("Url", url);
        // A null product code is sent as an empty string and an empty user id as "0"; for example,
        // a visitor with no user id and a null sku sends productcode "" and UserId "0".
        params.addParameter("productcode", productcode==null?"": productcode);
        params.addParameter("UserId", TextUtils.isEmpty(JpApplication.getInstance().getUserId_2())?"0": JpApplication.getInstance().getUserId_2());
        params.addParameter("shopid", JpApplication.getInstance().getShopId());
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {


            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        });

    }

    protected void initViews() {
        root_viewView  = (LinearLayout) findViewById(R.id.root_view);
        ltBootom = (LinearLayout)findViewById(R.id.lt_bootom);
        draglayout = (DragLayout) findViewById(R.id.draglayout);
        productdetails_mall = (TextView) findViewById(R.id.productdetails_mall);
        productdetails_shopcar = (FrameLayout) findViewById(R.id.productdetails_shopcar);
        myRedPontView = (TextView) findViewById(R.id.mypont_product);
        //分享
        text_right_btn = (TextView) findViewById(R.id.text_right_btn);
        text_left_btn = (TextView) findViewById(R.id.text_left_btn);
        layoutTopBack = (ImageView) findViewById(R.id.layouttopBack);
        text_long_btn = (TextView) findViewById(R.id.text_long_btn);
        depositBtnLlayout = (LinearLayout) findViewById(R.id.llayout_deposit_btn);
        deposit1Txt = (TextView) findViewById(R.id.txt_deposit1);
        deposit2Txt = (TextView) findViewById(R.id.txt_deposit2);
        purchaseBeginLlayout = (LinearLayout) findViewById(R.id.llayout_purchase_begin);
        purchase1Txt = (TextView) findViewById(R.id.txt_purchase1);
        purchase2Txt = (TextView) findViewById(R.id.txt_purchase2);

        rlayout_top = (RelativeLayout) findViewById(R.id.rlayout_top);
        icon_left = (AppCompatImageView) findViewById(R.id.icon_left);
        icon_experience = (AppCompatImageView) findViewById(R.id.icon_experience);
        icon_right = (AppCompatImageView) findViewById(R.id.icon_right);

        rb_productdetails = (RadioButton) findViewById(R.id.rb_productdetails);
        rb_productparams = (RadioButton) findViewById(R.id.rb_productparams);
        rb_productcomment = (RadioButton) findViewById(R.id.rb_productcomment);
        rg_bottom = (RadioGroup) findViewById(R.id.rg_bottom);
        txt_count  = (AppCompatTextView) findViewById(R.id.txt_count);

      ViewGroup.LayoutParams layoutParams = rlayout_top.getLayoutParams();
      // The bar height is 48dp plus the status-bar inset JpApplication.mTopPadding, and that inset
      // is then used as top padding so the icons sit below the transparent status bar; e.g. 48dp
      // at density 3 is 144px, and with a 72px inset the bar is 216px.
      layoutParams.height = DensityUtil.dip2px(48) + JpApplication.mTopPadding;
      rlayout_top.setLayoutParams(layoutParams);
      rlayout_top.setPadding(0,JpApplication.mTopPadding,0,0);
      // upFragment is still null at this point, so dealFragmentTopUi takes the non-enlarged branch
      // and shows the left and right arrow icons.
      dealFragmentTopUi(true);

    }

    /**
     * Every listener is this activity itself; text_long_btn, icon_left and icon_right get no click
     * listener here.
     */
    protected void initEvents() {
        layoutTopBack.setOnClickListener(this);
        productdetails_mall.setOnClickListener(this);
        productdetails_shopcar.setOnClickListener(this);

        text_right_btn.setOnClickListener(this);
        text_left_btn.setOnClickListener(this);
        depositBtnLlayout.setOnClickListener(this);
        purchaseBeginLlayout.setOnClickListener(this);

        rb_productdetails.setOnClickListener(this);
        rb_productparams.setOnClickListener(this);
        rb_productcomment.setOnClickListener(this);
        icon_experience.setOnClickListener(this);
    }






    private void initFragment() {
        Intent intent = getIntent();
        if(intent!=null){
            Uri uri = getIntent().getData();
            // A non-empty id in the launching URI's query takes precedence over the id extra; a
            // missing or empty query id falls back to the extra, which may itself be null.
            if(uri!=null && uri.getQueryParameter("id")!=null && !TextUtils.isEmpty(uri.getQueryParameter("id"))){
                sku= uri.getQueryParameter("id");
            }else {
                sku = intent.getStringExtra("id");
            }
            type = intent.getStringExtra("type");//从拼购进来的类型
            GroupId = intent.getStringExtra("GroupId");//已经开启的拼购id//在订单当中跳转过来才有
            goMain = intent.getBooleanExtra("goMain",false);
        }
        upFragment = new ProductDetailsUpFragment();
        Bundle bundle = new Bundle();
        // When no id was found, the arguments bundle stays empty, so the upper fragment gets no
        // id, type2 or GroupId.
        if(sku!=null){
            bundle.putString("id", sku);
            bundle.putString("type2", type);
            bundle.putString("GroupId", GroupId);
        }
        upFragment.setArguments(bundle);

        downFragment = new ProductDetailsDownFragment();
        // Both fragments are loaded as root fragments through the Fragmentation delegate;
        // downFragment gets no arguments and receives the sku only when a drag callback fires.
        getSupportDelegate().loadRootFragment(R.id.productdetails_up, upFragment);
        getSupportDelegate().loadRootFragment(R.id.productdetails_down, downFragment);

        //设置进入第二层下拉界面的回调
        draglayout.setNextPageListener(

                new DragLayout.ShowNextPageNotifier() {

                    @Override
                    public void onDragNext() {
                        // Runs when the user drags onto the second page. It hands the sku to the
                        // lower fragment, initializes it with true, switches the top bar to its
                        // white tabbed state, and pauses the upper fragment's video if it is
                        // playing.
                        downFragment.setSku(sku);
                        downFragment.initView(true);
                        dealFragmentTopUi(false);
                        if(upFragment!=null && upFragment.viewFactory!=null
                                && upFragment.viewFactory.isPlaying()){
                            upFragment.viewFactory.onPauseStopPaying();
                        }
                    }

                    @Override
                    public void onshowFristTopPage() {//第一层上拉
                        // Returning to the first page re-initializes the lower fragment with false
                        // and restores the transparent top bar; any exception is only printed, so
                        // a failed reset does not end the activity.
                        try {
                            downFragment.setSku(sku);
                            downFragment.initView(false);
                            dealFragmentTopUi(true);
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onshowTopTwoPage() {

                    }
                }
        );


        draglayout.setDownFragemtn(upFragment);
    }

    /**
     * Switches the activity's top bar between its two looks. For the first page (isTop true) the
     * bar is transparent, the tabs and back view are hidden, and the left icon is a close mark
     * with no right icon when the upper fragment is enlarged, or grey-backed left and right arrows
     * otherwise. For the second page the bar turns white, shows a back arrow and a share icon, and
     * the tabs appear; the back view is revealed by the startCheck methods, not here.
     */
    private void  dealFragmentTopUi(boolean isTop){
        if(isTop){
            rlayout_top.setBackgroundResource(0);
            rg_bottom.setVisibility(View.GONE);
            layoutTopBack.setVisibility(View.GONE);
            if(upFragment!=null && upFragment.isLargeWindow){//沉浸式
                icon_left.setImageDrawable(getResources().getDrawable(R.drawable.ic_del_x));
                icon_right.setVisibility(View.GONE);
            }else {
                icon_left.setImageDrawable(getResources().getDrawable(R.drawable.arrow_left_with_gray_bg));
                icon_right.setVisibility(View.VISIBLE);
                icon_right.setImageDrawable(getResources().getDrawable(R.drawable.arrow_right_with_gray_bg));
            }

        }else {
            rlayout_top.setBackgroundColor(getResources().getColor(R.color.white));
            icon_left.setImageDrawable(getResources().getDrawable(R.drawable.topbar_left));
            icon_right.setImageDrawable(getResources().getDrawable(R.drawable.share));
            rg_bottom.setVisibility(View.VISIBLE);
        }
    }




    /**
     * Registers a receiver for phone-state changes and the com.broadcast.videoPaying action at the
     * highest priority; onDestroy undoes this through unregisterIt.
     */
    public void registerIt(){

        mBroadcastReceiver = new BroadcastReceiverMgr(new BroadcastListener() {

            @Override
            public void broadcastphone() {
                if(upFragment!=null && upFragment.viewFactory!=null){
                    // Records whether the upper fragment's video was playing when the phone event
                    // arrived, so onRestart knows whether to resume it.
                    ProductdetailsActivity.isPhone=upFragment.viewFactory.isPlaying();//获取到是否在播放
                }
            }

            @Override
            public void broadcaststopVideoPaying() {
            }
        });
        IntentFilter filter = new IntentFilter ();
        filter.addAction(B_PHONE_STATE);
        filter.addAction("com.broadcast.videoPaying");
        filter.setPriority (Integer.MAX_VALUE);
        registerReceiver(mBroadcastReceiver, filter);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_experience: {
                // Tells the DragLayout to go to its lower page, then feeds it a synthetic upward
                // swipe: down at y 400, move to 300, up at 0, all at x 800 with the same
                // timestamp. It then selects the comments tab.
                draglayout.setGotoFragmentBottom(true);
                draglayout.onTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                        MotionEvent.ACTION_DOWN, 800, 400, 0));

                draglayout.onTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                        MotionEvent.ACTION_MOVE, 800, 300, 0));

                draglayout.onTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                        MotionEvent.ACTION_UP, 800, 0, 0));

                startCheckTHREE();
                downFragment.setCurrent(2);
            }
            break;
            case R.id.layouttopBack: {//返回到第一层
                // The reverse case: the layout is told to return to its top page and gets a
                // synthetic downward swipe from y 400 through 700 to 800.
                draglayout.setDownFragemtnTop(true);
                draglayout.onTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                        MotionEvent.ACTION_DOWN, 800, 400, 0));
                draglayout.onTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                        MotionEvent.ACTION_MOVE, 800, 700, 0));
                draglayout.onTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                        MotionEvent.ACTION_UP, 800, 800, 0));
            }
            break;
            case R.id.llayout_deposit_btn:
            case R.id.llayout_purchase_begin:
                // Both the deposit layout and the rush-purchase layout start a buy flow with
                // isRequestUrl true and isSpell false.
                isCheckLogin(true,false);//立即购买
                break;

            case R.id.productdetails_mall:
                // Both entries open MainActivity with a typeWebPage value, 0 for the mall and 3
                // for the cart, and then close this screen.
                Intent intent1 = new Intent(this,MainActivity.class);
                intent1.putExtra("typeWebPage",0);
                startActivity(intent1);
                finish();
                break;
            case R.id.productdetails_shopcar:
                Intent intent2 = new Intent(this,MainActivity.class);
                intent2.putExtra("typeWebPage",3);
                startActivity(intent2);
                finish();
                break;

            // Each tab marks its own button selected and moves the lower fragment to page index 2,
            // 0 or 1 to match.
            case R.id.rb_productcomment://商品评论
                startCheckTHREE();
                downFragment.setCurrent(2);
                break;
            case R.id.rb_productdetails://商品详情
                startCheckONE();
                downFragment.setCurrent(0);
                break;
            case R.id.rb_productparams://商品参数
                startCheckTWO();
                downFragment.setCurrent(1);
                break;

            case R.id.text_left_btn://底部左边:提醒，再次购买，加入购物车，组团等
            case R.id.text_right_btn: {//立即购买
                // The bottom text buttons carry their action in the view tag; a button whose tag
                // is null does nothing.
                String  tag = (String) v.getTag();
                if (tag == null) {
                    return;
                }
                if ("Buy".equals(tag)) {//购买
                    isCheckLogin(true,false);
                }else if ("AddCar".equals(tag)) {//加入购物车
                    isCheckLogin(false,false);

                }else if ("Purchase".equals(tag)) {//再次购买
                    // Restarts this screen for the same sku, without type or GroupId, and finishes
                    // the current one, so the new instance loads as a plain product page.
                    Intent intent3 = new Intent(this, ProductdetailsActivity.class);
                    intent3.putExtra("id", sku);
                    startActivity(intent3);
                    finish();
                }else if ("notice".equals(tag)) {//提醒
                    // The reminder request gets the product's PTimeLimit, or an empty string when
                    // the upper fragment has no product data loaded yet.
                    HotSellersAdapter.RequestHotNotice(this,1,sku,upFragment!=null && upFragment.ProductDetails!=null
                            && upFragment.ProductDetails.data!=null && upFragment.ProductDetails.data.product!=null?upFragment.ProductDetails.data.product.PTimeLimit:"","您的推送功能尚未开启~不能及时看到小镇的开抢提醒");
                }
            }
            break;
            default:
                break;

        }

    }

    //打开选择模式
    public void onImgSelect(View view){
        // Reuses the helper if it already exists and opens product media selection with the values
        // 20*1024*1024 (20971520) and 16; onActivityResult handles results carrying
        // SelectPicHelper.REQUEST_CODE_CHOOSE.
        if (selectPicHelper == null){
            selectPicHelper = new SelectPicHelper();
        }
        selectPicHelper.selectProductPic(this,20*1024*1024,16);
    }

    public boolean   isLogin(){
        if (null==JpApplication.instance || JpApplication.instance.checkUserId()) {
            return true;
        }
        return false;
    }
    //商品详情
    public void startCheckONE() {
        // The three startCheck methods keep one tab marked through setSelected rather than by
        // checking the RadioGroup, and each one reveals the back view that dealFragmentTopUi hides
        // on the first page.
        rb_productdetails.setSelected(true);
        rb_productparams.setSelected(false);
        rb_productcomment.setSelected(false);
        layoutTopBack.setVisibility(View.VISIBLE);

    }

    //商品参数
    public void startCheckTWO() {
        rb_productdetails.setSelected(false);
        rb_productparams.setSelected(true);
        rb_productcomment.setSelected(false);
        layoutTopBack.setVisibility(View.VISIBLE);

    }

    //商品评论
    public void startCheckTHREE() {
        rb_productdetails.setSelected(false);
        rb_productparams.setSelected(false);
        rb_productcomment.setSelected(true);
        layoutTopBack.setVisibility(View.VISIBLE);
    }


    public void isCheckLogin(boolean isRequestUrl,boolean isSpell){
        // Passes the choice straight to the upper fragment with the source "bottomSelect".
        // isRequestUrl is true from the buy buttons and false from add-to-cart, and the last
        // argument is always false from here.
        upFragment.requestProductBuyParams(isRequestUrl,"bottomSelect",isSpell,false);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if(upFragment !=null && upFragment.viewFactory!=null){
            // isPaying is checked first, so when both flags are set only isPaying is cleared, and
            // isPhone stays set until the next restart or unregisterIt.
            if(isPaying){
                isPaying = false;
                upFragment.viewFactory.recoveryplaery();
            }else if(isPhone){
                isPhone = false;
                upFragment.viewFactory.recoveryplaery();
            }
        }

    }
    @Override
    protected void onPause()
    {
        super.onPause();

        // Only a video that is actually playing sets isPaying, so onRestart does not start a video
        // the user had stopped.
        if(upFragment !=null && upFragment.viewFactory!=null && upFragment.viewFactory.isPlaying()){
            isPaying = true;
            upFragment.viewFactory.onPauseStopPaying();
        }

    }

    @Override
    public void onBackPressedSupport() {
        // The upper fragment's media layout reaches the screen height when it is enlarged; back
        // then shrinks it through recoveryPage instead of leaving the screen.
        if(upFragment.rtLayouts.getLayoutParams().height>= DensityUtil.getHeightPixels(this)){
            recoveryPage();
        }else {
            finishActivity();
        }
    }


    public  void finishActivity(){
        if(goMain)
            startActivity(new Intent(this,MainActivity.class));
        finish();
    }

    /**
     * Returns the upper fragment from its enlarged mode to the normal page. It shows the bottom
     * bar, scrolls back to the fragment's saved position, sizes the media layout to wrap its
     * content at full screen width, re-enables dragging and scrolling, hides the fragment's
     * overlay bars and resets the spacer to 35dp. isLargeWindow is cleared before
     * dealFragmentTopUi(true) runs last, so the top bar gets the arrow icons instead of the close
     * mark.
     */
    public void recoveryPage(){
        ltBootom.setVisibility(View.VISIBLE);
        upFragment.scrollview.scrollTo(0, upFragment.getCurentPosition());
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) upFragment.rtLayouts.getLayoutParams();
        layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.width = DensityUtil.getWidthPixels(this);
        upFragment.rtLayouts.setLayoutParams(layoutParams);
        upFragment.isLargeWindow = false;
        upFragment.dealLabel();
        draglayout.stopPage(false);
        upFragment.scrollview.stopScrollw(false);
        upFragment.rlayout_top.setVisibility(View.GONE);
        upFragment.rlayout_bottom.setVisibility(View.GONE);
        upFragment.setplayRltVisiable();
        upFragment.setisFullScreen();
        upFragment.showHasNoCountNotice();
        setZoomLayoutParams(35);

        dealFragmentTopUi(true);
    }

    public void  setZoomLayoutParams(int height){
        // Sets the spacer height from dp; for example, the 35 passed by recoveryPage becomes 105px
        // at density 3.
        RelativeLayout.LayoutParams expandParams = (RelativeLayout.LayoutParams) upFragment.viewHegihtSpace.getLayoutParams();
        expandParams.height = DensityUtil.dip2px(height);
        upFragment.viewHegihtSpace.setLayoutParams(expandParams);
    }



    public void onLeftClicked(View v) {
        // In enlarged mode the left icon shrinks the media back; otherwise it leaves the screen
        // the same way as back does.
        if(upFragment!=null && upFragment.isLargeWindow){//沉浸式
            recoveryPage();
        }else {
            finishActivity();

        }
    }

    public void onRightClicked(View v) {
        try {
            // When checkUserId reports true, no share popup appears: b_isreturnMainActivity is set
            // and the login screen opens with request code 1. Otherwise a new share popup is built
            // on each call and anchored at the bottom center of the root view.
            if(JpApplication.getInstance().checkUserId()){
                JpApplication.b_isreturnMainActivity=true;
                Intent intent = new Intent(this, WeiChatLoginActivity.class);
                intent.putExtra("isBackGoStartPage", "isBackGoStartPage");

                startActivityForResult(intent, 1);
                return;
            }
            //实例化分享弹窗
            menuWindow = new ProductSharePopVip(this, R.layout.layout_share_pop_vip, itemsOnClick,false);
            //显示窗口
            menuWindow.showAtLocation(root_viewView, Gravity.BOTTOM
                    | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Handles the share popup's buttons. It dismisses the popup and reads the code, title, image
     * and description from the upper fragment, then stops if the code is null or the user has no
     * ShareShopCode; a null image becomes an empty string.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            menuWindow.dismiss();
            String productcode = upFragment.getProductCode();
            String productName = upFragment.getProductTitle();
            String productimg =  upFragment.getProductImg();
            String description =  upFragment.getProductDesc();
            if(productcode!=null){
                if(productimg==null){
                    productimg = "";
                }
                if(JpApplication.getInstance().getUser_2()!=null && JpApplication.getInstance().getUser_2().ShareShopCode!=null){
                    String sCode= JpApplication.getInstance().getUser_2().ShareShopCode;
                    // Example: product code A1 and share shop code S9 give ShopApiHttp +
                    // "S9.html?productcode=A1" as the page link and the fragment's QR base +
                    // "2?sku=A1&shopcode=S9" for the code. For a "Purchase" entry, both links also
                    // get "&groupid=" plus GroupId.
                    String productUrl = JpApplication.ShopApiHttp+sCode+".html?productcode="+productcode;
                    String productUrl2 = upFragment.getProductTwoCodeUrl()+"2?sku="+productcode+"&shopcode="+sCode;
                    if("Purchase".equals(type)){
                        productUrl2= productUrl2+"&groupid="+GroupId;
                        productUrl = productUrl+"&groupid="+GroupId;
                    }
                    ShareUtils shareUtils = new ShareUtils();
                    // Copy puts the page link on the clipboard, the QR button shows productUrl2 in
                    // its own popup, the friend button shares a mini-program card whose path gets
                    // "&scene=" plus the user's rsShopId, and moments shares the plain page link.
                    switch (v.getId()) {
                        case R.id.bt_copy_product_link://复制链接
                            Tools.copy(productUrl, ProductdetailsActivity.this);
                            ToastUtils.showToast(ProductdetailsActivity.this, "复制成功");
                            break;
                        case R.id.bt_product_two_code://二维码显示
                            menuWindow.dismiss();
                            mProductTwoCodePop = new ProductTwoCodePop(ProductdetailsActivity.this,productUrl2);//显示二维码页
                            mProductTwoCodePop.showAtLocation(root_viewView, Gravity.BOTTOM
                                    | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
                            break;
                        case R.id.bt_weichat_friend:
                            shareUtils.onMiniProgramShared(ProductdetailsActivity.this, productName, productimg, description, productUrl, upFragment.getXiaochengxuShareUrl() + "&scene=" + (JpApplication.getInstance().getUser_2() != null ? JpApplication.getInstance().getUser_2().rsShopId : ""), SHARE_MEDIA.WEIXIN);
                            break;
                        case R.id.bt_weichat_moments://朋友圈
                            shareUtils.onClickShared(ProductdetailsActivity.this, productName, productimg, description, productUrl, SHARE_MEDIA.WEIXIN_CIRCLE);
                            break;
                    }
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to UMShareAPI first so that share callbacks complete, and only then is
        // a media-picker result handled.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        // 8：选择图片/视频返回
        if (requestCode == SelectPicHelper.REQUEST_CODE_CHOOSE && data != null) {
            Intent intent = new Intent(this, PublishPlazaActivity.class);
            if (selectPicHelper == null) selectPicHelper = new SelectPicHelper();
            ArrayList<String> sPath = selectPicHelper.getStringArrayList(this, Matisse.obtainResult(data));
            // 检测是否视频，0图片，1视频
            int type = ContentUriUtil.isVideo(sPath);
            // An isVideo result of -1 is sent as media type 0 (image), and any other value is sent
            // as 1 (video).
            intent.putExtra("publish_media_type", type==-1?0:1);
            intent.putExtra("publish_media_url",sPath);
            intent.putExtra("publish_media_productId",sku);
            if(upFragment!=null && upFragment.ProductDetails!=null
                    && upFragment.ProductDetails.data!=null && upFragment.ProductDetails.data.product!=null){
                intent.putExtra("publish_media_ProductName",upFragment.ProductDetails.data.product.productname);
                intent.putExtra("publish_media_Img",upFragment.ProductDetails.data.product.Img);
            }
            startActivity(intent);
              // The current user's saved publish drafts are deleted on a background thread after
              // the publish screen has been started.
              new Thread(() -> deleteCache()).start();
        }
    }

    /**
     * Queries the PublishProfile rows whose USER_ID equals the current user id and deletes them
     * one at a time; an empty result deletes nothing.
     */
    private void deleteCache() {
        DatabaseManager dbManager = DatabaseManager.getInstance().init(this);
        PublishProfileDao publishProfileDao = dbManager.getPublishProfileDao();
        List<PublishProfile> raws = publishProfileDao.queryRaw("where USER_ID = ?",JpApplication.getInstance().getUserId_2());
        int size = raws.size();
        if (size > 0){
            for (int i = 0;i < size;i++){
                dbManager.getPublishProfileDao().delete(raws.get(i));
            }
        }
    }

    /**
     * Drives the cart badge. Counts 1 to 9 show the bare digit on a round background, 10 to 99
     * show the number padded with spaces on the wide background, 100 or more show "99+", and 0 or
     * a negative count hides the badge; e.g. 7 shows "7", 42 shows " 42 " and 150 shows "99+".
     */
    public void setCollentStaus(int counts) {
        if (counts > 9) {
            myRedPontView.setVisibility(View.VISIBLE);
            myRedPontView.setBackgroundResource(R.drawable.drawable_recles);

            if (counts < 100) {
                myRedPontView.setText(" " + counts + " ");
            } else {
                myRedPontView.setText("99+");
            }
        } else {
            if (counts > 0 && counts < 10) {
                myRedPontView.setVisibility(View.VISIBLE);
                myRedPontView.setText("" + counts);
                myRedPontView.setBackgroundResource(R.drawable.roundcircle);

            } else {

                myRedPontView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * These public getters expose the bottom action views so other code can set their text, tags
     * and visibility; the tags on the left and right buttons decide what onClick does.
     */
    public TextView getLeftText() {
        return text_left_btn;
    }

    public TextView getRightText() {
        return text_right_btn;
    }

    public TextView getLongText() {
        return text_long_btn;
    }

    public FrameLayout getShopcar() {
        return productdetails_shopcar;
    }

    public LinearLayout getDepositBtnLlayout() {
        return depositBtnLlayout;
    }

    public TextView getDeposit1Txt() {
        return deposit1Txt;
    }

    public TextView getDeposit2Txt() {
        return deposit2Txt;
    }

    public LinearLayout getLtBootom() {
        return ltBootom;
    }

    public LinearLayout getPurchaseBeginLlayout() {
        return purchaseBeginLlayout;
    }

    public TextView getPurchase1Txt() {
        return purchase1Txt;
    }

    public TextView getPurchase2Txt() {
        return purchase2Txt;
    }

    public void showHasNoCountNotice(String tip){
        // Shows the notice line with the given text; hideHasNoCountNotice removes it again.
        txt_count.setVisibility(View.VISIBLE);
        txt_count.setText(tip);
    }

    public void hideHasNoCountNotice(){
        txt_count.setVisibility(View.GONE);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered before the upper fragment's video player is stopped and
        // released.
        unregisterIt();
        if(upFragment.viewFactory!=null){
            upFragment.viewFactory.onDestoryStopRelease();
        }
    }
    public  void unregisterIt() {
        // Resets the shared static flag so a later instance does not resume a video because of a
        // phone event seen by this one.
        isPhone=false;
        unregisterReceiver(mBroadcastReceiver);
    }

    public void hideTop() {
        // Puts the top bar back into its first-page state, using whatever enlarged state the upper
        // fragment has at that moment.
        dealFragmentTopUi(true);
    }
}
