/*
 * Supplies one section of a vlayout DelegateAdapter: a block of mCount rows that share one view
 * type and one layout resource, arranged by the LayoutHelper passed in. The type chosen at
 * construction picks the holder class in onCreateViewHolder. Each holder's constructor runs
 * ButterKnife.bind, which fills its public view fields through the matching _ViewBinding class, so
 * the inflated layout has to contain every id that holder's binding requires. onBindViewHolder
 * writes nothing, so rows keep their views as inflated.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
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

public class ShopCarAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Returned unchanged by onCreateLayoutHelper, so it decides how this section's rows are laid
     * out.
     */
    private LayoutHelper mLayoutHelper;
    private Context mContext;
    private int mCount;
    private int mViewTypeItem;
    /**
     * Used for every view type, so it has to be the layout that matches mViewTypeItem.
     */
    private int inflateID;//即将inflate的layout


    /**
     * Protected, so instances come only from subclasses or from code in com.pellemex.adapter. type
     * should be 1 to 4, and inflateID a layout that has the ids required by the holder for that
     * type. For example, type 2 with a layout that contains txt_titile gives TitleHolder rows.
     */
    protected ShopCarAdapter(LayoutHelper layoutHelper, int count, Context context, int type, int inflateID) {
        this.mLayoutHelper = layoutHelper;
        this.mCount = count;
        this.mContext = context;
        this.mViewTypeItem = type;
        this.inflateID = inflateID;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Maps the view type to a holder: 1 to ViewHolder, 2 to TitleHolder, 3 to TuijianHolder
        // and 4 to InvalidHolder. Each is inflated from the same inflateID without being attached
        // to parent. Any other value returns null.
        switch (viewType) {
            case 1:
                return new ViewHolder(LayoutInflater.from(mContext).inflate(inflateID, parent, false));
            case 2:
                return new TitleHolder(LayoutInflater.from(mContext).inflate(inflateID, parent, false));
            case 3:
                return new TuijianHolder(LayoutInflater.from(mContext).inflate(inflateID, parent, false));
            case 4:
                return new InvalidHolder(LayoutInflater.from(mContext).inflate(inflateID, parent, false));

            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Fixed at construction; the adapter holds no item data, only this count.
        return mCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same type, so one adapter instance shows one kind of row, and
        // mixing kinds takes several instances in the DelegateAdapter.
        return mViewTypeItem;
    }

    /**
     * Holder for view type 1. Its twenty-five public fields are filled by
     * ShopCarAdapter$ViewHolder_ViewBinding when the constructor calls ButterKnife.bind, and they
     * stay null until then.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlayout_entity;
        public ImageView product_Img;
        public TextView product_name;
        public TextView product_Color;
        public TextView product_price;
        public TextView txt_sprice1;
        public TextView txt_sprice1_notice;
        public TextView popup_datacounts;
        public ImageView product_Check;
        public ImageView image_cuts;
        public ImageView image_plus;
        public ImageView iv_zhengping;
        public ImageView iv_opentobooking;
        public ImageView shopcar_delete;
        public TextView product_discont_price;
        public TextView tv_is_vip_price;
        public View v_warehouse;//仓库vLine
        public LinearLayout llayout_warehouse;//仓库layout
        public ImageView img_check_warehouse;//全选仓库
        public TextView txt_warehouse_name;//仓库名称
        public TextView txt_postage;//邮费
        public TextView txt_postage1;//间距
        public TextView txt_warehouse_notice;//提醒语
        public TextView txt_logo;//外贸,保税代发
        public View view_shocar;//底部线

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for view type 2, with one title text field bound by id.
     */
    public class TitleHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView txt_titile;

        TitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for view type 3. ButterKnife fills its ten fields, including img_sprice, which is a
     * text view.
     */
    public class TuijianHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout clayout_root;
        public AppCompatImageView img_goods;
        public AppCompatTextView txt_title;
        public AppCompatTextView txt_sprice;
        public AppCompatTextView txt_sprice1;
        public AppCompatTextView txt_sprice1_notice;
        public AppCompatTextView img_sprice;
        public AppCompatTextView txt_vprice;
        public AppCompatTextView txt_price;
        public AppCompatImageView img_goods_add;

        TuijianHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for view type 4. Its binding throws during construction if the inflated layout lacks
     * txt_empty or any of the other eight ids.
     */
    public class InvalidHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlayout_entity;
        public View v_warehouse;//仓库vLine
        public LinearLayout llayout_warehouse;//仓库layout
        public TextView txt_empty;
        public ImageView shopcar_delete;
        public ImageView product_Img;//图片
        public TextView product_name;//名字
        public TextView product_Color;//规格
        public TextView product_price;//价格


        InvalidHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
