/*
 * Builds one ViewPager page for each contract in the statistics bean's OldContractList, choosing
 * the layout from isGoldCard and, on the gold path, from each contract's status. instantiateItem
 * picks the page builder: status 1, 2 and 0 go to setLayoutGoldCardFull5000,
 * setLayoutGoldCardLastYear and setLayoutGoldCard; non-gold pages get a yearly-task layout whose
 * last page shows the countdown. The builders share adapter fields (getstatisctivcBean, bean,
 * headUrl, isGoldCard, mSLoginName), which addbean and isgoldcard replace. After replacing data,
 * callers must call notifyDataSetChanged so getItemPosition forces every page to be rebuilt. The
 * status-1 page waits for its progress bar's first layout, then startShowPgrgress places milestone
 * dots and the amount label from the measured width.
 */
package com.pellemex.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellemex.R;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.GetStatisticsBean;
import com.pellemex.tools.utils.DensityUtil;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.imageview.SimpleTagImageView;
import com.pellemex.ui.pwindow.GoldCardmessagePw;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class viewPagerTransformAdapter extends PagerAdapter {
	/**
	 * 商家统计数据实体
	 */
	private GetStatisticsBean getstatisctivcBean;
	/**
	 * 接口解析数据实体
	 */
	private List<GetStatisticsBean.DataBean.OldContractList> bean;
	/**
	 * 倒序后的合同列表
	 */
	List<GetStatisticsBean.DataBean.OldContractList> newBean;
	/**
	 * 记录是否是白金卡或者黑金卡
	 */
	private boolean isGoldCard;
	/**
	 * 记录人员身份
	 */
	private String mSLoginName;
	/**
	 * Only the constructor sets this; the page builders use container.getContext() instead.
	 */
	private Context mContext;
	private double percents;
	/**
	 * Last integer progress written by showProgressbar; shared by all pages, so it holds whichever
	 * page was filled most recently.
	 */
	private int mCountPress = 0;
	/**
	 * Countdown set to getCount() in notifyDataSetChanged and decremented once per getItemPosition
	 * call.
	 */
	private int mChildCount = 0;
	private int mChildCurrent = -1;
	private String headUrl ;
	private boolean stateChange;

	/**
	 * getstatisctivcBean and its data must be non-null because OldContractList is read at once.
	 * String.valueOf turns a null Z_REMARK into "null", so only the exact text "3" turns on the
	 * gold-card path; for example "3" gives true and "2" or null gives false.
	 */
	public viewPagerTransformAdapter(Context mContext,
									 GetStatisticsBean getstatisctivcBean,String headUrl,double percents,String Z_REMARK,String mSLoginName) {
		this.getstatisctivcBean = getstatisctivcBean;
		this.mContext = mContext;
		this.bean = getstatisctivcBean.data.OldContractList;
		this.headUrl = headUrl;
		this.percents = percents;
		this.isGoldCard = TextUtils.equals("3",String.valueOf(Z_REMARK));//如果是3，就是为hc&bjk,其他三情况，这个参数都会成其他值
		this.mSLoginName = mSLoginName;
		this.newBean = new ArrayList<GetStatisticsBean.DataBean.OldContractList>();
	}

	/**
	 * Replaces the data without refreshing the pager; pages only change after the caller also
	 * calls notifyDataSetChanged, which goes through getItemPosition.
	 */
	public void addbean(GetStatisticsBean getstatisctivcBean,String headUrl,double percents,String Z_REMARK,String mSLoginName){
		this.getstatisctivcBean = getstatisctivcBean;
		this.bean = getstatisctivcBean.data.OldContractList;
		this.headUrl = headUrl;
		this.percents = percents;
		this.isGoldCard =  TextUtils.equals("3",String.valueOf(Z_REMARK));
		this.mChildCurrent = -1;
		this.mSLoginName = mSLoginName;
	}

	/**
	 * Overrides the gold flag directly instead of deriving it from Z_REMARK; only pages built
	 * afterwards see the new value.
	 */
	public void isgoldcard(String headUrl, boolean mAboutMustHEdu){
		this.headUrl = headUrl;
		this.isGoldCard = mAboutMustHEdu;
	}

	@Override
	public int getCount() {
		// A null or empty contract list gives zero pages, so instantiateItem is never asked for a
		// position.
		if (bean != null && !bean.isEmpty())
			return bean.size();
		else
		return 0;
	}

	@Override
	public void notifyDataSetChanged() {
		// The count must be stored before super runs, because super makes ViewPager call
		// getItemPosition for each held page, which uses mChildCount.
		mChildCount = getCount();
		super.notifyDataSetChanged();
	}

	/**
	 * Each call returns POSITION_NONE, also after mChildCount runs out, so
	 * ViewPager destroys and rebuilds every page it holds. Without this, the default
	 * POSITION_UNCHANGED would keep showing views built from the previous bean.
	 */
	@Override
	public int getItemPosition(Object object) {

		if (mChildCount > 0) {
			mChildCount--;
			return POSITION_NONE;
		}

		return POSITION_NONE;
	}

	@Override
	public boolean isViewFromObject(View view, Object o) {
		// instantiateItem returns the page view itself as its key, so a plain identity check
		// matches a page to its key.
		return view == o;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = null;
		TextView targetText;
		TextView mubiaoerText;
		// The gold path builds one view per known status (1, 2 or 0); the non-gold path always
		// inflates the yearly-task layout.
		if (isGoldCard) {
			/**
			 * 白金卡
			 */
		if (bean.get(position).status == 1) {
			// Status 1 also needs the whole statistics bean, for the card list and rating head
			// image drawn around the progress bar.
			view = setLayoutGoldCardFull5000(container, view, getstatisctivcBean,bean.get(position));
			} else if (bean.get(position).status == 2) {

			// Status 2 is the previous-year gold layout, which shows its contract year in the
			// corner tag.
			view = setLayoutGoldCardLastYear(container, view, bean.get(position));

		} else if (bean.get(position).status == 0) {
				// Status 0 is the plain gold layout, which shows start and end dates and the saved
				// amount.
				view = setLayoutGoldCard(container, view, bean.get(position));

			}
		} else {
			view = View.inflate(container.getContext(),
					R.layout.fragment_onelevellayout, null);
			// 黄色进度条
			final ProgressBar progress_horizontal_color = (ProgressBar) view
					.findViewById(R.id.progress_horizontal_color);
			// 往年的年份区间
			TextView onelevel_yeahtime = (TextView) view
					.findViewById(R.id.onelevel_yeahtime);
			// 完成的目标
			mubiaoerText = (TextView) view.findViewById(R.id.mubiaoer);
			targetText = (TextView) view.findViewById(R.id.target_mubiaoer);
			GetStatisticsBean.DataBean.OldContractList beanChanges = bean
					.get(position);
			// 当前年份的tag
			SimpleTagImageView contractYear = (SimpleTagImageView) view
					.findViewById(R.id.contractYear);
			// 进度条上面百分比显示
			TextView current_number = (TextView) view
					.findViewById(R.id.fragment_usermanager_current_number);
			// 需要隐藏的倒计时布局
			RelativeLayout product_data = (RelativeLayout) view
					.findViewById(R.id.product_data);
			// 倒计时对应的控件
			TextView days = (TextView) view.findViewById(R.id.countdown_year);
			TextView month = (TextView) view
					.findViewById(R.id.countdown_month);
			TextView day = (TextView) view.findViewById(R.id.countdown_day);
			TextView hour = (TextView) view.findViewById(R.id.countdown_houre);
			TextView yeardata = (TextView) view
					.findViewById(R.id.countdown_yeardata);

			TextView txt_SLoginName = (TextView) view.findViewById(R.id.txt_SLoginName); //获取人员身份值
			// The last list position is treated as the current contract: it gets the this-year
			// image and the countdown, while earlier positions show their date range. With three
			// contracts, only position 2 shows the countdown.
			if (bean.size() - 1 == position) {
				contractYear
						.setImageResource(R.drawable.one_level_this_year);
				product_data.setVisibility(View.VISIBLE);
				onelevel_yeahtime.setVisibility(View.GONE);
				// isGoldCard is false in this branch, so showLevelDate does not return early and
				// fills the countdown.
				showLevelDate(getstatisctivcBean,isGoldCard,yeardata,days,month,day,hour);
				contractYear
						.setTagOrientation(1);
				contractYear.setTagEnable(false);
				contractYear.setTagTextSize(12);
				contractYear.setCornerDistance(42);
			} else {
				contractYear
						.setImageResource(R.drawable.one_level_last_year);
				contractYear
						.setTagOrientation(1);
				contractYear.setTagEnable(false);
				contractYear.setTagTextSize(12);
				contractYear.setCornerDistance(42);
				onelevel_yeahtime.setVisibility(View.VISIBLE);
				product_data.setVisibility(View.GONE);
				onelevel_yeahtime
						.setText(beanChanges.StartDate + "---"+ beanChanges.EndDate);
			}

			// Puts the bar in determinate mode at 0 before showProgressbar sets the real value.
			resetProgress(progress_horizontal_color);
			// With the non-gold flag the percentage text gets the "年任务进度: " prefix.
			showProgressbar(progress_horizontal_color, current_number,beanChanges.percent, isGoldCard);
			//完成金额，年任务、普卡、银卡、金卡
			mubiaoerText.setText("¥" + beanChanges.complete);
			//目标金额，年任务、普卡、银卡、金卡
			targetText.setText("¥" + beanChanges.target);
			// A null or empty login name is shown as an empty string.
			txt_SLoginName.setText(TextUtils.isEmpty(mSLoginName) ? "" : mSLoginName);
		}
		// The view is both added to the container and returned as the page key that
		// isViewFromObject compares against.
		container.addView(view);
		return view;
	}


	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The key is the page view itself, so removing it from the container removes the page.
		container.removeView((View) object);
	}


	/**
	 * 函数名称: showLevelDate
	 * 功能描述:倒计时view 显示
	 */
	private void showLevelDate(GetStatisticsBean getstatisctivcBean, boolean mAboutMustHEdu, TextView yeardata,
							   TextView year, TextView month, TextView day, TextView houre) {
		// ShopContract is a comma-separated countdown: four parts are year, month, day, hour;
		// three parts are month, day, hour with the year views hidden. Any other part count, or a
		// null string, leaves the views unchanged. A one-character part gets a leading zero
		// without trimming, and longer parts are only trimmed. For example "1,11,2,8" shows 01,
		// 11, 02, 08, and "0,3,5,7" hides the year views but still sets the year text to "00".
		String str = null;
		if (mAboutMustHEdu == true)
			return;
		str = getstatisctivcBean.data.ShopContract;
		if (str != null){
			String[] zuchheji = str.split("\\,");
			if (zuchheji.length == 4){
				if (TextUtils.equals(zuchheji[0], "0")){
					year.setVisibility(View.GONE);
					yeardata.setVisibility(View.GONE);

				}else{
					yeardata.setVisibility(View.VISIBLE);
					year.setVisibility(View.VISIBLE);
				}
				year.setText(zuchheji[0].length() == 1 ? "0"+zuchheji[0] : zuchheji[0].trim());
				month.setText(zuchheji[1].length() == 1 ? "0"+zuchheji[1] : zuchheji[1].trim());
				day.setText(zuchheji[2].length() == 1 ? "0"+zuchheji[2] : zuchheji[2].trim());
				houre.setText(zuchheji[3].length() == 1 ? "0"+zuchheji[3] : zuchheji[3].trim());
			}else if (zuchheji.length == 3){
				year.setVisibility(View.GONE);
				yeardata.setVisibility(View.GONE);
				month.setText(zuchheji[0].length() == 1 ? "0"+zuchheji[0] : zuchheji[0].trim());
				day.setText(zuchheji[1].length() == 1 ? "0"+zuchheji[1] : zuchheji[1].trim());
				houre.setText(zuchheji[2].length() == 1 ? "0"+zuchheji[2] : zuchheji[2].trim());
			}
		}
	}

	/**
	 * 进度条
	 * @param progress
	 * @param current_number
	 * @param ratio
	 * @param mVipTag
	 */
	public void showProgressbar(ProgressBar progress,TextView current_number,final double ratio,boolean mVipTag) {
		// 比例扩大 100 倍作为进度值
		double progressValue = 100.0 * ratio;
		// The ratio is scaled by 100 and cast to an int. For example, 0.456 gives 45.6 and
		// progress 45. A small positive ratio such as 0.004 gives 0.4, which casts to 0 and is
		// raised to 1 so some fill is still drawn. A zero or negative ratio leaves the bar as it
		// was and shows 0.00%. If the formatter returns an empty string, the text is left
		// unchanged.
		if (mVipTag == true){
			if (progressValue > 0){
				mCountPress = (int) progressValue;
				if (mCountPress <= 0) {
					mCountPress = 1;
				}
				// 设置加载条默认的起始点
				progress.setProgress(mCountPress);
				String value = Tools.NumberFormatPercentage(ratio);
				if (!TextUtils.isEmpty(value))
				current_number.setText(value);
			}else{
				current_number.setText("0.00%");
			}
		}else{
			// 设置加载的进度条进度
			if (progressValue > 0) {
				mCountPress = (int) progressValue;
				if (mCountPress <= 0) {
					mCountPress = 1;
				}
				// 设置加载条默认的起始点
				progress.setProgress(mCountPress);
				// 设置加载条上 提示加载进度的 TextView
				if (Double.valueOf(ratio) > 0) {
					String value = Tools.NumberFormatPercentage(ratio);
					if (!TextUtils.isEmpty(value))
					current_number.setText("年任务进度: " + value);
				}
			} else {
				current_number.setText("年任务进度: 0.00%");
			}
		}

	}

	/**
	 * 函数名称:resetProgress
	 * 描述:进度条归零并设为确定模式
	 */
	private void resetProgress(final ProgressBar progress_horizontal_color) {
		// Without setIndeterminate(false), the progress set afterwards would not be drawn as a
		// fill.
		progress_horizontal_color.setProgress(0);
		progress_horizontal_color.setIndeterminate(false);

	}

	/**
	 * 白金职位
	 *
	 * @param container
	 * @param view
	 * @param bean
	 * @return
	 */
	public View setLayoutGoldCard(ViewGroup container, View view,
								  GetStatisticsBean.DataBean.OldContractList bean) {
		// 白金的布局
		view = View.inflate(container.getContext(),
				R.layout.fragment_goldcarlayout, null);
		// 头像
		ImageView mHeadImageView = (ImageView) view
				.findViewById(R.id.usermanagerHead);
		// 头像框
		ImageView mHeadFrameImageView = (ImageView) view
				.findViewById(R.id.view_headsss);
		// 开始时间
		TextView mStartTime = (TextView) view.findViewById(R.id.usermanger_date);
		// 累计节省金额
		TextView mTextShopName = (TextView) view
				.findViewById(R.id.usermangerSaveMneory);
		// 职位
		TextView mPosition = (TextView) view.findViewById(R.id.uservieName);
		// 登录名
		TextView mTextName = (TextView) view.findViewById(R.id.usermangerName);
		// 结束时间
		TextView mEndTime = (TextView) view.findViewById(R.id.usermangerdateEnd);
		// 白金卡地面标识
		ImageView iv_aborigines = (ImageView) view.findViewById(R.id.iv_aborigines);

		// 当前年份的tag
		SimpleTagImageView contractYear = (SimpleTagImageView) view.findViewById(R.id.contractYear);
		// 将方格设为常规区域
		contractYear.setTagRoundRadius(0);
		contractYear.setTagOrientation(1);
		// FreeUp "1" shows the badge and hides the end date; any other value, including null, does
		// the opposite.
		if (TextUtils.equals(bean.FreeUp,"1") ){
			iv_aborigines.setVisibility(View.VISIBLE);
			mEndTime.setVisibility(View.GONE);
		}else{
			iv_aborigines.setVisibility(View.GONE);
			mEndTime.setVisibility(View.VISIBLE);
		}
		mStartTime.setText(bean.StartDate + "起");
		//设置结束时间
		mEndTime.setText(bean.EndDate + "到期");
		// The name comes from the global basic bean, not from mSLoginName.
		mTextName.setText(JpApplication.mBasicBean.SLoginName);
		try {
			// A positive ContractRenewSum adds a right-side drawable. A null or non-numeric value
			// throws, and the catch clears the drawable the same way a zero does.
			if (Integer.valueOf(getstatisctivcBean.data.ContractRenewSum) > 0){
				mTextName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.yxq_, 0);
			}else{
				mTextName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}
		} catch (Exception e) {
			mTextName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}
		// The span starts after the six-character prefix and covers exactly the BankPrice
		// characters, so BankPrice must be non-null. For example, "120.5" is enlarged over
		// characters 6 to 11. The size is in pixels converted from 16dp.
		SpannableString string = new SpannableString(
				"为您累计节省" + bean.BankPrice + "元");
		string.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(16.0F)), 6, bean.BankPrice.length() + 6,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		mTextShopName.setText(string);
		// 让TextView能够响应点击
		mTextShopName.setMovementMethod(LinkMovementMethod.getInstance());
		GlideImageUtils glideImageUtils = new GlideImageUtils(container.getContext());
		// Only headUrl is loaded; the frame, position and tag views are looked up but not filled
		// here.
		glideImageUtils.loadCircleImage(headUrl, mHeadImageView);
		// 设置tag的字体大小
		contractYear.setTagTextSize(12);
		// 设置tag距离边框的距离
		contractYear.setCornerDistance(42);
		// 设置tag的显示方向
		contractYear
				.setTagOrientation(1);
		// 设置tag的可点击
		contractYear.setTagEnable(false);
		return view;
	}

	/**
	 * 白金卡新版规则
	 *
	 * @param container
	 * @param view
	 * @param BeanAll
	 * @param bean
	 * @return
	 */
	public View setLayoutGoldCardFull5000(ViewGroup container, View view, GetStatisticsBean BeanAll,
			final GetStatisticsBean.DataBean.OldContractList bean) {
		// This context is later cast to Activity for the popup and display metrics, so the pager
		// must live in an Activity.
		final Context mContext = container.getContext();
		View mView = View.inflate(container.getContext(),
				R.layout.layout_gold_card_5000, null);
		//年份区间
		TextView tv_FreeStr = (TextView) mView.findViewById(R.id.tv_FreeStr);
		//提示问号icon
		ImageView iv_question = (ImageView) mView.findViewById(R.id.layoutImageMessage);
		//头像icon
		ImageView imageview_head = (ImageView) mView.findViewById(R.id.imageview_head);
		//白金Vicon
		ImageView imageview_v = (ImageView) mView.findViewById(R.id.imageview_v);
		//进度条
		ProgressBar pg_TaskSchedule = (ProgressBar) mView.findViewById(R.id.pg_TaskSchedule);
		//倒计时：年
		TextView countdownYear = (TextView) mView.findViewById(R.id.countdown_year);
		//倒计时：年的描述
		TextView countdownYeardata = (TextView) mView.findViewById(R.id.countdown_yeardata);
		//倒计时：月
		TextView countdownMonth = (TextView) mView.findViewById(R.id.countdown_month);
		//倒计时：日
		TextView countdownDay = (TextView) mView.findViewById(R.id.countdown_day);
		//倒计时：时
		TextView countdownHoure = (TextView) mView.findViewById(R.id.countdown_houre);
		//已完成金额
		TextView tv_current_money = (TextView) mView.findViewById(R.id.tv_current_money);
		//已累计且实际剩余目标金额
		TextView tv_free_tip = (TextView) mView.findViewById(R.id.tv_free_tip);
		//已累计且实际剩余目标金额
		TextView tv_free_tip1 = (TextView) mView.findViewById(R.id.tv_free_tip1);
		//白金VIPh描述
		TextView tv_gold_card = (TextView) mView.findViewById(R.id.tv_gold_card);

		//加载text
		TextView progress_number = (TextView) mView.findViewById(R.id.tv_TaskSchedule);

		tv_FreeStr.setText(bean.FreeStr);
		//进度条百分比
		resetProgress(pg_TaskSchedule);
		// This runs before the clamp below, so the label uses the raw percent. isGoldCard is true
		// on this path, so the text has no prefix.
		showProgressbar(pg_TaskSchedule, progress_number, bean.percent, isGoldCard);
		////设置倒计时提示
		showLevelDate(getstatisctivcBean, false, countdownYeardata, countdownYear, countdownMonth, countdownDay, countdownHoure);
		tv_current_money.setText("¥" + bean.complete);
		tv_free_tip.setText(bean.FreeCon);
		tv_free_tip1.setText(bean.FreeCon1);
		tv_gold_card.setText(bean.ShopRatingText);
		GlideImageUtils util = new GlideImageUtils(container.getContext());
		util.loadCircleImage(headUrl, imageview_head);
		// The question icon appears only when QuestionImg is set; tapping it opens the QuestionStr
		// popup centred on the window.
		if (TextUtils.isEmpty(bean.QuestionImg)){
			iv_question.setVisibility(View.GONE);
		}else{
			GlideImageUtils.loadUrlImg(mContext,bean.QuestionImg,iv_question);
			iv_question.setVisibility(View.VISIBLE);
		}
		iv_question.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GoldCardmessagePw mMydrawerListpw = new GoldCardmessagePw(
						(Activity) mContext,bean.QuestionStr);
				mMydrawerListpw.showAtLocation(((Activity) mContext).getWindow().getDecorView(),
						Gravity.CENTER, 0, 0);
			}
		});


		GlideImageUtils.loadUrlImg(mContext,BeanAll.data.CardRatingHead,imageview_v);

		//设置进度条
		if (bean.percent > 1) {
			bean.percent = 1.1;
		} else if (bean.percent < 0) {
			bean.percent = 0;
		}
		final int currentProgress = (int) (bean.percent * 100);
		final RelativeLayout RviewPoint = (RelativeLayout) mView.findViewById(R.id.ltView_point);
		final ProgressBar pba_progress_bar = (ProgressBar) mView.findViewById(R.id.pb_progress_bar);
		final ProgressBar right_noting = (ProgressBar) mView.findViewById(R.id.right_noting);
		// The extra right-hand bar is full only in the over-target case and empty otherwise.
		if (bean.percent > 1) {
			right_noting.setProgress(100);
		} else {
			right_noting.setProgress(0);
		}
		final TextView zhizhangzhiT = (TextView) mView.findViewById(R.id.zhizhangzhi);
		pba_progress_bar.setProgress(currentProgress);

		// Density is used to convert dp offsets to pixels when the label is positioned.
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
		final float density = dm.density;

		// The bar's width is zero until it is laid out, so the work waits for the first global
		// layout and then removes the listener so it runs once per page. The fill end in pixels is
		// width × progress/100. For example, width 600 and progress 56 give 0.56 and 336 px.
		// getProgress returns the value after the bar's own clamping to its max, while the
		// unclamped currentProgress is passed separately.
		pba_progress_bar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				pba_progress_bar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				final int progresslenght = pba_progress_bar.getWidth();
				//proressbar当前进度值
				final int currentProgress1 = pba_progress_bar.getProgress();
				//获取item中progressbar的进度值画出来的横线位置
				int progressbarCurrent = (int) (progresslenght * divdata(currentProgress1 * 1.0, Double.parseDouble("100"), 2));
				startShowPgrgress(mContext, bean, BeanAll, zhizhangzhiT, RviewPoint, progressbarCurrent, density, progresslenght, currentProgress);
			}
		});
		return mView;
	}

	/**
	 * 黄金5000动画效果处理
	 *
	 * @param context
	 * @param bean
	 * @param BeanAll
	 * @param zhiT
	 * @param viewPoint
	 * @param percentage
	 * @param density
	 * @param pbwidth           proressbar的总长度
	 * @param mcurrentProgress  当前进度值
	 */
	public void startShowPgrgress(final Context context, GetStatisticsBean.DataBean.OldContractList bean, GetStatisticsBean BeanAll, final TextView zhiT, RelativeLayout viewPoint,
								  int percentage, final float density, int pbwidth, int mcurrentProgress) {
		// The card list must be non-empty with a numeric last CardPrice, or the parse of the top
		// value fails before any dot is drawn.
		final List<String> mCardlist = new ArrayList<String>();
		final Map<TextView, Integer> mMapAction = new LinkedHashMap<TextView, Integer>();
		for (GetStatisticsBean.DataBean.CardListData cardListData : BeanAll.data.CardList) {
			mCardlist.add(cardListData.CardPrice);
		}

		double actualTopnumber = Double.parseDouble(mCardlist.get(mCardlist.size() - 1));
		for (int i = 0; i < mCardlist.size(); i++) {
			//大小：
			TextView textview1 = new TextView(context);
			textview1.setBackground(context.getResources().getDrawable(R.drawable.point_ffffff));

			// Each milestone's x position is CardPercent × bar width. Formatting with Locale.US
			// keeps a '.' separator so parseDouble accepts it, and the result is then truncated.
			// For example, 0.5 × 600 gives "300.00" and 300 px. The last dot is pulled 15 px left.
			int margin = (int) Double.parseDouble(String.format(Locale.US, "%.2f", BeanAll.data.CardList.get(i).CardPercent * pbwidth));
			RelativeLayout.LayoutParams p1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			if (i == 0) {
				p1.leftMargin = margin;

			} else if (i == mCardlist.size() - 1) {
				p1.leftMargin = margin - 15;

			} else {
				p1.leftMargin = margin;
			}
			// Each column is a 22×22 px dot above a price-and-icon row from getBottomDataView,
			// with a 2dp gap between them.
			LinearLayout.LayoutParams p12 = new LinearLayout.LayoutParams(22, 22);
			p12.gravity = Gravity.CENTER;

			LinearLayout mLinearLayout = new LinearLayout(context);
			mLinearLayout.setOrientation(LinearLayout.VERTICAL);
			mLinearLayout.addView(textview1, 0, p12);

			LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			p.gravity = Gravity.CENTER;
			p.topMargin = (int) (density * 2);
			mLinearLayout.addView(getBottomDataView(context, BeanAll.data.CardList.get(i).CardPriceShow, BeanAll.data.CardList.get(i).CardImg), 1, p);

			viewPoint.addView(mLinearLayout, i, p1);
			// The LinkedHashMap keeps each dot with its x position in insertion order, for
			// colouring at the end.
			mMapAction.put(textview1, margin);

		}
		//正在加载的文字
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) zhiT.getLayoutParams();
		//1.指定MeasureSpecs参数
		int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		//2.对要测量的控件进行测量
		zhiT.measure(spec, spec);

		// The label is measured with UNSPECIFIED specs because it is not laid out yet; subtracting
		// half its width centres it on the fill end. For example, 336 − 80/2 gives 296.
		int newMargin = percentage - (zhiT.getMeasuredWidth() / 2);
		layoutParams.leftMargin = newMargin;
		// Three bands choose the bubble drawable and offset. At 0 to 25, the label is pinned to 0
		// when the fill end is within 12 px of the start, and otherwise sits 10dp right of the
		// fill end. Above 25 up to 75, the middle bubble is nudged right. Above 75, the right
		// bubble is nudged left.
		if (mcurrentProgress >= 0 && mcurrentProgress <= 25) {
			zhiT.setBackground(context.getResources().getDrawable(R.drawable.left_3x));
			if (percentage - 12 <= 0) {
				layoutParams.leftMargin = 0;
			} else {
				layoutParams.leftMargin = percentage + (int) (density * 10);
			}

		} else if (mcurrentProgress > 25 && mcurrentProgress <= 75 ) {    //中
			// Example with density 2 and progress 56: 56 lies between 53 and 59, so the margin is
			// 296 + (int)(2×5.6)=11 + 4 = 311.
			if (mcurrentProgress >= 50 && mcurrentProgress <= 60){
				if (mcurrentProgress > 53 && mcurrentProgress < 59){
					layoutParams.leftMargin = newMargin + (int) (density * (mcurrentProgress * 0.1)) + (int) (density * 2);
				}else{
					layoutParams.leftMargin = newMargin + (int) (density * (mcurrentProgress * 0.1)) + (int) (density * 5);
				}
			}else if (mcurrentProgress > 60 && mcurrentProgress <= 65){
				layoutParams.leftMargin = newMargin + (int) (density * (mcurrentProgress * 0.1)) + (int) (density * 3);
			}else if (mcurrentProgress > 65 && mcurrentProgress <= 75 ){
				layoutParams.leftMargin = newMargin + (int) (density * (mcurrentProgress * 0.1)) + (int) (density * 3);
			}

			// This block runs after the one above, so for 25 to 49 its offsets are the ones that
			// apply.
			if (mcurrentProgress >= 25 && mcurrentProgress <= 35) {
				layoutParams.leftMargin = newMargin + (int) (density * (mcurrentProgress * 0.1)) + (int) (density * 7);
			} else if (mcurrentProgress > 35  && mcurrentProgress < 50){
				layoutParams.leftMargin = newMargin + (int) (density * (mcurrentProgress * 0.1)) + (int) (density * 6);
			}

			zhiT.setBackground(context.getResources().getDrawable(R.drawable.bg_czz_3x));
		} else { //大于75开始往右走
			zhiT.setBackground(context.getResources().getDrawable(R.drawable.right_3x));
			// Only the clamped over-target value 110 reaches this branch, which shifts the label
			// 19dp left.
			if (mcurrentProgress > 100) {
				layoutParams.leftMargin = newMargin - (int) (density * 19);
				zhiT.setBackground(context.getResources().getDrawable(R.drawable.right_3x));
			} else if (mcurrentProgress >= 98) {
				////右边箭头
				layoutParams.leftMargin = newMargin - (int) (density * (mcurrentProgress * 0.1)) - (int) (density * 4);
			} else {
				layoutParams.leftMargin = newMargin - (int) (density * (mcurrentProgress * 0.1)) - (int) (density * 6);
			}
		}

		// The label shows the completed amount text, not the percentage.
		zhiT.setText(bean.complete);
		zhiT.setLayoutParams(layoutParams);

		// Dots left of the fill end get the filled drawable. When the fill end is 0, every dot
		// stays plain, including one at x 0.
		for (Map.Entry<TextView, Integer> entry : mMapAction.entrySet()) {
			if (entry.getValue() < percentage && percentage != 0) {
				entry.getKey().setBackground(context.getResources().getDrawable(R.drawable.point_a6633e));
			} else {
				entry.getKey().setBackground(context.getResources().getDrawable(R.drawable.point_ffffff));
			}
		}
	}

	/**
	 * 横线描述 : and imageview
	 * @param context
	 * @param text
	 * @param url
	 * @return
	 */
	public LinearLayout getBottomDataView(Context context, String text, String url) {
		// Builds a horizontal row of the price text (10sp, fixed colour) followed by a 36×36 px
		// icon loaded from url.
		LinearLayout mLinearLayoutData = new LinearLayout(context);
		mLinearLayoutData.setOrientation(LinearLayout.HORIZONTAL);
		TextView mtextView = new TextView(context);
		mtextView.setText(text);
		mtextView.setTextSize(10f);
		mtextView.setTextColor(Color.parseColor("#a6633e"));
		ImageView imageView = new ImageView(context);
		GlideImageUtils.loadUrlImg(context,url,imageView);
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams p1 = new LinearLayout.LayoutParams(36, 36);
		//设置布局对齐方式
		p1.gravity = Gravity.CENTER;
		mLinearLayoutData.addView(mtextView, 0, p);
		mLinearLayoutData.addView(imageView,1,p1);
		return mLinearLayoutData;
	}

	/**
	 * 除法
	 *
	 * @param v1
	 * @param v2
	 * @param scale
	 * @return
	 */
	public static double divdata(double v1, double v2, int scale) {
		// Building BigDecimals from Double.toString avoids the long binary expansion of the
		// doubles, and the result is rounded half-up to scale places. For example, 56/100 gives
		// 0.56 and 2/3 gives 0.67. A non-positive scale or either operand being zero returns 0.
		if (scale > 0 && v1 != 0.0 && v2 != 0.0) {
			BigDecimal b1 = new BigDecimal(Double.toString(v1));
			BigDecimal b2 = new BigDecimal(Double.toString(v2));
			return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
		} else {
			return 0.00;
		}
	}

	/**
	 * 白金职位  老白金卡
	 *
	 * @param container
	 * @param view
	 * @param bean
	 * @return
	 */
	public View setLayoutGoldCardLastYear(ViewGroup container, View view, GetStatisticsBean.DataBean.OldContractList bean) {
		// 白金的布局
		view = View.inflate(container.getContext(), R.layout.fragment_goldcarlayout_last_year, null);
		// 头像
		ImageView mHeadImageView = (ImageView) view.findViewById(R.id.usermanagerHead);
		// 头像框
		ImageView mHeadFrameImageView = (ImageView) view.findViewById(R.id.view_headsss);
		// 开始时间
		TextView mStartTime = (TextView) view.findViewById(R.id.usermanger_date);
		// 累计节省金额
		TextView mTextShopName = (TextView) view.findViewById(R.id.usermangerSaveMneory);
		// 职位
		TextView mPosition = (TextView) view.findViewById(R.id.uservieName);
		// 登录名
		TextView mTextName = (TextView) view.findViewById(R.id.usermangerName);
		// 结束时间
		TextView mEndTime = (TextView) view.findViewById(R.id.usermangerdateEnd);
		// 白金卡地面标识
		ImageView iv_aborigines = (ImageView) view.findViewById(R.id.iv_aborigines);
		// 金卡标识
		ImageView iv_god_card_logo = (ImageView) view.findViewById(R.id.iv_god_card_logo);
		// 当前年份的tag
		SimpleTagImageView contractYear = (SimpleTagImageView) view.findViewById(R.id.contractYear);
		// 将方格设为常规区域
		contractYear.setTagRoundRadius(0);
		contractYear.setTagOrientation(1);
		// Here the FreeUp flag also switches the gold logo, which is the opposite of the badge.
		if (TextUtils.equals(bean.FreeUp,"1") ){
			iv_aborigines.setVisibility(View.VISIBLE);
			iv_god_card_logo.setVisibility(View.GONE);
			mEndTime.setVisibility(View.GONE);
		}else{
			iv_aborigines.setVisibility(View.GONE);
			iv_god_card_logo.setVisibility(View.VISIBLE);
			mEndTime.setVisibility(View.VISIBLE);
		}
		//设置起止时间
		mStartTime.setText(bean.StartDate + "——" + bean.EndDate);
		mTextName.setText(JpApplication.mBasicBean.SLoginName);
		SpannableString string = new SpannableString(
				"为您累计节省" + bean.BankPrice + "元");
		// The span size here is 17 in dip units, and BankPrice must be non-null for its length to
		// be read.
		string.setSpan(new AbsoluteSizeSpan(17,true), 6, bean.BankPrice.length() + 6,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		mTextShopName.setText(string);
		// 让TextView能够响应点击
		mTextShopName.setMovementMethod(LinkMovementMethod.getInstance());
		GlideImageUtils glideImageUtils = new GlideImageUtils(container.getContext());
		glideImageUtils.loadCircleImage(headUrl, mHeadImageView);
		// 设置tag的字体大小
		contractYear.setTagTextSize(12);
		// 设置tag距离边框的距离
		contractYear.setCornerDistance(42);
		//设置tag显示内容
		contractYear.setTagText(bean.ContractYear);
		// 设置tag的显示方向
		contractYear
				.setTagOrientation(1);
		// 设置tag的可点击
		contractYear.setTagEnable(false);
		return view;
	}

	/**
	 * 将合同列表倒序加入 newBean
	 */
	public void FlipList() {
		// Appends the list in reverse order without clearing newBean first, so calling this twice
		// holds each contract twice.
		if (bean !=null) {
			int count = bean.size();
			for (int i = count - 1; i >= 0; i--) {
				newBean.add(bean.get(i));
			}
		}
	}
}
