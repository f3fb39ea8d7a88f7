/*
 * Fills one row view for each DetailsData item of an order. A row shows store and order names, the
 * delivery message, a gift or type badge, the price, image, name, quantity and color, and the
 * refund buttons. getView inflates adapter_item_order only when no view is recycled and keeps the
 * child views in a ViewHolder stored in the view's tag. setData then fills those views for
 * position i. The order code given to setOrderCode is shared by all rows and sent to the return
 * screen, so it has to be set before a refund button is tapped.
 */
package com.pellemex.tab.mine;

import android.content.Context;
import android.content.Intent;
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
import com.pellemex.activitys.OrderManagerReturnActivity;
import com.pellemex.activitys.ReturnDetailsActivity;
import com.pellemex.bean.DetailsData;
import com.pellemex.tools.utils.Tools;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

import java.util.List;

public class OrderDetailsListViewAdapter extends BaseAdapter {
    public Context mcontext;
    public List<DetailsData> mbean;
    /**
     * Read only when a refund button is clicked, so calling setOrderCode later still changes what
     * existing rows send.
     */
    private String mOrderCode;

    public OrderDetailsListViewAdapter(Context mcontext, List<DetailsData> DetailsData) {
        this.mcontext = mcontext;
        this.mbean = DetailsData;
    }

    public int getCount() {
        // A null context also gives zero rows, because getView needs it to inflate a row.
        if (mbean == null || mcontext == null) {
            return 0;
        }
        else {
            return mbean.size();
        }
    }

