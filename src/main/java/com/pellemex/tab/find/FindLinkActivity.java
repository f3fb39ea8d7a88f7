/*
 * Hosts the article detail screen. It reads the "id" extra and closes at once when the id is empty
 * or missing. Otherwise it passes "Article" plus the id to postCountCode and places a
 * FindDetaislFragment with that id in activity_finddtils_rt. initEvents also posts the id to
 * /Discover/Get; the reply is parsed into a FindDetialsBean on a pool thread and sent to mHandler
 * with what 1. mHandler loads the HTML into the webview field only when that field is not null,
 * and a failed request is ignored.
 */
package com.pellemex.tab.find;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.pellemex.R;
import com.pellemex.bean.FindDetialsBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.threadpool.ThreadPoolUtil;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.volley.http.VolleryJsonObjectRequest;

import java.util.HashMap;

import org.json.JSONObject;

public class FindLinkActivity extends BaseAllTabAtivity {
    private WebSettings setting;
    private int window_height;
    private int window_width;
    private WebView down_webview;
    private String id;
    private WebView webview;
    private WebSettings webSettings;


    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        addContentView(R.layout.activity_finddetails);
        setTitle("详情");
        Intent intent = getIntent();
        id = intent == null ? "" : intent.getStringExtra("id");
        // finish() does not end onCreate, so return right after it for an empty or null id.
        if (TextUtils.isEmpty(id)) {
            finish();
            return;
        }
        // For id "42" the value passed is "Article42".
        postCountCode("Article" + id, "");
        FindDetaislFragment mDetaislFragment = new FindDetaislFragment();
        Bundle bundle = new Bundle();
        // The fragment reads this "id" argument in onCreateView and requests the same article by
        // itself.
        bundle.putString("id", id);
        mDetaislFragment.setArguments(bundle);
        // replace swaps out any fragment already in the container, and commit applies the change
        // asynchronously.
        getSupportFragmentManager().beginTransaction().replace(R.id.activity_finddtils_rt, mDetaislFragment).commit();
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initEvents() {
        requestData();
    }

    public void requestData() {
        HashMap<String, String> map = new HashMap<String, String>();
        // Concatenating with an empty string turns a null id into the text "null".
        map.put("DiscoverId", "" + id);
        VolleryJsonObjectRequest.requestPost(FindLinkActivity.this, "/Discover/Get",
                map, false, false, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
                    @Override
                    public void onSuccess(final JSONObject response, String returnCode) {
                        // Parsing runs on a pool thread, and the bean reaches the UI through
                        // mHandler.
                        ThreadPoolUtil.runTaskInThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Gson gson = GsonFactory.createGson();
                                    if (!response.has("data") || response.getString("data") == null)
                                        return;
                                    // "data" is read as text before Gson parses it, so both an
                                    // object and its JSON string form are accepted. Any other
                                    // failure is only printed.
                                    FindDetialsBean mDetialsBean = gson.fromJson(response.getString("data").toString(), FindDetialsBean.class);
                                    if (mDetialsBean != null) {
                                        Message message = new Message();
                                        message.obj = mDetialsBean;
                                        message.what = 1;
                                        mHandler.sendMessage(message);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFail(VolleyError error) {

                    }
                });
    }

    /**
     * Built in the field initializer on the thread that creates the activity, so handleMessage
     * runs on that thread's looper.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    FindDetialsBean mDetialsBean = (FindDetialsBean) msg.obj;
                    if (mDetialsBean == null)
                        return;
                    // Content loads only when both the HTML and webview are non-null; otherwise
                    // the message is dropped.
                    if (mDetialsBean.getContext() != null && webview != null) {
                        String webData = mDetialsBean.getContext();
                        webview.loadDataWithBaseURL(null, webData, "text/html", "UTF-8", null);
                    }
                    break;
            }
        }
    };
}
