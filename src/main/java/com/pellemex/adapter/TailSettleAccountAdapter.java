/*
 * Fills a ListView-style list of order lines for the settle-account screen, one
 * adapter_item_settleaccount row per OrderDetails entry. getCount and getItem handle a null or
 * short list by returning 0 or null. getView inflates a row only when none is offered for reuse,
 * keeps the looked-up views in a ViewHolder stored as the row's tag, and then fills image,
 * quantity, name, colour and price from the entry. Each call to getView creates a new image
 * loader.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellemex.R;
import com.pellemex.bean.TailSettingAccountBean;
import com.pellemex.tools.utils.Tools;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

import java.util.List;

public class TailSettleAccountAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<TailSettingAccountBean.OrderDetails> itemList;
    private Context mContext;
    /**
     * Exposed only through isShape and setShape; getView does not read it.
     */
    private boolean shape;

    public boolean isShape() {
        return shape;
    }

    public void setShape(boolean shape) {
        this.shape = shape;
    }


    public TailSettleAccountAdapter(Context context, List<TailSettingAccountBean.OrderDetails> list) {
        inflater = LayoutInflater.from(context);
        itemList = list;
        mContext = context;
    }

    /**
     * A null list and an empty list both give a count of 0.
     */
    public int getCount() {
        if (itemList != null && itemList.size() > 0) {
            return itemList.size();
        }
        return 0;
    }

    /**
     * Gives null when the list is null or the index is at or past its end, for example index 3 in
     * a list of size 3.
     */
    public TailSettingAccountBean.OrderDetails getItem(int index) {
        if (itemList != null && itemList.size() > index) {
            return itemList.get(index);
        }
        return null;
    }

    /**
     * Every row reports id 0.
     */
    public long getItemId(int id) {
        return 0;
    }


    /**
     * Reuses the offered row when there is one; otherwise it inflates a new row and caches its
     * views in a ViewHolder tag, so later calls skip the findViewById lookups.
     */
    public View getView(int i, View view, ViewGroup viewGroup) {

        TailSettingAccountBean.OrderDetails details = getItem(i);
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.adapter_item_settleaccount, viewGroup, false);
            holder.settlAccount_iv = (ImageView) view.findViewById(R.id.settlAccount_iv);
            holder.settlAccount_name = (TextView) view.findViewById(R.id.settlAccount_name);
            holder.settlAccount_number = (TextView) view.findViewById(R.id.settlAccount_number);
            holder.settleacout_price = (TextView) view.findViewById(R.id.settleacout_price);
            holder.settleacoutVprice = (TextView) view.findViewById(R.id.settleacoutVprice);
            holder.settlAccount_color = (TextView) view.findViewById(R.id.settlAccount_color);
            holder.iv_jiesun_zhengping=(ImageView) view.findViewById(R.id.iv_jiesun_zhengping);
            view.setTag(holder);
        } else {
            // A reused row always carries the ViewHolder set when it was first inflated here.
            holder = (ViewHolder) view.getTag();
        }

        // When getItem gives null the views are left as they are.
        if (details != null) {
            new GlideImageUtils(mContext).loadUrlImage(details.Img, holder.settlAccount_iv);
            // The badge image is hidden for every row.
            holder.iv_jiesun_zhengping.setVisibility(View.GONE);

            // A quantity of 3 shows as "x3"; 0 or a negative quantity leaves the text empty.
            if (details.ProductQty > 0) {

                holder.settlAccount_number.setText("x" + details.ProductQty+"");
            } else {
                holder.settlAccount_number.setText("");
            }
            if (details.ProductName != null) {
                holder.settlAccount_name.setText(details.ProductName);
            } else {
                holder.settlAccount_name.setText("");
            }
            // A null colour shows as empty text rather than the word null.
            if (details.color != null) {
                holder.settlAccount_color.setText(details.color + "");
            } else {
                holder.settlAccount_color.setText("");
            }


            // Only the second price view is shown; the first is always hidden.
            holder.settleacout_price.setVisibility(View.GONE);
            holder.settleacoutVprice.setVisibility(View.VISIBLE);
            // The price goes through Tools.save2Number as a string and the result is shown after a
            // yuan sign.
            String num = Tools.save2Number(String.valueOf(details.price));
            holder.settleacoutVprice.setText("¥" + num);

        }

        return view;
    }

    /**
     * Holds the views found when a row is first inflated, so recycled rows can be filled without
     * looking them up again.
     */
    public static class ViewHolder {
        private TextView settleacout_price, settleacoutVprice, settlAccount_name, settlAccount_number, settlAccount_color;
        private ImageView settlAccount_iv,iv_jiesun_zhengping;
    }
}
