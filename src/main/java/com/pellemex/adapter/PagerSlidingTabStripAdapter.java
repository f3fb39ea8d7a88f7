/*
 * Supplies ViewPager pages from a list of fragments, with optional tab titles, and rebuilds all
 * pages whenever the data set changes.
 */
package com.pellemex.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.pellemex.bean.MallGridViewBean;

import java.util.List;

public class PagerSlidingTabStripAdapter extends FragmentPagerAdapter {
	private List<Fragment> fragmentList;
	private FragmentManager fm;
	private List<String> titles;
	List<MallGridViewBean> TitleNameList;
	public PagerSlidingTabStripAdapter(FragmentManager fm,List<Fragment> fragmentList) {
		super(fm);
		this.fm = fm;
		this.fragmentList=fragmentList;
	}
	@Override
	public Fragment getItem(int index) {
		return fragmentList.get(index);
	}

	@Override
	public int getCount() {

		return fragmentList.size();
	}
	public void setTitle(List<String> titles) {
		this.titles = titles;
	}
	public void setTitleNameList(List<MallGridViewBean> list) {
		this.TitleNameList = list;
	}
	@Override
	public CharSequence getPageTitle(int position) {
		// A missing title list, or fewer titles than pages, gives an empty title instead of an
		// index error.
		if (titles != null && titles.size() > position) {
			return titles.get(position);
		}
		return "";
	}
	/**
	 * Appends the given fragments after the existing ones and refreshes the pager.
	 */
	public void setFragment(List<Fragment> l, Activity context) {
		fragmentList.addAll(l);
		notifyDataSetChanged();
	}
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The base call still runs so the FragmentManager adds or attaches the fragment, but the
		// object handed back is the one from the list at this position.
		super.instantiateItem(container, position);
	    return fragmentList.get(position);
	}
	@Override
	public int getItemPosition(Object object) {
	    // Reporting every page as gone makes the ViewPager drop and rebuild its pages on each
	    // notifyDataSetChanged, so newly appended fragments appear.
	    return POSITION_NONE;
	}
}
