/*
 * A vlayout DelegateAdapter section that shows a fixed number of image-upload cells, laid out by
 * the LayoutHelper passed in. Each cell inflates item_image_upload and gets three image views
 * through ButterKnife. onBindViewHolder sets nothing, so every cell shows only what the layout
 * itself defines.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.pellemex.R;
import com.pellemex.widgets.RatioImageView;

public class UploadPicAdapter extends DelegateAdapter.Adapter<UploadPicAdapter.ImageHolder> {
    private LayoutHelper mLayoutHelper;
    /**
     * This is public and read by getItemCount. A new value shows in the list only after the
     * adapter is notified of the change.
     */
    public int mCount = -1;
    private int mLayoutId = -1;
    private Context mContext ;

    public UploadPicAdapter(LayoutHelper mLayoutHelper, int mCount, Context mContext) {
        this.mLayoutHelper = mLayoutHelper;
        this.mCount = mCount;
        this.mContext = mContext ;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the same helper instance given to the constructor; DelegateAdapter uses it to
        // place this section's cells.
        return mLayoutHelper;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_image_upload, parent, false);
        return new ImageHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    public class ImageHolder extends RecyclerView.ViewHolder {

        public RatioImageView img_good;

        public AppCompatImageView img_del;

        public AppCompatImageView img_play_cion;

        ImageHolder(View view) {
            super(view);
            // Fills img_good, img_del and img_play_cion through the matching binding class.
            ButterKnife.bind(this,view);
        }

    }

}
