/*
 * List adapter for customer rows. mConvetView fills text fields from a UserlistBean, showing empty
 * text wherever EditTxtUtils.isNull flags the value. It also wires a message button and a call
 * button that pass the customer's Mobile to the system SMS app and dialer. Both listeners capture
 * the bean bound in this call and are replaced on every bind, so a recycled row always acts on the
 * customer it currently shows. Any other object type in the list would fail the cast.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.View;

import com.custom.baseadapter.BaseViewHolder;
import com.custom.baseadapter.CustomizationBaseAdaper;
import com.pellemex.R;
import com.pellemex.bean.CustomerFragmetBean;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.Tools;

import java.util.List;

public class CustomerManagerAdapter extends CustomizationBaseAdaper {


    private Context mContext;

    public CustomerManagerAdapter(Context context, List list, int id) {
        super(context, list, id);
        mContext = context;
    }

    @Override
    protected void mConvetView(int position, BaseViewHolder holder, Object object) {
        if (null != object) {
            final CustomerFragmetBean.UserlistBean bean = (CustomerFragmetBean.UserlistBean) object;
            holder.setTextView(R.id.tv_receiver, EditTxtUtils.isNull(bean.Username) ? "" : bean.Username);
            // Only "0" and "1" set the member label. Null or any other value leaves tv_is_agency
            // empty.
            holder.setTextView(R.id.tv_is_agency, "");
            if (null != bean.IsAgent) {
                switch (bean.IsAgent) {
                    case "0":
                        holder.setTextView(R.id.tv_is_agency, "非会员");
                        break;
                    case "1":
                        holder.setTextView(R.id.tv_is_agency, "会员");
                        break;
                    default:
                        break;
                }
            }
            holder.setTextView(R.id.tv_order_num, EditTxtUtils.isNull(bean.orderCount) ? "" : bean.orderCount);
            holder.setTextView(R.id.tv_receiver, EditTxtUtils.isNull(bean.Username) ? "" : bean.Username);
            // When orderPrice is present it is passed through Tools.save2Number and prefixed with
            // a yuan sign; otherwise the field is blank.
            holder.setTextView(R.id.tv_cost_money, EditTxtUtils.isNull(bean.orderPrice) ? "" : "¥" + new Tools().save2Number(bean.orderPrice));
            holder.setTextView(R.id.tv_receiver_name, EditTxtUtils.isNull(bean.TrueName) ? "" : bean.TrueName);
            holder.setTextView(R.id.tv_receiver_phone, EditTxtUtils.isNull(bean.Mobile) ? "" : bean.Mobile);
            holder.setTextView(R.id.tv_receiver_address, EditTxtUtils.isNull(bean.address) ? "" : bean.address);
            holder.getViewById(R.id.ll_message).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The SMS screen opens only when Mobile is non-empty and
                    // PhoneNumberUtils.isGlobalPhoneNumber accepts it; otherwise the tap does
                    // nothing.
                    if (!TextUtils.isEmpty(bean.Mobile) && PhoneNumberUtils.isGlobalPhoneNumber(bean.Mobile)) {
                        // ACTION_SENDTO with a smsto: URI targets messaging apps, and the empty
                        // sms_body opens a blank draft addressed to the customer.
                        String uri = "smsto:" + bean.Mobile;
                        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(uri));
                        intent.putExtra("sms_body", "");
                        mContext.startActivity(intent);
                    }
                }
            });

            holder.getViewById(R.id.ll_phone).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The call button only needs a non-empty Mobile. ACTION_DIAL opens the dialer
                    // with the number filled in but does not place the call.
                    if (!TextUtils.isEmpty(bean.Mobile)) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + bean.Mobile));
                        mContext.startActivity(intent);
                    }
                }
            });
        }
    }
}
