/*
 * Supplies one section of a vlayout DelegateAdapter list in which every row has the same layout
 * and the same view type, both fixed at construction. onCreateLayoutHelper returns the
 * LayoutHelper given to the constructor, getItemCount returns the given count, and getItemViewType
 * returns the given type for every position. onCreateViewHolder uses that type to choose which
 * holder class wraps the inflated mLayoutId. Each holder binds its views through ButterKnife in
 * its constructor, so the layout id and the view type passed in must match.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.pellemex.ui.view.CircleImageView;
import com.pellemex.widgets.RatioImageView;

/**
 * TownSquareAdapter
 */
public class TownSquareAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    /**
     * Number of rows this section reports; it is not tied to any data list.
     */
    private int mCount;
    private Context mContext;
    /**
     * Matched against 1 to 6 in onCreateViewHolder to pick the holder class, and returned for
     * every position.
     */
    private int mViewTypeItem;
    /**
     * Layout inflated for every row, whatever the view type.
     */
    private int mLayoutId;
    private LayoutHelper mLayoutHelper;

    public TownSquareAdapter(LayoutHelper layoutHelper, int count, int layoutId, Context context, int viewType) {
        this.mLayoutHelper = layoutHelper;
        this.mCount = count;
        this.mContext = context;
        this.mViewTypeItem = viewType;
        this.mLayoutId = layoutId;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Example: with viewType 4, every row becomes a PictureTwoHolder, whose binding needs
        // img_good1 and img_good2 inside mLayoutId. A type outside 1 to 6 reaches the default
        // branch.
        switch (viewType) {
            case 1:
                // Inflating with attachToRoot false lets RecyclerView add the row itself while the
                // row still gets parent's layout params.
                return new MyViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
            case 2:
                return new ProductHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
            case 3:
                return new PictureOneHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
            case 4:
                return new PictureTwoHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
            case 5:
                return new PictureFourHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
            case 6:
                return new NineImageHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
            default:
                return null;
        }
    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same type, so every row of this section uses the one holder
        // class chosen by mViewTypeItem.
        return mViewTypeItem;
    }


    /**
     * MyViewHolder
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView img_head;
        public AppCompatTextView txt_square_title;
        public AppCompatTextView txt_square_time;
        public AppCompatTextView img_del;
        public AppCompatImageView img_open;
        public AppCompatTextView txt_square_content;
        public AppCompatTextView text_all;
        /**
         * Per-holder flag, set to false when the holder is created.
         */
        public boolean isDown;


        public MyViewHolder(View view) {
            super(view);
            // Fills the public fields through TownSquareAdapter$MyViewHolder_ViewBinding, and
            // throws if mLayoutId lacks any of its seven ids.
            ButterKnife.bind(this, view);
            this.isDown = false;
        }
    }

    /**
     * ProductHolder
     */
    public class ProductHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout clayout_goods;
        public AppCompatImageView img_goods;
        public AppCompatTextView txt_goods_title;
        public AppCompatTextView txt_goods_price;
        public AppCompatTextView txt_square_download;
        public AppCompatTextView txt_square_msg;
        public AppCompatTextView txt_square_fabulous;
        public LinearLayoutCompat lllayout_up;
        public View v_top;


        ProductHolder(View view) {
            super(view);
            // As in every holder here, bind runs right after super so the view fields are set
            // before the adapter hands the holder out.
            ButterKnife.bind(this, view);

        }
    }

    /**
     * PictureOneHolder
     */
    public class PictureOneHolder extends RecyclerView.ViewHolder {

        public RatioImageView img_good;
        public AppCompatImageView img_video;
        public AppCompatImageView img_play_cion;

        PictureOneHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }



    /**
     * PictureTwoHolder
     */
    public class PictureTwoHolder extends RecyclerView.ViewHolder {

        public RatioImageView img_good1;

        public RatioImageView img_good2;

        PictureTwoHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }


    /**
     * PictureFourHolder
     */
    public class PictureFourHolder extends RecyclerView.ViewHolder {

        public RatioImageView img_good1;

        public RatioImageView img_good2;
        public RatioImageView img_good3;
        public RatioImageView img_good4;


        PictureFourHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }


    /**
     * NineImageHolder
     */
    public class NineImageHolder extends RecyclerView.ViewHolder {

        public AppCompatImageView img_good;

        NineImageHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
