/*
 * Renders the order lines of a settlement list in a ListView. getView inflates or reuses a row
 * with its ViewHolder, and setData fills it from the Orders item at that position: an optional
 * store header with freight notice, delivery and scope messages, name, colour, image, prices and a
 * product-type badge. Quantity buttons do not change the model. They report the wanted quantity
 * through SettleItemCallBack, so a new number appears only after the caller updates the item and
 * the list is redrawn.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellemex.R;
import com.pellemex.bean.SettingAccountBean;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.dialog.FreightDialog;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

import java.util.List;

public class SettleAccountAdapter extends BaseAdapter {

    private List<SettingAccountBean.Model.Orders> itemList;
    private LayoutInflater inflater;
    private Context mContext;
    private SettleItemCallBack mSettleItemCallBack;
    /**
     * When true, SendMsg is hidden even if present. It is read on each bind.
     */
    private boolean isSend;

    /**
     * Rows already on screen are not refreshed; the flag applies from the next getView calls.
     */
    public void setSend(boolean isSend) {
        this.isSend = isSend;
    }

    public SettleAccountAdapter(Context context, List<SettingAccountBean.Model.Orders> mlist) {
        this.inflater = LayoutInflater.from(context);
        this.itemList = mlist;
        mContext = context;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give a count of zero, so no rows are shown.
        if (null == itemList || itemList.size() <= 0) {
            return 0;
        }

        return itemList.size();
    }

    @Override
    public SettingAccountBean.Model.Orders getItem(int position) {

        // A position at or past the list size gives null instead of throwing; setData then skips
        // that row.
        if (null == itemList || itemList.size() <= position) {
            return null;
        }
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        SettingAccountBean.Model.Orders model = getItem(position);

        // A row is inflated only when no view is offered for reuse. Its child views are found once
        // and kept in the tag, so later binds avoid findViewById.
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_item_settleaccount, parent, false);

            holder.settlAccount_iv = (ImageView) convertView
                    .findViewById(R.id.settlAccount_iv);
            holder.iv_jiesun_zhengping = (ImageView) convertView
                    .findViewById(R.id.iv_jiesun_zhengping);
            holder.settlAccount_name = (TextView) convertView
                    .findViewById(R.id.settlAccount_name);
            holder.img_shajiguo_del = (ImageView) convertView
                    .findViewById(R.id.img_shajiguo_del);
            holder.settlAccount_number = (TextView) convertView
                    .findViewById(R.id.settlAccount_number);
            holder.img_shajiguo_add = (ImageView) convertView
                    .findViewById(R.id.img_shajiguo_add);
            holder.settleacout_price = (TextView) convertView.findViewById(R.id.settleacout_price);
            holder.settleacoutVprice = (TextView) convertView
                    .findViewById(R.id.settleacoutVprice);
            holder.settlAccount_color = (TextView) convertView
                    .findViewById(R.id.settlAccount_color);

            holder.llayout_order_name = (LinearLayout) convertView.findViewById(R.id.llayout_order_name);
            holder.txt_order_name = (TextView) convertView.findViewById(R.id.txt_order_name);
            holder.txt_warehouse_name = (TextView) convertView.findViewById(R.id.txt_warehouse_name);
            holder.txt_yunfei_head = (TextView) convertView.findViewById(R.id.txt_yunfei_head);
            holder.rlayout_order_total = (RelativeLayout) convertView.findViewById(R.id.rlayout_order_total);
            holder.rlayout_yunfei = (RelativeLayout) convertView.findViewById(R.id.rlayout_yunfei);
            holder.txt_yunfei = (TextView) convertView.findViewById(R.id.txt_yunfei);
            holder.txt_order_total = (TextView) convertView.findViewById(R.id.txt_order_total);
            holder.txt_order_discount_notice = (TextView) convertView.findViewById(R.id.txt_order_discount_notice);
            holder.txt_order_discount = (TextView) convertView.findViewById(R.id.txt_order_discount);
            holder.txt_distribution_scope = (TextView) convertView.findViewById(R.id.txt_distribution_scope);
            holder.txt_logo = (TextView) convertView.findViewById(R.id.txt_logo);
            holder.img_vip_price = (AppCompatTextView) convertView.findViewById(R.id.img_vip_price);

            convertView.setTag(holder);
        } else {
            // The reused view's tag must be the ViewHolder set above, or this cast fails.
            holder = (ViewHolder) convertView.getTag();
        }

        // New and reused rows both pass through setData, so it must set every view state it
        // changes. Otherwise visibility or text from one item carries over to another.
        setData(holder, model, position);
        return convertView;
    }

    //将数据绑定到控件上
    private void setData(ViewHolder holder, SettingAccountBean.Model.Orders model, final int position) {

        // With a null model nothing is reset, so a reused row keeps the previous item's content.
        if (null != model) {

            // The store header shows only when StoreName is present, and OrderName and the freight
            // notice are handled inside it. An empty StoreName hides the whole block without
            // touching its children.
            if(TextUtils.isEmpty(model.StoreName)){
                holder.llayout_order_name.setVisibility(View.GONE);
            }else{
                holder.llayout_order_name.setVisibility(View.VISIBLE);
                if(TextUtils.isEmpty(model.OrderName)){
                    holder.txt_order_name.setVisibility(View.GONE);
                    holder.txt_warehouse_name.setText(model.StoreName);
                }else{
                    holder.txt_order_name.setVisibility(View.VISIBLE);
                    holder.txt_order_name.setText(model.OrderName);
                    holder.txt_warehouse_name.setText(model.StoreName);
                }
                // The freight notice shows only when IsShowFreight is exactly 1. Tapping it opens
                // FreightDialog with this item's Dialogs.
                if(model.IsShowFreight == 1){
                    holder.txt_yunfei_head.setVisibility(View.VISIBLE);
                    holder.txt_yunfei_head.setText(model.StoreFreight);
                    holder.txt_yunfei_head.setOnClickListener(view -> new FreightDialog(mContext).show(model.Dialogs, "", 1));
                }else{
                    holder.txt_yunfei_head.setVisibility(View.GONE);
                }
            }

            // The text is set before the view is made visible; an empty or null DeliveryTimeMsg
            // hides it.
            if (TextUtils.isEmpty(model.DeliveryTimeMsg)) {

                holder.img_vip_price.setVisibility(View.GONE);

            } else {
                holder.img_vip_price.setText(model.DeliveryTimeMsg);
                holder.img_vip_price.setVisibility(View.VISIBLE);
            }
            // The scope message shows only when SendMsg is non-empty and isSend is false; if
            // either condition fails, it is hidden.
            if (TextUtils.isEmpty(model.SendMsg)) {

                holder.txt_distribution_scope.setVisibility(View.GONE);

            } else {
                if(isSend) {
                    holder.txt_distribution_scope.setVisibility(View.GONE);
                }else{
                    holder.txt_distribution_scope.setText(model.SendMsg);
                    holder.txt_distribution_scope.setVisibility(View.VISIBLE);
                }
            }

            holder.settlAccount_name.setText(model.ProductName);
            // Concatenating an empty string turns Color into text whatever its type; a null
            // reference becomes "null".
            holder.settlAccount_color.setText(model.Color+"");
            holder.txt_logo.setVisibility(model.IsToMainStore ? View.VISIBLE : View.GONE);
            new GlideImageUtils(mContext).loadUrlImage(model.Img, holder.settlAccount_iv);

            try {
                // Any exception in this block hides the original price, for example when sPrice is
                // null or is not a number. If the exception comes from this first formatting call,
                // the member price text is left as it was.
                String superPrice = Tools.save2Number(String.valueOf(model.SingleSuperPrice));
                holder.settleacoutVprice.setText("¥" + superPrice);

                // The original price shows only when sPrice parses above zero: "59.9" is shown
                // struck through, while "0" hides it.
                if(Float.parseFloat(model.sPrice) > 0) {
                    String price = Tools.save2Number(String.valueOf(model.sPrice));
                    holder.settleacout_price.setVisibility(View.VISIBLE);
                    holder.settleacout_price.setText("¥" + price);
                    // setFlags replaces the paint's existing flags with strike-through plus
                    // anti-alias rather than adding to them.
                    holder.settleacout_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
                    holder.settleacout_price.getPaint().setAntiAlias(true);//抗锯齿
                }else{
                    holder.settleacout_price.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                holder.settleacout_price.setVisibility(View.GONE);
            }

            // ProductType picks the badge and the quantity display. Types 2 and 3 make the buttons
            // INVISIBLE, which keeps their layout space, and show the quantity with an x prefix.
            // Type 4 and all other values show the buttons and the bare number through setNum.
            switch (model.ProductType) {
                case 2:
                    holder.iv_jiesun_zhengping.setVisibility(View.VISIBLE);
                    holder.iv_jiesun_zhengping.setImageResource(R.drawable.duihuan);

                    holder.img_shajiguo_del.setVisibility(View.INVISIBLE);
                    holder.img_shajiguo_add.setVisibility(View.INVISIBLE);
                    holder.settlAccount_number.setText("x" + model.ProductQty);
                    // For type 2, the formatted member price is replaced by the Integral count
                    // when Integral is non-null; otherwise the price set above stays.
                    if (null != model.Integral) {
                        holder.settleacoutVprice.setText(model.Integral + "颗");
                    }
                    break;
                case 3:
                    holder.iv_jiesun_zhengping.setVisibility(View.VISIBLE);
                    holder.iv_jiesun_zhengping.setImageResource(R.drawable.zengping);

                    holder.img_shajiguo_del.setVisibility(View.INVISIBLE);
                    holder.img_shajiguo_add.setVisibility(View.INVISIBLE);

                    // Type 3 always shows a zero amount, whatever SingleSuperPrice holds.
                    holder.settleacoutVprice.setText("¥0.00");
                    holder.settlAccount_number.setText("x" + model.ProductQty);
                    break;
                case 4:
                    holder.iv_jiesun_zhengping.setVisibility(View.VISIBLE);
                    holder.iv_jiesun_zhengping.setImageResource(R.drawable.pintuan);
                    setNum(holder, model.ProductQty);
                    break;
                default:
                    // For other types, the badge shows only when IsOrder equals the string "1";
                    // TextUtils.equals accepts a null IsOrder without throwing.
                    if (TextUtils.equals("1", model.IsOrder)) {
                        holder.iv_jiesun_zhengping.setVisibility(View.VISIBLE);
                        holder.iv_jiesun_zhengping.setImageResource(R.drawable.opentobooking);
                    } else {
                        holder.iv_jiesun_zhengping.setVisibility(View.GONE);
                    }
                    setNum(holder, model.ProductQty);
                    break;
            }

            // Listeners are set on every bind and capture this row's model, replacing any listener
            // left by an earlier item on a reused view. The minus button reports ProductQty - 1
            // only when ProductQty is above 1: 3 sends 2, and 1 sends nothing.
            holder.img_shajiguo_del.setOnClickListener(view -> {

                if (null != mSettleItemCallBack) {
                    int tempnum = model.ProductQty;
                    if (tempnum > 1) {
                        tempnum--;
                        mSettleItemCallBack.onNumCallBack(model.ProductCode, tempnum);
                    }
                }

            });

            // The plus button always reports ProductQty + 1 with no upper limit. The model itself
            // stays unchanged here.
            holder.img_shajiguo_add.setOnClickListener(view -> {

                if (null != mSettleItemCallBack) {
                    int tempnum = model.ProductQty + 1;
                    mSettleItemCallBack.onNumCallBack(model.ProductCode, tempnum);
                }
            });
        }
    }

    /**
     * Making both buttons visible undoes the INVISIBLE state left by types 2 and 3 on a reused
     * row. The number is shown without the x prefix. At 1 or below the minus button gets
     * icon_unclick_del, which matches the listener ignoring taps at that quantity.
     */
    private void setNum(ViewHolder holder, int num) {
        holder.img_shajiguo_del.setVisibility(View.VISIBLE);
        holder.img_shajiguo_add.setVisibility(View.VISIBLE);
        holder.settlAccount_number.setText(num + "");
        if (num <= 1) {
            holder.img_shajiguo_del.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_unclick_del));
        } else {
            holder.img_shajiguo_del.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_click_del));
        }
    }

    /**
     * The callback may be null; both button listeners then ignore taps.
     */
    public void setmSettleItemCallBack(SettleItemCallBack settleItemCallBack) {
        this.mSettleItemCallBack = settleItemCallBack;
    }

    /**
     * Receives the item's ProductCode and the requested quantity. The adapter does not apply the
     * quantity itself.
     */
    public interface SettleItemCallBack {
        void onNumCallBack(String proID, int num);

    }

    /**
     * Holds the child views of one row. They are found once in getView and stored as that row's
     * tag.
     */
    public static class ViewHolder {
        private ImageView settlAccount_iv;//商品图片
        private ImageView iv_jiesun_zhengping;//商品类型角标
        private TextView settlAccount_name;//商品名称
        private ImageView img_shajiguo_del;//减少数量
        private TextView settlAccount_number;//商品数量
        private ImageView img_shajiguo_add;//增加数量
        private TextView settleacout_price;//商品价格
        private TextView settleacoutVprice;//商品会员价
        private TextView settlAccount_color;//商品颜色

        private LinearLayout llayout_order_name;
        private TextView txt_order_name;//订单名称
        private TextView txt_warehouse_name;//仓库名称
        private TextView txt_yunfei_head;
        private RelativeLayout rlayout_order_total;
        private RelativeLayout rlayout_yunfei;
        private TextView txt_yunfei;
        private TextView txt_order_total;
        private TextView txt_order_discount_notice;
        private TextView txt_order_discount;
        private TextView txt_distribution_scope;//不在配送地区
        private TextView txt_logo;
        private AppCompatTextView img_vip_price;//配送时间
    }
}
