/*
 * Full-screen sheet that slides in from the bottom and lists strings in a ListView under a title,
 * with cancel closing it. The constructor inflates the layout, attaches an inner adapter that
 * reads the outer bean list, and after the first layout fixes the list height to half the screen
 * minus 45 dp. The adapter marks the last row with a bottom divider in place of the row separator.
 */
package com.pellemex.ui.pwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellemex.R;
import com.pellemex.interfaces.CouponListeners;
import com.pellemex.tools.utils.DensityUtil;

import java.util.List;

public class ShopStorePicPopupWindow extends PopupWindow {

    private View mMenuView;
    private ListView mListView;
    private Button btn_cancel;
    private List<String> bean;
    private CouponListeners listener;
    private Activity context;
    private TextView TV;

    /**
     * bean is kept by reference, so the adapter reads whatever the list holds when rows are drawn;
     * null gives an empty list.
     */
    public ShopStorePicPopupWindow(Activity mContext,  List<String> bean) {
        super(mContext);
        this.bean = bean;
        this.context = mContext;
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.layout_shopstore, null);
        mListView = (ListView) mMenuView.findViewById(R.id.shopstore_alertpopup_listviwe);
        TV = (TextView) mMenuView.findViewById(R.id.TV);
        MyBaseAdapter adapter = new MyBaseAdapter();
        adapter.setListener(listener);
        mListView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs once; later layouts keep the height set here.
                mListView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int measuredWidth = mListView.getMeasuredWidth();
                int measuredHeight = mListView.getMeasuredHeight();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mListView.getLayoutParams();
                // If getHeightPixels returns 1920 and dip2px(45) returns 135, the list is 825 px
                // tall and scrolls when rows exceed that.
                layoutParams.height = DensityUtil.getHeightPixels(mContext)/2 - DensityUtil.dip2px(45);
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mListView.setLayoutParams(layoutParams);
            }
        });

        // Default title; setTitle replaces it.
        TV.setText("店铺优惠");//设置名称
        mListView.setAdapter(adapter);
        btn_cancel = (Button) mMenuView.findViewById(R.id.shopstore_btn_cancel);
        // 取消按钮
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // 销毁弹出框
                dismiss();
            }
        });
        // 设置SelectPicPopupWindow的View
        this.setContentView(mMenuView);
        // 设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);
        // 设置SelectPicPopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x0c000000);
        // 设置SelectPicPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
    }

    //设置名称
    public void setTitle(String str) {
        TV.setText(str);
    }


    class MyBaseAdapter extends BaseAdapter {
        private CouponListeners listeners;

        @Override
        public int getCount() {
            // A null list and an empty list both give zero rows.
            if (bean != null && bean.size() > 0) {
                return bean.size();
            }
            return 0;
        }

        @Override
        public String getItem(int position) {
            // Positions past the end return null, and getView then leaves the recycled row's text
            // unchanged.
            if (bean != null && bean.size() > position) {
                return bean.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            // Every id is 0, so ids cannot tell rows apart; position must be used.
            return 0;
        }

        public void setListener(CouponListeners listener) {
            this.listeners = listener;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            String shopStoreBean = getItem(position);
            ViewHolder holder = null;
            // Inflates only when no recycled row is offered; otherwise the ViewHolder stored in
            // the tag saves the findViewById lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_item_shopstore, null);
                holder = new ViewHolder();
                holder.layout_shopstore_tv = ((TextView) convertView.findViewById(R.id.shopstore_item));//名称
                holder.view_line = convertView.findViewById(R.id.view_line); //修改时显示在底部的分割线
                holder.view_Bootm = convertView.findViewById(R.id.view_bootm); //修改时显示在底部的分割线
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (null != shopStoreBean) {
                //设置名称
                holder.layout_shopstore_tv.setText(shopStoreBean);
            }

            // The last row hides view_line and shows view_bootm, and every other row does the
            // reverse. Both branches set both views because a recycled row may carry either state.
            if (getCount() - 1 == position) {
                holder.view_line.setVisibility(View.GONE);//修改时显示在底部的分割线
                holder.view_Bootm.setVisibility(View.VISIBLE);//修改时显示在底部的分割线

            } else {
                holder.view_line.setVisibility(View.VISIBLE);//修改时显示在底部的分割线
                holder.view_Bootm.setVisibility(View.GONE);//修改时显示在底部的分割线
            }

            return convertView;
        }

        private class ViewHolder {
            //公共的
            public TextView layout_shopstore_tv;
            public View view_line;  //修改时显示在底部的分割线
            public View view_Bootm; //修改时显示在底部的分割线
        }

    }
}
