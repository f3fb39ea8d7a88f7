/*
 * Fills a GridView with question-and-answer images. Each cell loads the Img URL of one
 * MessImgsBean through Universal Image Loader into an ImageView, and cells are reused through a
 * holder stored in the view tag.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pellemex.R;
import com.pellemex.tab.xiaozhen.InterlocutionBean;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sunfusheng.StickyHeaderListView.util.ImageConfig;

import java.util.List;

//问答图片GridView适配器
public class AnsworGridViewAdapter extends BaseAdapter {
    public Context mcontext;
    public List<InterlocutionBean.DataBean.MessImgsBean> mbean;

    public AnsworGridViewAdapter(Context mcontext, java.util.List<InterlocutionBean.DataBean.MessImgsBean> bean) {
        this.mcontext = mcontext;
        this.mbean = bean;
    }

    @Override
    public int getCount() {

        // The count is zero when either the list or the context is null, so getView is not asked
        // for cells in that case.
        return mbean != null && mcontext != null ? mbean.size() : 0;

    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FindGridHolder holder;
        if (convertView == null) {
            holder = new FindGridHolder();
            // Inflating with a null parent means the cell root's layout params are not applied
            // from a parent.
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.item_findinnegridview, null);
            holder.find_head = (ImageView) convertView.findViewById(R.id.findginnegrid_head);
            convertView.setTag(holder);
        } else {
            holder = (FindGridHolder) convertView.getTag();
        }

        // Entries that are null or have no image URL are skipped and nothing is loaded for them;
        // the image view is cleared first so a recycled cell shows no earlier picture.
        if (holder.find_head != null) {
            // Cancelling stops a load started for this cell's earlier position from finishing
            // later over the new image.
            ImageLoader.getInstance().cancelDisplayTask(holder.find_head);
            holder.find_head.setImageDrawable(null);
        }
        if (mbean != null) {
            InterlocutionBean.DataBean.MessImgsBean messImgs = mbean.get(position);
            if (messImgs != null) {
                //加载图片
                String messImg = messImgs.Img;
                if (messImg != null && holder.find_head != null) {
                    ImageLoader.getInstance().displayImage(messImg, holder.find_head, ImageConfig.DISPLAYIMAGEOPTIONS_K());
                }
            }
        }

        return convertView;
    }

    /**
     * Caches the cell's image view so findViewById runs once per inflated cell.
     */
    public class FindGridHolder {
        ImageView find_head;
    }
}
