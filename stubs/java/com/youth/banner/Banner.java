// Stand-in for the youth Banner 1.4 library (not served by Maven Central): a ViewPager paging through images
// that its ImageLoader loads, optionally turning pages by itself, reporting page clicks to OnBannerListener
// and drawing a dot per page.
package com.youth.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's banner, a frame holding its own pager, this stub is itself the pager: auto
 * play wraps from the last page back to the first instead of looping on, and touching the banner
 * does not pause it.
 */
public class Banner extends ViewPager {
    private final List<Object> mImages = new ArrayList<>();
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ImageLoader mImageLoader;
    private OnBannerListener mListener;
    private int mBannerStyle = BannerConfig.CIRCLE_INDICATOR;
    private int mIndicatorGravity = BannerConfig.CENTER;
    private int mDelayTime = BannerConfig.TIME;
    private boolean mAutoPlay = true;
    private final Runnable mTurnPage = new Runnable() {
        @Override
        public void run() {
            if (mImages.size() > 1) setCurrentItem((getCurrentItem() + 1) % mImages.size());
            postDelayed(this, mDelayTime);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner setImages(List<?> images) {
        mImages.clear();
        mImages.addAll(images);
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner setBannerStyle(int bannerStyle) {
        mBannerStyle = bannerStyle;
        return this;
    }

    public Banner setIndicatorGravity(int gravity) {
        mIndicatorGravity = gravity;
        return this;
    }

    public Banner setBannerAnimation(PageTransformer transformer) {
        setPageTransformer(true, transformer);
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        mDelayTime = delayTime;
        return this;
    }

    public Banner isAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    public Banner start() {
        setAdapter(new BannerAdapter());
        play();
        return this;
    }

    private void play() {
        removeCallbacks(mTurnPage);
        if (mAutoPlay && getAdapter() != null) postDelayed(mTurnPage, mDelayTime);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        play();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTurnPage);
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Only the circle dots are drawn here; the library's other styles, such as a page number
        // or a title, show nothing in this stub.
        if (mBannerStyle != BannerConfig.CIRCLE_INDICATOR || mImages.size() < 2) return;
        float radius = 3 * getResources().getDisplayMetrics().density;
        float gap = radius * 4;
        float width = gap * (mImages.size() - 1);
        float left = mIndicatorGravity == BannerConfig.LEFT ? gap : mIndicatorGravity == BannerConfig.RIGHT
                ? getWidth() - gap - width : (getWidth() - width) / 2;
        for (int i = 0; i < mImages.size(); i++) {
            mDotPaint.setColor(i == getCurrentItem() ? Color.WHITE : 0x88FFFFFF);
            canvas.drawCircle(getScrollX() + left + i * gap, getHeight() - gap, radius, mDotPaint);
        }
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (mImageLoader != null) mImageLoader.displayImage(getContext(), mImages.get(position), imageView);
            imageView.setOnClickListener(v -> {
                if (mListener != null) mListener.OnBannerClick(position);
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
