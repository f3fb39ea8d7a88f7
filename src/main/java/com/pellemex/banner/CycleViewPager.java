/*
 * Hosts a BaseViewPager in a fragment and fills it with caller-built page views, a bean list that
 * parallels the real pages, and callbacks. attach installs the adapter and page listener once both
 * the data and the view exist. With cycling on, the page listener turns a landing on either copy
 * into a jump without animation, and realIndex maps every pager position back to a bean index for
 * the callbacks. An optional Handler loop advances one page every mTime milliseconds while wheel
 * is on.
 */
package com.pellemex.banner;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellemex.bean.MallGridViewBean;
import com.pellemex.tab.mall.ProductDetailsUpFragment;

import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 商品详情顶部的循环轮播。views 首尾各多一页（末页副本在前、首页副本在后），滑到副本时跳回对应的真实页
 */
public class CycleViewPager extends SupportFragment {

    private final Handler mHandler = new Handler();
    private BaseViewPager mPager;
    private List<Object> mViews;
    private List<MallGridViewBean> mInfos;
    private ImageCycleViewListener mListener;
    private ProductDetailsUpFragment.ProcuctdetailControl mControl;
    private TextView mVideoTab;
    private TextView mImageTab;
    private boolean mIsVideo;
    private boolean mCycle;
    private boolean mWheel;
    private int mTime = 4000;

    private final Runnable mWheelRunnable = new Runnable() {
        @Override
        public void run() {
            // The loop ends without reposting once wheel is off, the pager is missing or there is
            // at most one page; without cycling, a step past the last page is clamped by
            // ViewPager, so the pager stays put while ticks continue.
            if (mWheel && mPager != null && mViews != null && mViews.size() > 1) {
                // With cycling and views [copyLast, A, B, C, copyFirst], a step from C at 3
                // selects the copy at 4, and the page listener then jumps to 1.
                mPager.setCurrentItem(mPager.getCurrentItem() + 1);
                mHandler.postDelayed(this, mTime);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mPager = new BaseViewPager(getActivity());
        // setData may arrive before or after the view is created; whichever comes second calls
        // attach, so it runs once both are ready.
        if (mViews != null) {
            attach();
        }
        return mPager;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes any pending tick so the loop does not keep running after the view is gone.
        mHandler.removeCallbacks(mWheelRunnable);
    }

    public void setData(Context context, ImageView delX, TextView videoTab, TextView imageTab, List<Object> views,
                        List<MallGridViewBean> infos, boolean isVideo, ImageCycleViewListener listener,
                        ProductDetailsUpFragment.ProcuctdetailControl control) {
        mViews = views;
        mInfos = infos;
        mIsVideo = isVideo;
        mListener = listener;
        mControl = control;
        mVideoTab = videoTab;
        mImageTab = imageTab;
        if (mPager != null) {
            attach();
        }
    }

    private void attach() {
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                View view = (View) mViews.get(position);
                // The same View objects are reused each time a page is instantiated, and addView
                // throws IllegalStateException on a view that already has a parent, so it is
                // detached from any earlier container first.
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                // index is computed once here and captured by both listeners, so clicks report the
                // bean of the real page while position stays the raw pager position.
                final int index = realIndex(position);
                view.setOnClickListener(v -> mListener.onImageClick(mInfos.get(index), position, v));
                view.setOnLongClickListener(v -> {
                    mListener.onImageLongClick(mInfos.get(index), position, v);
                    return true;
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int last = mViews.size() - 1;
                if (mCycle && last > 1 && (position == 0 || position == last)) {
                    // With views [copyLast, A, B, C, copyFirst] (last = 4), selecting 0 jumps to 3
                    // and selecting 4 jumps to 1; last > 1 needs at least three views, and the
                    // return leaves pageChanged to the onPageSelected the jump itself fires.
                    mPager.setCurrentItem(position == 0 ? last - 1 : 1, false);
                    return;
                }
                pageChanged(position);
            }
        });
        // Starts on the first real page at 1 only when cycling with more than two views;
        // pageChanged is called directly because staying on page 0 fires no onPageSelected.
        mPager.setCurrentItem(mCycle && mViews.size() > 2 ? 1 : 0, false);
        pageChanged(mPager.getCurrentItem());
    }

    private int realIndex(int position) {
        if (!mCycle || mViews.size() <= 2) {
            // Without cycling, positions map one to one, clamped to the last bean: position 5 with
            // 3 beans gives 2.
            return Math.min(position, mInfos.size() - 1);
        }
        // With cycling and 3 beans, pager positions 0 to 4 map to beans 2, 0, 1, 2, 0, so both
        // copies resolve to the pages they repeat; this assumes two more views than beans.
        return (position - 1 + mInfos.size()) % mInfos.size();
    }

    private void pageChanged(int position) {
        if (mVideoTab != null && mImageTab != null) {
            // Only pager position 1 counts as the video page, and only when isVideo was set; any
            // other position selects the image tab.
            mVideoTab.setSelected(mIsVideo && position == 1);
            mImageTab.setSelected(!mIsVideo || position != 1);
        }
        if (mListener != null) {
            // The callback receives the bean index, not the pager position, and the status passed
            // from this class is always true.
            mListener.onstopPauseVodio(realIndex(position), true);
        }
        if (mControl != null) {
            // mControl gets the raw pager position, which is one ahead of the bean index when
            // cycling.
            mControl.onPageChange(position);
        }
    }

    public void setCycle(boolean cycle) {
        mCycle = cycle;
    }

    public boolean isCycle() {
        return mCycle;
    }

    /** 是否自动轮播 */
    public void setWheel(boolean wheel) {
        mWheel = wheel;
        // Removing first keeps repeated calls from stacking several loops; the first advance comes
        // one full interval after this call.
        mHandler.removeCallbacks(mWheelRunnable);
        if (wheel) {
            mHandler.postDelayed(mWheelRunnable, mTime);
        }
    }

    public void setTime(int time) {
        // Takes effect from the next scheduled tick; a tick already posted keeps the delay it was
        // posted with.
        mTime = time;
    }

    public void setcurrent(int position) {
        if (mPager != null) {
            // Ignored until onCreateView has created the pager; the one-argument setCurrentItem
            // scrolls with animation.
            mPager.setCurrentItem(position);
        }
    }

    /** 全屏时图片完整显示，否则裁剪铺满 */
    public void setisFullScreen(boolean fullScreen) {
        if (mViews == null) {
            return;
        }
        for (Object view : mViews) {
            // Only pages that are ImageViews change scaling; other page views are left as they
            // are.
            if (view instanceof ImageView) {
                ((ImageView) view).setScaleType(fullScreen ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
            }
        }
    }

    public interface ImageCycleViewListener {

        void onImageClick(MallGridViewBean info, int position, View imageView);

        void onImageLongClick(MallGridViewBean info, int position, View imageView);

        /** 切换到第 position 个真实页时回调，用于暂停/恢复视频 */
        void onstopPauseVodio(int position, boolean status);
    }
}
