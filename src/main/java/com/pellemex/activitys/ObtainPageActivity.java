/*
 * Shows a reward card that flies to the screen centre, flips to reveal its result, waits for the
 * user, then flies back and closes the screen. onCreate reads the card position and the selectCard
 * extra, finishing at once when the intent or that extra is missing or the platform is older than
 * KitKat, and 800 ms later simulates a tap that calls resertAnimator(true). That call starts
 * parallel translation, rotation and scale animators whose update listeners pause the move and
 * scale near their peaks, store the paused animators in fields, and change the card content
 * partway through the flip. A tap on imageView3 calls resertAnimator(false), which resumes those
 * stored animators so the card returns, then posts a delayed message through MyHandler that
 * finishes the activity.
 */
package com.pellemex.activitys;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellemex.R;
import com.pellemex.ui.viewgroup.MoveLinearLayout;

import java.lang.ref.WeakReference;

/**
 * 获取奖励页面
 */
public class ObtainPageActivity extends Activity {


    private ObjectAnimator mBackgroundColor;
    private ValueAnimator mRecufceAniamtor;
    private RelativeLayout mContainer;
    TextView tv_NoShOw_Centent;
    TextView tv_NoShOw_Name_Title;
    private TextView tv_Service_name;
    private TextView mTv_service_title;

    MoveLinearLayout tv_NoShOW_LL;
    ImageView tv_NoShOW_Img;
    ImageView na_Showtst;
    ImageView imageViewDDD;
    /**
     * mHeight ends up as the display height plus the status bar height, and is used as the full
     * screen height when centring the card.
     */
    private int mWidth, mHeight;
    private WindowManager mWm;
    private float density;
    LinearLayout show_lt;
    ImageView obtains_showdefalut;
    TextView imageView3;

