/*
 * Builds a full-screen popup shown after a payment. It reports how many share coupons were earned
 * and the coupon's price and name, and offers to share now or later. The constructor inflates the
 * layout, lets the generated binding fill the six TextView fields, then fills them from
 * payResultBean.data and wires the listeners. The share url, title and content are copied into
 * fields up front, so the share click handler reads them later without the bean. Tapping above the
 * panel, choosing later, or sharing all end in dismiss().
 */
package com.pellemex.ui.pwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pellemex.R;
import com.pellemex.bean.PayResultBean;
import com.pellemex.tools.shared.ShareUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class PaySuccessSharePopup extends PopupWindow {

    private View mMenuView;

    /**
     * Filled by PaySuccessSharePopup_ViewBinding during ButterKnife.bind and null until then, so
     * none of these can be used before that call.
     */
    TextView mTvShareCongratulation;
    TextView mTvShareSee;
    TextView mTvShareAfter;
    TextView mTvShareNow;
    TextView mTvShareQuanMoney;
    TextView mTvShareQuanName;
    private Context mContext;
    private String shareUrl;
    private String shareTitle;
    private String shareContent;

    @SuppressWarnings("deprecation")
    public PaySuccessSharePopup(final Context context, PayResultBean payResultBean) {
        super(context);
        this.mContext=context;
        // payResultBean and its data must be non-null here, or the constructor throws before any
        // view is built.
        shareUrl = payResultBean.data.shareUrl;
        shareTitle = payResultBean.data.title;
        shareContent = payResultBean.data.content;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.layout_share_quan_popup, null);
        // Must come after the inflate and before every use of the TextView fields below, since it
        // looks up their views in mMenuView by id.
        ButterKnife.bind(this, mMenuView);
        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // Qty is concatenated into the text, so a null value shows as the word null.
        mTvShareCongratulation.setText("恭喜您获得" + payResultBean.data.Qty + "张分享券");

        SpannableString spanString = new SpannableString("可在 “个人-分享券” 中查看");
        // Offsets 3 to 11 (end exclusive) cover the eight characters from the opening quote
        // through the closing quote, “个人-分享券”, which get 1.15 times the size and the color
        // resource on the next line.
        spanString.setSpan(new RelativeSizeSpan(1.15f), 3, 11, 0);
        spanString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_eb5902)),3, 11, 0);
        mTvShareSee.setText(spanString);

        mTvShareQuanMoney.setText(payResultBean.data.Price);
        mTvShareQuanName.setText(payResultBean.data.ConponName);

        //触摸弹窗外部区域消失
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getTop is in the panel's parent coordinates and event.getY in mMenuView's, and a
                // release above the panel's top counts as outside; e.g. with top 600, a release at
                // y 400 dismisses, at 700 it stays.
                int height =   mMenuView.findViewById(R.id.share_popup).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                    // Every event is consumed whatever its action, so mMenuView's own touch
                    // handling never runs.
                    return true;
                }else {
                    return true;
                }
            }
        });

        mTvShareAfter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mTvShareNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the stored title, an empty string, the content and the url with
                // SHARE_MEDIA.WEIXIN, then dismisses without waiting on the share's result.
                new ShareUtils().onClickShared(mContext,shareTitle,"",shareContent,shareUrl, SHARE_MEDIA.WEIXIN);
                dismiss();
            }
        });
    }
}
