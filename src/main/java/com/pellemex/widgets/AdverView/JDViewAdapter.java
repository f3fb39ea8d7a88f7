/*
 * Binds a list of GroupPerson items to item views for a JDAdverView and keeps their countdowns
 * running. getView inflates an item and tags it with a holder, setItem fills it for one position
 * and tags that position, and setTime(LinkedList) is the per-tick step that lowers every item's
 * remaining seconds and rewrites the time text of the views passed in. Views given to the tick
 * need both tags, so they must have gone through getView and then setItem.
 */
package com.pellemex.widgets.AdverView;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;

import com.pellemex.R;
import com.pellemex.bean.GroupPerson;
import com.pellemex.tools.utils.CountDownUtils;
import com.pellemex.tools.utils.Tools;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

import java.util.LinkedList;
import java.util.List;

public class JDViewAdapter {
    private List<GroupPerson> mDatas;
    private JDAdapterBackListener mJDAdapterBackListener;
    /**
     * Shared by every setTime call, so each formatting resets and reinitializes it before reading
     * the text.
     */
    private CountDownUtils timeTools;

    public JDViewAdapter(List<GroupPerson> datas, JDAdapterBackListener jdAdapterBackListener) {
        mDatas = datas;
        mJDAdapterBackListener = jdAdapterBackListener;
        timeTools = new CountDownUtils();
    }

    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public View getView(JDAdverView parent) {
        // Inflated with no parent root; the holder stored under tag_viewholder lets the tick
        // refresh reach the time text without another lookup.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_product_detail_pruchase, null);
        MyViewHolder myViewHolder = new MyViewHolder();
        myViewHolder.circleHeadImg = (AppCompatImageView) view.findViewById(R.id.img_circle_head);
        myViewHolder.nameTxt = (AppCompatTextView) view.findViewById(R.id.txt_name);
        myViewHolder.infoTxt = (AppCompatTextView) view.findViewById(R.id.txt_info);
        myViewHolder.timeTxt = (AppCompatTextView) view.findViewById(R.id.txt_time);
        myViewHolder.goBuyBtn = (AppCompatButton) view.findViewById(R.id.go_purchase);
        view.setTag(R.id.tag_viewholder, myViewHolder);
        return view;
    }

    public List<GroupPerson> getData() {
        return mDatas;
    }

    public GroupPerson getItem(int position) {
        return mDatas.get(position);
    }

    /**
     * 实现布局
     *
     * @param view
     * @param position
     */
    public void setItem(Context context, View view, final int position) {
        // The tick refresh reads this tag back to find which item a view shows, so a view must be
        // bound here before it is ticked.
        view.setTag(R.id.tag_position, position);

        AppCompatImageView circleHeadImg = (AppCompatImageView) view.findViewById(R.id.img_circle_head);
        AppCompatTextView nameTxt = (AppCompatTextView) view.findViewById(R.id.txt_name);
        AppCompatTextView infoTxt = (AppCompatTextView) view.findViewById(R.id.txt_info);
        AppCompatTextView timeTxt = (AppCompatTextView) view.findViewById(R.id.txt_time);

        GroupPerson data = getItem(position);
        new GlideImageUtils(context).loadUrlImage(data.Head, circleHeadImg);
        nameTxt.setText(data.NickName);
        //设置数字变色显示
        String tempInfo = "还差" + data.Number + "人成团";
        Tools.setNumTextColor(context, infoTxt, tempInfo);
        setTime(timeTxt, data.Totalsecs);

        // The lambda captures the bound position and reads mDatas at click time; clicks do nothing
        // when no listener was given.
        view.findViewById(R.id.go_purchase).setOnClickListener(v -> {
            if(mJDAdapterBackListener != null)
                mJDAdapterBackListener.onJDAdapterItemClick(mDatas.get(position));
        });

    }

    /**
     * 剩余时间减一秒并刷新显示
     */
    public void setTime(LinkedList<View> views){
        // Every item is decremented, not only the shown ones, and counts stop at 0 so Totalsecs
        // never goes negative.
        for (GroupPerson data: mDatas) {
            if(data.Totalsecs>0) {
                data.Totalsecs--;
            }
        }
        for (View view:views) {
            if(view == null)
                continue;
            // Requires the tag set in setItem; the cast unboxes it to an int index.
            int position = (int)view.getTag(R.id.tag_position);
            GroupPerson data = getItem(position);
            MyViewHolder viewHolder = (MyViewHolder) view.getTag(R.id.tag_viewholder);
            setTime(viewHolder.timeTxt, data.Totalsecs);
        }
    }

    /**
     * The text is the CountDownUtils formatting of secs wrapped as 剩余…结束.
     */
    public void setTime(AppCompatTextView timeTxt, long secs){
        timeTools.resetData();
        timeTools.initData(secs);
        timeTxt.setText("剩余" + timeTools.getTime()+"结束");
    }

    private class MyViewHolder {
        AppCompatImageView circleHeadImg;
        AppCompatTextView nameTxt;
        AppCompatTextView infoTxt;
        AppCompatTextView timeTxt;
        AppCompatButton goBuyBtn;
    }

    public interface JDAdapterBackListener{
        void onJDAdapterItemClick(GroupPerson plan);
    }
}
