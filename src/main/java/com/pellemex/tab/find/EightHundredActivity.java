/*
 * Shows a full-screen pager of image or video URLs passed in the launching Intent, starting on a
 * given page and keeping a current/total counter in step as pages change. onCreate binds the
 * views, then initData reads the extras into fields, and then initView builds the adapter from
 * those fields, so the order of these three calls matters. The download button saves the URL of
 * the page on screen; for a video it swaps itself for a progress circle until the download
 * callback cancels. Fragments hosted here can ask the activity to flip screen orientation, and
 * rotation hides the bottom bar outside portrait.
 */
package com.pellemex.tab.find;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.pellemex.R;
import com.pellemex.adapter.ImagePagerAdapter;
import com.pellemex.photoview.HackyViewPager;
import com.pellemex.tab.mall.ProductDetailsUpFragment;
import com.pellemex.tools.utils.SystemBarHelper;
import com.pellemex.tools.utils.Tools;
import com.pellemex.widgets.CircleBarView;
import com.pellemex.xutils.XUtil;

import java.util.ArrayList;
import java.util.Random;

import me.yokeyword.fragmentation.SupportActivity;

public class EightHundredActivity extends SupportActivity implements EightHundredVideoFragment.VideoCallBack {

    /**
     * Filled in by EightHundredActivity_ViewBinding when ButterKnife.bind runs in onCreate, so
     * these stay null until then.
     */
    HackyViewPager mPager;
    RelativeLayout rlayout_bottom;
    AppCompatTextView text_switch_num;
    AppCompatImageView img_download;
    CircleBarView circle_bar;


    /**
     * Extra keys a caller uses to pass the start page, the URL list, the album string and the
     * video flag; the hide-download flag is read under the literal key "hideDownload" instead.
     */
    public static final String EIGHT_POSITION = "eight_position";
    public static final String EIGHT_IMGURL = "eight_img_url";
    public static final String EIGHT_ALBUM = "eight_img_album";
    public static final String EIGHT_IS_VIDEO = "eight_is_video";

    /**
     * Index of the page on screen: taken from the Intent, updated on each page selection, and used
     * by the download button to pick which URL to save.
     */
    private int pagerPosition;

    private boolean hideDownload;
    private boolean isVideo;
    /**
     * True while a video download runs; setDownLoading reads it to show either the progress circle
     * or the download icon.
     */
    private boolean isDownload;

    /**
     * initData replaces this list with the Intent's list, so the initial empty list is kept only
     * when getIntent returns null.
     */
    private ArrayList<String> imgUrls = new ArrayList();
    private String videoAlbum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarHelper.immersiveStatusBar(this, 0);
        setContentView(R.layout.eight_hundred_pager);
        ButterKnife.bind(this);
        // initData must run before initView, because the adapter, the start page and the download
        // button's visibility all come from the fields it fills.
        initData();
        initView();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            pagerPosition = intent.getIntExtra(EIGHT_POSITION, 0);
            imgUrls = intent.getStringArrayListExtra(EIGHT_IMGURL);
            videoAlbum = intent.getStringExtra(EIGHT_ALBUM);
            isVideo = intent.getBooleanExtra(EIGHT_IS_VIDEO, false);
            hideDownload = intent.getBooleanExtra("hideDownload", false);
        }
    }

    private void initView() {
        if (hideDownload) {
            img_download.setVisibility(View.GONE);
        } else {
            img_download.setVisibility(View.VISIBLE);
        }

        mPager.setAdapter(new ImagePagerAdapter(getSupportFragmentManager(), imgUrls, isVideo, hideDownload, videoAlbum));
        // setCurrentItem comes after setAdapter so the pages exist; ViewPager clamps a start
        // position outside the adapter's range.
        mPager.setCurrentItem(pagerPosition);

        // The counter is one-based: a start position of 2 with an adapter count of 5 shows "3/5".
        text_switch_num.setText((pagerPosition + 1) + "/" + mPager.getAdapter().getCount());
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stores the new page so that a later download click saves the URL now on screen.
                EightHundredActivity.this.pagerPosition = position;
                text_switch_num.setText(EightHundredActivity.this.pagerPosition + 1 + "/" + mPager.getAdapter().getCount());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Click target for both the close button and the download button, which the view binding wires
     * up; any other id falls through and does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.del_x:
                finishAnim();
                break;

            case R.id.img_download:
                // Video downloads report progress and cancellation through the callback, so the
                // icon is swapped for the progress circle first; image downloads get no progress
                // display.
                if (isVideo) {
                    isDownload = true;
                    setDownLoading();
                    // The file name is the current time in milliseconds under XUtil.path, for
                    // example 1500000000000.mp4.
                    Tools.downloadVideo(this, imgUrls.get(pagerPosition), XUtil.path + System.currentTimeMillis() + ".mp4", "视频保存成功", new ProductDetailsUpFragment.DownloadInterface() {
                        @Override
                        public void downing(long progress, long total) {
                            // Each progress tick sets the maximum to the reported total before
                            // setting the progress value.
                            circle_bar.setMaxNum(total);
                            circle_bar.setProgressNum(progress, 16);
                        }

                        @Override
                        public void downCancle() {
                            // Clearing the flag before setDownLoading makes it fade the circle out
                            // and bring the icon back.
                            isDownload = false;
                            setDownLoading();
                        }
                    });
                } else {
                    Tools.downloadImg(this, imgUrls.get(pagerPosition), XUtil.pathImg + System.currentTimeMillis() + ".jpg", "图片保存成功");
                }
                break;
        }
    }

    /**
     * Switches between the download icon and the progress circle according to isDownload; the
     * visibility checks make repeat calls do nothing once the target state is shown.
     */
    private void setDownLoading() {
        if (isDownload) {//正在下载
            if (circle_bar.getVisibility() == View.GONE) {
                img_download.setVisibility(View.GONE);
                circle_bar.setVisibility(View.VISIBLE);
            }
        } else {
            if (img_download.getVisibility() == View.GONE) {
                startApphaAnim(circle_bar, img_download);
            }
        }
    }


    /**
     * Fades goneView out over 50 ms, and only when the fade ends hides it and shows showView, so
     * the swap follows the fade instead of happening at once.
     */
    private void startApphaAnim(final View goneView, final View showView) {
        Animation anim = new AlphaAnimation(1.0f, 0.0F);
        anim.setDuration(50);
        anim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                goneView.setVisibility(View.GONE);
                showView.setVisibility(View.VISIBLE);
            }
        });
        goneView.startAnimation(anim);
        anim.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed on key-down, so the activity closes through finishAnim with its popup
        // transition rather than the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finishAnim();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishAnim() {
        // overridePendingTransition runs right after finish so the close uses the popup
        // animations.
        finish();
        overridePendingTransition(R.anim.popup_center_enter, R.anim.popup_center_exit);
    }


    @Override
    public void onVideoCallback() {
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // rlayout_bottom is shown only in portrait and hidden in every other orientation.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            rlayout_bottom.setVisibility(View.VISIBLE);
        } else {
            rlayout_bottom.setVisibility(View.GONE);
        }
    }
}
