/*
 * Shows one contract's details. It reads the contract and rating ids from the launching intent,
 * posts them to the shop contract endpoint, and displays both parties' names and the contract page
 * in a WebView. setContractParseData parses the response on a pool thread and passes a
 * CreateContractBean to mHandler as message 1. mHandler was created on the main thread, so it
 * updates the views there and swaps the error panel for the content. On network failure the
 * content is hidden and a retry view is shown that repeats the same request.
 */
package com.pellemex.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.CreateContractBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.interfaces.InterfaceTest;
import com.pellemex.tools.threadpool.ThreadPoolUtil;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.volley.http.VolleryJsonByRequest;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ContractDetilsActivity extends BaseAllTabAtivity {

    private LinearLayout productsearch_noNetWorks;

    private int number = 6;

    private WebSettings setting;
    private InterfaceTest jsCallJavaMethod;

    private String id;
    private CreateContractBean bean;
    private View view;
    private WebView down_webview;
    private RelativeLayout contractdetils_rl;
    TextView contractdetilsFirstParty;
    TextView contractdetilsSecondParty;
    LinearLayout contractdetilsTop;
    private TextView contractdetils_firstParty, contractdetils_SecondParty;
    private String sku;
    private int window_width;
    private int window_height;
    TextView onclick_fail;
    private String contractId;
    private boolean isRenew;
    private String UserRatingId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_contractdetils);
        setTitle("详情");
        ButterKnife.bind(this);

        // If the extras are absent, contractId and UserRatingId stay null, and an empty
        // UserRatingId stops requestContractInfo from sending anything.
        Intent intent = getIntent();
        if (intent != null) {
            isRenew = intent.getBooleanExtra("isRenew", false);
            contractId = intent.getStringExtra("ContractId");
            UserRatingId = intent.getStringExtra("UserRatingId");
        }
        // initViews must run first, because the request started by initEvents and its callbacks
        // use the views looked up there.
        initViews();
        initEvents();

    }

    @Override
    protected void initEvents() {
        super.initEvents();
        requestContractInfo();
    }


    @Override
    public void initViews() {
        WindowManager wm = this.getWindowManager();

        window_width = wm.getDefaultDisplay().getWidth();
        window_height = wm.getDefaultDisplay().getHeight();

        down_webview = (WebView) findViewById(R.id.contractdetils_webview);
        contractdetils_firstParty = (TextView) findViewById(R.id.contractdetils_firstParty);
        contractdetils_SecondParty = (TextView) findViewById(R.id.contractdetils_SecondParty);

        productsearch_noNetWorks = (LinearLayout) findViewById(R.id.productsearch_noNetWorks);
        contractdetils_rl = (RelativeLayout) findViewById(R.id.contractdetils_rl);
        onclick_fail = (TextView) findViewById(R.id.onclick_fail);

        // Retry simply repeats the same request; on success the handler restores the content
        // views.
        onclick_fail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestContractInfo();
            }
        });
        setting = down_webview.getSettings();
        // Single-column layout and the zoomed-out overview fit the contract page to the screen
        // width, and JavaScript is enabled so the page's scripts run.
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        setting.setDefaultZoom(WebSettings.ZoomDensity.FAR);// 默认缩放比例
        setting.setLoadWithOverviewMode(true);
        setting.setJavaScriptEnabled(true);

        // Keeps link navigation inside this WebView instead of handing the URL to another app.
        down_webview.setWebViewClient(new WebViewClient() {// 设置在自身浏览器加载
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }
        });
    }

    /**
     * 合同详情的网络请求
     */
    public void requestContractInfo() {
        Map<String, String> params = new ArrayMap<>();
        // The request is sent only when checkUserShopId() is false and a rating id was passed;
        // otherwise the screen stays in its initial state.
        if (!JpApplication.getInstance().checkUserShopId() && !TextUtils.isEmpty(UserRatingId)) {
            params.put("v", "1");
            params.put("Id", contractId);
            params.put("UserRatingId", UserRatingId);

            VolleryJsonByRequest.requestPost(ContractDetilsActivity.this, "/Shop/PactDeal", params, false, false, new VolleryJsonByRequest.ResponseListenerJsonInface() {
                @Override
                public void onSuccess(JSONObject jsonObject, String code, String msg) {
                    // Only codes "0" and "1" go on to parsing; any other code is dropped without
                    // showing the error panel.
                    switch (code) {
                        case "0":
                        case "1":
                            setContractParseData(jsonObject, code);
                            break;

                    }
                }

                @Override
                public void onFail(VolleyError error) {
                    // Hides the contract content and shows the no-network panel with its retry
                    // view.
                    contractdetils_rl.setVisibility(View.GONE);
                    productsearch_noNetWorks.setVisibility(View.VISIBLE);
                    onclick_fail.setVisibility(View.VISIBLE);
                }
            });
        }
    }


    public void setContractParseData(final JSONObject jsonObject, final String code) {
        // Parsing runs on a pool thread, and the result reaches the views only through mHandler,
        // which runs on the main thread.
        ThreadPoolUtil.runTaskInThread(new Runnable() {
            @Override
            public void run() {
                try {
                    switch (code) {
                        case "0":
                        case "1":
                            // If "data" is missing or is not an object, getJSONObject throws, the
                            // catch below logs it, and no message is sent, so the screen does not
                            // change.
                            JSONObject object = jsonObject.getJSONObject("data");
                            if (object != null && !EditTxtUtils.isNull(object.toString())) {
                                CreateContractBean bean = GsonFactory.createGson().fromJson(object.toString(), CreateContractBean.class);
                                Message msg = new Message();
                                // what = 1 is the only case the handler acts on.
                                msg.what = 1;
                                msg.obj = bean;
                                mHandler.sendMessage(msg);
                            }
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    try {
                        // Undoes the visibility changes a previous failed attempt made before
                        // filling in the data.
                        if (contractdetils_rl.getVisibility() != View.VISIBLE) {
                            contractdetils_rl.setVisibility(View.VISIBLE);
                        }
                        if (productsearch_noNetWorks.getVisibility() != View.GONE) {
                            productsearch_noNetWorks.setVisibility(View.GONE);
                        }
                        if (onclick_fail.getVisibility() != View.GONE) {
                            onclick_fail.setVisibility(View.GONE);
                        }

                        bean = (CreateContractBean) msg.obj;
                        if (bean.PersonName != null) {
                            // A null PersonName leaves the text unchanged, while an empty one
                            // shows the placeholder merchant name instead.
                            contractdetils_firstParty.setText(!TextUtils.isEmpty(bean.PersonName) ? bean.PersonName : "示例商户");
                        }

                        if (bean.FullName != null) {
                            contractdetils_SecondParty.setText(""+bean.FullName);
                        }

                        if (bean == null) {
                            return;
                        }

                        // pactDeal is loaded as a URL, so the contract body comes from that page,
                        // not from this response.
                        if (bean.pactDeal != null) {
                            if (down_webview != null) {
                                down_webview.loadUrl(bean.pactDeal);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;

                default:
                    break;
            }
        }
    };
}
