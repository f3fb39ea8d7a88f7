/*
 * Presents a list of coupons in a full-screen popup that slides in with the AnimBottom style over
 * a dark translucent background. The constructor hands the caller's coupon list to the inner
 * MyBaseAdapter, which reads it through the outer bean field. It also passes the CouponListeners
 * to the adapter, so each row's button reports its coupon Code. The confirm button dismisses the
 * window, as does lifting a finger above the top of pop_layout.
 */
package com.pellemex.ui.pwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pellemex.R;
import com.pellemex.bean.CouponBean;
import com.pellemex.interfaces.CouponListeners;

import java.util.List;

public class SelectPicPopupWindow extends PopupWindow {

    private Button btn_cancel;
    private View mMenuView;
    private Activity context;
    /**
     * Held by reference and read by MyBaseAdapter on every getCount and getItem call; it may be
     * null, which the adapter treats as an empty list.
     */
    private List<CouponBean> bean;
    private CouponListeners listener;

    public SelectPicPopupWindow(final Activity context, List<CouponBean> bean, CouponListeners listeners) {
        super(context);
        this.bean = bean;
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.alert_popup_dialog, null);

        ListView listviwe = (ListView) mMenuView.findViewById(R.id.alertpopup_listviwe);

        // MyBaseAdapter is an inner class, so it reaches bean and context of this window directly;
        // only the listener has to be handed over.
        MyBaseAdapter adapter = new MyBaseAdapter();
        adapter.setListener(listeners);
        listviwe.setAdapter(adapter);
        Button btn = (Button) mMenuView.findViewById(R.id.btn_comfir);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        // 设置SelectPicPopupWindow的View
        this.setContentView(mMenuView);
        // 设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);
        // 设置SelectPicPopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置SelectPicPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // A lift above the top of pop_layout dismisses; returning true keeps the gesture
                // coming from ACTION_DOWN on, so ACTION_UP arrives here.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

    }

    @SuppressWarnings("unused")
    class MyBaseAdapter extends BaseAdapter {
        private CouponListeners listeners;

        @Override
        public int getCount() {
            // A null list and an empty list both give 0 rows.
            if (bean != null && bean.size() > 0) {
                return bean.size();
            }
            return 0;
        }

        @Override
        public CouponBean getItem(int position) {
            // A position past the end, or any position on a null list, yields null, which getView
            // handles by hiding the button.
            if (bean != null && bean.size() > position) {
                return bean.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        public void setListener(CouponListeners listeners) {
            this.listeners = listeners;
        }

        @Override
        public View getView(int position, View convertView, final ViewGroup parent) {
            // This local bean is the row's coupon, or null, and inside getView it hides the outer
            // list of the same name.
            final CouponBean bean = getItem(position);
            final ViewHolder holder;
            // Each row is inflated once and its four text views are cached in a ViewHolder stored
            // as the view's tag; recycled rows reuse that holder.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_item_coupon, null);
                holder = new ViewHolder();
                holder.tv_coupon_price_menony = (TextView) convertView.findViewById(R.id.tv_coupon_price_menony);
                holder.tv_coupon_price = (TextView) convertView.findViewById(R.id.tv_coupon_price);
                holder.tv_coupon_time = (TextView) convertView.findViewById(R.id.tv_coupon_time);
                holder.tv_getcoupon = (TextView) convertView.findViewById(R.id.tv_getcoupon);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (bean != null) {
                //设置优惠券金额
                holder.tv_coupon_price_menony.setText(bean.LimitCount + "");
                //满多少金额可以使用
                holder.tv_coupon_price.setText(bean.CouponName + "");
                //优惠券使用时间
                holder.tv_coupon_time.setText(bean.BeginTime + "--" + bean.EndTime);
                // When a coupon is present the action text is set to 确定 and the button is shown
                // again, undoing a GONE left by an earlier null row that used this recycled view.
                holder.tv_getcoupon.setText("确定");
                holder.tv_getcoupon.setVisibility(View.VISIBLE);
            } else {
                //勿需显示了
                holder.tv_getcoupon.setVisibility(View.GONE);
            }
            // A new click listener is set on every bind, so a recycled row reports the coupon it
            // now shows and not the one it was created for.
            holder.tv_getcoupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // bean is read only on a click, and a null row's button is GONE and so cannot
                    // be clicked; a null Code or a missing listener makes the click do nothing.
                    String couponCode = bean.Code;
                    //点击领取就回调。在接口调用处处理
                    if (couponCode != null && listeners != null) {
                        listeners.couponListener(couponCode);
                    }
                }
            });
            return convertView;
        }

        private class ViewHolder {
            //优惠券面值金额
            public TextView tv_coupon_price_menony;
            //满多少使用
            public TextView tv_coupon_price;
            //使用时间
            public TextView tv_coupon_time;
            //点击领取
            public TextView tv_getcoupon;

        }
    }

}
