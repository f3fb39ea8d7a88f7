/*
 * Supplies one block of a vlayout DelegateAdapter list. Each instance returns the LayoutHelper it
 * was built with, reports mCount items and gives every position the same view type, so it shows
 * copies of a single kind of row. onCreateViewHolder inflates the one layout passed as inflateID
 * and wraps it in the holder class that type selects. Three holder classes fill their fields
 * through ButterKnife. FirstViewHoder also sets up its pie chart, header paddings and a horizontal
 * list of VipCouponsListBean entries when it is built.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.github.mikephil.charting.components.Legend;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.VipCouponsListBean;
import com.pellemex.tab.mine.VipCardHorizationAdapter;
import com.pellemex.tools.utils.DensityUtil;
import com.pellemex.ui.view.CircleImageView;
import com.pellemex.ui.webview.CustHorRecycleView;
import com.pellemex.widgets.Chart.PieChart;

import java.util.ArrayList;
import java.util.List;

public class MineAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private LayoutHelper mLayoutHelper;
    /**
     * Public and read on every getItemCount call, so changing it alters how many rows this block
     * reports the next time the RecyclerView asks.
     */
    public int mCount = 0;
    private Context mContext;
    private int mViewTypeItem;
    private int inflateID; //填充布局ID不同传入不同ID

    /**
     * Holds DensityUtil.dip2px(15), computed once per adapter. FirstViewHoder uses it as side
     * padding for the setting and img_message icons and also adds it to their top inset.
     */
    private final int ThirtyPx = DensityUtil.dip2px(15);

    /**
     * View-type codes. Whichever one is passed as viewTypeItem decides the holder class for every
     * row of this adapter.
     */
    private static final int ITEM_TYPE = 1;
    private static final int TITLE_TYPE = 2;
    private static final int BOTTOM_TYPE = 3;
    private static final int CARD_TYPE = 4;

    /**
     * Protected, so only this package or subclasses can build it. viewTypeItem must be one of the
     * four codes above, and inflateID must name a layout that holds every id the matching holder
     * binds.
     */
    protected MineAdapter(LayoutHelper layoutHelper, int count, Context context,
                          int viewTypeItem, int inflateID) {
        this.mLayoutHelper = layoutHelper;
        this.mCount = count;
        this.mContext = context;
        this.mViewTypeItem = viewTypeItem;
        this.inflateID = inflateID;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // vlayout asks for this helper to place this adapter's rows; the instance passed to the
        // constructor is returned each time.
        return mLayoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All four types inflate the same inflateID; the type only picks the holder class.
        switch (viewType) {
            case ITEM_TYPE:
                // Inflated with attachToRoot false, as RecyclerView requires: parent supplies the
                // layout params, and the RecyclerView adds the view itself.
                return new ItemViewHoder(LayoutInflater.from(mContext).inflate(inflateID, parent, false));
            case TITLE_TYPE:
                return new TitleViewHoder(LayoutInflater.from(mContext).inflate(inflateID, parent, false));
            case BOTTOM_TYPE:
                return new FootViewHoder(LayoutInflater.from(mContext).inflate(inflateID, parent, false));
            case CARD_TYPE:
                return new FirstViewHoder(LayoutInflater.from(mContext).inflate(inflateID, parent, false));
            // Any other code reaches the return null below, so viewTypeItem must be between 1 and
            // 4.
            default:
                break;

        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Ignores position. An adapter built with viewTypeItem 4 and count 1 yields one
        // FirstViewHoder row; with viewTypeItem 1 and count 6 it yields six ItemViewHoder rows.
        return mViewTypeItem;
    }

    /**
     * Its views are filled by MineAdapter$ItemViewHoder_ViewBinding through ButterKnife.bind. As
     * an inner class, each holder keeps a reference to its adapter.
     */
    public class ItemViewHoder extends RecyclerView.ViewHolder {
        public ConstraintLayout clayout_root;
        public AppCompatImageView iv_item_img;
        public AppCompatImageView img_gift_icon;
        public AppCompatTextView tv_item_name;
        public AppCompatTextView tv_item_num;

        ItemViewHoder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class TitleViewHoder extends RecyclerView.ViewHolder {
        public AppCompatTextView txt_title;

        TitleViewHoder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds only the inflated view. It makes no bind call, so the layout used for BOTTOM_TYPE
     * needs no particular view ids.
     */
    protected class FootViewHoder extends RecyclerView.ViewHolder {

        FootViewHoder(View view) {
            super(view);
        }
    }

    /**
     * A non-static inner class, so its constructor can read the adapter's mContext and ThirtyPx.
     */
    public class FirstViewHoder extends RecyclerView.ViewHolder {

        //state
        public View v_super_bg;
        public AppCompatImageView img_message;
        public AppCompatTextView v_message;
        public AppCompatImageView setting;

        //head
        public ConstraintLayout clayout_head;
        public CircleImageView iv_mine_photo;
        public AppCompatTextView tv_mine_name;
        public AppCompatTextView tv_vip_name;

        public ConstraintLayout clayout_super;
        public AppCompatImageView iv_vip_photo;
        public AppCompatTextView tv_mine_name1;
        public AppCompatTextView tv_vip_name1;

        //consultant
        public AppCompatTextView txt_service_notice;

        //trade chart
        public PieChart pie_chart;
        public ConstraintLayout clayout_stotal;
        public AppCompatTextView txt_sale;
        public AppCompatTextView txt_year_money;
        public LinearLayoutCompat txt_switch;
        public AppCompatImageView img_switch;

        public CardView cardview_layout;
        public AppCompatTextView usermanger_date;
        public AppCompatTextView txt_notice;

        //target
        public ProgressBar progress_horizontal_color;
        public LinearLayoutCompat product_data;
        public AppCompatTextView countdown_year;
        public AppCompatTextView countdown_yeardata;
        public AppCompatTextView countdown_month;
        public AppCompatTextView countdown_day;
        public AppCompatTextView countdown_houre;

        //vip card who
        public ConstraintLayout clayout_total;
        public AppCompatTextView mubiaoer;
        public AppCompatTextView target_mubiaoer;

        //order
        public AppCompatTextView tv_order_title;
        public AppCompatTextView text_all_order;
        public AppCompatTextView txt_waiting_pay;
        public AppCompatTextView v_waiting_pay;
        public AppCompatTextView txt_waiting_products;
        public AppCompatTextView v_waiting_products;
        public AppCompatTextView txt_waiting_deliver;
        public AppCompatTextView v_waiting_deliver;
        public AppCompatTextView txt_waiting_evaluate;
        public AppCompatTextView v_waiting_evaluate;
        public AppCompatTextView txt_refunding;
        public AppCompatTextView v_refunding;

        //invitation
        public ConstraintLayout clayout_invatation;
        public AppCompatTextView btn_invatation;
        public AppCompatTextView txt_tuijian;
        public AppCompatImageView img_bg_invatation;
        public AppCompatButton btn_ConmfirmXq;

        //card
        public ConstraintLayout clayout_member_card;
        public AppCompatTextView txt_vipcard_content;
        public CustHorRecycleView rlv_horizontal;
        public VipCardHorizationAdapter mVipCardAdapter;
        public List<VipCouponsListBean.VipCouponstBean> mHorData;


        FirstViewHoder(View view) {
            super(view);
            // Must run first: it fills every field below, and the calls after it dereference
            // pie_chart, setting, img_message and the layouts.
            ButterKnife.bind(this, view);

            initPieChart();

            // setPadding replaces all four sides, so any padding these views had in the layout is
            // lost. With mTopPadding 60 and ThirtyPx 30, setting gets left 30 and top 90, and
            // img_message gets right 30 and top 90.
            setting.setPadding(ThirtyPx, (JpApplication.mTopPadding + ThirtyPx), 0, 0);
            img_message.setPadding(0, (JpApplication.mTopPadding + ThirtyPx), ThirtyPx, 0);
            // These three containers get only mTopPadding at the top and zero on the other sides.
            clayout_head.setPadding(0, JpApplication.mTopPadding, 0, 0);
            clayout_super.setPadding(0, JpApplication.mTopPadding, 0, 0);
            cardview_layout.setPadding(0, JpApplication.mTopPadding, 0, 0);

            mHorData = new ArrayList<>();
            // This pool belongs only to this holder's horizontal list, so its scrapped item views
            // are not shared with other lists.
            RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
            // Raises the cache limit to 10 views for view type 0 only; RecyclerView's default per
            // type is 5.
            recycledViewPool.setMaxRecycledViews(0, 10);
            rlv_horizontal.setRecycledViewPool(recycledViewPool);

            VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
            layoutManager.setOrientation(VirtualLayoutManager.HORIZONTAL);
            layoutManager.setCanScrollHorizontally(true);

            rlv_horizontal.setLayoutManager(layoutManager);
            // With nested scrolling off, this inner list does not pass its scrolls on to a
            // nested-scrolling parent.
            rlv_horizontal.setNestedScrollingEnabled(false);
            rlv_horizontal.setHasFixedSize(false);

            // The adapter receives the mHorData list created above, which is still empty at this
            // point.
            mVipCardAdapter = new VipCardHorizationAdapter(mContext, mHorData);
            rlv_horizontal.setAdapter(mVipCardAdapter);


        }

        /**
         * Called once from the constructor after binding, so these chart settings last for the
         * life of the holder. The legend sizes and offsets are given in dp, which MPAndroidChart's
         * Legend converts to pixels.
         */
        private void initPieChart() {
            //设置图例lenged,就是每个颜色块代表的含义
            Legend mLegend = pie_chart.getLegend(); //设置比例图
            mLegend.setEnabled(true);
            mLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            mLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            mLegend.setForm(Legend.LegendForm.SQUARE);
            mLegend.setFormSize(10f);//大小
            mLegend.setFormToTextSpace(6f);
            mLegend.setWordWrapEnabled(true);
            mLegend.setTextSize(11f); //字体
            mLegend.setXOffset(-40f);
            mLegend.setYOffset(8f);
            pie_chart.setExtraOffsets(0, -200, 0, 0);

            pie_chart.setHoleRadius(60);//内圆的半径
            pie_chart.setDescription(null);

            pie_chart.setTransparentCircleRadius(0f);
            pie_chart.setRotationAngle(-45);
            pie_chart.setExtraOffsets(26, 5, 26, 5);
            pie_chart.setRotationEnabled(false);//是否可以旋转
            pie_chart.setHighlightPerTapEnabled(false);//点击时是否高亮显示
            pie_chart.setDrawEntryLabels(false);//设置饼状图上是否绘制出标签

        }
    }

}
