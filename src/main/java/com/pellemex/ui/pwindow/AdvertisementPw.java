/*
 * Shows a full-screen popup with one advertisement image and a close icon over a translucent dark
 * backdrop. The constructor reads the screen size and density and inflates the layout. It then
 * starts an asynchronous Glide load of the image URL. On success, or on failure with a bundled
 * fallback drawable, the bitmap goes through setImage, which sizes the image view and shows a
 * rescaled copy. Tapping the image reads the "Ad" object from the given JSON, opens a screen
 * chosen by its "LinkType", then dismisses. Dismissing recycles the bitmaps kept in fields and
 * clears them.
 */
package com.pellemex.ui.pwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.pellemex.R;
import com.pellemex.WeiChatLoginActivity;
import com.pellemex.activitys.FlashSaleActivity;
import com.pellemex.activitys.WebPageActivity;
import com.pellemex.tab.find.FindLinkActivity;
import com.pellemex.tab.mall.NewPageActivity;
import com.pellemex.tab.mall.ProductdetailsActivity;

import org.json.JSONObject;

/**
 * 广告弹窗
 *
 */
public class AdvertisementPw extends PopupWindow {
    private Activity context;
    private int wHiehgt;
    private int wWidth;
    private View mMenuView;
    private LayoutInflater mSystemService;
    private Display mDefaultDisplay;
    private final ImageView mImg;
    private final ImageView del_icon;
    private ColorDrawable mColorDrawable;
    private float mDensity;
    /**
     * Horizontal margin in pixels (80dp times density), subtracted from the screen width to get
     * the image width in setImage.
     */
    private double mValue;
    /**
     * 55dp converted to pixels with the same density factor.
     */
    private double topValue;
    /**
     * Scaled copy made in setImage and shown in mImg; recycled and nulled on dismiss.
     */
    private Bitmap mScalePostBitmap;
    /**
     * Only set when the image load fails; it holds the decoded fallback drawable so dismiss can
     * recycle it.
     */
    private Bitmap mBitmapImg;
    /**
     * Height-to-width ratio applied to every non-square image in setImage, whatever the image's
     * real proportions.
     */
    private float scale = 1.45f;

