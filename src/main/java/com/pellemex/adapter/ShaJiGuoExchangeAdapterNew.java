/*
 * Shows exchange items in a RecyclerView, one row each with image, name, spec, required count, a
 * struck-through price, a minus/plus quantity stepper and a countdown label. Plus and minus clicks
 * change a per-item quantity kept in mNums and report it through the productNumAndNeedShaJiGuo
 * listener. Each row keeps its CountDownTimer as a tag on tvDownTime. The timer writes the
 * remaining time back into the item. When the time runs out, it sets State to "1" and rebinds the
 * row. While isClear is on, every bind resets the bound item's quantity to zero.
 */
package com.pellemex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellemex.R;
import com.pellemex.bean.ShaJiGuoExchangeBean;
import com.pellemex.tab.mall.ProductdetailsActivity;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.TimeTools;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class ShaJiGuoExchangeAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ShaJiGuoExchangeBean.DataBean.ListBean> mShaJiGuoList;
    private Context mContext;
    private productNumAndNeedShaJiGuo mProductNumAndNeedShaJiGuo;
    /**
     * The map is keyed by object identity, so two items that are equal by equals still keep
     * separate counts. A new item object for the same product starts again at no count.
     */
    private final Map<ShaJiGuoExchangeBean.DataBean.ListBean, Integer> mNums = new IdentityHashMap<ShaJiGuoExchangeBean.DataBean.ListBean, Integer>();
    /**
     * Stays in effect until isClear(false) is called, so each bind while it is true overwrites the
     * stored count with 0.
     */
    private boolean isClear;

    public void setProductNumAndNeedShaJiGuo(productNumAndNeedShaJiGuo productNumAndNeedShaJiGuo) {
        mProductNumAndNeedShaJiGuo = productNumAndNeedShaJiGuo;
    }

    /**
     * Add and Cut receive the item's Integral per unit, the row position and the new quantity.
     * exchangeMessage then receives the position and the same quantity after either button.
     */
    public interface productNumAndNeedShaJiGuo {

        void productNumAndNeedShaJiGuoAdd(int i, int j, int k);

        void productNumAndNeedShaJiGuoCut(int i, int j, int k);

        void exchangeMessage(int i, int j);

    }

    /**
     * The list is kept by reference, and getItemCount reads its size directly, so it must not be
     * null.
     */
    public ShaJiGuoExchangeAdapterNew(Context context, List<ShaJiGuoExchangeBean.DataBean.ListBean> ShaJiGuoList) {
        mContext = context;
        mShaJiGuoList = ShaJiGuoList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = layoutInflater.inflate(R.layout.adapter_shajiguo_exchange_list_item, parent, false);
        return new ShaJiGuoExchangeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast always holds, because onCreateViewHolder only creates this holder type.
        ShaJiGuoExchangeViewHolder h = (ShaJiGuoExchangeViewHolder) holder;
        h.onBindView(h, mShaJiGuoList.get(position), position);
    }

    class ShaJiGuoExchangeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.iv_product_img)
        ImageView ivProductImg;
        @BindView(R.id.tv_product_name)
        TextView tvProductName;
        @BindView(R.id.tv_product_spc)
        TextView tvProductSpc;
        @BindView(R.id.tv_product_need)
        TextView tvProductNeed;
        @BindView(R.id.tv_product_price)
        TextView tvProductPrice;
        @BindView(R.id.product_num)
        TextView productNum;
        @BindView(R.id.image_plus)
        ImageView imagePlus;
        @BindView(R.id.tvDownTime)
        TextView tvDownTime;
        @BindView(R.id.rl_shajiguo_exchange_list)
        RelativeLayout rlShajiguoExchangeList;
        @BindView(R.id.image_cuts)
        ImageView imageCuts;

        /**
         * h is the same holder as this when called from onBindViewHolder; it is used only for the
         * countdown tags.
         */
        public void onBindView(ShaJiGuoExchangeViewHolder h, final ShaJiGuoExchangeBean.DataBean.ListBean shaji, int position) {
            GlideImageUtils.loadUrlImg(mContext, shaji.ImgUrl, ivProductImg);
            //设置商品名称
            tvProductName.setText(EditTxtUtils.isNull(shaji.ProductName) ? "" : shaji.ProductName);
            //设置商品规格
            tvProductSpc.setText(!EditTxtUtils.isNull(shaji.Color) ? shaji.Color : "");
            //设置商品兑换选项
            tvProductNeed.setText(shaji.Integral + "颗");
            //设置商品价钱
            tvProductPrice.getPaint().setAntiAlias(true);
            // setFlags replaces all paint flags with these two, which gives the price a
            // strike-through.
            tvProductPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tvProductPrice.setText("¥" + shaji.Price);
            // The quantity text is restored from the count kept for the item, or reset to "0" when
            // clearing, and onClick counts from that text.
            if (isClear) {
                mNums.put(shaji, 0);
            }
            Integer savedNum = mNums.get(shaji);
            productNum.setText(savedNum == null ? "0" : String.valueOf(savedNum));
            // The stepper buttons carry the quantity view, the item and the position as tags, so
            // the shared onClick can tell which row and item were tapped.
            imageCuts.setTag(productNum);
            imagePlus.setTag(productNum);
            imageCuts.setTag(R.id.tag_first, shaji);
            imagePlus.setTag(R.id.tag_first, shaji);
            imageCuts.setTag(R.id.tag_code, position);
            imagePlus.setTag(R.id.tag_code, position);
            imageCuts.setOnClickListener(this);
            imagePlus.setOnClickListener(this);
            // A new listener on each bind captures the item now shown, so a recycled row opens the
            // details for its current item by ProductCode.
            rlShajiguoExchangeList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ProductdetailsActivity.class);
                    intent.putExtra("id", shaji.ProductCode);
                    mContext.startActivity(intent);
                }
            });

            // With State "0" the countdown label is shown, and its touch listener returns true, so
            // the label consumes every touch on itself.
            if (TextUtils.equals("0", shaji.State)) {
                tvDownTime.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
                tvDownTime.setVisibility(View.VISIBLE);
            } else {
                tvDownTime.setVisibility(View.GONE);
                tvDownTime.setOnTouchListener(null);
            }

            // A recycled holder may still carry the timer of the item it showed before. That timer
            // is cancelled first, so it stops writing into this row's label.
            ShajiGuocountDownTimer countDown = (ShajiGuocountDownTimer) h.tvDownTime.getTag(R.id.tag_noteid);
            if (countDown == null) {
                if (shaji.CountDown > 0) {
                    // This tag must be set before the timer is built, because the timer's
                    // constructor reads its item from it.
                    h.tvDownTime.setTag(R.id.tag_pay, shaji);
                    // The timer counts down from the item's remaining milliseconds, ticking once
                    // per second.
                    ShajiGuocountDownTimer mTimer = new ShajiGuocountDownTimer(h.tvDownTime, shaji.CountDown, 1000, position);
                    // A timer is only started for State "0". For any other state it is stored but
                    // stays idle.
                    if (TextUtils.equals("0", String.valueOf(shaji.State)) && shaji.CountDown > 0) {
                        mTimer.start();
                    }
                    h.tvDownTime.setTag(R.id.tag_noteid, mTimer);
                }
            } else {
                countDown.cancel();
                if (shaji.CountDown > 0) {
                    h.tvDownTime.setTag(R.id.tag_pay, shaji);
                    ShajiGuocountDownTimer mTimer = new ShajiGuocountDownTimer(h.tvDownTime, shaji.CountDown, 1000, position);
                    if (TextUtils.equals("0", String.valueOf(shaji.State)) && shaji.CountDown > 0) {
                        mTimer.start();
                    }
                    h.tvDownTime.setTag(R.id.tag_noteid, mTimer);
                }
            }

        }

        public ShaJiGuoExchangeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


        /**
         * The quantity is parsed from the shown text, which bind sets from mNums. Example: text
         * "2" and minus gives 1, isChecked stays true and Cut is called with 1. At "0" minus
         * returns before any callback or store. Plus from "0" gives 1. The listener must have been
         * set through setProductNumAndNeedShaJiGuo, or the calls below throw.
         */
        @Override
        public void onClick(View v) {
            TextView numView = (TextView) v.getTag();
            ShaJiGuoExchangeBean.DataBean.ListBean shaji = (ShaJiGuoExchangeBean.DataBean.ListBean) v.getTag(R.id.tag_first);
            int position = (int) v.getTag(R.id.tag_code);
            int needShaJiGuoNum = shaji.Integral;
            int num = Integer.valueOf(numView.getText().toString());
            switch (v.getId()) {
                case R.id.image_cuts:
                    if (num < 1) {
                        return;
                    }
                    num--;
                    numView.setText("" + num);
                    if (num > 0) {
                        shaji.isChecked = true;
                    } else {
                        shaji.isChecked = false;
                    }
                    mProductNumAndNeedShaJiGuo.productNumAndNeedShaJiGuoCut(needShaJiGuoNum, position, num);
                    break;
                case R.id.image_plus:
                    num++;
                    numView.setText("" + num);
                    shaji.isChecked = true;
                    mProductNumAndNeedShaJiGuo.productNumAndNeedShaJiGuoAdd(needShaJiGuoNum, position, num);
                    break;
            }
            // Storing the count lets a later bind of this item, after scrolling, restore the
            // number shown.
            mNums.put(shaji, num);
            mProductNumAndNeedShaJiGuo.exchangeMessage(position, num);
        }
    }

    private class ShajiGuocountDownTimer extends CountDownTimer {
        private TextView mTextview;
        private ShaJiGuoExchangeBean.DataBean.ListBean shajiguo;
        private TimeTools timeTools;
        int position;

        public ShajiGuocountDownTimer(TextView TextView, long millisInFuture, long countDownInterval, int position) {
            super(millisInFuture, countDownInterval);
            this.mTextview = TextView;
            timeTools = new TimeTools();
            this.position = position;
            // The item is fixed when the timer is built, from the tag set just before in
            // onBindView.
            shajiguo = (ShaJiGuoExchangeBean.DataBean.ListBean) TextView.getTag(R.id.tag_pay);
        }


        @Override
        public void onTick(long millisUntilFinished) {
            // Stops itself once the screen is destroyed, since ticks touch views.
            if (((Activity) mContext).isDestroyed()) {
                cancel();
                return;
            }
            // The remaining milliseconds are split into a list read as day, hour, minute and
            // second at indexes 0 to 3.
            timeTools.setTimes(millisUntilFinished);
            List<Integer> sj = timeTools.start();
            int times_day = sj.get(0).intValue();
            int times_hour = sj.get(1).intValue();
            int times_minute = sj.get(2).intValue();
            int times_second = sj.get(3).intValue();

            // Writing the remaining time into the item means a rebind builds its new timer from
            // what is left. If the list is null or now shorter than position, the timer cancels
            // itself, but this tick still updates the label.
            if (mShaJiGuoList != null) {
                if (mShaJiGuoList.size() > position) {
                    if (mShaJiGuoList.get(position) != null) {
                        ShaJiGuoExchangeBean.DataBean.ListBean shaji = (ShaJiGuoExchangeBean.DataBean.ListBean) mTextview.getTag(R.id.tag_pay);
                        shaji.CountDown = millisUntilFinished;
                    }
                } else {
                    cancel();
                }
            } else {
                cancel();
            }

            // Days show only when nonzero, with a "天 " suffix, and the other units are padded to
            // two digits. Example: 1 day, 3 hours, 0 minutes and 45 seconds gives "1天 03：00：45".
            String day = "";
            if (times_day == 0) {
                day = "";
            } else {
                day = times_day + "天 ";
            }
            String hour = "00";
            if (times_hour == 0) {
                hour = "00";
            } else if (times_hour < 10) {
                hour = "0" + times_hour + "";
            } else {
                hour = times_hour + "";
            }
            String minute = "00";
            if (times_minute == 0) {
                minute = "00";
            } else if (times_minute < 10) {
                minute = "0" + times_minute + "";
            } else {
                minute = times_minute + "";
            }
            String second = "00";
            if (times_second == 0) {
                second = "00";
            } else if (times_second < 10) {
                second = "0" + times_second + "";
            } else {
                second = times_second + "";
            }
            String time = day + hour + "：" + minute + "：" + second;
            // onFinish also switches the item to open, as the last tick may come with time left.
            if ((times_day + times_hour + times_minute + times_second) <= 0) {
                // Setting CountDown to 0 and State to "1" means the rebind from notifyItemChanged
                // hides the label and builds no new timer.
                mTextview.setText("距离开始兑换时间 " + time);
                shajiguo.State = "1";
                shajiguo.CountDown = 0;
                cancel();
                notifyItemChanged(position);
            } else {
                mTextview.setText("距离开始兑换时间 " + time);
            }
        }

        @Override
        public void onFinish() {//计时完毕
            // Same switch as the zero tick above. The rebind then hides the countdown label for
            // this row.
            shajiguo.State = "1";
            shajiguo.CountDown = 0;
            notifyItemChanged(position);
        }
    }

    /**
     * Only changes the flag; rows show the reset count once they are rebound, for example through
     * a notify call.
     */
    public void isClear(boolean isClear) {
        this.isClear = isClear;
    }

    @Override
    public int getItemCount() {
        return mShaJiGuoList.size();
    }
}
