/*
 * Shows a ranked list of hot-selling products in a RecyclerView and handles the actions a row
 * offers. onBindViewHolder passes the position to ViewHolder.setData, which reads that product
 * from the shared list and picks which price views to show. setAddcarUi then picks between a cart
 * icon and an arrival-notice button based on stock. The static helpers do the network work.
 * postAddShopCar may redirect to login or product details before posting to the cart.
 * RequestHotNotice and RequesData choose between a login redirect, a notification-permission
 * dialog, and the arrival-notice or push-reminder post.
 */
package com.pellemex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.WeiChatLoginActivity;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.HotSellBean;
import com.pellemex.fragment.HotSellersFragment;
import com.pellemex.tab.mall.ProductdetailsActivity;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.dialog.CustomDialog;
import com.pellemex.volley.http.VolleryJsonObjectRequest;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HotSellersAdapter extends RecyclerView.Adapter<HotSellersAdapter.ViewHolder> {

    private Context mcontext;
    /**
     * Product list held by reference; rows and their click handlers index into it by position, so
     * the caller should notify the adapter after changing it.
     */
    private List<HotSellBean.Data.HotProductList> mbean;
    /**
     * One image loader built from the adapter's context and reused for every row.
     */
    private GlideImageUtils mGlideImageUtils;

    public HotSellersAdapter(Context mcontext, List<HotSellBean.Data.HotProductList> mbean) {
        this.mcontext = mcontext;
        this.mbean = mbean;
        mGlideImageUtils = new GlideImageUtils(mcontext);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false so the RecyclerView attaches the row itself while the parent still
        // supplies layout params.
        View view = LayoutInflater.from(mcontext).inflate(R.layout.adapter_hotsellers, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.setData(i);
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows; otherwise one row per product.
        return (mbean == null || mbean.size() == 0) ? 0 : mbean.size();
    }

    /**
     * One row's views, bound by ButterKnife in the constructor; setData fills them for a position
     * and may run many times as the holder is recycled.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_hotbuys_root)
        ConstraintLayout layout_hotbuys_root;
        @BindView(R.id.txt_tag)
        AppCompatTextView txt_tag;

        @BindView(R.id.img_goods)
        AppCompatImageView img_goods;

        @BindView(R.id.txt_name)
        AppCompatTextView txt_name;

        @BindView(R.id.txt_description)
        AppCompatTextView txt_description;

        @BindView(R.id.txt_price)
        AppCompatTextView txt_price;
        @BindView(R.id.txt_sprice)
        AppCompatTextView txt_sprice;

        @BindView(R.id.txt_price1)
        AppCompatTextView txt_price1;
        @BindView(R.id.txt_price_notify)
        AppCompatTextView txt_price_notify;
        /**
         * Used as a label whose background is cast to GradientDrawable to recolor it, so its
         * layout background must be a shape drawable.
         */
        @BindView(R.id.img_vip_price)
        AppCompatTextView img_vip_price;


        @BindView(R.id.img_buy)
        AppCompatImageView img_buy;
        @BindView(R.id.txt_btn_notice)
        AppCompatTextView txt_btn_notice;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @SuppressLint("SetTextI18n")
        public void setData(final int position) {

            // Rank shown is one-based: the first row passes 1.
            HotSellersFragment.dealHotTv(mcontext, txt_tag, position + 1);
            mGlideImageUtils.loadUriImage(mbean.get(position).Img, img_goods);
            txt_name.setText(mbean.get(position).ProductName);
            txt_description.setText(mbean.get(position).productOtherName);

            // With no market price (empty or exactly "0"), only Price is shown. Otherwise Price is
            // shown as the "小镇价" line together with the market price.
            if (TextUtils.isEmpty(mbean.get(position).MarketPrice)
                    || "0".equals(mbean.get(position).MarketPrice)) {
                txt_price.setText("¥" + mbean.get(position).Price);
                // Label shows on the orange background only when LabelType is 2 and the label text
                // is non-empty.
                if (mbean.get(position).LabelType == 2
                        && !TextUtils.isEmpty(mbean.get(position).PriceLabel)) {
                    img_vip_price.setText(mbean.get(position).PriceLabel);
                    ((GradientDrawable) img_vip_price.getBackground())
                            .setColor(mcontext.getResources().getColor(R.color.color_eb5902));
                    img_vip_price.setVisibility(View.VISIBLE);
                } else {
                    img_vip_price.setVisibility(View.GONE);
                }

                // Views of the other branch are hidden explicitly because holders are recycled and
                // would otherwise keep a previous row's state.
                txt_sprice.setVisibility(View.GONE);
                txt_price1.setVisibility(View.GONE);
                txt_price_notify.setVisibility(View.GONE);
            } else {
                SpannableString spannableString = new SpannableString("¥" + mbean.get(position).Price + " 小镇价");
                // The 12sp size span runs from one past the index Tools.getLastNumindex returns
                // through the end of the text, so only the trailing part after that index is
                // resized.
                spannableString.setSpan(
                        new AbsoluteSizeSpan(
                                (int) mcontext.getResources().getDimension(R.dimen._12sp)),
                        (Tools.getLastNumindex(spannableString.toString()) + 1), spannableString.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                txt_sprice.setText(spannableString);
                txt_sprice.setVisibility(View.VISIBLE);


                // When MarketVersion is 1, the main price is cleared and the market price and
                // label move to txt_price1 and txt_price_notify. Any other value puts the market
                // price in txt_price, with the label on a red background.
                if (mbean.get(position).MarketVersion == 1) {
                    txt_price.setText("");
                    txt_price1.setText("¥" + mbean.get(position).MarketPrice);
                    txt_price_notify.setText(mbean.get(position).PriceLabel);
                    img_vip_price.setVisibility(View.GONE);
                    txt_price1.setVisibility(View.VISIBLE);
                    txt_price_notify.setVisibility(View.VISIBLE);
                } else {
                    txt_price.setText("¥" + mbean.get(position).MarketPrice);
                    img_vip_price.setText(mbean.get(position).PriceLabel);
                    ((GradientDrawable) img_vip_price.getBackground())
                            .setColor(mcontext.getResources().getColor(R.color._ED1A15));
                    img_vip_price.setVisibility(View.VISIBLE);
                    txt_price1.setVisibility(View.GONE);
                    txt_price_notify.setVisibility(View.GONE);
                }
            }


            // Example: Stock 5, MarketPrice "39" and MarketStatus 0 give in-stock with the market
            // flag set, so the finished icon shows and taps do nothing. Stock 0 shows the notice
            // button instead.
            setAddcarUi(mbean.get(position).Stock > 0,
                    !TextUtils.isEmpty(mbean.get(position).MarketPrice) && !"0".equals(mbean.get(position).MarketPrice)
                    && mbean.get(position).MarketStatus == 0, position);

            // The lambda captures the bind-time position and looks the product up when clicked,
            // opening details with ProductCode under "id".
            layout_hotbuys_root.setOnClickListener(v -> {
                Intent intent = new Intent(mcontext, ProductdetailsActivity.class);
                intent.putExtra("id", mbean.get(position).ProductCode);
                mcontext.startActivity(intent);
            });
        }

        /**
         * Chooses the row's action button from stock. In-stock rows get the cart icon, and
         * out-of-stock rows get the arrival-notice button; the unused one is hidden.
         */
        private void setAddcarUi(boolean stock, boolean smarket, int position) {

            if (stock) {
                // The market flag swaps to the finished icon; otherwise the flash-sale icon is
                // used.
                img_buy.setImageDrawable(mcontext.getResources()
                        .getDrawable(smarket ? R.drawable.icon_addcar_finish : R.drawable.icon_hot_sell_flash));
                img_buy.setOnClickListener(v -> {
                    if (smarket) {
                        return;
                    }
                    // IsOnlyVip 1 makes the add members-only. StyleCount above 1 sends the user to
                    // product details instead of adding directly, so a style can be picked.
                    postAddShopCar(mcontext, mbean.get(position).ProductCode, (mbean.get(position).IsOnlyVip == 1),
                            mbean.get(position).Stock <= 0 || mbean.get(position).StyleCount > 1);
                });
                img_buy.setVisibility(View.VISIBLE);
                txt_btn_notice.setVisibility(View.GONE);
            } else {
                // Out-of-stock rows request an arrival notice as type 3 with no start time,
                // passing the message shown if notifications are off.
                txt_btn_notice.setOnClickListener(v -> {
                    RequestHotNotice(mcontext, 3, mbean.get(position).ProductCode,
                            null, "您的推送功能尚未开启~开启推送后多一份到货提醒");
                });
                txt_btn_notice.setVisibility(View.VISIBLE);
                img_buy.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public long getItemId(int position) {
        // Item id equals the position, so ids change when rows move.
        return position;
    }


    /**
     * Checks run in order. A members-only product while checkUserId returns true opens login. Then
     * a size pick opens product details. Only after both does the cart POST run.
     */
    public static void postAddShopCar(final Context mcontext, String productCode,
                                      boolean isMember, boolean isbysize) {
        if (isMember && JpApplication.getInstance().checkUserId()) {
            // Flag set on the application before launching login; its effect lives outside this
            // code.
            JpApplication.b_isreturnMainActivity = true;
            Intent intent = new Intent(mcontext, WeiChatLoginActivity.class);
            intent.putExtra("isBackGoStartPage", "isBackGoStartPage");
            mcontext.startActivity(intent);
            return;
        }

        if (isbysize) {
            Intent intent = new Intent(mcontext, ProductdetailsActivity.class);
            intent.putExtra("id", productCode);
            mcontext.startActivity(intent);
            return;
        }

        // Cart request carries the user id, the cart id and the product code as sku.
        Map<String, String> params = new HashMap<>();
        params.put("UserId", JpApplication.getInstance().getUserId_2());
        params.put("CartId", JpApplication.getInstance().getCarId());
        params.put("sku", productCode);


        VolleryJsonObjectRequest.requestPost(mcontext, "/MyCart/AddItem/",
                params, false, true, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {

                    @Override
                    public void onSuccess(JSONObject jsonObject, String state) {
                        try {
                            // Server state "2" opens login and "1" shows the success toast. Any
                            // other state shows state.error from the response; a malformed
                            // response throws, is caught and printed, and shows nothing.
                            if ("2".equals(state)) {
                                Intent intent = new Intent(mcontext, WeiChatLoginActivity.class);
                                intent.putExtra("isBackGoStartPage", "isBackGoStartPage");
                                mcontext.startActivity(intent);
                            } else if ("1".equals(state)) {
                                ToastUtils.showToast(mcontext, R.string.addcar_success);

                            } else {
                                ToastUtils.showToast(mcontext, jsonObject.getJSONObject("state").getString("error"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFail(VolleyError volleyError) {
                        // Any request failure shows the no-network toast.
                        ToastUtils.showToast(mcontext, R.string.no_network);
                    }
                });

    }


    /**
     * Type 1 posts a push reminder with the start time. Types 2 and 3 post the same arrival notice
     * and differ only in the toast text. Any other value, such as the 0 passed from the dialog,
     * sends nothing.
     */
    public static void RequesData(int type, Context mcontext, String productCode, String startTime) {
        switch (type) {
            case 1:
                RequestPush(mcontext, productCode, startTime);
                break;
            case 2:
                RequestHotNotice(mcontext, productCode,
                        "到货消息将以短信形式发送给您");
                break;
            case 3:
                RequestHotNotice(mcontext, productCode,
                        "到货消息将以短信和推送的形式发送给您");
                break;
        }
    }

    /**
     * Types 2 and 3 first redirect to login when checkUserId returns true. Otherwise, with
     * notifications enabled, the request is sent at once; with them disabled, a dialog appears.
     */
    public static void RequestHotNotice(Context mcontext, int type, String productCode,
                                        String startTime, String message) {

        if ((type == 2 || type == 3) && JpApplication.getInstance().checkUserId()) {
            JpApplication.b_isreturnMainActivity = true;
            Intent intent = new Intent(mcontext, WeiChatLoginActivity.class);
            intent.putExtra("isBackGoStartPage", "isBackGoStartPage");
            mcontext.startActivity(intent);
        } else if (Tools.areNotificationsEnabled(mcontext)) {
            RequesData(type, mcontext, productCode, startTime);
        } else {
            CustomDialog.Builder builder = new CustomDialog.Builder(mcontext);
            builder.setTitle("提示");
            builder.setMessage(message);
            builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
                // Declining maps type 1 to 0, which sends nothing, and maps any other type to 2.
                // Example: a type 3 notice with notifications off and Cancel pressed still posts
                // the arrival notice, with the SMS-only message.
                RequesData(type == 1 ? 0 : 2, mcontext, productCode, startTime);
                dialog.dismiss();
            });
            builder.setPositiveButton("去开启", (dialog, which) -> {
                // Accepting only opens the notification settings; no request is sent, so the user
                // has to tap again afterward.
                Tools.startNotification(mcontext);
                dialog.dismiss();
            });
            builder.create(true, true).show();
        }


    }


    /**
     * Posts an arrival notice for the user and product. On any response reaching onSuccess it
     * shows the given message without checking state; failures are ignored silently.
     */
    public static void RequestHotNotice(Context mcontext, String productCode, String message) {
        Map<String, String> params = new ArrayMap<>();
        params.put("UserId", JpApplication.getInstance().getUserId_2());

        params.put("ProductCode", productCode);
        VolleryJsonObjectRequest.requestPost(mcontext, "/Product/ArrivalNotice", params,
                false, true, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {

                    @Override
                    public void onSuccess(JSONObject jsonObject, String state) {
                        ToastUtils.showToast(mcontext, message);
                    }

                    @Override
                    public void onFail(VolleyError volleyError) {

                    }
                });

    }


    public static void RequestPush(Context mcontext, String productCode, String startTime) {
        // Without a device push token, no reminder is requested and nothing is shown.
        if (TextUtils.isEmpty(JpApplication.deviceToken)) {
            return;
        }
        Map<String, String> params = new ArrayMap<>();
        params.put("apppushtoken", JpApplication.deviceToken);

        params.put("productcode", productCode);
        params.put("starttime", startTime);
        VolleryJsonObjectRequest.requestPost(mcontext, "/Product/LimitedShopping", params,
                false, true, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {

                    @Override
                    public void onSuccess(JSONObject jsonObject, String state) {
                        // State "1" confirms the reminder; otherwise the server's state.error is
                        // shown, and a parse failure is only printed.
                        if ("1".equals(state)) {
                            ToastUtils.showToast(mcontext, "提醒已设置，将在开抢前提醒你");
                        } else {
                            try {
                                ToastUtils.showToast(mcontext, jsonObject.getJSONObject("state").getString("error"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFail(VolleyError volleyError) {

                    }
                });

    }
}
