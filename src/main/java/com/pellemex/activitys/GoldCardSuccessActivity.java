/*
 * Shows a success page laid out by the pageType extra. Type 1 shows a titled notice with coupon
 * and trial offers built from intent extras, type 2 shows a remote background image, and any other
 * value shows only a receive notice with its tag text. Types 1 and 2 also report JpApplication.PFd
 * to the server when the views are set up. Back and the left button both go through startFinish:
 * for types 1 and 2 it logs in again and restarts MainActivity, otherwise it just closes the page.
 * goOrder opens the order details for the orderCode extra.
 */
package com.pellemex.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.pellemex.MainActivity;
import com.pellemex.R;
import com.pellemex.base.JpApplication;
import com.pellemex.frame.ActivityCardGlodList;
import com.pellemex.frame.ActivityCollector;
import com.pellemex.frame.BaseActivity;
import com.pellemex.tab.mine.OrderDetailsActivity;
import com.pellemex.tools.utils.SystemBarHelper;
import com.pellemex.ui.presenter.LoginPresenter;
import com.pellemex.volley.http.VolleryJsonObjectRequest;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

import java.util.Map;

import org.json.JSONObject;

public class GoldCardSuccessActivity extends BaseActivity {
    AppCompatImageView img_bg;
    AppCompatImageView img_left;
    AppCompatTextView txt_title;
    ConstraintLayout clayout_notice;
    AppCompatTextView txt_content;
    AppCompatImageView img_logo;
    AppCompatTextView txt_coupon;
    AppCompatTextView txt_coupon_notice;
    AppCompatTextView txt_member;
    AppCompatTextView txt_member_notice;
    ConstraintLayout clayout_receive;
    AppCompatTextView txt_receive_notice;

    //1、2时返回会自动登录并回到首页，其他值直接关闭
    private int pageType;

    /**
     * Read from the intent in onCreate and used only by goOrder; it is null when the extra is
     * absent.
     */
    private String orderCode;

