/*
 * Builds a full-screen viewer in code: a black FrameLayout holding a HackyViewPager and a bottom
 * page counter. The adapter creates one ImageView per url on demand, loads it with GlideImageUtils
 * and removes it when the pager drops that page, while the page listener keeps the counter
 * current.
 */
package com.pellemex.photoview;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

/**
 * 全屏看图：extras "image_urls"（String[]）和 "image_index"（起始下标），底部显示 当前/总数，点击图片关闭
 */
public class ImagePagerActivity extends Activity {

    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_IMAGE_INDEX = "image_index";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra becomes an empty array, so urls is never null below.
        final String[] urls = getIntent().getStringArrayExtra(EXTRA_IMAGE_URLS) == null
                ? new String[0] : getIntent().getStringArrayExtra(EXTRA_IMAGE_URLS);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        HackyViewPager pager = new HackyViewPager(this);
        final TextView indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        root.addView(pager);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // 20 dp converted to pixels by screen density, e.g. 60 px at density 3.
        lp.bottomMargin = (int) (20 * getResources().getDisplayMetrics().density);
        root.addView(indicator, lp);
        setContentView(root);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the view itself as the page key, so an identity check is
                // enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(ImagePagerActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                new GlideImageUtils(ImagePagerActivity.this).loadUrlImage(urls[position], image);
                // A tap on any image closes the viewer.
                image.setOnClickListener(v -> finish());
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText((position + 1) + "/" + urls.length);
            }
        });
        // Clamps the start index into range: for 3 urls an index of 7 becomes 2 and -1 becomes 0;
        // with no urls min gives -1 and max lifts it to 0.
        int index = Math.max(0, Math.min(getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0), urls.length - 1));
        pager.setCurrentItem(index);
        // Set directly because selecting page 0, already current, fires no onPageSelected; no urls
        // leaves the counter blank.
        indicator.setText(urls.length == 0 ? "" : (index + 1) + "/" + urls.length);
    }
}
