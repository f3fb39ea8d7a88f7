/*
 * Shows the user's already-posted product reviews as a RecyclerView list, with one row per comment
 * in the list the caller passes in. The adapter keeps that list by reference, so the owner changes
 * it in place and then calls notifyDataSetChanged. Each ViewHolder binds its views once when it is
 * created. setData fills the title, colour, star count, text, time and an optional reply, makes a
 * header tap open the product page, and shows up to five review images. Tapping an image opens a
 * full-size pager at that image's index.
 */
package com.pellemex.tab.mine;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.example.xlhratingbar_lib.XLHRatingBar;
import com.pellemex.R;
import com.pellemex.bean.EvaluateBean;
import com.pellemex.photoview.ImagePagerActivity;
import com.pellemex.tab.mall.ProductdetailsActivity;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

import java.util.ArrayList;
import java.util.List;

public class EvaluateAlreadyAdapter extends RecyclerView.Adapter<EvaluateAlreadyAdapter.ViewHolder> {
    private Context mcontext;
    private List<EvaluateBean.Data.CommentList> mbean;
    /**
     * One image loader, built from the adapter's context and shared by every row.
     */
    private GlideImageUtils mGlideImageUtils;

    /**
     * The list is stored, not copied, so appends made by the owner show up here after a notify.
     */
    EvaluateAlreadyAdapter(Context context, List<EvaluateBean.Data.CommentList> bean) {
        mcontext = context;
        mbean = bean;
        mGlideImageUtils = new GlideImageUtils(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.adapter_evaluatealready, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.setData(i);
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows; otherwise the count is the list size.
        return mbean == null || mbean.size() == 0 ? 0 : mbean.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the row index, so it changes whenever rows shift position.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout clayout_head;
        AppCompatImageView img_goods;
        AppCompatTextView txt_title;
        AppCompatTextView txt_color;
        XLHRatingBar room_ratingbar;
        AppCompatTextView txt_time;
        AppCompatTextView txt_content;
        AppCompatTextView txt_recomtent;
        AppCompatImageView img_evaluate;
        AppCompatImageView img_evaluate1;
        AppCompatImageView img_evaluate2;
        AppCompatImageView img_evaluate3;
        AppCompatImageView img_evaluate4;
        /**
         * Refilled on each image tap with the full-size URLs of the bound comment.
         */
        private ArrayList<String> urlList=new ArrayList<>();
        /**
         * The slots in screen order, index 0 to 4, matching image index i in setData.
         */
        private ArrayList<AppCompatImageView> imgViewList=new ArrayList<>();

        public ViewHolder(View view) {
            super(view);
            // Must run before the slot list is filled, otherwise all five entries would be null.
            ButterKnife.bind(this, view);
            imgViewList.add(img_evaluate);
            imgViewList.add(img_evaluate1);
            imgViewList.add(img_evaluate2);
            imgViewList.add(img_evaluate3);
            imgViewList.add(img_evaluate4);
        }

        public void setData(final int position) {
            txt_title.setText(mbean.get(position).productname);
            txt_color.setText(mbean.get(position).Color);
            // commentlevel sets how many stars are shown as selected.
            room_ratingbar.setCountSelected(mbean.get(position).commentlevel);
            txt_content.setText(mbean.get(position).content);
            txt_time.setText("评价时间：" + mbean.get(position).addtime);
            // A null or empty reply hides the reply line. Rows are reused, so the VISIBLE branch
            // is needed to undo a GONE left over from an earlier row.
            if (TextUtils.isEmpty(mbean.get(position).ReplayContent)){
                txt_recomtent.setVisibility(View.GONE);
            }else {
                txt_recomtent.setVisibility(View.VISIBLE);
                txt_recomtent.setText(mbean.get(position).ReplayContent);
            }

            clayout_head.setOnClickListener(v -> {
                Intent intent = new Intent(mcontext, ProductdetailsActivity.class);
                // The product page receives productcode under the key "id", taken from the
                // position captured at bind time.
                intent.putExtra("id", mbean.get(position).productcode);
                mcontext.startActivity(intent);
            });

            mGlideImageUtils.loadUrlImage(mbean.get(position).Img, img_goods);
            // Always visits five slots. Slot i is shown when the comment has more than i images
            // and hidden otherwise. For example, three images show slots 0 to 2 and hide slots 3
            // and 4, and a null Imgs list hides all five.
            for (int i = 0;i <5; i++) {
                if (mbean.get(position).Imgs != null&&i<mbean.get(position).Imgs.size()) {
                    mGlideImageUtils.loadUriImage(mbean.get(position).Imgs.get(i).img, imgViewList.get(i));
                    imgViewList.get(i).setVisibility(View.VISIBLE);
                    // The tag stores the slot index so the click code can tell which image was
                    // tapped.
                    imgViewList.get(i).setTag(R.id.tag_position,i);
                    imgViewList.get(i).setOnClickListener(v -> {
                        if (mbean.get(position).Imgs != null) {
                            // The URL list lives on the holder and is reused across taps and rows,
                            // so it is emptied before it is refilled.
                            urlList.clear();
                            for (int k = 0; k < mbean.get(position).Imgs.size(); k++) {
                                urlList.add(mbean.get(position).Imgs.get(k).bigimg);
                            }
                            Intent intent = new Intent(mcontext, ImagePagerActivity.class);
                            // Example: tapping slot 2 of a comment with four images opens the
                            // pager on all four full-size URLs, starting at index 2.
                            intent.putExtra("image_urls", urlList.toArray(new String[0]));
                            intent.putExtra("image_index", ((Integer) v.getTag(R.id.tag_position)).intValue());
                            mcontext.startActivity(intent);
                        }
                    });
                } else {
                    imgViewList.get(i).setVisibility(View.GONE);
                }
            }
        }
    }
}
