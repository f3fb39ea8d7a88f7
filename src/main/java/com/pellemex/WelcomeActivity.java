/*
 * Pages are plain TextViews built in code from PAGES, one per string, added to and removed from
 * the pager as it pages. A page-change listener shows the start button only on the last page, and
 * onClick writes the seen flag before handing control to the auto-login flow.
 */
package com.pellemex;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.pellemex.frame.BaseAllTabAtivity;

/**
 * 首次启动的欢迎页：左右翻看几页介绍，最后一页点“立即体验”后记下 config.isLoaderWelcome，
 * 再像启动页一样自动登录并进入 MainActivity（隐私协议弹窗在 MainActivity 上显示）
 */
public class WelcomeActivity extends BaseAllTabAtivity implements View.OnClickListener {

    /**
     * The array length is the page count, and its last index is the page that shows the start
     * button.
     */
    private static final String[] PAGES = {"欢迎来到小镇商城", "好物精选 天天低价", "分享好物 轻松赚钱"};

    private ViewPager mPager;
    private Button mStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // initViews looks views up by id, so it must follow setContentView.
        initViews();
    }

    @Override
    protected void initViews() {
        mPager = (ViewPager) findViewById(R.id.welcome_pager);
        mStart = (Button) findViewById(R.id.welcome_start);
        mStart.setOnClickListener(this);
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(WelcomeActivity.this);
                page.setGravity(Gravity.CENTER);
                page.setTextSize(24);
                page.setTextColor(Color.WHITE);
                page.setBackgroundColor(Color.parseColor("#EB5902"));
                page.setText(PAGES[position]);
                // The page itself is returned as the key object, which is why isViewFromObject
                // compares by identity and destroyItem casts the key back to a View.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // onPageSelected fires only when the page changes, so the button's visibility on
                // the first page comes from the layout; with three pages it appears only at
                // position 2.
                mStart.setVisibility(position == PAGES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.welcome_start) {
            SharedPreferences config = getSharedPreferences("config", MODE_PRIVATE);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            config.edit().putBoolean("isLoaderWelcome", true).apply();
            // Disabling the button keeps a second tap from starting another auto-login.
            mStart.setEnabled(false);
            AppEntranceActivity.inAutoLogin(this, 0);
        }
    }
}
