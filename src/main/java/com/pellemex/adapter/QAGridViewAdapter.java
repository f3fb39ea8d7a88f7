/*
 * Supplies the cells of a grid that shows the images attached to one QABean list entry, one
 * ImageView per MessImgsBean. Cells reuse inflated views through a FindGridHolder stored in the
 * view's tag. Each image is loaded asynchronously by Universal Image Loader with the shared
 * ImageConfig display options.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pellemex.R;
import com.pellemex.tab.xiaozhen.QABean;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sunfusheng.StickyHeaderListView.util.ImageConfig;

import java.util.List;

/**
 * 小镇 小问list gridview 中的个数
 */

public class QAGridViewAdapter extends BaseAdapter {
    public List<QABean.DataBean.ListBean.MessImgsBean> mbean;
    public Context mcontext;

    public QAGridViewAdapter(Context mContext, List<QABean.DataBean.ListBean.MessImgsBean> bean){
        this.mcontext = mContext;
        this.mbean = bean;
    }

    @Override
    public int getCount() {
        // With a null list or a null context the grid is reported empty, so getView, which needs
        // mcontext to inflate, is never asked for a cell.
        if (mbean!=null && mcontext!=null){
            return  mbean.size();
        }else {
            return 0;
        }
    }

    @Override
    public Object getItem(int i) {
        // Always returns null, so callers cannot get the bean back through the adapter.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // A new view is inflated only when there is no recycled one. Otherwise the holder kept in
        // the tag is reused, which avoids repeating findViewById.
        FindGridHolder holder = null;
        if (view==null){
            holder = new FindGridHolder();
            // Inflated without a parent, so the layout's root layout parameters are not applied
            // and the grid uses its own defaults.
            view = LayoutInflater.from(mcontext).inflate(R.layout.item_findinnegridview, null);
            holder.find_head = (ImageView) view.findViewById(R.id.findginnegrid_head);
            view.setTag(holder);
        }else {
            holder = (FindGridHolder) view.getTag();
        }


        if (mbean!=null){
            QABean.DataBean.ListBean.MessImgsBean  beanlist = mbean.get(i);
            // A null bean or a null Img skips the load, and the recycled cell keeps whatever image
            // it showed before.
            if (beanlist!=null){

                String imgUrl = beanlist.Img;
                if (imgUrl!=null && holder.find_head!=null){

                    ImageLoader.getInstance().displayImage(imgUrl, holder.find_head,ImageConfig.DISPLAYIMAGEOPTIONS_K());
                }

            }

        }

        return view;
    }

    /**
     * gridView 中的子view
     */
    public class FindGridHolder {
        /**
         * Cached reference to the cell's image view, filled once when the cell is inflated.
         */
        ImageView find_head;

    }




}
