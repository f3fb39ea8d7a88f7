/*
 * Fills a task list in which each row shows a product image, an optional title, a description, one
 * of three action buttons and, for some tasks, a completion progress bar. getView inflates
 * item_getprizes only for a new view, caches its children in a ViewHolder tag and hands the item
 * from mList to mConvetView. mConvetView picks the divider height, the title colour and the
 * visible button from the item's flags and Type string. It then passes Complete to
 * showProgressbar, which writes the shared mCountPress field.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellemex.R;
import com.pellemex.bean.GetPrizesBean;
import com.pellemex.tools.utils.DensityUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sunfusheng.StickyHeaderListView.util.ImageConfig;

import java.util.List;

public class GetPrizesAdapter extends BaseAdapter {

    private Context mContext;
    private List<GetPrizesBean.DataBean.TaskListBean> mList;
    /**
     * Progress last written to a bar; reset to 0 at the start of each bind and then set by
     * showProgressbar.
     */
    int mCountPress = 0;

    public GetPrizesAdapter(Context mContext, List<GetPrizesBean.DataBean.TaskListBean> mList, int mLiuLayout) {
        this.mContext = mContext;
        this.mList = mList;
    }

    int currentStatus = 0;

    public void setCurrentstatus(int status){
        currentStatus = status;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is never asked for a row.
        if (mList == null) {
            return 0;
        } else {
            return mList.size();
        }

    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        // Only a new view pays for inflation and lookups; a recycled one brings its holder back
        // from the tag.
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            LayoutInflater mLi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mLi.inflate(R.layout.item_getprizes, null);
            mViewHolder.getprizesImg = (ImageView) convertView.findViewById(R.id.getprizes_iv);
            //新增标题tv
            mViewHolder.getprizer_iv = (TextView) convertView.findViewById(R.id.getprizer_iv);
            mViewHolder.getprizerbottomCentent = (TextView) convertView.findViewById(R.id.getprizerbottomCentent);
            mViewHolder.dedaiContinue = (TextView) convertView.findViewById(R.id.dedaiContinue);
            mViewHolder.finishContinue = (TextView) convertView.findViewById(R.id.finishContinue);
            mViewHolder.goContinue = (TextView) convertView.findViewById(R.id.goContinue);
            mViewHolder.ll_right = (RelativeLayout) convertView.findViewById(R.id.ll_right);
            //横线
            mViewHolder.viewLine =  convertView.findViewById(R.id.view_bh);
            mViewHolder.psHorizontalColor = (ProgressBar) convertView.findViewById(R.id.psHorizontalColor);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // mList.get is called directly, so position must lie within the list; a null item leaves
        // the recycled row's views as they were.
        mConvetView(position,mViewHolder, mList.get(position));
        return convertView;
    }

    protected void mConvetView(int position, ViewHolder holder, GetPrizesBean.DataBean.TaskListBean taskListBean) {
        if (taskListBean!=null) {
            ImageLoader.getInstance().displayImage(taskListBean.ProductImg, holder.getprizesImg, ImageConfig.DISPLAYIMAGEOPTIONS_K(R.drawable.exhibitionposition));

            // An empty or null title hides the title view; a non-empty one is set and the view
            // shown again, since a reused row may have hidden it.
            if(TextUtils.isEmpty(taskListBean.ProTitle)){
                holder.getprizer_iv.setVisibility(View.GONE);
            }else{
                holder.getprizer_iv.setText(taskListBean.ProTitle);
                holder.getprizer_iv.setVisibility(View.VISIBLE);
            }
            holder.getprizerbottomCentent.setText(taskListBean.ProContent);
            mCountPress = 0;

            //分割线高度
            if(taskListBean.needDataType){
                // needDataType widens the divider to 5dp; otherwise it is one pixel less than
                // dip2px(1). The cast requires the divider's parent to be a LinearLayout.
                LinearLayout.LayoutParams lpLine1 = (LinearLayout.LayoutParams) holder.viewLine.getLayoutParams();
                lpLine1.height  = DensityUtil.dip2px(5);
                holder.viewLine.setLayoutParams(lpLine1);
            }else{
                LinearLayout.LayoutParams lpLine1 = (LinearLayout.LayoutParams) holder.viewLine.getLayoutParams();
                lpLine1.height  = DensityUtil.dip2px(1)-1;
                holder.viewLine.setLayoutParams(lpLine1);
            }
            //标题内容颜色
            if(taskListBean.needDataTypeColor){
                // Both branches set the colour because rows are reused and would otherwise keep
                // the previous item's colour.
                holder.getprizer_iv.setTextColor(mContext.getResources().getColor(R.color.color_eb5902));
            }else{
                holder.getprizer_iv.setTextColor(mContext.getResources().getColor(R.color.color_303030));
            }

            //按任务类型切换显示的按钮
            if (TextUtils.equals(taskListBean.Type, "3")) {
               // Types "3" and "1" each show their own button in white at a fixed 25dp height,
               // hide the other two buttons and the progress bar, and clear ll_right's background.
               // Every branch sets all four views so a reused row never keeps another type's
               // button.
               holder.finishContinue.setText(taskListBean.btnStr);
               holder.finishContinue.setVisibility(View.VISIBLE);
               holder.finishContinue.setTextColor(mContext.getResources().getColor(R.color.white));
               holder.goContinue.setVisibility(View.GONE);
               holder.dedaiContinue.setVisibility(View.GONE);
               holder.psHorizontalColor.setVisibility(View.GONE);

               RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) holder.finishContinue.getLayoutParams();
               lp1.height  = DensityUtil.dip2px(25);
               holder.finishContinue.setLayoutParams(lp1);

               holder.ll_right.setBackgroundResource(0);



           } else if (TextUtils.equals(taskListBean.Type, "1")) {
               holder.dedaiContinue.setText(taskListBean.btnStr);
               holder.dedaiContinue.setVisibility(View.VISIBLE);
               holder.dedaiContinue.setTextColor(mContext.getResources().getColor(R.color.white));
               holder.goContinue.setVisibility(View.GONE);
               holder.finishContinue.setVisibility(View.GONE);
               holder.psHorizontalColor.setVisibility(View.GONE);

               RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) holder.dedaiContinue.getLayoutParams();
               lp1.height  = DensityUtil.dip2px(25);
               holder.dedaiContinue.setLayoutParams(lp1);

               holder.ll_right.setBackgroundResource(0);

           } else {
               // Any other Type, including null, shows goContinue in dark text with its height set
               // back to wrap content, shows the progress bar and gives ll_right the dainchi
               // background.
               holder.goContinue.setText(taskListBean.btnStr);
               holder.goContinue.setVisibility(View.VISIBLE);
               holder.goContinue.setTextColor(mContext.getResources().getColor(R.color.color_303030));
               holder.finishContinue.setVisibility(View.GONE);
               holder.dedaiContinue.setVisibility(View.GONE);
               holder.psHorizontalColor.setVisibility(View.VISIBLE);

               RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) holder.goContinue.getLayoutParams();
               lp1.height  = ViewGroup.LayoutParams.WRAP_CONTENT;  //还原为wrapcontent
               holder.goContinue.setLayoutParams(lp1);

               holder.ll_right.setBackgroundResource(R.drawable.dainchi);
           }

            // Complete is converted to a double and scaled by showProgressbar; the bar is filled
            // even when it is hidden for types 3 and 1.
            showProgressbar(holder.psHorizontalColor, Double.valueOf(taskListBean.Complete));
        }
    }

    /**
     * Resets the bar, then sets value times 100 truncated to an int, so 0.375 gives 37. A positive
     * value below 0.01, such as 0.004, truncates to 0 and is raised to 1 so any started task shows
     * some progress. Zero or negative values leave the bar at 0.
     */
    public void showProgressbar(ProgressBar bar, double value) {
        bar.setProgress(0);
        bar.setIndeterminate(false);
        double progressValue = value * 100;
        if (progressValue > 0) {
            mCountPress = (int) progressValue;
            if (mCountPress <= 0) {
                mCountPress = 1;
            }
            bar.setProgress(mCountPress);
        } else {
            bar.setProgress(0);
        }

    }

    /**
     * Child views looked up once per inflated row and kept in its tag.
     */
    static class ViewHolder {
        ImageView     getprizesImg;
        //新增标题
        TextView getprizer_iv;
        TextView getprizerbottomCentent;//底部内容
        TextView dedaiContinue;
        TextView  finishContinue;
        TextView goContinue;

        RelativeLayout ll_right;

        View viewLine; //横线

        ProgressBar psHorizontalColor;
    }

}