    private ObjectAnimator mA, mB, mC;
    private ObjectAnimator mD1, mE;
    private Intent mIntent;
    int top;
    int left;
    private int x;
    private int y;
    private int mScrrentt[];
    private int mImg_width;
    private int mImg_height;
    // 翻牌动画
    private ObjectAnimator mTranslationX;
    private ObjectAnimator mtranslationY;
    private ObjectAnimator mRotationY;
    private ObjectAnimator mRotationYs1;
    private ObjectAnimator mRotationYs2;
    /**
     * Each of these is set by an open-path update listener to the translationX, translationY,
     * scaleX or scaleY animator it pauses, so the close path can resume them; they stay null until
     * those animators have delivered a frame.
     */
    private ValueAnimator mMValueAnimator;
    private ValueAnimator mMValueAnimator2;
    private ValueAnimator mMValueAnimator3;
    private ValueAnimator mMValueAnimator4;
    private ObjectAnimator mScaleX;
    private ObjectAnimator mscaleY;
    /**
     * Offsets that move the card centre onto the screen centre; the translation listeners compare
     * against them to decide when to pause.
     */
    private float mCuurentX;
    private float mCuurentY;
    private AnimatorSet mAnimatorSet;
    private String mSelectCard;
    private ViewTreeObserver mObserver;
    /**
     * Delayed finish messages go through this handler, which holds the activity only weakly.
     */
    private Handler mHandler = new MyHandler(this);

    ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {

            // Removing itself first means ccc is called with the intent coordinates only on the
            // first global layout pass, not on every later relayout.
            tv_NoShOW_LL.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            tv_NoShOW_LL.ccc(left, top);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_obtainpage);
        mIntent = getIntent();
        if (mIntent == null) {
            finish();
            overridePendingTransition(R.anim.activity_alpha_exit, 0);
            return;
        }
        // Below KitKat the screen closes at once; the animator pause and resume calls used later
        // exist only from KitKat on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            finish();
            overridePendingTransition(R.anim.activity_alpha_exit, 0);
            return;
        }
        // 获取数据
        left = mIntent.getIntExtra("lelf", 0);
        top = mIntent.getIntExtra("top", 0);
        // selectCard decides the outcome shown after the flip: "0" means a no-prize result, and
        // any other value is shown as a count; without it the screen closes immediately.
        mSelectCard = mIntent.getStringExtra("selectCard");
        if (mSelectCard == null) {
            finish();
            overridePendingTransition(R.anim.activity_alpha_exit, 0);
            return;
        }
        mContainer = (RelativeLayout) findViewById(R.id.container);
        tv_NoShOW_Img = (ImageView) findViewById(R.id.tv_NoShOW_Img);
        imageViewDDD = (ImageView) findViewById(R.id.imageViewDDD);
        obtains_showdefalut = (ImageView) findViewById(R.id.obtains_showdefalut);

        mTv_service_title = (TextView) findViewById(R.id.tv_service_title);
        tv_Service_name = (TextView) findViewById(R.id.tv_service_name);
        imageView3 = (TextView) findViewById(R.id.imageView3);

        na_Showtst = (ImageView) findViewById(R.id.na_showtst);


        // The button label matches the outcome that selectCard will reveal.
        if (TextUtils.equals("0", mSelectCard)){
            imageView3.setText("我知道了");
        }else{
            imageView3.setText("收入囊中");
        }


        tv_NoShOw_Centent = (TextView) findViewById(R.id.tv_NoShOW_Centent);
        tv_NoShOw_Name_Title = (TextView) findViewById(R.id.tv_NoShOW_Name_Title);

        show_lt = (LinearLayout) findViewById(R.id.show_lt);
        tv_NoShOW_LL = (MoveLinearLayout) findViewById(R.id.tv_NoShOW_LL);
        mWm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        mWidth = mWm.getDefaultDisplay().getWidth();
        mHeight = mWm.getDefaultDisplay().getHeight();
        mHeight = mHeight + getStatusBarHeight();
        density = getResources().getDisplayMetrics().density;

        mBackgroundColor = ObjectAnimator.ofInt(mContainer, "backgroundColor", 0x44000000, 0x44000000);

        findViewById(R.id.imageView2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                resertAnimator(true);
            }
        });

        imageView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resertAnimator(false);
            }
        });
        mObserver = tv_NoShOW_LL.getViewTreeObserver();
        mObserver.addOnGlobalLayoutListener(onGlobalLayoutListener);
        // Creation is followed, 800 ms later, by a simulated tap on imageView2 that starts the
        // open animation through the same listener a real tap would use.
        tv_NoShOW_LL.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.imageView2).performClick();
            }
        }, 800);
    }


    /**
     * A true argument runs the open sequence and false the close sequence; the close sequence
     * resumes animators captured by the open one, so it relies on the open sequence having
     * rendered at least one frame first.
     */
    public void resertAnimator(boolean is) {
        // Reacts to the card's rotationY angle: past 20 degrees it flips the inner views and fills
        // in the result once, past 90 it hides the default face once, and past 150 it reveals
        // imageView3. Its own flag named is shadows the method parameter and only guards the
        // one-time hide.
        final ValueAnimator.AnimatorUpdateListener listener = new ValueAnimator.AnimatorUpdateListener() {
            boolean is400 = true;
            boolean is = true;
            private ObjectAnimator mRotationYs;

            @Override
            public void onAnimationUpdate(ValueAnimator animedValue) {
                float v = (float) animedValue.getAnimatedValue();
                if (v > 20 && is400) {
                    is400 = false;

                    // The inner views turn 180 degrees in 10 ms, so when the parent reaches 180
                    // their combined turn is 360 and their text and image read unmirrored.
                    mRotationYs = ObjectAnimator.ofFloat(tv_NoShOW_Img, "rotationY", 0, 180);
                    mRotationYs1 = ObjectAnimator.ofFloat(tv_NoShOw_Centent, "rotationY", 0, 180);
                    mRotationYs2 = ObjectAnimator.ofFloat(tv_NoShOw_Name_Title, "rotationY", 0, 180);
                    mRotationYs.setDuration(10);
                    mRotationYs1.setDuration(10);
                    mRotationYs2.setDuration(10);
                    mRotationYs.start();
                    mRotationYs1.start();
                    mRotationYs2.start();
                    if (TextUtils.equals("0", mSelectCard)) {
                        tv_NoShOw_Centent.setText("加油哦!");
                        tv_NoShOW_Img.setVisibility(View.GONE);
                        imageViewDDD.setVisibility(View.GONE);
                        tv_NoShOw_Name_Title.setText("谢谢参与");
                        tv_NoShOw_Name_Title.setVisibility(View.VISIBLE);
                    } else {
                        tv_NoShOw_Name_Title.setVisibility(View.GONE);
                        tv_NoShOw_Centent.setText("沙棘果" + mSelectCard + "个");
                        imageViewDDD.setVisibility(View.VISIBLE);
                        tv_NoShOW_Img.setVisibility(View.VISIBLE);
                        tv_NoShOW_Img.setImageResource(R.mipmap.shajiguo);
                    }
                }
                // Near edge-on, at 90 degrees, the default face is hidden, so the back face shows
                // for the rest of the turn.
                if (v > 90 && is) {
                    is = false;
                    obtains_showdefalut.setVisibility(View.GONE);
                }
                if (v > 150) {
                    // The visibility check keeps the alpha animator from being started again on
                    // every later frame above 150 degrees.
                    if (imageView3.getVisibility() != View.VISIBLE) {
                        imageView3.setVisibility(View.VISIBLE);

                        ObjectAnimator mc = ObjectAnimator.ofFloat(imageView3, "alpha", 1F, 1.0F);
                        mc.setDuration(1000);
                        mc.start();
                    }
                }
            }
        };
        if (is) {
            mScrrentt = new int[2];
            // Screen coordinates of the card's top-left corner, read before any translation is
            // applied.
            tv_NoShOW_LL.getLocationOnScreen(mScrrentt);
                x = mScrrentt[0];
                y = mScrrentt[1];
                mImg_width = tv_NoShOW_LL.getWidth()/2;
                mImg_height = tv_NoShOW_LL.getHeight()/2;
                // 卡片中心移动到屏幕中心所需的偏移
              mCuurentX = mWidth / 2 - x-mImg_width;
              mCuurentY = mHeight / 2 - y-mImg_height;
                // Keyframes go out to the offset and back to 0, so the card reaches the centre
                // near the midpoint of the 1000 ms, which is where the listeners below pause it.
                mTranslationX = ObjectAnimator.ofFloat(tv_NoShOW_LL, "translationX", 0, mCuurentX, 0);
                mtranslationY = ObjectAnimator.ofFloat(tv_NoShOW_LL, "translationY", 0, mCuurentY-1, 0);
                //翻牌动画
                mRotationY = ObjectAnimator.ofFloat(tv_NoShOW_LL, "rotationY", 0, 180);
                // Rotation has no pausing listener, so the flip runs on to 180 degrees while the
                // move and scale stay paused.
                mRotationY.addUpdateListener(listener);

                mScaleX = ObjectAnimator.ofFloat(tv_NoShOW_LL, "scaleX", 1, 1.5F, 1);
                mscaleY = ObjectAnimator.ofFloat(tv_NoShOW_LL, "scaleY", 1, 1.5F, 1);


                mTranslationX.setDuration(1000);
                mtranslationY.setDuration(1000);
                mRotationY.setDuration(1000);
            mScaleX.setDuration(1000);
            mscaleY.setDuration(1000);
                mTranslationX.start();
                mtranslationY.start();
                mRotationY.start();
                mScaleX.start();
                mscaleY.start();

                // 移动到中心附近时暂停，等待关闭时再恢复
                mTranslationX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        mMValueAnimator = animation;
                        float animatedValue = (float) animation.getAnimatedValue();
                        // The pause threshold is 10 pixels short of the peak in the direction of
                        // travel: with mCuurentX = 240 it pauses once the value exceeds 230, with
                        // -240 once it drops below -230. At exactly 0 the else branch pauses on
                        // the first frame.
                        if(mCuurentX>0){
                            if(animatedValue>mCuurentX-10)
                                animation.pause();
                        }else{
                            if(animatedValue<mCuurentX+10)
                                animation.pause();
                        }
                    }
                });

                mtranslationY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        mMValueAnimator2 = animation;
                        float animatedValue = (float) animation.getAnimatedValue();

                        // Uses the same mCuurentY - 1 peak as the keyframes; for mCuurentY = 300
                        // it pauses once the value exceeds 289.
                        if(mCuurentY>0){
                            if(animatedValue> (mCuurentY-1) -10)
                                animation.pause();
                        }else{
                            if(animatedValue< (mCuurentY-1) +10)
                                animation.pause();
                        }
                    }
                });
                // 监听缩放动画
                mScaleX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        mMValueAnimator3 = animation;
                        float animatedValue = (float) animation.getAnimatedValue();
                        // Pausing at 1.4, just below the 1.5 keyframe peak, holds the card
                        // enlarged while it waits for the close tap.
                        if (animatedValue >= 1.4F) {
                            animation.pause();
                        }
                    }
                });

                mscaleY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        mMValueAnimator4 = animation;
                        float animatedValue = (float) animation.getAnimatedValue();
                        if (animatedValue >= 1.4F) {
                            animation.pause();
                        }
                    }
                });

        } else {
            // Acts only as a timer: its value drives no view, and with no duration set it runs for
            // the default 300 ms.
            mRecufceAniamtor = ValueAnimator.ofFloat(0, -1500);
            mRecufceAniamtor.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float animatedValue = (float) animation.getAnimatedValue();
                    // Once the value passes -700, about halfway, the four paused animators resume
                    // and run their remaining keyframes back to offset 0 and scale 1; this check
                    // repeats on every later frame.
                    if (animatedValue < -700) {
                        mMValueAnimator.resume();
                        mMValueAnimator2.resume();
                        mMValueAnimator3.resume();
                        mMValueAnimator4.resume();
                    }
                }
            });
            mRecufceAniamtor.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // One second after the timer ends, MyHandler finishes the activity.
                    mHandler.sendEmptyMessageDelayed(MyHandler.ONFINSH, 1000);
                }
            });
            mRecufceAniamtor.start();
        }

    }


    /**
     * Returns the status bar height in pixels from the platform dimension resource, or 0 when that
     * resource is not found.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the initial back press is consumed; key repeats still reach the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {// 屏蔽返回键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks matter because onCreate can finish before resertAnimator(true) has
        // created these animators.
        cancelIfSet(mTranslationX);
        cancelIfSet(mtranslationY);
        cancelIfSet(mScaleX);
        cancelIfSet(mscaleY);
    }

    private static void cancelIfSet(Animator animator) {
        if (animator != null) {
            animator.cancel();
        }
    }
    /**
     * Static with a weak reference, so a pending delayed message does not keep a destroyed
     * activity alive.
     */
    private static class MyHandler extends Handler {
        private static final int ONFINSH = 1;
        private WeakReference<ObtainPageActivity> mWeakReference;

        public MyHandler(ObtainPageActivity activity) {
            mWeakReference = new WeakReference<ObtainPageActivity>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            ObtainPageActivity activity = mWeakReference.get();
            if (activity == null)
                return;
            // The isFinishing check stops a second finish if the screen is already closing.
            if (msg.what == ONFINSH && !activity.isFinishing()) {
                activity.imageView3.setEnabled(true);
                activity.finish();
                activity.overridePendingTransition(R.anim.activity_alpha_exit, 0);
            }
        }
    }
}
