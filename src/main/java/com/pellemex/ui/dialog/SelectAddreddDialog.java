/*
 * Presents a centred confirmation dialog for a delivery address and, on confirm, posts a
 * reward-order request with that address. show stores the product code, reward, tag and image name
 * in fields, builds the window and fills it through dealData. onClick routes the three buttons,
 * and requestAddressData reads those same fields to build the POST. On a success code it opens
 * GoldCardSuccessActivity with the returned order code and closes the dialog; otherwise it shows
 * the server's error text.
 */
package com.pellemex.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.activitys.GoldCardSuccessActivity;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.AddressBean;
import com.pellemex.tab.mine.AddressActivity;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonObjectRequest;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectAddreddDialog implements View.OnClickListener {

    private Context mContext = null;

    /**
     * Created once in the constructor and reused by every show call.
     */
    private android.support.v7.app.AlertDialog mDialog = null;
    private AddressBean.AddressData dataBean;
    private String ProductCode;
    private int CurrentReward;
    private String SuccessTag;
    private String ImageName;

    public SelectAddreddDialog(Context context) {
        mContext = context;
        mDialog = new android.support.v7.app.AlertDialog.Builder(context).create();
    }

    public static SelectAddreddDialog create(Context context) {
        return new SelectAddreddDialog(context);
    }

    /**
     * dataBean may be null, meaning there is no address; dealData then hides the confirm button,
     * which keeps requestAddressData from reading a null dataBean.
     */
    public void show(AddressBean.AddressData dataBean,String productCode,int currentReward,String successTag,String imageName) {

        mDialog.show();
        ProductCode = productCode;
        CurrentReward = currentReward;
        this.dataBean = dataBean;
        SuccessTag = successTag;
        ImageName = imageName;
        Window window = mDialog.getWindow();

        // Content is set after show(), so every show call inflates the layout again and registers
        // the click listeners again.
        window.setContentView(R.layout.dialog_select_address);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.purchase_center_dialog);
        // A ColorDrawable of 0 is fully transparent, so only the layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.findViewById(R.id.btn_select).setOnClickListener(this);
        window.findViewById(R.id.btn_go).setOnClickListener(this);
        window.findViewById(R.id.img_cancel).setOnClickListener(this);
        dealData(window);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    public void dealData(Window window) {
        // With no address, only the prompt and the select button, labelled for adding, stay
        // visible. Otherwise name, phone and address fill in and the button is relabelled for
        // reselecting. The address parts are joined with single spaces, so Province "A", City "B",
        // Area "C" and Address "12 Road" show as "A B C 12 Road".
        if (dataBean == null) {
            window.findViewById(R.id.txt_noaddress).setVisibility(View.VISIBLE);
            window.findViewById(R.id.btn_go).setVisibility(View.GONE);
            ((AppCompatButton) window.findViewById(R.id.btn_select)).setText("添加地址");
        } else {
            window.findViewById(R.id.txt_noaddress).setVisibility(View.GONE);
            window.findViewById(R.id.btn_go).setVisibility(View.VISIBLE);
            ((AppCompatButton) window.findViewById(R.id.btn_select)).setText("重新选择");
            ((AppCompatTextView) window.findViewById(R.id.txt_name)).setText(dataBean.FullName);
            ((AppCompatTextView) window.findViewById(R.id.txt_phone)).setText(dataBean.Mobile);
            ((AppCompatTextView) window.findViewById(R.id.txt_address)).setText(dataBean.Province + " " + dataBean.City + " " + dataBean.Area + " " + dataBean.Address);
        }
    }

    public boolean isShowing() {
        if (mDialog == null) {
            return false;
        }
        return mDialog.isShowing();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_go) {
            requestAddressData();
        } else if (id == R.id.btn_select) {
            // Opens the address list with request code 1, so the result goes to the host activity
            // and not to this dialog. mContext must be an Activity, or the cast below throws
            // ClassCastException.
            Intent intent = new Intent(mContext, AddressActivity.class);
            intent.putExtra("fromPage", "SettleAccountsActivity");
            ((Activity) mContext).startActivityForResult(intent, 1);
        } else if (id == R.id.img_cancel) {
            // cancel() also notifies any cancel listener before dismissing.
            mDialog.cancel();
        }
    }


    public void requestAddressData() {
        Map<String, String> params = new ArrayMap<>();
        params.put("ProductCode", ProductCode);
        // The reward is sent as its decimal text, so 50 becomes "50".
        params.put("CurrentReward", CurrentReward+"");
        params.put("ShopId", JpApplication.getInstance().getShopId());
        params.put("UserId", JpApplication.getInstance().getPersionUserId());
        params.put("Receiver", dataBean.FullName);
        params.put("Mobile", dataBean.Mobile);
        params.put("Address", dataBean.Address);
        params.put("ProvinceId", dataBean.ProvinceId);
        params.put("Province", dataBean.Province);
        params.put("CityId", dataBean.CityId);
        params.put("City", dataBean.City);
        params.put("AreaId", dataBean.AreaId);
        params.put("Area", dataBean.Area);
        params.put("ImageName", ImageName);
        VolleryJsonObjectRequest.requestPost(mContext, "/Shop/DrawRefAwardOrder", params, false, true, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String code) {
                // The status code arrives as a string. Only "1" counts as success; any other
                // value, including null, goes to the error branch.
                if ("1".equals(code)) {

                    // If data or ordercode is missing, the exception is logged and a null order
                    // code is still passed on to the success page.
                    String orderCode = null;
                    try {
                        orderCode = response.getJSONObject("data").getString("ordercode");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(mContext, GoldCardSuccessActivity.class);
                    intent.putExtra("pageType", 0);
                    intent.putExtra("SuccessTag", SuccessTag);
                    intent.putExtra("orderCode", orderCode);
                    ((Activity) mContext).startActivityForResult(intent, 2);
                    // The dialog closes only on success; on an error code or a network failure it
                    // stays open.
                    mDialog.cancel();
                } else {
                    try {
                        // If the error text itself cannot be read, the exception is only logged
                        // and no message is shown.
                        ToastUtils.showToast(mContext, response.getJSONObject("state").getString("error"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFail(VolleyError error) {
                // Any Volley failure, not only lost connectivity, shows the same no-network
                // message.
                DialogManager.showCustomToast(mContext, R.string.no_network);
            }
        });
    }
}
