/*
 * Fills a grid of mall product cells from a list of MallGridViewBean entries. getView inflates
 * adapter_item_mall for each cell that has no view to recycle, binds its views into a GridHolder
 * through ButterKnife, and keeps the holder as the view's tag. setData then styles the cell from
 * the entry's Product: colours, gold price, sold-out cover, title, one of three price layouts, an
 * optional corner icon and the main image. It also sets a click that opens a product or a topic
 * screen according to LinkType. All images load through the single GlideImageUtils created in the
 * constructor.
 */
package com.pellemex.tab.mall;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.constraint.ConstraintLayout;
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

import butterknife.ButterKnife;

import com.pellemex.R;
import com.pellemex.bean.MallData;
import com.pellemex.bean.MallGridViewBean;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.view.RoundContrainLayoutLayout;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

import java.util.List;

public class MallAGridViewdapter extends BaseAdapter {
  public Context mContext;
  public List<MallGridViewBean> mbean;
  private MallData mMallData;

  private GlideImageUtils mGlideImageUtils;

  MallAGridViewdapter(Context mContext, List<MallGridViewBean> beans, MallData miTem) {
    this.mContext = mContext;
    mbean = beans;
    mMallData = miTem;
    mGlideImageUtils = new GlideImageUtils(mContext);
  }

  @Override
  public int getCount() {
    // Reports zero items when either the list or the context is null, so the grid shows nothing
    // and getView is never called.
    return mbean != null && mContext != null ? mbean.size() : 0;
  }

  @Override
  public Object getItem(int position) {
    return mbean.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    View v;
    GridHolder viewHolder;

    // A null convertView means there is no cell to recycle, so the cell is inflated, bound and
    // tagged here. Otherwise the tag set here is read back, so every view passed in must have come
    // from this method.
    if (convertView == null) {
      viewHolder = new GridHolder();
      v = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_mall,
          null);
      ButterKnife.bind(viewHolder, v);
      v.setTag(viewHolder);
    } else {
      v = convertView;
      viewHolder = (GridHolder) convertView.getTag();
    }

    setData(viewHolder, position);

