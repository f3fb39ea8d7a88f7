/*
 * Supplies a vlayout DelegateAdapter section made of a fixed number of rows, each a WebView
 * inflated from a layout id given by the caller. The layout helper, count, view type and layout id
 * all come from the constructor and are returned unchanged. Each WebView is configured once, when
 * its holder is created. Binding does nothing, so any content has to be loaded through the
 * holder's webview from outside this adapter.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.pellemex.R;
import com.pellemex.tab.mall.MallAdapter;
import com.pellemex.ui.webview.MyWebView;

public class ProductDetailDownAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private LayoutHelper mLayoutHelper;
    private int mCount;
    private Context mContext;
    private int mViewTypeItem;
    private int inflateID;

    /**
     * Protected, so only this package and subclasses can construct it.
     */
    protected ProductDetailDownAdapter(LayoutHelper layoutHelper, int count, Context context, int viewTypeItem, int inflateID) {
        this.mLayoutHelper = layoutHelper;
        this.mCount = count;
        this.mContext = context;
        this.mViewTypeItem = viewTypeItem;
        this.inflateID = inflateID;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // A WebHolder is built for view type 1, and getItemViewType returns mViewTypeItem for
        // every row.
        switch (viewType) {
            case 1:
                View view = LayoutInflater.from(mContext).inflate(inflateID, parent, false);
                viewHolder = new WebHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    @Override
    public int getItemViewType(int position) {
        return mViewTypeItem;
    }

    public class WebHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.webview_id)
        public MyWebView webview;

        WebHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind must run first so that webview is set before its settings are read.
            ButterKnife.bind(this, itemView);
            WebSettings settings = webview.getSettings();
            settings.setRenderPriority(WebSettings.RenderPriority.HIGH);                     //渲染的模板
            settings.setJavaScriptEnabled(true);                                                                    //支持js
            settings.setLoadWithOverviewMode(true);                                                             //自适应屏幕
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);                                                  //设置允许缓存
            // Together with overview mode, the wide viewport lets pages scale to the screen width.
            settings.setUseWideViewPort(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                settings.setMixedContentMode(settings.getMixedContentMode());
            }
            settings.setAppCacheEnabled(true);
            settings.setDomStorageEnabled(true);

            // Exposes the listener to page JavaScript under the name "imageListener". Both methods
            // carry @JavascriptInterface so scripts can call them, and both ignore their
            // arguments.
            webview.addJavascriptInterface(new MallAdapter.ImageListener() {
                @JavascriptInterface
                @Override
                public void resize(int height) {

                }

                @JavascriptInterface
                @Override
                public void target(String path, String paths) {


                }
            }, "imageListener");
        }
    }
}
