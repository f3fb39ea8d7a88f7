/*
 * Shows a poster page in a WebView and then slides up a bottom panel of share actions. The page
 * URL and the image URL come from the launching intent. A blocking loading dialog stays up until
 * the page reports full progress, and then the panel's height is animated open. The buttons share
 * the image to WeChat, save it, copy its address or close the screen. Closing by button or by the
 * back key uses the same exit transition.
 */
package com.pellemex.activitys;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.pellemex.R;
import com.pellemex.tools.shared.ShareUtils;
import com.pellemex.tools.utils.DensityUtil;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.dialog.CustomDialogNetWork;
import com.pellemex.xutils.XUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Random;

/**
 * Function: 海报
 */
public class PosterActivity extends AppCompatActivity {

    WebView posterWeb;
    LinearLayoutCompat bottomLlayout;

    /**
     * This is the page address loaded into the WebView, read from the "Poster" extra.
     */
    public String Poster;
    /**
     * The share, save and copy actions all use this image address, read from the "NewAppImg"
     * extra.
     */
    public String NewAppImg;
    private ShareUtils mShareUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster);
        // Binding fills posterWeb and bottomLlayout and attaches the button handlers, and setData
        // uses posterWeb, so binding must come first.
        ButterKnife.bind(this);
        mShareUtils = new ShareUtils();
        setData();
    }

    private void setData() {
        Intent intent = getIntent();
        if (intent != null) {
            Poster = intent.getStringExtra("Poster");
            NewAppImg = intent.getStringExtra("NewAppImg");
        }
        //加载网页，加载动画
        final CustomDialogNetWork customDialog = new CustomDialogNetWork(this, R.layout.dialog_layout, R.style.DialogTheme);
        // With both ways of cancelling turned off, only reaching full progress dismisses the
        // dialog.
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setCancelable(false);
        customDialog.show();
        posterWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress is reported in steps up to 100, so only the final step closes the
                // dialog and opens the panel.
                if (newProgress == 100) {
                    customDialog.dismiss();
                    startPopInAnim();
                }
            }
        });
        posterWeb.loadUrl(Poster);
    }

    //底部弹窗动画
    private void startPopInAnim() {
        // The panel grows from 0 to 285 dp, converted to pixels, over 300 ms.
        ValueAnimator animator = ValueAnimator.ofInt(0, DensityUtil.dip2px(285));
        animator.addUpdateListener(animation -> {
                    int value = (int) animation.getAnimatedValue();
                    // Changing the layout params alone does not trigger a new layout, so
                    // requestLayout is called on every frame for the new height to show.
                    bottomLlayout.getLayoutParams().height = value;
                    bottomLlayout.requestLayout();
                }
        );
        animator.setDuration(300);
        animator.start();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_weichat_friend:
                mShareUtils.onImgShared(this, NewAppImg, SHARE_MEDIA.WEIXIN);
                break;
            case R.id.btn_weichat_moments:
                mShareUtils.onImgShared(this, NewAppImg, SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.btn_save:
                // The file name is the image path prefix plus the current time in milliseconds plus
                // ".jpg".
                Tools.downloadImg(this, NewAppImg, XUtil.pathImg + System.currentTimeMillis() + ".jpg", "保存成功");
                break;
            case R.id.btn_copy:
                Tools.copy(NewAppImg, PosterActivity.this);
                ToastUtils.showToast(PosterActivity.this, "复制成功");
                break;
            case R.id.txt_cancel:
                finish();
                overridePendingTransition(R.anim.pop_push_up_in, R.anim.pop_push_down_out);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Holding the back key sends repeats with a repeat count above zero. Those repeats fall
        // through to the default handling, so only the first press closes the screen with the
        // custom transition.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            this.finish();
            overridePendingTransition(R.anim.pop_push_up_in, R.anim.pop_push_down_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