    public AdvertisementPw(final Activity mActivity, final JSONObject response, String imageUrl) {
        super(mActivity);
        this.context = mActivity;
        // Display.getWidth and getHeight give the default display's size in pixels; only the width
        // is used for sizing the image.
        mDefaultDisplay = mActivity.getWindowManager().getDefaultDisplay();
        wWidth = mDefaultDisplay.getWidth();
        wHiehgt = mDefaultDisplay.getHeight();
        mDensity = context.getResources().getDisplayMetrics().density;
        // For example, density 3.0 gives mValue = 240 px.
        mValue = 80f * mDensity;
        topValue = 55f * mDensity;


        mSystemService = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = mSystemService.inflate(R.layout.pw_showlevel, null);
        mImg = (ImageView) mMenuView.findViewById(R.id.lsvMore);
        del_icon = (ImageView) mMenuView.findViewById(R.id.del_icon);
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        this.setFocusable(true);

        // ARGB colour: black with alpha 0x44, giving a light dim behind the ad.
        mColorDrawable = new ColorDrawable(0x44000000);

        this.setBackgroundDrawable(mColorDrawable);

        del_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Runs on every dismissal, whether from the close icon, the image click or outside the
        // popup.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                //释放bitmap资源
                if (mScalePostBitmap != null) {
                    mScalePostBitmap.recycle();
                    mScalePostBitmap = null;
                }
                if (mBitmapImg != null) {
                    mBitmapImg.recycle();
                    mBitmapImg = null;
                }
                if (mColorDrawable != null) {
                    mColorDrawable = null;
                }
                if (mDefaultDisplay != null) {
                    mDefaultDisplay = null;
                }
            }
        });


        mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // org.json's getJSONObject and getString throw on a missing key instead of
                    // returning null. A missing "Ad" or "LinkType" ends up in the catch, and the
                    // popup stays open.
                    JSONObject string = response.getJSONObject("Ad");
                    // Picks the target screen from LinkType; url and code stay null when their
                    // keys are absent and are then passed as null extras.
                    if (string != null) {
                        if (string.getString("LinkType") != null) {
                            String LinkType = string.getString("LinkType");
                            String url = null;
                            String code = null;
                            if (string.optString("url", null) != null) {
                                url = string.optString("url", null);
                            }
                            if (string.optString("AppImageName", null) != null) {
                                string.optString("AppImageName", null);
                            }
                            if (string.optString("Code", null) != null) {
                                code = string.optString("Code", null);
                            }
                            if (LinkType == null) {
                                dismiss();
                                return;
                            }
                            // "1" and "2" send code as "id", "4" and "5" send url, and "3" sends
                            // nothing; the first four use request code 1000, so their results go
                            // back to the host activity. Any other value opens nothing.
                            switch (LinkType) {
                                case "1":// 商品界面‘
                                    Intent gift = new Intent(
                                            mActivity,
                                            ProductdetailsActivity.class);
                                    gift.putExtra("id", code);
                                    mActivity.startActivityForResult(gift,
                                            1000);
                                    break;
                                case "2":// 发现列表
                                    Intent findLink = new Intent(mActivity,
                                            FindLinkActivity.class);
                                    findLink.putExtra("id", code);
                                    mActivity.startActivityForResult(findLink, 1000);
                                    break;
                                case "3":// 限时抢购
                                    Intent flash = new Intent(
                                            mActivity,
                                            FlashSaleActivity.class);
                                    mActivity.startActivityForResult(flash,
                                            1000);
                                    break;
                                case "4":// 新品页面
                                    Intent home = new Intent(mActivity,
                                            NewPageActivity.class);
                                    home.putExtra("url", url);
                                    mActivity.startActivityForResult(home,
                                            1000);
                                    break;
                                case "5":// 封面页
                                    Intent cd = new Intent(mActivity,
                                            WebPageActivity.class);
                                    cd.putExtra("url", url);
                                    mActivity.startActivity(cd);
                                    break;
                                default:
                                    break;
                            }
                            // Reached for known and unknown LinkType values alike, but not when an
                            // exception is thrown above.
                            dismiss();

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Glide's asBitmap with SIZE_ORIGINAL decodes the image at full size with no downsampling,
        // so all resizing happens in setImage.
        Glide.with(context).load(imageUrl).asBitmap()
                .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                        setImage(resource);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        // The drawable is set directly first, then decoded again as a bitmap so
                        // setImage can resize it and dismiss can recycle it.
                        mImg.setImageResource(R.drawable.exhibitionposition);
                        mBitmapImg = BitmapFactory.decodeResource(context.getResources(), R.drawable.exhibitionposition);
                        setImage(mBitmapImg);
                    }
                });

    }

    /**
     * Opens the login screen with request code 1, so the result goes to the activity that hosts
     * this popup.
     */
    public void startActivityLogin() {
        Intent intent = new Intent(context, WeiChatLoginActivity.class);
        context.startActivityForResult(intent, 1);
    }

    /**
     * Square images become a square of side wWidth - mValue; any other shape gets that width and
     * 1.45 times it as height. Example: screen width 1080 and density 3 give width 840 and height
     * (int)(840 * 1.45) = 1218; a 600x900 source is then scaled by 1.4 horizontally and about
     * 1.353 vertically.
     */
    public void setImage(Bitmap bitmap) {
        // 图片设置，根据图片大小是不是正方形进行处理
        int imgWidth = bitmap.getWidth();
        int imgHeight = bitmap.getHeight();
        int bwidth;
        int bheight;
        // The cast requires mImg's parent in pw_showlevel to be a RelativeLayout; any other parent
        // throws ClassCastException here.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mImg
                .getLayoutParams();
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Only exact equality counts as square, so a 599x600 image is stretched to the 1.45 ratio.
        if (imgWidth == imgHeight) {
            // 图的宽和高大小相等
            bwidth = wWidth - (int) mValue;
            bheight = wWidth - (int) mValue;
        } else {
            bwidth = wWidth - (int) mValue;
            bheight = (int) ((wWidth - (int) mValue) * scale);
        }
        Matrix matrix = new Matrix();
        int width = imgWidth;
        int height = imgHeight;
        lp.height = bheight;
        lp.width = bwidth;
        // 计算缩放比例
        float scaleWidth = ((float) bwidth / width);
        float scaleHeight = ((float) bheight / height);

        matrix.postScale(scaleWidth, scaleHeight);
        mImg.setLayoutParams(lp);

        // With the scale matrix, the new bitmap comes out at about bwidth x bheight, the same size
        // as the view's layout params. Filtering smooths the resample.
        mScalePostBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                imgWidth, imgHeight, matrix, true);

        mImg.setImageBitmap(mScalePostBitmap);
    }

}
