/*
 * RecyclerView adapter for a list of group-buy orders that shows each order's status, price and
 * action buttons, plus a live countdown for groups still in progress. Binding any row starts one
 * shared CountDownTimer, sized from the largest remaining seconds, if none is running. Each tick
 * lowers GroupDown in mData itself and redraws the list. It skips redraws while a fling settles,
 * unless some countdown has just ended. When a countdown ends, or the timer runs out,
 * OnEventCallBack.refreshData is called. Button taps either start other activities or hand the
 * order to the same callback.
 */
package com.pellemex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.pellemex.R;
import com.pellemex.activitys.CollageMainActivity;
import com.pellemex.bean.MyPurchaseBean;
import com.pellemex.tab.mine.OrderDetailsActivity;
import com.pellemex.tab.shoppcar.PayTypeActivity;
import com.pellemex.tools.utils.CountDownUtils;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.dialog.CustomDialog;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

import java.util.List;

/**
 * 我的拼团适配器
 */
public class MyPurchaseAdapter extends RecyclerView.Adapter<MyPurchaseAdapter.MyViewHolder> {


    /**
     * Used to start activities and to load resources, and cast to Activity inside the timer, so it
     * must be an Activity instance.
     */
    private Context mContext;
    //滑动状态（true-正在滑动，false-已经停止滑动）
    private boolean isScrolling;
    //展示数据
    private List<MyPurchaseBean.DataBean.GroupList> mData;
    /**
     * One CountDownUtils shared by every bound row; each bind reloads it with that row's seconds,
     * so it only holds the last bound row's state.
     */
    private CountDownUtils timeTools;
    //计时器
    private CountDownTimer timer;
    /**
     * Receives join-group, cancel/delete and refresh requests; the timer calls refreshData without
     * a null check, so this must be non-null whenever a countdown can run.
     */
    private OnEventCallBack mOnEventCallBack;


