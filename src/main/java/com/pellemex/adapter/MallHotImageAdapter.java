/*
 * Binds one product cell of a mall module in one of two looks. Module type 19 takes its
 * background, button, button text and price colors from the module data, shows a buy button and an
 * optional corner icon, and uses larger price text. Every other type uses fixed colors and shows a
 * row of tags built from the product's packing and description strings. A cell with no product is
 * blanked and cannot be tapped. Tapping a filled cell opens a product detail page or a special
 * page, chosen by the cell's link type.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.custom.baseadapter.BaseViewHolder;
import com.custom.baseadapter.CustomizationBaseAdaper;
import com.pellemex.R;
import com.pellemex.bean.MallData;
import com.pellemex.bean.MallGridViewBean;
import com.pellemex.bean.TagBean;
import com.pellemex.tab.mall.ProductSpecialActivity;
import com.pellemex.tab.mall.ProductdetailsActivity;
import com.pellemex.tempview.TagListView;
import com.pellemex.tools.utils.DensityUtil;
import com.pellemex.tools.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class MallHotImageAdapter extends CustomizationBaseAdaper {

    private final int one_pixels;
    private final int ten_pixels;
    private final int twenty_pixels;
    private final int thirty_pixels;

    public MallHotImageAdapter(Context mContext, List mData, int item_layout, MallData mallData) {
        super(mContext, mData, item_layout);
        this.mMallData = mallData;
        // The names do not match the sizes: ten_pixels holds 5 dp, twenty_pixels 10 dp and
        // thirty_pixels 15 dp, each converted to pixels once here.
        one_pixels = DensityUtil.dip2px(1);
        ten_pixels = DensityUtil.dip2px(5);
        twenty_pixels = DensityUtil.dip2px(10);
        thirty_pixels = DensityUtil.dip2px(15);
    }

    private MallData mMallData;

    @Override
    protected void mConvetView(final int position, BaseViewHolder viewHolder, Object item) {
        final MallGridViewBean mallGridViewBean = (MallGridViewBean) item;
        final MallGridViewBean.ProductData product = mallGridViewBean.getProduct();
        if (mMallData.ModuleType == 19) {
            viewHolder.isVisiable(R.id.txt_hot_buy, View.VISIBLE);
            // A hash sign is put in front of each module color, so the colors must be stored as
            // bare hex digits.
            Tools.setBgColor(viewHolder.getViewById(R.id.layout_hotbuys_root), "#" + mMallData.bgcolor);
            Tools.setBgColor(viewHolder.getViewById(R.id.txt_hot_buy), "#" + mMallData.ButtonColor);
            Tools.setTextColor((TextView) viewHolder.getViewById(R.id.txt_hot_buy), "#" + mMallData.ButtonFontColor);
            Tools.setTextColor((TextView) viewHolder.getViewById(R.id.adapter_singproduct_price), "#" + mMallData.PriceColor);

            // Padding, text sizes and the price style are set in both branches, because a recycled
            // cell may still carry the settings of the other module type.
            viewHolder.getViewById(R.id.layout_hotbuys_root).setPadding(twenty_pixels, 0, twenty_pixels, twenty_pixels);
            viewHolder.getViewById(R.id.adapter_singproduct_productimg).setPadding(twenty_pixels, ten_pixels, 0, ten_pixels);

            viewHolder.setTextSize(R.id.adapter_singproduct_describe, 12);
            viewHolder.setTextSize(R.id.adapter_singproduct_price, 20);
            viewHolder.setTextType(R.id.adapter_singproduct_price, 1);

        } else {
            viewHolder.isVisiable(R.id.txt_hot_buy, View.GONE);
            viewHolder.setBackGroundColor(R.id.layout_hotbuys_root, ContextCompat.getColor(mContext, R.color.bg_eeeeee));
            viewHolder.setTextColor(R.id.adapter_singproduct_price, ContextCompat.getColor(mContext, R.color.color_eb5902));

            viewHolder.getViewById(R.id.layout_hotbuys_root).setPadding(0, 0, 0, one_pixels);
            viewHolder.getViewById(R.id.adapter_singproduct_productimg).setPadding(thirty_pixels, ten_pixels, thirty_pixels, ten_pixels);

            viewHolder.setTextSize(R.id.adapter_singproduct_describe, 13);
            viewHolder.setTextSize(R.id.adapter_singproduct_price, 15);
            viewHolder.setTextType(R.id.adapter_singproduct_price, 0);
        }
        // A cell without a product clears its image, texts and click listener, so a recycled view
        // shows nothing from an earlier product. It then returns before any field of the null
        // product is read.
        if (product == null) {
            viewHolder.getViewById(R.id.layout_hotbuys_root).setOnClickListener(null);
            ((ImageView) viewHolder.getViewById(R.id.adapter_singproduct_productimg)).setImageDrawable(null);
            viewHolder.setTextView(R.id.adapter_singproduct_name, "");
            viewHolder.setTextView(R.id.adapter_singproduct_describe, "");
            ((TextView) viewHolder.getViewById(R.id.txt_vprice)).setText("");
            ((TextView) viewHolder.getViewById(R.id.adapter_singproduct_price)).setText("");
            return;
        }

        viewHolder.setImageByImageLoader(R.id.adapter_singproduct_productimg, product.Img);
        viewHolder.setTextView(R.id.adapter_singproduct_name, product.getProductName());
        viewHolder.setTextView(R.id.adapter_singproduct_describe, product.productOtherName);
        Tools.setTextVPrice((TextView) viewHolder.getViewById(R.id.txt_vprice), product.getPrice(), product.vprice);
        Tools.setTextPrice((AppCompatTextView) viewHolder.getViewById(R.id.adapter_singproduct_price), product.getPrice());

        TagListView viewById = (TagListView) viewHolder.getViewById(R.id.adapter_singproduct_packings);
        // Type 19 hides the tag row and shows the product's corner icon only when the icon address
        // is not empty.
        if (mMallData.ModuleType == 19) {
            viewById.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(mallGridViewBean.getProduct().Homeicon)) {
                viewHolder.isVisiable(R.id.threeModeImg, View.VISIBLE);
                viewHolder.setImageByImageLoader(R.id.threeModeImg, mallGridViewBean.getProduct().Homeicon);
            } else {
                viewHolder.isVisiable(R.id.threeModeImg, View.GONE);
            }
        } else {
            viewHolder.isVisiable(R.id.threeModeImg, View.GONE);
            List<TagBean> dataList = new ArrayList<>();
            if (product.Packing != null) {
                // split takes a regular expression, so the pipe is escaped to split on a literal
                // bar. For example, "A||B" yields "A", "" and "B", and the empty piece is skipped.
                // Packing tags come first and are marked checked; description tags follow and are
                // unchecked.
                String[] split = product.Packing.split("\\|");
                for (String str : split) {
                    if (!TextUtils.isEmpty(str)) {
                        TagBean tagBean = new TagBean();
                        tagBean.isChecked = true;
                        tagBean.setTitle(str);
                        dataList.add(tagBean);
                    }
                }
            }
            if (product.Descri != null) {
                String[] split1 = product.Descri.split("\\|");
                for (String str : split1) {
                    if (!TextUtils.isEmpty(str)) {
                        TagBean tagBean = new TagBean();
                        tagBean.setTitle(str);
                        tagBean.isChecked = false;
                        dataList.add(tagBean);
                    }

                }
            }

            // INVISIBLE, unlike GONE, keeps the tag row's space in the layout when there are no
            // tags.
            if (dataList.size() == 0) {
                viewById.setVisibility(View.INVISIBLE);
            } else {
                viewById.setVisibility(View.VISIBLE);
            }
            viewById.setTags(dataList);
            // Both calls receive the same list; the two drawables and the size 11 are passed
            // through to TagListView.
            viewById.setInit(dataList, R.drawable.shape_rectangle_solid_eb5902, R.drawable.shape_rectangle_ef4f4f, 11);
        }

        viewHolder.getViewById(R.id.layout_hotbuys_root).setOnClickListener(view -> {
            String linkType = mallGridViewBean.LinkType;
            // Link type "1" opens product details with the product code. Link type "2" opens the
            // special page and adds the code only when it is not null. "0" and any other value do
            // nothing.
            switch(linkType){
                case "0":
                    break;
                case "1":
                    Intent intent = new Intent(mContext, ProductdetailsActivity.class);
                    Log.d("code",product.toString());
                    intent.putExtra("id", product.getProductCode());
                    mContext.startActivity(intent);
                    break;
                case "2":
                    Intent intent1 = new Intent(mContext, ProductSpecialActivity.class);
                    String productCode = product.getProductCode();
                    if (productCode != null) {
                        intent1.putExtra("id", productCode);
                    }
                    mContext.startActivity(intent1);
                    break;
            }
        });
    }
}
