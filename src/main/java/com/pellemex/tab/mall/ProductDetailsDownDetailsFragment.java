/*
 * Shows a product's description page and its recommended products in one RecyclerView built from
 * vlayout delegate adapters. On view creation it sends the sku to fetch the description and, at
 * the same time, asks Volley for recommendations. The success callback parses the description
 * reply and passes it to MyHandler as message 1. MyHandler rebuilds the delegate adapter around a
 * single web item, which loads the stored url the next time it binds. A loading overlay covers the
 * list until the page finishes, the description request fails, or the reply has no URL. The bound
 * WebView is paused and resumed with the fragment.
 */
package com.pellemex.tab.mall;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.adapter.ProductDetailDownAdapter;
import com.pellemex.async.http.AsyncHttpRequestUtil;
import com.pellemex.bean.DownDetailsBean;
import com.pellemex.bean.TuijianProductBean;
import com.pellemex.frame.BaseSupportFragment;
import com.pellemex.tab.shoppcar.ShopCarHelper;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.ui.webview.CustRecycleView;
import com.pellemex.ui.webview.MyWebView;
import com.pellemex.volley.http.VolleryJsonObjectRequest;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

/**
 * 商品图文详情与推荐商品
 */
public class ProductDetailsDownDetailsFragment extends BaseSupportFragment {

