/*
 * Shows a shop's QR code screen. The launching Intent supplies the code content, the avatar URL
 * and the shop name, which onCreate stores before initEvents uses them. initEvents loads the
 * avatar with Glide, sets the name, and builds an 800×800 QR bitmap whose centre carries either
 * the loaded avatar or the bundled shopcodes drawable. The top bar's right button opens a share
 * popup, and its item listener sends the code content and avatar URL through ShareUtils to QQ or
 * WeChat. The view fields are filled by the generated binding class, so ButterKnife.bind must run
 * before initEvents touches them.
 */
package com.pellemex.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.pellemex.R;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tab.find.ProductSharePop;
import com.pellemex.tools.shared.ShareUtils;
import com.pellemex.tools.utils.BitMapTools;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 店铺二维码
 */

public class ShopTwoCodeActivity extends BaseAllTabAtivity {

    /**
     * Assigned by ShopTwoCodeActivity_ViewBinding when ButterKnife.bind runs, and set back to null
     * by its unbind.
     */
    TextView twocode_name;
    ImageView iv_shop_Code;
    ImageView twocode_head; //二维码头像
    RelativeLayout mPopLayout; //分享
    RelativeLayout mLtPopopwindow; //分享
    /**
     * A new popup is built on every right-button click; the item listener dismisses whichever one
     * was shown last.
     */
    private ProductSharePop menuWindow;
    /**
     * Encoded into the QR bitmap and also passed as the shared content.
     */
    private String codeUrl; //二维码路径
    private String headUrl; //头像路径
    private String ShopName; //店名


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.layout_shop_code);
        setTitle("店铺二维码");
        // Puts the share icon on the top bar's right view, whose clicks arrive in onRightClicked.
        mTopView.mRightView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.share, 0);
        // Must precede initEvents, which writes into the bound views.
        ButterKnife.bind(this);
        Intent intent=getIntent();
        if(intent==null){
            finish();
        }
        // getStringExtra returns null for an absent extra, so each of these fields can be null.
        codeUrl=intent.getStringExtra("codeUrl");
        headUrl=intent.getStringExtra("headUrl");
        ShopName=intent.getStringExtra("ShopName");
        // Runs only after the three extras are stored, because both image loads and the name label
        // read them.
        initEvents();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // The shopcodes drawable shows while loading and again if the avatar load fails.
        Glide.with(this).load(headUrl).centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.shopcodes).error(R.drawable.shopcodes).crossFade().into(twocode_head);
        twocode_name.setText(ShopName);
        // The avatar URL is loaded a second time, as a Bitmap, to serve as the QR code's centre
        // logo.
        cretateTwoCodeImage(ShopTwoCodeActivity.this, headUrl, codeUrl, iv_shop_Code);
    }

    /**
     * 生成二维码（带图标）
     */
    public void cretateTwoCodeImage(final Context context, final String imageWeb, String url,
                                    final ImageView TwoCodeImageView) {
        // A null or empty code content skips QR generation, so the code image view keeps whatever
        // the layout gave it.
        if (!TextUtils.isEmpty(url)) {
            // 内容
            final BitMapTools bitmapTools = new BitMapTools();
            //生成二维码
             final Bitmap qrBitmap = bitmapTools.generateBitmap(url,
                    800, 800);
            //中间图片
            Glide.with(context).load(imageWeb).asBitmap().placeholder(R.drawable.shopcodes).error(R.drawable.shopcodes).into(new SimpleTarget<Bitmap>() {

                // Shows the QR with the fallback logo at once, so a code is visible while the
                // avatar downloads; onResourceReady later replaces it.
                @Override
                public void onLoadStarted(Drawable placeholder) {
                    Bitmap logoBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.shopcodes);
                    //修改二维码中间的图片
                    Bitmap bm = bitmapTools.addLogo(qrBitmap, logoBitmap);
                    TwoCodeImageView.setImageBitmap(bm);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    // A failed avatar load keeps the fallback logo, so the QR code still appears.
                    Bitmap logoBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.shopcodes);
                    //修改二维码中间的图片
                    Bitmap bm = bitmapTools.addLogo(qrBitmap, logoBitmap);
                    TwoCodeImageView.setImageBitmap(bm);
                }

                // The cast needs context to be an Activity; any other Context would throw
                // ClassCastException here.
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    //修改二维码中间的图片
                    final Bitmap bm = bitmapTools.addLogo(qrBitmap, resource);

                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            TwoCodeImageView.setImageBitmap(bm);
                        }
                    });

                }
            });
        }
    }

    @Override
    public void onRightClicked(View v) {
        super.onRightClicked(v);
        // The item listener handles clicks on views of this popup layout.
        menuWindow = new ProductSharePop(this, R.layout.layout_shop_two_code_share, itemsOnClick);
        //显示窗口
        menuWindow.showAtLocation(this.mLtPopopwindow, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
    }

    //为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The popup closes for every item, including ids that match neither case below.
            menuWindow.dismiss();
            String TwoCodeContent = codeUrl;
            ShareUtils  mShareUtils = new ShareUtils();
            switch (v.getId()) {
                //qq
                case R.id.bt_qq_friend:
                    // Both platforms get the same title, image, text and content; only the
                    // SHARE_MEDIA target differs.
                    mShareUtils.onClickShared(ShopTwoCodeActivity.this, "我的店铺二维码", headUrl, "匠心小镇", TwoCodeContent, SHARE_MEDIA.QQ);
                    break;
                //微信
                case R.id.bt_two_code_weichat_friend:
                    mShareUtils.onClickShared(ShopTwoCodeActivity.this, "我的店铺二维码", headUrl, "匠心小镇", TwoCodeContent, SHARE_MEDIA.WEIXIN);
                    break;
            }

        }

    };

}
