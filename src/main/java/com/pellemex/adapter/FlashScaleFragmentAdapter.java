/*
 * Binds one flash-sale product row: image, name, remarks, price block, stock text, a stock
 * progress bar, the buy-button label and up to two style texts. Each row is read from mListData by
 * position and cast to FlashScaleBean.DataBean.PruchaseListBean, so the list must hold only that
 * type. The shared isShowAnimator flag makes the progress bar fill slowly on the first pass
 * through the list. Binding the last position turns the flag off so later rebinds fill quickly,
 * and startAnim turns it back on. The item's gold price, state, stock, Color and Style fields pick
 * which views are shown.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.custom.baseadapter.BaseViewHolder;
import com.custom.baseadapter.CustomizationBaseAdaper;
import com.pellemex.R;
import com.pellemex.bean.FlashScaleBean;

import java.util.List;

import net.miriria.widget.CustomProgressBar;

public class FlashScaleFragmentAdapter extends CustomizationBaseAdaper {

    public Context mContext;
    /**
     * True until the last position has been bound; each bind reads it to choose 3000 or 10 as the
     * progress bar's second argument.
     */
    public boolean isShowAnimator;

    public FlashScaleFragmentAdapter(Context mContext, List mListData, int mLiyoutId) {
        super(mContext, mListData, mLiyoutId);
        this.mContext=mContext;
        isShowAnimator = true;
    }

    /**
     * Passing true before a refresh makes the next pass animate slowly again, since binding the
     * last row clears the flag.
     */
    public void startAnim(boolean isShowAnimator){
        this.isShowAnimator = isShowAnimator;
    }


    @Override
    protected void mConvetView(int mPosition, BaseViewHolder mViewHolder, Object mDataBean) {
        FlashScaleBean.DataBean.PruchaseListBean pruchaseListBean = (FlashScaleBean.DataBean.PruchaseListBean) mListData.get(mPosition);

        mViewHolder.setImageByImageLoader(R.id.adapterFlashscaleLeft, pruchaseListBean.PurchaseImg);
        mViewHolder.setTextView(R.id.flashscale_nmae,pruchaseListBean.ProductName);
        mViewHolder.setTextView(R.id.guige_flashscale, pruchaseListBean.remarks);

        //价格处理
        mViewHolder.setTextView(R.id.timePrice,"\u00a5"+pruchaseListBean.PurPrice);
        // A null Gold_Price counts as 0 and selects the crossed-out original-price branch; a
        // non-numeric string makes parseFloat throw.
        float Gold_Price = pruchaseListBean.Gold_Price != null ? Float.parseFloat(pruchaseListBean.Gold_Price) : 0f;
        // With a positive gold price, the gold price and its label replace the original price;
        // otherwise Gold_vPrice is shown struck through as the original price.
        if(Gold_Price>0) {
            //显示金价 VIP抢金价
            mViewHolder.setTextView(R.id.tv_GoldvPrice, "\u00a5" + pruchaseListBean.Gold_Price);
            mViewHolder.setTextColor(R.id.tv_GoldvPrice, mContext.getResources().getColor(R.color.color_eb5902));
            mViewHolder.isVisiable(R.id.flashscal_price, View.GONE);
            mViewHolder.isVisiable(R.id.tv_GoldvPrice, View.VISIBLE);
            mViewHolder.isVisiable(R.id.tv_GoldPrice, View.VISIBLE);
        }else{
            //隐藏抢金价
            mViewHolder.isVisiable(R.id.tv_GoldPrice, View.GONE);
            mViewHolder.isVisiable(R.id.tv_GoldvPrice, View.GONE);
            mViewHolder.isVisiable(R.id.flashscal_price, View.VISIBLE);
            mViewHolder.setTextView(R.id.flashscal_price,"原价 \u00a5"+pruchaseListBean.Gold_vPrice);
            mViewHolder.setTextViewDelLine(R.id.flashscal_price);
        }


        mViewHolder.setTextView(R.id.flastcsalLnventory,pruchaseListBean.Stock+"件");
        //加动画 底部进度条
        int progress = pruchaseListBean.Stock*100/(pruchaseListBean.ProductCount==0?1:pruchaseListBean.ProductCount);
        // progress is Stock as a whole percentage of ProductCount using integer division, with a
        // zero count treated as 1: Stock 30 of 120 gives 3000/120 = 25, and Stock 1 of 3 gives 33.
        final CustomProgressBar view = (CustomProgressBar) mViewHolder.getViewById(R.id.round_flikerbar);
        view.setProgressDesc("剩余"+pruchaseListBean.Stock+"件");
        view.setMaxProgress(100);
        view.setProgressColor(Color.parseColor("#ffd3c0"));
        if(isShowAnimator){
            view.setCurProgress(progress,3000);
        }else{
            view.setCurProgress(progress,10);
        }
        // Rows bound before the last position use 3000; once the last one is bound, every rebind
        // uses 10 until startAnim(true).
        if(mPosition==mListData.size()-1){//最后一个条目
            isShowAnimator = false;
        }

        //进度条还是限量 也得判断
        if (pruchaseListBean.state == 1) {
            //抢购中
            mViewHolder.isVisiable(R.id.flastcsalLnventory, View.GONE);
            mViewHolder.isVisiable(R.id.round_flikerbar, View.VISIBLE);
            // In state 1 the progress bar replaces the stock text; zero stock shows the two
            // sold-out views and the label 去看看, otherwise they are hidden and the label is 马上抢.
            if(pruchaseListBean.Stock==0){
                //显示已售罄
                mViewHolder.isVisiable(R.id.adapterFlashscaleLeftProducttv, View.VISIBLE);
                mViewHolder.isVisiable(R.id.adapterFlashscaleLeftProduct, View.VISIBLE);

                mViewHolder.setTextView(R.id.startStuas, "去看看");
            }else {
                mViewHolder.isVisiable(R.id.adapterFlashscaleLeftProduct, View.GONE);
                mViewHolder.isVisiable(R.id.adapterFlashscaleLeftProducttv, View.GONE);

                mViewHolder.setTextView(R.id.startStuas, "马上抢");
            }
        }else if(pruchaseListBean.state == 2){
            //即将抢购
            mViewHolder.setTextView(R.id.flastcsalLnventory,"限量"+pruchaseListBean.Stock+"件");
            // In state 2 the sold-out views stay hidden whatever the stock and only the label
            // differs, while the stock text, prefixed 限量, replaces the progress bar. Any other
            // state value changes none of these views here.
            if(pruchaseListBean.Stock==0){
                mViewHolder.isVisiable(R.id.adapterFlashscaleLeftProducttv, View.GONE);
                mViewHolder.isVisiable(R.id.adapterFlashscaleLeftProduct, View.GONE);

                mViewHolder.setTextView(R.id.startStuas, "去看看");
            }else {
                mViewHolder.isVisiable(R.id.adapterFlashscaleLeftProduct, View.GONE);
                mViewHolder.isVisiable(R.id.adapterFlashscaleLeftProducttv, View.GONE);

                mViewHolder.setTextView(R.id.startStuas, "即将开抢");
            }

            mViewHolder.isVisiable(R.id.round_flikerbar, View.GONE);
            mViewHolder.isVisiable(R.id.flastcsalLnventory, View.VISIBLE);
        }
        //颜色为空时隐藏视图
        if(TextUtils.isEmpty(pruchaseListBean.Color)){
            mViewHolder.isVisiable(R.id.flashscaleColor,View.GONE);
        }else {
            mViewHolder.isVisiable(R.id.flashscaleColor,View.VISIBLE);
        }



        // Visible by default; the Style handling below may hide it, and a null Style leaves it
        // visible.
        mViewHolder.isVisiable(R.id.flashscaleColorLt,View.VISIBLE);
        //颜色处理
       if(pruchaseListBean.Style!=null){

           // Only a Style containing a comma fills the texts: "red,blue" gives two, "red," gives
           // one because split drops trailing empty strings, and "," gives none and hides all
           // three views. More than two parts leaves the views as set above.
           if(pruchaseListBean.Style.indexOf(",")!=-1){

               String[] split = pruchaseListBean.Style.split(",");

               if(split.length == 0){
                   //颜色为空 隐藏  两张图
                   mViewHolder.isVisiable(R.id.flashscaleColorLt,View.GONE);
                   mViewHolder.isVisiable(R.id.flashscaleColor,View.GONE);
                   mViewHolder.isVisiable(R.id.flashscaleColorTWO,View.GONE);
               }else if(split.length == 1){
                   //显示一个 第二张图隐藏
                   mViewHolder.setTextView(R.id.flashscaleColor,split[0]);
                   mViewHolder.isVisiable(R.id.flashscaleColor, View.VISIBLE);
                   mViewHolder.isVisiable(R.id.flashscaleColorTWO,View.GONE);
                   mViewHolder.isVisiable(R.id.flashscaleColorLt,View.VISIBLE);
               }else if(split.length == 2){
                   //显示两个
                   mViewHolder.setTextView(R.id.flashscaleColor,split[0]);
                   mViewHolder.setTextView(R.id.flashscaleColorTWO,split[1]);
                   mViewHolder.isVisiable(R.id.flashscaleColor,View.VISIBLE);
                   mViewHolder.isVisiable(R.id.flashscaleColorTWO,View.VISIBLE);
               }

           }else{
               //颜色只有一个   第二张视图全隐藏
               mViewHolder.isVisiable(R.id.flashscaleColorLt,View.GONE);

           }

        }

    }

}
