/*
 * Shows a RecyclerView list of recommendation records, each with a shop logo, a person's name, a
 * date, an amount and a status text. The holders get their views through ButterKnife. setData
 * reads the record at the bound position and colours the name and status by StatusCode. One
 * GlideImageUtils created with the adapter's context loads every logo.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.pellemex.R;
import com.pellemex.bean.RecommendRecorderBean;
import com.pellemex.ui.view.CircleImageView;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

import java.util.List;

public class Recommendation0Adapter extends RecyclerView.Adapter<Recommendation0Adapter.ViewHolder> {

    private List<RecommendRecorderBean.Data.RecordsList> mbean;

    private Context mcontext;
    /**
     * Created once in the constructor and shared by all holders instead of creating a loader per
     * bind.
     */
    private GlideImageUtils mGlideImageUtils;


    public Recommendation0Adapter(Context mcontext, List<RecommendRecorderBean.Data.RecordsList> list){
        this.mcontext = mcontext;
        this.mbean = list;
        mGlideImageUtils=new GlideImageUtils(mcontext);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.adapter_recommendation0, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.setData(position);
    }

    @Override
    public int getItemCount() {
        // A null or empty list both give zero rows, so setData is never called against a null
        // list.
        if (mbean== null || mbean.size()==0){

            return  0;
        }else {

            return mbean.size();
        }

    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever items shift.
        return position;
    }


    public class ViewHolder extends RecyclerView.ViewHolder{

        CircleImageView img_head;
        AppCompatTextView txt_name;
        AppCompatTextView txt_time;
        AppCompatTextView txt_consumption;
        AppCompatTextView txt_state;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void setData(int position){
            mGlideImageUtils.loadUriImage(mbean.get(position).ShopLogo,img_head);
            txt_name.setText(mbean.get(position).PersonName);
            txt_time.setText(mbean.get(position).CreateDate);
            // A Sevensell of "-1" is shown as an empty amount, and any other value is shown as is.
            txt_consumption.setText("-1".equals(mbean.get(position).Sevensell)? "" : mbean.get(position).Sevensell);
            txt_state.setText(mbean.get(position).refStatus);
            // StatusCode 1 or 3 shows both texts in color_303030. A StatusCode of 2 shows the
            // status in _ED1A15 and keeps the name in color_303030. Any other code greys both
            // texts with _999999. Every branch sets both colours, so a recycled holder keeps no
            // colour from an earlier row.
            if (mbean.get(position).StatusCode == 1 || mbean.get(position).StatusCode == 3){
                txt_state.setTextColor(mcontext.getResources().getColor(R.color.color_303030));
                txt_name.setTextColor(mcontext.getResources().getColor(R.color.color_303030));
            }else  if (mbean.get(position).StatusCode == 2){
                txt_state.setTextColor(mcontext.getResources().getColor(R.color._ED1A15));
                txt_name.setTextColor(mcontext.getResources().getColor(R.color.color_303030));

            }else {
                txt_state.setTextColor(mcontext.getResources().getColor(R.color._999999));
                txt_name.setTextColor(mcontext.getResources().getColor(R.color._999999));
            }

        }

    }




}
