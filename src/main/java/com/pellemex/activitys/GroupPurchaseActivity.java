/*
 * Shows a two-tab group-buy screen and lets the user share a group-buy link. onCreate inflates the
 * layout, binds the views, builds the tabs and fetches the share data. The share data fills four
 * Send* fields that later go to ShareUtils or the clipboard. The intent's "type" extra and the two
 * fragment listener callbacks both choose the visible tab and the second right-hand top view.
 */
package com.pellemex.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.flyco.tablayout.SlidingTabLayout;
import com.jakewharton.rxbinding2.view.RxView;
import com.pellemex.R;
import com.pellemex.adapter.FragmentViewPagerBaseTableAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.fragment.MyPurchaseFragment;
import com.pellemex.fragment.TownCollageFragment;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.shared.ShareUtils;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.ui.pwindow.PurchasePw;
import com.pellemex.volley.http.VolleryJsonObjectRequest;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupPurchaseActivity extends BaseAllTabAtivity implements TownCollageFragment.OnTownCollageFragmentListener, MyPurchaseFragment.OnMyPurchaseFragmentListener {

    SlidingTabLayout mTabLayout;

    ViewPager mContentViewPager;


    /**
     * Tab labels go to the adapter by index, so their order must match initTabLayout: index 0 is
     * TownCollageFragment and index 1 is MyPurchaseFragment.
     */
    private String[] title = {"小镇拼团", "我的拼团"};


    private PurchasePw mPurchasePw;

    private int gomain;

    /**
     * Order matters: the layout must be added before ButterKnife.bind, and binding must happen
     * before initTabLayout, which needs mTabLayout and mContentViewPager.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_grouppurchase);
        ButterKnife.bind(this);
        initViews();
        initTabLayout();
        requestShareData();
    }

    /**
     * These stay null until a code "1" response arrives, so sharing or copying earlier passes
     * nulls to ShareUtils and Tools.copy.
     */
    private String  SendUrl;//拼团  链接
    private String  SendTitle;//拼团  标题
    private String  SendContent;//拼团  内容
    private String  SendImg;//拼团  图片

    /**
     * Posts the current shop code to the GroupActivity/GroupCommend endpoint and stores the
     * returned share link, title, text and image.
     */
    private  void  requestShareData(){
        Map<String, String> parames = new ArrayMap<>();
        parames.put("shopcode", JpApplication.getInstance().getShopCode());
        VolleryJsonObjectRequest.requestPost(mContext, "GroupActivity/GroupCommend", parames,false,false, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String code) {
                // Only code "1" is handled; any other code leaves the share fields unchanged.
                switch (code) {
                    case "1":
                        if (response != null) {
                              try {
                                  // Fields are assigned in order, so a JSONException partway
                                  // through leaves the earlier ones set and the rest at their old
                                  // values.
                                  JSONObject  o =	response.getJSONObject("data");
                                   SendUrl = o.getString("SendUrl");
                                  SendTitle = o.getString("SendTitle");
                                  SendContent = o.getString("SendContent");
                                  SendImg = o.getString("SendImg");
                              }catch (JSONException  e){
                                  e.printStackTrace();
                              }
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

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("小镇拼团");
        RxView.clicks(mTopView.mRightView2).throttleFirst(500, TimeUnit.MILLISECONDS);
        // The right button starts disabled; only the second right view is toggled later, by
        // setCurrent and the fragment callbacks.
        mTopView.setRightEnabled(false);

    }


    /**
     * The fragment list, the title array and the pager positions line up by index, so adding a tab
     * means adding it to both.
     */
    private void initTabLayout() {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(TownCollageFragment.newInstance());
        fragmentList.add(MyPurchaseFragment.newInstance());
        FragmentViewPagerBaseTableAdapter mFragmentAdapter = new FragmentViewPagerBaseTableAdapter(getSupportFragmentManager(), fragmentList, title);
        mContentViewPager.setAdapter(mFragmentAdapter);
        mTabLayout.setViewPager(mContentViewPager);
        // Runs last because setCurrent switches pages and needs the adapter to be attached
        // already.
        setCurrent(getIntent());

    }


    /**
     * Re-delivered intents (for example, when the activity is reused) pick the tab again from
     * their "type" extra.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setCurrent(intent);
    }

    /**
     * "TownCollageFragment" selects page 0 and shows the second right view; "MyPurchaseFragment"
     * selects page 1 and hides it. A missing or unknown type, or a pager that is not bound yet,
     * changes nothing.
     */
    private void setCurrent(Intent intent) {
        if (intent != null && mContentViewPager != null) {
            String type = intent.getStringExtra("type");
            if (type == null) return;
            switch (type) {
                case "TownCollageFragment":
                    mTopView.setmRightView2(true);
                    mContentViewPager.setCurrentItem(0);
                    break;
                case "MyPurchaseFragment":
                    mTopView.setmRightView2(false);
                    mContentViewPager.setCurrentItem(1);
                    break;
            }
        }

    }

    /**
     * When isLogin() returns true, only a toast is shown; otherwise the share popup opens.
     */
    @Override
    public void onRightClicked(View v) {
        super.onRightClicked(v);
        if (isLogin()) {
            ToastUtils.showToast(this, "请登录后再分享！");
        } else {
            beginShare();
        }
    }

    /**
     * A new popup is built on each click and kept in mPurchasePw so that itemShared can dismiss
     * it.
     */
    private void beginShare() {
        mPurchasePw = new PurchasePw(this, R.layout.pw_purchase, itemShared, 1);
        mPurchasePw.showAtLocation(mViewContent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Dismisses the popup first, then maps the button id: btWeichat shares to WEIXIN_CIRCLE,
     * bt_weichatFriend shares to WEIXIN, and the copy button puts SendUrl on the clipboard.
     */
    private View.OnClickListener itemShared = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mPurchasePw != null)
                mPurchasePw.dismiss();
            switch (v.getId()) {
                case R.id.btWeichat:
                    statShared(SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case R.id.bt_weichatFriend:
                    statShared(SHARE_MEDIA.WEIXIN);
                    break;
                case R.id.bt_copy_product_link:
                    Tools.copy(SendUrl, mContext);
                    showShortToast("复制成功");
                    break;
            }
        }
    };

    /**
     * Created on first use and then reused for every later share.
     */
    private ShareUtils shareUtils;
    public  void  statShared(SHARE_MEDIA media) {
        if (shareUtils == null) {
            shareUtils = new ShareUtils();
        }
        shareUtils.onClickShared(mContext, SendTitle, SendImg, SendContent, SendUrl,media);

    }

    /**
     * Fragment callbacks keep the second right view in step with the page: shown for the town tab,
     * hidden for my-purchase.
     */
    @Override
    public void onTownCollageSelect() {
        mTopView.setmRightView2(true);
    }

    @Override
    public void onMyPurchaseSelect() {
        mTopView.setmRightView2(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