    return v;
  }

  public void setData(GridHolder viewHolder, final int position) {
    // The radius is reapplied on every bind because a recycled cell can come from any position.
    viewHolder.child_item.setRoundLayoutRadius(14);

    // An entry with no Product keeps its slot but hides the cell and drops its click listener.
    // Returning here also skips the listener that is set at the end of this method.
    if (mbean.get(position).getProduct() == null) {
      viewHolder.child_item.setOnClickListener(null);
      viewHolder.child_item.setVisibility(View.INVISIBLE);
      return;
    } else {
      viewHolder.child_item.setVisibility(View.VISIBLE);
      String color = mbean.get(position).getProduct().HomeFontcolor;

      // An empty HomeFontcolor falls back to fixed colours. Otherwise a '#' is prefixed, so the
      // value must hold hex digits without the hash; for example, ff0000 becomes #ff0000.
      Tools.setTextColor(viewHolder.grivview_title, TextUtils.isEmpty(color) ? "#303030" : "#"
          + color);

      Tools.setTextColor(viewHolder.griview_price, TextUtils.isEmpty(color) ? "#eb5902" : "#"
          + color);

      Tools.setTextColor(viewHolder.griview_vprice, TextUtils.isEmpty(color) ? "#777777" : "#"
          + color);
      Tools.setBgColor(viewHolder.child_bottom,
          TextUtils.isEmpty(mbean.get(position).Product.HomeBgcolor) ? "#ffffff" : "#"
              + mbean.get(position).Product.HomeBgcolor);

      // The gold price row shows only for a non-empty value that is not the exact string "0"; a
      // value such as "0.00" would still show.
      if (!TextUtils.isEmpty(mbean.get(position).getProduct().GoldPrice) &&
          !TextUtils.equals("0", mbean.get(position).getProduct().GoldPrice)) {
        viewHolder.show_Vprice.setVisibility(View.VISIBLE);
        viewHolder.griview_Vprice.setVisibility(View.VISIBLE);
        viewHolder.griview_Vprice.setText(
            "\u00a5" + mbean.get(position).getProduct()
                .GoldPrice);
      } else {
        viewHolder.show_Vprice.setVisibility(View.GONE);
        viewHolder.griview_Vprice.setVisibility(View.GONE);
      }
      // The sold-out cover appears only when SellOut is 1 and Stock is zero or below; either
      // condition alone leaves it hidden.
      viewHolder.txt_cover.setVisibility(
          mbean.get(position).SellOut == 1 && mbean.get(position).getProduct().Stock <= 0 ?
              View.VISIBLE : View.GONE);
      //产品标题
      viewHolder.grivview_title.setText(
          mbean.get(position).getProduct().getProductName() == null ? ""
              : mbean.get(position).getProduct().getProductName());

      // Masks out only the strike-through bit and keeps the other paint flags, so the text starts
      // plain before the branches below fill it.
      viewHolder.txt_vprice.setPaintFlags(viewHolder.txt_vprice.getPaintFlags()
          & (~Paint.STRIKE_THRU_TEXT_FLAG));

      // There are three layouts. A market price that is set and not "0" with MarketVersion 1 gives
      // the two-line label style. Any other MarketVersion gives the single price with a red badge.
      // A missing or "0" market price takes the plain price path in the else branch.
      if (!TextUtils.isEmpty(mbean.get(position).getProduct().MarketPrice) &&
          !"0".equals(mbean.get(position).getProduct().MarketPrice)) {
        //市场价格 大于0

        if (mbean.get(position).getProduct().MarketVersion == 1) {

          //设置双价格样式 市场价格版本号==1

          viewHolder.griview_price.setText("");
          viewHolder.txt_price1.setText(
              "\u00a5"
                  + mbean.get(position).getProduct().MarketPrice);
          viewHolder.txt_price_notify.setText(
              mbean.get(position).getProduct().PriceLabel);

          viewHolder.img_vip_price.setVisibility(View.GONE);
          viewHolder.txt_price1.setVisibility(View.VISIBLE);
          viewHolder.txt_price_notify.setVisibility(View.VISIBLE);

        } else {
          //单价格


          viewHolder.griview_price.setText(
              "\u00a5"
                  + mbean.get(position).getProduct().MarketPrice);

          // The badge background is cast to GradientDrawable, so the layout must give
          // img_vip_price a shape drawable; any other background throws ClassCastException.
          viewHolder.img_vip_price.setText(mbean.get(position).getProduct().PriceLabel);
          ((GradientDrawable) viewHolder.img_vip_price.getBackground()).setColor(
              mContext.getResources().getColor(R.color._ED1A15));

          viewHolder.img_vip_price.setVisibility(View.VISIBLE);

          viewHolder.txt_price1.setVisibility(View.GONE);
          viewHolder.txt_price_notify.setVisibility(View.GONE);
        }

        // The size span runs from one past the index Tools.getLastNumindex returns to the end of
        // the text, so the appended suffix is drawn at the 11sp dimension. If that call or the
        // span throws, the catch shows the same text unstyled.
        String price = "\u00a5" + mbean.get(position)
            .getProduct().getPrice() + "  \u5c0f\u9547\u4ef7";

        try {
          //创建一个SpannableString对象
          SpannableString sp = new SpannableString(price);
          //设置字体大小
          sp.setSpan(new AbsoluteSizeSpan((int) mContext.getResources()
                  .getDimension(R.dimen._11sp)), Tools.getLastNumindex(sp.toString()) + 1,
              sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
          viewHolder.txt_vprice.setText(sp);
        } catch (Exception e) {
          viewHolder.txt_vprice.setText(price);
        }

        // In this branch txt_vprice carries the price and griview_vprice is hidden; the
        // no-market-price branch swaps their roles.
        viewHolder.griview_vprice.setVisibility(View.GONE);
        viewHolder.txt_vprice.setVisibility(View.VISIBLE);

      } else {//市场价格 等于0
        viewHolder.griview_price.setText(
            "\u00a5" + mbean.get(position).getProduct()
                .getPrice());

        // A badge appears only for LabelType 2 with a non-empty PriceLabel, in a different colour
        // from the single-price badge, and txt_vprice is passed to Tools with INVISIBLE. Otherwise
        // griview_vprice is passed with GONE, and txt_vprice stays INVISIBLE so that its space is
        // still reserved.
        if (mbean.get(position).getProduct().LabelType == 2
            && !TextUtils.isEmpty(mbean.get(position).getProduct().PriceLabel)) {

          viewHolder.img_vip_price.setText(mbean.get(position).getProduct().PriceLabel);
          ((GradientDrawable) viewHolder.img_vip_price.getBackground()).setColor(
              mContext.getResources().getColor(R.color.color_eb5902));

          viewHolder.img_vip_price.setVisibility(View.VISIBLE);
          viewHolder.griview_vprice.setVisibility(View.GONE);


          Tools.setTextVPriceVisiable(viewHolder.txt_vprice, mbean.get(position).getProduct()
              .getPrice(), mbean.get(position).getProduct().vprice, View.INVISIBLE);

        } else {
          viewHolder.img_vip_price.setVisibility(View.GONE);

          Tools.setTextVPriceVisiable(viewHolder.griview_vprice, mbean.get(position).getProduct()
              .getPrice(), mbean.get(position).getProduct().vprice, View.GONE);
          viewHolder.txt_vprice.setVisibility(View.INVISIBLE);
        }

        // Both dual-price views are hidden in this branch, which undoes any earlier dual-price
        // bind of a recycled cell.
        viewHolder.txt_price1.setVisibility(View.GONE);
        viewHolder.txt_price_notify.setVisibility(View.GONE);
      }

      // The corner icon is loaded only for a non-empty Homeicon. In every other case the view is
      // hidden, so a recycled cell does not keep an old icon visible.
      if (!TextUtils.isEmpty(mbean.get(position).getProduct().Homeicon)) {
        viewHolder.threeModeImg.setVisibility(View.VISIBLE);

        mGlideImageUtils.loadUrlImage(mbean.get(position).getProduct().Homeicon,
            viewHolder.threeModeImg);
      } else {
        viewHolder.threeModeImg.setVisibility(View.GONE);
      }

      //产品/专题图片
      mGlideImageUtils.loadUrlImage(mbean.get(position).getProduct().getImg(),
          viewHolder.gridview_iv);
    }

    // A new listener is set on every bind. It captures position and reads the entry from mbean
    // only at click time.
    viewHolder.child_item.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // LinkType "1" opens product details with Code as the id, or with the product's
        // ProductCode as a string when Code is null. "2" opens the topic screen and adds Code only
        // when it is present. Any other value does nothing.
        switch (mbean.get(position).LinkType) {
          case "1":
            Intent mIntent = new Intent(mContext, ProductdetailsActivity.class);

            mIntent.putExtra("id", mbean.get(position).getCode() == null
                ? (mbean.get(position).getProduct().getProductCode())
                + ""
                : mbean.get(position).getCode());
            mContext.startActivity(mIntent);
            break;
          case "2":
            Intent mIntent2 = new Intent(mContext, ProductSpecialActivity.class);
            String id2 = mbean.get(position).getCode();
            if (id2 != null) {
              mIntent2.putExtra("id", id2);
            }
            mContext.startActivity(mIntent2);
            break;
        }
      }
    });
  }

  /**
   * Holder whose fields are filled by the ViewBinding class; it carries no state beyond these
   * views.
   */
  public class GridHolder {
    AppCompatTextView img_vip_price;
    AppCompatTextView txt_vprice;
    AppCompatTextView grivview_title;
    AppCompatTextView griview_price;
    AppCompatTextView griview_vprice;
    AppCompatTextView griview_Vprice;
    AppCompatTextView show_Vprice;
    AppCompatImageView gridview_iv;

    AppCompatImageView threeModeImg;
    RoundContrainLayoutLayout child_item;

    ConstraintLayout child_bottom;

    AppCompatTextView txt_price1;
    AppCompatTextView txt_price_notify;
    AppCompatTextView txt_cover;
  }
}