    public MyPurchaseAdapter(Context context, List<MyPurchaseBean.DataBean.GroupList> mData,
                             OnEventCallBack callBack, RecyclerView mRv) {

        this.mContext = context;
        this.mData = mData;
        this.mOnEventCallBack = callBack;

        // isScrolling becomes true only while a fling settles. On IDLE the whole list is redrawn,
        // so rows whose tick redraws were skipped catch up with the current GroupDown values.
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    isScrolling = true;
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isScrolling = false;
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });

        timeTools = new CountDownUtils();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_purchase_my, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Runs on every bind, but openCountDown creates a timer only when none exists, so binding
        // many rows still yields a single timer.
        openCountDown();
        holder.setData(position);
    }

    /**
     * Starts the shared countdown only if no timer exists and some in-progress order has at least
     * one second left. The length is one second past the largest GroupDown: a max of 5 gives a
     * 6000 ms timer with a tick every 1000 ms.
     */
    private void openCountDown() {
        long maxTimer = getMaxNum();
        //尚未创建timer且最大倒计时大于等于1时开启倒计时刷新
        if (timer == null && maxTimer >= 1) {
            timeTools.resetData();
            //设置倒计时时长
            timer = new CountDownTimer((maxTimer + 1) * 1000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // A null or destroyed host Activity cancels the timer and clears the field, so
                    // no further redraws or callbacks run for that screen.
                    if (mContext == null || ((Activity) mContext).isDestroyed()) {
                        cancel();
                        timer = null;
                    } else {
                        boolean isFinish = false;
                        // Each tick lowers every in-progress GroupDown by one, but a value of 1
                        // jumps to -1 instead of 0 and flags a finish. For example, 3 becomes 2,
                        // then 1, then -1 with isFinish set. Values of 0 or below are left alone.
                        for (int i = 0; i < mData.size(); i++) {
                            if (mData.get(i).Status == 0) {
                                if (mData.get(i).GroupDown > 1) {
                                    mData.get(i).GroupDown -= 1;
                                } else if (mData.get(i).GroupDown == 1) {
                                    mData.get(i).GroupDown = -1;
                                    isFinish = true;
                                }
                            }
                        }

                        //未滑动或有倒计时结束时刷新全部
                        if (!isScrolling || isFinish) {
                            //倒计时改变数据
                            notifyDataSetChanged();
                        }
                        // Any countdown that ended in this tick also asks the callback to
                        // refreshData, after the redraw above.
                        if (isFinish) {
                            //有拼团过期倒计时结束刷新数据。
                            mOnEventCallBack.refreshData();
                        }
                    }
                }

                @Override
                public void onFinish() {
                    // Clearing the field lets the next bind start a fresh timer if any in-progress
                    // order still has time.
                    cancel();
                    timer = null;
                    //倒计时结束刷新数据。
                    mOnEventCallBack.refreshData();
                }
            };
            timer.start();
        }
    }


    /**
     * Starts from 0 and folds in the GroupDown of each Status 0 order via Tools.getMaxLong. An
     * empty list, or one with no in-progress orders, returns 0, which keeps openCountDown from
     * starting a timer.
     */
    public long getMaxNum() {
        long max = 0;
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).Status == 0) {
                max = Tools.getMaxLong(mData.get(i).GroupDown, max);
            }
        }
        return max;
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Holds one row's views, bound by Butter Knife in the constructor, and serves as the click
     * listener for the row header and its three buttons.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RelativeLayout goodTopRlayout;
        AppCompatImageView goodHeadImg;
        AppCompatTextView goodTypeTxt;
        AppCompatTextView goodTitleTxt;
        AppCompatTextView goodPriceTxt;
        LinearLayoutCompat countdownLlayout;
        AppCompatTextView countdownTxt;
        AppCompatTextView paymentInfoTxt;
        AppCompatTextView rightTxt;
        AppCompatTextView payTxt;
        AppCompatTextView leftTxt;
        View maskingV;
        AppCompatImageView purchaseCancleLogoImg;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Rebuilds the row from mData at position. Since holders are recycled, every view whose
         * state varies is set again on each call.
         */
        public void setData(int position) {
            new GlideImageUtils(mContext).loadUrlImage(mData.get(position).ProductImg, goodHeadImg);
            // Status 1, and any status other than 0 or 1, hides the countdown. Only Status 0 with
            // GroupDown above 0 shows it, so a countdown that has reached -1 is hidden.
            if (mData.get(position).Status == 1) {
                goodTypeTxt.setBackground(mContext.getResources().getDrawable(R.drawable.btn_success_selector));
                countdownLlayout.setVisibility(View.GONE);
            } else if (mData.get(position).Status == 0) {
                goodTypeTxt.setBackground(mContext.getResources().getDrawable(R.drawable.btn_inprogress_selector));
                if (mData.get(position).GroupDown > 0) {
                    countdownLlayout.setVisibility(View.VISIBLE);
                    // The shared timeTools is reloaded with this row's seconds plus one, then
                    // countdown() and getTime() run in that order to produce the text shown now.
                    timeTools.initData(mData.get(position).GroupDown + 1);
                    timeTools.countdown();
                    countdownTxt.setText(timeTools.getTime());
                    paymentInfoTxt.setText(mData.get(position).GroupDownStr);
                } else {
                    countdownLlayout.setVisibility(View.GONE);
                }

            } else {
                goodTypeTxt.setBackground(mContext.getResources().getDrawable(R.drawable.btn_timeover_selector));
                countdownLlayout.setVisibility(View.GONE);
            }
            goodTypeTxt.setText(mData.get(position).GroupStr);
            goodTitleTxt.setText(mData.get(position).ProductName);
            goodPriceTxt.setText("¥" + mData.get(position).Price);


            //设置所有btn隐藏
            payTxt.setVisibility(View.GONE);
            leftTxt.setVisibility(View.GONE);
            rightTxt.setVisibility(View.GONE);



            //要么取消要么删除
            if (mData.get(position).IsShowCancle == 1) {
                leftTxt.setText("取消订单");
                leftTxt.setVisibility(View.VISIBLE);
            }
            // Checked after IsShowCancle and writing the same button, so when both flags are 1 the
            // button reads as delete.
            if (mData.get(position).IsShowDel == 1) {
                leftTxt.setText("删除订单");
                leftTxt.setVisibility(View.VISIBLE);
            }

            if (mData.get(position).IsDetails == 1) {
                rightTxt.setText("拼团详情");
                rightTxt.setVisibility(View.VISIBLE);
            }
            if (mData.get(position).IsShowPay == 1) {
                payTxt.setText("立即付款");
                payTxt.setVisibility(View.VISIBLE);
            }
            // Shares the pay button with IsShowPay; when both flags are 1 this label replaces the
            // payment one.
            if (mData.get(position).IsShowJoinGroup == 1) {
                payTxt.setText("邀请参团");
                payTxt.setVisibility(View.VISIBLE);
            }
            // The mask and the cancel logo are toggled together, and only when the logo's current
            // visibility differs from the wanted one.
            if (mData.get(position).IsCancel == 1) {
                if (purchaseCancleLogoImg.getVisibility() != View.VISIBLE) {
                    maskingV.setVisibility(View.VISIBLE);
                    purchaseCancleLogoImg.setVisibility(View.VISIBLE);
                }
            } else if (purchaseCancleLogoImg.getVisibility() != View.GONE) {
                maskingV.setVisibility(View.GONE);
                purchaseCancleLogoImg.setVisibility(View.GONE);
            }


            // The bind-time position is stored as a tag so the shared onClick can find the order
            // in mData.
            leftTxt.setTag(position);
            leftTxt.setOnClickListener(this);
            rightTxt.setTag(position);
            rightTxt.setOnClickListener(this);
            payTxt.setTag(position);
            payTxt.setOnClickListener(this);
            goodTopRlayout.setTag(position);
            goodTopRlayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int pos = (int) view.getTag();
            switch (view.getId()) {
                case R.id.rlayout_good_top:
                    Intent goodDetails = new Intent(mContext, OrderDetailsActivity.class);
                    // This extra key is ordercode, while the group page below uses OrderCode; keys
                    // are case-sensitive, so each must match what its activity reads.
                    goodDetails.putExtra("ordercode", mData.get(pos).ordercode);
                    mContext.startActivity(goodDetails);
                    break;
                case R.id.txt_btn_right:
                    Intent groupDetails = new Intent(mContext, CollageMainActivity.class);
                    groupDetails.putExtra("OrderCode", mData.get(pos).ordercode);
                    mContext.startActivity(groupDetails);

                    break;
                case R.id.txt_btn_pay:
                    // IsShowPay is checked first, so with both flags set a tap opens payment with
                    // pageType Purchase; otherwise a join-group order goes to the callback's
                    // goPurchase.
                    if (mData.get(pos).IsShowPay == 1) {
                        Intent payGroup = new Intent(mContext, PayTypeActivity.class);
                        payGroup.putExtra("orderCode", mData.get(pos).ordercode);
                        payGroup.putExtra("pageType", "Purchase");
                        mContext.startActivity(payGroup);
                    } else if (mData.get(pos).IsShowJoinGroup == 1) {
                        if (mOnEventCallBack != null) {
                            mOnEventCallBack.goPurchase(mData.get(pos));
                        }
                    }
                    break;
                case R.id.txt_left:

                    CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
                    builder.setTitle("提示");
                    // Only the message depends on IsShowDel. Confirming calls cancleOrder for both
                    // cases, leaving the callback to tell delete from cancel by the order's own
                    // flags.
                    if (mData.get(pos).IsShowDel == 1) {
                        builder.setMessage(R.string.isdelInfo);
                    } else {
                        builder.setMessage(R.string.cannelOrder);
                    }
                    builder.setNegativeButton(R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.setPositiveButton(R.string.confirm,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                    if (mOnEventCallBack != null) {
                                        mOnEventCallBack.cancleOrder(mData.get(pos));
                                    }
                                }
                            });
                    builder.create(true, true).show();
                    break;
            }
        }
    }

    /**
     * Actions the adapter hands back to its host: joining a group, cancelling or deleting an
     * order, and reloading the list after a countdown ends.
     */
    public interface OnEventCallBack {

        //参与拼团
        void goPurchase(MyPurchaseBean.DataBean.GroupList groupList);

        //取消订单
        void cancleOrder(MyPurchaseBean.DataBean.GroupList groupList);

        //刷新数据
        void refreshData();
    }

}
