// Stand-in for HeaderBannerAdapter of the StickyHeaderListView demo module (not served by Maven
// Central): an endless ViewPager adapter over the given image views (page i shows view i % size).
package com.sunfusheng.StickyHeaderListView.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HeaderBannerAdapter extends PagerAdapter {
    private final List<ImageView> ivList;
    private final Map<View, Integer> shownAt = new HashMap<>();

    public HeaderBannerAdapter(Context context, List<ImageView> ivList) {
        this.ivList = ivList;
    }

    @Override
    public int getCount() {
        return ivList.size() > 1 ? Integer.MAX_VALUE : ivList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView iv = ivList.get(position % ivList.size());
        if (iv.getParent() != null) {
            ((ViewGroup) iv.getParent()).removeView(iv);
        }
        container.addView(iv);
        shownAt.put(iv, position);
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // A view already moved on to a newer page stays.
        if (Integer.valueOf(position).equals(shownAt.get(object))) {
            container.removeView((View) object);
        }
    }
}
