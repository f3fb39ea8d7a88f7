/*
 * Shows exchange items in a RecyclerView: product image, name, color and cost in 颗, with a per-row
 * quantity stepper and a countdown until exchange opens. onBindViewHolder hands each list entry to
 * MyViewHolder.setData. setData fills the views, enables the minus and plus buttons only when
 * State is not "0", and keeps a ShajiGuocountDownTimer in a tag on tvDownTime. Stepper clicks
 * write the count back into the bean and report it through ProductNumAndNeedShaJiGuo. The timer
 * saves the remaining time into the bean on every tick, and at zero it sets State "1" and rebinds
 * the row. The holder pauses the timer on detach and resumes it from the saved time on reattach.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pellemex.R;
import com.pellemex.bean.ShaJiGuoExchangeBean;
import com.pellemex.tab.mall.ProductdetailsActivity;
import com.pellemex.tools.utils.DensityUtil;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.TimeTools;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

import java.util.List;

public class ShaJiGuoAdapter extends RecyclerView.Adapter<ShaJiGuoAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * The list is used by reference, and its beans are changed in place (num, isChecked, State,
     * CountDown). The timers also check its size against their position.
     */
    private List<ShaJiGuoExchangeBean.DataBean.ListBean> mShaJiGuoList;
    private ProductNumAndNeedShaJiGuo mProductNumAndNeedShaJiGuo;
    /**
     * While true, every bind resets bean.num to 0, so each stepper starts empty.
     */
    private boolean isClear;

    public ShaJiGuoAdapter(Context mContext, List<ShaJiGuoExchangeBean.DataBean.ListBean> mShaJiGuoList, ProductNumAndNeedShaJiGuo mProductNumAndNeedShaJiGuo) {
        this.mContext = mContext;
        this.mShaJiGuoList = mShaJiGuoList;
        this.mProductNumAndNeedShaJiGuo = mProductNumAndNeedShaJiGuo;

        isClear = true;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shajiguo, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The position passed down becomes the code in the callbacks and the row the timer
        // refreshes.
        holder.setData(holder, mShaJiGuoList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mShaJiGuoList.size();
    }

    /**
     * Only affects rows bound after the call; it does not refresh rows already on screen.
     */
    public void isClear(boolean clear) {
        isClear = clear;
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        AppCompatImageView img_goods;//商品图片
        AppCompatTextView txt_goods_title;//商品名称
        AppCompatTextView txt_goods_num;
        AppCompatTextView txt_goods_seed;//需要砂几果的个数
        AppCompatImageView img_shajiguo_del;//减少数量
        AppCompatTextView txt_shajiguo_num;//购物车中该商品的个数
        AppCompatImageView img_shajiguo_add;//增加数量
        AppCompatTextView tvDownTime;
        CardView card_detail;
        View v_left;
        View v_right;
        /**
         * The timer cancelled at the last detach, kept so the next attach can tell whether it may
         * resume it.
         */
        ShajiGuocountDownTimer pausedTimer;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            tvDownTime.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    ShajiGuocountDownTimer timer = (ShajiGuocountDownTimer) v.getTag(R.id.tag_noteid);
                    // The restart happens only if the tag still holds the paused timer. If setData
                    // rebound the row in between, it already cleared pausedTimer and started its
                    // own timer.
                    if (pausedTimer != null && pausedTimer == timer) {
                        ShaJiGuoExchangeBean.DataBean.ListBean data = timer.mListBeanData;
                        if (data != null && data.CountDown > 0 && TextUtils.equals("0", String.valueOf(data.State))) {
                            // Resumes from data.CountDown, which onTick keeps updated. A row
                            // detached with 42000 ms left resumes at about 42 s, not the full
                            // duration. The constructor picks the bean from tag_pay, which still
                            // holds it.
                            ShajiGuocountDownTimer restarted = new ShajiGuocountDownTimer(tvDownTime, data.CountDown, 1000, timer.position);
                            restarted.start();
                            v.setTag(R.id.tag_noteid, restarted);
                        }
                    }
                    // Cleared in every case, so one detach allows at most one restart.
                    pausedTimer = null;
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    ShajiGuocountDownTimer timer = (ShajiGuocountDownTimer) v.getTag(R.id.tag_noteid);
                    if (timer != null) {
                        // Stops ticks while the row is off screen.
                        timer.cancel();
                        pausedTimer = timer;
                    }
                }
            });
        }

        public void setData(MyViewHolder holder, ShaJiGuoExchangeBean.DataBean.ListBean bean, int position) {
            // 显示图片
            GlideImageUtils.loadUrlImg(mContext, bean.ImgUrl, img_goods);
            // 商品名称
            txt_goods_title.setText(EditTxtUtils.isNull(bean.ProductName) ? "" : bean.ProductName);
            // 商品颜色
            txt_goods_num.setText(EditTxtUtils.isNull(bean.Color) ? "" : bean.Color);
            // 商品对应的砂几果个数
            txt_goods_seed.setText(bean.Integral + "颗");

            // The reset is written into the bean itself, so the zero persists in the shared list.
            if (isClear) {
                bean.num = 0;
            }
            // 购物车中该商品的数量
            txt_shajiguo_num.setText(bean.num + "");

            //跳转到商品详情
            card_detail.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, ProductdetailsActivity.class);
                intent.putExtra("id", bean.ProductCode);
                mContext.startActivity(intent);
            });

            // 设置点击事件
            if (TextUtils.equals("0", bean.State)) {
                // While State is "0" the stepper has no listeners, so it cannot be used before
                // exchange opens. This listener consumes every touch that lands on tvDownTime.
                tvDownTime.setOnTouchListener((v, event) -> true);
                tvDownTime.setVisibility(View.VISIBLE);
                img_shajiguo_del.setOnClickListener(null);
                img_shajiguo_add.setOnClickListener(null);
            } else {
                tvDownTime.setVisibility(View.GONE);
                tvDownTime.setOnTouchListener(null);
                // txt_shajiguo_num的值用Tag的形式传递
                img_shajiguo_del.setTag(txt_shajiguo_num);
                img_shajiguo_add.setTag(txt_shajiguo_num);
                // 该条商品的数据
                img_shajiguo_del.setTag(R.id.tag_first, bean);
                img_shajiguo_add.setTag(R.id.tag_first, bean);
                // 当前项的position
                img_shajiguo_del.setTag(R.id.tag_code, position);
                img_shajiguo_add.setTag(R.id.tag_code, position);

                img_shajiguo_del.setOnClickListener(this);
                img_shajiguo_add.setOnClickListener(this);
            }
            // Stops a pending reattach from restarting a timer that belonged to the item
            // previously shown in this holder.
            holder.pausedTimer = null;
            ShajiGuocountDownTimer countDownTimer = (ShajiGuocountDownTimer) holder.tvDownTime.getTag(R.id.tag_noteid);
            if (countDownTimer == null) {
                if (bean.CountDown > 0) {
                    // tag_pay must be set before the timer is built, because its constructor reads
                    // the bean from that tag.
                    holder.tvDownTime.setTag(R.id.tag_pay, bean);
                    //开始倒计时
                    ShajiGuocountDownTimer shajiGuocountDownTimer = new ShajiGuocountDownTimer(holder.tvDownTime, bean.CountDown, 1000, position);
                    if (TextUtils.equals("0", String.valueOf(bean.State)) && bean.CountDown > 0) {
                        shajiGuocountDownTimer.start();
                    }
                    holder.tvDownTime.setTag(R.id.tag_noteid, shajiGuocountDownTimer);
                }
            } else {
                // A recycled holder may still own a running timer. Cancelling it stops two timers
                // from writing to the same TextView.
                countDownTimer.cancel();
                if (bean.CountDown > 0) {
                    holder.tvDownTime.setTag(R.id.tag_pay, bean);
                    //开始倒计时
                    ShajiGuocountDownTimer shajiGuocountDownTimer = new ShajiGuocountDownTimer(holder.tvDownTime, bean.CountDown, 1000, position);
                    if (TextUtils.equals("0", String.valueOf(bean.State)) && bean.CountDown > 0) {
                        shajiGuocountDownTimer.start();
                    }
                    holder.tvDownTime.setTag(R.id.tag_noteid, shajiGuocountDownTimer);
                }
            }

            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v_left.getLayoutParams();
            ViewGroup.MarginLayoutParams rlp = (ViewGroup.MarginLayoutParams) v_right.getLayoutParams();
            // The last row gets a 30 dp bottom margin on both side views. Other rows are reset to
            // 0 because a recycled holder may have been the last row before.
            if (position == getItemCount() - 1) {
                lp.setMargins(0, 0, 0, DensityUtil.dip2px(30));
                rlp.setMargins(0, 0, 0, DensityUtil.dip2px(30));
            } else {
                lp.setMargins(0, 0, 0, 0);
                rlp.setMargins(0, 0, 0, 0);
            }
            v_left.setLayoutParams(lp);
            v_right.setLayoutParams(rlp);
        }

        @Override
        public void onClick(View v) {
            // These tags exist only once setData has taken the else branch, which is also the only
            // branch that sets this listener.
            TextView tv_num = (TextView) v.getTag();
            ShaJiGuoExchangeBean.DataBean.ListBean bean = (ShaJiGuoExchangeBean.DataBean.ListBean) v.getTag(R.id.tag_first);
            int code = (int) v.getTag(R.id.tag_code);
            int seed = bean.Integral;
            // The count is parsed from the displayed text, which setData fills from bean.num, so
            // the two match.
            int num = Integer.valueOf(tv_num.getText().toString());
            switch (v.getId()) {
                case R.id.img_shajiguo_del:
                    // 如果没东西了就不让选了
                    if (num < 1) {
                        return;
                    }
                    num -= 1;
                    tv_num.setText(num + "");
                    if (num > 0) {
                        bean.isChecked = true;
                    } else {
                        bean.isChecked = false;
                    }
                    bean.num = num;
                    // Receives the new count after bean.num has been updated.
                    mProductNumAndNeedShaJiGuo.productNumAndNeedShaJiGuoCut(seed, code, num);
                    break;
                case R.id.img_shajiguo_add:
                    // The adapter sets no upper limit.
                    num += 1;
                    tv_num.setText(num + "");
                    bean.isChecked = true;
                    // Runs before bean.num is updated, so the bean still holds the old count
                    // during this call.
                    mProductNumAndNeedShaJiGuo.productNumAndNeedShaJiGuoAdd(seed, code, num);
                    bean.num = num;
                    break;
            }
            // Sent after either button with the final count. Pressing plus at 2 calls Add(seed,
            // code, 3) and then exchangeMessage(code, 3).
            mProductNumAndNeedShaJiGuo.exchangeMessage(code, num);
        }
    }

    //增加减少商品数量的回调
    public interface ProductNumAndNeedShaJiGuo {
        /**
         * seed is the item's Integral per unit, code is the adapter position, and num is the count
         * after the change.
         */
        void productNumAndNeedShaJiGuoCut(int seed, int code, int num);

        void productNumAndNeedShaJiGuoAdd(int seed, int code, int num);

        void exchangeMessage(int code, int num);
    }


    /**
     * Runs one per row, showing the time left on tvDownTime and opening the row once it reaches
     * zero.
     */
    private class ShajiGuocountDownTimer extends CountDownTimer {
        TextView mTextview;
        TimeTools timeTools;
        int position;
        /**
         * The bean captured at construction. The final state change is written here even if
         * tag_pay has moved on to another bean.
         */
        ShaJiGuoExchangeBean.DataBean.ListBean mListBeanData;

        public ShajiGuocountDownTimer(TextView textView, long millisInFuture, long countDownInterval, int position) {
            super(millisInFuture, countDownInterval);
            this.mTextview = textView;
            this.timeTools = new TimeTools();
            this.position = position;
            mListBeanData = (ShaJiGuoExchangeBean.DataBean.ListBean) mTextview.getTag(R.id.tag_pay);
        }

        @Override
        public void onTick(long l) {
            // The returned list is read in order as days, hours, minutes and seconds.
            timeTools.setTimes(l);
            List<Integer> times1 = timeTools.start();
            int day = times1.get(0);
            int hour = times1.get(1);
            int minute = times1.get(2);
            int second = times1.get(3);
            if (mShaJiGuoList != null) {
                // If the list is null or has shrunk past this position, the timer cancels itself.
                // Otherwise each tick saves the remaining ms into the tag_pay bean, so
                // onTick(42000) sets CountDown to 42000.
                if (mShaJiGuoList.size() > position) {
                    if (mShaJiGuoList.get(position) != null) {
                        ((ShaJiGuoExchangeBean.DataBean.ListBean) mTextview.getTag(R.id.tag_pay)).CountDown = l;
                    }
                } else {
                    cancel();
                }
            } else {
                cancel();
            }

            // Days are left out when zero, and the other parts are padded to two digits with
            // full-width colons. 1 day 2 h 5 min 9 s gives "1天 02：05：09", and 3 minutes gives
            // "00：03：00".
            String time = (day == 0 ? "" : day + "天 ")
                    + (hour == 0 ? "00" : (hour < 10 ? "0" + hour : hour + ""))
                    + "：" + (minute == 0 ? "00" : (minute < 10 ? "0" + minute : minute + ""))
                    + "：" + (second == 0 ? "00" : (second < 10 ? "0" + second : second + ""));
            // When every part is zero, the item switches to State "1" with CountDown 0, the timer
            // stops, and the row rebinds with working buttons. onFinish does the same, as the last
            // tick may come with a second left.
            if (day + hour + minute + second > 0) {
                mTextview.setText("距离开始兑换时间 " + time);
            } else {
                mTextview.setText("距离开始兑换时间 " + time);
                mListBeanData.State = "1";
                mListBeanData.CountDown = 0;
                cancel();
                // Uses the position captured at creation, so the row rebinds with State "1" and
                // the stepper becomes active.
                notifyItemChanged(position);
            }
        }

        @Override
        public void onFinish() {
            // Makes the same change as the zero tick, without cancel(), since the countdown is
            // already over.
            mListBeanData.State = "1";
            mListBeanData.CountDown = 0;
            notifyItemChanged(position);
        }
    }
}
