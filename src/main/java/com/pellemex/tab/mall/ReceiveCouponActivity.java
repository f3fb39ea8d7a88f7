/*
 * Shows a single coupon and lets the signed-in user claim it. onCreate reads the coupon id from
 * the launching intent and, through initViews and initView, calls requestData. requestData posts
 * the user and coupon ids, and on status "1" parses the reply into the bean field and passes it to
 * setData. setData fills the money, name, validity, usage rule and remarks views and styles the
 * claim button. A click on that button reaches onViewClicked, which calls receivCoupon only while
 * the loaded coupon is unclaimed, and a successful claim reloads the data so the button turns to
 * its claimed state.
 */
package com.pellemex.tab.mall;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.ReceiveCouponBean;
import com.pellemex.bean.ReceiveCouponResultBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.tools.utils.Tools;
import com.pellemex.volley.http.VolleryJsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 描述：领取优惠券
 */

public class ReceiveCouponActivity extends BaseAllTabAtivity {

    /**
     * Layout views are assigned by ReceiveCouponActivity_ViewBinding when ButterKnife.bind runs;
     * they are null before that and after unbind.
     */
    TextView channdlshopProductsearchWorks;
    TextView onclickFail;
    LinearLayout productsearchNoNetWorks;
    TextView channdlshopTvClickNowork;
    LinearLayout channdlshopProductsearchNodatas;
    RelativeLayout productsearchAllmax;

    CheckBox checkIsSave;
    TextView tvCouponMoney;
    TextView tvCouponRule;
    TextView tvCouponName;
    TextView tvCouponTime;
    TextView tvCouponConditions;
    TextView receivercouponOnclik;
    ImageView mIvCouponConditionsMore;

    /**
     * Coupon id taken from the intent extra "couponId" and sent with both the detail request and
     * the claim request.
     */
    private String couponId;

