/*
 * Shows a caller-owned list of addresses as rows with name, phone, joined address, a default
 * badge, and a separator line under the last row only. The list is held by reference, so changes
 * the owner makes appear after notifyDataSetChanged. Each row's edit area carries its address as a
 * view tag. A click on that area goes through the adapter's onClick to the AddressInterface
 * listener registered with setAddressInterface.
 */
package com.pellemex.tab.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellemex.R;
import com.pellemex.bean.AddressBean;

import java.util.List;

public class AddressAdapter extends BaseAdapter implements View.OnClickListener {

    public List<AddressBean.AddressData> mbean;
    public Context mcontext;

    public AddressAdapter(Context context, List<AddressBean.AddressData> beans) {
        super();
        this.mcontext = context;
        this.mbean = beans;
    }

    @Override
    public int getCount() {
        // The count is 0 when either the list or the context is null, so no rows are built.
        if (mbean != null && mcontext != null) {
            return mbean.size();
        } else {
            return 0;
        }
    }

    @Override
    public AddressBean.AddressData getItem(int position) {
        System.out.println(position);
        return mbean.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is simply the row position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = null;
        final AddressBean.AddressData item = getItem(position);

        // A row is inflated only when no recycled view is offered; its holder is stored as the
        // view's tag and read back when the row is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mcontext).inflate(R.layout.item_address, null);
            holder.tv_address_name = (TextView) view.findViewById(R.id.tv_address_name);
            holder.tv_default_address = (TextView) view.findViewById(R.id.tv_default_address);
            holder.tv_address_phone = (TextView) view.findViewById(R.id.tv_address_phone);
            holder.tv_address_address = (TextView) view.findViewById(R.id.tv_address_address);
            holder.item_address_editor = (LinearLayout) view.findViewById(R.id.item_address_editor);
            holder.viewlines = view.findViewById(R.id.viewlines);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        // The separator shows only on the last row. Example: with 3 addresses, only position 2
        // shows it.
        if (null != mbean && position == mbean.size() - 1) {
            holder.viewlines.setVisibility(View.VISIBLE);
        } else {
            holder.viewlines.setVisibility(View.GONE);
        }
        if (item != null) {
            if (item.FullName != null) {
                holder.tv_address_name.setText(item.FullName);
            } else {
                holder.tv_address_name.setText("");
            }
            if (item.Mobile != null) {
                holder.tv_address_phone.setText(item.Mobile);
            } else {
                holder.tv_address_phone.setText("");
            }
            // The address line is filled only when all four parts are non-null, joined by single
            // spaces, e.g. "P C A Addr".
            if (item.Province != null && item.City != null && item.Area != null && item.Address != null) {
                holder.tv_address_address.setText(item.Province + " " + item.City + " " + item.Area + " " + item.Address);
            } else {
                holder.tv_address_address.setText("");
            }
        }

        // An IsDefault of 1 shows the default badge; any other value hides it.
        if (item.IsDefault == 1) {
            holder.tv_default_address.setVisibility(View.VISIBLE);
        } else {
            holder.tv_default_address.setVisibility(View.GONE);
        }
        // The tag is reset on every bind because a recycled row may now show a different address,
        // and onClick reads the address from this tag.
        holder.item_address_editor.setTag(item);
        holder.item_address_editor.setOnClickListener(this);
        return view;
    }

    public class ViewHolder {
        TextView tv_address_name;
        TextView tv_default_address;
        TextView tv_address_phone;
        TextView tv_address_address;
        LinearLayout item_address_editor;
        View viewlines;
    }


    public interface AddressInterface {
        public void addressinterace(AddressBean.AddressData data);
    }

    /**
     * Null until setAddressInterface is called; onClick calls it without a check.
     */
    AddressInterface addressListener;

    public void setAddressInterface(AddressInterface addressListener) {
        this.addressListener = addressListener;
    }

    @Override
    public void onClick(View v) {
        // The clicked view's tag holds the address bound to that row in getView.
        AddressBean.AddressData beans = (AddressBean.AddressData) v.getTag();
        addressListener.addressinterace(beans);
    }

}
