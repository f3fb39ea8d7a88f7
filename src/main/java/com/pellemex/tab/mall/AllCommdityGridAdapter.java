/*
 * Binds a list of ProductBean items to grid cells, showing each product's image, name and one of
 * two price layouts. getView inflates adapter_item_mall only when no recycled view is passed in,
 * caches its subviews in a GridHolder stored as the view's tag, and then calls setData to fill
 * them for the position. Since cells are reused, every branch of setData sets the visibility of
 * each optional price view, so nothing is left over from an earlier product. Tapping a cell either
 * hands the product back to the calling activity as a result or opens the product details screen,
 * depending on the type string passed to the constructor.
 */
package com.pellemex.tab.mall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pellemex.R;
import com.pellemex.bean.ProductBean;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.view.RoundContrainLayoutLayout;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

import java.util.List;

public class AllCommdityGridAdapter extends BaseAdapter {
    private Context mcontext;
    private List<ProductBean> mbean;
    private GlideImageUtils mGlideImageUtils;
    /**
     * Chooses what a tap does; only the exact value "PublishPlazaActivity" turns a tap into
     * returning a result.
     */
    private String mType;

    public AllCommdityGridAdapter(Context context, List<ProductBean> data, String type) {
        this.mcontext = context;
        this.mbean = data;
        this.mType = type;
        // One image helper is built per adapter and shared by every cell.
        mGlideImageUtils = new GlideImageUtils(context);
    }


    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells rather than failing.
        return mbean != null && mbean.size() != 0 ? mbean.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridHolder holder;
        if (convertView == null) {
            holder = new GridHolder();
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.adapter_item_mall, null);
            holder.gridview_iv = (AppCompatImageView) convertView.findViewById(R.id.gridview_iv);
            holder.grivview_title = (AppCompatTextView) convertView.findViewById(R.id.grivview_title);
            holder.griview_price = (AppCompatTextView) convertView.findViewById(R.id.griview_price);
            holder.txt_price1 = (AppCompatTextView) convertView.findViewById(R.id.txt_price1);
            holder.txt_price_notify = (AppCompatTextView) convertView.findViewById(R.id.txt_price_notify);
            holder.img_vip_price = (AppCompatTextView) convertView.findViewById(R.id.img_vip_price);
            holder.txt_vprice = (AppCompatTextView) convertView.findViewById(R.id.txt_vprice);
            holder.child_item = (RoundContrainLayoutLayout) convertView.findViewById(R.id.child_item);
            convertView.setTag(holder);
        } else {
            holder = (GridHolder) convertView.getTag();
        }
        // Runs for new and recycled views alike, so every field is overwritten with this
        // position's data.
        setData(holder, position);
        return convertView;
    }

    private void setData(GridHolder holder, int position) {
        holder.child_item.setRoundLayoutRadius(14);
        holder.grivview_title.setText(mbean.get(position).ProductName);
        // The market-price layout is used only when MarketPrice is non-empty and not the string
        // "0"; for example, "0" falls through to the plain layout that shows only Price.
        if (!TextUtils.isEmpty(mbean.get(position).MarketPrice) && !"0".equals(mbean.get(position).MarketPrice)) {
            // Version 1 clears the main price line and shows the market price with its label
            // beside it; any other version shows the market price on the main line and the label
            // as a red tag.
            if (mbean.get(position).MarketVersion == 1) {
                holder.griview_price.setText("");
                holder.txt_price1.setText("¥" + mbean.get(position).MarketPrice);
                holder.txt_price_notify.setText(mbean.get(position).PriceLabel);
                holder.img_vip_price.setVisibility(View.GONE);
                holder.txt_price1.setVisibility(View.VISIBLE);
                holder.txt_price_notify.setVisibility(View.VISIBLE);
            } else {
                holder.griview_price.setText("¥" + mbean.get(position).MarketPrice);
                holder.img_vip_price.setText(mbean.get(position).PriceLabel);
                // The tag's background is cast to a GradientDrawable and recoloured, so the layout
                // must give this view a shape background.
                GradientDrawable vip = (GradientDrawable) holder.img_vip_price.getBackground();
                vip.setColor(mcontext.getResources().getColor(R.color._ED1A15));
                holder.img_vip_price.setVisibility(View.VISIBLE);
                holder.txt_price1.setVisibility(View.GONE);
                holder.txt_price_notify.setVisibility(View.GONE);
            }
            // For example, a Price of 12.5 yields "¥12.5  小镇价", and the span then covers the text
            // after the index that Tools.getLastNumindex returns.
            String textPrice = "¥" + mbean.get(position).Price + "  小镇价";
            // If building or applying the span throws, for example because of a start index
            // outside the text, the same text is shown without styling.
            try {
                SpannableString ss = new SpannableString(textPrice);
                AbsoluteSizeSpan ass = new AbsoluteSizeSpan((int) mcontext.getResources().getDimension(R.dimen._11sp));//设置字体大小
                // shrink the label text after the last digit of the price
                ss.setSpan(ass, Tools.getLastNumindex(ss.toString()) + 1, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.txt_vprice.setText(ss);
            } catch (Exception e) {
                holder.txt_vprice.setText(textPrice);
            }
            holder.txt_vprice.setVisibility(View.VISIBLE);
        } else {
            holder.griview_price.setText("¥" + mbean.get(position).Price);
            // With no market price, a tag appears only for LabelType 2 with a non-empty label, and
            // it is tinted orange instead of red.
            if (mbean.get(position).LabelType == 2 && !TextUtils.isEmpty(mbean.get(position).PriceLabel)) {
                holder.img_vip_price.setText(mbean.get(position).PriceLabel);
                GradientDrawable vip = (GradientDrawable) holder.img_vip_price.getBackground();
                vip.setColor(mcontext.getResources().getColor(R.color.color_eb5902));
                holder.img_vip_price.setVisibility(View.VISIBLE);
            } else {
                holder.img_vip_price.setVisibility(View.GONE);
            }
            // INVISIBLE rather than GONE keeps the space this line takes in the layout.
            holder.txt_vprice.setVisibility(View.INVISIBLE);
            holder.txt_price1.setVisibility(View.GONE);
            holder.txt_price_notify.setVisibility(View.GONE);
        }
        mGlideImageUtils.loadUrlImage(mbean.get(position).Img, holder.gridview_iv);
        // A new listener replaces the old one on each bind and captures this bind's position.
        holder.child_item.setOnClickListener(v -> {
            if (mbean.get(position) == null)
                return;
            // In this mode mcontext must be an Activity; it returns result code 1 carrying the id,
            // name and image, then closes itself.
            if (mType != null && TextUtils.equals("PublishPlazaActivity", mType)) {
                Intent ne = new Intent();
                ne.putExtra("id", "" + mbean.get(position).ProductCode);
                ne.putExtra("ProductName", "" + mbean.get(position).ProductName);
                ne.putExtra("Img", "" + mbean.get(position).Img);
                ((Activity) mcontext).setResult(1, ne);
                ((Activity) mcontext).finish();
            } else {
                // Otherwise only the product code is passed, as the "id" extra for the details
                // screen.
                Intent intent = new Intent(mcontext, ProductdetailsActivity.class);
                intent.putExtra("id", "" + mbean.get(position).ProductCode);
                mcontext.startActivity(intent);
            }
        });
    }

    /**
     * Holds the subviews found once at inflation, so later binds skip the findViewById lookups.
     */
    public class GridHolder {
        AppCompatImageView gridview_iv;
        AppCompatTextView grivview_title;
        AppCompatTextView griview_price;
        AppCompatTextView txt_price1;
        AppCompatTextView txt_price_notify;
        AppCompatTextView img_vip_price;
        AppCompatTextView txt_vprice;
        RoundContrainLayoutLayout child_item;
    }
}