    /**
     * Last parsed coupon details, set only by a successful requestData and read by receivCoupon
     * and onViewClicked, so claiming depends on a load having finished first.
     */
    private ReceiveCouponBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_receivecoupons);
        // Binding looks each view up by id, so it must come after the layout is added and before
        // initViews touches checkIsSave.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        couponId = intent.getStringExtra("couponId");
        setTitle("领取优惠券");
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The save checkbox plays no part on this screen and is hidden.
        checkIsSave.setVisibility(View.GONE);
        initView();
    }
    @Override
    protected void initEvents() {
        super.initEvents();
    }

    private void initView() {
        requestData();
    }

    public void requestData() {
        Map<String, String> params = new HashMap<>();
        // With no signed-in user or no user id the request is skipped and the views stay empty.
        if (JpApplication.getInstance().getUser_2() == null || JpApplication.getInstance().getUser_2().Userid == null)
            return;
        params.put("userId", JpApplication.getInstance().getUser_2().Userid);
        params.put("couponId", couponId);
        VolleryJsonObjectRequest.requestPost(ReceiveCouponActivity.this, "/Coupon/Draw", params, false, false, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {

            @Override
            public void onSuccess(JSONObject response, String statusCode) {
                // Only status "1" is handled; any other status leaves the screen as it is.
                switch (statusCode) {
                    case "1":
                        try {
                            // A reply without a data object is ignored; otherwise the whole
                            // response is parsed, so the bean mirrors the full JSON and not just
                            // data.
                            if (!response.has("data"))
                                return;
                            if (response.getJSONObject("data") == null)
                                return;
                            bean = GsonFactory.createGson().fromJson(response.toString(), ReceiveCouponBean.class);
                            setData(bean);
                        } catch (Exception e) {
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

    /**
     * Whether the remarks text is expanded to all its lines; toggled by the arrow click listener
     * set in setData.
     */
    private boolean isShowAll;//优惠券条件是否显示所有

    /**
     * Fills the views from the parsed coupon and styles the claim button; it is declared to throw
     * so that a malformed value reaches the catch in onSuccess and stops binding partway.
     */
    private void setData(ReceiveCouponBean bean) throws Exception {
        tvCouponMoney.setText(new Tools().save2Number(bean.data.model.Price));
        tvCouponName.setText(bean.data.model.CouponName);
        tvCouponTime.setText(bean.data.model.Begintime + "-" + bean.data.model.Endtime);
        // Both thresholds arrive as strings; a non-numeric value throws here and the views below
        // are not filled.
        double satisfyprice = Double.valueOf(bean.data.model.satisfyprice);
        int satisfyQty = Integer.valueOf(bean.data.model.satisfyQty);
        // The first matching case wins: both thresholds positive gives an amount-and-quantity
        // rule, only amount gives an amount rule, only quantity (for example satisfyprice 0 and
        // satisfyQty 2) gives a quantity rule, and neither falls back to the server's DiscountMsg.
        if (satisfyprice > 0 && satisfyQty > 0) {
            tvCouponRule.setText("满" + new Tools().save2Number(bean.data.model.satisfyprice) + "元且满" + satisfyQty + "件可使用");
        } else if (satisfyprice > 0) {
            tvCouponRule.setText("满" + new Tools().save2Number(bean.data.model.satisfyprice) + "元可使用");
        } else {
            if (satisfyQty > 0) {
                tvCouponRule.setText("满" + satisfyQty + "件可使用");
            } else {
                tvCouponRule.setText(bean.data.model.DiscountMsg);
            }
        }

        tvCouponConditions.setText(bean.data.model.Remarks);
        if (TextUtils.isEmpty(bean.data.model.Remarks))
            tvCouponConditions.setVisibility(View.GONE);
        else
            tvCouponConditions.setVisibility(View.VISIBLE);
        // 优惠券说明默认只显示一行
        tvCouponConditions.setHeight(1 * tvCouponConditions.getLineHeight());
        // Line count is known only after layout, so the check is posted; the arrow appears only
        // when the remarks wrap past the one visible line.
        tvCouponConditions.post(new Runnable() {
            @Override
            public void run() {
                mIvCouponConditionsMore.setVisibility(tvCouponConditions.getLineCount() > 1 ? View.VISIBLE : View.GONE);
            }
        });
        mIvCouponConditionsMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The change is target minus current height, so the new height is just the target.
                // With line height 40 and 3 lines: collapsed at 40, expanding adds 120-40=80 to
                // reach 120; collapsing adds 40-120=-80 to return to 40.
                int animHeight = tvCouponConditions.getHeight();
                int holdHeight;
                if (isShowAll) {
                    holdHeight = 1 * tvCouponConditions.getLineHeight() - animHeight;
                    mIvCouponConditionsMore.setImageResource(R.drawable.arrow_down_big);
                    isShowAll=false;
                } else {
                    holdHeight = tvCouponConditions.getLineHeight() * tvCouponConditions.getLineCount() - animHeight;
                    mIvCouponConditionsMore.setImageResource(R.drawable.arrow_up_big);
                    isShowAll=true;
                }
                tvCouponConditions.setHeight(animHeight + holdHeight);
            }
        });
        // Re-enabled first because an earlier load may have disabled it, and this method runs
        // again after each claim.
        receivercouponOnclik.setEnabled(true);
        // A claimed coupon gets the grey outline; otherwise NotAvailable is compared with the
        // strings "true" and "false", and any other value leaves the background unchanged.
        if (bean.data.model.IsReceive) {
            receivercouponOnclik.setText("已领取");
            receivercouponOnclik.setBackgroundResource(R.drawable.shape_rectangle_line_999999);
        } else {
            receivercouponOnclik.setText("点击领取");
            if (TextUtils.equals("true", bean.data.model.NotAvailable)) {//不可用
                receivercouponOnclik.setBackgroundResource(R.drawable.shape_rectangle_line_999999);
                receivercouponOnclik.setEnabled(false);
            } else if (TextUtils.equals("false", bean.data.model.NotAvailable)) {//可用
                receivercouponOnclik.setBackgroundResource(R.drawable.shape_rectangle_eb5920_radius);
            }
        }
    }

    /**
     * Posts the claim with the user id, coupon id and the rating id from the loaded bean, so the
     * bean must already be set.
     */
    public void receivCoupon() throws Exception {
        Map<String, String> params = new HashMap<>();

        params.put("userId", JpApplication.getInstance().getUser_2().Userid);
        params.put("couponId", couponId);
        params.put("limitUserRatingId", bean.data.model.LimitUserRatingId);
        VolleryJsonObjectRequest.requestPost(this, "/Coupon/PostDraW", params, false, false, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {

            @Override
            public void onSuccess(JSONObject response, String statusCode) {
                try {
                    // This local result bean shadows the coupon field, which keeps the details
                    // loaded earlier.
                    ReceiveCouponResultBean bean = GsonFactory.createGson().fromJson(response.toString(), ReceiveCouponResultBean.class);
                    String info = bean.data.info;
                    // The server's info message is shown for every status; only status "1" also
                    // reloads the coupon so IsReceive and the button update.
                    switch (statusCode) {
                        case "1":
                            ToastUtils.showToast(ReceiveCouponActivity.this, info);
                            requestData();
                            break;
                        default:
                            ToastUtils.showToast(ReceiveCouponActivity.this, info);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(VolleyError error) {

            }

        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.receivercouponOnclik:
                try {
                    // Clicks on an already-claimed coupon do nothing, and exceptions from the
                    // claim path are printed and swallowed. Clicks on other bound views, such as
                    // onclickFail, match no case and have no effect.
                    if (!bean.data.model.IsReceive) {
                        receivCoupon();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

            }
        }
    };

}
