/*
 * Displays an app promotion page in a WebView and lets the user share it from a bottom popup.
 * onCreate prepares the window, binds the WebView and puts a share icon in the top bar. initViews
 * then sets up the WebView, shows a loading dialog, fills the share fields from the stored JSON
 * under "buyShopInfoJson", and loads AppImg as the page. Tapping the top-bar icon runs
 * onRightClicked, which opens ProductSharePopVip with itemsOnClick. itemsOnClick reads those same
 * fields to download the share image, copy the link, or share to the WEIXIN or WEIXIN_CIRCLE
 * targets.
 */
package com.pellemex.activitys;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;

import com.pellemex.R;
import com.pellemex.base.JpApplication;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tab.find.ProductSharePopVip;
import com.pellemex.tools.shared.ShareUtils;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.dialog.CustomDialogNetWork;
import com.pellemex.ui.pwindow.ProductTwoCodePop;
import com.pellemex.xutils.XUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;


import org.json.JSONException;
import org.json.JSONObject;

public class APPExtensionActivity extends BaseAllTabAtivity {
    public String AppImg;
    public String AppDl;
    public String SendAppImg;
    public String SendAppLink;
    public String SendAppTuBiao;
    private String AppShareDescri, AppShareTitle;
    /**
     * Replaced with a new popup on each top-bar tap; itemsOnClick dismisses it, so it must be set
     * before any popup button can fire.
     */
    private ProductSharePopVip menuWindow;
    private CustomDialogNetWork customDialog;
    private ProductTwoCodePop mProductTwoCodePop;
    WebView webAppExtension;
    /**
     * Each click first closes the popup. The action runs only when getUser_2() is non-null and has
     * a ShareShopCode; otherwise the click just closes the popup.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            menuWindow.dismiss();
            if (JpApplication.getInstance().getUser_2() != null) {
                if (JpApplication.getInstance().getUser_2().ShareShopCode != null) {
                    ShareUtils utils = new ShareUtils();
                    // The two share buttons pass the same title, icon (SendAppTuBiao), description
                    // and AppDl link, and differ only in the SHARE_MEDIA target.
                    switch (v.getId()) {
                        //货源二维码
                        case R.id.bt_product_two_code:
                            menuWindow.dismiss();
                            saveSharaImg();
                            break;
                        case R.id.bt_copy_product_link:
                            Tools.copy(SendAppLink, APPExtensionActivity.this);
                            showShortToast("复制成功");
                            break;
                        case R.id.bt_weichat_friend:
                            utils.onClickShared(APPExtensionActivity.this, AppShareTitle, SendAppTuBiao, AppShareDescri, AppDl, SHARE_MEDIA.WEIXIN);
                            break;
                        case R.id.bt_weichat_moments:
                            utils.onClickShared(APPExtensionActivity.this, AppShareTitle, SendAppTuBiao, AppShareDescri, AppDl, SHARE_MEDIA.WEIXIN_CIRCLE);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // enableSlowWholeDocumentDraw must run before any WebView is created, so it comes before
        // super.onCreate and addContentView, which inflates the layout holding the WebView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw();
        }
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_app_extension);
        // Binding fills webAppExtension through APPExtensionActivity_ViewBinding, and initViews
        // dereferences it, so binding must happen first.
        ButterKnife.bind(this);
        setTitle("分享APP");
        // Puts the share drawable on the right side of the top bar's right view; tapping that view
        // reaches onRightClicked.
        mTopView.mRightView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.share, 0);
        initViews();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // A wide viewport with overview mode zooms the page out to fit the screen width. Pinch
        // zoom is allowed but on-screen zoom buttons are hidden, and JavaScript is enabled for the
        // loaded page.
        WebSettings webSettings = webAppExtension.getSettings();
        webSettings.setSupportZoom(true);

        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true); // 启用广泛的视窗
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 适应内容大小
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        // The loading dialog cannot be dismissed by touch or back. It closes only in
        // onPageFinished, when SendAppImg is empty, or on a JSON parse failure.
        customDialog =
                new CustomDialogNetWork(this, R.layout.dialog_layout,
                        R.style.DialogTheme);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setCancelable(false);
        customDialog.show();
        webAppExtension.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                customDialog.dismiss();
            }
        });
        webAppExtension.setWebChromeClient(new WebChromeClient());
        try {
            // When nothing is stored, the default text cannot be parsed as JSON. The constructor
            // throws, and the catch block closes the dialog.
            String buyShopInfoJson = JpApplication.getUserPreferences().getString("buyShopInfoJson", "");
            if (buyShopInfoJson != null) {
                // getJSONObject throws JSONException when "data" is missing or not an object, so
                // that case also ends in the catch block.
                JSONObject jsonObject = new JSONObject(buyShopInfoJson).getJSONObject("data");
                if (jsonObject != null) {
                    // Each getString throws when its key is absent, so one missing key skips the
                    // remaining fields and the page load. The key "AppDL" differs in case from the
                    // field name.
                    AppImg = jsonObject.getString("AppImg");
                    AppDl = jsonObject.getString("AppDL");
                    SendAppImg = jsonObject.getString("SendAppImg");
                    SendAppLink = jsonObject.getString("SendAppLink");
                    SendAppTuBiao = jsonObject.getString("SendAppTuBiao");
                    AppShareDescri = jsonObject.getString("AppShareDescri");
                    AppShareTitle = jsonObject.getString("AppShareTitle");
                    // With no share image the dialog is closed at once, but the page below still
                    // loads.
                    if (TextUtils.isEmpty(SendAppImg) | SendAppImg == null) {
                        customDialog.dismiss();
                    }
                    // AppImg is used as the page URL, not as an image source.
                    webAppExtension.loadUrl(AppImg);
                }
            }
        } catch (JSONException e) {
            // Closing the dialog here keeps the screen usable when parsing fails; no page is
            // loaded in that case.
            e.printStackTrace();
            customDialog.dismiss();
        }
    }

    @Override
    public void onRightClicked(View v) {
        super.onRightClicked(v);
        try {
            // A true result from checkUserId shows the toast and opens no popup. Otherwise a new
            // popup is anchored at the bottom centre of the WebView's window.
            boolean isLogin = JpApplication.getInstance().checkUserId();
            if (isLogin) {
                showToast("请先登录");
            } else {
                menuWindow = new ProductSharePopVip(APPExtensionActivity.this, R.layout.layout_share_app, itemsOnClick, false);
                menuWindow.showAtLocation(webAppExtension, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached from the bt_product_two_code button. It hands SendAppImg, the target path and the
     * success message text to Tools.downloadImg.
     */
    private void saveSharaImg() {
        // The file name is the current time in milliseconds plus ".jpg" under XUtil.pathImg.
        Tools.downloadImg(APPExtensionActivity.this, SendAppImg, XUtil.pathImg + System.currentTimeMillis()+ ".jpg", "保存成功");
    }
}
