/*
 * Shows one voucher (代金券), identified by the "id" intent extra, and lets the user delete it.
 * onCreate reads the id, and initViews turns part of the notice text into a link that opens
 * MainActivity. initEvents then posts GiftCard/Detail; the "data" object is parsed to
 * ShopCouponDetailsBean on a background thread and passed through mHandler to setData on the main
 * thread. The delete view, wired in the ViewBinding to onClick, posts GiftCard/Del and on success
 * toasts and finishes. Both requests send nothing when checkUserShopId() returns true or id is
 * empty.
 */
package com.pellemex.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.pellemex.MainActivity;
import com.pellemex.R;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.ShopCouponDetailsBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 代金券详情
 */
public class ShopCouponDetailsActivity extends BaseAllTabAtivity {

    /**
     * These views are assigned by ShopCouponDetailsActivity_ViewBinding during ButterKnife.bind in
     * onCreate; they are null before that call and after unbind.
     */
    TextView contractdetilsTime;
    TextView contractdetilsDelete;
    TextView mTvCouponMoney;
    TextView mTvCouponName;
    TextView mTvCouponTime;
    TextView mTvFirstNotice;

    /**
     * Built on the main thread, so setData runs there even though parsing happens on worker
     * threads.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    ShopCouponDetailsBean detailsBean = (ShopCouponDetailsBean) msg.obj;
                    setData(detailsBean);
                    break;
            }
        }
    };

    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_shop_coupon_detials);
        setTitle("代金券详情");
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            // Read before initViews and initEvents because requestData depends on id; with no
            // extra, id stays null and no request is sent.
            id = intent.getStringExtra("id");
        }
        initViews();
        initEvents();

    }


    @Override
        protected void initViews() {
            super.initViews();
            mTvFirstNotice.setText("1、进入店铺后需要切换到您代理商的账号进行登陆、购物>>马上去购物 ");
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("1、进入店铺后需要切换到您代理商的账号进行登陆、购物>>马上去购物 ");
            // The offsets count characters of the string above. '1' is 0, '、' is 1, and so on up
            // to '>' at 26 and 27, so 28 to 33 (end exclusive) covers "马上去购物" and stops before the
            // trailing space. Editing the text means recounting these numbers.
            spannableStringBuilder.setSpan(new TextClick(), 28, 33, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, and
            // the link would not respond.
            mTvFirstNotice.setMovementMethod(LinkMovementMethod.getInstance());
            mTvFirstNotice.setText(spannableStringBuilder);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        requestData();
    }

    public void requestData() {
        Map<String, String> params = new HashMap<>();
        // In this case the screen keeps the layout's default texts.
        if (JpApplication.getInstance().checkUserShopId() || TextUtils.isEmpty(id)) {
            return;
        }
        params.put("Id", id);
        params.put("ShopId", JpApplication.getInstance().getPersionUser().ShopId);
        VolleryJsonObjectRequest.requestPost(ShopCouponDetailsActivity.this, "GiftCard/Detail", params, false, false, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(final JSONObject response, final String returnCode) {
                // Return codes other than "1" fall to default, and nothing is shown.
                new Thread() {
                    @Override
                    public void run() {
                        switch (returnCode) {
                            case "1":
                                new Thread() {
                                    @Override
                                    public void run() {
                                        super.run();
                                        try {
                                            if (response.has("data")) {
                                                JSONObject jsonObject = response.getJSONObject("data");
                                                if (jsonObject == null) {
                                                    return;
                                                }
                                                // Unlike ShopCodeActivity, only the "data" object is
                                                // given to Gson, so ShopCouponDetailsBean maps the
                                                // inner fields directly.
                                                ShopCouponDetailsBean couponDetailsBean = GsonFactory.createGson().fromJson(jsonObject.toString(), ShopCouponDetailsBean.class);
                                                Message msg = new Message();
                                                msg.what = 1;
                                                msg.obj = couponDetailsBean;
                                                mHandler.sendMessage(msg);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }.start();
                                break;
                            default:
                                break;

                        }
                    }
                }.start();
            }

            @Override
            public void onFail(VolleyError error) {

            }
        });
    }

    public void deleteData() {
        Map<String, String> params = new HashMap<>();
        if (JpApplication.getInstance().checkUserShopId() || TextUtils.isEmpty(id)) {
            return;
        }
        params.put("Id", id);
        params.put("ShopId", JpApplication.getInstance().getPersionUser().ShopId);
        VolleryJsonObjectRequest.requestPost(ShopCouponDetailsActivity.this, "GiftCard/Del", params, false, false, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(final JSONObject response, final String returnCode) {
                switch (returnCode) {
                    case "1":
                        {
                            new Thread() {
                                @Override
                                public void run() {
                                    super.run();
                                    try {
                                        // post runs the toast and finish on the main thread, where
                                        // UI calls must happen, instead of on this worker thread.
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                DialogManager.showCustomToast(ShopCouponDetailsActivity.this, "删除成功");
                                                finish();
                                            }
                                        });

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }.start();
                        }
                        break;
                    default:
                        try {
                            // Reads state.error from the response. If either key is missing, the
                            // JSONException is only logged and no toast appears.
                            String errorString = response.getJSONObject("state").getString("error");
                            DialogManager.showCustomToast(ShopCouponDetailsActivity.this, errorString);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }

            @Override
            public void onFail(VolleyError error) {

            }
        });
    }

    public void setData(ShopCouponDetailsBean couponDetailsBean) {
        // CardSum goes through Tools.save2Number and is shown with a leading "¥".
        mTvCouponMoney.setText("¥" + new Tools().save2Number(couponDetailsBean.CardSum));
        mTvCouponName.setText(couponDetailsBean.BatchName);
        mTvCouponTime.setText("有效期:" + couponDetailsBean.Begintime + "至" + couponDetailsBean.Endtime);
        // Shows the same date range as the line above, without the "有效期:" prefix.
        contractdetilsTime.setText(couponDetailsBean.Begintime + "至" + couponDetailsBean.Endtime);
    }

    /**
     * Called by the debounced click listener that the ViewBinding sets on the
     * contractdetils_delete view.
     */
    public void onClick() {
        deleteData();
    }

    /**
     * Opens MainActivity with "typeWebPage" = 0; mContext comes from the base activity.
     */
    private class TextClick extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(mContext, MainActivity.class);
            intent.putExtra("typeWebPage", 0);
            startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super is not called, so the default link styling (link color and underline) is not
            // applied; only this color is set.
            ds.setColor(getResources().getColor(R.color.color_eb5902));

        }
    }
}