    public Object getItem(int i) {
        // No item object is returned, so callers read rows from mbean by position.
        return null;
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(final int i, View view, ViewGroup viewGroup) {
        OrderDetailsListViewAdapter.ViewHolder holder;
        // A recycled row already has its ViewHolder in the tag, so views are looked up by id only
        // on the first inflate.
        if (view == null) {
            holder = new OrderDetailsListViewAdapter.ViewHolder();
            // With a null parent, the inflater does not apply the layout params of the row's root.
            view = LayoutInflater.from(this.mcontext).inflate(R.layout.adapter_item_order, null);
            holder.item_ordericon = (ImageView) view.findViewById(R.id.item_ordericon);
            holder.item_zengping = (ImageView) view.findViewById(R.id.item_zengping);
            holder.item_product_introduce = (TextView) view.findViewById(R.id.item_product_introduce);
            holder.item_product_count = (TextView) view.findViewById(R.id.item_product_count);
            holder.color_productprice = (TextView) view.findViewById(R.id.color_productprice);
            holder.item_color_product = (TextView) view.findViewById(R.id.color_product);//颜色图标
            holder.img_tuangou_logo = (ImageView) view.findViewById(R.id.img_tuangou_logo);
            holder.tv_statu_left = (TextView) view.findViewById(R.id.tv_statu_left);
            holder.tv_statu_right = (TextView) view.findViewById(R.id.tv_statu_right);
            holder.llayout_order_name = (LinearLayout) view.findViewById(R.id.llayout_order_name);
            holder.txt_order_name = (TextView) view.findViewById(R.id.txt_order_name);
            holder.txt_warehouse_name = (TextView) view.findViewById(R.id.txt_warehouse_name);

            holder.rlayout_order_total = (RelativeLayout) view.findViewById(R.id.rlayout_order_total);
            holder.txt_order_total = (TextView) view.findViewById(R.id.txt_order_total);
            holder.txt_order_discount_notice = (TextView) view.findViewById(R.id.txt_order_discount_notice);
            holder.txt_order_discount = (TextView) view.findViewById(R.id.txt_order_discount);
            holder.txt_logo= (TextView) view.findViewById(R.id.txt_logo);
            holder.img_vip_price = (AppCompatTextView) view.findViewById(R.id.img_vip_price);
            view.setTag(holder);
        } else {
            holder = (OrderDetailsListViewAdapter.ViewHolder) view.getTag();
        }
        setData(holder, mbean, i);
        return view;
    }

    /**
     * Each optional view gets its visibility set in both branches of its check below, so a
     * recycled row does not keep the shown or hidden state of the row it showed before.
     */
    public void setData(ViewHolder holder, List<DetailsData> mbean, final int i) {
        // The mbean parameter hides the field of the same name. getCount keeps i below the list
        // size.
        if (mbean != null && mbean.get(i) != null) {

             /*
            * 订单名字 仓库名称
            * */
            if (!TextUtils.isEmpty(mbean.get(i).StoreName)) {
                holder.llayout_order_name.setVisibility(View.VISIBLE);
                // With a store name but no order name, only the warehouse text shows and the
                // order-name view is hidden.
                if (TextUtils.isEmpty(mbean.get(i).OrderName)) {
                    holder.txt_order_name.setVisibility(View.GONE);
                    holder.txt_warehouse_name.setText(mbean.get(i).StoreName);
                } else {
                    holder.txt_order_name.setVisibility(View.VISIBLE);
                    holder.txt_order_name.setText(mbean.get(i).OrderName);
                    holder.txt_warehouse_name.setText(mbean.get(i).StoreName);
                }
            }else {
                // Without a store name the whole name row is hidden, whatever OrderName holds.
                holder.llayout_order_name.setVisibility(View.GONE);
            }

            if(TextUtils.isEmpty(mbean.get(i).DeliveryTimeMsg)){
                holder.img_vip_price.setVisibility(View.GONE);
            }
            else{
                holder.img_vip_price.setText(mbean.get(i).DeliveryTimeMsg);
                holder.img_vip_price.setVisibility(View.VISIBLE);
            }


            // IsLargess must be exactly the string "true". "True" or null goes to the else branch.
            // A largess item shows the zengping badge and a fixed ¥0.00, whatever its price field
            // holds.
            if (TextUtils.equals(mbean.get(i).IsLargess, "true")) {
                holder.item_zengping.setImageResource(R.drawable.zengping);
                holder.item_zengping.setVisibility(View.VISIBLE);
                if (holder.color_productprice != null) {
                    holder.color_productprice.setText("¥0.00");
                }
            } else {

                // For items that are not largess, ProductType 4 uses the pintuan badge, 2 uses
                // duihuan, and any other value hides the badge.
                if (mbean.get(i).ProductType == 4) {
                    holder.item_zengping.setImageResource(R.drawable.pintuan);
                    holder.item_zengping.setVisibility(View.VISIBLE);
                }else if(mbean.get(i).ProductType == 2){
                    holder.item_zengping.setImageResource(R.drawable.duihuan);
                    holder.item_zengping.setVisibility(View.VISIBLE);
                }
                else {

                    holder.item_zengping.setVisibility(View.GONE);

                }
                // The price is formatted by save2Number and shown with a ¥ prefix. A null price
                // blanks the text.
                if (holder.color_productprice != null && mbean.get(i).price != null) {
                    try {
                        Tools tools = new Tools();
                        String price = tools.save2Number(mbean.get(i).price);
                        holder.color_productprice.setText("¥" + price);
                    } catch (Exception e) {

                    }
                } else if (holder.color_productprice != null) {
                    holder.color_productprice.setText("");
                }
            }
            // A new GlideImageUtils is made on each bind to load Img into the row icon.
            GlideImageUtils glideImageUtils = new GlideImageUtils(mcontext);
            glideImageUtils.loadUrlImage(mbean.get(i).Img, holder.item_ordericon);
            // txt_logo shows only for items with IsToMainStore set.
            holder.txt_logo.setVisibility(mbean.get(i).IsToMainStore?View.VISIBLE:View.GONE);
            if (holder.item_product_introduce != null && mbean.get(i).ProductName != null) {
                holder.item_product_introduce.setText(mbean.get(i).ProductName);
            } else if (holder.item_product_introduce != null) {
                holder.item_product_introduce.setText("");
            }
            // A ProductQty of -1 blanks the count. For example, 3 shows "数量: 3".
            if (holder.item_product_count != null && mbean.get(i).ProductQty != -1) {
                holder.item_product_count.setText("数量: " + mbean.get(i).ProductQty);
            } else if (holder.item_product_count != null) {
                holder.item_product_count.setText("");
            }
            // The color is joined to an empty string, so it becomes text whatever its type.
            if (holder.item_color_product != null && mbean.get(i) != null && mbean.get(i).color != null) {
                holder.item_color_product.setText("" + mbean.get(i).color);
            } else if (holder.item_color_product != null) {
                holder.item_color_product.setText("");
            }
            //用于返回商品
            if (mbean.get(i).IsShowRefundButton == 1) {
                holder.tv_statu_right.setVisibility(View.VISIBLE);
                holder.tv_statu_right.setText(mbean.get(i).RefundStatusStr);
                // The listener reads mbean and mOrderCode when it is clicked, not when it is
                // bound. Each bind replaces it, so the button of a recycled row acts for its
                // current position.
                holder.tv_statu_right.setOnClickListener(view -> {
                    // RefundStatus 0, 3 or 8 opens the return request screen with the order code
                    // and line id. Any other status opens the return details for that line only.
                    if (mbean.get(i).RefundStatus == 0||mbean.get(i).RefundStatus == 3||mbean.get(i).RefundStatus == 8) {
                        Intent intent = new Intent(mcontext, OrderManagerReturnActivity.class);
                        //订单号
                        intent.putExtra("Ordercode",mOrderCode);
                        //订单行ID
                        intent.putExtra("LineId",mbean.get(i).LineId);
                        mcontext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mcontext, ReturnDetailsActivity.class);
                        intent.putExtra("LineId",mbean.get(i).LineId);
                        mcontext.startActivity(intent);
                    }
                });
            } else {
                holder.tv_statu_right.setVisibility(View.GONE);
            }
            if(TextUtils.isEmpty(mbean.get(i).CloseRefundButton)){
                holder.tv_statu_left.setVisibility(View.GONE);
            }else {
                holder.tv_statu_left.setVisibility(View.VISIBLE);
                holder.tv_statu_left.setText(mbean.get(i).CloseRefundButton);
                // The left button opens return details for the line whatever the refund status,
                // and it shows only when CloseRefundButton has text.
                holder.tv_statu_left.setOnClickListener(view -> {
                    Intent intent = new Intent(mcontext, ReturnDetailsActivity.class);
                    intent.putExtra("LineId",mbean.get(i).LineId);
                    mcontext.startActivity(intent);
                });
            }


        }
    }

    /**
     * 设置订单号
     * */
    public void setOrderCode(String ordercode) {
        mOrderCode = ordercode;
    }

    /**
     * Keeps the child views found once per inflated row, so rebinding a recycled row needs no
     * findViewById calls.
     */
    public class ViewHolder {
        TextView item_product_introduce;
        TextView item_product_count;
        TextView item_color_product;
        TextView color_productprice;
        ImageView img_tuangou_logo;
        ImageView item_ordericon;
        ImageView item_zengping;
        TextView tv_statu_right;
        TextView tv_statu_left;
        private LinearLayout llayout_order_name;
        private TextView txt_order_name;
        private TextView txt_warehouse_name;
        private RelativeLayout rlayout_order_total;
        private TextView txt_order_total;
        private TextView txt_order_discount_notice;
        private TextView txt_order_discount;
        private TextView txt_logo;
        private AppCompatTextView img_vip_price;

    }
}
