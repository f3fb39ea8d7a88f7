/*
 * Fills each coupon row of a list adapter from a ShopCouponsFragmentBean and deletes a coupon on
 * the server when its delete icon is tapped. mConvetView binds the amount, name and validity text
 * and registers the shared mClick listener with the bean's Id and row position. mClick forwards to
 * delete, which calls requestData. On a success flag the matching bean is taken out of the
 * inherited mListData and the list is redrawn.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.view.View;

import com.android.volley.VolleyError;
import com.custom.baseadapter.BaseViewHolder;
import com.custom.baseadapter.CustomizationBaseAdaper;
import com.pellemex.R;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.ShopCouponsFragmentBean;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonObjectRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopCouponsAdapter extends CustomizationBaseAdaper{

    /**
     * Context used for the toasts and for the network request.
     */
    public Context mContext;
    /**
     * When true, rows take the normal coupon background and hide the delete icon; it is set only
     * by the constructor.
     */
    private boolean isNormal = false;

    public ShopCouponsAdapter(Context context, List list, int layoutId,boolean isNormal) {
        super(context, list, layoutId);
        this.mContext = context;
        this.isNormal = isNormal;
    }

    @Override
    protected void mConvetView(final int position, BaseViewHolder holder, Object item) {
        // A null item returns early, so the recycled row keeps whatever it showed before.
        if (item == null){
            return;
        }
        ShopCouponsFragmentBean bean = (ShopCouponsFragmentBean) item;
        // Only the true case touches background and visibility, so with isNormal false the row
        // keeps what the layout defines.
        if (isNormal){
            holder.setBackGround(R.id.couponsitem_bg,R.drawable.shop_coupon_normal);
            holder.isVisiable(R.id.iv_shop_coupons_delete, View.GONE);
        }
        // The click is registered even when the icon is hidden; the holder hands bean.Id and
        // position back to mClick.
        holder.setOnClick(R.id.iv_shop_coupons_delete,mClick,bean.Id,position);
        // A missing Balance still shows the currency sign alone, giving just "¥"; otherwise the
        // value passes through Tools.save2Number.
        holder.setTextView(R.id.coupon_money,"¥"+(EditTxtUtils.isNull(bean.Balance) ? "" : new Tools().save2Number(bean.Balance)));
        holder.setTextView(R.id.coupon_name,EditTxtUtils.isNull(bean.BatchName) ? "" : bean.BatchName);
        // Only Endtime decides whether the range is shown; Begintime is joined as it stands, with
        // 至 between the two dates.
        holder.setTextView(R.id.coupon_time,
                "有效期:"+(EditTxtUtils.isNull(bean.Endtime) ? "" : bean.Begintime + "至" + bean.Endtime));
    }

    /**
     * Shared by all rows; its viewId argument carries the coupon Id set in mConvetView, not a view
     * id.
     */
    BaseViewHolder.onClick mClick = new BaseViewHolder.onClick() {
        @Override
        public void click(String viewId, int p) {
            delete(viewId,p);
        }
    };

    /**
     * The position is passed through, but the removal in requestData matches rows by Id.
     */
    private void delete(String id,int p){
        requestData(id,p);
    }

    /**
     * Posts ShopId and the coupon Id to GiftCard/Del. Flag "0" toasts the server's state.error
     * text, flag "1" removes the row whose coupon Id matches id and redraws, and any other flag
     * does nothing.
     */
    public void requestData(String id, int position){
        Map<String, String> map = new HashMap<>();
        // getUser_2() must return a user here, or reading ShopId throws before any request is
        // sent.
        map.put("ShopId", JpApplication.getInstance().getUser_2().ShopId);
        map.put("Id", id);
        VolleryJsonObjectRequest.requestPost(mContext, "GiftCard/Del", map, false, false, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {

            @Override
            public void onSuccess(JSONObject result, String flag) {
                JSONObject state = null;
                switch (flag) {
                    case "0":
                        try {
                            // A missing state object or error key lands in the catch, which only
                            // prints the trace, so no toast appears.
                            state = result.getJSONObject("state");
                            DialogManager.showCustomToast(mContext, state.getString("error"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "1":
                        DialogManager.showCustomToast(mContext, "删除成功");
                        // The row is found by its coupon Id, so a stale position cannot remove the wrong one.
                        for (int i = 0; i < mListData.size(); i++) {
                            Object o = mListData.get(i);
                            if (o instanceof ShopCouponsFragmentBean
                                    && (id == null ? ((ShopCouponsFragmentBean) o).Id == null : id.equals(((ShopCouponsFragmentBean) o).Id))) {
                                // Breaking right after the removal stops at the first match, so
                                // each request removes at most one row even when Ids repeat.
                                mListData.remove(i);
                                notifyDataSetChanged();
                                break;
                            }
                        }
                        break;
                }
            }

            @Override
            public void onFail(VolleyError error) {
                // A network failure shows the VolleyError text and leaves the list untouched.
                DialogManager.showCustomToast(mContext, error.toString());
            }
        });
    }
}
