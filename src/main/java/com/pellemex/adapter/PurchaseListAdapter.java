/*
 * Shows a RecyclerView list of GroupPerson entries with an avatar, a nickname, a remaining-time
 * line and a purchase button. Button clicks are passed to an IPlistLintener. The adapter owns a
 * single CountDownTimer that is started lazily from onCreateViewHolder. On each one-second tick it
 * calls notifyDataSetChanged, so onBindViewHolder reruns and every row recomputes its time text
 * through the shared CountDownUtils. The owner should call stop() when the list goes away so the
 * timer stops refreshing.
 */
package com.pellemex.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.pellemex.R;
import com.pellemex.bean.GroupPerson;
import com.pellemex.tools.utils.CountDownUtils;
import com.pellemex.ui.view.CircleImageView;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

import java.util.List;

public class PurchaseListAdapter extends RecyclerView.Adapter<PurchaseListAdapter.MyViewHolder> {
    private Context mContext;
    private List<GroupPerson> mDatas;
    private IPlistLintener mIPlistLintener;
    private CountDownTimer timer;
    /**
     * One CountDownUtils instance is shared by all rows; setData re-initialises it for each row
     * just before reading the time, so its state is only valid within one setData call.
     */
    private CountDownUtils timeTools;

    public PurchaseListAdapter(Context context, List<GroupPerson> mDatas, IPlistLintener listman) {
        this.mContext = context;
        this.mDatas = mDatas;
        this.mIPlistLintener = listman;
        timeTools = new CountDownUtils();

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_detail_list, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        // Runs on every holder creation, but openCountDown starts a timer only when none is
        // running, so at most one timer exists at a time.
        openCountDown();
        return holder;
    }

    private void openCountDown() {
        // The timer length comes from the last item in the list. Nothing starts when the list is
        // empty or null, when that item is null, or when its Totalsecs is 1 or less.
        if (timer == null && getItemCount() > 0 && mDatas.get(getItemCount() - 1) != null && mDatas.get(getItemCount() - 1).Totalsecs > 1) {
            long Totalsecs = mDatas.get(getItemCount() - 1).Totalsecs;
            timeTools.resetData();

            // Example: a last item with Totalsecs = 60 gives a 60000 ms timer ticking every 1000
            // ms, so there are about 60 full-list refreshes.
            timer = new CountDownTimer(Totalsecs * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The tick stops the timer and clears the field once the context is null or
                    // its Activity is destroyed, so refreshes do not go to a dead screen. Clearing
                    // the field lets a later openCountDown start a new timer.
                    if (mContext == null || ((Activity) mContext).isDestroyed()) {
                        cancel();
                        timer = null;
                        return;
                    }
                    // This refreshes every row, not just the time text, so each row reloads its
                    // avatar and resets its click listener once per second.
                    notifyDataSetChanged();
                }

                @Override
                public void onFinish() {
                    cancel();
                    timer = null;

                }
            };
            timer.start();
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.setData(position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        CircleImageView circleHeadImg;
        AppCompatButton goPurchaseBtn;
        AppCompatTextView nameTxt;
        AppCompatTextView timeTxt;
        AppCompatTextView noticeTxt;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setData(final int position) {
            new GlideImageUtils(mContext).loadNoCacheUrlImage(mDatas.get(position).Head, circleHeadImg);
            nameTxt.setText(mDatas.get(position).NickName);

            // The row's Totalsecs plus one is fed into the shared helper, and countdown() is
            // called before getTime() reads the formatted remaining time for this row.
            timeTools.initData(mDatas.get(position).Totalsecs + 1);
            timeTools.countdown();
            // Builds the row text from the number of people still needed (Number) and the
            // formatted remaining time.
            timeTxt.setText("还差" + mDatas.get(position).Number + "人，剩余" + timeTools.getTime() + "结束");
            // The lambda captures the position as it was at bind time. A click reports the item at
            // that index in mDatas and does nothing when no listener was given.
            goPurchaseBtn.setOnClickListener(v -> {
                if (mIPlistLintener != null) {
                    mIPlistLintener.onPItemClick(mDatas.get(position));
                }
            });
            // The notice text is shown only on the row at index 9, the tenth row. All other rows
            // hide it with GONE, so a recycled holder does not keep the notice.
            if (position == 9) {
                noticeTxt.setVisibility(View.VISIBLE);
            } else {
                noticeTxt.setVisibility(View.GONE);
            }

        }
    }

    public interface IPlistLintener {
        void onPItemClick(GroupPerson autoBeanNoticesBean);
    }

    /**
     * Cancels and drops the timer. Safe to call repeatedly; a later holder creation with a
     * qualifying last item starts a new timer.
     */
    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

}
