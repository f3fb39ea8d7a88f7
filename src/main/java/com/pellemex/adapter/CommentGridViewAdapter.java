/*
 * GridView adapter that shows the images attached to a comment, one center-cropped ImageView per
 * cell, loaded through Universal Image Loader. The holder is kept in each cell's tag so that a
 * reused cell skips inflating and looking up its view again.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pellemex.R;
import com.pellemex.bean.CommentBean;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sunfusheng.StickyHeaderListView.util.ImageConfig;

import java.util.List;

public class CommentGridViewAdapter extends BaseAdapter  {

    public Context mcontext;
    public List<CommentBean.DataBean.CommentlistBean.ImgsBean> mbean;

    public CommentGridViewAdapter(Context context, List<CommentBean.DataBean.CommentlistBean.ImgsBean> comentImgsses) {
        this.mcontext = context;
        this.mbean = comentImgsses;
    }

    @Override
    public int getCount() {
        // A null list or a null context yields zero cells, so getView is never asked to inflate
        // without a context.
        if(mbean==null||mcontext==null){
            return 0;
        }else {
            return mbean.size();
        }

    }

    @Override
    public Object getItem(int i) {
        // Always returns null, so callers cannot get an image entry through the adapter. getView
        // reads the list directly.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        FindGridHolder holder;
        View view = convertView;
        if (view == null) {
            holder = new FindGridHolder();

            view = LayoutInflater.from(mcontext).inflate(R.layout.item_findinnegridview, null);
            holder.find_head = (ImageView) view.findViewById(R.id.findginnegrid_head);
            // The scale type is set only when a cell is created. Reused cells keep it from then
            // on.
            holder.find_head.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setTag(holder);
        }else {
            holder = (FindGridHolder) convertView.getTag();
        }

        String url = null;
        ImageLoader imageloader;
        CommentBean.DataBean.CommentlistBean.ImgsBean findImagesBean = null;

        if(mbean!=null)
            findImagesBean= mbean.get(position);

        if(findImagesBean!=null){
            url = findImagesBean.img;
        }

        // If the entry or its img is null, no load is started and a reused cell keeps whatever
        // image it showed before.
        if(url!=null)
        if(holder.find_head!=null){
            imageloader= ImageLoader.getInstance();
            // displayImage loads asynchronously with the shared ImageConfig options.
            imageloader.displayImage(url, holder.find_head, ImageConfig.DISPLAYIMAGEOPTIONS_K());
        }
        return view;
    }

    public class FindGridHolder {
        ImageView find_head;
    }

}
