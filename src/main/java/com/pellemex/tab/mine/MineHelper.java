/*
 * Builds the sections of a vlayout DelegateAdapter list for the "mine" page and sends taps on them
 * to other screens. The caller supplies data through setmPersionInfo, setShopCardsInfo and
 * setVipCouponsListBean, and the last two call notifyDataSetChanged so that every adapter rebinds
 * from these fields. addFirst supplies a header adapter whose binding picks a layout from
 * JpApplication's user rating id and fills in badges, a pie chart, a countdown and a broadcast
 * strip. addAdapters turns each UserMineBean into a title adapter, a four-column grid adapter and
 * a footer adapter, all held in mAdapters. Taps dispatch on view ids or on an item's type and
 * label text, and some of them cast the Context to Activity.
 */
package com.pellemex.tab.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.pellemex.MainActivity;
import com.pellemex.R;
import com.pellemex.WeiChatLoginActivity;
import com.pellemex.activitys.ChannelStatisticsActivity;
import com.pellemex.activitys.CommunityStatisticActivity;
import com.pellemex.activitys.EnchashmentActivity;
import com.pellemex.activitys.GetPrizesActivity;
import com.pellemex.activitys.GroupPurchaseActivity;
import com.pellemex.activitys.IdentityCheckActivity;
import com.pellemex.activitys.InviteNewActivity;
import com.pellemex.activitys.ManagerMenoyActivity;
import com.pellemex.activitys.MyCommodity;
import com.pellemex.activitys.MyEarningsActivity;
import com.pellemex.activitys.OneLevelActivity;
import com.pellemex.activitys.OrderfromManagerActivity;
import com.pellemex.activitys.PeixunMenoryActivity;
import com.pellemex.activitys.SalesProfitActivity;
import com.pellemex.activitys.ShaJiGuoHelpActivity;
import com.pellemex.activitys.ShopAdviserActivity;
import com.pellemex.activitys.TicketCenterActivity;
import com.pellemex.activitys.TrumpActivity;
import com.pellemex.adapter.MineAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.PersionInfoBean;
import com.pellemex.bean.ShopCardsInfo;
import com.pellemex.bean.UserManagerGridViewBean;
import com.pellemex.bean.UserMineBean;
import com.pellemex.bean.VipCouponsListBean;
import com.pellemex.tab.mall.BuyGoldCardActivity;
import com.pellemex.tab.mall.Recommendation0Activity;
import com.pellemex.tab.mall.RemindMessageActivity;
import com.pellemex.tools.utils.DensityUtil;
import com.pellemex.tools.utils.RongyunConnectUtils;
import com.pellemex.tools.utils.Tools;
import com.pellemex.widgets.Chart.PieChart;
import com.pellemex.widgets.Chart.PieChartRenderer;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Owns the page state the binders read. The adapters created here are anonymous subclasses that
 * read these fields at bind time rather than copying them, so after a setter runs, a refresh shows
 * the new values.
 */
public class MineHelper {

    /**
     * Receives the renew-button tap and the coupon-draw tap. It may be null, and both call sites
     * check for that.
     */
    private MineCallback mMineCallback;
    /**
     * Derived in setShopCardsInfo. When it is true, the grid item labelled "奖品领取" plays the gift
     * icon animation each time it is bound.
     */
    private boolean isShowAnim = false;
    /**
     * Profile data from setmPersionInfo. A null value is handled by every reader: names, badges
     * and invitation text fall back to empty or zero.
     */
    private PersionInfoBean.PersionInfo mPersionInfo;
    /**
     * Card data from setShopCardsInfo. Most readers test it for null, but once it is non-null they
     * read data without checking it, and dealGold also reads data.GoldVipInfo that way.
     */
    private ShopCardsInfo mShopCardsInfo;
    private VipCouponsListBean mVipCouponsListBean;
    private Context mContext;
    /**
     * The adapters built by addAdapters, three per UserMineBean (title, grid, footer), so the k-th
     * bean's grid sits at index 3k+1. The header from addFirst is not in this list, and
     * refreshItem's index refers to this list.
     */
    private List<DelegateAdapter.Adapter> mAdapters;
    /**
     * Ten dp converted to pixels once, at construction. It is used as the side margins of the
     * title, grid and footer sections and as the footer's bottom margin.
     */
    private final int twenty_pixels = DensityUtil.dip2px(10);
    private RongyunConnectUtils mRongyunConnectUtils;
    private GlideImageUtils mGlideImageUtils;
    /**
     * Handed to the coupon strip's adapter on every header bind. It ignores tip and position and
     * forwards the tap only when a callback exists and coupon data has been set.
     */
    VipCardHorizationAdapter.OnVipCardCallback onVipCardCallback = new VipCardHorizationAdapter.OnVipCardCallback() {
        @Override
        public void onDrawVipCoupons(String tip, int position) {//领取优惠券
            if (mMineCallback != null && mVipCouponsListBean != null) {
                mMineCallback.onDrawVipCoupons();
            }
        }

    };

    /**
     * The Context is kept for the helper's whole life and used to start every screen. The login
     * and "商品折扣" paths cast it to Activity, so passing a non-Activity Context would make those
     * taps throw ClassCastException.
     */
    MineHelper(Context context, MineCallback mineCallback) {
        this.mContext = context;
        mAdapters = new ArrayList<>();
        mMineCallback = mineCallback;
        mRongyunConnectUtils = new RongyunConnectUtils();
        mGlideImageUtils = new GlideImageUtils(mContext);
    }

    /**
     * 清除所有数据
     **/
    public void clear(DelegateAdapter delegateAdapter, List<UserMineBean> datas) {
        // Empties the caller's list, the delegate adapter and mAdapters together. mAdapters must
        // be cleared before addAdapters runs again, because addAdapters appends and does not
        // replace.
        datas.clear();
        delegateAdapter.clear();
        mAdapters.clear();
    }

    /**
     * 顶部
     **/
    DelegateAdapter.Adapter addFirst() {
        // Creates a new header adapter on each call. The caller decides where it goes among the
        // delegate adapter's sections.
        return getFitst();
    }

