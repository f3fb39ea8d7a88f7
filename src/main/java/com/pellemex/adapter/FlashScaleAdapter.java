/*
 * Supplies a block of identical rows to a vlayout DelegateAdapter, with the layout helper, row
 * count, view type and layout resource all fixed by the constructor. Every position reports the
 * same view type, and onCreateViewHolder maps that type to one of four holder classes that all
 * inflate the one given layout. No data is bound, so the rows show the layout exactly as inflated.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import net.miriria.widget.CustomProgressBar;

public class FlashScaleAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {


    private  int mCount =0;   //条目数
    private  int mViewTypeItem =0;
    private  LayoutHelper mLayoutHelper;
    private int inflateID=0;  //填充的布局
    private Context mContext;

    /**
     * 混合布局基础适配器
     */

    protected FlashScaleAdapter(LayoutHelper layoutHelper, int count,Context context,int viewTypeItem,int setLayoutId) {
        // viewTypeItem must be between 1 and 4, and setLayoutId must name a layout that contains
        // every id the chosen holder binds. A count of 0 gives an empty block.
        mLayoutHelper = layoutHelper;
        mCount = count;
        this.mContext=context;
        this.mViewTypeItem=viewTypeItem;
        this.inflateID=setLayoutId;
    }


    /**
     * vlayout arranges this adapter's rows with the helper supplied at construction.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public  RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Type 1 gives FlashSaleViewHoder, 2 gives HeadViewHoder, 3 gives GoodsViewHoder and 4
        // gives NodataViewHoder. Each one inflates inflateID with attachToRoot set to false, so
        // the parent supplies the LayoutParams while RecyclerView attaches the row itself. For
        // example, viewTypeItem 3 with count 5 gives five goods rows.
        switch (viewType) {

            case 1:
                return new FlashSaleViewHoder(LayoutInflater.from(mContext).inflate(inflateID,parent,false));

            case 2:

                return new HeadViewHoder(LayoutInflater.from(mContext).inflate(inflateID,parent,false));//头部布局

                case  3:

                return new GoodsViewHoder(LayoutInflater.from(mContext).inflate(inflateID,parent,false));

                case  4:

                return new NodataViewHoder(LayoutInflater.from(mContext).inflate(inflateID,parent,false));




            default:
        }
        // Any other type ends here with null, which is why mViewTypeItem must stay between 1 and
        // 4.
        return null;
    }

    /**
     * Nothing is bound, so every row shows only what its inflated layout contains, and the
     * position is ignored.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * The count is fixed by the constructor and mCount has no setter here, so the number of rows
     * cannot change afterward.
     */
    @Override
    public int getItemCount() {
        return mCount;
    }

    /**
     * This ignores position and returns one type for every row, which is the value that
     * onCreateViewHolder switches on.
     */
    @Override
    public int getItemViewType(int position) {  //定义条目类型
        return mViewTypeItem;

    }


    /**
     * ButterKnife.bind fills these fields in the constructor, so the inflated layout must contain
     * every id that the matching binding class looks up.
     */
    public  class FlashSaleViewHoder extends RecyclerView.ViewHolder{

        public ConstraintLayout ralyout_main;//主布局

        public RelativeLayout adapterFlashscaleLeftRL;//左侧布局

        public ImageView adapterFlashscaleLeft; //商品图片

        public TextView flashscale_nmae; //商品名称

        public TextView guige_flashscale; //商品规格

        public TextView timePrice; //时间价格

        public TextView tv_GoldvPrice; //金币价格

        public TextView flashscal_price; //原价


        public TextView tv_GoldPrice; //金币

        public TextView flastcsalLnventory; //库存

        public CustomProgressBar round_flikerbar; //进度条


        public TextView startStuas; //开始状态




        public TextView adapterFlashscaleLeftProducttv; //活动


        public ImageView adapterFlashscaleLeftProduct; //活动图片




        public TextView flashscaleColor; //闪抢列表 颜色

        public LinearLayout flashscaleColorLt; //闪抢列表 颜色总布局

        public TextView flashscaleColorTWO; //闪抢列表 颜色



        FlashSaleViewHoder( View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


        }


    }


    /**
     * This is the header holder, and ButterKnife.bind fills its countdown text views, guideline
     * and v_triangle from the row.
     */
    public class HeadViewHoder extends  RecyclerView.ViewHolder{

        public TextView down_time;
        public TextView countdownDay;//一天
        public TextView tvDay;

        public TextView countdownHour;//一小时


        public TextView countdown_Minute;//一分钟

        public TextView countdownSecond;//一秒

        public Guideline guideline;

        public View v_triangle;
        HeadViewHoder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }



    /**
     * ButterKnife.bind fills this goods holder's thirteen fields from the row, and any missing id
     * throws during construction.
     */
    public class GoodsViewHoder extends RecyclerView.ViewHolder{




        public ConstraintLayout layout_hotbuys_root;
        public AppCompatTextView txt_title;
        public AppCompatImageView img_goods;
        public AppCompatTextView txt_name;
        public AppCompatTextView txt_description;
        public AppCompatTextView txt_price;
        public AppCompatTextView txt_price1;
        public AppCompatTextView txt_price_notify;
        public AppCompatTextView img_vip_price;
        public AppCompatTextView txt_vprice;
        public AppCompatTextView txt_sprice;
        public AppCompatImageView img_buy;

        public AppCompatTextView txt_cover;
        GoodsViewHoder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }



    /**
     * This holder binds nothing, so type 4 works with any layout resource.
     */
    protected  class NodataViewHoder extends RecyclerView.ViewHolder{

        NodataViewHoder(View itemView) {
            super(itemView);
        }
    }



}
