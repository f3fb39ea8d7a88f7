/*
 * Hosts two comment lists for one sku, all comments and comments with images, as
 * ProdctCommentFrament pages in a ViewPager with a sliding tab strip. Each fragment reports its
 * counts through submit, which rewrites the tab titles and refreshes the strip. onCreate must fill
 * titles and build the fragments in initEvents before InitTabInfo creates the pager adapter from
 * them.
 */
package com.pellemex.tab.mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.pellemex.R;
import com.pellemex.adapter.PagerSlidingTabStripAdapter;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.ui.hoscrollview.PagerSlidingTabStrips;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProductCommentActivity extends BaseAllTabAtivity implements ProdctCommentFrament.Submit {

    private String sku;
    private ViewPager mViewpager;
    private String[] titles;
    private List<Fragment> fragments;
    private PagerSlidingTabStrips tab;
    PagerSlidingTabStripAdapter Adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.layout_productcomment);
        setTitle("产品评论");
        Intent intent = getIntent();
        // Without an intent, no tabs or fragments are created, and the screen shows only the base
        // content view.
        if (intent == null) {
            return;
        }
        sku = intent.getStringExtra("sku");
        // Index 0 is the all-comments tab and index 1 the image tab, matching the order in which
        // initEvents adds the fragments.
        titles = new String[2];
        titles[0] = "全部(0)";
        titles[1] = "有图(0)";
        initViews();
        initEvents();
        InitTabInfo();
    }

    protected void initViews() {
    }

    protected void initEvents() {
        fragments = new ArrayList();
        // The add order sets each tab's position, and the endpoint path also decides how each
        // fragment reports its counts back.
        ProdctCommentFrament productCommentFrament = ProdctCommentFrament.newInstance(sku, "/Product/ProductComment");
        ProdctCommentFrament professionalCommentFrament = ProdctCommentFrament.newInstance(sku, "/Product/ProductCommentToImg");
        fragments.add(productCommentFrament);
        fragments.add(professionalCommentFrament);

    }

    private void InitTabInfo() {
        tab = (PagerSlidingTabStrips) findViewById(R.id.channelsalesbusinessman_tabs);
        mViewpager = (ViewPager) findViewById(R.id.channelsalesbusinessman_viewPager);
        Adapter = new PagerSlidingTabStripAdapter(getSupportFragmentManager(), fragments);
        mViewpager.setAdapter(Adapter);
        Adapter.setTitle(Arrays.asList(titles));
        tab.setViewPager(mViewpager);

        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
     * Each count becomes "(0)", the number itself, or "(999+)" above 999. The total is rewritten
     * only when isAllComent is true, while the image count is always rewritten. Example: all=1500
     * and ImageComment=42 give "全部(999+)" and "有图(42)".
     */
    public void resterTitle(boolean isAllComent, int all, int ImageComment) {
        if (isAllComent) {
            if (all == 0) {
                titles[0] = "全部(0)";
            } else if (all > 999) {
                titles[0] = "全部(999+)";
            } else {
                titles[0] = "全部(" + all + ")";
            }
        }
        if (ImageComment == 0) {
            titles[1] = "有图(0)";
        } else if (ImageComment > 999) {
            titles[1] = "有图(999+)";
        } else {
            titles[1] = "有图(" + ImageComment + ")";
        }
        Adapter.setTitle(Arrays.asList(titles));
    }

    @Override
    public void submit(boolean isAllComent, int all, int ImageComment) {
        resterTitle(isAllComent, all, ImageComment);
        // The strip is redrawn after the adapter gets the new titles, so the tab labels show the
        // updated counts.
        tab.notifyDataSetChanged();
    }
}
