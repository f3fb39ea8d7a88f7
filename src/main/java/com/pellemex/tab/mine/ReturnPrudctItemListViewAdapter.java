/*
 * Fills the nested list rows of ReturnProductListViewAdapter with refund items: image, name,
 * colour, price, quantity, and a marker shown only when IsLargess is "true". getView inflates a
 * row and caches its view lookups in a ViewHolder stored as the row's tag, and reuses both for
 * recycled rows. setData then writes every field on each call, using empty text when a value is
 * null, so a recycled row keeps no values from its last item.
 */
package com.pellemex.tab.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellemex.R;
import com.pellemex.bean.ReturnGoodsListBean;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

import java.util.List;

public class ReturnPrudctItemListViewAdapter extends BaseAdapter {
    public Context mcontext;
    public List<ReturnGoodsListBean.RefundListBean> mbean;

    public ReturnPrudctItemListViewAdapter(Context context, List<ReturnGoodsListBean.RefundListBean> bean) {
        mcontext = context;
        mbean = bean;
    }

    @Override
    public int getCount() {
        // Reports zero rows when either the list or the context is null, since getView needs the
        // context to inflate.
        return mbean != null && mcontext != null ? mbean.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // A null convertView means there is no row to reuse; otherwise the row came from this
        // adapter, so its tag holds a ViewHolder.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mcontext).inflate(R.layout.adapter_item_order, parent, false);
            holder.item_ordericon = (ImageView) view.findViewById(R.id.item_ordericon);
            holder.item_product_introduce = (TextView) view.findViewById(R.id.item_product_introduce);
            holder.item_product_count = (TextView) view.findViewById(R.id.item_product_count);
            holder.item_item_zengping = (ImageView) view.findViewById(R.id.item_zengping);
            holder.color_productprice = (TextView) view.findViewById(R.id.color_productprice);

            holder.color_product = (TextView) view.findViewById(R.id.color_product);
            // Storing the holder on the row lets later reuse skip the findViewById calls.
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        setData(holder, mbean, position);
        return view;
    }

    public void setData(ViewHolder holder, List<ReturnGoodsListBean.RefundListBean> list, int position) {
        // A null list or a null entry at position leaves the row's views as they were.
        if (list != null) {
            if (list.get(position) != null) {
                // A new GlideImageUtils is made on each bind to load Img into the icon.
                GlideImageUtils utils = new GlideImageUtils(mcontext);
                utils.loadUrlImage(list.get(position).Img, holder.item_ordericon);
                if (holder.item_product_introduce != null) {
                    if (list.get(position).ProductName != null) {
                        holder.item_product_introduce.setText(list.get(position).ProductName);
                    } else {
                        // Empty text clears a name left from the row's previous item.
                        holder.item_product_introduce.setText("");
                    }
                }

                if (list.get(position) != null && list.get(position).Color != null) {
                    // Concatenating with an empty string turns Color into its text form.
                    holder.color_product.setText("" + list.get(position).Color);
                } else {
                    holder.color_product.setText("");
                }

                // Only the exact string "true" shows the marker; null or any other value hides it.
                if ("true".equals(list.get(position).IsLargess)) {
                    holder.item_item_zengping.setVisibility(View.VISIBLE);
                } else {
                    holder.item_item_zengping.setVisibility(View.GONE);
                }
                if (list.get(position) != null && list.get(position).Price != null) {
                    // A Price of 59.00 shows as ¥59.00; a null Price gives empty text.
                    holder.color_productprice.setText("¥" + list.get(position).Price);
                } else {
                    holder.color_productprice.setText("");
                }
                // RefundQty is shown with an x before it, so a quantity of 2 reads x2.
                holder.item_product_count.setText("x" + list.get(position).RefundQty);
            }
        }
    }

    /**
     * Holds the six views looked up once when a row is inflated.
     */
    public class ViewHolder {
        ImageView item_ordericon;
        TextView item_product_introduce;
        ImageView item_item_zengping;
        TextView color_productprice;
        TextView item_product_count;
        TextView color_product;
    }
}
