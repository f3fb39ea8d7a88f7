/*
 * Shows return and exchange orders as five swipeable tabs, each an OrderGoodsFragment built with a
 * different second argument, with a search icon and a channel popup in the title bar.
 * ButterKnife.bind injects the views before initViews runs, and clicks on both search views arrive
 * in onClick. The page listener keeps currentPosition up to date, and search and channel selection
 * read it to reach the visible fragment. Choosing a channel pushes it into every fragment but
 * refreshes only the visible one; the others refresh when their page is next selected.
 */
package com.pellemex.tab.mine;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pellemex.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;

public class ReturnProductActivity extends SupportActivity {
	TextView txt_title;
	ImageView img_search;
	TextView txt_search;
	TabLayout tab;
	ViewPager mViewpager;
	private List<Fragment> fragmentList;
	private int currentPosition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_allordergoods);
		// Must run before initViews, which dereferences the injected view fields; without it those
		// fields would still be null there.
		ButterKnife.bind(this);
		initViews();

	}

	protected void initViews() {
		fragmentList = new ArrayList<>();
		txt_title.setText("退换货订单");
		img_search.setVisibility(View.VISIBLE);
		txt_search.setVisibility(View.GONE);
		// Titles and fragments are matched by index, so the five fragments added below must stay
		// in this order: "" for the first title, then "1" to "4" for the rest.
		String[] shortTitles = {"全部", "待处理", "待退回", "退款中", "退/换成功"};
		fragmentList.add(OrderGoodsFragment.newInstance("returnProduct", "", 2));
		fragmentList.add(OrderGoodsFragment.newInstance("returnProduct", "1", 2));
		fragmentList.add(OrderGoodsFragment.newInstance("returnProduct", "2", 2));
		fragmentList.add(OrderGoodsFragment.newInstance("returnProduct", "3", 2));
		fragmentList.add(OrderGoodsFragment.newInstance("returnProduct", "4", 2));
		OrderGoodsBaseAdapter baseAdapter = new OrderGoodsBaseAdapter(getSupportFragmentManager(), fragmentList);
		mViewpager.setAdapter(baseAdapter);
		// A limit of 5 covers the four pages beside any selected page, so all five fragments stay
		// alive for setSelect to update.
		mViewpager.setOffscreenPageLimit(5);
		List<String> titles = Arrays.asList(shortTitles);
		// The titles reach the adapter before setupWithViewPager builds the tabs from it.
		baseAdapter.setTitle(titles);
		tab.setVisibility(View.VISIBLE);
		tab.setupWithViewPager(mViewpager);
		mViewpager.addOnPageChangeListener(new MyPageChangeListeners());
	}

	public void onClick(View view) {
		Intent intent = null;
		int viewId = view.getId();
		if (viewId == R.id.img_search) {
			intent = new Intent(this, OrderSerarchActivity.class);
			intent.putExtra("SearchPage", "returnProduct");
			// Passes the channel of the visible fragment, found through currentPosition, which
			// starts at 0 (the first tab) until a page change updates it.
			intent.putExtra("channel", 	((OrderGoodsFragment) fragmentList.get(currentPosition)).getChannel());
			startActivity(intent);
		} else if (viewId == R.id.txt_search) {
			showPop();
		}
	}

	public void showPop() {
		LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		ViewGroup rootView = (ViewGroup) mLayoutInflater.inflate(R.layout.popuo_order, null, true);
		// The final true makes the popup focusable, so it receives touch and key input while
		// shown.
		PopupWindow pw = new PopupWindow(rootView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		pw.setBackgroundDrawable(new ColorDrawable(0x00000000));
		pw.setOutsideTouchable(false);
		//设置动画
		pw.setAnimationStyle(R.style.AnimationPreview);
		AppCompatTextView txt_order_mine = (AppCompatTextView) rootView.findViewById(R.id.txt_order_mine);
		AppCompatTextView txt_order_sell = (AppCompatTextView) rootView.findViewById(R.id.txt_order_sell);
		AppCompatTextView txt_order_all = (AppCompatTextView) rootView.findViewById(R.id.txt_order_all);
		txt_order_mine.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				setSelect(pw, txt_order_mine,2);
			}
		});
		txt_order_sell.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				setSelect(pw, txt_order_sell,3);
			}
		});
		txt_order_all.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//全部渠道
				setSelect(pw, txt_order_all,1);
			}
		});
		// Anchors the popup under the search text, shifted 100 pixels to the left.
		pw.showAsDropDown(txt_search, -100, 0);
	}

	/**
	 * Every fragment gets the channel, so a page swiped to later already uses it, but only the
	 * visible page refreshes now. The title is rebuilt from the first two characters of the tapped
	 * label, so each label needs at least two characters or substring throws.
	 */
	private void setSelect(PopupWindow pw, AppCompatTextView tv,int channel) {
		for (int i = 0; i < fragmentList.size(); i++) {
			((OrderGoodsFragment) fragmentList.get(i)).setChannel(channel);
		}
		pw.dismiss();
		//显示下拉刷新
		((OrderGoodsFragment) fragmentList.get(currentPosition)).onRefresh();
		txt_title.setText(tv.getText().toString().substring(0, 2) + "退换货订单");
	}

	public void onLeftClicked(View view) {
		finish();
	}


	class MyPageChangeListeners implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// The bound of 5 matches the five fragments. Each selection refreshes that page and
			// records its index for search and channel selection.
			if (position >= 0 && position < 5) {
				((OrderGoodsFragment) fragmentList.get(position)).onRefresh();
				currentPosition = position;
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	}
}
