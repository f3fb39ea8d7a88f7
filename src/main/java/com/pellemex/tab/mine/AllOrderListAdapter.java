/*
 * Binds a list of orders to RecyclerView rows, each showing the order code, status, the first
 * detail's products in a nested list, up to three action buttons and a payment countdown. Button
 * clicks and row taps go to a DetailsInvoking callback set through OrderDetailsListener, except
 * tail-payment cases, which open TailProductdetailsActivity directly. One CountDownTimer shared by
 * the whole adapter decrements the countdown fields in the order beans each second and redraws the
 * list; when a counter expires it asks the callback to reload data. A scroll listener records
 * whether the list is settling after a fling so that ticks can skip redraws while it moves.
 */
package com.pellemex.tab.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellemex.R;
import com.pellemex.bean.DetailsData;
import com.pellemex.bean.MineOrderBean;
import com.pellemex.tab.shoppcar.TailProductdetailsActivity;
import com.pellemex.tools.utils.CountDownUtils;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.listview.MyListView;

import java.util.List;

public class AllOrderListAdapter extends RecyclerView.Adapter<AllOrderListAdapter.ViewHolder> {
    /**
     * These four values select which countdown field setReservationBottom reads: deposit, tail
     * payment, group purchase or plain payment.
     */
    private final int IS_DEPOSIT = 0x00;
    private final int IS_TAIL_MONRY = 0x01;
    private final int IS_PURCHASE = 0x02;
    private final int IS_NORMAL = 0x03;


    private Context mcontext;
    /**
     * The caller's list is used in place: the timer decrements the beans' countdown fields
     * directly, so the caller sees the updated values.
     */
    private List<MineOrderBean> mbean;
    private DetailsInvoking invoking;
    /**
     * Turns a remaining-seconds value into the text of the payment time label, as
     * setReservationBottom uses it.
     */
    private CountDownUtils timeTools;
    /**
     * The single countdown for the whole adapter; null means none is running, so the next bind of
     * a pending order may start one.
     */
    private CountDownTimer timer;
    /**
     * True while the list settles after a fling; ticks then skip redraws unless a counter has just
     * expired.
     */
    private boolean isScrolling;


