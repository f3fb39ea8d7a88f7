/*
 * Shows a membership product looked up by its ProductCode, and submits the buyer's name and phone
 * to create a purchase that continues in PayMoneyActivity. onCreate reads ProductCode, then
 * initViews fills the phone field and calls requestList. A reply with token "1" is mapped to
 * BuyGoldePayBean and sent through MyHandler to setData, which fills the views while the bean is
 * kept in a static field. A click on either commit view runs getpfId, whose numeric token decides
 * between opening the payment screen and showing the server's error text. The activity registers
 * itself in ActivityCardGlodList and in a static instatnce, and onDestroy releases both.
 */
package com.pellemex.tab.shoppcar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.activitys.PayMoneyActivity;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.BuyGoldePayBean;
import com.pellemex.frame.ActivityCardGlodList;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.volley.http.VolleryJsonDataRequest;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONObject;

public class BuyGoldCarPayActiviity extends BaseAllTabAtivity {

    /**
     * Static, so it is shared across instances; MyHandler writes it and onViewClicked reads it.
     */
    private static BuyGoldePayBean buyGoldePayBean;
    /**
     * These view fields are assigned and cleared by BuyGoldCarPayActiviity_ViewBinding, which is
     * why they are not private.
     */
    EditText huiyuanName;
    EditText huiyuanPhonenumber;
    TextView bugcarPay;
    ImageView imgaeviewccc;
    TextView huiyuanProductName;
    TextView huiyuanCentent;
    TextView huiyuanNumber;
    TextView Huiyuan_pricse;
    private String ProductCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets other classes reach this activity through the static field until onDestroy clears
        // it.
        instatnce = this;
        ActivityCardGlodList.addActivity(this);
        addContentView(R.layout.activity_bugcar_pay);
        setTitle("开通示例商城会员");
        Intent intent = getIntent();
        if (intent != null) {
            ProductCode = intent.getStringExtra("ProductCode");
        }
        // After 800 ms the soft keyboard is toggled, so this runs once the layout is on screen.
        mHandler.postDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }, 800);
        SpannableStringBuilder span = new SpannableStringBuilder("支付即为同意 《示例商城金卡会员用户协议》");
        // The first seven characters, the leading words and the space, take one color. Characters
        // 7 to 21, the bracketed agreement title up to the end of the 21-character string, take
        // the other. bugcarPay is dereferenced here, so it must already be bound before this line
        // runs.
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#eb5902")), 7, 21, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        bugcarPay.setText(span);
        initViews();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The phone field starts with the logged-in user's mobile number; setData later sets only
        // hints, so this text stays.
        huiyuanPhonenumber.setText(JpApplication.getInstance().getUser_2().Mobile);

        requestList();
    }

    /**
     * Holds the activity weakly, so a reply that arrives after the activity is gone finds null and
     * is dropped.
     */
    private static class MyHandler extends Handler {
        private WeakReference<BuyGoldCarPayActiviity> mWeakReference;

        public MyHandler(BuyGoldCarPayActiviity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BuyGoldCarPayActiviity activity = mWeakReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    buyGoldePayBean = (BuyGoldePayBean) msg.obj;
                    activity.setData(buyGoldePayBean);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Created when the object is constructed, before onCreate, so the delayed keyboard task and
     * the replies can both use it.
     */
    private Handler mHandler = new MyHandler(this);
    public static BuyGoldCarPayActiviity instatnce;

    private void requestList() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("ProductCode", ProductCode);
        VolleryJsonDataRequest.requestPost(this, "/Shop/CreateShopBuy", hashMap, false, false, new VolleryJsonDataRequest.ResponseListener() {
            @Override
            public void onSuccess(JSONObject jsonObject, String token, String message) {
                // Only token "1" is mapped; any other token leaves the views unfilled.
                switch (token) {
                    case "1":
                        try {
                            BuyGoldePayBean goldePayBean = GsonFactory.createGson().fromJson(jsonObject.toString(), BuyGoldePayBean.class);
                            if (goldePayBean == null) {
                                return;
                            }
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = goldePayBean;
                            // Sent through the handler, so setData runs on the handler's looper
                            // rather than inside the request callback.
                            mHandler.sendMessage(msg);
                        } catch (Exception e) {

                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFail(VolleyError error) {

            }
        });
    }

    public void setData(BuyGoldePayBean buyGoldePayBean) {
        try {
            // Img is loaded into the image view; str1 to str4 become the product texts, and str5
            // and str6 become the hints of the name and phone fields.
            new GlideImageUtils(mContext).loadUrlImage(buyGoldePayBean.data.Img, imgaeviewccc);
            huiyuanProductName.setText(buyGoldePayBean.data.str1);
            huiyuanCentent.setText(buyGoldePayBean.data.str2);
            huiyuanNumber.setText(buyGoldePayBean.data.str3);
            Huiyuan_pricse.setText(buyGoldePayBean.data.str4);
            huiyuanName.setHint(buyGoldePayBean.data.str5);
            huiyuanPhonenumber.setHint(buyGoldePayBean.data.str6);
        } catch (Exception e) {

        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bugcar_pay:
                if (buyGoldePayBean != null && buyGoldePayBean.data != null) {
                    String buyUrl = buyGoldePayBean.data.BuyUrl;
                }
                break;
            case R.id.commit_order:
            case R.id.txt_commit_order:
                // Name and phone are trimmed and sent as typed; nothing here checks that they are
                // filled in.
                String name = huiyuanName.getText().toString().trim();
                String phone = huiyuanPhonenumber.getText().toString().trim();
                getpfId(name, phone);
                //提交订单去支付
                //提交资料，获取支付pf
                break;
            default:
                break;
        }
    }

    private void getpfId(String name, String phone) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("ShopId", JpApplication.getInstance().getUser_2().rsShopId);
        hashMap.put("UserId", JpApplication.getInstance().getUser_2().Userid);
        hashMap.put("FullName", name);
        hashMap.put("Mobile", phone);
        hashMap.put("v", "v3");
        VolleryJsonDataRequest.requestPost(this, "/Shop/CreateShopBuyVip", hashMap, false, true, new VolleryJsonDataRequest.ResponseListener() {
            @Override
            public void onSuccess(JSONObject jsonObject, String token, String message) {
                if (token == null) {
                    return;
                }
                try {

                    // The token is the new purchase id. Example: token "52" stores pfid "52" and
                    // opens PayMoneyActivity with ContractId "52". A token of "0" or a negative
                    // value shows state.error instead. A non-numeric token throws, is caught, and
                    // nothing is shown.
                    int value = Integer.valueOf(token);
                    if (value > 0) {
                        //去支付页面
                        JpApplication.pfid = String.valueOf(value);
                        Intent intent = new Intent(mContext, PayMoneyActivity.class);
                        intent.putExtra("ContractId", String.valueOf(value));
                        // MyUserRatingId is always "3" from this screen.
                        intent.putExtra("MyUserRatingId", "3");
                        mContext.startActivity(intent);

                    } else {
                        if (jsonObject.has("state")) {
                            JSONObject jsonObject1 = jsonObject.getJSONObject("state");
                            //返回出错
                            if (jsonObject1.has("error")) {
                                String string = jsonObject1.getString("error");
                                if (string != null) {
                                    ToastUtils.showToast(mContext, string);
                                }
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFail(VolleyError error) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference so it does not keep hold of the finished activity.
        if (instatnce != null) {
            instatnce = null;
        }
        // Leaving this screen also finishes every activity registered in ActivityCardGlodList.
        if (ActivityCardGlodList.activities.size() > 0) {
            ActivityCardGlodList.finishAll();
        }
    }
}
