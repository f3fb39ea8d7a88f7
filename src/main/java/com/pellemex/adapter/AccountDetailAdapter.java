/*
 * Feeds a ListView with account detail rows. Each row shows an image, an order code or a bank type
 * label, a time and an amount. Row views are reused through a ViewHolder stored in each row's tag.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellemex.R;
import com.pellemex.bean.AccountDetailBean;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

import java.util.List;

public class AccountDetailAdapter extends BaseAdapter {

    /**
     * One shared holder field is reassigned on every getView call, so it is only meaningful during
     * that call.
     */
    private ViewHolder mViewHolder;
    private List<AccountDetailBean.Data.DataList> list;
    private LayoutInflater inflater;
    private Context mContext;

    public AccountDetailAdapter(List<AccountDetailBean.Data.DataList> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public AccountDetailBean.Data.DataList getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            // Inflating with a null parent means the item root's layout params are not applied
            // from a parent.
            convertView = inflater.inflate(R.layout.layout_account_detail_item, null);

            mViewHolder.photo = (ImageView) convertView.findViewById(R.id.iv_account_detail_photo);
            mViewHolder.orderId = (TextView) convertView.findViewById(R.id.tv_account_detail_orderId);
            mViewHolder.orderTime = (TextView) convertView.findViewById(R.id.tv_account_detail_time);
            mViewHolder.money = (TextView) convertView.findViewById(R.id.tv_account_detail_money);
            mViewHolder.inOrOut = (TextView) convertView.findViewById(R.id.tv_inOrOut); // 到账or转出
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        AccountDetailBean.Data.DataList dataList = getItem(position);
        new GlideImageUtils(mContext).loadUrlImage(dataList.ImgUrl, mViewHolder.photo);

        // Rows are recycled, so visibility is reset first. A row whose old item hid inOrOut must
        // show it again for an item with an order.
        mViewHolder.inOrOut.setVisibility(View.VISIBLE);
        // An empty OrderCode or the string "0" counts as no order. For example, OrderCode "0" puts
        // BankTypeString in the order field and hides inOrOut, while OrderCode "A12" shows "A12"
        // there and moves BankTypeString to inOrOut.
        if (TextUtils.isEmpty(dataList.OrderCode) || TextUtils.equals("0", dataList.OrderCode)) {
            mViewHolder.orderId.setVisibility(View.VISIBLE);
            mViewHolder.orderId.setText(String.valueOf(dataList.BankTypeString));
            mViewHolder.inOrOut.setVisibility(View.GONE);
        } else {
            mViewHolder.orderId.setText(String.valueOf(dataList.OrderCode));
            mViewHolder.inOrOut.setText(dataList.BankTypeString);
        }

        mViewHolder.orderTime.setText(dataList.CreateTime);
        // Concatenating with "" turns Price into text whatever its type.
        mViewHolder.money.setText(dataList.Price + "");

        return convertView;
    }

    /**
     * Caches the row's views so findViewById runs once per inflated row.
     */
    class ViewHolder {
        private ImageView photo;
        private TextView orderId, orderTime, money;
        private TextView inOrOut;
    }
}
