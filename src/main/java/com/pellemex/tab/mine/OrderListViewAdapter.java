/*
 * Fills a compact order row for each DetailsData item, showing a badge, a group-buy logo, the
 * price, warehouse, delivery message, image, name, color and quantity. getView inflates
 * adapter_list_order against its parent and keeps the child views in a ViewHolder stored in the
 * view's tag. setData then fills them for position i. There are no refund buttons and no order
 * code.
 */
package com.pellemex.tab.mine;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellemex.R;
import com.pellemex.bean.DetailsData;
import com.pellemex.tools.utils.Tools;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

import java.util.List;

public class OrderListViewAdapter extends BaseAdapter {
    public Context mcontext;
    public List<DetailsData> mbean;

    public OrderListViewAdapter(Context mcontext, List<DetailsData> DetailsData) {
        this.mcontext = mcontext;
        this.mbean = DetailsData;
    }


    public int getCount() {
        // A null list or context gives zero rows, because inflating a row needs the context.
        if (mbean == null || mcontext == null) {
            return 0;
        } else {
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
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            // Passing the parent with attachToRoot false keeps the root's layout params without
            // adding the row itself, since the list adds the row.
            view = LayoutInflater.from(this.mcontext).inflate(R.layout.adapter_list_order, viewGroup, false);
            //封面图
            holder.item_ordericon = (ImageView) view.findViewById(R.id.item_ordericon);
            //商品名
            holder.item_product_introduce = (TextView) view.findViewById(R.id.item_product_introduce);
            //商品数量
            holder.item_product_count = (TextView) view.findViewById(R.id.item_product_count);
            //商品颜色
            holder.item_product_color = (TextView) view.findViewById(R.id.color_product);
            //赠品Logo
            holder.item_item_zengping = (ImageView) view.findViewById(R.id.item_zengping);
            //倾情价
            holder.color_productprice = (TextView) view.findViewById(R.id.color_productprice);
            //仓库
            holder.txt_warehouse = (TextView) view.findViewById(R.id.txt_warehouse);
            //团购
            holder.img_tuangou_logo = (ImageView) view.findViewById(R.id.img_tuangou_logo);
            holder.img_vip_price = (AppCompatTextView) view.findViewById(R.id.img_vip_price);
            view.setTag(holder);
        } else {
            // A recycled row already has its ViewHolder, so views are looked up by id only once.
            holder = (ViewHolder) view.getTag();
        }
        setData(holder, mbean, i);
        return view;
    }

    public void setData(ViewHolder holder, List<DetailsData> mbean, final int i) {
        if (mbean != null && mbean.get(i) != null) {
            String IsLargess = mbean.get(i).IsLargess;
            // A largess item whose IsLargess is exactly "true" takes the zengping badge first.
            // Otherwise ProductType 2 shows duihuan, and anything else hides the badge. A largess
            // item of type 2 still gets zengping.
            if ("true".equals(IsLargess)) {
                holder.item_item_zengping.setImageResource(R.drawable.zengping);
                holder.item_item_zengping.setVisibility(View.VISIBLE);
            }else if(mbean.get(i).ProductType == 2){
                holder.item_item_zengping.setImageResource(R.drawable.duihuan);
                holder.item_item_zengping.setVisibility(View.VISIBLE);
            }
            else {
                holder.item_item_zengping.setVisibility(View.GONE);
            }
            // ProductType 4 shows img_tuangou_logo separately from the badge above, so this logo
            // and a zengping badge can appear together.
            if (mbean.get(i).ProductType == 4) {
                //团购
                holder.img_tuangou_logo.setVisibility(View.VISIBLE);
            } else {
                //团购
                holder.img_tuangou_logo.setVisibility(View.GONE);
            }
            // The empty-string concatenation hands save2Number a String. Format errors are
            // swallowed and the price text stays empty.
            holder.color_productprice.setText("");
            if (mbean.get(i) != null && mbean.get(i).price != null) {
                try {
                    Tools tools = new Tools();
                    String price = tools.save2Number("" + mbean.get(i).price);
                    holder.color_productprice.setText("¥" + price);
                } catch (Exception e) {

                }
            }

            /*
            仓库
             */
            if (TextUtils.isEmpty(mbean.get(i).StoreName)) {
                // An empty or null store name hides the warehouse label.
                holder.txt_warehouse.setVisibility(View.GONE);
            } else {
                holder.txt_warehouse.setText(mbean.get(i).StoreName);
                holder.txt_warehouse.setVisibility(View.VISIBLE);
            }

            // The delivery message reuses the img_vip_price view and hides it when there is no
            // text.
            if(TextUtils.isEmpty(mbean.get(i).DeliveryTimeMsg)){
                holder.img_vip_price.setVisibility(View.GONE);
            }
            else{
                holder.img_vip_price.setText(mbean.get(i).DeliveryTimeMsg);
                holder.img_vip_price.setVisibility(View.VISIBLE);
            }

            // A new GlideImageUtils is made on each bind to load Img into the row icon.
            GlideImageUtils glideImageUtils = new GlideImageUtils(mcontext);
            glideImageUtils.loadUrlImage(mbean.get(i).Img, holder.item_ordericon);
            // Both the name and the color are set only when the name view was found.
            if (holder.item_product_introduce != null) {

                if (mbean.get(i).ProductName != null) {
                    holder.item_product_introduce.setText(mbean.get(i).ProductName);
                } else {
                    holder.item_product_introduce.setText("");
                }
                // The color is joined to an empty string, so it becomes text whatever its type,
                // and null blanks it.
                if (mbean.get(i).color != null) {
                    holder.item_product_color.setText("" + mbean.get(i).color);
                } else {
                    holder.item_product_color.setText("");
                }

            }
            // A ProductQty of -1 blanks the count. For example, 3 shows "x3".
            if (holder.item_product_count != null && mbean.get(i).ProductQty != -1) {
                holder.item_product_count.setText("x" + mbean.get(i).ProductQty);
            } else if (holder.item_product_count != null) {
                holder.item_product_count.setText("");
            }
        }
    }

    /**
     * Keeps the child views found once per inflated row, so rebinding a recycled row needs no
     * findViewById calls.
     */
    public class ViewHolder
    {
        TextView item_product_introduce;
        TextView item_product_count;
        TextView item_product_color;
        ImageView img_tuangou_logo;
        ImageView item_item_zengping;
        TextView color_productprice;
        ImageView item_ordericon;
        TextView txt_warehouse;
        AppCompatTextView img_vip_price;
    }
}
