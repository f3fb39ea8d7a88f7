/*
 * Shares a promotion through WeChat. On start it posts the user's ShopCode to shop/NowCommend. A
 * code "1" reply is parsed whole into a CreateOneBean on a pool thread and passed to mhandler,
 * which stores it. The start button then shares the bean's title, image, text and URL through
 * ShareUtils.
 */
package com.pellemex.activitys;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.view.View;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.CreateOneBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.shared.ShareUtils;
import com.pellemex.tools.threadpool.ThreadPoolUtil;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.volley.http.VolleryJsonByRequest;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONObject;

/**
 * 创建卓越
 */

public class CreateOneLevelActivity extends BaseAllTabAtivity {


    /**
     * Null until the first NowCommend reply has been parsed. Only mhandler writes it, on the main
     * thread.
     */
    private CreateOneBean createOneBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.layout_createonlevel);
        setTitle("创建卓越");
        (findViewById(R.id.buttonStart)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                statShared(SHARE_MEDIA.WEIXIN);
            }
        });
        // initViews calls initEvents, which sends the first NowCommend request, so opening the
        // screen starts loading the share data.
        initViews();
    }

    ShareUtils shareUtils;

    /**
     * Until the NowCommend reply has been parsed, a tap requests it again instead of sharing.
     * ShareUtils is created once, on the first tap.
     */
    public void statShared(SHARE_MEDIA media) {
        if (shareUtils == null) {
            shareUtils = new ShareUtils();
        }
        if (createOneBean == null) {
            requestCreateOneLevel();
            return;
        }
        try {
            // If createOneBean.data is null, the NullPointerException is caught and printed, and
            // the tap shares nothing.
            shareUtils.onClickShared(mContext, createOneBean.data.SendTitle,
                    createOneBean.data.SendImg, createOneBean.data.SendContent,
                    createOneBean.data.SendUrl, media);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        initEvents();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        requestCreateOneLevel();
    }


    /**
     * 请求后台数据
     */
    public void requestCreateOneLevel() {
        ArrayMap<String, String> map = new ArrayMap<>();
        // The shop code is sent under the lowercase key "shopcode".
        String code = JpApplication.getInstance().getUser_2().ShopCode;
        map.put("shopcode", code);
        VolleryJsonByRequest.requestPost(this, "shop/NowCommend",
                map, false, false,
                new VolleryJsonByRequest.ResponseListenerJsonInface() {
                    @Override
                    public void onSuccess(JSONObject response, String code, String msg) {
                        // Any code other than "1" shows the server message. A network failure
                        // shows a fixed message instead.
                        switch (code) {
                            case "1":
                                setUserParseData(response, code);
                                break;
                            default:
                                ToastUtils.showToast(mContext, msg);
                                break;
                        }

                    }

                    @Override
                    public void onFail(VolleyError error) {
                        ToastUtils.showToast(mContext, "网络请求失败");
                    }
                });
    }


    public void setUserParseData(final JSONObject response, final String code) {
        ThreadPoolUtil.runTaskInThread(new Runnable() {
            @Override
            public void run() {
                try {
                    switch (code) {
                        case "1":
                            // The whole response is parsed, not just a data field. The share
                            // values sit under the bean's data member.
                            CreateOneBean createOneBean = GsonFactory.createGson().
                                    fromJson(response.toString(), CreateOneBean.class);
                            Message message = new Message();
                            message.what = 1;
                            message.obj = createOneBean;
                            mhandler.sendMessage(message);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * Created during field initialisation on the main thread, so it runs on the main looper. It
     * ignores msg.what and stores whatever object each message carries.
     */
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            createOneBean = (CreateOneBean) msg.obj;
        }
    };
}
