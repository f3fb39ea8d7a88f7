/*
 * Feeds a ListView of mall home-page modules, where each MallData entry becomes one row whose
 * layout is chosen by its module type. getView first builds or recycles a per-type holder through
 * the view tag, then binds that row's text, images, nested adapters and click handlers. Clicks on
 * products, images and web content all end in startActivity, which maps a link type to a screen. A
 * flash-sale row starts a once-a-second countdown through mHandler and the shared timeTools; at
 * zero the cached page version is reset and the fragment reloads the first page. A topic row hosts
 * a WebView, and the last one bound is kept so the owning screen can pause, resume or stop its
 * video.
 */
package com.pellemex.tab.mall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pellemex.R;
import com.pellemex.activitys.FlashSaleActivity;
import com.pellemex.activitys.GroupPurchaseActivity;
import com.pellemex.activitys.WebPageActivity;
import com.pellemex.adapter.HorizontalModueAdapter;
import com.pellemex.adapter.HorizontalReservationModueAdapter;
import com.pellemex.adapter.MallHotImageAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.MallData;
import com.pellemex.bean.MallGridViewBean;
import com.pellemex.tab.classify.ClassifyDetailsActivity;
import com.pellemex.tab.find.FindLinkActivity;
import com.pellemex.tab.mall.view.HeaderBannerView;
import com.pellemex.tools.utils.CountDownUtils;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.listview.MyListView;
import com.pellemex.ui.webview.MyWebView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sunfusheng.StickyHeaderListView.util.DensityUtil;
import com.sunfusheng.StickyHeaderListView.util.ImageConfig;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class MallAdapter extends BaseAdapter implements View.OnClickListener {
	/**
	 * One MallData per list row, read by index in getCount, getItemViewType, getView and every
	 * click listener, so listeners always see the list's current contents at that position.
	 */
	public List<MallData> mbean;
	public Context mContext;
	private WebView webView;
	/**
	 * Fragment callback asked to reload the first page when a flash-sale countdown ends; may be
	 * null, and every use checks for that.
	 */
	public MallFragmentData object;
	/**
	 * Single countdown state shared by all flash-sale rows; flashscaleTitme resets it, so only the
	 * most recently bound flash-sale row keeps counting.
	 */
	private CountDownUtils timeTools;
	/**
	 * Spacings of 0.5dp, 5dp and 10dp converted once to pixels for this screen, used for grid
	 * spacing and padding in the grid rows.
	 */
	private final int one_pixels;
	private final int ten_pixels;
	private final int twenty_pixels;


	/**
	 * Drives the flash-sale countdown: each what == 1 message carries its FlashScaleHolder in obj
	 * and reschedules itself once a second until the time runs out or the screen is destroyed.
	 */
	private Handler mHandler = new Handler() {
		// The no-argument Handler binds to the looper of the thread that creates the adapter, so
		// the adapter must be built on the UI thread for these ticks to update views.
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {//如果是秒杀
				// A tick after the screen was destroyed ends the loop, since ticks touch views.
				if (((Activity) mContext).isDestroyed()) {
					return;
				}
				FlashScaleHolder holder = (FlashScaleHolder) msg.obj;
				// startCount advances the shared countdown; the values at indexes 0 to 3 are read
				// as days, hours, minutes and seconds, and the list size decides how many of the
				// four fields are rewritten.
				List<Long> list = timeTools.startCount();
				Long day = list.get(0);
				Long hour = list.get(1);
				Long minu = list.get(2);
				Long sec = list.get(3);
				switch (list.size()) {
					case 1:
						// Single-digit values get a leading zero, e.g. 7 becomes "07" while 12
						// stays "12".
						holder.countdownSecond.setText(String.valueOf(sec).length() == 1 ? "0" + sec : String.valueOf(sec));
						break;
					case 2:
						holder.countdown_Minute.setText(String.valueOf(minu).length() == 1 ? "0" + minu : String.valueOf(minu));
						holder.countdownSecond.setText(String.valueOf(sec).length() == 1 ? "0" + sec : String.valueOf(sec));
						break;
					case 3:
						holder.countdownHour.setText(String.valueOf(hour).length() == 1 ? "0" + hour : String.valueOf(hour));
						holder.countdown_Minute.setText(String.valueOf(minu).length() == 1 ? "0" + minu : String.valueOf(minu));
						holder.countdownSecond.setText(String.valueOf(sec).length() == 1 ? "0" + sec : String.valueOf(sec));
						break;
					case 4:
						holder.countdownDay.setText(String.valueOf(day).length() == 1 ? "0" + day
								: String.valueOf(day));
						holder.countdownHour.setText(String.valueOf(hour).length() == 1 ? "0" + hour
								: String.valueOf(hour));
						holder.countdown_Minute.setText(String.valueOf(minu).length() == 1 ? "0" + minu
								: String.valueOf(minu));
						holder.countdownSecond.setText(String.valueOf(sec).length() == 1 ? "0" + sec
								: String.valueOf(sec));
						break;
				}
				// Runs after the switch so any field whose unit reached zero shows "00", and the
				// day field and its label are hidden once days reach zero.
				showhine(holder, list);
				// With every unit at zero the sale is over: the cached version for "/shop/page" is
				// forced to "0" and the stored copy cleared, so the following requestFristPage
				// cannot reuse the stale page.
				if ((day + hour + minu + sec) <= 0) {
					if (object != null && JpApplication.versionMap != null && JpApplication.versionMap.get("/shop/page") != null) {
						JpApplication.versionMap.put("/shop/page", "0");
					}
					JpApplication.getUserPreferences().putString("/shop/page", "");
					if (object != null) {
						object.requestFristPage();
					}
				} else {
					// A fresh message re-carries the same holder, so the loop keeps updating the
					// row it started on until the countdown ends or the activity is destroyed.
					Message message = new Message();
					message.obj = holder;
					//消息延迟1秒种,并把自己传回自己的消息接口中实现循环
					message.what = 1;
					mHandler.sendMessageDelayed(message, 1000);
				}
			}
		}
	};
	// 构造函数



	MallAdapter(MallFragmentData object, Context mContext, List<MallData> mbean, int windowWidth) {
		// The context is later cast to Activity in the handler and for the banner row, so callers
		// must pass an Activity.
		this.mContext = mContext;
		this.mbean = mbean;
		this.windowWidth = windowWidth;
		this.object = object;
		timeTools = new CountDownUtils();
		one_pixels = DensityUtil.dip2px(mContext,0.5f);
		ten_pixels = DensityUtil.dip2px(mContext,5);
		twenty_pixels = DensityUtil.dip2px(mContext,10);
	}

	/**
	 * Normalises the countdown display for zero units: with days at 0 the day value and its label
	 * are hidden, e.g. a list of 0, 2, 5, 0 shows only "02", "05" and "00".
	 */
	private void showhine(FlashScaleHolder holder, List<Long> list) {
		if (list.get(0) == 0l) {
			holder.countdownDay.setText("00");
			holder.countdownDay.setVisibility(View.GONE);
			holder.tvDay.setVisibility(View.GONE);
		} else {
			holder.countdownDay.setVisibility(View.VISIBLE);
			holder.tvDay.setVisibility(View.VISIBLE);
		}

		if (list.get(1) == 0) {
			holder.countdownHour.setText("00");
		}

		if (list.get(2) == 0l) {
			holder.countdown_Minute.setText("00");
		}

		if (list.get(3) == 0l) {
			holder.countdownSecond.setText("00");
		}
	}

	@Override
	public int getCount() {
		// Reports no rows while either the data or the context is missing, so the ListView never
		// calls getView without them.
		if (mbean == null || mContext == null) return 0;
		return mbean.size();
	}

	@Override
	public Object getItem(int position) {
		if (mbean == null || mbean.get(position) == null) return null;
		return mbean.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// The module type doubles as the view type; a null entry falls back to 0, which has no
		// layout of its own and goes through getView's default branch.
		if(mbean != null && mbean.get(position) != null){
			return mbean.get(position).getModuleType();
		}
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		// ListView requires every value from getItemViewType to be below this count, so module
		// types must stay in 0 to 19; the types handled here run from 1 to 19.
		return 20;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		// The parent must be a ListView; the cast fails otherwise, and the banner row needs it to
		// build its view.
		ListView listViews = (ListView) parent;
		//垂直滚动的
		verticalHolder viewHolder = null;
		//滑动的滚动的
		holderHorizontal horizontalHolder = null;
		//自动轮播的 1
		BannerViewHolder bannerViewHolder = null;

		//新品发布
		SlideMoudleHolder slideholder = null;
		//人气推荐
		LeftTwoRightOneHolder leftholder = null;
		//闪购
		FlashScaleHolder flashScaleHolder = null;
		//爆款
		HolderHorizontalImgTextHolder hotImageHolder = null;
		//特讲
		HolderWebHolder holderWebHolder = null;
		//单品展示
		SingleProductHolder singleholder = null;

		View v = convertView;
		// First pass: with no recycled view a layout is inflated for the type and its subviews are
		// cached in a holder stored as the view tag, so later binds skip findViewById.
		if (v == null) {
			switch (type) {
				case 1:
					bannerViewHolder = new BannerViewHolder();
					HeaderBannerView headerBannerView = new HeaderBannerView((Activity) mContext);
					v = headerBannerView.getBannerView(mbean.get(position).getModule(), listViews);
					bannerViewHolder.view = headerBannerView;
					v.setTag(bannerViewHolder);
					break;
				case 2:
				case 17:
				case 16:
					horizontalHolder = new holderHorizontal();
					v = LayoutInflater.from(mContext).inflate(R.layout.horizontal_module, null);
					horizontalHolder.iv_view = (ImageView) v.findViewById(R.id.horizontal_ivs);
					horizontalHolder.base_lineview = v.findViewById(R.id.base_lineview);
					horizontalHolder.layout_horizontail_titile = (TextView) v.findViewById(R.id.layout_horizontail_titile);
					horizontalHolder.horizortalModulListview = (MyListView) v.findViewById(R.id.horizortalModulListview);
					v.setTag(horizontalHolder);
					break;
				// Types 3, 13 and 18 share one grid layout; the binding below gives 18 a themed
				// header and the other two a plain titled one.
				case 3: // gridview
				case 18:
				case 13:
					viewHolder = new verticalHolder();
					v = LayoutInflater.from(mContext).inflate(R.layout.vertical_listviews, null);

					viewHolder.title = (AppCompatTextView) v.findViewById(R.id.vertical_title);
					viewHolder.gridview_img_monve = (AppCompatTextView) v.findViewById(R.id.gridview_img_monve);
					viewHolder.gridview_img_ivs = (AppCompatImageView) v.findViewById(R.id.gridview_img_ivs);
					viewHolder.gridview_img_ivs_line = v.findViewById(R.id.gridview_img_ivs_line);
					viewHolder.head_item = (RelativeLayout) v.findViewById(R.id.head_item);
					viewHolder.gridview = (GridView) v.findViewById(R.id.vertical_innergridview);
					viewHolder.img_title_logo = (AppCompatImageView) v.findViewById(R.id.img_title_logo);
					viewHolder.v_title_line = v.findViewById(R.id.v_title_line);
					v.setTag(viewHolder);
					break;
				case 6://新品发布
					v = LayoutInflater.from(mContext).inflate(R.layout.adapter_newproductfrist, null);
					slideholder = new SlideMoudleHolder();
					slideholder.adapter_newproductfrist_titile = (TextView) v.findViewById(R.id.adapter_newproductfrist_titile);
					slideholder.mNewProductfristHorizontalScrollView = (HorizontalScrollView) v.findViewById(R.id.mNewProductfristHorizontalScrollView);
					slideholder.mNewProductfristHorizontalLinearLayout = (LinearLayout) v.findViewById(R.id.mNewProductfristLinearLayout);
					v.setTag(slideholder);
					break;
				case 7://好物精选单品展示
					v = LayoutInflater.from(mContext).inflate(R.layout.layout_singproduct, null);
					singleholder = new SingleProductHolder();
					singleholder.layout_singproduct_root = (LinearLayout) v.findViewById(R.id.layout_singproduct_root);
					singleholder.layout_singroduct_head = (ImageView) v.findViewById(R.id.layout_singroduct_head);
					singleholder.layout_singroduct_titile = (TextView) v.findViewById(R.id.layout_singroduct_titile);
					singleholder.layout_singroduct_detailsInfo = (TextView) v.findViewById(R.id.layout_singroduct_detailsInfo);
					singleholder.layout_singroduct_describe = (TextView) v.findViewById(R.id.layout_singroduct_describe);
					singleholder.layout_singroduct_price = (TextView) v.findViewById(R.id.layout_singroduct_price);
					v.setTag(singleholder);
					break;
				case 8://人气推荐
					v = LayoutInflater.from(mContext).inflate(R.layout.adapter_recommend, null);
					leftholder = new LeftTwoRightOneHolder();
					leftholder.adapter_recommend_ImageViewLeftTop = (ImageView) v.findViewById(R.id.adapter_recommend_ImageViewLeftTop);
					leftholder.adapter_recommend_ImageViewLeftBottom = (ImageView) v.findViewById(R.id.adapter_recommend_ImageViewLeftBottom);
					leftholder.adapter_recommend_ImageViewRight = (ImageView) v.findViewById(R.id.adapter_recommend_ImageViewRight);
					leftholder.mRecommedPopularity = (TextView) v.findViewById(R.id.recommed_popularity);

					leftholder.ll_recommend_ImageViewLeft = (LinearLayout) v.findViewById(R.id.ll_recommend_ImageViewLeft);
					v.setTag(leftholder);
					break;
				case 9://爆款
				case 19:
					v = LayoutInflater.from(mContext).inflate(R.layout.adapter_hot_listview, null);
					hotImageHolder = new HolderHorizontalImgTextHolder();
					hotImageHolder.head_item = (RelativeLayout) v.findViewById(R.id.head_item);
					hotImageHolder.vertical_horscorolview_title = (AppCompatTextView) v.findViewById(R.id.vertical_horscorolview_title);
					hotImageHolder.img_title_logo = (AppCompatImageView) v.findViewById(R.id.img_title_logo);
					hotImageHolder.llayout_baseline = (LinearLayout) v.findViewById(R.id.llayout_baseline);
					hotImageHolder.myListView = (MyListView) v.findViewById(R.id.adapter_hot_listview);
					v.setTag(hotImageHolder);
					break;
				case 11://闪购
					v = LayoutInflater.from(mContext).inflate(R.layout.adapter_flashsale, null);
					flashScaleHolder = new FlashScaleHolder();
					flashScaleHolder.adapterFlashcsaleBg = (ImageView) v.findViewById(R.id.adapterFlashcsaleBg);
					flashScaleHolder.flashscaleTitile = (TextView) v.findViewById(R.id.flashscaleTitile);
					flashScaleHolder.flashscaleTime = (TextView) v.findViewById(R.id.flashscaleTime);
					flashScaleHolder.tvDay = (TextView) v.findViewById(R.id.tvDay);
					flashScaleHolder.countdownDay = (TextView) v.findViewById(R.id.countdownDay);
					flashScaleHolder.countdownHour = (TextView) v.findViewById(R.id.countdownHour);
					flashScaleHolder.countdown_Minute = (TextView) v.findViewById(R.id.countdown_Minute);
					flashScaleHolder.countdownSecond = (TextView) v.findViewById(R.id.countdownSecond);
					v.setTag(flashScaleHolder);
					break;
				case 14://特讲
					holderWebHolder = new HolderWebHolder();
					v = LayoutInflater.from(mContext).inflate(R.layout.base_webview, null);
					holderWebHolder.webview = (MyWebView) v.findViewById(R.id.webview_id);
					v.setTag(holderWebHolder);
					break;
			}
		} else {
			// A recycled view is only handed back for the same view type, so the tag cast here
			// matches the holder created for that type in the first pass.
			switch (type) {
				case 1:
					bannerViewHolder = (BannerViewHolder) v.getTag();
					break;
				case 18:
				case 13:
				case 3:
					viewHolder = (verticalHolder) v.getTag();
					break;
				case 2:
				case 17:
				case 16:
					horizontalHolder = (holderHorizontal) v.getTag();
					break;
				case 6:
					slideholder = (SlideMoudleHolder) v.getTag();
					break;
				case 7://好物精选单品展示
					singleholder = (SingleProductHolder) v.getTag();
					break;
				case 8:
					leftholder = (LeftTwoRightOneHolder) v.getTag();
					break;
				case 11://闪购
					flashScaleHolder = (FlashScaleHolder) v.getTag();
					break;
				case 9:
				case 19:
					hotImageHolder = (HolderHorizontalImgTextHolder) v.getTag();
					break;
				case 14://特讲
					holderWebHolder = (HolderWebHolder) v.getTag();
					break;
			}
		}

		// Second pass binds the current row's data; every branch rewrites each visibility, text
		// and listener it touches, because a recycled view still holds the previous row's values.
		switch (type) {
			/**自动轮播**/
			case 1:
				//获取结束上一次轮播
				bannerViewHolder.view.removeBannerLoopMessage();
				bannerViewHolder.view.dealWithTheView(mbean.get(position).getModule());
				//重新开启轮播
				bannerViewHolder.view.enqueueBannerLoopMessage();
				break;
			/**其他的滚动的**/
			case 2:
				// An empty title hides both the title and its divider line; otherwise both are
				// shown with the title text.
				if (!TextUtils.isEmpty(mbean.get(position).getTitle())) {
					horizontalHolder.layout_horizontail_titile.setVisibility(View.VISIBLE);
					horizontalHolder.base_lineview.setVisibility(View.VISIBLE);
					horizontalHolder.layout_horizontail_titile.setText(mbean.get(position).getTitle());
				} else {
					horizontalHolder.layout_horizontail_titile.setText("");
					horizontalHolder.layout_horizontail_titile.setVisibility(View.GONE);
					horizontalHolder.base_lineview.setVisibility(View.GONE);
				}
				//默认的滚动模块
				horizontalHolder.mHorizontalModueAdapter = new HorizontalModueAdapter(mContext, mbean.get(position).getModule(), R.layout.horizontal_listview);
				horizontalHolder.horizortalModulListview.setAdapter(horizontalHolder.mHorizontalModueAdapter);
				horizontalHolder.horizortalModulListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position1, long id) {
						// position is this row's index and position1 the tapped item's index in
						// its module list; each item's own LinkType and Code decide where
						// startActivity goes.
						String LinkType = mbean.get(position).getModule().get(position1).LinkType;
						startActivity(null, mbean.get(position).getModule().get(position1), LinkType, mbean.get(position).getModule().get(position1).Code);
					}
				});
				break;
			/**网格视图**/
			case 18:
			case 3:
			case 13:
				// Type 18 uses a colored header: with no bgimg the header is hidden, otherwise the
				// title and more link are hidden and bgimg is shown on a background of "#" plus
				// bgcolor, and the grid gets that color with 5dp spacing and 10dp padding.
				if (type == 18) {
					String bgcolor = mbean.get(position).bgcolor;
					viewHolder.v_title_line.setVisibility(View.GONE);
					viewHolder.gridview_img_ivs.setVisibility(View.GONE);
					viewHolder.gridview_img_ivs_line.setVisibility(View.GONE);

					if (TextUtils.isEmpty(mbean.get(position).bgimg)) {
						viewHolder.head_item.setVisibility(View.GONE);
					} else {
						viewHolder.title.setVisibility(View.GONE);
						viewHolder.gridview_img_monve.setVisibility(View.GONE);
						viewHolder.head_item.setVisibility(View.VISIBLE);
						viewHolder.img_title_logo.setVisibility(View.VISIBLE);
						Tools.setBgColor(viewHolder.head_item, "#" + bgcolor);
						ImageLoader.getInstance().displayImage(mbean.get(position).bgimg, viewHolder.img_title_logo, ImageConfig.DISPLAYIMAGEOPTIONS_K());
					}
					Tools.setBgColor(viewHolder.gridview, "#" + bgcolor);
					viewHolder.gridview.setHorizontalSpacing(ten_pixels);
					viewHolder.gridview.setVerticalSpacing(ten_pixels);
					viewHolder.gridview.setPadding(twenty_pixels, 0, twenty_pixels, twenty_pixels);
				} else {
					// Plain grid types draw a 0.5dp gap over a light grey background, so the gaps
					// between cells appear as thin lines.
					viewHolder.v_title_line.setVisibility(View.VISIBLE);
					viewHolder.img_title_logo.setVisibility(View.GONE);
					viewHolder.head_item.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
					viewHolder.gridview.setBackgroundColor(ContextCompat.getColor(mContext, R.color.bg_eeeeee));
					viewHolder.gridview.setHorizontalSpacing(one_pixels);
					viewHolder.gridview.setVerticalSpacing(one_pixels);
					viewHolder.gridview.setPadding(0, 0, 0, 0);
					if (TextUtils.isEmpty(mbean.get(position).getTitle())) {
						viewHolder.head_item.setVisibility(View.GONE);
					} else {
						viewHolder.head_item.setVisibility(View.VISIBLE);
						// Stores the row's MallData on the header so onClick's head_item branch
						// can read its more-link value.
						viewHolder.head_item.setTag(R.id.glide_obj, mbean.get(position));
						viewHolder.title.setText(mbean.get(position).getTitle());
					}

					String link = mbean.get(position).getMoreLink();
					// A more-link of "0" or null means there is no topic page, so the button is
					// disabled and hidden.
					if (link != null && !"0".equals(link)) {
						viewHolder.gridview_img_monve.setEnabled(true);
						viewHolder.gridview_img_monve.setVisibility(View.VISIBLE);
						viewHolder.gridview_img_monve.setOnClickListener(clickedView -> {
							String link1 = mbean.get(position).getMoreLink();
							Intent intent = new Intent(mContext, SpecialTopicActivity.class);
							intent.putExtra("type", "special");
							intent.putExtra("id", link1);
							intent.putExtra("title", mbean.get(position).getTitle());
							mContext.startActivity(intent);
						});
					} else {
						viewHolder.gridview_img_monve.setEnabled(false);
						viewHolder.gridview_img_monve.setVisibility(View.GONE);
					}
				}

				// The holder keeps its own list and copies the modules into it, so removing the
				// first entry below changes only that copy and never the row's data.
				if (viewHolder.mallGridViewBeans == null) {
					viewHolder.mallGridViewBeans = new ArrayList<>();
				}
				viewHolder.mallGridViewBeans.clear();
				viewHolder.mallGridViewBeans.addAll(mbean.get(position).getModule());

				// A first module with a non-empty HImg becomes a wide header image that opens its
				// product, and it is dropped from the grid; e.g. 7 modules give one header image
				// plus 6 grid cells, while without HImg all 7 go to the grid.
				if (viewHolder.mallGridViewBeans.size() > 0 && viewHolder.mallGridViewBeans.get(0) != null && !TextUtils.isEmpty(viewHolder.mallGridViewBeans.get(0).Product.HImg)) {
					viewHolder.gridview_img_ivs.setVisibility(View.VISIBLE);
					viewHolder.gridview_img_ivs_line.setVisibility(View.VISIBLE);
					ImageLoader.getInstance().displayImage(viewHolder.mallGridViewBeans.get(0).Product.HImg, viewHolder.gridview_img_ivs, ImageConfig.DISPLAYIMAGEOPTIONS_K());
					final String productCode = viewHolder.mallGridViewBeans.get(0).Product.getProductCode();
					viewHolder.gridview_img_ivs.setOnClickListener(clickedView -> {
						Intent intent = new Intent(mContext, ProductdetailsActivity.class);
						intent.putExtra("id", productCode);
						mContext.startActivity(intent);
					});
					viewHolder.mallGridViewBeans.remove(0);
				} else {
					viewHolder.gridview_img_ivs.setVisibility(View.GONE);
					viewHolder.gridview_img_ivs_line.setVisibility(View.GONE);
				}
				viewHolder.mMallAGridViewdapter = new MallAGridViewdapter(mContext, viewHolder.mallGridViewBeans, mbean.get(position));
				viewHolder.gridview.setAdapter(viewHolder.mMallAGridViewdapter);
				break;
			// Reservation rows reuse the horizontal layout and title rules of type 2 but bind a
			// reservation item adapter; taps still follow each item's own link type.
			case 16://预约
				if (!TextUtils.isEmpty(mbean.get(position).getTitle())) {
					horizontalHolder.layout_horizontail_titile.setVisibility(View.VISIBLE);
					horizontalHolder.base_lineview.setVisibility(View.VISIBLE);
					horizontalHolder.layout_horizontail_titile.setText(mbean.get(position).getTitle());
				} else {
					horizontalHolder.layout_horizontail_titile.setText("");
					horizontalHolder.layout_horizontail_titile.setVisibility(View.GONE);
					horizontalHolder.base_lineview.setVisibility(View.GONE);
				}

				horizontalHolder.horizortalModulListview.setAdapter(new HorizontalReservationModueAdapter(mContext, mbean.get(position).getModule(), R.layout.item_reservation, "Reservation"));
				horizontalHolder.horizortalModulListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position1, long id) {
						String LinkType = mbean.get(position).getModule().get(position1).LinkType;
						startActivity(null, mbean.get(position).getModule().get(position1), LinkType, mbean.get(position).getModule().get(position1).Code);
					}
				});
				break;
			// Group-buy rows open the group purchase screen for any tapped item, without looking
			// at the item itself.
			case 17://拼团
				if (!TextUtils.isEmpty(mbean.get(position).getTitle())) {
					horizontalHolder.layout_horizontail_titile.setVisibility(View.VISIBLE);
					horizontalHolder.base_lineview.setVisibility(View.VISIBLE);
					horizontalHolder.layout_horizontail_titile.setText(mbean.get(position).getTitle());
				} else {
					horizontalHolder.layout_horizontail_titile.setText("");
					horizontalHolder.layout_horizontail_titile.setVisibility(View.GONE);
					horizontalHolder.base_lineview.setVisibility(View.GONE);
				}

				horizontalHolder.horizortalModulListview.setAdapter(new HorizontalReservationModueAdapter(mContext, mbean.get(position).getModule(), R.layout.item_reservation, "Purchase"));
				horizontalHolder.horizortalModulListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position1, long id) {
						Intent intent = new Intent(mContext, GroupPurchaseActivity.class);
						intent.putExtra("type", "TownCollageFragment");
						mContext.startActivity(intent);
					}
				});
				break;
			case 6://新品发布
				// Item views are added by hand to a horizontal LinearLayout, so old children must
				// be removed first or a recycled row would stack items from both rows.
				slideholder.mNewProductfristHorizontalLinearLayout.removeAllViews();
				List<MallGridViewBean> beans = mbean.get(position).getModule();
				slideholder.adapter_newproductfrist_titile.setText(mbean.get(position).getTitle());
				for (int i = 0; i < beans.size(); i++) {
					View view = LayoutInflater.from(mContext).inflate(R.layout.layout_scrollvieimg, null);
					ImageView image = (ImageView) view.findViewById(R.id.layout_scrollvieing_img);
					TextView title_tv = (TextView) view.findViewById(R.id.layout_scrollvieing_tv);
					TextView price_tv = (TextView) view.findViewById(R.id.layout_scrollvieing_price);
					ImageLoader.getInstance().displayImage(beans.get(i).getProduct().getImg(), image, ImageConfig.DISPLAYIMAGEOPTIONS_K());
					title_tv.setText(beans.get(i).getProduct().ProductName);
					price_tv.setText("¥" + beans.get(i).getProduct().getPrice());
					MallGridViewBean bean = beans.get(i);
					view.setOnClickListener(clickedView -> {

						String LinkType = bean.LinkType;

						// A tap only navigates when the item has both a link type and a product
						// code; the product code, not the module Code, is passed as the target.
						if (LinkType != null && bean.getProduct().getProductCode() != null) {
							startActivity("新品首发", bean, LinkType, bean.getProduct().getProductCode());
						}
					});
					view.setTag(R.id.glide_first, beans.get(i));
					// Each item is 200dp tall, while the 40 right margin is in raw pixels, so the
					// gap between items varies with screen density.
					LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mContext, 200));
					layoutParam.rightMargin = 40;
					slideholder.mNewProductfristHorizontalLinearLayout.addView(view, layoutParam);
				}
				break;
			case 7://好物精选单品展示
				// Only the first module is shown; the row needs it and its product present,
				// otherwise the image and description are cleared and the row stops taking clicks.
				if (mbean.get(position).getModule().size() > 0 && mbean.get(position).getModule().get(0) != null && mbean.get(position).getModule().get(0).getProduct() != null) {
					ImageLoader.getInstance().displayImage(mbean.get(position).getModule().get(0).getProduct().Img,
							singleholder.layout_singroduct_head, ImageConfig.DISPLAYIMAGEOPTIONS_K());
					singleholder.layout_singroduct_titile.setText(mbean.get(position).getTitle());
					singleholder.layout_singroduct_detailsInfo.setText(mbean.get(position).getModule().get(0).getProduct().getProductName());
					singleholder.layout_singroduct_describe.setText(mbean.get(position).getModule().get(0).getProduct().productOtherName);
					singleholder.layout_singroduct_price.setText("¥" + mbean.get(position).getModule().get(0).getProduct().getPrice());

					singleholder.layout_singproduct_root.setOnClickListener(this);
					singleholder.layout_singproduct_root.setTag(R.id.tag_first, mbean.get(position).getModule().get(0));
					singleholder.layout_singproduct_root.setTag(R.id.tag_code, mbean.get(position).getModule().get(0).getProduct().getProductCode());
					singleholder.layout_singproduct_root.setOnClickListener(clickedView -> {
						// A tap opens the find-link screen only when the row's more-link is "3"
						// and the first module has a non-empty code; any other tap does nothing.
						if ("3".equals(mbean.get(position).getMoreLink()) && !EditTxtUtils.isNull(mbean.get(position).getModule().get(0).getCode())) {
							Intent intent = new Intent(mContext, FindLinkActivity.class);
							intent.putExtra("id", mbean.get(position).getModule().get(0).getCode());
							mContext.startActivity(intent);
						}
					});
				} else {
					ImageLoader.getInstance().displayImage("",
							singleholder.layout_singroduct_head, ImageConfig.DISPLAYIMAGEOPTIONS_K());
					singleholder.layout_singroduct_describe.setText("");
					singleholder.layout_singproduct_root.setOnClickListener(null);
				}
				break;
			case 8://人气推荐
				// This row needs at least three modules, at indexes 0, 1 and 2. With fewer, the
				// exception is caught and logged, and the row's images, tags and clicks are cleared.
				try {
					// The right image takes the full height and each left image half of it, so the
					// two left images stack beside the right one, as laid out by
					// setImageViewHeight.
					setImageViewHeight(leftholder.adapter_recommend_ImageViewRight, true);
					setImageViewHeight(leftholder.adapter_recommend_ImageViewLeftTop, false);
					setImageViewHeight(leftholder.adapter_recommend_ImageViewLeftBottom, false);

					ImageLoader.getInstance().displayImage(mbean.get(position).getModule().get(0).Img, leftholder.adapter_recommend_ImageViewLeftTop, ImageConfig.DISPLAYIMAGEOPTIONS_K());
					ImageLoader.getInstance().displayImage(mbean.get(position).getModule().get(1).Img, leftholder.adapter_recommend_ImageViewLeftBottom, ImageConfig.DISPLAYIMAGEOPTIONS_K());
					ImageLoader.getInstance().displayImage(mbean.get(position).getModule().get(2).Img, leftholder.adapter_recommend_ImageViewRight, ImageConfig.DISPLAYIMAGEOPTIONS_K());

					leftholder.adapter_recommend_ImageViewLeftTop.setOnClickListener(this);
					leftholder.adapter_recommend_ImageViewLeftBottom.setOnClickListener(this);
					leftholder.adapter_recommend_ImageViewRight.setOnClickListener(this);

					leftholder.adapter_recommend_ImageViewLeftTop.setTag(R.id.tag_first, mbean.get(position).getModule().get(0));
					leftholder.adapter_recommend_ImageViewLeftBottom.setTag(R.id.tag_first, mbean.get(position).getModule().get(1));
					leftholder.adapter_recommend_ImageViewRight.setTag(R.id.tag_first, mbean.get(position).getModule().get(2));
					leftholder.mRecommedPopularity.setText(mbean.get(position).getTitle());

				} catch (Exception e) {
					e.printStackTrace();
					clearRecommendImage(leftholder.adapter_recommend_ImageViewLeftTop);
					clearRecommendImage(leftholder.adapter_recommend_ImageViewLeftBottom);
					clearRecommendImage(leftholder.adapter_recommend_ImageViewRight);
					leftholder.mRecommedPopularity.setText(mbean.get(position).getTitle());
				}
				break;
			case 11://闪购
				// Only the first module's product is used; its image falls back to the error
				// drawable when loading fails.
				ImageLoader.getInstance().displayImage(mbean.get(position).getModule().get(0).getProduct().getImg(),
						flashScaleHolder.adapterFlashcsaleBg, ImageConfig.DISPLAYIMAGEOPTIONS_K(R.drawable.product_error));
				flashScaleHolder.flashscaleTitile.setText(mbean.get(position).getModule().get(0).getProduct().xsg_title);
				flashScaleHolder.flashscaleTime.setText(mbean.get(position).getModule().get(0).getProduct().xsg_tips);
				// The countdown only starts when the product reports remaining seconds; each bind
				// restarts it from the value in the data, not from where the previous tick
				// stopped.
				if (mbean.get(position).getModule().get(0).getProduct().xsg_totalsecond > 0) {
					flashscaleTitme(flashScaleHolder, mbean.get(position).getModule().get(0).getProduct().xsg_totalsecond);
				}
				flashScaleHolder.adapterFlashcsaleBg.setOnClickListener(clickedView -> {
					mContext.startActivity(new Intent(mContext, FlashSaleActivity.class));

				});
				break;
			case 9://爆款
			case 19:
				// Type 19 mirrors type 18's colored header and hides the base line; type 9 shows a
				// plain white header whose title is hidden when blank after trimming, so type 9
				// rows need a non-null title.
				if (type == 19) {
					hotImageHolder.llayout_baseline.setVisibility(View.GONE);
					if (TextUtils.isEmpty(mbean.get(position).bgimg)) {
						hotImageHolder.head_item.setVisibility(View.GONE);
					} else {
						hotImageHolder.vertical_horscorolview_title.setVisibility(View.GONE);
						hotImageHolder.head_item.setVisibility(View.VISIBLE);
						hotImageHolder.img_title_logo.setVisibility(View.VISIBLE);
						Tools.setBgColor(hotImageHolder.head_item, "#" + mbean.get(position).bgcolor);
						ImageLoader.getInstance().displayImage(mbean.get(position).bgimg, hotImageHolder.img_title_logo, ImageConfig.DISPLAYIMAGEOPTIONS_K());
					}
				} else {
					hotImageHolder.img_title_logo.setVisibility(View.GONE);
					hotImageHolder.llayout_baseline.setVisibility(View.VISIBLE);
					hotImageHolder.head_item.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
					if (EditTxtUtils.isNull(mbean.get(position).getTitle().trim())) {
						hotImageHolder.vertical_horscorolview_title.setVisibility(View.GONE);
						hotImageHolder.vertical_horscorolview_title.setText("");
					} else {
						hotImageHolder.vertical_horscorolview_title.setVisibility(View.VISIBLE);
						hotImageHolder.vertical_horscorolview_title.setText(mbean.get(position).getTitle());
					}
				}
				hotImageHolder.mMallHotImageAdapter = new MallHotImageAdapter(mContext, mbean.get(position).getModule(), R.layout.layout_hotbuys, mbean.get(position));
				hotImageHolder.myListView.setAdapter(hotImageHolder.mMallHotImageAdapter);
				break;
			case 14://特讲
				// Loads the first module's HotView URL into the web view; with no modules the web
				// view keeps whatever it showed before.
				if (mbean.get(position).getModule().size() > 0) {
					initView(holderWebHolder.webview, mbean.get(position).getModule().get(0).HotView);
				}
				break;
			default:
				// Unknown types get a fresh view with no tag and no data, rebuilt on every call
				// whether or not a view was recycled.
				v = LayoutInflater.from(mContext).inflate(R.layout.layout_scrollvieimg, null);
				break;
		}
		return v;
	}


	/**
	 * Cached subviews of the hot-goods rows (types 9 and 19) together with their nested list
	 * adapter.
	 */
	public static class HolderHorizontalImgTextHolder {
		RelativeLayout head_item;
		AppCompatTextView vertical_horscorolview_title;
		AppCompatImageView img_title_logo;
		LinearLayout llayout_baseline;
		MyListView myListView;
		MallHotImageAdapter mMallHotImageAdapter;
	}

	/**
	 * Holds the banner helper itself so a recycled banner row can stop, rebind and restart its
	 * carousel.
	 */
	public static class BannerViewHolder {
		HeaderBannerView view;
	}

	/**
	 * Cached views of the flash-sale row; also the message object that mHandler updates once a
	 * second.
	 */
	public static class FlashScaleHolder {
		TextView flashscaleTitile;
		TextView flashscaleTime;
		TextView countdownDay;
		TextView countdownHour;
		TextView countdown_Minute;
		TextView countdownSecond;
		TextView tvDay;
		ImageView adapterFlashcsaleBg;
	}

	/**
	 * Cached views of the new-product row, whose horizontal LinearLayout is refilled on every
	 * bind.
	 */
	public static class SlideMoudleHolder {
		// 标题
		TextView adapter_newproductfrist_titile;
		// 滚动的线性布局
		LinearLayout mNewProductfristHorizontalLinearLayout;
		HorizontalScrollView mNewProductfristHorizontalScrollView;
	}

	/**
	 * Shared by types 2, 16 and 17, which differ only in the nested adapter and the click behavior
	 * bound to the list.
	 */
	public static class holderHorizontal {
		ImageView iv_view;
		View base_lineview;
		TextView layout_horizontail_titile;
		HorizontalModueAdapter mHorizontalModueAdapter;
		MyListView horizortalModulListview;

	}

	/**
	 * Cancels any pending image load before clearing, then removes the click and the module tag so
	 * onClick never sees a stale bean.
	 */
	private void clearRecommendImage(ImageView view) {
		ImageLoader.getInstance().cancelDisplayTask(view);
		view.setImageDrawable(null);
		view.setOnClickListener(null);
		view.setTag(R.id.tag_first, null);
	}

	/**
	 * removeMessages(1) drops any tick already queued, so binding a flash-sale row never leaves
	 * two countdown loops running on the shared timeTools.
	 */
	private void flashscaleTitme(FlashScaleHolder holder, int sec) {
		mHandler.removeMessages(1);
		// The shared countdown is reset and reloaded with the new total before the first tick,
		// which is sent at once rather than after a second.
		timeTools.resetData();
		timeTools.initData(sec);
		Message message = mHandler.obtainMessage();
		message.arg1 = sec;
		message.obj = holder;
		message.what = 1;
		mHandler.sendMessage(message);
	}

	/**
	 * Holds the topic row's web view; initView also records it in the adapter's webView field for
	 * pause and resume.
	 */
	public static class HolderWebHolder {
		public MyWebView webview;
	}


	/**
	 * Views of the recommend row: two stacked images on the left and one tall image on the right,
	 * plus the title text.
	 */
	public static class LeftTwoRightOneHolder {
		ImageView adapter_recommend_ImageViewLeftTop;
		ImageView adapter_recommend_ImageViewLeftBottom;
		ImageView adapter_recommend_ImageViewRight;
		TextView mRecommedPopularity;
		LinearLayout ll_recommend_ImageViewLeft;
	}

	public static class SingleProductHolder {
		LinearLayout layout_singproduct_root;
		ImageView layout_singroduct_head;
		TextView layout_singroduct_titile;
		TextView layout_singroduct_detailsInfo;
		TextView layout_singroduct_describe;
		TextView layout_singroduct_price;
		TextView layout_horizontail_titile;

	}

	/**
	 * Width passed to the constructor; the recommend row sizes its images from it.
	 */
	private int windowWidth;

	/**
	 * The height keeps a 375:234 ratio to the width: with windowWidth 1080 the right image gets
	 * 1080 * 234 / 375 = 673 and each left image 673 / 2 = 336. The view's layout params must be
	 * LinearLayout params, or the cast fails.
	 */
	private void setImageViewHeight(View view, boolean flag) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
		if (flag == true) {
			params.height = (windowWidth * 234) / 375;
		} else {
			params.height = (windowWidth * 234) / 375 / 2;
		}
		view.setLayoutParams(params);
	}

	@Override
	public void onClick(View view) {
		// Recommend images carry their module bean under tag_first; its LinkType and Code are both
		// required before navigating.
		if (view.getId() == R.id.adapter_recommend_ImageViewLeftTop ||
				view.getId() == R.id.adapter_recommend_ImageViewLeftBottom ||
				view.getId() == R.id.adapter_recommend_ImageViewRight) {
			MallGridViewBean MallGridViewBean = (MallGridViewBean) view.getTag(R.id.tag_first);
			String linkType = MallGridViewBean.LinkType;
			String line = MallGridViewBean.getCode();
			if (linkType != null && line != null) {
				startActivity("人气推荐", MallGridViewBean, linkType, line);
			}
		} else if (view.getId() == R.id.layout_singproduct_root) {
			MallGridViewBean MallGridViewBean = (MallGridViewBean) view.getTag(R.id.tag_first);
			String code = (String) view.getTag(R.id.tag_code);
			String linkType = MallGridViewBean.LinkType;
			if (linkType != null && code != null) {
				startActivity("好物精选", null, linkType, code);
			}
		} else if (view.getId() == R.id.horizontal_ivs) {
			MallGridViewBean MallGridViewBean = (MallGridViewBean) view.getTag(R.id.glide_first);
			if (MallGridViewBean != null) {
				String linkType = MallGridViewBean.LinkType;
				String line = MallGridViewBean.getCode();
				if (linkType != null && line != null) {
					startActivity("横向图片", MallGridViewBean, linkType, line);
				}
			}
		} else if (view.getId() == R.id.head_item) {
			String linkType = ((MallData) view.getTag(R.id.glide_obj)).getMoreLink();
			if (linkType == null) return;
			startActivity("GridView头部", null, "2", linkType);
		}
	}

	/**
	 * id is the link type and line the target: "1" opens product details unless line is empty or
	 * "0", "2" opens category details with line as its id, and "5" opens a web page using the
	 * bean's Link, or line when no bean is given. Any other type does nothing, and a null id
	 * throws from the switch.
	 */
	public void startActivity(String name, MallGridViewBean MallGridViewBean,
			String id, String line) {
		switch (id) {
			case "1":
				if (!TextUtils.isEmpty(line) && !"0".equals(line)) {
					Intent intent = new Intent(mContext, ProductdetailsActivity.class);
					intent.putExtra("id", line);
					mContext.startActivity(intent);
				}
				break;
			case "2":
				Intent intent = new Intent(mContext, ClassifyDetailsActivity.class);
				intent.putExtra("id", line);
				mContext.startActivity(intent);
				break;
			case "5":
				Intent intents = new Intent(mContext, WebPageActivity.class);
				if (MallGridViewBean == null) {
					intents.putExtra("url", line);
				} else {
					intents.putExtra("url", MallGridViewBean.Link);
				}
				mContext.startActivity(intents);
				break;
			default:
				break;
		}
	}

	private void initView(WebView webView, String url) {
		setViewViews(webView);
		// Network images stay blocked until onPageFinished lifts the block, so the page text can
		// render before its images load.
		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		webView.getSettings().setBlockNetworkImage(true);
		webView.getSettings().setJavaScriptEnabled(true);
		// A one-element array holds the page URL because the anonymous classes below can only
		// capture effectively final locals but still need to see updates from onPageStarted.
		final String[] currentUrl = {url};
		webView.addJavascriptInterface(new ImageListener() {
			@Override
			@JavascriptInterface
			public void target(String line, String id) {
				// The JavaScript bridge only navigates while the loaded page is on the same host
				// as the URL this row was given; after the page moves to another host, calls to
				// target are ignored.
				if (isSameHost(currentUrl[0], url)) {
					startActivity(null, null, id, line);
				}
			}

			@Override
			public void resize(int height) {
			}
		}, "imageListener");
		webView.setWebChromeClient(new MyWebChromeClient());
		webView.loadUrl(url);
		webView.setWebChromeClient(new MyWebChromeClient());
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// Records each new page URL before it loads, so the host check in target always
				// compares against the page now showing.
				currentUrl[0] = url;
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				view.getSettings().setBlockNetworkImage(false);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
			}
		});
	}

	/**
	 * Hosts are compared without case, so "Shop.Host" and "shop.host" match; a null URL, or a base
	 * URL with no host, always gives false.
	 */
	private static boolean isSameHost(String pageUrl, String baseUrl) {
		if (pageUrl == null || baseUrl == null) return false;
		String host = Uri.parse(baseUrl).getHost();
		return host != null && host.equalsIgnoreCase(Uri.parse(pageUrl).getHost());
	}

	/**
	 * JavaScript alerts appear as a short toast; the result is cancelled and true is returned so
	 * the web view shows no dialog of its own.
	 */
	class MyWebChromeClient extends WebChromeClient {
		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
			result.cancel();
			return true;
		}
	}

	/**
	 * Bridge object exposed to page scripts as "imageListener"; target passes a link target and a
	 * link type into startActivity.
	 */
	public interface ImageListener {
		void resize(int height);

		void target(String line, String id);

	}

	/**
	 * Cached views of the grid rows (types 3, 13 and 18), plus the holder-owned copy of the
	 * modules that feeds the grid adapter.
	 */
	public static class verticalHolder {

		AppCompatTextView title;
		AppCompatTextView gridview_img_monve;
		AppCompatImageView gridview_img_ivs;
		View gridview_img_ivs_line;
		AppCompatImageView img_title_logo;
		RelativeLayout head_item;
		GridView gridview;
		MallAGridViewdapter mMallAGridViewdapter;
		List<MallGridViewBean> mallGridViewBeans;
		View v_title_line;
	}

	/**
	 * Only the most recently bound topic row's web view is kept; pause, resume and stop act on
	 * that one alone.
	 */
	private void setViewViews(WebView webViews) {
		this.webView = webViews;
	}

	/**
	 * Looks up onPause by reflection on the stored web view and calls it; any failure is printed
	 * and otherwise ignored.
	 */
	public void setStopViewPalay() {
		try {
			if (webView != null) {
				Method method = webView.getClass().getMethod("onPause");
				method.invoke(webView);
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Runs the page's own pauseVideo script in the stored web view, so it only has an effect if
	 * the loaded page defines that function.
	 */
	public void stopPauseViedo() {
		try {
			if (webView != null) {
				webView.loadUrl("javascript:pauseVideo()");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Looks up onResume by reflection on the stored web view and calls it; pair it with
	 * setStopViewPalay when the screen returns.
	 */
	public void startPaying() {
		try {
			if (webView != null) {
				Method method = webView.getClass().getMethod("onResume");//获取该方法，
				method.invoke(webView);//调用
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

}
