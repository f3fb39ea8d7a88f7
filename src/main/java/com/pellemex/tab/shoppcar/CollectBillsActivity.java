/*
 * Hosts a tabbed pager of add-on product lists, with one tab per price span sent by the server.
 * onCreate inflates and binds the layout. initViews then sets the title and starts a first-flag
 * CollectBillsFragment for the 0–20 band, which loads with this activity as its context. When that
 * load parses, the fragment calls initTabLayout. initTabLayout replaces the loader in
 * mFragmentList with one fragment per span and wires up the pager and tab strip.
 */
package com.pellemex.tab.shoppcar;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.pellemex.R;
import com.pellemex.adapter.FragmentViewPagerBaseTableAdapter;
import com.pellemex.bean.CollectBean;
import com.pellemex.frame.BaseAllTabAtivity;

import java.util.ArrayList;
import java.util.List;

public class CollectBillsActivity extends BaseAllTabAtivity {
    /**
     * Set by CollectBillsActivity_ViewBinding through ButterKnife.bind in onCreate.
     */
    LinearLayoutCompat llayout_root;

    SlidingTabLayout mTabLayout;
    ViewPager mContentViewPager;
    private List<Fragment> mFragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_hot_sellers);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("凑单商品");
        mFragmentList = new ArrayList<>();
        requestData();
    }


    private void requestData() {
        // The loader is never shown in the pager. It only fetches the span list, and initTabLayout
        // later drops it.
        CollectBillsFragment frg = CollectBillsFragment.newInstance(true, 0, 20);
        mFragmentList.add(frg);
        frg.requestData(this);
    }

    public void initTabLayout(CollectBean.Data data) {
        if (null == data) return;
        // A null or empty span list leaves the tab strip and pager as they are.
        if (null != data.spans && data.spans.size() > 0) {
            String[] mTitles = new String[data.spans.size()];
            // Clearing removes the loader fragment, so the pager holds only span fragments.
            mFragmentList.clear();
            for (int id = 0; id < data.spans.size(); id++) {
                mTitles[id] = data.spans.get(id).Span;
                // Span fragments are not first-flag, so each one fetches its own band when its
                // view is created.
                mFragmentList.add(CollectBillsFragment.newInstance(false, data.spans.get(id).MinPrice, data.spans.get(id).MaxPrice));
            }
            FragmentViewPagerBaseTableAdapter myAdapter = new FragmentViewPagerBaseTableAdapter(getSupportFragmentManager(), mFragmentList, mTitles);
            mContentViewPager.setAdapter(myAdapter);
            // Tab width shrinks as the tab count grows. For example, 4 spans give 88.75 each (355
            // in all), and 5 or more spans give 71 each.
            mTabLayout.setTabWidth(getWidth(data.spans.size()));
            mTabLayout.setViewPager(mContentViewPager);
            mTabLayout.setVisibility(View.VISIBLE);
        }
    }

    private float getWidth(int size) {
        if (size <= 2) {
            return 150f;
        } else if (size == 3) {
            return 113f;
        } else if (size == 4) {
            return 88.75f;
        } else {
            return 71f;
        }
    }

}
