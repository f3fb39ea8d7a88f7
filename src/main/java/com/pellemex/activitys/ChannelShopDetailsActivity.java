/*
 * Shows the details of one distribution shop, whose id arrives in the launching Intent, and offers
 * buttons for its performance, its customers, its orders and a password reset. In onCreate the
 * layout is added, ButterKnife fills the view fields, and initEvents calls requestData.
 * requestData posts the ShopId to "Shop/ShowWitkey", parses the "data" object on a background
 * thread and passes the bean to mHandler. mHandler keeps it in the bean field and calls setData,
 * which fills the views and sets the state of the reset button. onClick reads ShopId, bean and
 * MyselfUserRating to decide which screen to open, or calls resetPwd.
 */
package com.pellemex.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.pellemex.R;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.ChannelShopDetailsBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.volley.http.VolleryJsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 渠道商详情
 */
public class ChannelShopDetailsActivity extends BaseAllTabAtivity {
    /**
     * These view fields are assigned by ChannelShopDetailsActivity_ViewBinding when
     * ButterKnife.bind runs, and they are set back to null by its unbind.
     */
    ImageView channelshopdetailsHead;
    TextView channelshopdetailsStatus;
    TextView channelshopdetailsShopname;
    TextView channelshopdetailsContact;
    TextView channelshopdetailsPhone;
    TextView channelshopdetailsQq;
    TextView channelshopdetailsShopweixin;
    TextView channelshopdetailsIntroduce;
    TextView channelshopdetailsSeeachievement;
    TextView channelshopdetailsSeeVCustomer;
    TextView channelshopdetailsRechargePwd;
    TextView channelshopdetailsSeeorderform;
    TextView mChannelshopdetailsCode;
    /**
     * Read from the Intent extra "id". It is the request parameter for both server calls and is
     * forwarded to each screen opened from onClick.
     */
    private String ShopId;
    /**
     * Assigned only in mHandler after a successful load, so it stays null until the details
     * response has been parsed.
     */
    private ChannelShopDetailsBean bean;
    /**
     * When the value is "2", the last button is labelled and routed to the community screen
     * instead of the order list.
     */
    private String MyselfUserRating;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before ButterKnife.bind, because the binding looks up every
        // view by id and fails if one is missing.
        addContentView(R.layout.activity_channelshopdetails);
        setTitle("分销店铺详情");
        // This must run before the setText below, because channelshopdetailsSeeorderform is null
        // until the binding assigns it.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // With no Intent both strings stay null, so the label falls through to the order text and
        // requestData returns early on the empty ShopId.
        if (intent != null) {
            ShopId = intent.getStringExtra("id");
            MyselfUserRating = intent.getStringExtra("myselfUserRating");
        }

        if ("2".equals(MyselfUserRating)) {
            channelshopdetailsSeeorderform.setText("查看社群");
        } else {
            channelshopdetailsSeeorderform.setText("查看订单");
        }

