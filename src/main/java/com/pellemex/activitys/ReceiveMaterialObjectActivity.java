/*
 * Loads one award product from the server, shows it, and routes a claim tap to the address form.
 * onCreate reads awardId from the launching intent, and initEvents starts requestData, which posts
 * ShopId and AwardId. A "1" state is parsed into ReciveMaterialBean and passed through MyHandler,
 * which stores it in the static bean field and fills the views. onViewClicked reads that same
 * static bean to choose between opening ReceiveMeterialAddressActivity and showing a toast. A
 * result code of 1001 on return triggers a fresh request, and onDestroy clears the static bean.
 */
package com.pellemex.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.ReciveMaterialBean;
import com.pellemex.frame.ActivityliwuList;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.volley.http.VolleryJsonObjectRequest;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * <p>
 * Description: 领取礼物
 */


public class ReceiveMaterialObjectActivity extends BaseAllTabAtivity {
    ImageView reciviematerImg;//商品图片
    TextView reciviematerTitle;// 商品标题
    TextView reciviematerCentent;//商品简介
    TextView reciviematerPrice;//商品价格或者是其他
    TextView reciviematerbtn;//商品领取按钮

    /**
     * Static, so it is shared by every instance; set in handleMessage, read in onViewClicked, and
     * nulled in onDestroy.
     */
    private static ReciveMaterialBean bean;
    /**
     * Built during field initialization, so it uses the looper of the thread that constructs the
     * activity.
     */
    MyHandler mhandler = new MyHandler(this);
    private Intent intent;//跳转的
    private String awardId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.layout_receivematerila);
        setTitle("奖品领取");
        // Binding must follow addContentView so the ids exist in the view tree.
        ButterKnife.bind(this);
        intent = getIntent();
        ActivityliwuList.addActivity(this);
        if (intent != null) {
            // awardId stays null if the extra is absent; onViewClicked then does nothing because
            // of its isEmpty check.
            awardId = intent.getStringExtra("awardId");
        }
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // Each onCreate issues one fetch; onActivityResult can issue more.
        requestData();
    }

    /**
     * 获取服务器的数据
     */

    private void requestData() {
        Map<String, String> map = new HashMap<>();
        // ShopId is read straight from getUser_2(), so that call must return a user here.
        map.put("ShopId", JpApplication.getInstance().getUser_2().ShopId);
        map.put("AwardId", awardId);
        VolleryJsonObjectRequest.requestPost(this, "/shop/GetAwardProduct", map, false,
                false, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
                    @Override
                    public void onSuccess(JSONObject jsonObject, String state) {
                        // Only state "1" is handled; any other state, and onFail, leave the screen
                        // unchanged with no message.
                        switch (state) {
                            case "1":
                                // This local bean shadows the static field; the static is set only
                                // when the message reaches handleMessage.
                                ReciveMaterialBean bean = GsonFactory.createGson().fromJson(jsonObject.toString(), ReciveMaterialBean.class);
                                Message msg = new Message();
                                // what 1 is the only code handleMessage acts on.
                                msg.what = 1;
                                msg.obj = bean;
                                mhandler.sendMessage(msg);
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onFail(VolleyError volleyError) {

                    }
                });
    }

    private static class MyHandler extends Handler {
        /**
         * A weak reference, so a queued message does not keep a destroyed activity reachable;
         * handleMessage returns when it is gone.
         */
        private WeakReference<ReceiveMaterialObjectActivity> mWeakReference;

        public MyHandler(ReceiveMaterialObjectActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ReceiveMaterialObjectActivity main = mWeakReference.get();
            if (null == main) {
                return;
            }
            switch (msg.what) {
                case 1:
                    ReceiveMaterialObjectActivity.bean = (ReciveMaterialBean) msg.obj;
                    // bean here resolves to the static field assigned on the line above.
                    setData(main, bean);
                    break;
            }
        }

    }

    /**
     * 将数据显示到页面上
     */
    private static void setData(ReceiveMaterialObjectActivity activity, ReciveMaterialBean bean) {
        GlideImageUtils.loadUrlImg(activity,bean.data.Img,activity.reciviematerImg);
        activity.reciviematerTitle.setText(bean.data.ProductName);
        activity.reciviematerCentent.setText(bean.data.Description);
        activity.reciviematerPrice.setText(bean.data.Price);
        activity.setTitle(bean.data.HeadTitle);

        // IsAward "0" or "-1" gets the shape_rectangle_line_999999 background; any other value,
        // including null, gets btn_quit_selector.
        if ("0".equals(bean.data.IsAward) || "-1".equals(bean.data.IsAward)) {
            activity.reciviematerbtn.setBackgroundResource(R.drawable.shape_rectangle_line_999999);
        } else {
            activity.reciviematerbtn.setBackgroundResource(R.drawable.btn_quit_selector);
        }
        // Falls back to "立即领取" when BtnStr is null or empty.
        if (TextUtils.isEmpty(bean.data.BtnStr)) {
            activity.reciviematerbtn.setText("立即领取");
        } else {
            activity.reciviematerbtn.setText(bean.data.BtnStr);
        }

    }

    /**
     * 领取奖品
     */
    public void onViewClicked() {
        // Does nothing until an awardId was supplied and the fetch has filled the static bean.
        if (!TextUtils.isEmpty(awardId) && bean != null) {
            // Only IsAward "1" opens the address form; "-2" and "-3" show IsAwardStr; other values
            // such as "0" or "-1" are ignored.
            if ("1".equals(bean.data.IsAward)) {
                Intent intent = new Intent(mContext, ReceiveMeterialAddressActivity.class);
                intent.putExtra("awardId", awardId);
                // Request code 1000; onActivityResult ignores it and checks only resultCode.
                startActivityForResult(intent, 1000);
            } else if ("-2".equals(bean.data.IsAward) || "-3".equals(bean.data.IsAward)) {
                ToastUtils.showToast(this, bean.data.IsAwardStr);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the shared static on destroy means a later visit has no bean, and ignores taps,
        // until its own fetch returns.
        if (bean!=null){
            bean =null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ReceiveMeterialAddressActivity sets 1001 on back and on its left title button, so
        // returning from the form refetches the product.
        if (resultCode == 1001) {
            requestData();
        }
    }
}
