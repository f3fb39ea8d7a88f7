/*
 * Turns the mall home page's list of MallData modules into an ordered list of vlayout
 * DelegateAdapter sections, one builder method per module type, and binds each section's views,
 * prices, images and click targets. getAdapter walks the modules in order; several builders first
 * append a title section to the same list, so each title sits directly above its module. Clicks go
 * through startActivity or open activities directly, and the membership entries send users who are
 * not logged in to the login screen. Two built adapters and the last member-entry label are kept
 * in fields so notifyKingkong can redraw those sections when the shop state changes. A single
 * shared CountDownTimer drives the flash-sale countdown.
 */
package com.pellemex.tab.mall;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.pellemex.MainActivity;
import com.pellemex.R;
import com.pellemex.WeiChatLoginActivity;
import com.pellemex.activitys.FlashSaleActivity;
import com.pellemex.activitys.GroupPurchaseActivity;
import com.pellemex.activitys.WebPageActivity;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.MallData;
import com.pellemex.bean.MallGridViewBean;
import com.pellemex.bean.TagBean;
import com.pellemex.tab.classify.ClassifyDetailsActivity;
import com.pellemex.tab.find.FindLinkActivity;
import com.pellemex.tab.mall.BaseHomeAdapter.FlashScaleHolder;
import com.pellemex.tools.utils.CountDownUtils;
import com.pellemex.tools.utils.DensityUtil;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.Tools;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the context, window width and host fragment for the life of one home page. getAdapter may
 * be called again with new data, and it overwrites the cached adapters and label each time.
 */
public class HomeListHelper {
	/**
	 * Spacing values converted from dp to pixels once per instance: 0.5dp, 1dp, 5dp and 10dp, in
	 * field order.
	 */
	private final int one_pixels = DensityUtil.dip2px(0.5f);
	private final int two_pixels = DensityUtil.dip2px(1f);
	private final int ten_pixels = DensityUtil.dip2px(5f);
	private final int twenty_pixels = DensityUtil.dip2px(10f);
	/**
	 * Label strings for the fifth member-entry slot; canrafresh compares KingkongPlusStr against
	 * these exact values, so they must match what onBindViewHolder writes.
	 */
	private final String TOBE_MEMBER="成为会员";
	 private final String INVITATE_MEMBER="邀请会员";
	private Context mContext;
	private int windowWidth;
	/**
	 * Only one countdown may run at a time: flashscaleTitme cancels and replaces this timer before
	 * it starts a new one.
	 */
	private CountDownTimer timer;
	private CountDownUtils timeTools;
	private GlideImageUtils mGlideImageUtils;
	/**
	 * Private copy of the last module list passed to getAdapter, refilled on every call.
	 */
	private List<MallData> mMallList;
	private HomeDataFragment mHomeDataFragment;
	/**
	 * Kept so notifyKingkong can rebind the member-entry section and the activity bar without
	 * rebuilding the whole list; each stays null until its module type is seen.
	 */
	private DelegateAdapter.Adapter mKingkongAdapter;
	private DelegateAdapter.Adapter mActivityBarAdapter;
	/**
	 * Last label written into the fifth member-entry slot, read by canrafresh to tell whether that
	 * label is stale.
	 */
	private String KingkongPlusStr;

	/**
	 * windowWidth is used only by setImageViewHeight; the fragment is used only when a flash-sale
	 * countdown finishes.
	 */
	HomeListHelper(Context mContext, int windowWidth, HomeDataFragment mHomeDataFragment) {
		this.mContext = mContext;
		this.windowWidth = windowWidth;
		this.mHomeDataFragment = mHomeDataFragment;
		isScrolling = false;
		mGlideImageUtils = new GlideImageUtils(mContext);
		timeTools = new CountDownUtils();
		mMallList = new ArrayList<>();
	}

