/*
 * Shows a product's parameter HTML in a WebView. On view creation it posts the sku, and each JSON
 * reply goes to a ParseData worker thread that pulls out data.Parameters. The worker posts the
 * string to MyHandler, which loads it into the WebView and hides the loading overlay. A failed
 * parse is reported through message 2 with a toast, and a failed request shows a network toast.
 * onDestroyView blanks the WebView and drops queued messages.
 */
package com.pellemex.tab.mall;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.pellemex.R;
import com.pellemex.async.http.AsyncHttpRequestUtil;
import com.pellemex.frame.BaseSupportFragment;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.ui.webview.CustWebView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * 商品参数详情
 */
public class ProductDetailsDownParamFragment extends BaseSupportFragment {

    CustWebView down_webview;
    private ParseData dataThread;
    private String sku;
    FrameLayout downdetailsloading;
    /**
     * Built on the thread that creates the fragment, so the worker's messages are handled there
     * and not on the worker.
     */
    private Handler mHandler = new MyHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_downdetails, null);
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            sku = bundle.getString("sku");// 获取商品的id
        }
        initViews();
        initEvent();
        return view;
    }

    public void initViews() {
        // A wide viewport with overview mode fits the page width to the view. Zoom works without
        // on-screen buttons, and JavaScript runs in the loaded HTML.
        WebSettings settings = down_webview.getSettings();
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);//启用js
    }


    private void initEvent(){
        RequestProduct();
    }

    public void RequestProduct() {
        RequestParams requestParams = new RequestParams();
        // Without a sku the request goes out with no sku parameter.
        if(sku != null){
            requestParams.put("sku",sku);
        }
        AsyncHttpRequestUtil.postUtils("/Product/GetProductAttributeList", requestParams,
                new JsonHttpResponseHandler(){
                    @Override
                    public void onSuccess(JSONObject response) {
                        super.onSuccess(response);
                        // setJson starts a new thread for each reply, so parsing stays off the
                        // callback thread.
                        setJson(response);
                    }
                    @Override
                    public void onFailure(Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(throwable, errorResponse);
                        // getActivity is null once the fragment is detached, and the toast is
                        // skipped then.
                        if(getActivity() != null){
                            ToastUtils.showToast(getActivity(),"网络不可用,请检查网络配置");
                        }
                    }
                });
    }


    public void setJson(JSONObject jSON) {
        dataThread = new ParseData(jSON);
        dataThread.start();
    }


    /**
     * Parses one reply off the main thread and reports only through mHandler: what 1 carries the
     * Parameters string, and what 2 marks a failure. A null or empty reply returns with no
     * message, so the overlay stays shown.
     */
    private class ParseData extends Thread {

        private JSONObject response;

        ParseData(JSONObject response) {
            this.response = response;
        }

        @Override
        public void run() {
            super.run();
            try {
                if (response == null) {
                    return;
                }
                if (EditTxtUtils.isNull(response.toString())) {
                    return;
                }
                // A missing "data" or "Parameters" key, or a non-object "data", hides the loading
                // overlay and shows an error.
                if (response.has("data") && response.getString("data") != null) {
                    JSONObject json = response.getJSONObject("data");
                    String parameters = json.getString("Parameters");
                    if (parameters != null) {
                        Message msg = new Message();
                        if (parameters != null) {
                            msg.obj = parameters;
                        }
                        msg.what = 1;
                        // The handler's thread, not this worker, touches the WebView.
                        mHandler.sendMessage(msg);
                    }
                } else {
                    mHandler.sendEmptyMessage(2);
                }
            } catch (Exception e) {
                e.printStackTrace();
                mHandler.sendEmptyMessage(2);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (down_webview != null) {
            // Loading an empty document clears the shown page, and clearHistory then drops its
            // back entries.
            down_webview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            down_webview.clearHistory();
        }
        if (mHandler != null) {
            // Drops messages the worker has already queued.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (dataThread != null) {
            dataThread = null;
        }
    }

    /**
     * Holds the fragment weakly and ignores messages once it has been collected.
     */
    private static class MyHandler extends Handler {
        private WeakReference<ProductDetailsDownParamFragment> mWeakReference;

        MyHandler(ProductDetailsDownParamFragment fragment) {
            mWeakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            final ProductDetailsDownParamFragment fragment = mWeakReference.get();
            if (fragment != null) {
                switch (msg.what) {
                    case 1:
                        String data = (String) msg.obj;
                        // Both the string and the WebView must exist, or the overlay stays
                        // visible.
                        if (data != null && fragment.down_webview != null) {
                            fragment.down_webview.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
                            fragment.downdetailsloading.setVisibility(View.GONE);

                        }
                        break;
                    case 2:
                        // The overlay is null-checked here before it is hidden.
                        if (fragment.downdetailsloading != null) {
                            fragment.downdetailsloading.setVisibility(View.GONE);
                        }
                        if (fragment.getActivity() != null) {
                            ToastUtils.showToast(fragment.getActivity(), "商品参数加载失败");
                        }
                        break;
                }
            }
        }
    }
}