        //初始化views
        initViews();
        // 初始化事件
        initEvents();
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // The details request starts here, so one load is sent for each onCreate.
        requestData();
    }

    /**
     * 请求接口数据
     */
    public void requestData() {
        // 创建要提交的数据
        Map<String, String> mapParams = new HashMap<>();
        // 检查接口是否有效
        if (JpApplication.getInstance().checkUserShopId() || TextUtils.isEmpty(ShopId)) {
            // Nothing is sent, and the views keep their layout defaults.
            return;
        }
        mapParams.put("ShopId", ShopId);
        // 发起请求
        VolleryJsonObjectRequest.requestPost(this, "Shop/ShowWitkey", mapParams, false, false, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(final JSONObject response, final String returnCode) {
                // 开启线程解析返回的数据
                new Thread() {
                    public void run() {
                        // Only returnCode "1" is handled, and any other code leaves the screen
                        // unchanged without a message.
                        switch (returnCode) {
                            case "1": // 取数据成功，解析返回的数据
                                new Thread() {
                                    @Override
                                    public void run() {
                                        super.run();
                                        try {
                                            Gson gson = GsonFactory.createGson();
                                            // If "data" is absent or null, no message is sent and
                                            // setData never runs.
                                            if (response.has("data")) {
                                                JSONObject jsonObject = response.getJSONObject("data");
                                                if (jsonObject != null) {

                                                    ChannelShopDetailsBean bean = gson.fromJson(
                                                            jsonObject.toString(), ChannelShopDetailsBean.class);
                                                    // The bean is handed to the Handler because the
                                                    // views may only be touched on the main thread,
                                                    // while this code runs on a worker thread.
                                                    Message msg = new Message();
                                                    msg.obj = bean;
                                                    msg.what = 1;
                                                    mHandler.sendMessage(msg);
                                                }
                                            }
                                        } catch (Exception e) {
                                        }
                                    }
                                }.start();
                                break;
                        }

                    }
                }.start();
            }

            @Override
            public void onFail(VolleyError VolleyError) {
            }
        });
    }
    /**
     * The Handler is created while the activity is constructed on the main thread, so
     * handleMessage runs there. Only what == 1, carrying a ChannelShopDetailsBean, is acted on.
     */
    Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==1){
                // The bean is kept in the field so that onClick can tell whether the details have
                // loaded.
                bean=(ChannelShopDetailsBean) msg.obj;
                setData(bean);
            }
        }
    };

    /**
     * 设置数据
     */
    public void setData(ChannelShopDetailsBean bean) {
        if (bean == null) {
            return;
        }

        try {
            // Each text view shows an empty string when EditTxtUtils.isNull reports the field as
            // null, rather than the raw value.
            mChannelshopdetailsCode.setText(EditTxtUtils.isNull(bean.LoginName)?"":bean.LoginName);
            channelshopdetailsStatus.setText(EditTxtUtils.isNull(bean.Status)?"":bean.Status);
            channelshopdetailsShopname.setText(EditTxtUtils.isNull(bean.ShopName)?"":bean.ShopName);
            channelshopdetailsContact.setText(EditTxtUtils.isNull(bean.PersonName)?"":bean.PersonName);
            channelshopdetailsPhone.setText(EditTxtUtils.isNull(bean.Mobile)?"":bean.Mobile);
            channelshopdetailsQq.setText(EditTxtUtils.isNull(bean.QQ)?"":bean.QQ);
            channelshopdetailsShopweixin.setText(EditTxtUtils.isNull(bean.Weixin_Number)?"":bean.Weixin_Number);
            channelshopdetailsIntroduce.setText(EditTxtUtils.isNull(bean.ShopRemarks)?"":bean.ShopRemarks);

            // The same placeholder drawable is shown while loading and when the logo fails to
            // load.
            Glide.with(this)
                    .load(bean.ShopLogo)
                    .centerCrop()
                    .diskCacheStrategy( DiskCacheStrategy.ALL )
                    .placeholder(R.drawable.exhibitionposition)
                    .error(R.drawable.exhibitionposition)
                    .crossFade()
                    .into(channelshopdetailsHead);


            // Only rating ids "1" and "2" show the customer button, so "3", for example, hides it.
            // A null UserRatingId makes new String throw, and the catch below absorbs it, which
            // leaves the reset button below in its previous state.
            if ("1".equals(new String(bean.UserRatingId))||"2".equals(new String(bean.UserRatingId))) {
                // 1和2的店铺才显示查看粉丝
                channelshopdetailsSeeVCustomer.setVisibility(View.VISIBLE);
            } else {
                channelshopdetailsSeeVCustomer.setVisibility(View.GONE);
            }

            // Reset is enabled only when the logged-in user's rsShopId equals this shop's
            // FatherShopId, meaning the viewer is the parent shop.
            if(TextUtils.equals(JpApplication.getInstance().getUser_2().rsShopId,bean.FatherShopId)){
                //可以重置密码
                channelshopdetailsRechargePwd.setBackgroundResource(R.drawable.btn_denglu_selector);
                channelshopdetailsRechargePwd.setEnabled(true);
            }else{
                channelshopdetailsRechargePwd.setBackgroundResource(R.drawable.shape_rectangle_line_999999);
                channelshopdetailsRechargePwd.setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重置密码
     */
    public void resetPwd(){
        Map<String, String> mapParams = new HashMap<String, String>();
        // 检查接口
        if (JpApplication.getInstance().checkUserShopId() || TextUtils.isEmpty(ShopId)) {
            return;
        }
        // Sends a fixed login key, the current user's ShopId as the operator, and the target shop
        // under the lowercase key "shopId".
        mapParams.put("LoginKey", "123456");
        mapParams.put("OperationId", JpApplication.getInstance().getUser_2().ShopId);
        mapParams.put("shopId", ShopId);
        VolleryJsonObjectRequest.requestPost(this, "/Shop/JsResetPwd", mapParams, false, true, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject jsonObject, String returnCode) {
                //取数据成功
                switch (returnCode) {
                    // "1" confirms the reset and shows the default password, "-2" reports that the
                    // user is not this shop's parent, and every other code shows a generic system
                    // error.
                    case "1":
                        ToastUtils.showToast(ChannelShopDetailsActivity.this, "重置密码成功："+"123456");
                        break;
                    case "-2":
                        ToastUtils.showToast(ChannelShopDetailsActivity.this, "不是该店铺的上级,不能操作!");
                        break;
                    default:
                        ToastUtils.showToast(ChannelShopDetailsActivity.this, "系统异常");
                        break;
                }
            }

            @Override
            public void onFail(VolleyError VolleyError) {
            }
        });
    }


    /**
     * Called by the binding's listeners for the four clickable views, and it dispatches on the
     * view id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.channelshopdetails_seeachievement:// 查看业绩
                if (!TextUtils.isEmpty(ShopId)) {
                    Intent intent = new Intent(this, MyEarningsActivity.class);
                    intent.putExtra("ShopId", ShopId);
                    startActivity(intent);
                }
                break;
            case R.id.channelshopdetails_seeVCustomer:// 查看分销商
                // Before the details have loaded, bean is null and a tap does nothing.
                if (bean != null && bean.UserRatingId != null) {
                    Intent intent = new Intent(this, NewChannelShopActivity.class);
                    intent.putExtra("ShopId", ShopId);
                    intent.putExtra("type", "shopDetails");
                    startActivity(intent);
                }

                break;
            case R.id.channelshopdetails_rechargePwd:// 重置密码，恢复默认密码123456
                    // There is no check here, because setData disables this view for users who are
                    // not the parent, and a disabled view receives no clicks.
                    resetPwd();
                break;
            case R.id.channelshopdetails_seeorderform:// 查看订单
                // This mirrors the label choice in onCreate, so the button opens the screen its
                // text names.
                if ("2".equals(MyselfUserRating)) {
                    startActivity(CommunityStatisticActivity.class);

                } else {
                    Intent intent1 = new Intent(this, OrderfromManagerActivity.class);
                    intent1.putExtra("type", "isReturnOrderManager");
                    intent1.putExtra("ShopId", ShopId);
                    startActivity(intent1);
                }

                break;
        }
    }
}
