/*
 * Shows one tab of flash-sale listings in a RecyclerView made of stacked vlayout sub-adapters: a
 * countdown header, the purchase rows (or a single no-data row), then one grid section per
 * recommended module. Data is fetched by a POST to /Purchase/PurchaseList from onResume when the
 * tab is visible, from the retry button, and when the header countdown finishes. The success
 * callback rebuilds the DelegateAdapter and posts message 1 to mHandler, and a failure posts 2;
 * the handler then switches between the list, empty and no-network views and tells the hosting
 * FlashSaleActivity to finish refreshing. The host context must implement FlashInterListener,
 * which receives the parsed bean, scroll deltas and tab-height hints. The flags isRefresh and
 * isShowAnimator are set on each successful load and cleared during binding, so a load starts the
 * countdown once and animates the progress bars once.
 */
package com.pellemex.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.pellemex.R;
import com.pellemex.activitys.FlashSaleActivity;
import com.pellemex.adapter.FlashScaleAdapter;
import com.pellemex.adapter.HotSellersAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.FlashScaleBean;
import com.pellemex.interfaces.FlashInterListener;
import com.pellemex.tab.mall.ProductdetailsActivity;
import com.pellemex.tools.utils.CountDownUtils;
import com.pellemex.tools.utils.DensityUtil;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.webview.CustRecycleView;
import com.pellemex.volley.http.VolleryJsonByRequest;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FlashSaleFragment extends Fragment {

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host context does not implement
        // FlashInterListener, so this fragment can only be attached to such hosts.
        mFlashInterListener= (FlashInterListener) context;
    }
    /**
     * The list and the two placeholder layouts that mHandler toggles; exactly one of the three is
     * made visible per message.
     */
    CustRecycleView lv_flash;
    LinearLayoutCompat productsearch_nodata;
    LinearLayoutCompat productsearch_noNetWorks;
    /**
     * Last parsed response. The header binding reads data.purchase from it, so the header adapter
     * must only exist after a successful load has set this field.
     */
    private FlashScaleBean flashScaleBean;
    /**
     * The single running countdown; it is cancelled before any replacement is created so only one
     * timer ticks per fragment.
     */
    private CountDownTimer timer;
    /**
     * Tab type from the arguments, default 1. It is sent as the "type" request parameter and,
     * minus one, indexes data.purchase for the header countdown.
     */
    private int type=1;

    /**
     * True after each successful load. Progress bars animate over 3000 ms until the last purchase
     * row is bound, after which rebinds use 10 ms.
     */
    private boolean isShowAnimator;

    private List<FlashScaleBean.DataBean.PruchaseListBean> mList;

    private GlideImageUtils mGlideImageUtils;

    private CountDownUtils timeTools;

    /**
     * Number of purchase rows, or 0 when there are none. With the header at position 0, purchase
     * rows occupy positions 1..mGoodsIndex; for 5 items the first module row sits at position 6.
     */
    private int mGoodsIndex;

    /**
     * Guideline percent for the header triangle; 0 means the triangle is hidden.
     */
    private float guiLineIndex;

    private DelegateAdapter mDelegateAdapter;

    private FlashInterListener mFlashInterListener;

    /**
     * Set by each successful load and cleared when the header starts its timer, so later header
     * rebinds (for example from setGuiLineIndex) do not restart the countdown.
     */
    private boolean isRefresh;

    /**
     * Copied from setUserVisibleHint and checked in onResume to decide whether to load.
     */
    private boolean isVisibleToUser;

    /**
     * Factory that stores the tab type in the arguments bundle, so the value survives fragment
     * recreation and is read back in onCreate.
     */
    public static FlashSaleFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        FlashSaleFragment fragment = new FlashSaleFragment();
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments the field default of 1 is kept.
        if(arguments!=null)
            type=arguments.getInt("type",1);
        mList =new ArrayList<>();
        mGlideImageUtils=new GlideImageUtils(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        view=inflater.inflate(R.layout.fragment_flashscale, container, false);
        ButterKnife.bind(this,view);
        initViews();
        return view;
    }


    private VirtualLayoutManager layoutManager;

    /**
     * Despite its name this is 10 dp converted to pixels; it is used as the margin around each
     * module grid.
     */
    private final int twenty_pixels = DensityUtil.dip2px(10);

    protected void initViews() {
        //使用VirtaulLayoutManager
        layoutManager = new VirtualLayoutManager(getActivity());
        lv_flash.setLayoutManager(layoutManager);

        //设置组件复用回收池
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        lv_flash.setRecycledViewPool(viewPool);
        // Pool caps per view type; types 1 to 4 are the viewType values passed to
        // FlashScaleAdapter below (1 purchase rows, 2 header, 3 module goods, 4 no-data).
        viewPool.setMaxRecycledViews(0, 10);
        viewPool.setMaxRecycledViews(1, 10);
        viewPool.setMaxRecycledViews(2, 2);
        viewPool.setMaxRecycledViews(3, 20);
        viewPool.setMaxRecycledViews(4, 2);

        //初始化DelegateAdapter
        mDelegateAdapter = new DelegateAdapter(layoutManager);
        lv_flash.setAdapter(mDelegateAdapter);
        lv_flash.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView,  int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItemPosition=layoutManager.findFirstVisibleItemPosition();
                // Scroll deltas go to the host only in two cases: scrolling down once the first
                // visible position is past the purchase rows, or scrolling up while it is still
                // within header or purchase rows. With mGoodsIndex 5, downward dy is forwarded at
                // position 6 or later, upward dy at position 5 or earlier.
                if(dy>0&&(firstVisibleItemPosition>=mGoodsIndex+1)){
                    if(mFlashInterListener!=null){
                        mFlashInterListener.setUiTranlate(dy);
                    }
                }else if(dy<0&&(firstVisibleItemPosition<=mGoodsIndex)){
                    if(mFlashInterListener!=null){
                        mFlashInterListener.setUiTranlate(dy);
                    }
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // The load depends on the visibility hint having been recorded before resume; a hidden tab
        // makes no request here.
        if (isVisibleToUser)
        ReqestDaTa();
    }

    /**
     * 请求抢购列表数据。
     */
    public void ReqestDaTa() {
        Map<String, String> parms = new HashMap<>();

        parms.put("type", type + "");
        // An empty user rating id is sent as "-1".
        parms.put("userRatingId", TextUtils.isEmpty(JpApplication.getInstance().getUserRatingId()) ? "-1" : JpApplication.getInstance().getUserRatingId());
        VolleryJsonByRequest.requestPost(getActivity(), "/Purchase/PurchaseList", parms, false, true, new VolleryJsonByRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject str,String msg,String code) {
                // Success is judged by msg equal to "1". Any other msg still posts message 1
                // without rebuilding, so the views reflect whatever adapters were already present.
                if ("1".equals(msg)) {
                    Gson gson= GsonFactory.createGson();
                    flashScaleBean = gson.fromJson(str.toString(), FlashScaleBean.class);
                    // Both flags are raised before the adapters are rebuilt so the new bindings
                    // animate their progress bars and start a fresh countdown.
                    isShowAnimator=true;
                    isRefresh=true;
                    if (mFlashInterListener!=null)
                        mFlashInterListener.flashscale(flashScaleBean);
                    // Clearing both the list and the DelegateAdapter keeps a reload from appending
                    // sections to the previous ones. The add order header, purchase rows, modules
                    // fixes the positions that mGoodsIndex comparisons rely on.
                    mList.clear();
                    mDelegateAdapter.clear();
                    if(flashScaleBean.data.pruchaseList!=null){
                        mList.addAll(flashScaleBean.data.pruchaseList);
                        mDelegateAdapter.addAdapter(getHeadAdapter());
                        mDelegateAdapter.addAdapter(getFlashScaleAdapter(mList));
                        mGoodsIndex=flashScaleBean.data.pruchaseList.size();
                    }else{
                        mDelegateAdapter.addAdapter(getNoData());
                        mGoodsIndex=0;
                    }
                    if(flashScaleBean.data.moduleList!=null){
                        if(flashScaleBean.data.moduleList.size()>0){
                            for (int i = 0; i < flashScaleBean.data.moduleList.size(); i++) {
                                // Only the last module passes true, which gives its grid a bottom
                                // margin.
                                mDelegateAdapter.addAdapter(getGoodsAdapter(flashScaleBean.data.moduleList.get(i).RecommendList,i==(flashScaleBean.data.moduleList.size()-1)));
                            }
                        }
                    }


                    // View changes are posted to mHandler rather than made here, and the handler
                    // also ends the host's refresh state.
                    mHandler.sendEmptyMessage(1);
                } else{
                    mHandler.sendEmptyMessage(1);
                }

            }

            @Override
            public void onFail(VolleyError error) {
                mHandler.sendEmptyMessage(2);
            }
        }
        );
    }

    Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
                case 1:
                    // Any adapter counts as content; after a successful load there is always at
                    // least the header or the no-data row, so the empty view appears only when no
                    // load has added adapters.
                    if(mDelegateAdapter.getAdaptersCount()>0){
                        productsearch_nodata.setVisibility(View.GONE);
                        lv_flash.setVisibility(View.VISIBLE);
                        productsearch_noNetWorks.setVisibility( View.GONE);
                    }else{
                        productsearch_nodata.setVisibility(View.VISIBLE);
                        lv_flash.setVisibility(View.GONE);
                        productsearch_noNetWorks.setVisibility( View.GONE);
                    }
                    // The activity may be gone when the response arrives; the cast assumes the
                    // host is FlashSaleActivity.
                    if (getActivity()!=null)
                        ((FlashSaleActivity)getActivity()).finishRefresh();
                    break;
                case 2:
                    productsearch_nodata.setVisibility(View.GONE);
                    lv_flash.setVisibility(View.GONE);
                    productsearch_noNetWorks.setVisibility( View.VISIBLE);
                    if (getActivity()!=null)
                        ((FlashSaleActivity)getActivity()).finishRefresh();
                    break;
            }
        }
    };
    /**
     * 赋值Adapter方法
     */
    private DelegateAdapter.Adapter getFlashScaleAdapter(List<FlashScaleBean.DataBean.PruchaseListBean> mList) {

        // Purchase-row section with view type 1. Its item count is fixed at the list size when
        // created; the next load replaces the whole adapter rather than updating this one.
        DelegateAdapter.Adapter adapter = new FlashScaleAdapter(new GridLayoutHelper(1), mList.size(), getActivity(), 1, R.layout.adapter_flashscale) {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);
                FlashScaleAdapter.FlashSaleViewHoder hoder = (FlashScaleAdapter.FlashSaleViewHoder) holder;
                // The first purchase row gets a different background drawable from the rest.
                hoder.ralyout_main.setBackground(position==0?getResources().getDrawable(R.drawable.shape_bg_mine_foot):
                getResources().getDrawable(R.drawable.shape_bg_mine_14px));
                final FlashScaleBean.DataBean.PruchaseListBean bean = mList.get(position);

                mGlideImageUtils.loadUriImage(bean.PurchaseImg, hoder.adapterFlashscaleLeft);
                hoder.flashscale_nmae.setText(bean.ProductName);
                hoder.guige_flashscale.setText(bean.remarks);
                hoder.timePrice.setText("¥" + bean.PurPrice);
                float Gold_Price=bean.Gold_Price!=null?Float.parseFloat(bean.Gold_Price):0;
                // A positive gold price shows the gold price views and hides the original price;
                // otherwise only the original price is shown, struck through.
                if(Gold_Price>0){
                    hoder.tv_GoldvPrice.setText("¥" + bean.Gold_Price);
                    hoder.tv_GoldvPrice.setTextColor(getResources().getColor(R.color.color_eb5902));
                    hoder.flashscal_price.setVisibility(View.GONE);
                    hoder.tv_GoldvPrice.setVisibility(View.VISIBLE);
                    hoder.tv_GoldPrice.setVisibility(View.VISIBLE);
                }else{
                    hoder.tv_GoldPrice.setVisibility(View.GONE);
                    hoder.tv_GoldvPrice.setVisibility(View.GONE);
                    hoder.flashscal_price.setVisibility(View.VISIBLE);
                    hoder.flashscal_price.setText("原价 ¥" + bean.Gold_vPrice);
                    // setFlags replaces every paint flag, which is why anti-aliasing is set again
                    // on the next line.
                    hoder.flashscal_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    hoder.flashscal_price.getPaint().setAntiAlias(true);
                }
                hoder.flastcsalLnventory.setText(bean.Stock + "件");
                // Remaining stock as a percentage; for Stock 30 and ProductCount 120 this gives
                // 3000 / 120 = 25. A ProductCount of 0 is treated as 1, which yields Stock * 100.
                int progress = bean.Stock * 100 / (bean.ProductCount == 0 ? 1 : bean.ProductCount);
                hoder.round_flikerbar.setProgressDesc("剩余" + bean.Stock + "件");
                //设置进度条最大值
                hoder.round_flikerbar.setMaxProgress(100);
                //设置进度条的颜色
                hoder.round_flikerbar.setProgressColor(Color.parseColor("#ffd3c0"));
                //设置进度条百分比的显示
                if (isShowAnimator)
                    hoder.round_flikerbar.setCurProgress(progress, 3000);
                else
                    hoder.round_flikerbar.setCurProgress(progress, 10);
                // Binding the last purchase row ends the animated pass for this load.
                if(position==mList.size()-1){
                    isShowAnimator=false;
                }
                // Default button action opens product details; the state-2 branch with stock
                // replaces it with a reminder request.
                hoder.startStuas.setOnClickListener(view -> {
                    Intent intent = new Intent(getActivity(), ProductdetailsActivity.class);
                    intent.putExtra("id", mList.get(position).ProductCode);
                    startActivity(intent);
                });

                // State 1 shows the progress bar; zero stock also shows the sold-out overlays with
                // "去看看", otherwise "马上抢". State 2 hides the bar and shows the limited quantity.
                if (bean.state == 1) {
                    hoder.flastcsalLnventory.setVisibility(View.GONE);
                    hoder.round_flikerbar.setVisibility(View.VISIBLE);

                    if (bean.Stock == 0) {
                        hoder.adapterFlashscaleLeftProducttv.setVisibility(View.VISIBLE);
                        hoder.adapterFlashscaleLeftProduct.setVisibility(View.VISIBLE);
                        hoder.startStuas.setText("去看看");
                    } else {
                        hoder.adapterFlashscaleLeftProduct.setVisibility(View.GONE);
                        hoder.adapterFlashscaleLeftProducttv.setVisibility(View.GONE);
                        hoder.startStuas.setText("马上抢");
                    }
                } else if (bean.state == 2) {
                    // Replaces the stock text set above for state 2 rows.
                    hoder.flastcsalLnventory.setText("限量" + bean.Stock + "件");
                    if (bean.Stock == 0) {
                        hoder.adapterFlashscaleLeftProducttv.setVisibility(View.GONE);
                        hoder.adapterFlashscaleLeftProduct.setVisibility(View.GONE);
                        hoder.startStuas.setText("去看看");

                    } else {
                        hoder.adapterFlashscaleLeftProduct.setVisibility(View.GONE);
                        hoder.adapterFlashscaleLeftProducttv.setVisibility(View.GONE);

                        hoder.startStuas.setText("开抢提醒");
                        // Requests a start reminder for this product at its StartTime through
                        // HotSellersAdapter, passing the message shown when push is disabled.
                        hoder.startStuas.setOnClickListener(view -> {
                            HotSellersAdapter.RequestHotNotice(getActivity(), 1, bean.ProductCode, bean.StartTime, "您的推送功能尚未开启~不能及时看到小镇的开抢提醒");
                        });
                    }
                    hoder.round_flikerbar.setVisibility(View.GONE);
                    hoder.flastcsalLnventory.setVisibility(View.VISIBLE);
                }
                // Only the visibility of the colour chip follows bean.Color; its text is set from
                // Style below.
                if(TextUtils.isEmpty(bean.Color)){
                    hoder.flashscaleColor.setVisibility(View.GONE);
                }else {
                    hoder.flashscaleColor.setVisibility(View.VISIBLE);
                }
                hoder.flashscaleColorLt.setVisibility(View.VISIBLE);
                // String.split drops trailing empty strings, so "," gives 0 parts and hides all
                // chips, "A," gives 1 and "A,B" gives 2. Three or more parts leave the chips as
                // already set. A Style without a comma hides the container; a null Style leaves it
                // visible.
                if (bean.Style!=null){
                    if (bean.Style.contains(",")){
                        String[] split = bean.Style.split(",");
                        if (split.length==0){
                            hoder.flashscaleColorLt.setVisibility(View.GONE);
                            hoder.flashscaleColor.setVisibility(View.GONE);
                            hoder.flashscaleColorTWO.setVisibility(View.GONE);
                        }else if (split.length==1){
                            hoder.flashscaleColor.setText(split[0]);
                            hoder.flashscaleColor.setVisibility(View.VISIBLE);
                            hoder.flashscaleColorTWO.setVisibility(View.GONE);
                            hoder.flashscaleColorLt.setVisibility(View.VISIBLE);
                        }else if (split.length==2){
                            hoder.flashscaleColor.setText(split[0]);
                            hoder.flashscaleColorTWO.setText(split[1]);
                            hoder.flashscaleColor.setVisibility(View.VISIBLE);
                            hoder.flashscaleColorTWO.setVisibility(View.VISIBLE);
                        }
                    }else {
                        hoder.flashscaleColorLt.setVisibility(View.GONE);
                    }
                }


                // Tapping the row opens product details for the item at this position.
                hoder.ralyout_main.setOnClickListener(v->{
                    Intent intent = new Intent(getActivity(), ProductdetailsActivity.class);
                    intent.putExtra("id", mList.get(position).ProductCode);
                    startActivity(intent);
                });
            }
        };
        return adapter;
    }
    /**
     * 倒计时Header
     */
    private DelegateAdapter.Adapter getHeadAdapter() {
        // Single-item header section with view type 2.
        DelegateAdapter.Adapter adapter = new FlashScaleAdapter(new GridLayoutHelper(1), 1, getActivity(), 2,  R.layout.fragment_flashscal_head) {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
                super.onBindViewHolder(holder, i);
                FlashScaleAdapter.HeadViewHoder viewHolder = (FlashScaleAdapter.HeadViewHoder) holder;
                // The tab type picks its entry in data.purchase: type 1 reads index 0.
                openWeekCountDown(type - 1, viewHolder);
                // A guideline percent of 0 hides the triangle; any other value positions it.
                if(guiLineIndex==0){
                    viewHolder.v_triangle.setVisibility(View.GONE);
                }else{
                    viewHolder.v_triangle.setVisibility(View.VISIBLE);
                    viewHolder.guideline.setGuidelinePercent(guiLineIndex);
                }

            }

            private void openWeekCountDown(int position, FlashScaleAdapter.HeadViewHoder viewHolder) {

                // CountDown is treated as seconds, as the timer length below multiplies it by
                // 1000.
                final long time = flashScaleBean.data.purchase.get(position).CountDown;
                final String flagttime="距离结束时间: ";
                // A positive countdown starts a timer only once per load; later rebinds return
                // early and leave the running timer updating the holder it captured.
                if (time >= 1) {
                    if (!isRefresh)
                        return;
                    isRefresh=false;
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    timeTools = new CountDownUtils();
                    timeTools.resetData();

                    timeTools.initData(time );
                    // State 2 labels the countdown as time until start; any other state as time
                    // until end.
                    viewHolder.down_time.setText(flashScaleBean.data.purchase.get(position).State==2?"距离开始时间: ":flagttime);
                    // Runs time + 1 seconds with one-second ticks. The displayed values come from
                    // CountDownUtils, stepped once per tick, rather than from millisUntilFinished.
                    timer = new CountDownTimer((time + 1) * 1000, 1 * 1000) {
                        String[] times = new String[4];

                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Once the activity is null or destroyed the timer cancels itself and
                            // clears the field.
                            if (getActivity()!=null&&!getActivity().isDestroyed()) {
                                timeTools.countdown();
                                times = timeTools.getDayTimes();
                                // A day part of "00" hides the day views entirely.
                                if (times[0].equals("00")) {
                                    viewHolder.countdownDay.setVisibility(View.GONE);
                                    viewHolder.tvDay.setVisibility(View.GONE);
                                } else {

                                    viewHolder.countdownDay.setVisibility(View.VISIBLE);
                                    viewHolder.tvDay.setVisibility(View.VISIBLE);
                                    viewHolder.countdownDay.setText(times[0]);
                                }
                                viewHolder.countdownHour.setText(times[1]);
                                viewHolder.countdown_Minute.setText(times[2]);
                                viewHolder.countdownSecond.setText(times[3]);
                            }else {
                                cancel();
                                timer = null;
                            }

                        }

                        @Override
                        public void onFinish() {
                            // Reloading on finish sets isRefresh again, so the rebuilt header
                            // starts the next period's countdown.
                            ReqestDaTa();
                        }
                    }.start();
                } else {
                    // A zero or negative countdown stops any timer and shows the end label with
                    // all zeros.
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    viewHolder.down_time.setText(flagttime);
                    viewHolder.countdownHour.setText("00");
                    viewHolder.countdown_Minute.setText("00");
                    viewHolder.countdownSecond.setText("00");
                }
            }
        };

        return adapter;
    }
    /**
     * 赋值Adapter方法
     */
    private DelegateAdapter.Adapter getNoData() {

        // Single placeholder row with view type 4, used when the response has no purchase list.
        DelegateAdapter.Adapter adapter = new FlashScaleAdapter(new GridLayoutHelper(1), 1, getActivity(), 4, R.layout.iten_flash_nodata) {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);
            }
        };
        return adapter;
    }

    /**
     * 赋值Adapter方法
     */
    private DelegateAdapter.Adapter getGoodsAdapter(List<FlashScaleBean.DataBean.RecommendListBean> datas, boolean isLastModule) {
        // Left, top and right margins always; bottom only for the last module, so modules stack
        // without doubled gaps.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(1);
        gridLayoutHelper.setMargin(twenty_pixels,twenty_pixels,twenty_pixels,isLastModule?twenty_pixels:0);
        DelegateAdapter.Adapter adapter = new FlashScaleAdapter(gridLayoutHelper, datas.size(), getActivity(), 3, R.layout.fragment_flashscal_goods) {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);
                FlashScaleAdapter.GoodsViewHoder vHolder = (FlashScaleAdapter.GoodsViewHoder) holder;
                // The module title appears only on the first item, taken from that item's
                // ModuleName.
                if (position == 0) {
                    vHolder.txt_title.setVisibility(View.VISIBLE);
                    vHolder.txt_title.setText(datas.get(position).ModuleName);
                } else {
                    vHolder.txt_title.setVisibility(View.GONE);
                }
                vHolder.layout_hotbuys_root.setBackground(getResources().getDrawable(R.drawable.shape_bg_mine_14px));
                // Items with no stock get the cover overlay.
                vHolder.txt_cover.setVisibility(datas.get(position).Stock > 0 ? View.GONE : View.VISIBLE);
                mGlideImageUtils.loadUriImage(datas.get(position).ImgUrl, vHolder.img_goods);
                vHolder.txt_name.setText(datas.get(position).ProductName);
                vHolder.txt_description.setText(datas.get(position).Remark);
                // The span sets 12sp from one past the index Tools.getLastNumindex returns to the
                // end of the string; any exception falls back to unstyled text.
                SpannableString ss=new SpannableString("¥"+datas.get(position).Price);
                try {
                    ss.setSpan(new AbsoluteSizeSpan((int)getResources().getDimension(R.dimen._12sp)),Tools.getLastNumindex(ss.toString()) + 1, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    vHolder.txt_price.setText(ss);
                }catch (Exception e){
                    vHolder.txt_price.setText("¥" + datas.get(position).Price );
                }

                // The "小镇价" line is built here and shown only for weekly-activity items.
                String txt="¥"+datas.get(position).SPrice+"  小镇价";

                // Items with a weekly activity hide the original price and show the town price.
                // WeekVersion 1 moves the styled price into txt_price1 and shows WeekSpan as a
                // notice; other versions show WeekSpan in img_vip_price instead.
                if (datas.get(position).WkActivityId>0){
                    vHolder.txt_vprice.setVisibility(View.GONE);
                    vHolder.txt_sprice.setVisibility(View.VISIBLE);
                    if(datas.get(position).WeekVersion==1){
                        txt="¥"+datas.get(position).SPrice+"  小镇价";
                        vHolder.txt_price.setText("");
                        vHolder.txt_price1.setText(ss);
                        vHolder.txt_price_notify.setText(datas.get(position).WeekSpan);
                        vHolder.img_vip_price.setVisibility(View.GONE);
                        vHolder.txt_price1.setVisibility(View.VISIBLE);
                        vHolder.txt_price_notify.setVisibility(View.VISIBLE);
                    }else{
                        vHolder.img_vip_price.setText(datas.get(position).WeekSpan);
                        vHolder.img_vip_price.setVisibility(View.VISIBLE);
                        vHolder.txt_price1.setVisibility(View.GONE);
                        vHolder.txt_price_notify.setVisibility(View.GONE);
                    }
                    try {
                        SpannableString ss1=new SpannableString(txt);
                        ss1.setSpan(new AbsoluteSizeSpan((int)FlashSaleFragment.this.getResources().getDimension(R.dimen._12sp)),Tools.getLastNumindex(ss1.toString()) + 1, ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        vHolder.txt_sprice.setText(ss1);
                    }catch (Exception e){
                        vHolder.txt_sprice.setText(txt);
                    }

                }else {
                    // An original price of "0" is hidden; any other value is shown struck through.
                    if("0".equals(datas.get(position).VPrice)){
                        vHolder.txt_vprice.setVisibility(View.GONE);
                    }else{
                        vHolder.txt_vprice.setVisibility(View.VISIBLE);
                        vHolder.txt_vprice.setText("¥" + datas.get(position).VPrice);
                        vHolder.txt_vprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                    vHolder.img_vip_price.setVisibility(View.GONE);
                    vHolder.txt_sprice.setVisibility(View.GONE);
                    vHolder.txt_price1.setVisibility(View.GONE);
                    vHolder.txt_price_notify.setVisibility(View.GONE);
                }


                //跳转详情
                vHolder.layout_hotbuys_root.setOnClickListener(v -> {
                    Intent intent = new Intent(getActivity(), ProductdetailsActivity.class);
                    intent.putExtra("id", datas.get(position).ProductCode);
                    startActivity(intent);
                });
                // The cart icon is greyed when stock is zero or less. postAddShopCar gets the
                // VIP-only flag and a flag that is true when stock is gone or the product has more
                // than one style.
                vHolder.img_buy.setImageDrawable(datas.get(position).Stock > 0 ? getResources().getDrawable(R.drawable.icon_shopcar_flash) :
                        getResources().getDrawable(R.drawable.icon_shopcar_gone));
                vHolder.img_buy.setOnClickListener(v1 -> {
                    HotSellersAdapter.postAddShopCar(getActivity(), datas.get(position).ProductCode, datas.get(position).IsOnlyVip == 1, datas.get(position).Stock <= 0 || datas.get(position).StyleListCount > 1);
                });

            }
        };
        return adapter;
    }
    /**
     * The retry control on the no-network view repeats the request.
     */
    @OnClick({R.id.onclick_fail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.onclick_fail:
                ReqestDaTa();
                break;
        }
    }

    /**
     * Zero is ignored, so a guideline once set is never reset to 0. The notify rebinds the header,
     * and because isRefresh is normally false by then the countdown is not restarted.
     */
    public void setGuiLineIndex(float index) {
        if(index==0){
            return;
        }
        guiLineIndex=index;
        if(mDelegateAdapter!=null){
            mDelegateAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Tells the host true while the first visible position is the header or a purchase row, using
     * the same boundary as the scroll listener.
     */
    public void setTabHeight() {
        if(layoutManager!=null&&mFlashInterListener!=null){
            int firstVisibleItemPosition=layoutManager.findFirstVisibleItemPosition();
            mFlashInterListener.setTabHeight(firstVisibleItemPosition<=mGoodsIndex);
        }
    }
    /**
     * Only records the hint; the load itself happens in onResume.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser=isVisibleToUser;
    }
}
