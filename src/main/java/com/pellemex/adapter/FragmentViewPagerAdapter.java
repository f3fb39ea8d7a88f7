/*
 * Serves a fixed list of tab fragments to a ViewPager, taking each page title from the first entry
 * of the matching row of title, so title needs one non-empty row per fragment.
 */
package com.pellemex.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pellemex.frame.BaseTabFragment;

import java.util.List;

public class FragmentViewPagerAdapter extends FragmentPagerAdapter {

	List<BaseTabFragment> list;
	
	String[][] title;

	public FragmentViewPagerAdapter(FragmentManager fm, List<BaseTabFragment> list,String[][] title) {
		super(fm);
		this.list=list;
		this.title=title;
	}

	@Override
	public BaseTabFragment getItem(int position) {
		return  list.get(position);
	}

	@Override
	public int getCount() {
		return list.size();
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		return title[position][0];
	}

}
