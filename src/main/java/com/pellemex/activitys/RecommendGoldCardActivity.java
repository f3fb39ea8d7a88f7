/*
 * Loads the current user's recommendation page from the server and offers ways to share it.
 * onCreate reads the "UserRatingId" and "fromWhere" extras, binds the views and calls initViews
 * and then initEvents, which calls requestData. A successful parse is posted to mHandler, which
 * stores it in bean and shows exactly one of three views: the NowImg image, or one of two
 * recommendation layouts filled by setData. The share buttons open a popup whose items read bean
 * and the Send* fields that setData copies out of it.
 */
package com.pellemex.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pellemex.R;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.RecommendGoldCardBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tab.find.ProductSharePopVip;
import com.pellemex.tools.shared.ShareUtils;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.dialog.RecommendGoldDialog;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.ui.scrollview.BounceScrollView;
import com.pellemex.volley.http.VolleryJsonObjectRequest;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RecommendGoldCardActivity extends BaseAllTabAtivity implements View.OnClickListener {

    BounceScrollView boncescrollview;
    TextView mTvRecommendGoldCardRule; //购买规则
    TextView mTvRecommendCost; //一次性费用
    TextView mTvRecommendExplain; //说明
    TextView mTvRecommendGoldCard;
    ImageView mIvRecommendGoldCardDonation; //赠送黄金会员
    ImageView mycontractUp;
    LinearLayout recommendRlBig;

    ImageView mIvRecommendGoldCardDonationByGoldMedalAndLevel1;
    TextView mTvRecommendGoldCardbyGoldMedalAndLevel1;
    LinearLayout mRecommendGoldCardDonationByGoldMedalAndLevel1;

    private RecommendGoldCardBean bean;

    private ProductSharePopVip menuWindow;
    private ShareUtils shareUtils;

    private String SendTitle;
    private String SendContent;
    private String SendUrl;
    String UserRatingId;
    String fromWhere;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_recommend_gold_card);
        ButterKnife.bind(this);
        setTitle("推荐会员");
        Intent intent = getIntent();
        if (intent != null) {
            UserRatingId = intent.getStringExtra("UserRatingId");
            fromWhere = intent.getStringExtra("fromWhere");
        }
        initViews();
        initEvents();
    }


    @Override
    protected void initViews() {
        super.initViews();
        mTvRecommendGoldCard.setOnClickListener(this);
        mTvRecommendGoldCardbyGoldMedalAndLevel1.setOnClickListener(this);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        requestData();
    }

    /**
     * Posts the shop code to "/Shop/Commend" and hands any parsed result to mHandler, so every
     * view change happens in handleMessage.
     */
    private void requestData() {
        Map<String, String> params = new HashMap<String, String>();
        // TextUtils.isEmpty is true for both null and "", so a missing ShopCode is sent as an
        // empty string rather than null.
        params.put("shopcode", TextUtils.isEmpty(JpApplication.getInstance().getUser_2().ShopCode) ? "" : JpApplication.getInstance().getUser_2().ShopCode);
        VolleryJsonObjectRequest.requestPost(RecommendGoldCardActivity.this, "/Shop/Commend", params, false, false, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String code) {
                Log.d("response", response.toString());
                // Only "1" leads to a screen update. "0" shows a toast, and any other code leaves
                // the screen unchanged without a message.
                switch (code) {
                    case "1":
                        RecommendGoldCardBean goodsBookBean = GsonFactory.createGson().fromJson(response.toString(), RecommendGoldCardBean.class);
                        Message message = new Message();
                        message.what = 1;
                        message.obj = goodsBookBean;
                        // mHandler was created with no Looper argument while the activity was
                        // being built, so this message is handled on the main thread whichever
                        // thread runs the callback.
                        mHandler.sendMessage(message);
                        break;
                    case "0":
                        DialogManager.showCustomToast(RecommendGoldCardActivity.this, "获取数据失败");
                        break;
                }
            }

            @Override
            public void onFail(VolleyError error) {
                DialogManager.showCustomToast(RecommendGoldCardActivity.this, error.toString());
            }
        });
    }

    /**
     * Fills both recommendation layouts, because the handler has already chosen which one is
     * visible. It also keeps the share texts and URL for the popup items to use.
     */
    private void setData() {
        mTvRecommendGoldCardRule.setText(bean.getData().getTitle());
        mTvRecommendCost.setText(bean.getData().getDiscript());
        mTvRecommendExplain.setText(bean.getData().getContent());
        // The same image goes into both layouts' image views. If loading fails, the
        // shophead_defalut drawable is shown instead.
        Glide.with(this).load(bean.getData().getImg()).error(R.drawable.shophead_defalut).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mIvRecommendGoldCardDonation);
        Glide.with(this).load(bean.getData().getImg()).error(R.drawable.shophead_defalut).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mIvRecommendGoldCardDonationByGoldMedalAndLevel1);
        // These three fields are set only here. When the NowImg branch was taken, they stay null,
        // so "copy link" does nothing and the WeChat shares get null text.
        SendUrl = bean.getData().SendUrl;
        SendTitle = bean.getData().SendTitle;
        SendContent = bean.getData().SendContent;
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    try {
                        bean = (RecommendGoldCardBean) msg.obj;
                        // A non-empty NowImg takes priority over everything else. Both layouts are
                        // hidden, only mycontractUp is shown with that image, and setData is not
                        // called.
                        if (!TextUtils.isEmpty(bean.getData().NowImg)) {
                            recommendRlBig.setVisibility(View.GONE);
                            mRecommendGoldCardDonationByGoldMedalAndLevel1
                                    .setVisibility(View.GONE);
                            mycontractUp.setVisibility(View.VISIBLE);
                            GlideImageUtils.loadUrlImg(
                                    RecommendGoldCardActivity.this,
                                    bean.getData().NowImg, mycontractUp);
                        } else {
                            // Only the exact value "fromGoldCard" shows recommendRlBig. Any other
                            // fromWhere shows the other layout, so either way one layout is
                            // visible and mycontractUp is hidden.
                            if (fromWhere.equals("fromGoldCard")) {
                                recommendRlBig.setVisibility(View.VISIBLE);
                                mRecommendGoldCardDonationByGoldMedalAndLevel1
                                        .setVisibility(View.GONE);
                                mycontractUp.setVisibility(View.GONE);
                            } else {
                                mRecommendGoldCardDonationByGoldMedalAndLevel1.setVisibility(View.VISIBLE);
                                recommendRlBig.setVisibility(View.GONE);
                                mycontractUp.setVisibility(View.GONE);
                            }
                            setData();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    public void onRightClicked(View v) {
        super.onRightClicked(v);
        // TextUtils.equals treats null safely. A missing UserRatingId therefore counts as "not 3"
        // and opens MyContractActivity.
        if (!TextUtils.equals(UserRatingId, "3")) {
            Intent intent = new Intent(this, MyContractActivity.class);
            intent.putExtra("UserRatingId", UserRatingId);
            intent.putExtra("isRecommendGoldCard", true);
            startActivity(intent);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_recommend_gold_card:
            case R.id.tv_recommend_gold_cardby_gold_medal_and_level_1:
                // The popup is built on the first click and reused afterwards, so both buttons
                // share one instance and one itemsOnClick listener.
                if (menuWindow == null) {
                    menuWindow = new ProductSharePopVip(RecommendGoldCardActivity.this, R.layout.layout_share_app, itemsOnClick, false);
                }
                menuWindow.showAtLocation(boncescrollview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }

    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            // The popup is closed before the action runs, so the dialog or share screen is not
            // stacked under it.
            menuWindow.dismiss();
            if (shareUtils == null) {
                shareUtils = new ShareUtils();
            }
            switch (v.getId()) {
                case R.id.bt_product_two_code:
                    // Until a successful response has set bean, the QR-code and WeChat items do
                    // nothing.
                    if (bean != null) {
                        RecommendGoldDialog recommendGoldDialog = new RecommendGoldDialog(RecommendGoldCardActivity.this);
                        recommendGoldDialog.show(bean);
                    }
                    break;
                case R.id.bt_weichat_friend:
                    if (bean != null) {
                        shareUtils.onClickShared(mContext, SendTitle, bean.getData().SendImg, SendContent, SendUrl, SHARE_MEDIA.WEIXIN);
                    }
                    break;
                case R.id.bt_weichat_moments:
                    if (bean != null) {
                        shareUtils.onClickShared(mContext, SendTitle, bean.getData().SendImg, SendContent, SendUrl, SHARE_MEDIA.WEIXIN_CIRCLE);
                    }
                    break;
                case R.id.bt_copy_product_link:
                    // This checks SendUrl rather than bean, because copying needs only the URL
                    // that setData stores.
                    if (SendUrl != null) {
                        Tools.copy(SendUrl, RecommendGoldCardActivity.this);
                        showShortToast("复制成功");
                    }
                    break;
                default:
                    break;
            }
        }

    };
}
