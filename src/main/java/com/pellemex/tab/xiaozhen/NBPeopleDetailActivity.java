/*
 * Shows one item's detail: an image banner and an HTML body fetched from "/Artisan/Detail" for the
 * MessID passed in the intent, plus a button that opens the product page. onCreate binds the
 * views, then initViews configures the WebView and banner and shows a loading dialog, then
 * initEvents sends the request. A "1" reply is parsed in the callback and passed to mHandler,
 * which fills the banner and loads the HTML. The dialog closes when the page finishes loading or
 * the request does not produce a page. productCode stays empty until that reply arrives, so the
 * shopping button does nothing before then.
 */
package com.pellemex.tab.xiaozhen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.pellemex.R;
import com.pellemex.tab.mall.ProductdetailsActivity;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.ui.dialog.CustomDialogNetWork;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonByApi2Request;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class NBPeopleDetailActivity extends AppCompatActivity {

    /**
     * Set by the binding that ButterKnife.bind creates; null until onCreate has bound the views.
     */
    Banner mVpNbPeople;
    WebView mWebNbPeople;
    private String messId;
    /**
     * Image URLs for the banner, filled from MessImgs in the order the server gives them.
     */
    private ArrayList<String> viewlist;
    private String productCode;
    /**
     * Holds the reply's Context field, which is loaded into the WebView as HTML rather than as an
     * address.
     */
    private String url;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    NBPeopleDetailBean bean = (NBPeopleDetailBean) msg.obj;
                    url = bean.data.Context;
                    productCode = bean.data.ProductCode;
                    for (int i = 0; i < bean.data.MessImgs.size(); i++) {
                        viewlist.add(bean.data.MessImgs.get(i).Img);
                    }
                    // The images are set before start() so that the banner begins with the full
                    // list.
                    mVpNbPeople.setImages(viewlist);
                    mVpNbPeople.start();
                    mWebNbPeople.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null);
                    break;
            }

        }
    };
    private CustomDialogNetWork customDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_nb_people_detail);
        // Must run after setContentView, which creates the views, and before initViews, which uses
        // mWebNbPeople and mVpNbPeople.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            // The "MessID" extra is sent as the "messid" request parameter; without an intent it
            // stays null.
            messId = intent.getStringExtra("MessID");
        }
        initViews();
        initEvents();
    }

    protected void initViews() {
        viewlist = new ArrayList<>();
        WebSettings webSettings = mWebNbPeople.getSettings();
        // 设置图片可以缩放
        webSettings.setSupportZoom(true);
        // 设置缩放控件，是否可以缩放
        webSettings.setBuiltInZoomControls(false);
        // 当WebView调用loadData()方法加载文本时，文本中包含html网页dom结构，它采用的是手机浏览器默认设备的缩放比来显示web页面内容，
        // 对于分辨率率低的手机，会显示的过大，而且字符一多，会出现不换换乱行情况。如果启用此方法，可以让设备的缩放比按照web页面的设定来，
        //此设定也是很多手机浏览器的默认行为。
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 支持内容重新布局
        // Together with the wide view port setting, this starts the page zoomed out to fit the
        // screen width.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true); // 启用js功能
        // 创建对象
        customDialog = new CustomDialogNetWork(this, R.layout.dialog_layout, R.style.DialogTheme);
        // 点击外部不能取消
        customDialog.setCanceledOnTouchOutside(false);
        // 按返回键不能取消
        customDialog.setCancelable(false);
        // The dialog cannot be cancelled by the user. It is dismissed in onPageFinished,
        // after the HTML has loaded, or when the request does not yield a page.
        customDialog.show();
        mWebNbPeople.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after the HTML passed to loadDataWithBaseURL has loaded, and closes the
                // dialog shown in initViews.
                customDialog.dismiss();
            }
        });

        mWebNbPeople.setWebChromeClient(new WebChromeClient());

        mVpNbPeople.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        mVpNbPeople.setIndicatorGravity(BannerConfig.CENTER);
        mVpNbPeople.setImageLoader(new GlideImageLoder());
        mVpNbPeople.setBannerAnimation(Transformer.Default);
        // Auto-play is off, so images change only when the user swipes.
        mVpNbPeople.isAutoPlay(false);
    }

    protected void initEvents() {
        requestData();
    }

    public void requestData() {
        Map<String, String> map = new HashMap<>();
        map.put("messid", messId);
        VolleryJsonByApi2Request.requestPost(this, "/Artisan/Detail", map, false, false, new VolleryJsonByApi2Request.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String returncode, String returnmsg) {
                Log.d("response", response.toString());
                switch (returncode) {
                    case "1":
                        Gson gson = GsonFactory.createGson();
                        NBPeopleDetailBean bean = gson.fromJson(response.toString(), NBPeopleDetailBean.class);
                        // The parsed bean is posted as a message so that mHandler, not the network
                        // callback, updates the banner and WebView.
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = bean;
                        mHandler.sendMessage(msg);

                        break;
                    default:
                        // Any code other than "1" closes the dialog here, since no page will load
                        // to close it, and shows the server message.
                        customDialog.dismiss();
                        DialogManager.showCustomToast(NBPeopleDetailActivity.this, returnmsg);
                        break;
                }
            }

            @Override
            public void onFail(VolleyError error) {
                // A failure is logged and the loading dialog is dismissed.
                Log.d("error", error.toString());
                customDialog.dismiss();
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_go_shopping:
                // productCode is empty until a successful reply sets it, so taps before then are
                // ignored.
                if (TextUtils.isEmpty(productCode)) {
                    return;
                }
                toProductdetailsActivity();
                break;
        }
    }

    public void toProductdetailsActivity() {
        Intent intent = new Intent(this, ProductdetailsActivity.class);
        // The product code is passed under the key "id".
        intent.putExtra("id", productCode);
        startActivity(intent);
    }

    class GlideImageLoder extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Glide loads the image path into the view and shows the fallback drawable if loading
            // fails.
            Glide.with(context).load(path).error(R.drawable.exhibitionposition750x420).into(imageView);
        }
    }
}