    /**
     * Holds every delegate adapter, and dissMiss makes it visible as it hides the overlay.
     */
    CustRecycleView rlist_entity;
    private MyWebView webview;//网页视图
    /**
     * Set only after onPause really paused a WebView, so onResume resumes only a paused view.
     */
    private boolean isOnPause = false;
    private ShopCarHelper mShopCarHelper;
    private String sku;
    private int mWebViewHeight;
    /**
     * Description page address from the latest reply, loaded by the web item when it binds.
     */
    private String url;
    /**
     * True from a new description reply until the web item next binds, so rebinding the same
     * holder does not reload the page.
     */
    private boolean canRefreshWeb;
    private DelegateAdapter mDelegateAdapter;
    FrameLayout downdetailsloading;
    /**
     * Uses the Looper of the thread that constructs the fragment, so adapter changes from replies
     * happen there.
     */
    private Handler mHandler = new MyHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_downdetails1, null);
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments sku stays null and is sent that way in both requests.
            sku = bundle.getString("sku");// 获取商品的id
        }
        mShopCarHelper = new ShopCarHelper(getActivity());
        // initViews must run before either request, because both replies add adapters to the
        // mDelegateAdapter it creates.
        initViews();
        requestHtml();
        requestTuijianList();
        return view;
    }

    public void initViews() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        rlist_entity.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Keeps up to 10 recycled views of view type 0.
        viewPool.setMaxRecycledViews(0, 10);
        rlist_entity.setRecycledViewPool(viewPool);

        mDelegateAdapter = new DelegateAdapter(layoutManager);
        rlist_entity.setAdapter(mDelegateAdapter);
    }

    public void requestHtml() {
        // Only dissMiss hides this overlay again.
        downdetailsloading.setVisibility(View.VISIBLE);
        RequestParams requestParams = new RequestParams();
        requestParams.put("sku", sku);
        AsyncHttpRequestUtil.postUtils("/Product/GetProductDescribe", requestParams,
                new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        super.onSuccess(response);
                        // Gson maps the whole reply onto DownDetailsBean, and the bean travels to
                        // MyHandler as message 1 so the adapter changes stay on the handler's
                        // thread.
                        DownDetailsBean downBean = GsonFactory.createGson().fromJson(response.toString(), DownDetailsBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.what = 1;
                        msg.obj = downBean;
                        msg.sendToTarget();
                    }

                    @Override
                    public void onFailure(Throwable throwable, JSONObject errorResponse) {
                        // A failed request hides the overlay so the list shows even with no
                        // description.
                        dissMiss();
                        super.onFailure(throwable, errorResponse);
                    }
                });
    }

    /**
     * Builds a one-item adapter from base_webview with a linear layout. Each bind stores the
     * holder's WebView in webview for pause and resume, and loads url only when canRefreshWeb is
     * set, clearing the flag afterwards.
     */
    private ProductDetailDownAdapter getWebHolder() {
        return new ProductDetailDownAdapter(new LinearLayoutHelper(), 1, mContext,
                1, R.layout.base_webview) {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                WebHolder viewHolder = (WebHolder) holder;
                webview = viewHolder.webview;
                if (!TextUtils.isEmpty(url) && canRefreshWeb) {
                    initWebSetting(viewHolder.webview);
                    canRefreshWeb = false;
                }
            }
        };
    }


    /**
     * Adds recommended products after what the adapter holds (a later description reply puts them
     * back below its web item), only when resultCode is "1". Parse errors are printed and dropped;
     * a failed request changes nothing.
     */
    public void requestTuijianList() {
        final Map<String, String> params = new ArrayMap<>();
        params.put("skus", sku);
        VolleryJsonObjectRequest.requestPost(getActivity(), "/product/ProductRecommend", params,
                false, false, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
                    @Override
                    public void onSuccess(JSONObject response, String resultCode) {
                        if ("1".equals(resultCode)) {
                            try {
                                TuijianProductBean myBean = GsonFactory.createGson().fromJson(response.toString(), TuijianProductBean.class);
                                mShopCarHelper.addTuijianAdapters(mDelegateAdapter, myBean, 1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFail(VolleyError error) {

                    }
                });
    }
    /**
     * Starts loading url, then installs a client that opens every followed link in this same
     * WebView and returns true, so links are not handed elsewhere. Each finished page calls
     * dissMiss, and errors are ignored, so the overlay is hidden only when a page finishes.
     */
    private void initWebSetting(MyWebView view) {
        view.loadUrl(url);
        view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url,
                                      Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dissMiss();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
            }
        });
    }

    /**
     * Hides the overlay and shows the list, and calling it again changes nothing further.
     */
    public void dissMiss(){
        downdetailsloading.setVisibility(View.GONE);
        rlist_entity.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            //将webview后台挂起的部分唤醒
            if (isOnPause) {
                if (webview != null) {
                    // Calls the WebView's onResume by name through reflection, and any failure is
                    // printed and ignored.
                    webview.getClass().getMethod("onResume").invoke(webview, (Object[]) null);
                }
                isOnPause = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            //将webview后台挂起
            if (webview != null) {
                // isOnPause is set only after the pause call succeeds.
                webview.getClass().getMethod("onPause").invoke(webview, (Object[]) null);
                isOnPause = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler != null) {
            // Removes messages already queued, so a waiting reply is not applied after the view is
            // gone.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Handles only what 1, and holds the fragment weakly so a pending message does not keep it
     * alive or act on it once collected.
     */
    private static class MyHandler extends Handler {
        private WeakReference<ProductDetailsDownDetailsFragment> mWeakReference;

        MyHandler(ProductDetailsDownDetailsFragment fragment) {
            mWeakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            final ProductDetailsDownDetailsFragment fragment = mWeakReference.get();
            if (fragment != null) {
                switch (msg.what) {
                    case 1:
                        Object arg1 = msg.obj;
                        if (arg1 != null) {
                            DownDetailsBean bean = (DownDetailsBean)arg1;
                            // Without a descriptionUrl or adapter no web item is added and the
                            // overlay is hidden so the list shows.
                            if(bean!= null && bean.data!= null && bean.data.descriptionUrl != null && fragment.mDelegateAdapter != null){
                                // url is stored before the adapter is rebuilt, so the new web
                                // item's first bind sees it.
                                fragment.url = bean.data.descriptionUrl;
                                fragment.canRefreshWeb = true;
                                // Clearing first keeps a repeated response from adding a second
                                // web item. Recommendations already loaded are added again below it.
                                fragment.mDelegateAdapter.clear();
                                fragment.mDelegateAdapter.addAdapter(fragment.getWebHolder());
                                fragment.mShopCarHelper.addCache(fragment.mDelegateAdapter);
                            } else {
                                fragment.dissMiss();
                            }
                        }
                        break;
                }
            }
        }
    }
}
