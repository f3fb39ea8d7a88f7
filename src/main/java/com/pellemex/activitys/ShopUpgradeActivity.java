/*
 * Loads and confirms a shop level upgrade. initEvents posts the shop id to "Shop/GetLevelUpNew".
 * For optcodes "0" and "1", getUserParseData parses the reply's data object on a background thread
 * into an UpdateStoreBean, stores it in bean and posts it to mHandler, which fills the text views
 * on the main thread. The confirm button calls onClick, which posts bean.PfId to
 * "Shop/ConfirmLevelUp" and sends the reply down the same parse-and-display path.
 */
package com.pellemex.activitys;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.pellemex.R;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.UpdateStoreBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.volley.http.VolleryJsonByRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店铺升级
 */

public class ShopUpgradeActivity extends BaseAllTabAtivity {

    /**
     * Set from the worker thread in getUserParseData; onClick reads it to get the id to confirm.
     */
    UpdateStoreBean bean;
    TextView mTvRealName;
    TextView mTvCodeAfterUpdate;
    TextView mTvSuperiorAfterUpdate;
    TextView mTvUpdateMoney;
    TextView mTvSure;
    TextView tv_superior_after_Level;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_shop_upgrade);
        setTitle("店铺升级");
        ButterKnife.bind(this);
        initViews();
        initEvents();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        requestUpdataInfo();
    }

    public void requestUpdataInfo() {
        Map<String, String> map = new HashMap<>();
        // When checkShopId returns true, no request is sent and the views keep their layout text.
        if (JpApplication.getInstance().checkShopId())
            return;
        map.put("shopid", JpApplication.getInstance().getUser_2().ShopId);
        VolleryJsonByRequest.requestPost(ShopUpgradeActivity.this, "Shop/GetLevelUpNew", map, false, false, new VolleryJsonByRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject result, String optcode, String info) {
                switch (optcode) {
                    case "0":
                    case "1":
                        getUserParseData(result, optcode);
                        break;
                    default:
                        // Any other optcode only shows the server's info message as a toast.
                        ToastUtils.showToast(ShopUpgradeActivity.this, info);
                        break;
                }
            }

            // Network failures are ignored, and the views keep their previous content.
            @Override
            public void onFail(VolleyError volleyError) {

            }
        });
    }

    //升级信息
    public void getUserParseData(final JSONObject response, final String optcode) {
        System.out.println(response);
        System.out.println(response);
        // Gson parsing runs off the main thread, and the views are touched only through mHandler.
        new Thread() {
            @Override
            public void run() {
                try {
                    switch (optcode) {
                        case "0":
                        case "1":
                            // getJSONObject throws JSONException if "data" is missing or is not an
                            // object; the catch below swallows it, so nothing is shown.
                            JSONObject jsonObject = response.getJSONObject("data");
                            if (jsonObject != null) {
                                // Data that EditTxtUtils.isNull treats as empty produces no
                                // message, so the views stay unchanged.
                                if (!EditTxtUtils.isNull(jsonObject.toString())) {
                                    Gson gson = GsonFactory.createGson();
                                    bean = gson.fromJson(jsonObject.toString(), UpdateStoreBean.class);
                                    Message message = new Message();
                                    message.what = 1;
                                    message.obj = bean;
                                    mHandler.sendMessage(message);
                                }
                            }
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * With no Looper argument, the Handler uses the Looper of the thread that creates the
     * activity, the main thread, so handleMessage may touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 1 is the only what code getUserParseData sends.
                case 1:
                    UpdateStoreBean bean = (UpdateStoreBean) msg.obj;

                    mTvRealName.setText(bean.PersonName);
                    mTvCodeAfterUpdate.setText(bean.NLoginName);
                    mTvSuperiorAfterUpdate.setText(bean.FPersonName);
                    mTvUpdateMoney.setText(bean.JoinPrice);
                    tv_superior_after_Level.setText( bean.UserRatingName );
                    break;
            }
        }
    };

    /**
     * Called through the binding's debounced click listener on tv_sure.
     */
    public void onClick() {
        // 升级信息尚未加载
        if (bean == null) {
            return;
        }
        Map<String,String> map = new HashMap<>();
        map.put("Id",bean.PfId);
        VolleryJsonByRequest.requestPost(ShopUpgradeActivity.this, "Shop/ConfirmLevelUp", map, false, false, new VolleryJsonByRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject result, String optcode, String info) {
                switch (optcode) {
                    case "0":
                    case "1":
                        // The confirm reply is parsed like the first load, so the views refresh
                        // from its data object; other optcodes are dropped without a toast.
                        getUserParseData(result, optcode);
                        break;
                }
            }

            @Override
            public void onFail(VolleyError volleyError) {

            }
        });
    }
}
