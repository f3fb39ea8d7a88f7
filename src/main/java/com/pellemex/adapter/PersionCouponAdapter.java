/*
 * Binds each coupon entry into a list row showing a selection checkbox, the amount, a usage rule,
 * the name, the validity period and a collapsible remarks text. Tapping the checkbox or the row
 * layout reports the row position through couponCallbackInterface and then redraws the list, so
 * the checkbox shows whatever data.IsSelected holds after that callback. Remarks start collapsed
 * to one line. After layout, a posted check shows the expand arrow only when the text needs more
 * than one line, and the arrow toggles the text's height.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.custom.baseadapter.BaseViewHolder;
import com.custom.baseadapter.CustomizationBaseAdaper;
import com.pellemex.R;
import com.pellemex.bean.ChooseCouponBean;
import com.pellemex.tools.utils.Tools;

import java.util.List;

public class PersionCouponAdapter extends CustomizationBaseAdaper<ChooseCouponBean.DataBean.ListBean>{
    /**
     * Set true when the arrow expands the remarks and false when it collapses them.
     */
    private boolean isShowAll = false;
    public PersionCouponAdapter(Context mContext, List arrayList, int layoutId) {
        super(mContext, arrayList, layoutId);
    }

    @Override
    protected void mConvetView(int position, BaseViewHolder holder, ChooseCouponBean.DataBean.ListBean data) {
        // A null entry leaves the recycled row's views as they were last bound.
        if (data!=null){
            CheckBox check_isSave=(CheckBox)holder.getViewById(R.id.check_isSave);
            check_isSave.setChecked(data.IsSelected);
            holder.isVisiable(R.id.check_isSave,View.VISIBLE);
            // Both click targets pass "NULL" as data along with the row position, and each handler
            // uses only the position.
            holder.setOnClick(R.id.check_isSave, new BaseViewHolder.onClick() {
                @Override
                public void click(String data, int posit) {
                    couponCallbackInterface.showCallback(posit);
                    notifyDataSetChanged();
                }
            },"NULL",position);
            holder.setOnClick(R.id.layoutYhj, new BaseViewHolder.onClick() {
                @Override
                public void click(String data, int posit) {
                    couponCallbackInterface.showCallback(posit);
                    notifyDataSetChanged();
                }
            },"NULL",position);
            Tools tools=new Tools();
            holder.setTextView(R.id.tv_coupon_money,tools.save2Number(data.Price));
            TextView tv_coupon_rule=(TextView)holder.getViewById(R.id.tv_coupon_rule);
            int quantity = data.satisfyQty;
            // Picks the rule text from the two thresholds: price 100 with quantity 2 gives the
            // price-and-quantity text, price 100 with quantity 0 gives only the price text, price
            // 0 with quantity 2 gives only the quantity text, and neither above zero falls back to
            // DiscountMsg.
            double lowestRec = Double.valueOf(data.satisfyprice);
            if (lowestRec > 0 && quantity > 0){
                tv_coupon_rule.setText("满"+tools.save2Number(data.satisfyprice)+"元且满"+quantity+"件可使用");
            }else if (lowestRec > 0){
                tv_coupon_rule.setText("满"+tools.save2Number(data.satisfyprice)+"元可使用");

            }else if (quantity > 0){
                tv_coupon_rule.setText("满"+quantity+"件可使用");
            }else {
                tv_coupon_rule.setText(data.DiscountMsg);
            }

            ImageView iv_coupon_conditions_more = (ImageView)holder.getViewById(R.id.iv_coupon_conditions_more);

            holder.setTextView(R.id.tv_coupon_name,data.CouponName);
            holder.setTextView(R.id.tv_coupon_time,data.Begintime+"-"+data.Endtime);
            TextView tv_coupon_conditions = (TextView)holder.getViewById(R.id.tv_coupon_conditions);
            tv_coupon_conditions.setText(data.Remarks);
            // Every bind forces the remarks to one line height and points the arrow down, so a
            // recycled row that had been expanded starts collapsed again.
            tv_coupon_conditions.setHeight(tv_coupon_conditions.getLineHeight()*1);
            iv_coupon_conditions_more.setImageResource(R.drawable.arrow_down_big);

            // getLineCount is only meaningful after the TextView has been laid out, so the check
            // is posted to run after the next layout pass.
            tv_coupon_conditions.post(new Runnable() {
                @Override
                public void run() {
                    if (tv_coupon_conditions.getLineCount() > 1) {//设置图标标志,判断文本行数，大于1，设置显示图标标志

                        iv_coupon_conditions_more.setVisibility(View.VISIBLE);
                    }else {
                        iv_coupon_conditions_more.setVisibility(View.GONE);
                    }
                }
            });


            iv_coupon_conditions_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // The current height decides the direction: taller than one line means
                    // expanded, so it shrinks back to one line; otherwise it grows to lineHeight
                    // times lineCount. With a line height of 40 and 3 lines, 40 becomes 120 and
                    // 120 becomes 40.
                    int startHeight = tv_coupon_conditions.getHeight();
                    int toHeight = 0;
                    if(startHeight > tv_coupon_conditions.getLineHeight()){
                        toHeight = tv_coupon_conditions.getLineHeight() - startHeight;
                        iv_coupon_conditions_more.setImageResource(R.drawable.arrow_down_big);
                        isShowAll = false;
                    }else{
                        toHeight = tv_coupon_conditions.getLineHeight()*tv_coupon_conditions.getLineCount() - startHeight;
                        iv_coupon_conditions_more.setImageResource(R.drawable.arrow_up_big);
                        isShowAll = true;
                    }
                    tv_coupon_conditions.setHeight(startHeight+toHeight);

                }
            });
        }

    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public void setCallbackAdappter(AdappterCallbackInterfaces callbackAdappter) {
        super.setCallbackAdappter(callbackAdappter);
    }
}
