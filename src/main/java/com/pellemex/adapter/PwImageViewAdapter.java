/*
 * Pages a ViewPager over a list of views prepared by the caller. The page count comes from the
 * MallGridViewBean list, while the page content comes from the parallel views list at the same
 * index.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pellemex.bean.MallGridViewBean;

import java.util.List;

public class PwImageViewAdapter extends PagerAdapter {
    List<MallGridViewBean> list;
    Context mContext;
    List<Object> views;

    public PwImageViewAdapter(Context context, List<MallGridViewBean> list, List<Object> views) {
        this.mContext = context;
        this.list = list;
        this.views = views;
    }

    @Override
    public int getCount() {
        // The count comes from list, not views, so views must hold at least list.size() entries or
        // instantiateItem fails with an index error.
        return list.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {


        // Both branches add the same object to the container and return it. The ImageView check
        // only changes the cast.
        if (views.get(position) instanceof ImageView) {
            if (container != null) {
                container.addView((ImageView) views.get(position));
                return (ImageView) views.get(position);
            }
        } else {
            if (container != null) {
                container.addView((View) views.get(position));
                return (View) views.get(position);
            }
        }

        // Reached only when container is null. The view is then returned without being attached.
        return (ImageView) views.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting POSITION_NONE for every object makes the ViewPager destroy and re-instantiate
        // all pages on each notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is the view itself, which is what instantiateItem returns.
        return view == object;
    }
}
