/*
 * Shows one discover article's HTML in a CustWebView and turns taps on its paragraphs into screen
 * launches. onCreateView reads the "id" argument, sets up the web view and registers a JavaScript
 * bridge named InterfaceTest, then posts the id to /Discover/Get. MyFindRunnable parses the JSON
 * reply into a FindDetialsBean on a pool thread and hands it by message to MyHandler. MyHandler
 * appends a click script and a style block to the HTML and loads it. The bridge method
 * javaPassValue then picks the next screen from a paragraph's sku and link attributes, and
 * onDestroyView drops handler messages that are still queued.
 */
package com.pellemex.tab.find;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebSettings.ZoomDensity;

import com.google.gson.Gson;
import com.pellemex.R;
import com.pellemex.WeiChatLoginActivity;
import com.pellemex.async.http.AsyncHttpRequestUtil;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.FindDetialsBean;
import com.pellemex.interfaces.InterfaceTest;
import com.pellemex.tab.mall.NewPageActivity;
import com.pellemex.tab.mall.ProductdetailsActivity;
import com.pellemex.tab.mall.ReceiveCouponActivity;
import com.pellemex.tools.threadpool.ThreadPoolUtil;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.ui.webview.CustWebView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class FindDetaislFragment extends Fragment {
    private View view;
    private String id;
    private CustWebView down_webview;
    private String sku;
    private WebSettings setting;
    private InterfaceTest jsCallJavaMethod;
    private int window_height;
    private int window_width;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_downparams, null);
        Bundle arguments = getArguments();
        // A missing bundle gives an empty id. A bundle without "id" gives null, which requestData
        // posts as the text "null" because String.valueOf treats it as an object.
        id = arguments == null ? "" : arguments.getString("id");
        // initViews runs first so that down_webview exists and the bridge is registered before the
        // request reply loads any HTML.
        initViews();
        initEvent();
        return view;
    }

    public void initViews() {
        DisplayMetrics mDisplayMetrics = getResources().getDisplayMetrics();
        int densitytwo = mDisplayMetrics.densityDpi;
        ZoomDensity mDensity = ZoomDensity.MEDIUM;
        // Maps the screen density to a zoom density: high maps to FAR and low maps to CLOSE, while
        // medium and every other density keep MEDIUM.
        switch (densitytwo) {
            case DisplayMetrics.DENSITY_HIGH:
                mDensity = ZoomDensity.FAR;
                break;
            case DisplayMetrics.DENSITY_LOW:
                mDensity = ZoomDensity.CLOSE;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                mDensity = ZoomDensity.MEDIUM;
                break;
            default:
                break;
        }
        WindowManager windowManager = getActivity().getWindowManager();
        window_width = windowManager.getDefaultDisplay().getWidth();
        window_height = windowManager.getDefaultDisplay().getHeight();
        down_webview = (CustWebView) view.findViewById(R.id.fragment_down_webview);
        down_webview.setVisibility(View.VISIBLE);
        setting = down_webview.getSettings();
        // Wide viewport with overview mode fits the page width to the screen, and single-column
        // layout narrows content to that width. JavaScript must be on for the injected click
        // script to run.
        setting.setSupportZoom(true);
        setting.setBuiltInZoomControls(false);
        setting.setUseWideViewPort(true);
        setting.setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN);
        setting.setLoadWithOverviewMode(true);
        setting.setJavaScriptEnabled(true);
        // Bridge object the page calls. Only javaPassValue carries the JavascriptInterface
        // annotation, and javaShareValue has an empty body.
        jsCallJavaMethod = new InterfaceTest() {
            @Override
            public void javaShareValue(final String title, final String desc, final String shareUrl) {

            }

            @SuppressLint("JavascriptInterface")
            @JavascriptInterface
            public void javaPassValue(final String sku, final String link) {
                // Bridge calls arrive on a WebView background thread, so starting activities is
                // moved onto the UI thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Branches are checked in order. A link with no sku opens NewPageActivity
                        // with the link as "url". A sku of 7 characters after trimming opens
                        // ProductdetailsActivity with it as "id", and any other non-empty sku goes
                        // to the coupon branch. Example: "1234567" opens product details, "88"
                        // takes the coupon branch, and when both values are empty nothing happens.
                        if (!TextUtils.isEmpty(link) && TextUtils.isEmpty(sku)) {
                            Intent intent = new Intent(getActivity(), NewPageActivity.class);
                            intent.putExtra("url", link);
                            startActivity(intent);
                        } else if (!TextUtils.isEmpty(sku) && sku.toString().trim().length() == 7) {
                            Intent intent = new Intent(getActivity(), ProductdetailsActivity.class);
                            intent.putExtra("id", "" + sku);
                            startActivity(intent);
                        } else if (!TextUtils.isEmpty(sku) && sku.toString().trim().length() != 7) {
                            // When isLogin returns true, the login screen is started for a result
                            // with request code 1. Otherwise ReceiveCouponActivity receives the
                            // sku as "couponId".
                            if (isLogin()) {
                                startActivityLogin();
                            } else {
                                Intent intent = new Intent(getActivity(), ReceiveCouponActivity.class);
                                intent.putExtra("couponId", "" + sku);
                                startActivity(intent);
                            }
                        }
                    }
                });

            }

        };
        // This name must match window.InterfaceTest in the script MyHandler appends, or paragraph
        // taps reach no Java code.
        down_webview.addJavascriptInterface(jsCallJavaMethod, "InterfaceTest");
    }

    /**
     * Created with the fragment, so its messages run on the looper of the thread that built the
     * fragment. MyFindRunnable sends to it from a pool thread.
     */
    private Handler mHandler = new MyHandler(this);

    /**
     * Holds the fragment through a WeakReference so queued messages do not keep a discarded
     * fragment alive. Once the reference is cleared, every message does nothing.
     */
    private static class MyHandler extends Handler {
        private WeakReference<FindDetaislFragment> mWeakReference;

        public MyHandler(FindDetaislFragment fragment) {
            this.mWeakReference = new WeakReference<FindDetaislFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            FindDetaislFragment fragment = mWeakReference.get();
            if (fragment != null) {
                switch (msg.what) {
                    case 1:
                        FindDetialsBean mDetialsBean = (FindDetialsBean) msg.obj;
                        if (mDetialsBean == null)
                            return;
                        // The bean is shown only when its HTML content is non-null and the web
                        // view exists.
                        if (mDetialsBean.getContext() != null && fragment.down_webview != null) {
                            String webData = mDetialsBean.getContext();
                            // After the page loads, this script gives every p element a click
                            // handler that reads its "id" and "link" attributes and passes them to
                            // the bridge. The style removes spacing and stretches paragraph images
                            // to full width.
                            String javaPassValue = "\n" +
                                    "<script type=\"text/javascript\">\n" +
                                    "    window.onload=function(){\n" +
                                    "        var myPro=document.getElementsByTagName('p');\n" +
                                    "        for(var i=0; i<myPro.length; i++){\n" +
                                    "            myPro[i].onclick=function(){\n" +
                                    "                var mynum=this.getAttribute(\"id\");\n" +
                                    "                var linknum=this.getAttribute(\"link\");\n" +
                                    "                iosPassValue(mynum,linknum);\n" +
                                    "                window.InterfaceTest.javaPassValue(mynum,linknum);\n" +
                                    "             \n" +
                                    "            };\n" +
                                    "        };\n" +
                                    "    }\n" +
                                    "</script>\n" +
                                    "\n" +
                                    "<style>\n" +
                                    "  *{padding:0; margin:0;}\n" +
                                    "    tbody,html{width:100%;}\n" +
                                    "  p{width:100%; overflow:hidden;}\n" +
                                    "p>img { display: block; width: 100%; border: 0 none; vertical-align: bottom;transform:scaleY(1.02); } p {transform:scaleY(1.003);}\n" +
                                    "   </style>";
                            webData += javaPassValue;
                            // Removes the iosPassValue call so the Android bridge call is the only
                            // call left in the click handler. If the page does not define
                            // iosPassValue, calling it would throw and stop the handler before the
                            // bridge call.
                            webData = webData.replace("iosPassValue(mynum,linknum);", "");
                            // With a null base URL and UTF-8 encoding, the page is rendered from
                            // this string and not fetched from the network.
                            fragment.down_webview.loadDataWithBaseURL(null, webData, "text/html", "UTF-8", null);
                        }
                        break;
                }
            }
        }
    }

    private void initEvent() {
        requestData();
    }

    public void requestData() {
        RequestParams params = new RequestParams();
        params.put("DiscoverId", String.valueOf(id));
        AsyncHttpRequestUtil.postUtils("/Discover/Get", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                // Parsing moves to a pool thread, and the result comes back through mHandler.
                ThreadPoolUtil.runTaskInThread(new MyFindRunnable(response));
            }

            @Override
            public void onFailure(Throwable e, JSONObject errorResponse) {
                super.onFailure(e, errorResponse);
                // The network-error toast shows only while the fragment is attached to an
                // activity.
                if (getActivity() != null)
                    ToastUtils.showToast(getActivity(), "网络不可用,请检查网络配置");
            }
        });
    }

    public boolean isLogin() {
        // Returns true when there is no application instance or when checkUserId returns true. In
        // that case javaPassValue opens the login screen.
        return JpApplication.instance == null || JpApplication.instance.checkUserId();
    }

    public void startActivityLogin() {
        Intent intent = new Intent(getContext(), WeiChatLoginActivity.class);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler != null) {
            // Passing null removes every message and runnable queued so far, so a parse result or
            // failure toast already waiting is not delivered to a destroyed view.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Parses the detail response off the UI thread. It returns quietly on a null or empty response
     * or a missing "data" field; any parse exception is printed and a load-failure toast is
     * shown while the fragment is attached.
     */
    private class MyFindRunnable implements Runnable {
        JSONObject response;

        public MyFindRunnable(JSONObject response) {
            this.response = response;
        }

        @Override
        public void run() {
            try {
                if (response == null)
                    return;
                if (EditTxtUtils.isNull(response.toString()))
                    return;
                Gson gson = GsonFactory.createGson();
                if (!response.has("data") || response.getString("data") == null)
                    return;
                // Here "data" must be a JSON object. Any other type throws, which lands in the
                // catch below and shows the load-failure toast.
                FindDetialsBean mDetialsBean = gson.fromJson(response.getJSONObject("data").toString(), FindDetialsBean.class);
                if (mDetialsBean != null) {
                    Message message = new Message();
                    message.obj = mDetialsBean;
                    message.what = 1;
                    // MyHandler handles only what 1.
                    mHandler.sendMessage(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Posted through the handler so the toast runs on its looper and not on the pool
                // thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null)
                            ToastUtils.showToast(getActivity(), "数据加载失败,请稍后重试");
                    }
                });
            }
        }
    }
}