    /**
     * 我的首页头部视图
     **/
    private MineAdapter getFitst() {
        // One column with a count of 1, so the header is a single full-width row.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(1);
        // The int 4 and adapter_mine_first are passed to MineAdapter. The title, grid and footer
        // pass 2, 1 and 3 with their own layouts, and each onBindViewHolder casts the holder to
        // the matching MineAdapter holder type.
        return new MineAdapter(gridLayoutHelper, 1, mContext, 4, R.layout.adapter_mine_first) {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                // The binding order sets the badges first, then picks the tier layout, then the
                // renew button, then the invitation strip, then the coupon strip. Each step reads
                // the current fields, so a rebind after a setter changes everything at once.
                MineAdapter.FirstViewHoder itemViewHoder = (MineAdapter.FirstViewHoder) holder;
                setRedPoint(mPersionInfo, itemViewHoder);
                dealUserType(itemViewHoder);
                setUpUi(itemViewHoder);
                dealInvitation(itemViewHoder);
                setVipCoupons(itemViewHoder);
                // Every clickable header view shares one listener, which switches on the view id.
                // A new view added here also needs a case below, or taps fall through to default
                // and do nothing.
                itemViewHoder.img_message.setOnClickListener(onClickListener);
                itemViewHoder.setting.setOnClickListener(onClickListener);
                itemViewHoder.iv_mine_photo.setOnClickListener(onClickListener);
                itemViewHoder.tv_mine_name.setOnClickListener(onClickListener);
                itemViewHoder.iv_vip_photo.setOnClickListener(onClickListener);
                itemViewHoder.tv_mine_name1.setOnClickListener(onClickListener);
                itemViewHoder.tv_vip_name1.setOnClickListener(onClickListener);
                itemViewHoder.text_all_order.setOnClickListener(onClickListener);
                itemViewHoder.txt_waiting_pay.setOnClickListener(onClickListener);
                itemViewHoder.txt_waiting_products.setOnClickListener(onClickListener);
                itemViewHoder.txt_waiting_deliver.setOnClickListener(onClickListener);
                itemViewHoder.txt_waiting_evaluate.setOnClickListener(onClickListener);
                itemViewHoder.txt_refunding.setOnClickListener(onClickListener);
                itemViewHoder.btn_ConmfirmXq.setOnClickListener(onClickListener);
                itemViewHoder.clayout_invatation.setOnClickListener(onClickListener);//推荐信号
            }

            // One listener instance per header adapter, created with the anonymous adapter.
            View.OnClickListener onClickListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    //未登录
                    if (JpApplication.isLogin()) {
                        // When JpApplication.isLogin() returns true, the tap is diverted to
                        // startActivityLogin, and no id-specific screen opens.
                        startActivityLogin();
                        return;
                    }
                    // Each case matches a view id from adapter_mine_first. Several ids can share
                    // one target, as the avatar and name ids do below.
                    switch (v.getId()) {
                        //设置
                        case R.id.setting:
                            Intent intent = new Intent(mContext, SettingActivity.class);
                            mContext.startActivity(intent);
                            break;
                        //查看详情点击事件
                        case R.id.btn_ConmfirmXq:
                            if (mMineCallback != null) {
                                mMineCallback.onContinueCallback();
                            }
                            break;
                        //点击推荐朋友跳转购买vip会员或VIP推荐
                        case R.id.clayout_invatation:
                            Intent intent1 = new Intent();
                            // A shop id of exactly "0" leads to BuyGoldCardActivity. Any other
                            // value, including null, leads to Recommendation0Activity, because the
                            // equals call is made on the literal.
                            if ("0".equals(JpApplication.getInstance().getShopId())) {
                                intent1.setClass(mContext, BuyGoldCardActivity.class);
                            } else {
                                intent1.setClass(mContext, Recommendation0Activity.class);
                            }
                            mContext.startActivity(intent1);
                            break;
                        //消息
                        case R.id.img_message:
                            Intent intent2 = new Intent(mContext, RemindMessageActivity.class);
                            mContext.startActivity(intent2);
                            break;
                        //普通用户 点击头像名称
                        case R.id.iv_mine_photo:
                        case R.id.tv_mine_name:
                        case R.id.iv_vip_photo:
                        case R.id.tv_mine_name1:
                        case R.id.tv_vip_name1:
                            // Reuses the intent variable declared in the setting case. That works
                            // because all cases share one switch scope.
                            intent = new Intent(mContext, MinePersonalCenterActivity.class);
                            mContext.startActivity(intent);
                            break;
                        //全部订单
                        case R.id.text_all_order:
                            // Passes an empty status so the order screen receives a value instead
                            // of a missing extra.
                            lanchOrderList("");//0待支付 |1待发货 |2待收货|4待发货
                            break;
                        //等待付款
                        case R.id.txt_waiting_pay:
                            lanchOrderList("0");//0待支付 |1待发货 |2待收货|4待发货
                            break;
                        // txt_waiting_products sends "2" and txt_waiting_deliver sends "4". The
                        // badges in setRedPoint pair these views with DFH and DSH.
                        case R.id.txt_waiting_products:
                            lanchOrderList("2");//0待支付 |1待发货 |2待收货|4待发货
                            break;
                        case R.id.txt_waiting_deliver:
                            lanchOrderList("4");//0待支付 |1待发货 |2待收货|4待发货
                            break;
                        case R.id.txt_waiting_evaluate:
                            intent = new Intent(mContext, EvaluateListActivity.class);
                            mContext.startActivity(intent);
                            break;
                        case R.id.txt_refunding:
                            intent = new Intent(mContext, ReturnProductActivity.class);
                            mContext.startActivity(intent);
                            break;
                        default:
                            break;
                    }

                }
            };
        };
    }

    /**
     * Every order-list entry opens the same AllOrderActivity. Only the "status" extra differs, so
     * the filter is decided by that value alone.
     */
    private void lanchOrderList(String source) {
        Intent intent = new Intent(mContext, AllOrderActivity.class);
        intent.putExtra("status", source);
        mContext.startActivity(intent);
    }

    private void dealInvitation(MineAdapter.FirstViewHoder itemViewHoder) {
        // Without profile data the invitation text is cleared, but the strip itself is still made
        // visible at the end.
        if (mPersionInfo == null) {
            itemViewHoder.txt_tuijian.setText("");
        } else {
            // A rating id of "-1" chooses NewInvitationStr and Bk_title. Any other rating chooses
            // NewTuiJianStr and Bk_VipTitle. The background image comes from Bk_imgUrl in both
            // cases.
            itemViewHoder.txt_tuijian.setText("-1".equals(JpApplication.getInstance().getUserRatingId()) ? mPersionInfo.NewInvitationStr : mPersionInfo.NewTuiJianStr);
            mGlideImageUtils.loadUrlImage(mPersionInfo.Bk_imgUrl, itemViewHoder.img_bg_invatation);
            if ("-1".equals(JpApplication.getInstance().getUserRatingId())) {
                itemViewHoder.btn_invatation.setTextColor(mContext.getResources().getColor(R.color._DD45C6));
                itemViewHoder.btn_invatation.setText(mPersionInfo.Bk_title);
            } else {
                itemViewHoder.btn_invatation.setTextColor(mContext.getResources().getColor(R.color._DD45C6));
                itemViewHoder.btn_invatation.setText(mPersionInfo.Bk_VipTitle);
            }

            // The animation scales from 80% to 100% around the button's centre, reverses, and
            // repeats without end, one 500 ms half-cycle each way. It is started again on every
            // bind with profile data.
            ScaleAnimation animation = new ScaleAnimation(0.8f, 1f, 0.8f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setRepeatMode(Animation.REVERSE);
            animation.setRepeatCount(Animation.INFINITE);
            animation.setDuration(500);
            itemViewHoder.btn_invatation.startAnimation(animation);
        }
        // Runs whether or not profile data exists, so the invitation strip is always shown after a
        // bind.
        itemViewHoder.clayout_invatation.setVisibility(View.VISIBLE);
    }

    private void setVipCoupons(MineAdapter.FirstViewHoder itemViewHoder) {
        // A null bean, a null list or an empty list hides the whole member-card block. Setting an
        // empty list through setVipCouponsListBean is therefore enough to remove it.
        if (mVipCouponsListBean == null || mVipCouponsListBean.list == null || mVipCouponsListBean.list.size() == 0) {
            itemViewHoder.clayout_member_card.setVisibility(View.GONE);
            //会员中心优惠券列表
        } else {
            // Replaces the horizontal list's contents in place, because the holder's adapter is
            // bound to mHorData. The callback is set again on each bind, then the adapter is
            // notified so it redraws.
            itemViewHoder.mHorData.clear();
            itemViewHoder.mHorData.addAll(mVipCouponsListBean.list);
            itemViewHoder.mVipCardAdapter.setCallback(onVipCardCallback);
            itemViewHoder.mVipCardAdapter.notifyDataSetChanged();
            itemViewHoder.txt_vipcard_content.setText(mVipCouponsListBean.tip);
            itemViewHoder.clayout_member_card.setVisibility(View.VISIBLE);
        }
    }

    private void setRedPoint(PersionInfoBean.PersionInfo person, MineAdapter.FirstViewHoder itemViewHoder) {
        // With a record count of 0 the message dot stays hidden. For a nonzero count it is hidden
        // first, and setCarNumber then shows it again whenever the count is positive.
        if (MainActivity.recordCount == 0)
            itemViewHoder.v_message.setVisibility(View.GONE);
        else {
            itemViewHoder.v_message.setVisibility(View.GONE);
            setCarNumber(MainActivity.recordCount, itemViewHoder.v_message);
        }
        // Each order badge takes its count from StatusSum: DFK for waiting pay, DFH for waiting
        // products, DSH for waiting deliver, PDPJ for evaluate and THH for refunding.
        if (person != null && person.StatusSum != null) {//订单数据
            setCarNumber(person.StatusSum.DFK, itemViewHoder.v_waiting_pay);
            setCarNumber(person.StatusSum.DFH, itemViewHoder.v_waiting_products);
            setCarNumber(person.StatusSum.DSH, itemViewHoder.v_waiting_deliver);
            setCarNumber(person.StatusSum.PDPJ, itemViewHoder.v_waiting_evaluate);
            setCarNumber(person.StatusSum.THH, itemViewHoder.v_refunding);
        } else {
            // Without profile or status data every order badge receives 0, which setCarNumber
            // turns into a hidden view. Recycled holders therefore do not keep old counts.
            setCarNumber(0, itemViewHoder.v_waiting_pay);
            setCarNumber(0, itemViewHoder.v_waiting_products);
            setCarNumber(0, itemViewHoder.v_waiting_deliver);
            setCarNumber(0, itemViewHoder.v_refunding);
            setCarNumber(0, itemViewHoder.v_waiting_evaluate);
        }
    }

    private void dealUserType(MineAdapter.FirstViewHoder itemViewHoder) {
        // The rating id is read from JpApplication at bind time, not from mShopCardsInfo. The two
        // sources can differ, and setUpUi and dealTeam also read the card's copy.
        String rating = JpApplication.getInstance().getUserRatingId();
        // A null or empty rating returns before any visibility is set, so the header keeps
        // whatever the layout or the previous bind left.
        if (TextUtils.isEmpty(rating))
            return;
        // "2" leads to dealsuper, "3" to dealGoldCar and "1" to dealGold. Every other non-empty
        // value, such as "-1", gets the plain head layout with the VIP views hidden.
        switch (rating) {
            case "2":
                dealsuper(itemViewHoder);
                break;
            case "3":
                dealGoldCar(itemViewHoder);
                break;
            case "1":
                dealGold(itemViewHoder);
                break;
            default:
                //普通用户
                setName(itemViewHoder.tv_mine_name, itemViewHoder.iv_mine_photo);
                itemViewHoder.clayout_head.setVisibility(View.VISIBLE);
                itemViewHoder.tv_vip_name.setVisibility(View.GONE);
                itemViewHoder.cardview_layout.setVisibility(View.GONE);
                itemViewHoder.clayout_super.setVisibility(View.GONE);
                itemViewHoder.v_super_bg.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Uses the tall background layout of dealsuper, but with the bg_gold_mine drawable, a
     * gold-styled pie chart, no totals row, and the gold variant of the broadcast strip.
     */
    private void dealGoldCar(MineAdapter.FirstViewHoder itemViewHoder) {
        itemViewHoder.clayout_head.setVisibility(View.GONE);
        itemViewHoder.clayout_super.setVisibility(View.VISIBLE);
        itemViewHoder.cardview_layout.setVisibility(View.GONE);
        itemViewHoder.v_super_bg.setVisibility(View.VISIBLE);
        // The background height is computed rather than taken from the layout. It is the base
        // dimension plus JpApplication.mTopPadding, plus _88px when the card can be renewed, plus
        // _54px when broadcasts exist. This makes room for the renew button and the broadcast
        // strip.
        ViewGroup.LayoutParams layoutParams = itemViewHoder.v_super_bg.getLayoutParams();
        int hide =(int) mContext.getResources().getDimension(R.dimen._878px);//没有事件播报情况下的高度
        int height = hide + JpApplication.mTopPadding;
        if (mShopCardsInfo != null) {
            if (mShopCardsInfo.data.RenewalTag == 1)
                height += (int) mContext.getResources().getDimension(R.dimen._88px);
            if(mShopCardsInfo.data.BroadcastInfos != null && mShopCardsInfo.data.BroadcastInfos.length>0){
                height += (int) mContext.getResources().getDimension(R.dimen._54px);
            }
        }
        layoutParams.height = height;
        itemViewHoder.v_super_bg.setLayoutParams(layoutParams);
        itemViewHoder.v_super_bg.setBackgroundResource(R.drawable.bg_gold_mine);//设置背景色
        setName(itemViewHoder.tv_mine_name1, itemViewHoder.iv_vip_photo);
        // Passes isGold true, so the chart gets the solid orange background and the gold palette
        // in getDataSet.
        setPieChart(itemViewHoder.pie_chart, mShopCardsInfo, true);
        itemViewHoder.tv_vip_name1.setText(mShopCardsInfo == null ? "" : mShopCardsInfo.data.ShopIntroduct);
        itemViewHoder.txt_service_notice.setText(mShopCardsInfo == null ? "" : mShopCardsInfo.data.ContractDesc);
        itemViewHoder.clayout_stotal.setVisibility(View.GONE);
        // The broadcast strip is styled for gold here. dealSewitch may still hide it if there are
        // no broadcasts or the user closed it earlier.
        dealSewitch(itemViewHoder, true);
    }

    /**
     * 超级卖家
     **/
    private void dealsuper(MineAdapter.FirstViewHoder itemViewHoder) {
        // Layout for rating "2". It mirrors dealGoldCar but uses a taller base height (_988px),
        // the bg_super_mine background, and a visible totals row with sales and target amounts.
        itemViewHoder.clayout_head.setVisibility(View.GONE);
        itemViewHoder.clayout_super.setVisibility(View.VISIBLE);
        itemViewHoder.cardview_layout.setVisibility(View.GONE);
        itemViewHoder.v_super_bg.setVisibility(View.VISIBLE);
        // The height adds up the same way as in dealGoldCar, so the two methods must change
        // together if the header's optional rows change.
        ViewGroup.LayoutParams layoutParams = itemViewHoder.v_super_bg.getLayoutParams();
        int hide =(int) mContext.getResources().getDimension(R.dimen._988px);//没有事件播报情况下的高度
        int height = hide + JpApplication.mTopPadding;
        if (mShopCardsInfo != null) {
            if (mShopCardsInfo.data.RenewalTag == 1)
                height += (int) mContext.getResources().getDimension(R.dimen._88px);
            if(mShopCardsInfo.data.BroadcastInfos != null && mShopCardsInfo.data.BroadcastInfos.length>0){
                height += (int) mContext.getResources().getDimension(R.dimen._54px);
            }
        }
        layoutParams.height = height;
        itemViewHoder.v_super_bg.setLayoutParams(layoutParams);
        itemViewHoder.v_super_bg.setBackgroundResource(R.drawable.bg_super_mine);//设置背景色
        setName(itemViewHoder.tv_mine_name1, itemViewHoder.iv_vip_photo);
        setPieChart(itemViewHoder.pie_chart, mShopCardsInfo, false);
        itemViewHoder.tv_vip_name1.setText(mShopCardsInfo == null ? "" : mShopCardsInfo.data.ShopIntroduct);
        itemViewHoder.txt_service_notice.setText(mShopCardsInfo == null ? "" : mShopCardsInfo.data.ContractDesc);
        // Only this tier shows clayout_stotal. dealGoldCar hides it, so a rebind after a tier
        // change does not leave it on screen.
        itemViewHoder.clayout_stotal.setVisibility(View.VISIBLE);
        itemViewHoder.txt_sale.setText(mShopCardsInfo == null ? "" : "¥" + getPriceStr(mShopCardsInfo.data.SalesAmount));
        itemViewHoder.txt_year_money.setText(mShopCardsInfo == null ? "" : "累计¥" + getPriceStr(mShopCardsInfo.data.TargetAmount));
        // Passes isGold false, so the broadcast strip uses the dark background, the super horn
        // icon and the brown text colour.
        dealSewitch(itemViewHoder, false);
    }

    /**
     * 金卡用户
     **/
    private void dealGold(MineAdapter.FirstViewHoder itemViewHoder) {
        //金卡用户
        itemViewHoder.clayout_head.setVisibility(View.VISIBLE);
        // Rating "1" keeps the plain head and adds the card view, while the super layout and its
        // background are hidden.
        itemViewHoder.clayout_super.setVisibility(View.GONE);
        itemViewHoder.cardview_layout.setVisibility(View.VISIBLE);
        itemViewHoder.v_super_bg.setVisibility(View.GONE);
        setName(itemViewHoder.tv_mine_name, itemViewHoder.iv_mine_photo);
        itemViewHoder.tv_vip_name.setText(mShopCardsInfo == null ? "" : mShopCardsInfo.data.ShopIntroduct);//简介
        itemViewHoder.tv_vip_name.setVisibility(View.VISIBLE);
        // Reads GoldVipInfo whenever card data exists, so a tier "1" response must carry
        // GoldVipInfo.
        itemViewHoder.usermanger_date.setText(mShopCardsInfo == null ? "" : mShopCardsInfo.data.GoldVipInfo.ContractStartDate + "起");
        // Progress and countdown both read mShopCardsInfo themselves. The progress bar tolerates
        // null data through its catch, and the countdown returns early when there is no card data.
        showProgressbar(itemViewHoder.progress_horizontal_color, itemViewHoder.txt_notice);
        showLevelDate(itemViewHoder.countdown_yeardata, itemViewHoder.countdown_year, itemViewHoder.countdown_month, itemViewHoder.countdown_day, itemViewHoder.countdown_houre);
        itemViewHoder.mubiaoer.setText(mShopCardsInfo == null ? "" : "¥" + getPriceStr(mShopCardsInfo.data.SalesAmount));
        itemViewHoder.target_mubiaoer.setText(mShopCardsInfo == null ? "" : "¥" + getPriceStr(mShopCardsInfo.data.TargetAmount));
    }

    private void setUpUi(MineAdapter.FirstViewHoder itemViewHoder){
        // The renew button is hidden for the "-1" and empty ratings. dealUserType returns early
        // for an empty rating, but this method still hides the button in that case.
        if ("-1".equals(JpApplication.getInstance().getUserRatingId()) || "".equals(JpApplication.getInstance().getUserRatingId())) {//普通用户
            itemViewHoder.btn_ConmfirmXq.setVisibility(View.GONE);
        } else {
            // For any other rating the button shows only when card data exists and RenewalTag is
            // 1. Its style then follows the card's own UserRatingId rather than the application's
            // rating.
            if (mShopCardsInfo != null && mShopCardsInfo.data.RenewalTag == 1) {//会员续期标志 1:可续费
                itemViewHoder.btn_ConmfirmXq.setVisibility(View.VISIBLE);
                // The card's rating "2" gets the dark pill with #f7b367 text. Any other card
                // rating gets the buy-button pill with white text.
                if ("2".equals(mShopCardsInfo.data.UserRatingId)) {//超级卖家样式
                    itemViewHoder.btn_ConmfirmXq.setTextColor(Color.parseColor("#f7b367"));
                    itemViewHoder.btn_ConmfirmXq.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_voal_long_303030_btn));
                } else {//金卡
                    itemViewHoder.btn_ConmfirmXq.setTextColor(Color.parseColor("#ffffff"));
                    itemViewHoder.btn_ConmfirmXq.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_voal_goods_long_buy_btn));
                }
            } else {
                itemViewHoder.btn_ConmfirmXq.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 主布局，每个都放在一个Adapter中
     **/
    List<DelegateAdapter.Adapter> addAdapters(List<UserMineBean> data) {
        // Adds three adapters per bean, in the order title, grid, footer. The delegate adapter
        // shows them in this order, so each group reads title, items, footer.
        for (UserMineBean userMineBean : data) {
            mAdapters.add(getTitle(userMineBean.managerGridViewBeans));
            mAdapters.add(getItem(userMineBean.managerGridViewBeans));
            mAdapters.add(getFoot());
        }
        // Returns the field itself, not a copy, so the caller and this helper share one list.
        return mAdapters;
    }

    /**
     *记得刷新数据
     **/
    void refreshItem(int type, int index) {
        // type 1 adds one to the adapter's mCount and type 2 subtracts one. Any other type changes
        // nothing. A bad index, or an adapter that is not a MineAdapter, throws inside the try and
        // is silently ignored.
        try {
            // Example: with two beans, index 4 is the second bean's grid. type 1 raises its count
            // from 8 to 9, so one more cell is laid out. The data list must already hold a ninth
            // item, or binding reads past its end.
            if (type == 1) {
                MineAdapter mineAdapter = (MineAdapter) mAdapters.get(index);
                int count = mineAdapter.mCount + 1;
                mineAdapter.mCount = count;
                mAdapters.get(index).notifyDataSetChanged();
            }
            else if (type == 2) {
                // mCount is not checked against zero, so repeated type 2 calls can drive it
                // negative.
                MineAdapter mineAdapter = (MineAdapter) mAdapters.get(index);
                int count = mineAdapter.mCount - 1;
                mineAdapter.mCount = count;
                mAdapters.get(index).notifyDataSetChanged();
            }
        } catch (Exception e) {
        }
    }


    /**
     * 标题
     **/
    private MineAdapter getTitle(List<UserManagerGridViewBean> datas) {
        // A single-column row with side margins only, so the title sits flush above its grid.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(1);
        gridLayoutHelper.setMargin(twenty_pixels, 0, twenty_pixels, 0);
        return new MineAdapter(gridLayoutHelper, 1, mContext, 2, R.layout.adapter_mine_title) {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                MineAdapter.TitleViewHoder itemViewHoder = (MineAdapter.TitleViewHoder) holder;
                // The title text comes from the first grid item's tv_title, so each bean's list
                // must be non-empty or this bind throws.
                itemViewHoder.txt_title.setText(datas.get(0).tv_title);
            }
        };
    }

    /**
     * 商城，资源，所有订单
     **/
    private MineAdapter getItem(List<UserManagerGridViewBean> datas) {
        // Four cells per row, on a white background, with the same side margins as the title, so
        // they line up with it.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(4);
        gridLayoutHelper.setAutoExpand(false);
        gridLayoutHelper.setBgColor(ContextCompat.getColor(mContext, R.color.white));
        gridLayoutHelper.setMargin(twenty_pixels, 0, twenty_pixels, 0);
        // The cell count is the list size when this adapter is built. Later changes to the list
        // are only shown after refreshItem changes mCount.
        return new MineAdapter(gridLayoutHelper, datas.size(), mContext, 1, R.layout.adapter_item_mine) {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                final MineAdapter.ItemViewHoder itemViewHoder = (MineAdapter.ItemViewHoder) holder;
                itemViewHoder.iv_item_img.setImageResource(datas.get(position).iv_resouce);
                itemViewHoder.tv_item_name.setText(datas.get(position).tv_data);
                // Cell decorations depend on both type and label text. Type 1 "送好友" shows
                // InvitationStr when profile data exists. Type 2 "奖品领取" animates the gift icon
                // when isShowAnim is true. Type 2 "我的粉丝" shows CustomerCount followed by "人".
                if (mPersionInfo != null && datas.get(position).type == 1 && "送好友".equals(datas.get(position).tv_data)) {//邀请数
                    itemViewHoder.tv_item_num.setVisibility(View.VISIBLE);
                    itemViewHoder.tv_item_num.setText(mPersionInfo.InvitationStr);
                } else if (datas.get(position).type == 2) {
                    // This branch does not clear tv_item_num, so the text from a holder's earlier
                    // bind can stay on the prize cell.
                    if ("奖品领取".equals(datas.get(position).tv_data) && isShowAnim) {
                        startAnimation(itemViewHoder.img_gift_icon);
                    } else if ("我的粉丝".equals(datas.get(position).tv_data) && mPersionInfo != null) {
                        itemViewHoder.tv_item_num.setText(mPersionInfo.CustomerCount + "人");
                    } else {
                        // Recycled holders can carry an earlier cell's badge or gift icon, so
                        // every cell without a decoration clears both here.
                        itemViewHoder.img_gift_icon.setVisibility(View.GONE);
                        itemViewHoder.tv_item_num.setText("");
                    }
                } else {
                    itemViewHoder.img_gift_icon.setVisibility(View.GONE);
                    itemViewHoder.tv_item_num.setText("");
                }
                // The lambda captures this bind's position and list. Taps on a recycled cell go to
                // whatever item it was last bound to.
                itemViewHoder.clayout_root.setOnClickListener((View v) -> {
                    //未登录
                    if (JpApplication.isLogin()) {
                        startActivityLogin();
                        return;
                    }
                    // Types 1, 2 and 3 go to dealTool, dealService and dealTeam. Type 4 is handled
                    // inline by its label. Those methods all match on the label text, so renaming
                    // an entry's tv_data silently removes its navigation.
                    switch (datas.get(position).type) {
                        case 1:
                            dealTool(datas, position);
                            break;
                        case 2:
                            dealService(datas, position);
                            break;
                        case 3:
                            dealTeam(datas, position);
                            break;
                        case 4:
                            // Type 4 labels open earnings screens. "销售收益" opens
                            // SalesProfitActivity, the same screen as "我的收益" in dealService.
                            switch (datas.get(position).tv_data) {
                                case "销售收益":
                                    //销售收益
                                    mContext.startActivity(new Intent(mContext, SalesProfitActivity.class));
                                    break;
                                case "管理奖金":
                                    //管理金
                                    mContext.startActivity(new Intent(mContext, ManagerMenoyActivity.class));
                                    break;
                                case "培训奖金":
                                    //培训奖金
                                    mContext.startActivity(new Intent(mContext, PeixunMenoryActivity.class));
                                    break;
                                case "王牌对王牌":
                                    //王牌对王牌
                                    mContext.startActivity(new Intent(mContext, TrumpActivity.class));
                                    break;
                                default:
                                    break;
                            }
                            break;
                        default:
                            break;
                    }
                });
            }
        };
    }


    /**
     * Pops the gift icon in, then wobbles it. The alpha and scale run 0 to 1 over 600 ms, with the
     * scale anchored at the icon's bottom-left. Two 350 ms tilts of -5 and +5 degrees about the
     * same corner follow, at 600 ms and 950 ms, so the whole sequence lasts 1300 ms.
     */
    private void startAnimation(ImageView img) {
        // 透明度动画
        AnimationSet animationSet = new AnimationSet(true);
        // The set is built with true, so all four parts share the set's interpolator.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(600);

        // 大小动画
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        // Scaling from 0 makes the icon grow out of its bottom-left corner, because the pivot is
        // at x 0 and y 1 of its own size.
        scaleAnimation.setDuration(600);

        // 旋转动画,逆时针
        RotateAnimation rotateAnimation = new RotateAnimation(0, -5, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        // The start offset of 600 ms delays the first tilt until the pop-in has finished.
        rotateAnimation.setDuration(350);
        rotateAnimation.setStartOffset(600);
        // 旋转动画,顺时针
        RotateAnimation rotateAnimation2 = new RotateAnimation(0, 5, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        // The second tilt starts at 950 ms, right when the first ends (600 + 350).
        rotateAnimation2.setDuration(350);
        rotateAnimation2.setStartOffset(950);

        // The set holds all four animations together on the one view, so they play on a single
        // timeline using their own offsets.
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(rotateAnimation);
        animationSet.addAnimation(rotateAnimation2);

        // The icon is made visible before the animation is attached. Bind paths that skip this
        // method hide it again, which keeps the icon limited to the prize cell.
        img.setVisibility(View.VISIBLE);
        img.setAnimation(animationSet);
        alphaAnimation.start();
    }

    /**
     * 工具
     **/
    private void dealTool(List<UserManagerGridViewBean> datas, int position) {
        // Each case matches a label string and starts one screen. Labels not listed here fall to
        // default and do nothing.
        Intent intent;
        switch (datas.get(position).tv_data) {
            case "地址管理":
                //地址管理
                intent = new Intent(mContext, AddressActivity.class);
                // Sends an empty "isShowCheck" extra. The address screen receives the key with an
                // empty value, not a missing extra.
                intent.putExtra("isShowCheck", "");
                mContext.startActivity(intent);
                break;
            case "发票中心":
                //发票中心
                intent = new Intent(mContext, TicketCenterActivity.class);
                mContext.startActivity(intent);
                break;
            case "我的资产":
                //我的资产
                intent = new Intent(mContext, MyAssetActivity.class);
                // The voucher, coupon, share and integral extras are attached only when profile
                // data exists. Otherwise MyAssetActivity opens with none of them.
                if (mPersionInfo != null) {
                    intent.putExtra("Voucher", mPersionInfo.VoucherSumPrice);//红包
                    intent.putExtra("Coupon", mPersionInfo.CouponCount);//优惠券
                    intent.putExtra("Share", mPersionInfo.ShareCouponCount);//优惠券
                    intent.putExtra("IntegralCount", mPersionInfo.IntegralCount);//积分
                }
                mContext.startActivity(intent);
                break;
            // This case starts no activity here. It hands the Context to
            // RongyunConnectUtils.requestRongyunToken with both flags true.
            case "联系管家":
                //联系管家
                mRongyunConnectUtils.requestRongyunToken(mContext, true, true);
                break;
            case "我的拼团":
                //我的拼团
                intent = new Intent(mContext, GroupPurchaseActivity.class);
                intent.putExtra("type", "MyPurchaseFragment");
                mContext.startActivity(intent);
                break;
            case "帮助中心":
                //帮助中心
                intent = new Intent(mContext, ShaJiGuoHelpActivity.class);
                // The help URL is sent only when profile data exists, so the help screen can be
                // opened without it.
                if (mPersionInfo != null) {
                    intent.putExtra("helpUrl", mPersionInfo.HelpUrl);
                }
                mContext.startActivity(intent);
                break;
            case "送好友":
                //送好友
                mContext.startActivity(new Intent(mContext, InviteNewActivity.class));
                break;
            default:
                break;
        }
    }


    /**
     * 服务
     **/
    private void dealService(List<UserManagerGridViewBean> datas, int position) {
        // Same label-matching dispatch as dealTool, for type 2 items.
        Intent intent;
        switch (datas.get(position).tv_data) {
            // This case first sets JpApplication.pageGoOrder to true, then starts MyCommodity for
            // result with request code 11 through an Activity cast. The hosting Activity must
            // handle code 11.
            case "商品折扣":
                //商品折扣
                JpApplication.pageGoOrder = true;
                intent = new Intent(mContext, MyCommodity.class);
                ((Activity) mContext).startActivityForResult(intent, 11);
                break;
            case "我的收益":
                //我的收益
                mContext.startActivity(new Intent(mContext, SalesProfitActivity.class));
                break;
            case "账户余额":
                //账户余额
                intent = new Intent(mContext, MyEarningsActivity.class);
                // Reads ShopId from JpApplication's getUser_2() without a null check, so a user
                // object must exist when this item is tapped. "订单管理" does the same.
                intent.putExtra("ShopId", JpApplication.getInstance().getUser_2().ShopId);
                mContext.startActivity(intent);
                break;
            case "申请提现":
                //申请提现
                mContext.startActivity(new Intent(mContext, EnchashmentActivity.class));
                break;
            case "订单管理":
                //订单管理
                intent = new Intent(mContext, OrderfromManagerActivity.class);
                intent.putExtra("ShopId", JpApplication.getInstance().getUser_2().ShopId);
                intent.putExtra("type", "isReturnOrderManager");
                intent.putExtra("source", 2);  //订单来源标识
                mContext.startActivity(intent);
                break;
            case "我的粉丝":
                //我的粉丝
                mContext.startActivity(new Intent(mContext, MyFriendActivity.class));
                break;
            // "创建卓越" and "成为卓越" both open BuyGoldCardActivity with isSuper true. Only the first
            // also sends TuiJianJK 1.
            case "创建卓越":
                //创建卓越（添加下级）
                intent = new Intent(mContext, BuyGoldCardActivity.class);
                intent.putExtra("TuiJianJK", 1);
                intent.putExtra("isSuper", true);
                mContext.startActivity(intent);
                break;
            case "成为卓越":
                //成为卓越
                intent = new Intent(mContext, BuyGoldCardActivity.class);
                intent.putExtra("isSuper", true);
                mContext.startActivity(intent);
                break;
            case "奖品领取":
                //奖品领取
                mContext.startActivity(new Intent(mContext, GetPrizesActivity.class));
                break;
            case "身份验证":
                //身份验证
                mContext.startActivity(new Intent(mContext, IdentityCheckActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 团队
     **/
    private void dealTeam(List<UserManagerGridViewBean> datas, int position) {
        Intent intent;
        switch (datas.get(position).tv_data) {
            // The card's UserRatingId chooses the list screen's mode. "1" sends UserRatingId 3 and
            // type "jinkap". "2" sends -1, typePage "qxjk", a title and the shop id. Any other
            // rating opens nothing.
            case "金卡管理":
                // Without card data the tap is dropped. return leaves dealTeam at once, with the
                // same effect as break here.
                if (mShopCardsInfo == null)
                    return;
                if ("1".equals(mShopCardsInfo.data.UserRatingId)) {
                    //金卡管理
                    intent = new Intent(mContext, OneLevelActivity.class);//管理列表//UserRatingId
                    intent.putExtra("UserRatingId", 3);
                    intent.putExtra("type", "jinkap");
                    mContext.startActivity(intent);
                } else if ("2".equals(mShopCardsInfo.data.UserRatingId)) {//超级卖家权限管理
                    // This branch uses the extra keys "typePage", "titile" and "shopid", not
                    // "type". OneLevelActivity must read these exact spellings.
                    intent = new Intent(mContext, OneLevelActivity.class);//管理列表//UserRatingId
                    intent.putExtra("UserRatingId",-1);
                    intent.putExtra("typePage","qxjk");
                    intent.putExtra("titile","金卡管理");
                    intent.putExtra("shopid",JpApplication.getInstance().getShopId());
                    mContext.startActivity(intent);
                }
                break;
            case "卓越管理":
                //卓越管理
                intent = new Intent(mContext, OneLevelActivity.class);//管理列表
                intent.putExtra("UserRatingId", 2);
                intent.putExtra("type", "onelevle");
                mContext.startActivity(intent);
                break;
            case "渠道统计":
                //渠道统计
                mContext.startActivity(new Intent(mContext, ChannelStatisticsActivity.class));
                break;
            case "店铺参谋":
                //店铺参谋
                mContext.startActivity(new Intent(mContext, ShopAdviserActivity.class));
                break;
            // Opens CommunityStatisticActivity only when card data and its UserRatingId are
            // present, and forwards that id as a String extra.
            case "社群统计":
                //社群统计
                if (mShopCardsInfo != null && mShopCardsInfo.data.UserRatingId != null) {
                    intent = new Intent(mContext, CommunityStatisticActivity.class);
                    intent.putExtra("UserRatingId", mShopCardsInfo.data.UserRatingId);
                    mContext.startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 底部
     **/
    private MineAdapter getFoot() {
        // The footer draws nothing itself. Its bottom margin, unlike the title and grid, puts
        // twenty_pixels of space under each group.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(1);
        gridLayoutHelper.setMargin(twenty_pixels, 0, twenty_pixels, twenty_pixels);
        // The bind is empty because adapter_mine_foot needs no data.
        return new MineAdapter(gridLayoutHelper, 1, mContext, 3, R.layout.adapter_mine_foot) {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }
        };
    }

    /**
     * 饼状图
     */
    private void setPieChart(PieChart mPieChart, ShopCardsInfo shopCardsInfo, boolean isGold) {
        // The background is set before the null check, so the chart shows the tier's colour even
        // when there is no data to plot.
        if (isGold) {
            mPieChart.setBackgroundColor(Color.parseColor("#fe9c1e"));
        } else {
            mPieChart.setBackgroundResource(R.drawable.bg_super_card);
        }
        // With no card data the method returns without calling setData, so any data set earlier
        // stays on the chart.
        if (shopCardsInfo == null)
            return;
        // getDataSet also sets the chart's legend and the renderer's line rotations as side
        // effects, so it must run before setData and the redraw.
        PieData data = new PieData(getDataSet(mPieChart, shopCardsInfo, isGold));
        data.setValueTextSize(11f);
        // Each slice shows its entry label instead of a number, so slices read like "自用省¥30" and
        // not as fractions.
        data.setValueFormatter((float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) -> ((PieEntry) entry).getLabel());
        // The centre text is the fixed prefix, a line break, then the total profit formatted by
        // getPriceStr.
        SpannableString ss = new SpannableString("已为您节省\n¥" + getPriceStr(shopCardsInfo.data.TotalProfit));
        // The span covers characters 0 to 5, exactly the five-character prefix, at the _13sp size,
        // while the amount stays at the 17f centre size. Changing the prefix text means changing
        // the span's end index too.
        ss.setSpan(new AbsoluteSizeSpan((int) mContext.getResources().getDimension(R.dimen._13sp)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mPieChart.setCenterText(ss);
        mPieChart.setCenterTextColor(Color.parseColor("#ffffff"));
        mPieChart.setCenterTextSize(17f);
        mPieChart.setData(data);
        mPieChart.postInvalidate();
    }

    /**
     * 创建数据
     */
    private PieDataSet getDataSet(PieChart mPieChart, ShopCardsInfo info, boolean isGild) {
        List<PieEntry> entries1 = new ArrayList<>();
        List<Integer> mColors = new ArrayList<>();
        List<Float> mLineRotate = new ArrayList<>();
        List<Integer> legendColorList = new ArrayList<>();
        List<String> legendLabelList = new ArrayList<>();

        //全为0元
        if (info.data.TotalProfit == 0) {
            // With a zero total, a single placeholder slice of weight 1 fills the ring, and its
            // line rotation is 720. This branch also keeps addData from dividing by a zero total.
            entries1.add(new PieEntry(1f, "总计¥0"));
            mLineRotate.add(720f);
            mColors.add(isGild ? Color.parseColor("#f8e4d9") : Color.parseColor("#be9b5f"));
            //全部
            legendColorList.add(isGild ? Color.parseColor("#f8e4d9") : Color.parseColor("#be9b5f"));
            legendColorList.add(isGild ? Color.parseColor("#f8bc9d") : Color.parseColor("#d1aa69"));
            legendColorList.add(isGild ? Color.parseColor("#fab089") : Color.parseColor("#936c28"));
            legendLabelList.add("自用省¥" + 0);
            legendLabelList.add("分享赚¥" + 0);
            legendLabelList.add("沙棘果兑换商品¥" + 0);

            // Gold charts list one extra legend row. Other charts list the recommendation row, and
            // also the award row only when IsShowAward equals 1.
            if (isGild) {
                legendLabelList.add("会员答谢礼¥" + 0);
                legendColorList.add(Color.parseColor("#fca476"));
            } else {
                legendLabelList.add("推荐奖励¥" + 0);
                legendColorList.add(Color.parseColor("#a37d3c"));
                // This branch checks IsShowAward == 1, while the non-zero path below tests > 0. A
                // value of 2 therefore shows the award row only when profit is non-zero.
                if (info.data.IsShowAward == 1) {
                    legendLabelList.add("会员答谢礼¥" + 0);
                    legendColorList.add(Color.parseColor("#e7b88e"));
                }
            }

        } else {
            //1自用省2分享赚3沙棘果兑换商品4会员答谢奖品5推荐有礼
            //金卡 创建饼状图 自用省
            addData(info.data.ShelfProfit, info.data.TotalProfit, "自用省¥", isGild ? Color.parseColor("#f8e4d9") : Color.parseColor("#be9b5f"), entries1, mColors, mLineRotate, legendColorList, legendLabelList);
            //分享赚
            addData(info.data.ShareProfit, info.data.TotalProfit, "分享赚¥", isGild ? Color.parseColor("#f8bc9d") : Color.parseColor("#d1aa69"), entries1, mColors, mLineRotate, legendColorList, legendLabelList);
            //沙棘果兑换商品
            addData(info.data.ExchangeProfit, info.data.TotalProfit, "沙棘果兑换商品¥", isGild ? Color.parseColor("#fab089") : Color.parseColor("#936c28"), entries1, mColors, mLineRotate, legendColorList, legendLabelList);
            // For gold cards the reward category is always added after the first three. addData
            // still skips the slice itself when RewardProfit is not positive.
            if (isGild) {//金卡用户
                addData(info.data.RewardProfit, info.data.TotalProfit, "会员答谢奖品¥", Color.parseColor("#fca476"), entries1, mColors, mLineRotate, legendColorList, legendLabelList);
            } else {//卓越用户
                // For other cards the reward category appears only when IsShowAward is positive,
                // and the recommendation category is added after it.
                if (info.data.IsShowAward > 0)
                    addData(info.data.RewardProfit, info.data.TotalProfit, "会员答谢奖品¥", Color.parseColor("#e7b88e"), entries1, mColors, mLineRotate, legendColorList, legendLabelList);
                addData(info.data.RecommendProfit, info.data.TotalProfit, "推荐有礼¥", Color.parseColor("#a37d3c"), entries1, mColors, mLineRotate, legendColorList, legendLabelList);
            }
        }

        // The legend lists only the categories passed to it by addData or the zero branch, with
        // white text for gold and #e8b88b otherwise.
        mPieChart.setLegend(Utils.convertIntegers(legendColorList), Utils.convertStrings(legendLabelList), isGild ? Color.parseColor("#ffffff") : Color.parseColor("#e8b88b"));
        //颜色赋值
        final int[] colors = new int[mColors.size()];
        for (int i = 0; i < mColors.size(); i++) {
            colors[i] = mColors.get(i);
        }
        //线段偏移角度
        final float[] lineRotate = new float[mLineRotate.size()];
        for (int i = 0; i < mLineRotate.size(); i++) {
            lineRotate[i] = mLineRotate.get(i);
        }
        PieDataSet dataSet2 = new PieDataSet(entries1, "");
        // The rotations are passed through a static call on PieChartRenderer, not on this chart's
        // own data. Each call replaces the previous array, so it has to match the slices of the
        // data set built here.
        PieChartRenderer.setmLineRotate(lineRotate);
        dataSet2.setColors(colors);
        // Values and their x labels are drawn outside the slices, with leader lines starting at
        // the slice edge. The 0.4 first-segment length sets how far out the labels sit.
        dataSet2.setValueLinePart1OffsetPercentage(100.f);
        dataSet2.setValueLinePart1Length(0.4f);
        dataSet2.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet2.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet2.setValueTextColor(isGild ? Color.parseColor("#ffffff") : Color.parseColor("#e8b88b"));
        dataSet2.setValueLineColor(isGild ? Color.parseColor("#ffffff") : Color.parseColor("#f9b460"));
        return dataSet2;
    }

    /**
     * 创建数据
     *
     * @param val
     * @param totalProfit
     * @param label
     * @param entries1
     */
    private void addData(float val, float totalProfit, String label, int color, List<PieEntry> entries1, List<Integer> mColors, List<Float> mLineRotate, List<Integer> legendColorList, List<String> legendLabelList) {
        // Only positive values become slices, and the entry, colour and rotation are added
        // together, so those three lists stay the same length. Zero or negative values go only to
        // the legend, labelled with "0".
        if (val > 0) {
            // The slice weight is the value's share of the total. Example: val 30 and total 120
            // give 0.25, a rotation of 720 × 0.25 = 180, and the label "自用省¥30".
            float vals = val / totalProfit;
            String value = getPriceStr(val);
            mLineRotate.add(720 * vals);
            entries1.add(new PieEntry(vals, label + value));
            mColors.add(color);
            // Slices of 5% or less are also listed in the legend, because their outside labels may
            // be too small to read. Example: 5 of 120 is about 0.042, so it is listed, while 30 of
            // 120 is not.
            if (vals <= 0.05) {
                legendColorList.add(color);
                legendLabelList.add(label + value);
            }
        } else {
            legendColorList.add(color);
            legendLabelList.add(label + "0");
        }
    }

    /**
     * Drops a zero fraction from a numeric string: "12.00" gives "12" and "12.5" gives "12.5". An
     * unparseable string such as "abc" is returned unchanged, and null is returned as null because
     * the parse throws and is caught.
     */
    private String getPriceStr(String price) {
        try {
            // Parsing goes through a float, so long amounts can lose digits. Float.toString may
            // also print large values in exponent form, such as "1.0E10".
            float f = Float.parseFloat(price);
            if (f - (int) f == 0) {
                int i = (int) f;
                price = Integer.toString(i);
            } else {
                price = Float.toString(f);
            }
        } catch (Exception e) {
        }
        return price;
    }

    /**
     * Same rule as the String version: 12.0 gives "12" and 12.5 gives "12.5". Values beyond the
     * int range keep a non-zero difference after the cast, so they go through Float.toString, as
     * does NaN.
     */
    private String getPriceStr(float price) {
        int i = (int) price;
        float f2 = price - i;
        try {
            if (f2 == 0) {
                return Integer.toString(i);
            } else {
                return Float.toString(price);
            }
        } catch (Exception e) {
            return price + "";
        }
    }

    /**
     * Shows the first broadcast message in a strip that opens GetPrizesActivity. The strip and its
     * close button are hidden when the user has closed it, or when there is no card data or
     * broadcast.
     */
    private void dealSewitch(MineAdapter.FirstViewHoder itemViewHoder, boolean isGold) {
        // JpApplication.isHiddenLog is a static flag. Once the close button sets it, every later
        // bind hides the strip, for as long as the flag stays true.
        if (JpApplication.isHiddenLog || mShopCardsInfo == null || mShopCardsInfo.data == null || mShopCardsInfo.data.BroadcastInfos == null || mShopCardsInfo.data.BroadcastInfos.length <= 0) {
            itemViewHoder.txt_switch.setVisibility(View.GONE);
            itemViewHoder.img_switch.setVisibility(View.GONE);
            return;
        }
        itemViewHoder.txt_switch.setVisibility(View.VISIBLE);
        // txt_switch must be a ViewGroup whose child 0 is an AppCompatImageView and child 1 an
        // AppCompatTextView. The casts below throw if the layout changes that order.
        itemViewHoder.txt_switch.setBackgroundColor(mContext.getResources().getColor(isGold ? R.color.white : R.color.color_303030));
        itemViewHoder.txt_switch.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, GetPrizesActivity.class)));
        ((AppCompatImageView) itemViewHoder.txt_switch.getChildAt(0)).setImageResource(isGold ? R.drawable.icon_horn_gold : R.drawable.icon_horn_super);
        ((AppCompatTextView) itemViewHoder.txt_switch.getChildAt(1)).setTextColor(Color.parseColor(isGold ? "#f56f24" : "#9e6f42"));
        ((AppCompatTextView) itemViewHoder.txt_switch.getChildAt(1)).setText(mShopCardsInfo.data.BroadcastInfos[0]);
        // The close button's icon follows the tier. Only BroadcastInfos[0] is displayed, even when
        // there are more messages.
        itemViewHoder.img_switch.setVisibility(View.VISIBLE);
        itemViewHoder.img_switch.setImageResource(isGold ? R.drawable.icon_gold_close : R.drawable.icon_super_close);
        // Closing hides both views at once and sets the static flag, so a rebind does not bring
        // the strip back.
        itemViewHoder.img_switch.setOnClickListener(v -> {
            JpApplication.isHiddenLog = true;
            itemViewHoder.txt_switch.setVisibility(View.GONE);
            itemViewHoder.img_switch.setVisibility(View.GONE);
        });
    }

    /*****
     *设置用户昵称和头像
     * *****/
    private void setName(AppCompatTextView tv_name, AppCompatImageView iv_photo) {
        // Without profile data the name is cleared and an empty URI is loaded, which resets the
        // avatar view on recycled holders.
        if (mPersionInfo == null) {
            tv_name.setText("");
            mGlideImageUtils.loadUriImage("", iv_photo);
        } else {
            mGlideImageUtils.loadUriImage(mPersionInfo.Head, iv_photo);
            //没有昵称,用手机号代替
            if (!TextUtils.isEmpty(mPersionInfo.nickName)) {
                tv_name.setText(mPersionInfo.nickName);
            } else {
                // With no nickname, the stored mobile number is used, read from getUser_2()
                // without a null check on the user object.
                String mobile = JpApplication.getInstance().getUser_2().Mobile;//手机号匹配
                // Numbers longer than 7 characters have characters 3 to 6 masked, so "12345678901"
                // shows as "123****8901". Shorter or null numbers are shown as they are.
                if (mobile != null && mobile.length() > 7) {
                    StringBuilder buffer = new StringBuilder(mobile);
                    tv_name.setText(buffer.replace(3, 7, "****"));
                } else {
                    tv_name.setText(mobile);
                }
            }
        }
    }


    /**
     * Fills the yearly task bar from GoldVipInfo.ProcessTask, read as a fraction where 1 means
     * complete.
     */
    private void showProgressbar(ProgressBar colorProgressbar, TextView tv_notice) {
        //设置为非确定模式
        colorProgressbar.setIndeterminate(false);
        double data_double = 0.0;
        try {
            // A null card, a null GoldVipInfo, or an unparseable or null ProcessTask all throw
            // inside the try, and the value stays 0.0.
            data_double = Double.parseDouble(mShopCardsInfo.data.GoldVipInfo.ProcessTask);
        } catch (Exception e) {
        }
        // Example: "0.4567" gives progress 45, because the int cast truncates 45.67, and the label
        // shows the text from Tools.NumberFormatPercentage.
        if (data_double > 0.0) {
            int data = (int) (data_double * 100);
            colorProgressbar.setProgress(data);
            // If the formatter returns an empty string, the previous label text is kept.
            String s = Tools.NumberFormatPercentage(data_double);
            if (!TextUtils.isEmpty(s)) {
                tv_notice.setText("年任务进度" + " " + s);
            }
        } else {
            // Zero, negative or missing progress shows an empty bar and the fixed text "0.00%".
            colorProgressbar.setProgress(0);
            tv_notice.setText("年任务进度" + " " + "0.00%");
        }
        colorProgressbar.setVisibility(View.VISIBLE);
    }


    /**
     * Stores the profile without notifying any adapter. The caller must refresh afterwards, or
     * rely on a later setShopCardsInfo or setVipCouponsListBean call to trigger the rebind.
     */
    void setmPersionInfo(PersionInfoBean.PersionInfo mPersionInfo) {
        this.mPersionInfo = mPersionInfo;
    }

    /**
     * Stores the card data, then rebinds every section.
     */
    void setShopCardsInfo(DelegateAdapter delegateAdapter, ShopCardsInfo shopCardsInfo) {
        mShopCardsInfo = shopCardsInfo;
        // Card data must have a non-null data field, because it is read right after the null check
        // on shopCardsInfo.
        this.isShowAnim = shopCardsInfo != null && shopCardsInfo.data.ShowAwardId > 0;
        delegateAdapter.notifyDataSetChanged();
    }

    /**
     * Stores the coupon list and rebinds everything. A null or empty list hides the member-card
     * block on the next header bind.
     */
    public void setVipCouponsListBean(DelegateAdapter delegateAdapter, VipCouponsListBean vipCouponsListBean) {
        this.mVipCouponsListBean = vipCouponsListBean;
        delegateAdapter.notifyDataSetChanged();
    }

    /**
     * Positive counts show a badge and zero or negative counts hide it. Example: 5 shows "5" on
     * roundcircle, 12 shows " 12 " on drawable_recles, and 150 shows "99+".
     */
    private void setCarNumber(int sum, AppCompatTextView tv_num) {
        if (sum > 0) {
            tv_num.setVisibility(View.VISIBLE);
            // The cutoff is < 9, so a count of exactly 9 already uses the wide background and the
            // padded text " 9 ".
            if (sum < 9) {
                tv_num.setText(sum + "");
                tv_num.setBackgroundResource(R.drawable.roundcircle);
            } else {
                tv_num.setBackgroundResource(R.drawable.drawable_recles);
                if (sum < 100) {
                    tv_num.setText(" " + sum + " ");
                } else {
                    tv_num.setText("99+");
                }
            }
        } else {
            // Hiding the badge for non-positive counts also clears it on recycled holders.
            tv_num.setVisibility(View.GONE);
        }
    }

    //显示会员到期时间
    private void showLevelDate(TextView countdown_yeardata, TextView countdown_year, TextView countdown_month, TextView countdown_day, TextView countdown_houre) {
        // Without card data the countdown views keep their earlier text and visibility.
        if (mShopCardsInfo == null)
            return;
        // ContractOffDate is expected as comma-separated parts: four parts fill year, month, day
        // and hour, and three parts fill month, day and hour. Any other count leaves the views
        // unchanged.
        String date = mShopCardsInfo.data.GoldVipInfo.ContractOffDate;
        String[] split = date.split(",");
        // Example: "0,5,12,3" hides both year views, and the month, day and hour show "05", "12"
        // and "03". "1,2,3,4" shows the year views with "01".
        if (split.length == 4) {
            // A year of "0" hides the year value and its label, but its text is still written as
            // "00".
            if (TextUtils.equals(split[0], "0")) {
                countdown_year.setVisibility(View.GONE);
                countdown_yeardata.setVisibility(View.GONE);
            } else {
                countdown_yeardata.setVisibility(View.VISIBLE);
                countdown_year.setVisibility(View.VISIBLE);
            }
            // Single-character parts get a leading zero, while longer parts are only trimmed, so "
            // 5" becomes "5" without any padding.
            countdown_year.setText(split[0].length() == 1 ? ("0" + split[0]) : split[0].trim());
            countdown_month.setText(split[1].length() == 1 ? ("0" + split[1]) : split[1].trim());
            countdown_day.setText(split[2].length() == 1 ? ("0" + split[2]) : split[2].trim());
            countdown_houre.setText(split[3].length() == 1 ? ("0" + split[3]) : split[3].trim());
        } else if (split.length == 3) {
            // With three parts the year views are hidden and the parts move down one slot,
            // starting at month.
            countdown_yeardata.setVisibility(View.GONE);
            countdown_year.setVisibility(View.GONE);
            countdown_month.setText(split[0].length() == 1 ? ("0" + split[0]) : split[0].trim());
            countdown_day.setText(split[1].length() == 1 ? ("0" + split[1]) : split[1].trim());
            countdown_houre.setText(split[2].length() == 1 ? ("0" + split[2]) : split[2].trim());
        }
    }

    //登录或者去注册
    private void startActivityLogin() {
        // Starts the login screen for result with request code 1 through an Activity cast, so the
        // host Activity receives the result.
        Intent intent = new Intent(mContext, WeiChatLoginActivity.class);
        ((Activity) mContext).startActivityForResult(intent, 1);
    }

    /**
     * Implemented by the page owner. onContinueCallback fires on the renew button, and
     * onDrawVipCoupons fires when a coupon in the member-card strip is drawn and coupon data is
     * present.
     */
    public interface MineCallback {
        void onContinueCallback();

        void onDrawVipCoupons();
    }

    /**
     * Returns the last bean passed to setVipCouponsListBean, or null if none was set.
     */
    public VipCouponsListBean getmVipCouponsListBean() {
        return mVipCouponsListBean;
    }
}