    @Override
    protected void initEvents() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is made immersive with light icons before the content is added. initViews
        // then pushes the back icon, and on type 1 the title, down by JpApplication.mTopPadding.
        SystemBarHelper.immersiveStatusBar(this, 0);
        SystemBarHelper.setLightStatusBar(this, true);
        addContentView(R.layout.activity_gold_card_success);
        mTopView.hideActionBar();
        // Binding must follow addContentView so the ids exist, and pageType must be read before
        // initViews, which branches on it. initViews is called here directly.
        ButterKnife.bind(this);
        pageType = getIntent().getIntExtra("pageType", 0);
        orderCode = getIntent().getStringExtra("orderCode");
        initViews();

    }

    @Override
    protected void initViews() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) img_left.getLayoutParams();
        layoutParams.topMargin = JpApplication.mTopPadding;
        img_left.setLayoutParams(layoutParams);
        if (pageType == 1) {
            txt_title.setVisibility(View.VISIBLE);
            clayout_notice.setVisibility(View.VISIBLE);
            txt_content.setVisibility(View.VISIBLE);
            img_logo.setVisibility(View.VISIBLE);
            img_bg.setVisibility(View.GONE);
            clayout_receive.setVisibility(View.GONE);

            ViewGroup.MarginLayoutParams layoutParams_title = (ViewGroup.MarginLayoutParams) txt_title.getLayoutParams();
            layoutParams_title.topMargin = JpApplication.mTopPadding;
            txt_title.setLayoutParams(layoutParams_title);
            txt_title.setText(getIntent().getStringExtra("PfTypeDesc"));
            txt_content.setText(getIntent().getStringExtra("RuleDesc"));

            String coupon = "送" + getIntent().getStringExtra("CouponsMoney") + "元";
            SpannableString span_coupon = new SpannableString(coupon);
            // Shrinks the leading 送 and the trailing 元 to 30% so the amount stands out. For
            // example, CouponsMoney "50" gives "送50元": the spans cover index 0 and index 3, and
            // "50" stays full size.
            span_coupon.setSpan(new RelativeSizeSpan(0.3f), 0, 1, 0);
            span_coupon.setSpan(new RelativeSizeSpan(0.3f), coupon.length() - 1, coupon.length(), 0);
            txt_coupon.setText(span_coupon);

            String member = getIntent().getStringExtra("ValidedTime") + "天试用";
            SpannableString span_member = new SpannableString(member);
            // Shrinks the last three characters to 30%. For example, ValidedTime "30" gives
            // "30天试用", length 5, so the span is 2..5 and only "30" stays full size.
            span_member.setSpan(new RelativeSizeSpan(0.3f), member.length() - 3, member.length(), 0);
            txt_member.setText(span_member);

            // One vertical gradient over the first 100 px, clamped beyond that, is shared by both
            // paints. invalidate makes each view redraw its text with the shader.
            LinearGradient linearGradient = new LinearGradient(0, 0, 0, 100, Color.parseColor("#f45946"), Color.parseColor("#ef2b5f"), Shader.TileMode.CLAMP);

            txt_coupon.getPaint().setShader(linearGradient);
            txt_coupon.invalidate();

            txt_member.getPaint().setShader(linearGradient);
            txt_member.invalidate();

            txt_coupon_notice.setText(getIntent().getStringExtra("CouponsDesc"));

            txt_member_notice.setText(getIntent().getStringExtra("ValidedDesc"));

            requestData();
        } else if (pageType == 2) {
            txt_title.setVisibility(View.GONE);
            clayout_notice.setVisibility(View.GONE);
            txt_content.setVisibility(View.GONE);
            img_logo.setVisibility(View.GONE);
            img_bg.setVisibility(View.VISIBLE);
            clayout_receive.setVisibility(View.GONE);

            GlideImageUtils glideImageUtils = new GlideImageUtils(this);
            // This path fills no texts from the intent; it shows only the image and sends the
            // report.
            glideImageUtils.loadUrlImage(getIntent().getStringExtra("SuccessImgUrl"), img_bg);
            requestData();
        } else {
            txt_title.setVisibility(View.GONE);
            clayout_notice.setVisibility(View.GONE);
            txt_content.setVisibility(View.GONE);
            img_logo.setVisibility(View.GONE);
            img_bg.setVisibility(View.GONE);
            clayout_receive.setVisibility(View.VISIBLE);
            // Neither the report nor the offer views are used on this path.
            txt_receive_notice.setText(getIntent().getStringExtra("SuccessTag"));
        }
    }

    /**
     * 上报PfId，不处理返回结果
     */
    private void requestData() {
        Map<String, String> map = new ArrayMap<>();
        map.put("PfId", JpApplication.PFd);
        map.put("v", "v1");
        VolleryJsonObjectRequest.requestPost(this, "/Shop/PayFeesshowDialog", map, false, false, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject jsonObject, String S) {
            }

            @Override
            public void onFail(VolleyError volleyError) {

            }
        });
    }

    /**
     * Takes a View so it can serve as a click handler. It opens the order details with the saved
     * orderCode under the "ordercode" key and request code 1000.
     */
    public void goOrder(View view) {
        Intent intent = new Intent(this, OrderDetailsActivity.class);
        intent.putExtra("ordercode", orderCode);
        startActivityForResult(intent, 1000);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 limits this to the first press of a held key. That press is
        // consumed here and does not go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            startFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLeftClicked(View v) {
        startFinish();

    }

    private void startFinish() {
        // For types 1 and 2 the page closes only inside the auto-login callback. There, both
        // activity collectors are emptied before MainActivity is started with typeWebPage 4, and
        // this page finishes last.
        if (pageType == 1 || pageType == 2) {
            LoginPresenter.getInstnce().requestAutoLogin(this, JpApplication.getInstance().getUserId_2(), true, () -> {
                ActivityCollector.finishAll();
                ActivityCardGlodList.finishAll();
                Intent itent_init = new Intent(this, MainActivity.class);
                itent_init.putExtra("typeWebPage", 4);
                startActivity(itent_init);
                finish();
            });
        } else {
            finish();
        }
    }
}