	/**
	 * Builds one adapter per known module type in input order, and module types with no case add
	 * nothing. Builders that take moduleList may add a title, or for type 3/13 a big-image
	 * section, before their own adapter is added. So a list of types [1, 2] with a titled type 2
	 * gives three adapters: banner, title, horizontal list.
	 */
	public List<DelegateAdapter.Adapter> getAdapter(List<MallData> bean) {
		mMallList.clear();
		mMallList.addAll(bean);
		List<DelegateAdapter.Adapter> moduleList = new ArrayList<>();
		for (MallData moudle :mMallList) {
			switch (moudle.getModuleType()) {
			case 1:
				moduleList.add(getBannerHolder(moudle));
				break;
			case 21://每周上新
			case 2:// 横向滑动模块
				moduleList.add(getHorizontalHolder(moudle,moduleList));
				break;
			case 23://金刚区
				moduleList.add(getKingKongHolder(moudle));
				break;
			case 6:
				moduleList.add(getSlideMoudleHolder(moudle));
				break;
			case 7:
				moduleList.add(getSingleProductHolder(moudle));
				break;
			case 8:// 人气推荐
				moduleList.add(getLeftTwoRightOneHolder(moudle));
				break;
			case 9:
				moduleList.add(getHorizontalImgTextHolder(moudle,moduleList));
				break;
				case 11:// 闪购专场
					moduleList.add(geFlashScaleHolder(moudle));
				break;
				case 16:// 预购
				case 17:// 团购
					moduleList.add(getSpacilHorizontalHolder(moudle,moduleList));
				break;
			case 18:// 专场模块
				moduleList.add(getSpacilVerticalHolder(moudle,moduleList));
				break;
			case 19:
				moduleList.add(getSpacilHorizontalImgTextHolder(moudle,moduleList));
				break;
			case 3:// 纵向模块
			case 13:
				moduleList.add(getVerticalHolder(moudle,moduleList));
				break;
				case 14:
					// Setting the flag here makes each rebuild load the web content once more;
					// getWebHolder clears it after the first load.
					moudle.isRefreshWeb=true;
					moduleList.add(getWebHolder(moudle));
				break;
			case 24:
				moduleList.add(getActivityBar(moudle));
				break;
			}
		}
		return moduleList;
	}
	/**
	 * A single-cell section whose banner view receives the whole module list. The loop message is
	 * removed before new data is applied and enqueued again afterwards, on every bind.
	 */
	private BaseHomeAdapter getBannerHolder(MallData bean) {
		return new BaseHomeAdapter(createLayoutHelper(1, bean.showline, true), 1, R.layout.horizontal_listview, mContext,bean.getModuleType(),bean) {
			@Override
			public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
				PagerHolder mPagerHolder = (PagerHolder) holder;
				mPagerHolder.headerBannerView.removeBannerLoopMessage();
				mPagerHolder.headerBannerView.dealWithTheView(bean.getModule());
				mPagerHolder.headerBannerView.enqueueBannerLoopMessage();
			}
		};
	}

	/**
	 * Grid helper with the given column count. A showLine of 0 adds a 10dp bottom margin, and
	 * isShow adds 10dp side margins. For example (2, 0, true) gives two columns with bottom, left
	 * and right margins.
	 */
	private GridLayoutHelper createLayoutHelper(int size, int showLine, boolean isShow) {
		GridLayoutHelper mGridLayoutHelper = new GridLayoutHelper(size);
		if (showLine==0) {
			mGridLayoutHelper.setMarginBottom(twenty_pixels);
		}
		if (isShow) {
			mGridLayoutHelper.setMarginLeft(twenty_pixels);
			mGridLayoutHelper.setMarginRight(twenty_pixels);
		}
		return mGridLayoutHelper;
	}
	/**
	 * Plain centred title row above horizontal, horizontal image-text, pre-order and group-buy
	 * modules; icon, more button and divider are hidden. It passes 98 to the adapter, as the other
	 * title builders do.
	 */
	private BaseHomeAdapter getTitleHolder(MallData bean) {
		return new BaseHomeAdapter(createLayoutHelper(1, 1, true), 1, R.layout.item_home_title, mContext, 98) {
			@Override
			public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
				TitleHolder titleHolder = (TitleHolder) holder;
				titleHolder.left_title.setText("");
				titleHolder.vertical_title.setText(bean.getTitle());
				titleHolder.head_item.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_home_titile));
				titleHolder.img_title_logo.setVisibility(View.GONE);
				titleHolder.gridview_img_monve.setVisibility(View.GONE);
				titleHolder.v_title_line.setVisibility(View.GONE);
			}
		};
	}
	/**
	 * Title row for the vertical grid modules. A null or "0" moreLink shows a centred title with
	 * the more button disabled and hidden. Any other value shows a left-aligned title and a more
	 * button that opens SpecialTopicActivity with type "special", the moreLink as id and the
	 * title.
	 */
	private BaseHomeAdapter getVTitleHolder(MallData bean) {
		return new BaseHomeAdapter(createLayoutHelper(1, 1, true), 1, R.layout.item_home_title, mContext, 98) {
			@Override
			public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
				TitleHolder titleHolder = (TitleHolder) holder;
				String moreLink = bean.getMoreLink();
				titleHolder.img_title_logo.setVisibility(View.GONE);// 暂无icon
				titleHolder.head_item.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_home_titile));
				if (moreLink == null || "0".equals(moreLink)) {
					titleHolder.left_title.setText("");
					titleHolder.vertical_title.setText(bean.getTitle());
					titleHolder.gridview_img_monve.setEnabled(false);
					titleHolder.gridview_img_monve.setVisibility(View.GONE);
				} else {
					titleHolder.left_title.setText(bean.getTitle());
					titleHolder.vertical_title.setText("");
					titleHolder.gridview_img_monve.setEnabled(true);
					titleHolder.gridview_img_monve.setVisibility(View.VISIBLE);
					titleHolder.gridview_img_monve.setOnClickListener(v -> {
						// The link is read again at click time rather than taken from the
						// bind-time local.
						String moreLink1 = bean.getMoreLink();
						Intent mIntent = new Intent(mContext,SpecialTopicActivity.class);
						mIntent.putExtra("type", "special");
						mIntent.putExtra("id", moreLink1);
						mIntent.putExtra("title", bean.getTitle());
						mContext.startActivity(mIntent);
					});
				}
			}
		};
	}
	/**
	 * Image-only title for the special vertical grid, added only when the module has bgimg. The
	 * header background comes from bgcolor with "#" in front, and the image loads without cache.
	 * It uses no side margins so it lines up with the grid below, which also has none.
	 */
	private BaseHomeAdapter getVATitleHolder(MallData bean) {
		return new BaseHomeAdapter(createLayoutHelper(1, 1, false), 1, R.layout.item_home_title, mContext, 98) {
			@Override
			public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
				TitleHolder titleHolder = (TitleHolder) holder;
				titleHolder.left_title.setText("");
				titleHolder.vertical_title.setText("");
				Tools.setBgColor(titleHolder.head_item,"#"+bean.bgcolor);
				loadNoChacheImg(titleHolder.img_title_logo, bean.bgimg);
				titleHolder.img_title_logo.setVisibility(View.VISIBLE);
				titleHolder.gridview_img_monve.setVisibility(View.GONE);
				titleHolder.v_title_line.setVisibility(View.GONE);
			}
		};
	}
    /**
     * Same binding as getVATitleHolder, used above the special horizontal image-text module.
     */
    private BaseHomeAdapter getOHATitleHolder(MallData bean) {
			return new BaseHomeAdapter(createLayoutHelper(1, 1, false), 1, R.layout.item_home_title, mContext, 98) {
				@Override
				public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
					TitleHolder titleHolder = (TitleHolder) holder;
					titleHolder.left_title.setText("");
					titleHolder.vertical_title.setText("");
					Tools.setBgColor(titleHolder.head_item,"#"+bean.bgcolor);
					loadNoChacheImg(titleHolder.img_title_logo, bean.bgimg);
					titleHolder.img_title_logo.setVisibility(View.VISIBLE);
					titleHolder.gridview_img_monve.setVisibility(View.GONE);
					titleHolder.v_title_line.setVisibility(View.GONE);
				}
			};
    }
	/**
	 * Member-entry section of five fixed buttons, each a child of kkLlayout in slot order. Images
	 * come from the module item with the same index. Click actions are fixed by slot position
	 * rather than by data. The adapter is stored in a field so notifyKingkong can rebind it.
	 */
	private DelegateAdapter.Adapter getKingKongHolder(MallData bean) {
		mKingkongAdapter = new BaseHomeAdapter(createLayoutHelper(1, bean.showline, true), 1, R.layout.horizontal_kongkong,mContext, 22, bean){
			@Override
			public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
				KingKongHolder kingKongHolder = (KingKongHolder) holder;
				LinearLayoutCompat buttonLayout;
				AppCompatImageView imageViewLogo;
				AppCompatTextView textTextView;
				for (int i = 0; i < 5; i++) {
					buttonLayout = (LinearLayoutCompat) kingKongHolder.kkLlayout.getChildAt(i);
					// A missing module item or a child that is not the expected type throws here;
					// the exception is dropped, and the slot keeps whatever image it already had.
					try {
						imageViewLogo = (AppCompatImageView) buttonLayout.getChildAt(0);
						loadImg(imageViewLogo, bean.getModule().get(i).Img);
					} catch (Exception e) {
					}
					switch (i) {
					case 0:
						// Requires the context to be MainActivity; the cast fails for any other
						// host.
						buttonLayout.setOnClickListener(v ->
								((MainActivity)mContext).onTabChange(2)
						);
						break;
					case 1://闪购
						buttonLayout.setOnClickListener(v -> 
								mContext.startActivity(new Intent(mContext,FlashSaleActivity.class))
						);
						break;
						case 2://每周新品
							buttonLayout.setOnClickListener(v -> {
									Intent mIntent = new Intent(mContext,WeekNewActivity.class);
									mContext.startActivity(mIntent);
							});
							break;
					case 3:
						buttonLayout.setOnClickListener(v -> {
							// Treated as not logged in when the application instance is null or
							// checkUserId returns true. The login screen is started for result
							// with request code 1, so the context must be an Activity.
							if( JpApplication.instance==null || JpApplication.instance.checkUserId()) {
								Intent mIntent = new Intent(mContext, WeiChatLoginActivity.class);
								((Activity) mContext).startActivityForResult(mIntent, 1);
							}else {
								Intent mIntent = new Intent(mContext, ShaJiGuoActivity.class);
								mContext.startActivity(mIntent);
							}
						});
						break;
					case 4://邀请会员
					// An empty or "0" shop id shows the become-member label, and any other id
					// shows the invite label. The choice is stored for canrafresh.
					KingkongPlusStr=TextUtils.isEmpty(JpApplication.getInstance().getShopId())||"0".equals(JpApplication.getInstance().getShopId())?TOBE_MEMBER:INVITATE_MEMBER;
						textTextView=(AppCompatTextView)buttonLayout.getChildAt(1);
						textTextView.setText(KingkongPlusStr);
						buttonLayout.setOnClickListener(v -> {
							if (JpApplication.instance == null || JpApplication.instance.checkUserId()){
								Intent mIntent = new Intent(mContext, WeiChatLoginActivity.class);
								((Activity) mContext).startActivityForResult(mIntent, 1);
							}else {
								// The target depends only on whether the shop id equals "0": "0"
								// opens BuyGoldCardActivity, and every other value, including
								// empty, opens Recommendation0Activity.
								Intent mIntent = new Intent();
								if("0".equals(JpApplication.getInstance().getShopId())){
									mIntent.setClass(mContext, BuyGoldCardActivity.class);
								}else {
									mIntent.setClass(mContext,	Recommendation0Activity.class);
								}
								mContext.startActivity(mIntent);
							}
						});
						break;
					default:
							break;
					}
				}
			}
		};
		return mKingkongAdapter;
	}
	/**
	 * One full-width image per module item, under an optional title. Type 21 items all open
	 * WeekNewActivity. Other items route through startActivity with their own LinkType and Code.
	 */
	private BaseHomeAdapter getHorizontalHolder(MallData mData,List<DelegateAdapter.Adapter> moduleList) {
		if(!TextUtils.isEmpty(mData.getTitle())) {
			moduleList.add(getTitleHolder(mData));
		}
		return new BaseHomeAdapter(createLayoutHelper(1, mData.showline, true), mData.Module.size(), R.layout.horizontal_listview, mContext, mData.getModuleType()) {
			@Override
			public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
				HorizontalHolder mHorizontalHolder = (HorizontalHolder) holder;
				// With a title present, the first item gets the two-argument radius call and the
				// rest get the single-value form, so the first image joins the title row above it.
				if(!TextUtils.isEmpty(mData.getTitle())&&position==0){
					mHorizontalHolder.flayout_round.setRoundLayoutRadius(0,14f);
				}else {
					mHorizontalHolder.flayout_round.setRoundLayoutRadius(14f);
				}
				try {
					// The image height becomes the window width times Scale: a 1080px window and
					// Scale "0.5" give 540px. A non-positive, null or unparsable Scale leaves the
					// current height, which a recycled view may have carried over from another
					// item.
					float scale= Float.parseFloat(mData.getModule().get(position).Scale);
					if(scale>0){
                          FrameLayout.LayoutParams imgParams=(FrameLayout.LayoutParams) mHorizontalHolder.horizontal_ivs.getLayoutParams();
						imgParams.height=(int)(com.sunfusheng.StickyHeaderListView.util.DensityUtil.getWindowWidth((Activity) mContext)*scale);
						mHorizontalHolder.horizontal_ivs.setLayoutParams(imgParams);
					}
				}catch (Exception e){}
				loadImg(mHorizontalHolder.horizontal_ivs, mData.getModule().get(position).Img,R.drawable.bg_long_placeholder);
				mHorizontalHolder.horizontal_ivs.setOnClickListener(v -> {
					if(mData.getModuleType()==21){
						mContext.startActivity(new Intent(mContext,WeekNewActivity.class));
					}else {
						String type = mData.getModule().get(position).LinkType;
						startActivity(null, mData.getModule().get(position), type, mData.getModule().get(position).Code);
					}
				});
			}
		};
	}
	/**
	 * 预购/团购
	 */
	private BaseHomeAdapter getSpacilHorizontalHolder(MallData mData,List<DelegateAdapter.Adapter> moduleList) {
		// Pre-order (16) and group-buy (17) cards under an optional title. An item bgcolor that
		// fails to parse falls back to the _E0C89B colour. Type 17 shows the grouped count and
		// group size. Type 16 shows the reserved count, and its click routes by link type; type 17
		// clicks open GroupPurchaseActivity on its TownCollageFragment page.
		if(!TextUtils.isEmpty(mData.getTitle())) {
			moduleList.add(getTitleHolder(mData));
		}
		return new BaseHomeAdapter(createLayoutHelper(1, mData.showline, true), mData.Module.size(),R.layout.item_reservation, mContext, mData.getModuleType()) {
			@Override
			public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
				SpacilHorizontalHolder mHorizontalHolder = (SpacilHorizontalHolder) holder;
				if(!TextUtils.isEmpty(mData.getTitle())&&position==0){
					mHorizontalHolder.rlayout_round.setRoundLayoutRadius(0,14f);
				}else {
					mHorizontalHolder.rlayout_round.setRoundLayoutRadius(14f);
				}
				loadImg(mHorizontalHolder.img_reservation, mData.getModule().get(position).Img,R.drawable.bg_long_placeholder);
				try {
					mHorizontalHolder.llayout_bg.setBackgroundColor(Color.parseColor("#"+mData.getModule().get(position).bgcolor));
				} catch (Exception e) {
					mHorizontalHolder.llayout_bg.setBackgroundColor(	mContext.getResources().getColor(R.color._E0C89B));
				}
				if(mData.getModuleType()==17) {
					mHorizontalHolder.txt_already_regiment.setText("已成团");
					mHorizontalHolder.txt_reservation_num.setText(mData.getModule().get(position).GroupCount);
					mHorizontalHolder.txt_num_notify.setText("人");
					mHorizontalHolder.txt_group_purchase.setText(mData.getModule().get(position).GroupPersons);
					mHorizontalHolder.txt_group_purchase.setVisibility(View.VISIBLE);
				}else {
					mHorizontalHolder.txt_already_regiment.setText("");
					mHorizontalHolder.txt_reservation_num.setText(mData.getModule().get(position).ReserveCount);
					mHorizontalHolder.txt_num_notify.setText("件已预订");
					mHorizontalHolder.txt_group_purchase.setVisibility(View.GONE);
				}
				mHorizontalHolder.img_reservation.setOnClickListener(view -> {
							if(mData.getModuleType()==16){
								String type = mData.getModule().get(position).LinkType;
								startActivity(null, mData.getModule().get(position), type, mData.getModule().get(position).Code);
							}else {
								Intent mIntent = new Intent(mContext, GroupPurchaseActivity.class);
								mIntent.putExtra("type", "TownCollageFragment");
								mContext.startActivity(mIntent);
							}
						}
				);
			}
		};
	}
	/**
	 * 纵向两列商品模块，首个商品有横图时单独显示为大图
	 */
	private BaseHomeAdapter getVerticalHolder(final MallData mMallData,List<DelegateAdapter.Adapter> moduleList) {
		// Two-column product grid with 1dp gaps and side margins. A title section is always added
		// first.
		GridLayoutHelper gridHelper = createLayoutHelper(2, mMallData.showline, true);
		// 设置自动填充
		gridHelper.setAutoExpand(false);
		gridHelper.setHGap(two_pixels);
		gridHelper.setGap(two_pixels);
		moduleList.add(getVTitleHolder(mMallData));
		// When the first item's product has a horizontal image, that item is moved out of the grid
		// into a big-image section placed between the title and the grid. The module list is
		// changed in place, so the grid count below is taken after the removal.
		if(mMallData.getModule().size()>0&& mMallData.getModule().get(0)!=null&&!TextUtils.isEmpty(mMallData.getModule().get(0).Product.HImg)){
			mMallData.bigImg=mMallData.getModule().get(0).Product.HImg;
			mMallData.bigImgProductCode=mMallData.getModule().get(0).Product.getProductCode();
			mMallData.getModule().remove(0);
			moduleList.add(getBigImg(mMallData));
		}
		// The item count is fixed when this adapter is built. Positions index straight into the
		// module list, so that list must not change size afterwards.
		return new BaseHomeAdapter(gridHelper, mMallData.getModule().size(),R.layout.adapter_item_mall, mContext, mMallData.getModuleType()) {
			@Override
			public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
				final VerticalHolder mHolder = (VerticalHolder) holder;
				MallGridViewBean mMallGridBean = null;
				List<MallGridViewBean> data= mMallData.getModule();
					// Positions 0 and 1 form the first grid row and get the two-argument radius,
					// matching the title row above them.
					if(position==0||position==1){
						mHolder.child_item.setRoundLayoutRadius(0,14f);
					}else {
						mHolder.child_item.setRoundLayoutRadius(14f);
					}
					mMallGridBean =data.get(position);
					// An item without a product returns early and leaves the recycled view showing
					// its previous contents.
					if (mMallGridBean.getProduct() == null)
						return;
					// One optional HomeFontcolor overrides all three text colours; without it each
					// text keeps its own default.
					String fontColor= mMallGridBean.getProduct().HomeFontcolor;
					//标题色值设置
					Tools.setTextColor(mHolder.grivview_title,TextUtils.isEmpty(fontColor)?"#303030":"#"+fontColor);
					//小镇色值设置
					Tools.setTextColor(mHolder.griview_price,TextUtils.isEmpty(fontColor)?"#eb5902":"#"+fontColor);
					//会员价色值设置
					Tools.setTextColor(mHolder.griview_vprice,TextUtils.isEmpty(fontColor)?"#777777":"#"+fontColor);
					//底部背景色设置
					Tools.setBgColor(mHolder.child_bottom,TextUtils.isEmpty(mMallData.getModule().get(position).Product.HomeBgcolor)?"#ffffff":"#"+ mMallData.getModule().get(position).Product.HomeBgcolor);
                    //判断是否有vprice
					if(TextUtils.isEmpty(mMallData.getModule().get(position).getProduct().GoldPrice)||TextUtils.equals("0",mMallData.getModule().get(position).getProduct().GoldPrice)){
                          mHolder.show_Vprice.setVisibility(View.GONE);
						mHolder.griview_Vprice.setVisibility(View.GONE);
					}else {
						mHolder.show_Vprice.setVisibility(View.VISIBLE);
						mHolder.griview_Vprice.setVisibility(View.VISIBLE);
						mHolder.griview_Vprice.setText("¥" +mMallData.getModule().get(position).getProduct().GoldPrice);
					}
					// The sold-out cover shows only when SellOut is 1 and stock is zero or below;
					// otherwise it is hidden, which also clears any cover left from a recycled
					// item.
					mHolder.txt_cover.setVisibility(mMallData.getModule().get(position).SellOut == 1&& mMallData.getModule().get(position).getProduct().Stock<=0?View.VISIBLE:View.GONE);
					mHolder.grivview_title.setText(mMallData.getModule().get(position).getProduct().getProductName() == null ? "": mMallData.getModule().get(position).getProduct().getProductName());
					// Strike-through is cleared in case a recycled view had it set.
					mHolder.txt_vprice.setPaintFlags(mHolder.txt_vprice.getPaintFlags()& ~Paint.STRIKE_THRU_TEXT_FLAG);

					// An empty or "0" MarketPrice shows the normal price. The price label badge
					// appears only for LabelType 2 with a non-empty PriceLabel; otherwise the
					// secondary price line is used and the badge is hidden.
					if(TextUtils.isEmpty(mMallData.getModule().get(position).getProduct().MarketPrice)||"0".equals(mMallData.getModule().get(position).getProduct().MarketPrice)){
						mHolder.griview_price.setText( "¥" +  mMallData.getModule().get(position).getProduct().getPrice());
						if(mMallData.getModule().get(position).getProduct().LabelType==2&&!TextUtils.isEmpty(mMallData.getModule().get(position).getProduct().PriceLabel)) {
							mHolder.img_vip_price.setText( mMallData.getModule().get(position).getProduct().PriceLabel);
							((GradientDrawable)mHolder.img_vip_price.getBackground()).setColor(	mContext.getResources().getColor(R.color.color_eb5902));
							mHolder.img_vip_price.setVisibility(View.VISIBLE);
							mHolder.griview_vprice.setVisibility(View.GONE);
							Tools.setTextVPriceVisiable(mHolder.txt_vprice,  mMallData.getModule().get(position).getProduct().getPrice(), mMallData.getModule().get(position).getProduct().vprice,View.INVISIBLE);
						}else {
							mHolder.img_vip_price.setVisibility(View.GONE);
							Tools.setTextVPriceVisiable(mHolder.griview_vprice,  mMallData.getModule().get(position).getProduct().getPrice(), mMallData.getModule().get(position).getProduct().vprice,View.GONE);
							mHolder.txt_vprice.setVisibility(View.INVISIBLE);
						}
						mHolder.txt_price1.setVisibility(View.GONE);
						mHolder.txt_price_notify.setVisibility(View.GONE);
					}else {
						// With a market price, MarketVersion 1 shows market price and label in
						// their own views and blanks the main price. Any other version shows the
						// market price as the main price with a red label badge.
						if(mMallData.getModule().get(position).getProduct().MarketVersion==1){
							mHolder.griview_price.setText("");
							mHolder.txt_price1.setText("¥"+mMallData.getModule().get(position).getProduct().MarketPrice);
							mHolder.txt_price_notify.setText( mMallData.getModule().get(position).getProduct().PriceLabel);
							mHolder.img_vip_price.setVisibility(View.GONE);
							mHolder.txt_price1.setVisibility(View.VISIBLE);
							mHolder.txt_price_notify.setVisibility(View.VISIBLE);
						}else {
							mHolder.griview_price.setText( "¥" +mMallData.getModule().get(position).getProduct().MarketPrice);
							mHolder.img_vip_price.setText( mMallData.getModule().get(position).getProduct().PriceLabel);
							((GradientDrawable)  mHolder.img_vip_price.getBackground()).setColor(	mContext.getResources().getColor(R.color._ED1A15));
							mHolder.img_vip_price.setVisibility(View.VISIBLE);
							mHolder.txt_price1.setVisibility(View.GONE);
							mHolder.txt_price_notify.setVisibility(View.GONE);
						}
						// Example: a price of "99" gives "¥99  小镇价". The 11sp size span runs from
						// the index after Tools.getLastNumindex's result to the end, so if that
						// returns 2, the span covers "  小镇价". If setting the span throws, the
						// plain string is shown instead.
						String showStr="¥" +mMallData.getModule().get(position).getProduct().getPrice()+"  小镇价";
						try {
							SpannableString spannableString = new SpannableString(showStr);
							spannableString.setSpan(new AbsoluteSizeSpan((int) mContext.getResources().getDimension(R.dimen._11sp)), Tools.getLastNumindex(spannableString.toString()) + 1,spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							mHolder. txt_vprice.setText(spannableString);
						}catch (Exception e){
							mHolder. txt_vprice.setText(showStr);
						}
						mHolder. griview_vprice.setVisibility(View.GONE);
						mHolder.txt_vprice.setVisibility(View.VISIBLE);
					}
				// The corner icon shows only when Homeicon is set, and it is hidden otherwise so a
				// recycled view drops an old icon.
				if(!TextUtils.isEmpty(mMallData.getModule().get(position).getProduct().Homeicon)) {
					mHolder.threeModeImg.setVisibility(View.VISIBLE);
					loadImg(mHolder.threeModeImg, mMallData.getModule().get(position).getProduct().Homeicon);
				}else {
					mHolder.threeModeImg.setVisibility(View.GONE);
				}
					loadImg(mHolder.gridview_iv, mMallData.getModule().get(position).getProduct().getImg());
					mHolder.child_item.setOnClickListener(v -> {
							String type = mMallData.getModule().get(position).LinkType;
                           // Switching on a String throws NullPointerException when LinkType is
                           // null. Link types other than "1" and "2" do nothing.
                           switch (type){
							case "1":
								Intent mIntent = new Intent(mContext, ProductdetailsActivity.class);
								String mCode = mMallData.getModule().get(position).getCode();
								// The item Code is sent when present; otherwise the product code
								// is used as the detail id.
								mIntent.putExtra("id", mCode == null ? "" + mMallData.getModule().get(position).getProduct().getProductCode() : mMallData.getModule().get(position).getCode());
								mContext.startActivity(mIntent);
								break;
							case "2":
								Intent mProudctSpacil = new Intent(mContext, ProductSpecialActivity.class);
								String code = mMallData.getModule().get(position).getCode();
								// Without a code the special page still opens, just with no id
								// extra.
								if(code!=null){
									mProudctSpacil.putExtra("id", code);
								}
								mContext.startActivity(mProudctSpacil);
								break;
						}
					});
			}
		};
	}

	/**
	 * 专场纵向两列商品模块
	 */
	private BaseHomeAdapter getSpacilVerticalHolder(final MallData mMallData, List<DelegateAdapter.Adapter> moduleList) {
		// Special two-column grid without side margins. Its background colour is parsed from
		// bgcolor, and a parse failure is ignored so the helper has no background. It uses 5dp
		// gaps and 10dp padding on left, right and bottom. A title image section is added only
		// when bgimg is set.
		GridLayoutHelper gridHelper = createLayoutHelper(2, mMallData.showline, false);
		// 设置自动填充
		gridHelper.setAutoExpand(false);
		try {
			gridHelper.setBgColor(Color.parseColor("#"+mMallData.bgcolor));
		}catch (Exception e){}
		gridHelper.setHGap(ten_pixels);
		gridHelper.setGap(ten_pixels);
		gridHelper.setPadding(twenty_pixels,0,twenty_pixels,twenty_pixels);
		if(!TextUtils.isEmpty(mMallData.bgimg)) {
			moduleList.add(getVATitleHolder(mMallData));
		}
		return new BaseHomeAdapter(gridHelper, mMallData.getModule().size(), R.layout.adapter_item_spacil_mall, mContext, mMallData.getModuleType()) {
			@Override
			public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
				VerticalSpacilHolder mHolder = (VerticalSpacilHolder) holder;
				List<MallGridViewBean> data=mMallData.getModule();
				// Items without a product return early and leave the recycled view unchanged.
				if (data.get(position).getProduct() == null) {
					return;
				}
				// Button and price colours come from module-level fields, so every card in the
				// section shares them.
				Tools.setBgColor(mHolder.txt_gride_bug,"#"+mMallData.ButtonColor);
				Tools.setTextColor(mHolder.txt_gride_bug,"#"+mMallData.ButtonFontColor);
				Tools.setTextColor(mHolder.griview_price,"#"+mMallData.PriceColor);
				Tools.setTextColor(mHolder.txt_price1,"#"+mMallData.PriceColor);
				mHolder.txt_cover.setVisibility(data.get(position).SellOut == 1&& data.get(position).getProduct().Stock<=0?View.VISIBLE:View.GONE);
				mHolder.grivview_title.setText(data.get(position).getProduct().getProductName() == null ? "": data.get(position).getProduct().getProductName());
				// Same three-way price choice as the ordinary grid, without the label-type badge
				// and the town-price line. No badge colour is set here, so the badge keeps its
				// layout colour.
				if(TextUtils.isEmpty(data.get(position).getProduct().MarketPrice)||"0".equals(data.get(position).getProduct().MarketPrice)){
						mHolder.griview_price.setText( "¥" + data.get(position).getProduct().getPrice());
						Tools.setTextVPriceVisiable(mHolder.griview_vprice,  data.get(position).getProduct().getPrice(), data.get(position).getProduct().vprice,View.GONE);
						mHolder.img_vip_price.setVisibility(View.GONE);
						mHolder.txt_price1.setVisibility(View.GONE);
						mHolder.txt_price_notify.setVisibility(View.GONE);
				}else {
					if(data.get(position).getProduct().MarketVersion==1){
						mHolder.griview_price.setText("");
						mHolder.txt_price1.setText("¥"+ data.get(position).getProduct().MarketPrice);
						mHolder.txt_price_notify.setText(data.get(position).getProduct().PriceLabel);
						mHolder.img_vip_price.setVisibility(View.GONE);
						mHolder.txt_price1.setVisibility(View.VISIBLE);
						mHolder.txt_price_notify.setVisibility(View.VISIBLE);
					}else {
						mHolder.griview_price.setText( "¥" +data.get(position).getProduct().MarketPrice);
						mHolder.img_vip_price.setText(data.get(position).getProduct().PriceLabel);
						mHolder.img_vip_price.setVisibility(View.VISIBLE);
						mHolder.txt_price1.setVisibility(View.GONE);
						mHolder.txt_price_notify.setVisibility(View.GONE);
					}
					mHolder.griview_vprice.setVisibility(View.GONE);
				}
				if(!TextUtils.isEmpty(data.get(position).getProduct().Homeicon)) {
					mHolder.threeModeImg.setVisibility(View.VISIBLE);
					loadImg(mHolder.threeModeImg, data.get(position).getProduct().Homeicon);
				}else {
					mHolder.threeModeImg.setVisibility(View.GONE);
				}
				loadImg(mHolder.gridview_iv, data.get(position).getProduct().getImg());
				mHolder.child_item.setOnClickListener(v -> {

					String type = data.get(position).LinkType;
					switch (type){
						case "1":
							Intent mIntent = new Intent(mContext, ProductdetailsActivity.class);
							String mCode = data.get(position).getCode();
							mIntent.putExtra("id", mCode == null ? "" + data.get(position).getProduct().getProductCode() : data.get(position).getCode());
							mContext.startActivity(mIntent);
							break;
						case "2":
							Intent mProudctSpacil = new Intent(mContext, ProductSpecialActivity.class);
							String code = data.get(position).getCode();
							if(code!=null){
                                 mProudctSpacil.putExtra("id", code);
							}
							mContext.startActivity(mProudctSpacil);
							break;
					}
				});
			}
		};
	}

	/**
	 * 纵向模块：大图
	 */
	private BaseHomeAdapter getBigImg(MallData bean){
		// Full-width image for the product moved out of a vertical grid. A click opens product
		// details with the saved product code. It passes 99 to the adapter.
		return new BaseHomeAdapter(createLayoutHelper(1, 1, true), 1, R.layout.item_home_image, mContext, 99) {
			@Override
			public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
				ImageHolder imageHolder = (ImageHolder) holder;
				loadImg(imageHolder.gridview_img_ivs, bean.bigImg, R.drawable.bg_long_placeholder);
				imageHolder.gridview_img_ivs.setOnClickListener(v -> {
					Intent mIntent = new Intent(mContext, ProductdetailsActivity.class);
					mIntent.putExtra("id", bean.bigImgProductCode);
					mContext.startActivity(mIntent);
				});
			}
		};
	}
	/**
	 * One horizontal image-and-text card per module item with 1dp gaps, under an optional title.
	 * Price rows use the three children of llayout_price: child 0 is the normal price row, and
	 * children 1 and 2 are the market price and its label.
	 */
	private BaseHomeAdapter getHorizontalImgTextHolder(MallData bean,List<DelegateAdapter.Adapter> moduleList) {
		GridLayoutHelper gridHelper = createLayoutHelper(1, bean.showline, true);
		// 设置自动填充
		gridHelper.setAutoExpand(false);
		gridHelper.setGap(two_pixels);
		if(!TextUtils.isEmpty(bean.getTitle())) {
			moduleList.add(getTitleHolder(bean));
		}
		return new BaseHomeAdapter(gridHelper, bean.getModule().size(), R.layout.layout_hotbuys, mContext, bean.getModuleType()) {
			@Override
			public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
				HolderHorizontalImgTextHolder mViewHolder = (HolderHorizontalImgTextHolder) holder;
				if(!TextUtils.isEmpty(bean.getTitle())&&position==0){
					mViewHolder.layout_hotbuys_root.setRoundLayoutRadius(0,14f);
				}else {
					mViewHolder.layout_hotbuys_root.setRoundLayoutRadius(14f);
				}
				final MallGridViewBean mallGridViewBean = bean.getModule().get(position);
				final MallGridViewBean.ProductData product = mallGridViewBean.getProduct();
				// Items without a product return early, leaving the recycled view as it was.
				if (product == null)
					return;
				loadImg(mViewHolder.adapter_singproduct_productimg, product.Img);
				mViewHolder.txt_cover.setVisibility(mallGridViewBean.SellOut == 1&& product.Stock<=0?View.VISIBLE:View.GONE);
				mViewHolder.txt_townprice.setPaintFlags(mViewHolder.txt_townprice.getPaintFlags()& ~Paint.STRIKE_THRU_TEXT_FLAG);
				if(TextUtils.isEmpty(product.MarketPrice)||"0".equals(product.MarketPrice)){
					mViewHolder.adapter_singproduct_price.setText("¥" +product.getPrice());
					if(product.LabelType==2&&!TextUtils.isEmpty(product.PriceLabel)) {
						mViewHolder.img_vip_price.setText( product.PriceLabel);
						mViewHolder.img_vip_price.setVisibility(View.VISIBLE);
						((GradientDrawable)mViewHolder.img_vip_price.getBackground()).setColor(	mContext.getResources().getColor(R.color.color_eb5902));
						mViewHolder.txt_vprice.setText("");
						// The last argument 8 is the value of View.GONE.
						Tools.setTextVPriceVisiable(mViewHolder.txt_townprice, product.getPrice(), product.vprice,8);
					}else {
						mViewHolder.img_vip_price.setVisibility(View.GONE);
						Tools.setTextVPrice(mViewHolder.txt_vprice,  product.getPrice(), product.vprice);
						mViewHolder.txt_townprice.setVisibility(View.GONE);
					}
					mViewHolder.llayout_price.getChildAt(0).setVisibility(View.VISIBLE);
					mViewHolder.llayout_price.getChildAt(1).setVisibility(View.GONE);
					mViewHolder.llayout_price.getChildAt(2).setVisibility(View.GONE);
				}else {
					// The text is the same whatever the market version; the value given again
					// inside the branch does not change it.
					String showStr="¥" +product.getPrice()+"  小镇价";
					if(product.MarketVersion==1){
						 showStr="¥" +product.getPrice()+"  小镇价";
						((AppCompatTextView)mViewHolder.llayout_price.getChildAt(1)).setText("¥"+product.MarketPrice);
						((AppCompatTextView)mViewHolder.llayout_price.getChildAt(2)).setText(product.PriceLabel);
						mViewHolder.img_vip_price.setVisibility(View.GONE);
						mViewHolder.llayout_price.getChildAt(0).setVisibility(View.GONE);
						mViewHolder.llayout_price.getChildAt(1).setVisibility(View.VISIBLE);
						mViewHolder.llayout_price.getChildAt(2).setVisibility(View.VISIBLE);
					}else {
						mViewHolder.adapter_singproduct_price.setText( "¥" +product.MarketPrice);
						mViewHolder.img_vip_price.setText( product.PriceLabel);
						((GradientDrawable)mViewHolder.img_vip_price.getBackground()).setColor(	mContext.getResources().getColor(R.color._ED1A15));
						mViewHolder.img_vip_price.setVisibility(View.VISIBLE);
						mViewHolder.llayout_price.getChildAt(0).setVisibility(View.VISIBLE);
						mViewHolder.llayout_price.getChildAt(1).setVisibility(View.GONE);
						mViewHolder.llayout_price.getChildAt(2).setVisibility(View.GONE);
					}
					try {
						SpannableString spannableString = new SpannableString(showStr);
						spannableString.setSpan(new AbsoluteSizeSpan((int) mContext.getResources().getDimension(R.dimen._11sp)), Tools.getLastNumindex(spannableString.toString()) + 1,spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						mViewHolder.txt_townprice.setText(spannableString);
					}catch (Exception e){
						mViewHolder.txt_townprice.setText(showStr);
					}
					mViewHolder.txt_vprice.setText("");
					mViewHolder.txt_townprice.setVisibility(View.VISIBLE);
				}
				mViewHolder.adapter_singproduct_name.setText(product.getProductName());
				mViewHolder.adapter_singproduct_describe.setText(product.productOtherName);
				// Tags come from Packing and then Descri, each split on "|" with empty pieces
				// dropped; Packing tags are marked checked and Descri tags unchecked. For example,
				// Packing "A||B" and Descri "C" give tags A and B checked and C unchecked.
				List<TagBean> mData = new ArrayList<>();
				if(product.Packing!=null) {
					for (String type : product.Packing.split("\\|")) {
						if (!TextUtils.isEmpty(type)) {
							TagBean bean = new TagBean();
							bean.isChecked = true;
							bean.setTitle(type);
							mData.add(bean);
						}
					}
				}
				if(product.Descri!=null) {
					for (String type : product.Descri.split("\\|")) {
						if (!TextUtils.isEmpty(type)) {
							TagBean bean = new TagBean();
							bean.setTitle(type);
							bean.isChecked = false;
							mData.add(bean);
						}
					}
				}
				// With no tags the view becomes INVISIBLE rather than GONE, so the card keeps its
				// height.
				if (mData.size() == 0) {
					mViewHolder.adapter_singproduct_packings.setVisibility(View.INVISIBLE);
				} else {
					mViewHolder.adapter_singproduct_packings.setVisibility(View.VISIBLE);
				}
				mViewHolder.adapter_singproduct_packings.setTags(mData);
				mViewHolder.adapter_singproduct_packings.setInit(mData,R.drawable.shape_rectangle_solid_eb5902,R.drawable.shape_rectangle_ef4f4f,11);
				mViewHolder.layout_hotbuys_root.setOnClickListener(v -> {
					String type = mallGridViewBean.LinkType;
					// Both branches use the product code rather than the item Code, unlike the
					// grid modules. A null LinkType throws.
					switch (type){
						case "1":
							Intent intent = new Intent(mContext, ProductdetailsActivity.class);
							Log.d("code",product.toString());
							intent.putExtra("id", product.getProductCode());
							mContext.startActivity(intent);
							break;
						case "2":
							Intent mProudctSpacil = new Intent(mContext, ProductSpecialActivity.class);
							String code = product.getProductCode();
							if(code!=null){
								mProudctSpacil.putExtra("id", code);
							}
							mContext.startActivity(mProudctSpacil);
							break;
					}
				});
			}
		};
	}

	/**
	 * Special image-and-text cards: no side margins, 10dp gaps and padding, and a background from
	 * bgcolor with parse failures ignored. A title image section is added only when bgimg is set.
	 */
	private BaseHomeAdapter getSpacilHorizontalImgTextHolder(MallData mallData,List<DelegateAdapter.Adapter> moduleList) {
		GridLayoutHelper holderHelper = createLayoutHelper(1, mallData.showline, false);
		holderHelper.setGap(twenty_pixels);
		holderHelper.setPadding(twenty_pixels,0,twenty_pixels,twenty_pixels);
		try {
			holderHelper.setBgColor(Color.parseColor("#"+mallData.bgcolor));
		}catch (Exception e){}
		if(!TextUtils.isEmpty(mallData.bgimg)) {
			moduleList.add(getOHATitleHolder(mallData));
		}
		return new BaseHomeAdapter(holderHelper, mallData.getModule().size(), R.layout.layout_spacil_hotbuys, mContext, mallData.getModuleType()) {
			@Override
			public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
				HolderHorizontalSpacilImgTextHolder mViewHolder=(HolderHorizontalSpacilImgTextHolder)holder;
				final MallGridViewBean mallGridViewBean = mallData.getModule().get(position);
				final MallGridViewBean.ProductData product = mallGridViewBean.getProduct();
				// Module colours are applied before the product check, so they take effect even
				// for items without a product.
				Tools.setBgColor(mViewHolder.txt_hot_buy, "#"+mallData.ButtonColor);
				Tools.setTextColor(mViewHolder.txt_hot_buy,"#"+mallData.ButtonFontColor);
				Tools.setTextColor(mViewHolder.adapter_singproduct_price,"#"+mallData.PriceColor);
				Tools.setTextColor((AppCompatTextView)mViewHolder.llayout_price.getChildAt(1),"#"+mallData.PriceColor);
				if (product == null)
					return;
				loadImg(mViewHolder.adapter_singproduct_productimg, product.Img);
				mViewHolder.txt_cover.setVisibility(mallGridViewBean.SellOut == 1&& product.Stock<=0?View.VISIBLE:View.GONE);
				// Same price layout as the ordinary image-text card, except the label badge is
				// never shown when there is no market price.
				if(TextUtils.isEmpty(product.MarketPrice)||"0".equals(product.MarketPrice)){
					mViewHolder.adapter_singproduct_price.setText("¥" +product.getPrice());
					Tools.setTextVPrice(mViewHolder.txt_vprice,  product.getPrice(), product.vprice);
					mViewHolder.llayout_price.getChildAt(0).setVisibility(View.VISIBLE);
					mViewHolder.llayout_price.getChildAt(1).setVisibility(View.GONE);
					mViewHolder.llayout_price.getChildAt(2).setVisibility(View.GONE);
					mViewHolder.img_vip_price.setVisibility(View.GONE);
					mViewHolder.txt_townprice.setVisibility(View.GONE);
				}else {
					String showStr="¥" +product.getPrice()+"  小镇价";
					if(product.MarketVersion==1){
						 showStr="¥" +product.getPrice()+"  小镇价";
						((AppCompatTextView)mViewHolder.llayout_price.getChildAt(1)).setText( "¥"+product.MarketPrice);
						((AppCompatTextView)mViewHolder.llayout_price.getChildAt(2)).setText(product.PriceLabel);
						mViewHolder.img_vip_price.setVisibility(View.GONE);
						mViewHolder.llayout_price.getChildAt(0).setVisibility(View.GONE);
						mViewHolder.llayout_price.getChildAt(1).setVisibility(View.VISIBLE);
						mViewHolder.llayout_price.getChildAt(2).setVisibility(View.VISIBLE);
					}else {
						mViewHolder.adapter_singproduct_price.setText( "¥" +product.MarketPrice);
						mViewHolder.img_vip_price.setText(product.PriceLabel);
						mViewHolder.img_vip_price.setVisibility(View.VISIBLE);
						mViewHolder.llayout_price.getChildAt(0).setVisibility(View.VISIBLE);
						mViewHolder.llayout_price.getChildAt(1).setVisibility(View.GONE);
						mViewHolder.llayout_price.getChildAt(2).setVisibility(View.GONE);
					}
					try {
						SpannableString spannableString = new SpannableString(showStr);
						spannableString.setSpan(new AbsoluteSizeSpan((int) mContext.getResources().getDimension(R.dimen._11sp)), Tools.getLastNumindex(spannableString.toString()) + 1,spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						mViewHolder.txt_townprice.setText(spannableString);
					}catch (Exception e){
						mViewHolder.txt_townprice.setText(showStr);
					}
					mViewHolder.txt_vprice.setText("");
					mViewHolder.txt_townprice.setVisibility(View.VISIBLE);
				}
				mViewHolder.adapter_singproduct_name.setText(product.getProductName());
				mViewHolder.adapter_singproduct_describe.setText(product.productOtherName);

				// This reads the same item's product as the product local above.
				if(!TextUtils.isEmpty(mallData.getModule().get(position).getProduct().Homeicon)) {
					mViewHolder.threeModeImg.setVisibility(View.VISIBLE);
					loadImg(mViewHolder.threeModeImg, mallData.getModule().get(position).getProduct().Homeicon);
				}else {
					mViewHolder.threeModeImg.setVisibility(View.GONE);
				}
				mViewHolder.layout_hotbuys_root.setOnClickListener(v -> {
					String type = mallGridViewBean.LinkType;
					switch (type){
						case "1":
							Intent intent = new Intent(mContext, ProductdetailsActivity.class);
							Log.d("code",product.toString());
							intent.putExtra("id", product.getProductCode());
							mContext.startActivity(intent);
							break;
						case "2":
							Intent mProudctSpacil = new Intent(mContext, ProductSpecialActivity.class);
							String code = product.getProductCode();
							if(code!=null){
								mProudctSpacil.putExtra("id", code);
							}
							mContext.startActivity(mProudctSpacil);
							break;
					}
				});
			}
		};
	}


	/**
	 * 闪购倒计时
	 */
	private BaseHomeAdapter geFlashScaleHolder(final MallData bean) {
		// Single flash-sale banner that always reads module item 0, so the module must contain at
		// least one item with a product. The countdown starts only when the remaining seconds are
		// positive; otherwise the labels keep their last text.
		return new BaseHomeAdapter(createLayoutHelper(1, bean.showline, true), 1, R.layout.adapter_flashsale, mContext, bean.getModuleType()) {
			@Override
			public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
				FlashScaleHolder flashScaleHolder = (FlashScaleHolder) holder;
				loadImg(flashScaleHolder.adapterFlashcsaleBg, bean.getModule().get(0).getProduct().getImg(), R.drawable.product_error);
				flashScaleHolder.flashscaleTitile.setText(bean.getModule().get(0).getProduct().xsg_title);
				flashScaleHolder.flashscaleTime.setText(bean.getModule().get(0).getProduct().xsg_tips);
				if (bean.getModule().get(0).getProduct().xsg_totalsecond > 0) {
					// Each bind restarts the shared timer from the product's current remaining
					// seconds, which onTick counts down, so rebinding resumes rather than resets.
					flashscaleTitme(flashScaleHolder, bean.getModule().get(0).getProduct());
				}
				flashScaleHolder.adapterFlashcsaleBg.setOnClickListener(view ->{
					mContext.startActivity(new Intent(mContext,FlashSaleActivity.class));
				});
			}
		};
	}

	/**
	 * Starts the one shared countdown for the given holder. A remaining time below one second only
	 * stops any running timer. Any exception while setting up cancels the timer. The helper is
	 * created anew and initialised with the remaining seconds before each start.
	 */
	private void flashscaleTitme(final FlashScaleHolder flashscaleHolder, final MallGridViewBean.ProductData product) {
		try {
			long time = product.xsg_totalsecond;
			if (time < 1) {
				if (timer != null) {
					timer.cancel();
					timer = null;
				}
				return;
			}
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
			timeTools = new CountDownUtils();
			timeTools.resetData();
			timeTools.initData(time);
			// The total time is one second longer than the remaining time, ticking every second:
			// 90 remaining seconds give a 91000ms timer.
			timer = new CountDownTimer((time + 1) * 1000, 1000) {
				@Override
				public void onTick(long millisUntilFinished) {
					// Decrementing the product field keeps the remaining time in the data object,
					// so a later bind restarts from the current value.
					product.xsg_totalsecond--;
					// The list is read at indices 0 to 3 as day, hour, minute and second, so it
					// must hold at least four entries. Its size then selects which labels are
					// rewritten.
					List<Long> listData = timeTools.startCount();
					Long day = listData.get(0);
					Long hour = listData.get(1);
					Long minute = listData.get(2);
					Long second = listData.get(3);
					switch (listData.size()) {
					case 1: {
						// Values below 10 get a leading zero: 7 shows as "07", 12 as "12".
						flashscaleHolder.countdownSecond.setText(String.valueOf(second).length() == 1 ? "0" + second : String.valueOf(second));
						break;
					}
					case 2: {
						flashscaleHolder.countdown_Minute.setText(String.valueOf(minute).length() == 1 ? "0" + minute : String.valueOf(minute));
						flashscaleHolder.countdownSecond.setText(String.valueOf(second).length() == 1 ? "0" + second : String.valueOf(second));
						break;
					}
					case 3: {
						flashscaleHolder.countdownHour.setText(String.valueOf(hour).length() == 1 ? "0" + hour : String.valueOf(hour));
						flashscaleHolder.countdown_Minute.setText(String.valueOf(minute).length() == 1 ? "0" + minute : String.valueOf(minute));
						flashscaleHolder.countdownSecond.setText(String.valueOf(second).length() == 1 ? "0" + second : String.valueOf(second));
						break;
					}
					case 4: {
						flashscaleHolder.countdownDay.setText(String.valueOf(day).length() == 1 ? "0" + day : String.valueOf(day));
						flashscaleHolder.countdownHour.setText(String.valueOf(hour).length() == 1 ? "0" + hour : String.valueOf(hour));
						flashscaleHolder.countdown_Minute.setText(String.valueOf(minute).length() == 1 ? "0" + minute : String.valueOf(minute));
						flashscaleHolder.countdownSecond.setText(String.valueOf(second).length() == 1 ? "0" + second : String.valueOf(second));
						break;
					}
					}
					// Runs after the labels are written so zero parts end up as "00" and a zero
					// day count is hidden.
					showhine(flashscaleHolder, listData);
				}

				@Override
				public void onFinish() {
					// On finish the cached "/shop/page" version is set to "0" if present and the
					// stored preference is cleared. The fragment then reloads the first page, but
					// only while it is visible.
					if(JpApplication.versionMap!=null&& JpApplication.versionMap.get("/shop/page")!=null){
						JpApplication.versionMap.put("/shop/page", "0");
					}
					JpApplication.getUserPreferences().putString("/shop/page","");
					if(mHomeDataFragment!=null&&mHomeDataFragment.isVisible()){
						mHomeDataFragment.requestFristPage();
					}
				}
			};
			timer.start();
		} catch (Exception e) {
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
		}

	}

	/**
	 * 如果为0，不显示
	 */
	private void showhine(final FlashScaleHolder holder, List<Long> listData) {
		// A zero day count hides both the day value and its label; a non-zero count shows them
		// again, which matters on reuse.
		if (listData.get(0)==0) {
			holder.countdownDay.setText("00");
			holder.countdownDay.setVisibility(View.GONE);
			holder.tvDay.setVisibility(View.GONE);
		}else{
			holder.countdownDay.setVisibility(View.VISIBLE);
			holder.tvDay.setVisibility(View.VISIBLE);
		}
				// Zero hour, minute or second values are written as "00" no matter which fields
				// onTick updated.
				if (listData.get(1)==0) {
					holder.countdownHour.setText("00");
			}
		if (listData.get(2)==0) {
					holder.countdown_Minute.setText("00");
			}
		if (listData.get(3)==0) {
					holder.countdownSecond.setText("00");
			}
	}
	/**
	 * 好物精选
	 */
	private BaseHomeAdapter getSingleProductHolder(MallData mBean) {
		// Binds only module item 0; an empty list, a null item or a missing product clears the
		// image and description and removes the click listener.
		return new BaseHomeAdapter(createLayoutHelper(1, mBean.showline, true), 1, R.layout.layout_singproduct, mContext, mBean.getModuleType()) {
			@Override
			public void onBindViewHolder(RecyclerView.ViewHolder hold, int position) {
				SingleProductHolder holder = (SingleProductHolder) hold;
				if (mBean.getModule().size() > 0 && mBean.getModule().get(0) != null&&mBean.getModule().get(0).getProduct()!=null) {
					// 图片
					loadImg(holder.layout_singroduct_head, mBean.getModule().get(0).getProduct().Img);
					// 标题
					holder.layout_singroduct_titile.setText(mBean.getTitle());
					holder.layout_singroduct_detailsInfo.setText(mBean.getModule().get(0).getProduct().getProductName());
					holder.layout_singroduct_describe.setText(mBean.getModule().get(0).getProduct().productOtherName);
					holder.layout_singroduct_price.setText( "¥" + mBean.getModule().get(0).getProduct().getPrice());
					// This tag-based listener is replaced by the one set a few lines below, since
					// a view holds one click listener. The tags are still set after it.
					holder.layout_singproduct_root.setOnClickListener(view -> {
						MallGridViewBean mBean1 = (MallGridViewBean) view.getTag(R.id.tag_first);
						String Code = (String) view.getTag(R.id.tag_code);
						String type = mBean1.LinkType;
						if (type != null && Code != null) {
							startActivity("好物精选", null, type, Code);
						}
					});
					holder.layout_singproduct_root.setTag(R.id.tag_first, mBean.getModule().get(0));
					holder.layout_singproduct_root.setTag(R.id.tag_code, mBean.getModule().get(0).getProduct().getProductCode());
					holder.layout_singproduct_root.setOnClickListener(v ->{
								// Opens FindLinkActivity only when moreLink is "3" and item 0 has
								// a code that EditTxtUtils.isNull does not reject; otherwise a
								// click does nothing.
								if("3".equals(mBean.getMoreLink())&&!EditTxtUtils.isNull(mBean.getModule().get(0).getCode())){
									Intent mIntent = new Intent(mContext,FindLinkActivity.class);
									mIntent.putExtra("id", mBean.getModule().get(0).getCode());
									mContext.startActivity(mIntent);
								}
							}
					);
				}else {
					loadImg(holder.layout_singroduct_head, "");
					holder.layout_singroduct_describe.setText("");
					holder.layout_singproduct_root.setOnClickListener(null);
				}
			}
		};
	}

	/**
	 * 新品首发
	 */
	private BaseHomeAdapter getSlideMoudleHolder(MallData moudle) {
		// Horizontal row of product cards rebuilt from scratch on every bind: old child views are
		// removed and one view is inflated per module item. Every item must have a product.
		return new BaseHomeAdapter(createLayoutHelper(1, moudle.showline, true), 1, R.layout.adapter_newproductfrist, mContext, moudle.getModuleType()) {
			@Override
			public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
				SlideMoudleHolder mSlideHolder = (SlideMoudleHolder) holder;
				mSlideHolder.mNewProductfristHorizontalLinearLayout.removeAllViews();
				// 获取新品首发模块数据
				List<MallGridViewBean> module = moudle.getModule();
				mSlideHolder.adapter_newproductfrist_titile.setText(moudle.getTitle());
				for (int index = 0; index < module.size(); index++) {
					@SuppressLint("InflateParams")
					View view = LayoutInflater.from(mContext).inflate(com.pellemex.R.layout.layout_scrollvieimg, null);
					ImageView iv_iv = (ImageView) view.findViewById(com.pellemex.R.id.layout_scrollvieing_img);
					TextView layout_scrollvieing_tv = (TextView) view.findViewById(com.pellemex.R.id.layout_scrollvieing_tv);
					TextView layout_scrollvieing_price = (TextView) view.findViewById(com.pellemex.R.id.layout_scrollvieing_price);
					loadImg(iv_iv, module.get(index).getProduct().getImg());
					layout_scrollvieing_tv.setText(module.get(index).getProduct().ProductName);
					layout_scrollvieing_price.setText( "¥" + module.get(index).getProduct().getPrice());
					view.setTag(R.id.glide_first, module.get(index));
					MallGridViewBean mBean=module.get(index);
					// Each listener captures its own item, so clicks open the matching product,
					// and only when LinkType and the product code are non-null.
					view.setOnClickListener(v -> {
						String type = mBean.LinkType;
						if (type != null  && mBean.getProduct().getProductCode() != null) {
							startActivity("新品首发", mBean, type, mBean.getProduct().getProductCode());
						}
					});
					// Each card is 200dp tall with a right margin of 40 raw pixels, which is not
					// converted from dp.
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, com.sunfusheng.StickyHeaderListView.util.DensityUtil.dip2px(mContext, 200f));
					layoutParams.rightMargin = 40;
					mSlideHolder.mNewProductfristHorizontalLinearLayout.addView(view, layoutParams);
				}
			}
		};
	}
	private BaseHomeAdapter getWebHolder(MallData moudle) {
		// Uses a plain linear helper with no margins, unlike the grid-based sections.
		return new BaseHomeAdapter(new LinearLayoutHelper(), 1, R.layout.base_webview, mContext, moudle.getModuleType()) {
			@Override
			public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
				WebHolder webHolder = (WebHolder) holder;
				// The URL is the first item's HotView, loaded only while isRefreshWeb is set,
				// which getAdapter does. Clearing the flag afterwards keeps later binds of the
				// same data from reloading the page and adding the interface again.
				if (moudle.getModule().size() > 0&&moudle.isRefreshWeb) {
					webHolder.webview.getSettings().setBlockNetworkImage(true);
					webHolder.webview.loadUrl(moudle.getModule().get(0).HotView);
					// Page scripts reach this object as "imageListener". target passes a null
					// bean, so for link type "5" the url argument itself becomes the web page
					// address.
					webHolder.webview.addJavascriptInterface(new MallAdapter.ImageListener() {
						@JavascriptInterface
						@Override
						public void resize(final int height) {
						}
						@JavascriptInterface
						@Override
						public void target(final String url, String type) {
							startActivity(null, null, type, url);
						}
					}, "imageListener");
					// measure(0, 0) passes an unspecified spec for both dimensions, so the
					// measured height is the content's natural height. That height is then set on
					// the web view's layout params.
					webHolder.webview.setOnContentChangeListener(() -> {
                             webHolder.webview.measure(0,0);
					  int height=webHolder.webview.getMeasuredHeight();
					FrameLayout.LayoutParams webviewParams = (FrameLayout.LayoutParams) webHolder.webview.getLayoutParams();
					webviewParams.height = height;
					webHolder.webview.setLayoutParams(webviewParams);
					});
					// 只加载一次，之后的绑定不再重复加载
					moudle.isRefreshWeb=false;
				}
			}
		};
	}
	private DelegateAdapter.Adapter getActivityBar(MallData mbean) {
		// Activity bar that picks module item 0 for users with an empty or "-1" rating id and item
		// 1 otherwise. Any exception, such as a missing item, leaves the data null and nothing is
		// bound. The adapter is kept for notifyKingkong.
		mActivityBarAdapter = new BaseHomeAdapter(createLayoutHelper(1, mbean.showline, true), 1, R.layout.view_activebar,mContext, mbean.getModuleType()){
			@Override
			public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
				ActivityBarHolder barHolder = (ActivityBarHolder) holder;
				ScaleAnimation animation = null;
				MallGridViewBean mData=null;
				try {
					boolean flag= TextUtils.isEmpty(JpApplication.getInstance().getUserRatingId())||"-1".equals(JpApplication.getInstance().getUserRatingId());
					if(flag){
						mData=mbean.getModule().get(0);
					}else {
						mData=mbean.getModule().get(1);
					}
				}catch (Exception e){}
				if(mData!=null&&mData.Product!=null){
					barHolder.txt_tuijian.setText(mData.Product.Descri);
					mGlideImageUtils.loadUrlImage(mData.Product.Img, barHolder.img_bg_invatation);
					barHolder.btn_invatation.setTextColor(mContext.getResources().getColor(R.color._DD45C6));
					barHolder.btn_invatation.setText(mData.Product.Packing);
					// Same login check and membership routing as the fifth member-entry slot and
					// link type "6".
					barHolder.clayout_invatation.setOnClickListener(v -> {
						if( JpApplication.instance==null || JpApplication.instance.checkUserId()) {
							Intent mIntent = new Intent(mContext, WeiChatLoginActivity.class);
							((Activity) mContext).startActivityForResult(mIntent, 1);
						}else {
							Intent mIntent = new Intent();
							if("0".equals(JpApplication.getInstance().getShopId())){
								mIntent.setClass(mContext, BuyGoldCardActivity.class);
							}else {
								mIntent.setClass(mContext,	Recommendation0Activity.class);
							}
							mContext.startActivity(mIntent);
						}
					});
					// The button scales between 80% and 100% around its centre, reversing every
					// 500ms without end, so one full pulse takes one second. A new animation is
					// started on every bind.
					animation = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f, Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
					animation.setRepeatMode(Animation.REVERSE);
					animation.setRepeatCount(Animation.INFINITE);
					animation.setDuration(500);
					barHolder.btn_invatation.startAnimation(animation); //开始动画
				}
			}
		};
		return mActivityBarAdapter;
	}
	/**
	 * 人气推荐
	 */
	private BaseHomeAdapter getLeftTwoRightOneHolder(MallData mBean) {
		// One fixed layout with two stacked images on the left and one on the right, filled from
		// module items 0, 1 and 2, so the module needs at least three items.
		return new BaseHomeAdapter(createLayoutHelper(1, mBean.showline, true), 1, R.layout.adapter_recommend, mContext, mBean.getModuleType()) {
			@Override
			public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
				LeftTwoRightOneHolder leftTwoRightOneHolder = (LeftTwoRightOneHolder) holder;
				// 右侧图片
				setImageViewHeight(leftTwoRightOneHolder.adapter_recommend_ImageViewRight, true);
				setImageViewHeight(leftTwoRightOneHolder.adapter_recommend_ImageViewLeftTop, false);
				setImageViewHeight(leftTwoRightOneHolder.adapter_recommend_ImageViewLeftBottom, false);
				loadImg(leftTwoRightOneHolder.adapter_recommend_ImageViewLeftTop, mBean.getModule().get(0).Img);
				loadImg(leftTwoRightOneHolder.adapter_recommend_ImageViewLeftBottom, mBean.getModule().get(1).Img);
				loadImg(leftTwoRightOneHolder.adapter_recommend_ImageViewRight, mBean.getModule().get(2).Img);
				// The listeners read the item from the view tag at click time, so setting the tags
				// after them still works. A click proceeds only when the item has a LinkType and a
				// Code.
				leftTwoRightOneHolder.adapter_recommend_ImageViewLeftTop.setOnClickListener(v -> {
					MallGridViewBean mBean1 = (MallGridViewBean) v.getTag(R.id.tag_first);
					String type = mBean1.LinkType;
					String Code = mBean1.getCode();
					if (type != null && Code != null) {
						startActivity("人气推荐", mBean1, type, Code);
					}
				});

				leftTwoRightOneHolder.adapter_recommend_ImageViewLeftBottom.setOnClickListener(v -> {
					MallGridViewBean mBean1 = (MallGridViewBean) v.getTag(R.id.tag_first);
					String type = mBean1.LinkType;
					String Code = mBean1.getCode();
					if (type != null && Code != null) {
						startActivity("人气推荐", mBean1, type, Code);
					}
				});

				leftTwoRightOneHolder.adapter_recommend_ImageViewRight.setOnClickListener(v -> {
					MallGridViewBean mBean1 = (MallGridViewBean) v.getTag(R.id.tag_first);
					String type = mBean1.LinkType;
					String Code = mBean1.getCode();
					if (type != null && Code != null) {
						startActivity("人气推荐", mBean1, type, Code);
					}
				});
				leftTwoRightOneHolder.adapter_recommend_ImageViewLeftTop.setTag(R.id.tag_first, mBean.getModule().get(0));
				leftTwoRightOneHolder.adapter_recommend_ImageViewLeftBottom.setTag(R.id.tag_first, mBean.getModule().get(1));
				leftTwoRightOneHolder.adapter_recommend_ImageViewRight.setTag(R.id.tag_first, mBean.getModule().get(2));
				leftTwoRightOneHolder.mRecommedPopularity.setText(mBean.getTitle());
			}
		};
	}

	/**
	 * 按链接类型跳转：1 商品详情，2 分类详情，5 网页，6 会员
	 */
	public void startActivity(String title, MallGridViewBean bean, String type, String code) {
		// Routes by link type: "1" opens product details only for a code that is non-empty and not
		// "0". "2" opens ClassifyDetailsActivity with the code. "5" opens a web page. "6" runs the
		// login-or-membership flow. Other values do nothing. A null type throws
		// NullPointerException, and title is not used.
		switch (type) {
		case "1": {
			if (!TextUtils.isEmpty(code) && !"0".equals(code)) {
				Intent mIntent = new Intent(mContext, ProductdetailsActivity.class);
				mIntent.putExtra("id", code);
				mContext.startActivity(mIntent);
			}
			break;
		}
		case "6": {
		     if( JpApplication.instance==null || JpApplication.instance.checkUserId()) {
			     Intent mIntent = new Intent(mContext, WeiChatLoginActivity.class);
			     ((Activity) mContext).startActivityForResult(mIntent, 1);
		     }else {
			     Intent mIntent = new Intent();
			     if("0".equals(JpApplication.getInstance().getShopId())){
				     mIntent.setClass(mContext, BuyGoldCardActivity.class);
			     }else {
				     mIntent.setClass(mContext,	Recommendation0Activity.class);
			     }
			     mContext.startActivity(mIntent);
		     }
			break;
		}
		case "2":{
			Intent mIntent = new Intent(mContext, ClassifyDetailsActivity.class);
			mIntent.putExtra("id", code);
			mContext.startActivity(mIntent);
			break;
		}
			case "5":
				Intent mIntent=new Intent(mContext, WebPageActivity.class);
				// Without a bean the code is treated as the URL, as for web page callbacks; with a
				// bean its Link field is used.
				if(bean==null){
					mIntent.putExtra("url",code);
				}else {
					mIntent.putExtra("url",bean.Link);
				}
				mContext.startActivity(mIntent);
			break;
		}
	}

	/**
	 * 判断是否正在滑动
	 */
	boolean isScrolling;



	private void loadImg(ImageView iv, String imgUrl) {
		mGlideImageUtils.loadUrlImage(imgUrl, iv);
	}

	private void loadImg(ImageView iv, String imgUrl, int defId) {
		mGlideImageUtils.loadUrlImage(imgUrl, iv, defId);
	}

	/**
	 * Used only for the title images, which load without cache.
	 */
	private void loadNoChacheImg(ImageView iv, String imgUrl) {
		mGlideImageUtils.loadNoCacheUrlImage(imgUrl, iv);
	}

	/**
	 * The right image is 234/375 of the window width and each left image half that, with integer
	 * division. A 1080px window gives 1080*234/375 = 673 and 673/2 = 336. The view's parent must
	 * use LinearLayout params or the cast fails.
	 */
	private void setImageViewHeight(View view, boolean isAdapRightImageView) {
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
		if (isAdapRightImageView) {
			layoutParams.height = windowWidth * 234 / 375;
		} else {
			layoutParams.height = windowWidth * 234 / 375 / 2;
			
		}
		view.setLayoutParams(layoutParams);
	}

	    /**
	     * Scrolls to the top and rebinds the member-entry section, and the activity bar if built,
	     * only when the entries exist and the stored label no longer fits the current shop id.
	     * Exceptions during the refresh are dropped.
	     */
	    void notifyKingkong(VirtualLayoutManager mLayoutManager){
	    	if(mKingkongAdapter!=null&&canrafresh()){
				try {
					mLayoutManager.scrollToPosition(0);
					mKingkongAdapter.notifyDataSetChanged();
					if(mActivityBarAdapter!=null)
					mActivityBarAdapter.notifyDataSetChanged();
				}catch (Exception e){
				}
			}

		}
	/**
	 * Returns true when the label is stale. An empty or "0" shop id expects the become-member
	 * label, so a stored invite label means refresh; a real shop id with a stored become-member
	 * label also means refresh. A null label before the first bind gives false.
	 */
	private boolean canrafresh(){
		return TextUtils.isEmpty(JpApplication.getInstance().getShopId())||"0".equals(JpApplication.getInstance().getShopId())?INVITATE_MEMBER.equals(KingkongPlusStr):TOBE_MEMBER.equals(KingkongPlusStr);

	}

}
