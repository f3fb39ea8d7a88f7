/*
 * Binds one product row of the user's product list through the convert hook of
 * CustomizationBaseAdaper. It fills the sold count, image and name. It also lays out the price and
 * price label according to MarketVersion, and shows the optional sPrice. Earnings text depends on
 * the rating id in the global JpApplication.mBasicBean. WeChat and QQ buttons share the product's
 * name, image, alternate name and a shop link built from the user's shop code.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.custom.baseadapter.BaseViewHolder;
import com.custom.baseadapter.CustomizationBaseAdaper;
import com.pellemex.R;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.MyCommodityBean;
import com.pellemex.tools.shared.ShareUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

public class CommdotiryAdapter extends CustomizationBaseAdaper {
    private ImageView imageView;
    public Context mContext;
    public CommdotiryAdapter(Context context, List list, int itemLayoutRes)
    {
        super(context, list, itemLayoutRes);
        this.mContext = context;
    }

    @Override
    protected void mConvetView(int index, BaseViewHolder holder, Object itemData) {
        // Reads the row from mListData by index and ignores itemData. Every item in the list must
        // be a MyCommodityBean.DataBean, or this cast throws.
        MyCommodityBean.DataBean dataBean = (MyCommodityBean.DataBean) mListData.get(index);
        String name = dataBean.getProductName();
        String otherName = dataBean.getProductOtherName();
        // Built on every bind, which needs getUser_2() to be non-null. With shop code "S1" and
        // product code "P9", it yields ShopApiHttp + "S1.html?productcode=P9".
        String shareUrl =JpApplication.ShopApiHttp+ JpApplication.getInstance().getUser_2().ShopCode+".html?productcode="+dataBean.getProductCode();

        holder.setTextView(R.id.commdodity_number,"已售"+dataBean.getSaleCount()+"件");
        holder.setImageByImageLoader(R.id.commdodity_iv,dataBean.getImg());
        holder.setTextView(R.id.commdodity_name,""+dataBean.getProductName());

        // When MarketVersion is 1, the price moves to txt_price1, the main price text is blanked
        // and the label appears beside it. For any other value, the price stays in
        // commdodity_price and the label appears in img_text_icon only if it is not empty.
        // Visibility is set in every branch because rows are reused.
        if(dataBean.MarketVersion == 1){
            holder.setTextView(R.id.commdodity_price,"");
            holder.setTextView(R.id.txt_price1,"¥"+dataBean.getPrice());
            holder.setTextView(R.id.txt_sprice1_notice,dataBean.PriceLabel);
            holder.isVisiable(R.id.txt_price1,View.VISIBLE);
            holder.isVisiable(R.id.txt_sprice1_notice,View.VISIBLE);
            holder.isVisiable(R.id.img_text_icon,View.GONE);
        }else {
            holder.setTextView(R.id.commdodity_price,"¥"+dataBean.getPrice());
            holder.isVisiable(R.id.txt_price1,View.GONE);
            holder.isVisiable(R.id.txt_sprice1_notice,View.GONE);
            if (TextUtils.isEmpty(dataBean.PriceLabel)){
                holder.isVisiable(R.id.img_text_icon,View.GONE);
            }else {
                holder.setTextView(R.id.img_text_icon,dataBean.PriceLabel);
                holder.isVisiable(R.id.img_text_icon,View.VISIBLE);
            }
        }
        // Both square-price views are shown or hidden together. When sPrice is empty or null,
        // neither appears.
        if(TextUtils.isEmpty(dataBean.sPrice)){
            holder.isVisiable(R.id.tv_square_price,View.GONE);
            holder.isVisiable(R.id.img_square_price,View.GONE);
        }else {
            holder.isVisiable(R.id.tv_square_price,View.VISIBLE);
            holder.isVisiable(R.id.img_square_price,View.VISIBLE);
            holder.setTextView(R.id.tv_square_price,"¥"+dataBean.sPrice);
        }


        // Rating "1" shows the urp_1 and urp_2 percentages. Rating "2" shows urp_2 only and blanks
        // the other two fields. Any other rating shows urp_3 with urp_3_money savings, or, when
        // sPrice is set, only lishengPrice as savings.
        if(JpApplication.mBasicBean !=null){

            if("1".equals(JpApplication.mBasicBean.UserRatingId)){
                holder.setTextView(R.id.adapter_item_commdodity_lelvel,"收益：金牌"+dataBean.getUrp_1()+"%、  卓越"+dataBean.getUrp_2()+"%、");
            }else if("2".equals(JpApplication.mBasicBean.UserRatingId)){

                holder.setTextView(R.id.adapter_item_comment_gold_card,"");
                holder.setTextView(R.id.adapter_item_commdodity_lelvel,"收益：卓越"+dataBean.getUrp_2()+"%");
                holder.setTextView(R.id.adapter_item_commdodity_make_money,"");
            }else {
                holder.setTextView(R.id.adapter_item_comment_gold_card,"");
                if(TextUtils.isEmpty(dataBean.sPrice)){
                    holder.setTextView(R.id.adapter_item_commdodity_lelvel,"收益："+dataBean.getUrp_3()+"%/");
                    holder.setTextView(R.id.adapter_item_commdodity_make_money,"立省¥"+dataBean.getUrp_3_money());
                }else {
                    holder.setTextView(R.id.adapter_item_commdodity_lelvel,"立省¥"+dataBean.lishengPrice);
                    holder.setTextView(R.id.adapter_item_commdodity_make_money,"");
                }

            }
        }else {
            // With no basic bean loaded, all three earnings fields are blanked so that a recycled
            // row shows no stale figures.
            holder.setTextView(R.id.adapter_item_commdodity_lelvel,"");
            holder.setTextView(R.id.adapter_item_comment_gold_card,"");
            holder.setTextView(R.id.adapter_item_commdodity_make_money,"");
        }

        // Each lambda captures this row's name, alternate name and URL. The share always uses the
        // product that was bound when the listener was set.
        holder.setOnClick(R.id.myproduct_weixin, (view, ptr) -> {
            ShareUtils share = new ShareUtils();
            share.onClickShared(mContext, name, dataBean.getImg(), otherName, shareUrl, SHARE_MEDIA.WEIXIN);
        },"0", index);

        holder.setOnClick(R.id.myproduct_qq, (view, ptr) -> {
            ShareUtils share = new ShareUtils();
            share.onClickShared(mContext, name, dataBean.getImg(), otherName, shareUrl, SHARE_MEDIA.QQ);
        }, "0",index);
    }




}
