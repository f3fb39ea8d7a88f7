/*
 * List adapter for the user's coupons. mConvetView fills each row from a ListBean and builds a
 * usage-rule line from the price and quantity thresholds. It also styles the row by the
 * couponsType fixed at construction and wires a one-line remarks text that expands on tap. The
 * delete button posts the coupon Id to the server. If the callback's state is "1", the coupon is
 * removed from the adapter's own list, the list is redrawn and the refreshTitle callback set
 * through setRefreshTitle is invoked.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.custom.baseadapter.BaseViewHolder;
import com.custom.baseadapter.CustomizationBaseAdaper;
import com.pellemex.R;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.MyCouponsBean;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonObjectRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CouponsAdapter extends CustomizationBaseAdaper {

    private Context mContext;
    /**
     * "1" hides the state stamp and delete button. "4" and "5" grey the row and show a used or
     * expired stamp plus the delete button. Other values change none of these views.
     */
    private String couponsType;
    /**
     * Recomputed from the text view's current height at the start of each click, so no earlier
     * value is relied on.
     */
    private boolean isShowAll;
    private refreshTitle mRefreshTitle;


    public CouponsAdapter(Context context, List list, int id, String couponsType) {
        super(context, list, id);
        this.mContext = context;
        this.couponsType = couponsType;
    }

    public void setRefreshTitle(refreshTitle refreshTitle) {
        mRefreshTitle = refreshTitle;
    }

    @Override
    protected void mConvetView(int position, BaseViewHolder holder, Object object) {
        if (null != object) {
            final MyCouponsBean.DataBean.ListBean bean = (MyCouponsBean.DataBean.ListBean) object;
            holder.setTextView(R.id.tv_coupon_money, bean.Price);
            holder.setTextView(R.id.tv_coupon_name, bean.CouponName);
            holder.setTextView(R.id.tv_coupon_time, bean.Begintime + "-" + bean.Endtime);
            TextView tvCouponRule = (TextView) holder.getViewById(R.id.tv_coupon_rule);
            // satisfyprice is parsed as a number; text that is not numeric makes Double.valueOf
            // throw NumberFormatException.
            double priceLimit = Double.valueOf(bean.satisfyprice);
            int countLimit = bean.satisfyQty;
            // Thresholds pick the rule text: satisfyprice "100" with satisfyQty 2 gives the
            // combined line "满100元且满2件可使用"; "0" with 0 falls through to DiscountMsg.
            if (priceLimit > 0 && countLimit > 0) {
                tvCouponRule.setText("满" + bean.satisfyprice + "元且满" + countLimit + "件可使用");
            } else if (priceLimit > 0) {
                tvCouponRule.setText("满" + bean.satisfyprice + "元可使用");
            } else if (countLimit > 0) {
                tvCouponRule.setText("满" + countLimit + "件可使用");
            } else {
                tvCouponRule.setText(bean.DiscountMsg);
            }
            TextView tvCouponConditions = (TextView) holder.getViewById(R.id.tv_coupon_conditions);
            ImageView ivConditionsMore = (ImageView) holder.getViewById(R.id.iv_coupon_conditions_more);
            ImageView ivState = (ImageView) holder.getViewById(R.id.iv_state);
            ImageView ivCouponDelete = (ImageView) holder.getViewById(R.id.iv_coupon_delete);
            LinearLayout llCoupon = (LinearLayout) holder.getViewById(R.id.ll_coupon);
            switch (couponsType) {
                case "1":
                    ivState.setVisibility(View.GONE);
                    ivCouponDelete.setVisibility(View.GONE);
                    break;
                case "4":
                    ivState.setImageResource(R.drawable.coupon_used);
                    llCoupon.setBackgroundColor(mContext.getResources().getColor(R.color.color_aaaaaa));
                    ivState.setVisibility(View.VISIBLE);
                    ivCouponDelete.setVisibility(View.VISIBLE);
                    break;
                case "5":
                    ivState.setImageResource(R.drawable.coupon_out_time);
                    llCoupon.setBackgroundColor(mContext.getResources().getColor(R.color.color_aaaaaa));
                    ivState.setVisibility(View.VISIBLE);
                    ivCouponDelete.setVisibility(View.VISIBLE);
                    break;
            }
            // The listener is replaced on each bind, so it always deletes the bean this row
            // currently shows.
            ivCouponDelete.setOnClickListener(v -> requestDeleteCoupon(bean));
            tvCouponConditions.setText(bean.Remarks);
            // Every bind restarts the remarks collapsed to exactly one line height with a down
            // arrow, whatever state the recycled row had.
            tvCouponConditions.setHeight(tvCouponConditions.getLineHeight() * 1);
            ivConditionsMore.setImageResource(R.drawable.arrow_down_big);
            // Posting defers the check until after layout, when getLineCount reflects wrapping at
            // the view's width. The expand arrow appears only for remarks longer than one line.
            tvCouponConditions.post(() -> ivConditionsMore.setVisibility(tvCouponConditions.getLineCount() > 1 ? View.VISIBLE : View.GONE));
            // The expanded state is read from the current height, not stored. Example: line height
            // 40 and 3 lines, collapsed at 40, gives 40*3-40 = 80, so the new height is 120. A
            // second tap at 120 gives 40-120 = -80, back to 40.
            ivConditionsMore.setOnClickListener(v -> {
                int prviousHeight = tvCouponConditions.getHeight();
                isShowAll = prviousHeight > tvCouponConditions.getLineHeight();
                int height;
                if (isShowAll) {
                    height = tvCouponConditions.getLineHeight() * 1 - prviousHeight;
                    ivConditionsMore.setImageResource(R.drawable.arrow_down_big);
                    isShowAll = false;
                } else {
                    height = tvCouponConditions.getLineHeight() * tvCouponConditions.getLineCount() - prviousHeight;
                    ivConditionsMore.setImageResource(R.drawable.arrow_up_big);
                    isShowAll = true;
                }
                tvCouponConditions.setHeight(prviousHeight + height);
            });
        }
    }

    /**
     * 删除已失效的优惠券
     * 校验返回值只需判断state==1
     */
    private void requestDeleteCoupon(MyCouponsBean.DataBean.ListBean bean) {
        // The delete request is sent only when checkUserId returns false; when it returns true the
        // tap does nothing.
        if (JpApplication.getInstance().checkUserId()) {

        } else {
            Map<String, String> params = new HashMap<>();
            params.put("Id", "" + bean.Id);
            VolleryJsonObjectRequest.requestPost(mContext, "/coupon/DelCouponById", params, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
                @Override
                public void onSuccess(JSONObject response, String state) {
                    Log.d("response", response.toString());
                    try {
                        // The "state" object must be present; "data" is read only on success. If a
                        // needed object is missing, the exception is caught below and nothing is shown.
                        JSONObject jsonState = response.getJSONObject("state");
                        // Success is decided by the state argument passed to the callback, while
                        // the "state" object above only supplies the error text.
                        switch (state) {
                            case "1":
                                JSONObject jsonData = response.getJSONObject("data");
                                String info = jsonData.getString("info");
                                ToastUtils.showToast(mContext, info);
                                // List.remove(Object) drops the first element equal to the bound
                                // bean; notifyDataSetChanged then redraws every row.
                                mListData.remove(bean);
                                notifyDataSetChanged();
                                mRefreshTitle.refresh();
                                break;
                            default:
                                // Without an "error" key a failed deletion gives no feedback at
                                // all.
                                if (jsonState.has("error")) {
                                    String errorMsg = jsonState.getString("error");
                                    DialogManager.showCustomToast(mContext, errorMsg);
                                }
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(VolleyError error) {
                    // Every Volley failure, whatever its cause, shows the same no-network message.
                    DialogManager.showCustomToast(mContext, R.string.no_network);
                }
            });
        }
    }

    /**
     * Invoked after each successful deletion, once the row has been removed and the list redrawn.
     */
    public interface refreshTitle {
        void refresh();
    }
}
