/*
 * Binds a list of records to rows of a plain ListView adapter, keeping each inflated row's views
 * in a ViewHolder stored as the row's tag so the id lookups run once per row. getView reads the
 * record at the position, loads its logo through GlideImageUtils, and fills the name, an optional
 * state badge, a count badge, the sales totals and the end date. Besides the list, the only
 * mutable state is the trial flag: setOnTrial sets it and the next bind reads it.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellemex.R;
import com.pellemex.bean.OneLevelBean;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

import java.util.List;

public class OneLevelAdapter extends BaseAdapter {
    private Context mContext;

    private List<OneLevelBean.DataBean.ListBean> mList;
    private LayoutInflater mInflater;
    /**
     * When true, getView hides the state badge on every row whatever TypeId holds; it starts as
     * false.
     */
    private boolean isOnTrial = false;

    public OneLevelAdapter(Context mContext, List<OneLevelBean.DataBean.ListBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public OneLevelBean.DataBean.ListBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // Rows are recycled: a new row is inflated and its views cached in a ViewHolder set as the
        // tag, while a reused row gets its cached holder back, so every visibility below is set in
        // both branches to clear what the row showed for its previous record.
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.adapter_onelevel, null);
            viewHolder.ShopLogo = (ImageView) convertView.findViewById(R.id.iv_ShopLogo);
            viewHolder.isgone = (LinearLayout) convertView.findViewById(R.id.isgone);
            viewHolder.PersonName = (TextView) convertView.findViewById(R.id.tv_PersonName);
            viewHolder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
            viewHolder.tv_Personcode = (TextView) convertView.findViewById(R.id.tv_Personcode);
            viewHolder.ShopId = (TextView) convertView.findViewById(R.id.tv_ShopId);
            viewHolder.UserRatingName = (TextView) convertView.findViewById(R.id.tv_UserRatingName);
            viewHolder.Price = (TextView) convertView.findViewById(R.id.tv_Price);
            viewHolder.MyPrice = (TextView) convertView.findViewById(R.id.tv_MyPrice);
            viewHolder.CreateTime = (TextView) convertView.findViewById(R.id.tv_CreateTime);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        OneLevelBean.DataBean.ListBean bean = mList.get(position);
        new GlideImageUtils(mContext).loadUrlImage(bean.ShopLogo, viewHolder.ShopLogo);
        viewHolder.PersonName.setText(bean.LoginName + "-" + bean.PersonName);
        if (!isOnTrial) {
            if (!TextUtils.isEmpty(bean.TypeId)) {
                viewHolder.tv_state.setVisibility(View.VISIBLE);
                viewHolder.tv_state.setText(bean.TypeId);
            } else {
                viewHolder.tv_state.setVisibility(View.GONE);
            }
        } else {
            viewHolder.tv_state.setVisibility(View.GONE);
        }
        if (bean.RefShopCount > 0) {
            // The badge text is the letter T followed by the count, and the size span runs from
            // index 1 to the end so only the digits take the smaller size; for a count of 12 the
            // text is T12 and the span covers indices 1 to 3, the digits 12.
            SpannableString content = new SpannableString("T" + bean.RefShopCount);
            // getDimension returns a pixel value for the current density, truncated here to an
            // int, which AbsoluteSizeSpan takes as a size in pixels.
            int sp_10 = (int) mContext.getResources().getDimension(R.dimen._10sp);
            content.setSpan(new AbsoluteSizeSpan(sp_10), 1, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.tv_Personcode.setText(content);
            viewHolder.tv_Personcode.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_Personcode.setVisibility(View.GONE);
        }

        viewHolder.ShopId.setText("总销售");
        viewHolder.UserRatingName.setText("¥" + bean.Allsell);
        if (bean.isgone) {
            viewHolder.isgone.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the block's space in the layout, so the rest of the
            // row does not move when it is hidden.
            viewHolder.isgone.setVisibility(View.INVISIBLE);
        }
        viewHolder.MyPrice.setText("¥" + bean.Selfsell);
        viewHolder.CreateTime.setText(bean.EndDate);

        return convertView;
    }

    /**
     * Only rows bound after this call use the new value; rows already on screen keep their badge
     * until they are bound again.
     */
    public void setOnTrial(boolean flag) {
        isOnTrial = flag;
    }

    class ViewHolder {
        ImageView ShopLogo;
        TextView PersonName;
        TextView tv_state;
        TextView tv_Personcode;
        TextView ShopId;
        TextView UserRatingName;
        TextView Price;
        TextView MyPrice;
        TextView CreateTime;
        LinearLayout isgone;
    }
}
