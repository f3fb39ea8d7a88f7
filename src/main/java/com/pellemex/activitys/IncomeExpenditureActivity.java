/*
 * Shows the account statement as two swipeable tabs, each an InconmeExpenditureFragment whose
 * arguments say which list it is and which shop it belongs to. onCreate must build the fragments
 * and find the search box in initViews before InitTabInfo wires the pager and listeners, since
 * those read both. The search text is kept in trimString and passed to a fragment's ReqestDaTa in
 * three cases: when a page is selected, when the search icon is clicked with non-empty text, and,
 * to both fragments, when the box is cleared.
 */
package com.pellemex.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.pellemex.R;
import com.pellemex.adapter.PagerSlidingTabStripAdapter;
import com.pellemex.fragment.InconmeExpenditureFragment;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.ui.edittext.ClearEditText;
import com.pellemex.ui.hoscrollview.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IncomeExpenditureActivity extends BaseAllTabAtivity {

	private Map CurrentMap=null;
	private List<Fragment> fragmentList;
	private PagerSlidingTabStrip tab;
	private InconmeExpenditureFragment returnTimeCententFragment;// 退换货期内
	private InconmeExpenditureFragment returnSuccessFragment;	 // 已完成
	private ViewPager mViewpager;
	private MyPageChangeListeners mListenerPager;
	ClearEditText incomeexpenditureUserNameEditTexts;
	ImageView incomeexpenditureSearch;
	PagerSlidingTabStrip incomependitureTabs;
	ViewPager incomependitureViewPagers;
	private String pageType;
	private String shopId;
	/**
	 * Last trimmed search text. It starts empty, so a page selected before any typing loads with
	 * no filter.
	 */
	private String trimString="";//搜索字段
	public static int sssss=0;
	/**
	 * Tab titles by pager index: index 0 is completed, index 1 is within the return or exchange
	 * period. This order must match fragmentList.
	 */
	private  String[] titles = {"已完成","退换货期内"};	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_incomeexpenditure);
		setTitle("账户流水");
		ButterKnife.bind(this);
		initViews();
		InitTabInfo();
		initEvents();
	}

	@Override
	protected void initViews() {
		super.initViews();
		CurrentMap = new HashMap<String,String>();
		Intent intent = getIntent();
		// With no intent, pageType and shopId stay null, and the null shop id is put into both
		// fragments' arguments.
		if( intent != null ){
			pageType = intent.getStringExtra("type");
			shopId = intent.getStringExtra("ShopId");
		}
		fragmentList = new ArrayList<Fragment>();
		returnTimeCententFragment = new InconmeExpenditureFragment(); 
		returnSuccessFragment = new InconmeExpenditureFragment();
		Bundle returnTimeBundle= new Bundle();
		Bundle returnSuccessBundle= new Bundle();
		returnTimeBundle.putString("type", "returnTimeCententFragment");
		returnSuccessBundle.putString("type", "returnSuccessFragment");
		returnTimeBundle.putString("ShopId", shopId);
		returnSuccessBundle.putString("ShopId", shopId);
		returnTimeCententFragment.setArguments(returnTimeBundle);
		returnSuccessFragment.setArguments(returnSuccessBundle);

		// Completed is added first so it sits at index 0, matching titles and the switch cases in
		// the page listeners and onClick.
		fragmentList.add(returnSuccessFragment); // 已完成
		fragmentList.add(returnTimeCententFragment); // 退换货期内
		incomeexpenditureUserNameEditTexts=(ClearEditText) findViewById(R.id.incomeexpenditure_userNameEditTexts);
	
	}

	@Override
	protected void initEvents() {
		super.initEvents();
		
	}
private void InitTabInfo() {
	tab = (PagerSlidingTabStrip) findViewById(R.id.incomependiture_tabs);
	tab.setScrollOffset(0);
	tab.setShouldExpand(true); // 如果父容器需要填充满,那么设置为true
	tab.setIndicatorHeight(10);

	tab.setIndicatorColor(getResources().getColor(R.color.color_eb5902));
	tab.setDividerColor(getResources().getColor(R.color.huise)); // 设置tab之间的分割线的
	tab.setTextColor(getResources().getColor(R.color.heise));
	tab.setSelectedTextColor(getResources().getColor(R.color.color_eb5902));
	mViewpager = (ViewPager) findViewById(R.id.incomependiture_viewPagers);
	PagerSlidingTabStripAdapter adpter = new PagerSlidingTabStripAdapter(
			getSupportFragmentManager(), fragmentList);
	mViewpager.setAdapter(adpter);
	adpter.setTitle(Arrays.asList(titles));

	tab.setViewPager(mViewpager);
	mListenerPager = new MyPageChangeListeners();
	tab.setOnPageChangeListener(mListenerPager);	
	// This listener rereads the box on each page change, so switching tabs applies whatever is
	// typed, even if search was never pressed.
	mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrolled(int i, float v, int i1) {

		}

		@Override
		public void onPageSelected(int i) {//在ViewPage的滑动中，滑动的时候刷新数据
			trimString=incomeexpenditureUserNameEditTexts.getText().toString().trim();
			switch (i) {
			case 0:
				returnSuccessFragment.ReqestDaTa(trimString);
				break;
			case 1:
				returnTimeCententFragment.ReqestDaTa(trimString);
				break;
			}
		}
		@Override
		public void onPageScrollStateChanged(int i) {

		}
	});
incomeexpenditureUserNameEditTexts.addTextChangedListener(new TextWatcher() {
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	// Reloads only when the box becomes empty, for example after the last character is deleted;
	// both tabs are then refreshed with an empty filter. Ordinary typing sends no request.
	@Override
	public void afterTextChanged(Editable s) {
		trimString=incomeexpenditureUserNameEditTexts.getText().toString().trim();
		if (s.toString().length() == 0) {//在文本框变为空的时候刷新数据
			returnSuccessFragment.ReqestDaTa(trimString);
			returnTimeCententFragment.ReqestDaTa(trimString);
		};
	}
});
}
	/**
	 * Search icon handler. A query that EditTxtUtils.isNull rejects does nothing; otherwise only
	 * the tab at the pager's current index reloads. For example, on index 1 the return-period
	 * fragment gets the query.
	 */
	public void onClick() {
		trimString=incomeexpenditureUserNameEditTexts.getText().toString().trim();
		if(EditTxtUtils.isNull(trimString)){
			return ;
		}else{
			switch (mViewpager.getCurrentItem()) {
			case 0:
				returnSuccessFragment.ReqestDaTa(trimString);
				break;
			case 1:
				returnTimeCententFragment.ReqestDaTa(trimString);
				break;
			}
		}
	}
		/**
		 * Tab-strip listener. Unlike the pager listener, it uses the stored trimString without
		 * rereading the box, so it applies the last query recorded by a search, a page change or a
		 * clear.
		 */
		class MyPageChangeListeners implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}
		@Override
		public void onPageSelected(int arg0) {//在ViewPage的滑动中，滑动的时候刷新数据
			switch (arg0) {
			case 0:
				returnSuccessFragment.ReqestDaTa(trimString);
				break;
			case 1:
				returnTimeCententFragment.ReqestDaTa(trimString);
				break;
			}
		}
	}


}
