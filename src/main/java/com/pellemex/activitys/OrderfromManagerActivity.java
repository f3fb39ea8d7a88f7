/*
 * Drives the order-management screen: five list fragments sit in a ViewPager, with a radio group
 * and a sliding tab strip kept in step with the current page. Top buttons switch the category code
 * held in current_type (all, mine, channel, return). CurrentMap remembers the last page index for
 * each category code. Every page, radio or search change ends in SelectType. SelectType records a
 * status code and asks the matching fragment to load data for the category, status type, page
 * type, shop and keyword. Public getters expose this shared state.
 */
package com.pellemex.activitys;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellemex.R;
import com.pellemex.adapter.PagerSlidingTabStripAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.fragment.OrderfromMangerFragment;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.edittext.ClearEditText;
import com.pellemex.ui.hoscrollview.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单管理
 */
public class OrderfromManagerActivity extends BaseAllTabAtivity implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener {
	@BindView(R.id.orderfrommanager_top)
	LinearLayout orderfrommanagerTop;//头部控件整体
	@BindView(R.id.bottom_allorderfrom)
	TextView bottomAllorderfrom;//全部订单底部栏
	@BindView(R.id.bottom_myallorderfrom)
	TextView bottomMyallorderfrom;//我的订单
	@BindView(R.id.bottom_chanelorderfrom)
	TextView bottomChanelorderfrom;//渠道订单
	@BindView(R.id.bottom_tretrn)
	TextView bottomTretrn;//退货单
	private TextView orderfrommanager_allorderfrom;//全部订单头部栏
	private TextView orderfrommanager_myallorderfrom;//我的订单
	private TextView btn_right_orders;
	private TextView orderfrommanager_chanelorderfrom;//渠道订单
	private TextView orderfrommanager_tretrn;//退货单
	private ClearEditText et_ordercoder_serarch;
	private PagerSlidingTabStrip tab;
	private MyPageChangeListeners mListenerPager;
	private List<Fragment> fragmentList;
	private ViewPager mViewpager;
	@BindView(R.id.orderfrommanager_one)
	RadioButton orderfrommanager_one;//全部
	@BindView(R.id.orderfrommanager_two)
	RadioButton orderfrommanager_two;//待付款
	@BindView(R.id.orderfrommanager_three)
	RadioButton orderfrommanager_three;//待发货
	@BindView(R.id.orderfrommanager_four)
	RadioButton orderfrommanager_four;//已取消
	@BindView(R.id.orderfrommanager_five)
	RadioButton orderfrommanager_five;//已完成
	@BindView(R.id.orderfrommanager_group)
	RadioGroup orderfrommanager_group;
	private OrderfromMangerFragment allOrderFt;
	private OrderfromMangerFragment waitPaymentFt;
	private OrderfromMangerFragment waitSendoutGoods;
	private OrderfromMangerFragment waiteCancel;
	private OrderfromMangerFragment okSuccess;
	private String current_type = "b";// 订单列表当前菜单          b=全部,w=我的,q=渠道,r=退货单
	private String UserRatingId;
	private String AllOrder_position = "1"; //全部订单当前页
	private String MyOrder_one = "1";//我的订单当前页
	private String ChannelOrder_position = "1";//渠道订单当前页
	/**
	 * Category code to last viewed page index, written by the pager listener. It is a raw map, so
	 * the Integer values are cast back with (int) when read in onClick.
	 */
	private Map CurrentMap = null;
	/**
	 * Static, so it is shared by every instance of the activity; this class only ever sets it to
	 * true, when a non-empty keyword search runs.
	 */
	public static boolean isaddPage = false;
	private String shopId; //商家ID
	private String pageType;
	private int source;
	private String Keyword = "";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_orderfrommanager);
		setTitle("订单管理");
		ButterKnife.bind(this);
		CurrentMap = new HashMap();
		initViews();
		InitTabInfo();
		initEvents();
	}

	private String[] titles = {"全部", "待付款", "待发货", "已取消", "已完成",};

	private String[] return_titles = {"全部", "待审核", "待退回", "处理中", "完成",};


	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};

	@Override
	protected void initViews() {
		super.initViews();
		Intent intent = getIntent();
		if (intent != null) {
			pageType = intent.getStringExtra("type");
			shopId = intent.getStringExtra("ShopId");
			source = intent.getIntExtra("source",0);
			// A missing extra reads as -1 and becomes the string "-1", which triggers the fallback
			// to the application-wide rating id.
			UserRatingId = String.valueOf(intent.getIntExtra("UserRatingId", -1));
			if ("-1".equals(UserRatingId)) {
				UserRatingId = JpApplication.getInstance().getUserRatingId();
			}
		}
		fragmentList = new ArrayList<>();

		allOrderFt = new OrderfromMangerFragment();// 全部

		waitPaymentFt = new OrderfromMangerFragment();// 待付款

		waitSendoutGoods = new OrderfromMangerFragment();// 待发货

		waiteCancel = new OrderfromMangerFragment();// 已取消

		okSuccess = new OrderfromMangerFragment();// 已完成

		Bundle all = new Bundle();
		Bundle wait = new Bundle();
		Bundle send = new Bundle();
		Bundle cannel = new Bundle();
		Bundle success = new Bundle();
		all.putString("type", "allorder");
		wait.putString("type", "waitpay");
		send.putString("type", "waitSendoutGoods");
		cannel.putString("type", "Already_shipped");
		success.putString("type", "AlreadyCompleted");
		all.putString("ShopId", shopId);
		wait.putString("ShopId", shopId);
		send.putString("ShopId", shopId);
		cannel.putString("ShopId", shopId);
		success.putString("ShopId", shopId);
		all.putInt("source", source);
		wait.putInt("source", source);
		send.putInt("source", source);
		cannel.putInt("source", source);
		success.putInt("source", source);
		// isPageType() is false unless the caller passed type "isReturnOrderManager", so by
		// default every fragment is tagged "ReturnOrder".
		if(!isPageType()){
			all.putString("isPageType","ReturnOrder");
			wait.putString("isPageType","ReturnOrder");
			send.putString("isPageType","ReturnOrder");
			cannel.putString("isPageType","ReturnOrder");
			success.putString("isPageType","ReturnOrder");
		}
		allOrderFt.setArguments(all);
		waitPaymentFt.setArguments(wait);
		waitSendoutGoods.setArguments(send);
		waiteCancel.setArguments(cannel);
		okSuccess.setArguments(success);
		fragmentList.add(allOrderFt);
		fragmentList.add(waitPaymentFt);
		fragmentList.add(waitSendoutGoods);
		fragmentList.add(waiteCancel);
		fragmentList.add(okSuccess);
		orderfrommanager_allorderfrom = (TextView) findViewById(R.id.orderfrommanager_allorderfrom);
		orderfrommanager_myallorderfrom = (TextView) findViewById(R.id.orderfrommanager_myallorderfrom);
		orderfrommanager_chanelorderfrom = (TextView) findViewById(R.id.orderfrommanager_chanelorderfrom);
		btn_right_orders = (TextView) findViewById(R.id.btn_right_orders);
		orderfrommanager_tretrn = (TextView) findViewById(R.id.orderfrommanager_tretrn);
		et_ordercoder_serarch = (ClearEditText) findViewById(R.id.et_ordercoder_serarch);
		et_ordercoder_serarch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// A hardware Enter arrives as a key-down then a key-up. Only the up event, or an
				// IME action with a null event, clicks the search button, so one press searches
				// once. Returning true for both consumes the down event as well.
				if (actionId == EditorInfo.IME_ACTION_SEND ||
						(event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

					if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
						btn_right_orders.performClick();
					}
					return true;
				}

				return false;
			}
		});
		// Rating id "3" hides the mine and channel categories, so the bottom indicator only moves
		// between all and return.
		if ("3".equals(UserRatingId)) {
			orderfrommanager_myallorderfrom.setVisibility(View.GONE);
			orderfrommanager_chanelorderfrom.setVisibility(View.GONE);
			bottomMyallorderfrom.setVisibility(View.GONE);
			bottomChanelorderfrom.setVisibility(View.GONE);
			setVisiableCheck(bottomAllorderfrom, bottomTretrn);
		} else {
			orderfrommanager_myallorderfrom.setVisibility(View.VISIBLE);
			orderfrommanager_chanelorderfrom.setVisibility(View.VISIBLE);
			setVisiableCheck(bottomAllorderfrom, bottomMyallorderfrom, bottomChanelorderfrom, bottomTretrn);
		}
		setOnClick();

	}

	public boolean isPageType(){
		return "isReturnOrderManager".equals(pageType);
	}

	protected void setOnClick() {
		orderfrommanager_allorderfrom.setOnClickListener(this);
		orderfrommanager_myallorderfrom.setOnClickListener(this);
		orderfrommanager_chanelorderfrom.setOnClickListener(this);
		orderfrommanager_tretrn.setOnClickListener(this);
		//默认第一条
		orderfrommanager_group.check(R.id.orderfrommanager_one);
		orderfrommanager_group.setOnCheckedChangeListener(this);
		btn_right_orders.setOnClickListener(this);
		// The first argument is highlighted and the other three are greyed, so the all-orders
		// header starts selected.
		setRereplacementTextColor(orderfrommanager_allorderfrom, orderfrommanager_myallorderfrom, orderfrommanager_chanelorderfrom, orderfrommanager_tretrn);
	}

	@Override
	protected void initEvents() {
		super.initEvents();
	}

	private void InitTabInfo() {
		tab = (PagerSlidingTabStrip) findViewById(R.id.orderfrommanager_tabs);
		tab.setScrollOffset(0);
		tab.setShouldExpand(true);
		tab.setIndicatorHeight(10);
		tab.setIndicatorColor(getResources().getColor(R.color.color_eb5902));
		tab.setDividerColor(getResources().getColor(R.color.huise));
		tab.setTextColor(getResources().getColor(R.color.heise));
		tab.setTabBackground(getResources().getColor(R.color.red));
		tab.setSelectedTextColor(getResources()
				.getColor(R.color.color_eb5902));
		mViewpager = (ViewPager) findViewById(R.id.orderfrommanager_viewPagers);
		PagerSlidingTabStripAdapter adapter = new PagerSlidingTabStripAdapter(
				getSupportFragmentManager(), fragmentList);
		mViewpager.setAdapter(adapter);
		// With the return-manager type the category header is shown and the normal status titles
		// are used. Otherwise the header is hidden and the return titles label both tabs and
		// radios.
		if(isPageType()){
			orderfrommanagerTop.setVisibility(View.VISIBLE);
			adapter.setTitle(Arrays.asList(titles));
			setTitle(titles);

		}else{
			orderfrommanagerTop.setVisibility(View.GONE);
			adapter.setTitle(Arrays.asList(return_titles));
			setTitle(return_titles);
		}
		tab.setViewPager(mViewpager);
		mListenerPager = new MyPageChangeListeners();
		tab.setOnPageChangeListener(mListenerPager);
		mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {

			}

			@Override
			public void onPageSelected(int i) {
				// Both branches store the page index under the current category code. On a later
				// category switch, onClick reads it back to restore that category's page.
				if (CurrentMap.containsKey(current_type)) {
						CurrentMap.put(current_type, i);
				} else {
					CurrentMap.put(current_type, i);
				}
				// Checking the matching radio fires onCheckedChanged, which calls SelectType, so a
				// swipe loads data. Checking a radio that is already checked fires nothing. Pages
				// 1 to 4 also clear the search box and keyword.
				switch (i) {
					case 0:
						orderfrommanager_one.setChecked(true);
						break;
					case 1:
						trimString = "";
						et_ordercoder_serarch.setText("");
						orderfrommanager_two.setChecked(true);
						break;
					case 2:
						trimString = "";
						et_ordercoder_serarch.setText("");
						orderfrommanager_three.setChecked(true);
						break;
					case 3:
						trimString = "";
						et_ordercoder_serarch.setText("");
						orderfrommanager_four.setChecked(true);
						break;
					case 4:
						trimString = "";
						et_ordercoder_serarch.setText("");
						orderfrommanager_five.setChecked(true);
						break;
				}
			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}
		});
	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int i) {
		// Each radio maps to a status type string and a page index. The "all" radio keeps
		// trimString, so an active keyword still applies there. The other four clear it before
		// requesting.
		if (i == R.id.orderfrommanager_five) {
			//已完成
			trimString = "";
			et_ordercoder_serarch.setText(trimString);
			istype = "AlreadyCompleted";
			SelectType(4, trimString);


		} else if (i == R.id.orderfrommanager_four) {
			//已取消
			trimString = "";
			et_ordercoder_serarch.setText(trimString);
			istype = "Already_shipped";
			SelectType(3, trimString);

		} else if (i == R.id.orderfrommanager_one) {
			//全部
			istype = "allorder";
			SelectType(0, trimString);


		} else if (i == R.id.orderfrommanager_three) {
			//待发货
			et_ordercoder_serarch.setText("");
			trimString = "";
			istype = "waitSendoutGoods";
			SelectType(2, "");

		} else if (i == R.id.orderfrommanager_two) {
			//待付款
			istype = "waitpay";
			et_ordercoder_serarch.setText("");
			trimString = "";
			SelectType(1, "");

		}
	}

	public String getVK() {
		return current_type;
	}

	public String getShopId() {
		return shopId;
	}


	String istype = "allorder";



	class MyPageChangeListeners implements
			ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
		}
	}

	/**
	 * Holds "ReturnOrder" only while the return category is active. onClick resets it on each
	 * click, and it is passed to each fragment request.
	 */
	String isPageType = "";

	public String getType() {
		return istype;
	}

	public String getIsPageType(){
		return isPageType;
	}

	/**
	 * Status code for the last selected page: -10, 0, 1, -1 or 5 for pages 0 to 4, as set in
	 * SelectType.
	 */
	private String Status = "";


	public String getStatus() {
		return Status;
	}

	/**
	 * Relabels the five radios, so s needs at least five entries. It overloads Activity.setTitle
	 * rather than replacing it.
	 */
	public void setTitle(String[] s) {
		orderfrommanager_one.setText(s[0]);
		orderfrommanager_two.setText(s[1]);
		orderfrommanager_three.setText(s[2]);
		orderfrommanager_four.setText(s[3]);
		orderfrommanager_five.setText(s[4]);
	}

	@Override
	public void onClick(View view) {
		// Reset on every click. Only the return-category button, or a search while current_type is
		// "r", sets it back to "ReturnOrder".
		isPageType = "";
		et_ordercoder_serarch.setHint("输入订单号/姓名/店铺名称/商品名称");
		boolean isSelect = true;
		switch (view.getId()) {
			case R.id.btn_right_orders:
				String key = et_ordercoder_serarch.getText().toString().trim();
				if (TextUtils.equals(current_type, "r")) {
					//退货单
					isPageType = "ReturnOrder";
				} else {
					isPageType = "";
				}
				// A non-empty keyword becomes the shared trimString, and the search runs on the
				// page now shown. An empty box searches the same page with no keyword.
				if (key.length() > 0) {
					trimString = key;
					int tabselect = mViewpager.getCurrentItem();
					isaddPage = true;
					SelectType(tabselect, key);
				} else {
					SelectType(mViewpager.getCurrentItem(), "");
				}
				Tools.hidekeyboard(this, et_ordercoder_serarch);
				// Clearing isSelect skips the page-restore block below, since the search already
				// issued its request.
				isSelect = false;
				break;
			case R.id.orderfrommanager_allorderfrom:
				//全部订单
				current_type = "b";
				setTitle(titles);
				et_ordercoder_serarch.setText("");
				trimString = "";
				if ("3".equals(UserRatingId)) {
					setVisiableCheck(bottomAllorderfrom, bottomTretrn);
				} else {
					setVisiableCheck(bottomAllorderfrom, bottomMyallorderfrom, bottomChanelorderfrom, bottomTretrn);
				}
				setRereplacementTextColor(orderfrommanager_allorderfrom, orderfrommanager_myallorderfrom, orderfrommanager_chanelorderfrom, orderfrommanager_tretrn);
				break;
			case R.id.orderfrommanager_chanelorderfrom:
				//渠道订单
				current_type = "q";
				setTitle(titles);
				et_ordercoder_serarch.setText("");
				trimString = "";
				setVisiableCheck(bottomChanelorderfrom, bottomAllorderfrom, bottomMyallorderfrom, bottomTretrn);
				setRereplacementTextColor(orderfrommanager_chanelorderfrom, orderfrommanager_allorderfrom, orderfrommanager_myallorderfrom, orderfrommanager_tretrn);
				break;
			case R.id.orderfrommanager_myallorderfrom:
				//我的订单
				current_type = "w";
				setTitle(titles);
				et_ordercoder_serarch.setText("");
				trimString = "";
				setVisiableCheck(bottomMyallorderfrom, bottomAllorderfrom, bottomChanelorderfrom, bottomTretrn);
				setRereplacementTextColor(orderfrommanager_myallorderfrom, orderfrommanager_allorderfrom, orderfrommanager_chanelorderfrom, orderfrommanager_tretrn);
				break;
			case R.id.orderfrommanager_tretrn:
				//退单管理
				et_ordercoder_serarch.setHint("输入订单号/姓名");
				current_type = "r";
				isPageType = "ReturnOrder";
				setTitle(return_titles);
				et_ordercoder_serarch.setText("");
				trimString = "";
				if ("3".equals(UserRatingId)) {
					setVisiableCheck(bottomTretrn, bottomAllorderfrom);
				} else {
					setVisiableCheck(bottomTretrn, bottomAllorderfrom, bottomMyallorderfrom, bottomChanelorderfrom);
				}
				setRereplacementTextColor(orderfrommanager_tretrn, orderfrommanager_chanelorderfrom, orderfrommanager_allorderfrom, orderfrommanager_myallorderfrom);
				break;
			default:
				break;
		}
		// Restores the page last seen in the new category, or page 0 if none is saved. Example: in
		// category "b" swipe to page 2, so b=2. Clicking "w" finds no entry and moves to page 0.
		// The pager listener then stores w=0 and checks the first radio, and that radio change
		// itself reaches SelectType before this block's own SelectType(0) call.
		if (isSelect) {
			if (CurrentMap.containsKey(current_type)) {
				int mCurrent = (int) CurrentMap.get(current_type);
				mViewpager.setCurrentItem(mCurrent);
				if (mCurrent == mViewpager.getCurrentItem()) {
					SelectType(mCurrent, trimString);
				}
			} else {
				mViewpager.setCurrentItem(0);
				if (mViewpager.getCurrentItem() == 0) {
					SelectType(0, trimString);
				}
			}
		}
	}


	public void SelectType(int _type, String key) {

		// Moving to the page the pager already shows fires no page event, so a call that comes
		// from onCheckedChanged does not loop back through the pager listener.
		mViewpager.setCurrentItem(_type);
		// Only the all-orders fragment gets setRefresh(1), whatever the index. An index outside 0
		// to 4 changes neither Status nor any fragment.
		allOrderFt.setRefresh(1);
		switch (_type) {
			case 0://全部

                Status = "-10";
                allOrderFt.ReqestDaTa(current_type, istype, isPageType, shopId, key);
				break;
			case 1://待付款
				Status = "0";
                waitPaymentFt.ReqestDaTa(current_type, istype, isPageType, shopId, key);
				break;
			case 2://待发货
				Status = "1";
				waitSendoutGoods.ReqestDaTa(current_type, istype, isPageType, shopId, key);
				break;
			case 3://已取消
				Status = "-1";
				waiteCancel.ReqestDaTa(current_type, istype, isPageType, shopId, key);
				break;
			case 4://已完成
				Status = "5";

				okSuccess.ReqestDaTa(current_type, istype, isPageType, shopId, key);
				break;
		}
	}

	/**
	 * The last search keyword. Category switches and the non-"all" status tabs clear it, while
	 * "all" reuses it.
	 */
	private String trimString = "";

	/**
	 * Highlights select and greys the other three. Callers pass the chosen header first.
	 */
	public void setRereplacementTextColor(TextView select, TextView one,
										  TextView two, TextView tretrn) {
		Resources res = getResources();
		select.setTextColor(res.getColor(R.color.color_eb5902));
		one.setTextColor(res.getColor(R.color.color_505050));
		two.setTextColor(res.getColor(R.color.color_505050));
		tretrn.setTextColor(res.getColor(R.color.color_505050));
	}

	/**
	 * Shows only the first bar and hides the rest. The last argument also gets red text, which
	 * callers always fill with a bar other than the selected one.
	 */
	public void setVisiableCheck(TextView visiable, TextView goAway,
								 TextView visible1, TextView gone) {
		visiable.setVisibility(View.VISIBLE);
		goAway.setVisibility(View.INVISIBLE);
		visible1.setVisibility(View.INVISIBLE);
		gone.setVisibility(View.INVISIBLE);
		gone.setTextColor(getResources().getColor(R.color.red));
	}

	/**
	 * Two-bar form, used when rating id "3" leaves only the all and return bars; it sets no
	 * colours.
	 */
	public void setVisiableCheck(TextView visiable, TextView goAway) {
		visiable.setVisibility(View.VISIBLE);
		goAway.setVisibility(View.INVISIBLE);
	}

	public String getKeyWork(){
		return "";
	}
}
