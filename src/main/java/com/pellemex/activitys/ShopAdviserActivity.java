/*
 * Shows two ShopAdviserFragment pages in a swipeable tabbed pager, one created with argument
 * "type" = "MyShopFragment" and the other with "ChannelFragment". onCreate inflates the layout,
 * builds the fragment list in initViews, then wires the toolbar, tab layout and pager in
 * InitTabInfo. That order matters because the adapter reads fragmentList, which must already be
 * filled when the pager asks for pages. Tab labels come from titles by the same index as
 * fragmentList.
 */
package com.pellemex.activitys;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.pellemex.R;
import com.pellemex.fragment.ShopAdviserFragment;
import com.kekstudio.dachshundtablayout.indicators.DachshundIndicator;
import com.kekstudio.dachshundtablayout.indicators.DachshundTabLayout;

import java.util.ArrayList;
import java.util.List;

public class ShopAdviserActivity extends AppCompatActivity {

        private ShopAdviserFragment MyShopFragment;
        private ShopAdviserFragment ChannelFragment;
        private ViewPager activity_shopadviser_viewPagers;
        /**
         * Index i labels fragmentList entry i, so this array must keep the same length and order
         * as the fragments added in initViews.
         */
        private String[] titles = {"自己店铺", "渠道"};
        private List<Fragment> fragmentList;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_shopadviser);
            ButterKnife.bind(this);
            initViews();
            // Must run after initViews: the adapter set here reads fragmentList, which is still
            // null until initViews creates it.
            InitTabInfo();
        }

    /**
     * Fragment初始化
     */
    protected void initViews() {
        fragmentList = new ArrayList<>();
        MyShopFragment = new ShopAdviserFragment();
        ChannelFragment = new ShopAdviserFragment();
        Bundle bundle = new Bundle();
        Bundle bundle1 = new Bundle();
        // Both pages are the same fragment class; only this "type" argument tells them apart, and
        // each gets its own Bundle so the values do not overwrite each other.
        bundle.putString("type", "MyShopFragment");
        bundle1.putString("type", "ChannelFragment");
        MyShopFragment.setArguments(bundle);
        ChannelFragment.setArguments(bundle1);
        fragmentList.add(MyShopFragment);
        fragmentList.add(ChannelFragment);
    }
        private void InitTabInfo() {
            Toolbar toolbar = findViewById(R.id.toolbar);
            // Clearing the title before setSupportActionBar keeps the action bar from showing a
            // title over the toolbar.
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            activity_shopadviser_viewPagers = findViewById(R.id.activity_shopadviser_viewPagers);
            DachshundTabLayout tab = findViewById(R.id.tab_layout);
            tab.setupWithViewPager(activity_shopadviser_viewPagers);
            // Replaces the tab layout's default underline with the animated Dachshund indicator.
            tab.setAnimatedIndicator(new DachshundIndicator(tab));
            PagerAdapter mViewPagerAdapter = new PagerAdapter(getSupportFragmentManager());
            activity_shopadviser_viewPagers.setAdapter(mViewPagerAdapter);
            // Opens on position 0, the "自己店铺" page.
            activity_shopadviser_viewPagers.setCurrentItem(0);
            activity_shopadviser_viewPagers.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }

    /**
     * Closes this screen. The View parameter lets it serve as a click callback.
     */
    public void OnClickLelt(View view) {
        finish();
    }

    /**
     * Serves the fragments already created in fragmentList. It does not build new ones, so getItem
     * returns the same instance for a position each time.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {

            public PagerAdapter(FragmentManager fm) {
                super(fm);
            }

            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // A position at or past titles.length would throw, which is why titles must match
                // fragmentList.size().
                return titles[position];
            }
        }
}
