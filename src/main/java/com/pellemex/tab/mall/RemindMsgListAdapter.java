/*
 * Renders one reminder message row per list entry and sends taps on a row to the screen that
 * matches the adapter's message type. The type string, fixed at construction, chooses which parts
 * of a row show: "1" shows img_right, "3" shows a coupon card block and "4" shows an optional
 * loaded image. Taps on "1" and "3" rows open a logistics or coupon page, then mark the entry read
 * by setting Status to 1 and removing the title's end drawable. Taps on "5" rows open a page, or
 * first query the shop gold card service and open a details page from its reply.
 */
package com.pellemex.tab.mall;

import android.content.Context;
import android.content.Intent;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.custom.baseadapter.BaseViewHolder;
import com.custom.baseadapter.CustomizationBaseAdaper;
import com.pellemex.R;
import com.pellemex.activitys.GetPrizesActivity;
import com.pellemex.activitys.LogisticsInformationActivity;
import com.pellemex.activitys.MyCouponsActivity;
import com.pellemex.activitys.OneLvelManagerDetailsActivity;
import com.pellemex.bean.RemindMsgBean;
import com.pellemex.tab.mine.MyVouchersActivity;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.volley.http.VolleryJsonObjectRequest;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RemindMsgListAdapter extends CustomizationBaseAdaper<RemindMsgBean.DataBean.ListBean> {
    /**
     * This is the same list object handed to the base adapter, and the click handler updates
     * entries in it by row index.
     */
    private List<RemindMsgBean.DataBean.ListBean> mList;
    private Context mContext;
    /**
     * This is a message category code compared as a string, and it must not be null, because a
     * switch on a null string throws a NullPointerException.
     */
    private String type;

    public RemindMsgListAdapter(Context mContext, List<RemindMsgBean.DataBean.ListBean> mList, String type,  int layoutId) {
        super(mContext, mList, layoutId);
        this.mList = mList;
        this.mContext = mContext;
        this.type = type;
    }

    /**
     * Called for row i with that row's bean. The title, content and image parts are set to visible
     * or gone on each call, so a reused row view does not keep them from an earlier entry.
     */
    @Override
    protected void mConvetView(int i, BaseViewHolder holder, RemindMsgBean.DataBean.ListBean listBean) {
        holder.setTextView(R.id.remind_time, listBean.ModifyDate);
        if (TextUtils.isEmpty(listBean.Title)) {
            holder.isVisiable(R.id.remind_title, View.GONE);
        }else {
            holder.setTextColor(R.id.remind_title, mContext.getResources().getColor(R.color.color_303030));
            TextView remind_title = (TextView)holder.getViewById(R.id.remind_title);
            // A Status of 0 marks an unread entry and puts the dot drawable at the title's end,
            // while any other status leaves the title without it.
            remind_title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, listBean.Status == 0 ? R.drawable.car_point_eb5920 : 0, 0);
            holder.setTextView(R.id.remind_title, listBean.Title);
            holder.isVisiable(R.id.remind_title, View.VISIBLE);
        }

        if (TextUtils.isEmpty(listBean.Context)) {
            holder.isVisiable(R.id.remindmsg_centet, View.GONE);
        }else {
            TextView remindmsg_centet = (TextView)holder.getViewById(R.id.remindmsg_centet);
            // Logistics messages ("1") show at most 2 lines of body text, while other types allow
            // up to 50.
            remindmsg_centet.setMaxLines("1".equals(type) ? 2 : 50);
            holder.isVisiable(R.id.remindmsg_centet, View.VISIBLE);
            holder.setTextView(R.id.remindmsg_centet, listBean.Context);
        }

        /**
         * 根据类型做不同的显示
         */
        holder.isVisiable(R.id.img_right, View.GONE);
        holder.isVisiable(R.id.img_content, View.GONE);
        holder.isVisiable(R.id.img_overdue, View.GONE);
        holder.isVisiable(R.id.card_ticket, View.GONE);// 卡券的布局
        // All type-specific parts were hidden first, so only the branch for this type turns its
        // parts on, and types such as "2" or "5" show none of them.
        switch (type) {
            case "1":// 物流订单
                holder.isVisiable(R.id.img_right, View.VISIBLE);
                break;
            case "3":// 卡券信息
                holder.isVisiable(R.id.card_ticket, View.VISIBLE);
                holder.setTextView(R.id.txt_card_content, listBean.Remarks);//内容
                // A count of 3 renders " (3张)", while a zero or negative count leaves the field
                // empty.
                holder.setTextView(R.id.txt_card_count, listBean.CouponCount > 0 ? " (" +listBean.CouponCount + "张)" : "");// 几张
                holder.setTextView(R.id.txt_card_price, "¥" + listBean.Price);// 价格
                // The tag image shows only when TagType is 0.
                holder.isVisiable(R.id.img_tag, listBean.TagType == 0 ? View.VISIBLE : View.GONE);
                break;
            case "4":// 带图片的消息
                if (TextUtils.isEmpty(listBean.ImgUrl)) {
                    holder.isVisiable(R.id.img_content, View.GONE);
                } else {
                    GlideImageUtils.loadUrlImg(mContext, listBean.ImgUrl, (ImageView) holder.getViewById(R.id.img_content));
                    holder.isVisiable(R.id.img_content, View.VISIBLE);
                }
                break;
        }
         /*
         * 根据类型做不同的跳转
         * 物流订单跳转到物流信息页面
         * 卡券信息跳转到我的优惠券或代金券
        */
        holder.setOnClick(R.id.remindmsg_ll, (name, position) -> {
            // The lambda captures i, listBean and holder from this bind call, and Status changes
            // go through mList.get(i).
            switch (type) {
                case "1":// 物流订单 跳转到物流信息页面
                    Intent logisticsIntent = new Intent(mContext, LogisticsInformationActivity.class);
                    logisticsIntent.putExtra("ordercode", listBean.OrderCode);
                    mContext.startActivity(logisticsIntent);
                    // Marks the entry read in the data and clears the title drawable straight
                    // away, so the row shows the change without being bound again.
                    mList.get(i).Status = 1;
                    TextView remind_title = (TextView)holder.getViewById(R.id.remind_title);
                    remind_title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    break;
                case "3":// 卡券信息 跳转到我的优惠券或代金券
                    // CouponType 1 opens coupons and 2 opens vouchers. Any other value opens
                    // nothing but still marks the entry read.
                    if (listBean.CouponType == 1) {
                        Intent intent = new Intent(mContext, MyCouponsActivity.class);
                        mContext.startActivity(intent);
                    }else if (listBean.CouponType == 2) {
                        Intent intent = new Intent(mContext, MyVouchersActivity.class);
                        mContext.startActivity(intent);
                    }
                    mList.get(i).Status = 1;
                    TextView remind_title1 = (TextView)holder.getViewById(R.id.remind_title);
                    remind_title1.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    break;
                case "5":  // 1.跳转到抽奖列表，2.跳转到购买金卡，3.查询店铺信息后跳转到详情
                    // RedirectType 1 opens the prize list, 2 opens the gold card purchase page
                    // with isSuper set to true, and 3 looks up the shop whose id is held in
                    // Remarks. None of these branches change Status.
                    if (mList.get(i).RedirectType == 1) {
                        Intent intent1 = new Intent(mContext, GetPrizesActivity.class);
                        mContext.startActivity(intent1);
                    }

                    if (mList.get(i).RedirectType == 2) {
                        Intent intent2 = new Intent(mContext, BuyGoldCardActivity.class);
                        intent2.putExtra("isSuper", true);
                        mContext.startActivity(intent2);
                    }

                    if (mList.get(i).RedirectType == 3) {
                        // An empty Remarks skips the lookup, because Remarks carries the shop id.
                        if (!TextUtils.isEmpty(mList.get(i).Remarks)) {
                            requestPersonData(mList.get(i).Remarks);
                        }
                    }
                    break;
            }

        }, "0", 0);
    }

    /**
     * 查询店铺金卡信息并跳转到详情页
     */
    public void requestPersonData(String Remarks) {
        // Sends the shop id as the only form field, and the reply arrives asynchronously through
        // the listener below.
        Map<String, String> map = new ArrayMap<>();
        map.put("shopId", Remarks);
        VolleryJsonObjectRequest.requestPost(mContext, "/Shop/GetGoldCardInfo", map, false, true, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject jsonObject, String callbackType) {
                try {
                    // A callbackType of "1" means success: ShopId, UserRatingId and RefShopCount
                    // are read from the data object and passed on as extras. Any other value shows
                    // the state object's error text as a toast.
                    if ("1".equals(callbackType)) {
                        //将ShopId传到下级页面
                        Intent intent = new Intent(mContext, OneLvelManagerDetailsActivity.class);
                        intent.putExtra("ShopId", jsonObject.getJSONObject("data").getString("ShopId"));
                        intent.putExtra("UserRatingId", jsonObject.getJSONObject("data").getInt("UserRatingId"));
                        int refShopCount = jsonObject.getJSONObject("data").getInt("RefShopCount");
                        intent.putExtra("RefShopCount", refShopCount);
                        mContext.startActivity(intent);
                    } else {
                        ToastUtils.showToast(mContext, jsonObject.getJSONObject("state").getString("error"));
                    }
                } catch (JSONException e) {
                    // A missing or mistyped field in data or state ends here with only a stack
                    // trace, so no page opens and no toast appears.
                    e.printStackTrace();
                }
            }

            // On a request failure nothing is shown and no page opens.
            @Override
            public void onFail(VolleyError volleyError) {

            }
        });
    }

}
