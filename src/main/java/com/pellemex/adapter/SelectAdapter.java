/*
 * Drives a photo-picking grid where each string is an image source loaded with Glide, except the
 * marker "selectPhoto", which draws a camera icon and has no delete button. Bind stores each
 * entry's string and position as view tags, and the adapter's own onClick passes them to the item
 * listener. Deleting an entry removes it from the shared list and appends the marker again when
 * the list size is at most Namuber and no marker is present.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pellemex.R;
import com.pellemex.interfaces.OnRecyclerViewItemClickListener;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

import java.util.List;

public  class SelectAdapter extends RecyclerView.Adapter<SelectAdapter.ViewHolder> implements View.OnClickListener {
    private LayoutInflater mLayoutInflater;
    private Context context;
    private  List<String> result;//数据
    private static final String TAG="Adapter";
    private int layout;

    public SelectAdapter(Context context,List<String> result,int layout) {
        mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.result=result;
        this.layout=layout;
    }

    @Override
    public SelectAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(layout, null);
        // The adapter itself is the click listener for every row; the tags set in onBindViewHolder
        // tell which item was clicked.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }



    boolean isdelete = false;//是否显示删除图标
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
       if (TextUtils.equals("selectPhoto",result.get(position))){
           new GlideImageUtils(context).loadResImage(R.drawable.xiangji,holder.image);
           holder.image_delete.setVisibility(View.GONE);
       }else {
           holder.image_delete.setVisibility(View.VISIBLE);
           Glide.with(context).load(result.get(position)).centerCrop().into(holder.image);
           holder.image_delete.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   // Example: with Namuber 9 and nine photos, deleting one leaves 8, which is at
                   // most 9, and the marker is appended to give 9 entries. If a marker is already
                   // present, indexOf finds it and nothing is added. Namuber is 0 until setNumber
                   // is called, so the marker is then re-added only after the list empties.
                   result.remove(position);
                   notifyItemRemoved(position);
                   notifyDataSetChanged();
                   if (result.size()<=Namuber){
                       int index=result.indexOf("selectPhoto");
                       if (index==-1)
                           result.add("selectPhoto");
                       notifyDataSetChanged();
                   }
               }
           });
       }

        // The plain tag holds the entry string and tag_first holds the position; onClick reads
        // both.
        holder.itemView.setTag(result.get(position));
        holder.itemView.setTag(R.id.tag_first,position);
    }

    public int Namuber;
    public void setNumber( int number){
        Namuber=number;
    }

    @Override
    public int getItemCount() {
        return result.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView image_delete;
        public ViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.image);
            image_delete= (ImageView) view.findViewById(R.id.images_delete);
        }
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener!=null){
            // The Integer cast depends on tag_first having been set during bind, which happens for
            // every row.
            mOnItemClickListener.onItemClick(view,view.getTag(), (Integer) view.getTag(R.id.tag_first));
        }
    }


    public void isDelect(boolean b){
        isdelete=b;
    }
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

}
