/*
 * Fills a RecyclerView with reward-task rows, one per entry in the list given to the constructor.
 * Each row shows the activity name, rule name, time span, sold count and reward amount.
 * onCreateViewHolder inflates a row, and the ViewHolder fills its view fields through ButterKnife.
 * onBindViewHolder passes only the position to setData, which reads that entry from the adapter's
 * mData. The pageType string picks the reward label, and the numbers in the sale and reward lines
 * are tinted with one highlight color.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.pellemex.R;
import com.pellemex.bean.TrumpBean;

import java.util.List;

public class TrumpTaskAdapter extends RecyclerView.Adapter<TrumpTaskAdapter.ViewHolder> {

    private Context mcontext;
    private List<TrumpBean.Data.TrumpList> mData;

    //"0" 预计奖励，其他 实际奖励
    private String pageType;

    /**
     * The list is stored as given, so the adapter always reads the caller's list.
     */
    public TrumpTaskAdapter(Context context, List<TrumpBean.Data.TrumpList> data,String pageType) {
        this.mcontext = context;
        this.mData = data;
        this.pageType = pageType;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mcontext).inflate(R.layout.adapter_trump_task, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(TrumpTaskAdapter.ViewHolder holder,int position) {
        holder.setData(position);
    }


    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes when entries before it are added or
        // removed.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is ever bound against it.
        if(mData==null || mData.size()==0)
            return 0;
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        AppCompatTextView txt_name;
        AppCompatTextView txt_content;
        AppCompatTextView txt_time;
        AppCompatTextView txt_sale;
        AppCompatTextView txt_reward;

        public ViewHolder(View inflate) {
            super(inflate);
            // Fills the five text fields; setData depends on this having run.
            ButterKnife.bind(this,inflate);
        }

        public void setData(int position) {
            //活动名称
            txt_name.setText(mData.get(position).ActivityName);
            //活动内容
            txt_content.setText(mData.get(position).RuleName);
            //活动时间
            txt_time.setText(mData.get(position).BeginTime + "-" + mData.get(position).EndTime);
            //销售件数变色
            try {
                // Count is turned into text first so that its length can set where the colored
                // span starts.
                String count = mData.get(position).Count + "";
                SpannableString spannableString = new SpannableString("销售：" + count + "件");
                // The span covers only the digits. For Count 12 the text "销售：12件" has length 6, so
                // start = 6 - 2 - 1 = 3 and end = 6 - 1 = 5, which colors "12" and leaves the
                // trailing unit plain.
                spannableString.setSpan(new ForegroundColorSpan(mcontext.getResources().getColor(R.color._DD2A00)), spannableString.length() - count.length() - 1, spannableString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                txt_sale.setText(spannableString);
            } catch (Exception e) {
                // If building the span fails, the count is shown as plain, uncolored text.
                txt_sale.setText("销售：" + mData.get(position).Count + "组");
            }


            //奖励金额改变颜色
            try {
                // pageType "0" selects the 预计奖励 label and any other value, null included, selects
                // 实际奖励.
                SpannableString spannableString1 = new SpannableString(("0".equals(pageType) ? "预计奖励：" : "实际奖励：") + mData.get(position).TotalAmount + "元");
                // Same digit-only span. For TotalAmount "12.5" the text length is 5 + 4 + 1 = 10,
                // so the span runs from 5 to 9. A null TotalAmount throws on length() and ends up
                // in the fallback below.
                spannableString1.setSpan(new ForegroundColorSpan(mcontext.getResources().getColor(R.color._DD2A00)), spannableString1.length() - mData.get(position).TotalAmount.length() - 1, spannableString1.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                txt_reward.setText(spannableString1);
            } catch (Exception e) {
                txt_reward.setText(("0".equals(pageType) ? "预计奖励：" : "实际奖励：") + mData.get(position).TotalAmount + "元");
            }
        }
    }
}