    /**
     * The context must be an Activity, since rows cast it to start activities and to check whether
     * it is destroyed.
     */
    AllOrderListAdapter(Context context, List<MineOrderBean> bean, RecyclerView mAllorderrecyclerview) {
        this.mcontext = context;
        this.mbean = bean;
        mAllorderrecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) { //滚动
                    isScrolling = true;
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {//停止滚动
                    isScrolling = false;
                    // Redraws once the fling stops, so rows show the counters that kept changing
                    // while redraws were skipped.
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

    void setIsScrolling(boolean scrolling) {
        isScrolling = scrolling;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.adapter_allorder, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setData(position);
    }

    @Override
    public int getItemCount() {
        // Null or empty data gives no rows.
        if (mbean != null && mbean.size() != 0) {
            return mbean.size();
        } else {
            return 0;
        }
    }

    /**
     * Holds one row's views, bound by ButterKnife, and fills them from the adapter's list; its
     * timer code also reads and writes adapter-wide state.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.order_code)
        TextView order_code;

        @BindView(R.id.order_mylistviwe)
        MyListView mylistview;

        @BindView(R.id.tv_statu_right)
        TextView tv_statu_right;

        @BindView(R.id.tv_statu_middle)
        TextView tv_statu_middle;

        @BindView(R.id.tv_statu_left)
        TextView tv_statu_left;

        @BindView(R.id.tv_status)
        TextView tv_status;

        @BindView(R.id.llayout_payment_div)
        LinearLayoutCompat paymentDivLlayout;

        @BindView(R.id.txt_payment_time)
        TextView paymentTimeTxt;

        @BindView(R.id.txt_payment_info)
        TextView paymentInfoTxt;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }


        /**
         * The click handlers capture positon, so they read whatever bean sits at that index when
         * the click happens.
         */
        public void setData(int positon) {
            order_code.setText("订单编号：" + mbean.get(positon).ordercode);
            tv_status.setText(mbean.get(positon).StatusName);
            // A recycled row drops the product rows of the order it showed before.
            mylistview.setAdapter(null);

            if (mbean.get(positon).Detail != null) {
                // Only the first entry of Detail supplies the products shown.
                List<DetailsData> products = mbean.get(positon).Detail.get(0).Products;
                if (products != null && products.size() > 0) {
                    mylistview.setAdapter(new OrderListViewAdapter(mcontext, products));
                    mylistview.setOnItemClickListener((adapterView, view, i, l) -> {
                        // A type "6" order whose DepStatus is not "2" and whose TailStatus is "0"
                        // or "1" opens the tail payment screen with request code 100, so the
                        // result reaches the hosting Activity; any other order goes to the
                        // callback's details screen, provided it has an order code.
                        if ("6".equals(mbean.get(positon).OrderType) && !"2".equals(mbean.get(positon).DepStatus) &&
                                ("0".equals(mbean.get(positon).TailStatus) || "1".equals(mbean.get(positon).TailStatus))) {
                            //支付尾款 物流信息
                            Intent intent = new Intent(mcontext, TailProductdetailsActivity.class);
                            intent.putExtra("productCode", mbean.get(positon).ordercode);
                            ((Activity) mcontext).startActivityForResult(intent, 100);
                        } else if (mbean.get(positon) != null && mbean.get(positon).ordercode != null) {
                            invoking.startDetailsActivity(mbean.get(positon).ordercode, positon);
                        }
                    });
                }
            }
            setBottom(positon);
        }

        private void setBottom(int position) {
            // Rows are recycled, so every button and the payment panel start hidden and are shown
            // again only by the flags below.
            paymentDivLlayout.setVisibility(View.GONE);
            tv_statu_left.setVisibility(View.GONE);
            tv_statu_middle.setVisibility(View.GONE);
            tv_statu_right.setVisibility(View.GONE);
            if (mbean.get(position).IsShowCancle == 1) {
                tv_statu_left.setVisibility(View.VISIBLE);
                tv_statu_left.setOnClickListener(view -> {
                    // The whole bean is passed, so the callback decides how to cancel from its
                    // fields.
                    invoking.InvokingLeft(mbean.get(position));
                });
                tv_statu_left.setText("取消订单");
            }

            if (mbean.get(position).IsShowLogistics == 1) {
                tv_statu_middle.setVisibility(View.VISIBLE);
                tv_statu_middle.setOnClickListener(view -> {
                    invoking.InvokingMiddle(mbean.get(position), "seeLogistics");
                });
                tv_statu_middle.setText("查看物流");
            }
            // Shares the middle button with the logistics flag; when both are 1, this later block
            // wins and leaves delete as both label and action.
            if (mbean.get(position).IsShowDel == 1) {
                tv_statu_middle.setVisibility(View.VISIBLE);
                tv_statu_middle.setOnClickListener(view -> {
                    invoking.InvokingMiddle(mbean.get(position), "delOrder");
                });
                tv_statu_middle.setText("删除订单");
            }
            if (mbean.get(position).IsShowPay == 1) {
                tv_statu_right.setVisibility(View.VISIBLE);
                tv_statu_right.setOnClickListener(view -> {
                    // In pay mode, a type "6" order with DepStatus "2" goes to order details, one
                    // with TailStatus "1" opens the tail payment screen, and any other order is
                    // sent to the callback as "pay".
                    if ("6".equals(mbean.get(position).OrderType) && "2".equals(mbean.get(position).DepStatus)) {//双定金类型   去确认尾款
                        if (mbean.get(position).ordercode != null) {
                            invoking.startDetailsActivity(mbean.get(position).ordercode, position);
                        }
                    } else if ("6".equals(mbean.get(position).OrderType) && "1".equals(mbean.get(position).TailStatus)) {
                        //支付尾款 物流信息
                        Intent intent = new Intent(mcontext, TailProductdetailsActivity.class);
                        intent.putExtra("productCode", mbean.get(position).ordercode);
                        ((Activity) mcontext).startActivityForResult(intent, 100);
                    } else {
                        invoking.InvokingRight(mbean.get(position), "pay");
                    }
                });
                tv_statu_right.setText("立即付款");
            }
            // The right button is shared by the pay, join-group, confirm and comment flags; each
            // later block replaces the label and listener, so with IsShowPay and IsShowConfirm
            // both 1 the button reads confirm receipt and sends confirmGoods.
            if (mbean.get(position).IsShowJoinGroup == 1) {
                tv_statu_right.setOnClickListener(view -> {
                    invoking.InvokingRight(mbean.get(position), "purchase_go");
                });
                tv_statu_right.setVisibility(View.VISIBLE);
                tv_statu_right.setText("邀请参团");
            }
            if (mbean.get(position).IsShowConfirm == 1) {
                tv_statu_right.setOnClickListener(view -> {
                    invoking.InvokingRight(mbean.get(position), "confirmGoods");
                });
                tv_statu_right.setVisibility(View.VISIBLE);
                tv_statu_right.setText("确认收货");
            }
            if (mbean.get(position).IsShowCommon == 1) {
                tv_statu_right.setOnClickListener(view -> {
                    invoking.InvokingRight(mbean.get(position), "comment");
                });
                tv_statu_right.setVisibility(View.VISIBLE);
                tv_statu_right.setText("评价");
            }

            // Status picks the countdown: 0 chooses deposit, tail or plain payment by order type
            // and stage, 1 shows a group countdown only for type "2", and 2 hides the buttons
            // shown above; other values keep the buttons and show no panel.
            switch (mbean.get(position).Status) {
                case 0: //待支付
                    // Runs before the panel is set so the shared timer exists for this pending
                    // order; it does nothing when a timer already runs or no counted value reaches
                    // 1.
                    openCountDown();

                    if ("6".equals(mbean.get(position).OrderType)) {
                        if ("2".equals(mbean.get(position).DepStatus)) {
                            paymentInfoTxt.setText("支付定金结束");
                            setReservationBottom(position, IS_DEPOSIT);
                            // These breaks leave the whole switch, so a type "6" order never
                            // reaches the plain payment lines below.
                            break;
                        }
                        if ("0".equals(mbean.get(position).TailStatus)) {
                            paymentInfoTxt.setText("支付尾款开始");
                            setReservationBottom(position, IS_TAIL_MONRY);
                            break;
                        }
                        if ("1".equals(mbean.get(position).TailStatus)) {
                            paymentInfoTxt.setText("支付尾款结束");
                            setReservationBottom(position, IS_TAIL_MONRY);
                            break;
                        }
                        // A type "6" order in none of these stages keeps the panel hidden.
                        break;
                    }

                    paymentInfoTxt.setText("支付结束");
                    setReservationBottom(position, IS_NORMAL);
                    break;
                case 1:
                    openCountDown();
                    if ("2".equals(mbean.get(position).OrderType)) {
                        paymentInfoTxt.setText("拼团结束");
                        setReservationBottom(position, IS_PURCHASE);
                    }
                    break;
                case 2:
                    paymentDivLlayout.setVisibility(View.GONE);
                    tv_statu_left.setVisibility(View.GONE);
                    tv_statu_middle.setVisibility(View.GONE);
                    tv_statu_right.setVisibility(View.GONE);
                    break;


            }


        }

        private void openCountDown() {
            // The timer lasts one second longer than the largest counter: a getMaxNum result of 90
            // gives a 91000 ms timer ticking every 1000 ms.
            long maxNum = getMaxNum();
            if (timer == null && maxNum >= 1) {
                timeTools.resetData();
                timer = new CountDownTimer((maxNum + 1) * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Stops and clears the shared timer once the Activity is gone or this
                        // holder's views were unbound, so a later bind can start a new one.
                        if (mcontext == null || ((Activity) mcontext).isDestroyed() || order_code == null) {
                            cancel();
                            timer = null;
                            return;
                        }
                        boolean isFreash = false;
                        // Each tick walks every order and picks its counter with the same branches
                        // as getMaxNum. A counter above 1 drops by one; a counter at 1 is set to
                        // -1 and marks a refresh, so 3 becomes 2, then 1, then -1 on the third
                        // tick; values of 0 or below are left alone.
                        for (int z = 0; z < mbean.size(); z++) {
                            if ("6".equals(mbean.get(z).OrderType)) {
                                if ("2".equals(mbean.get(z).DepStatus)) { //定金
                                    if (mbean.get(z).DepCountDown > 1) {
                                        mbean.get(z).DepCountDown--;
                                    } else if (mbean.get(z).DepCountDown == 1) {
                                        isFreash = true;
                                        mbean.get(z).DepCountDown = -1;
                                        setReservationBottom(z, IS_DEPOSIT);
                                    }
                                } else if ("0".equals(mbean.get(z).TailStatus) || "1".equals(mbean.get(z).TailStatus)) { //尾款
                                    if (mbean.get(z).TailCountDown > 1) {
                                        mbean.get(z).TailCountDown--;
                                    } else if (mbean.get(z).TailCountDown == 1) {
                                        isFreash = true;
                                        mbean.get(z).TailCountDown = -1;
                                        setReservationBottom(z, IS_TAIL_MONRY);
                                    }
                                }
                            } else if ("2".equals(mbean.get(z).OrderType)) {
                                if (mbean.get(z).GroupCountDown > 1) {
                                    mbean.get(z).GroupCountDown--;
                                } else if (mbean.get(z).GroupCountDown == 1) {
                                    isFreash = true;
                                    mbean.get(z).GroupCountDown = -1;
                                    setReservationBottom(z, IS_PURCHASE);
                                }
                            } else {
                                if (mbean.get(z).PayCountDown > 1) {
                                    mbean.get(z).PayCountDown--;
                                } else if (mbean.get(z).PayCountDown == 1) {
                                    isFreash = true;
                                    mbean.get(z).PayCountDown = -1;
                                    setReservationBottom(z, IS_NORMAL);
                                }
                            }
                        }
                        // Redraws on every tick while the list is idle; during a fling only an
                        // expiry forces a redraw.
                        if (!isScrolling || isFreash) notifyDataSetChanged();
                        if (isFreash) {
                            try {
                                // Pauses 700 ms before asking the callback to reload the orders.
                                Thread.sleep(700);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            invoking.refreshData();
                        }

                    }

                    @Override
                    public void onFinish() {
                        // Clears the shared field so the next bind of a pending order can start a
                        // new timer, then reloads.
                        cancel();
                        timer = null;
                        invoking.refreshData();
                    }
                };
                timer.start();
            }
        }

        /**
         * Shows the payment panel for one order using the counter chosen by type; values of 1 or
         * less, including the -1 set on expiry, hide it.
         */
        private void setReservationBottom(int position, int type) {
            long WaitTime = 0;
            switch (type) {
                case IS_DEPOSIT:
                    WaitTime = mbean.get(position).DepCountDown;
                    break;
                case IS_PURCHASE:
                    WaitTime = mbean.get(position).GroupCountDown;
                    break;
                case IS_TAIL_MONRY:
                    WaitTime = mbean.get(position).TailCountDown;
                    break;
                case IS_NORMAL:
                    WaitTime = mbean.get(position).PayCountDown;
                    break;
            }
            if (WaitTime > 1) {
                paymentDivLlayout.setVisibility(View.VISIBLE);
                // The formatter gets one second more than the counter, so 59 becomes 60, and the
                // label shows what getTime returns after one countdown step.
                timeTools.initData(WaitTime + 1);
                timeTools.countdown();
                paymentTimeTxt.setText(timeTools.getTime());
            } else {
                paymentDivLlayout.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the item id.
        return i;
    }

    /**
     * 获取 DepCountDown、TailCountDown、GroupCountDown、PayCountDown 中 最大的时间
     *
     * @return 最大的时间 ，单位 秒
     */
    private long getMaxNum() {
        // Only counters that the tick loop decrements are considered, and plain orders count only
        // while Status is 0; with no such counter the result stays 0 and openCountDown starts no
        // timer.
        long max = 0;
        for (int i = 0; i < mbean.size(); i++) {
            if ("6".equals(mbean.get(i).OrderType)) {
                if ("2".equals(mbean.get(i).DepStatus)) { //定金
                    max = Tools.getMaxLong(mbean.get(i).DepCountDown, max);
                } else if ("0".equals(mbean.get(i).TailStatus) || "1".equals(mbean.get(i).TailStatus)) { //尾款
                    max = Tools.getMaxLong(mbean.get(i).TailCountDown, max);
                }
            } else if ("2".equals(mbean.get(i).OrderType)) {
                max = Tools.getMaxLong(mbean.get(i).GroupCountDown, max);
            } else {
                if (mbean.get(i).Status == 0) max = Tools.getMaxLong(mbean.get(i).PayCountDown, max);
            }
        }
        return max;
    }

    /**
     * Must be called before any row is clicked or a countdown ends, since those paths call the
     * callback without a null check.
     */
    void OrderDetailsListener(DetailsInvoking invoking) {
        this.invoking = invoking;
    }

    /**
     * Implemented by the hosting screen; the type strings passed are seeLogistics, delOrder, pay,
     * purchase_go, confirmGoods and comment, and startDetailsActivity also receives the row
     * position.
     */
    public interface DetailsInvoking {
        void InvokingLeft(MineOrderBean bean);

        void InvokingMiddle(MineOrderBean bean, String type);

        void InvokingRight(MineOrderBean bean, String type);

        void startDetailsActivity(String orderCode,int position);

        void refreshData();
    }

}
