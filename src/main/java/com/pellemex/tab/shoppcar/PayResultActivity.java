/*
 * Shows the screen after a payment. It fetches the paid order's details, a share-coupon offer and,
 * when the order lists SKUs, recommended products, then fills the layout from them. Each network
 * callback parses its JSON into a bean and posts it to mHandler with a what code: 1 for
 * recommendations, 2 for the share popup, 3 for order details. As a result, every view update
 * happens in handleMessage. The order code always comes from the shared JpApplication.PayOrder.
 * Both the order link and the address link depend on IsDeposit, which is only known once message 3
 * has been handled.
 */
package com.pellemex.tab.shoppcar;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import com.android.volley.VolleyError;
import com.pellemex.MainActivity;
import com.pellemex.R;
import com.pellemex.adapter.PayResultTuijianAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.OrderSuccessInfo;
import com.pellemex.bean.PayResultBean;
import com.pellemex.bean.TuijianProductBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tab.mine.OrderDetailsActivity;
import com.pellemex.tools.shared.ShareUtils;
import com.pellemex.tools.threadpool.ThreadPoolUtil;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.ui.gridview.InnerGridView;
import com.pellemex.ui.pwindow.PaySuccessSharePopup;
import com.pellemex.volley.http.VolleryJsonDataRequest;
import com.pellemex.volley.http.VolleryJsonObjectRequest;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * @Description: 支付成功
 */
public class PayResultActivity extends BaseAllTabAtivity implements View.OnClickListener {

    private AppCompatTextView pay_price;//支付的金额
    private AppCompatTextView pay_order;//支付的订单
    private AppCompatTextView pay_gotoOrder;//查看订单
    private LinearLayoutCompat payResult; //整个布局
    private PaySuccessSharePopup mPopup;

    /**
     * orderPersionInfo shows receiver, phone and address. updateAdares shows the address message
     * with a coloured "修改地址 >" suffix and opens the order screen when tapped.
     */
    private AppCompatTextView orderPersionInfo, updateAdares;
    /**
     * Two alternative panels. Message 3 shows exactly one of them, chosen by IsSend.
     */
    private LinearLayoutCompat llayout_paysuccess_common,llayout_paysuccess_send;
    private AppCompatTextView pay_send_info,pay_send_info2,btn_send;//发送信息
    private ConstraintLayout clayout_goods;
    // 推荐商品
    private InnerGridView mPullRefreshGridView;
    private AppCompatTextView txt_titile;//推荐文字
    private PayResultTuijianAdapter mListadapter;
    /**
     * Backing list shared with mListadapter. It is cleared and refilled in place so the adapter
     * keeps seeing the same list object.
     */
    private List<TuijianProductBean.TuijianBean> bean;
    /**
     * Set from the order details. Only a non-empty value triggers the recommendation request.
     */
    private String skus;//商品表sku编号
    /**
     * These four share fields are set only for orders with IsSend == 1 and are passed to the share
     * call behind btn_send. They stay null until then.
     */
    public String ShareTitle;
    public String ShareImg;
    public String ShareContent;
    public String ShareUrl;
    /**
     * Deposit flag from message 3. A value of "1" sends both links to TailProductdetailsActivity
     * with extra productCode. Any other value, including null before the order arrives, sends them
     * to OrderDetailsActivity with extra ordercode.
     */
    private String IsDeposit;//定金单

    /**
     * Built with the no-argument constructor in a field initializer, so it uses the main thread's
     * looper and handleMessage may touch views. Background parsing must post here rather than
     * update views directly.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://推荐商品
                    TuijianProductBean tuijia= (TuijianProductBean) msg.obj;
                    // Cleared first so old items never mix with new ones. In the empty case the
                    // whole section is hidden instead of the adapter being refreshed.
                    bean.clear();
                    // Shows the section only when the parsed response has a non-empty list. A null
                    // anywhere along tuijia, data or list hides it.
                    if(tuijia!=null&&tuijia.data!=null&&tuijia.data.list!=null&&tuijia.data.list.size()>0){
                        clayout_goods.setVisibility(View.VISIBLE);
                        txt_titile.setText(tuijia.data.payMsg);
                        bean.addAll(tuijia.data.list);
                        mListadapter.notifyDataSetChanged();
                    }else {
                        clayout_goods.setVisibility(View.GONE);
                    }

                    break;

                case 2:
                    // This local shadows the bean list field inside this case. It is the
                    // share-coupon response handed to the popup.
                    final PayResultBean bean = (PayResultBean) msg.obj;
                    mPopup = new PaySuccessSharePopup(PayResultActivity.this, bean);
                    // Anchored at the bottom of the root layout found in initViews.
                    mPopup.showAtLocation(payResult, Gravity.BOTTOM, 0, 0);
                    break;
                case 3://支付成功的订单返回的对象
                    final OrderSuccessInfo order= (OrderSuccessInfo) msg.obj;
                    // Stored for later clicks on the order and address links.
                    IsDeposit=order.data.IsDeposit;
                    // A price of exactly "0" leaves the label blank. Any other price gets the ¥
                    // sign in front, so "25.00" becomes "¥25.00".
                    pay_price.setText(("0".equals(order.data.Price)?"":"\u00A5"+order.data.Price));
                    if(order.data.IsSend==1){//是发货单
                        llayout_paysuccess_common.setVisibility(View.GONE);
                        llayout_paysuccess_send.setVisibility(View.VISIBLE);
                        pay_send_info.setText(order.data.SendMsg1);
                        pay_send_info2.setText(order.data.SendMsg2);

                        ShareTitle=order.data.ShareTitle;
                        ShareImg=order.data.ShareImg;
                        ShareContent=order.data.ShareContent;
                        ShareUrl=order.data.ShareUrl;
                    }else{
                        llayout_paysuccess_common.setVisibility(View.VISIBLE);
                        llayout_paysuccess_send.setVisibility(View.GONE);
                        // Receiver and phone go on one line, separated by three spaces, and the
                        // address goes on the next line.
                        String orderinfo = order.data.Receiver +"   "+
                                order.data.MobilePhone + "\n"+order.data.Address;
                        orderPersionInfo.setText(orderinfo);

                        // Without an address message, the label keeps whatever text it had before.
                        if (!TextUtils.isEmpty(order.data.AddressMsg)) {
                            // The appended suffix is six characters long: the four characters of
                            // "修改地址", a space and ">". The span from length-6 to length-2
                            // therefore colours just those four characters. For a 10-character
                            // message, the length is 16 and the span runs from 10 to 14. Changing
                            // the suffix requires changing both offsets.
                            String addressStr = order.data.AddressMsg + "修改地址 >";
                            // 画多色的文字
                            SpannableStringBuilder ssb = new SpannableStringBuilder(addressStr);
                            // "修改地址" 设置文字颜色
                            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#eb5902")),
                                    addressStr.length() - 6,
                                    addressStr.length() - 2,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            updateAdares.setText(ssb);
                        }
                    }
                    // Recommendations are requested only after the order arrives, because the SKUs
                    // come from it. Each repeat of the order request, such as after an address
                    // edit, fetches them again.
                    skus=order.data.skus;
                    if(!TextUtils.isEmpty(skus)){
                        requestList();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be added before initViews, which looks up views in it.
        addContentView(R.layout.activiity_paysuccess);
        setTitle("支付结果");
        // initViews starts the order request and initEvents starts the coupon request. Both
        // responses come back through mHandler in whatever order the network delivers them.
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        super.initViews();
        payResult = findViewById(R.id.pay_result);
        pay_price = findViewById(R.id.pay_price);
        pay_order = findViewById(R.id.pay_order);
        pay_gotoOrder = findViewById(R.id.pay_gotoOrder);
        orderPersionInfo=findViewById(R.id.orderpersionInfo);
        updateAdares=findViewById(R.id.updateAdaress);
        txt_titile=findViewById(R.id.txt_titile);
        //推荐商品列表
        mPullRefreshGridView = findViewById(R.id.pull_refresh_list);
        llayout_paysuccess_common = findViewById(R.id.llayout_paysuccess_common);
        llayout_paysuccess_send = findViewById(R.id.llayout_paysuccess_send);
        pay_send_info = findViewById(R.id.pay_send_info);
        pay_send_info2 = findViewById(R.id.pay_send_info2);
        btn_send = findViewById(R.id.btn_send);
        clayout_goods = findViewById(R.id.clayout_goods);

        pay_gotoOrder.setOnClickListener(this);
        btn_send.setOnClickListener(this);

        // The list and adapter exist before requestOrderInfo fires, because messages 3 and then 1
        // write into them.
        bean = new ArrayList<>();

        mListadapter = new PayResultTuijianAdapter(this,bean,R.layout.adapter_tuijian);
        mPullRefreshGridView.setAdapter(mListadapter);

        // Does nothing when no paid order code is known. The screen is started for result with
        // code 2000 so that onActivityResult refreshes the order after a possible address change.
        updateAdares.setOnClickListener(view -> {//修改地址
            //判断订单是否存在
            if (TextUtils.isEmpty(JpApplication.PayOrder)) return;
            Intent intent=new Intent();
            if("1".equals(IsDeposit)){//尾款
                intent.setClass(mContext, TailProductdetailsActivity.class);
                intent.putExtra("productCode", JpApplication.PayOrder);
            }else{
                intent.setClass(mContext, OrderDetailsActivity.class);
                intent.putExtra("ordercode", JpApplication.PayOrder);
            }
            startActivityForResult(intent,2000);
        });

        // Fired after every view used by message 3 has been found.
        requestOrderInfo();

    }


    /**
     * Posts the current skus. Only status "1" is parsed; a parse error is printed and dropped,
     * leaving the section as it was. Network failures are ignored.
     */
    private void requestList(){
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("skus", skus);
        // 提交方式
        VolleryJsonDataRequest.requestPost(this, "/product/ProductRecommend", map, false, false, new VolleryJsonDataRequest.ResponseListener() {
            @Override
            public void onSuccess(JSONObject jsonObject, String status, String msg) {
                if ("1".equals(status)) {
                    try {
                        TuijianProductBean cateGroupBean = GsonFactory.createGson().fromJson(jsonObject.toString(), TuijianProductBean.class);
                        Message message = new Message();
                        message.what = 1;
                        message.obj = cateGroupBean;
                        mHandler.sendMessage(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onFail(VolleyError volleyError) {
            }
        });
    }

    /**
     * 请求支付成功的订单的数据
     */
    private void requestOrderInfo() {
        // Sends user id, shop code and the paid order code, using an empty string when there is no
        // order code. Code "1" leads to message 3. Any other code shows the server's message as a
        // toast. Network failures are ignored.
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("userid", JpApplication.instance.getUserId_2());
        map.put("shopCode", JpApplication.instance.getShopCode());
        map.put("orderCode", JpApplication.PayOrder == null ? "" : JpApplication.PayOrder);
        // 提交方式
        VolleryJsonDataRequest.requestPost(this, "Order/Success", map, false, false, new VolleryJsonDataRequest.ResponseListener() {
            @Override
            public void onSuccess(JSONObject jsonObject, String code, String msg) {

                switch (code) {
                    case "1":
                        // Parsing runs on a pool thread. The result reaches the views only through
                        // mHandler, and a parse exception is swallowed, so no message is sent.
                        ThreadPoolUtil.runTaskInThread(() -> {
                            try {
                                OrderSuccessInfo orderSuccessInfo = GsonFactory.createGson().fromJson(jsonObject.toString(),
                                        OrderSuccessInfo.class);
                                Message message = new Message();
                                message.what = 3;
                                message.obj = orderSuccessInfo;
                                mHandler.sendMessage(message);
                            } catch (Exception e) {
                            }
                        });
                        break;
                    default:
                        ToastUtils.showToast(PayResultActivity.this.mActivity, msg);
                        break;
                }
            }

            @Override
            public void onFail(VolleyError volleyError) {
            }
        });

    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // Uses the same empty-string fallback as the requests when no order code is set.
        pay_order.setText("订单编号：" + (JpApplication.PayOrder == null ? "" : JpApplication.PayOrder));
        Map<String, String> params = new ArrayMap<>();
        params.put("orderCode", JpApplication.PayOrder == null ? "" : JpApplication.PayOrder);
        // The coupon request uses the user's ShareShopCode rather than the shop code sent with the
        // order request. A null value is sent as an empty string.
        String shareshopCode = JpApplication.getInstance().getUser_2().ShareShopCode;
        if (shareshopCode == null) shareshopCode = "";
        params.put("shopCode", shareshopCode);
        params.put("userId", JpApplication.getInstance().getUserId_2());
        VolleryJsonObjectRequest.requestPost(this, "/Coupon/DrawShareCoupon", params, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String code) {
                // Only code "1" produces the share popup. Other codes do nothing.
                switch (code) {
                    case "1":
                        PayResultBean bean = GsonFactory.createGson().fromJson(response.toString(), PayResultBean.class);
                        Message message = new Message();
                        message.what = 2;
                        message.obj = bean;
                        mHandler.sendMessage(message);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFail(VolleyError error) {
                Log.d("error", error.toString());
                // Only a network failure shows a toast. A non-"1" response stays silent.
                showCustomToast(R.string.no_network);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_gotoOrder://去订单详情
                //判断订单是否存在
                if (TextUtils.isEmpty(JpApplication.PayOrder)) return;
                Intent intent=new Intent();
                if("1".equals(IsDeposit)){//尾款
                    intent.setClass(mContext, TailProductdetailsActivity.class);
                    intent.putExtra("productCode", JpApplication.PayOrder);
                }else{
                    intent.setClass(mContext, OrderDetailsActivity.class);
                    intent.putExtra("ordercode", JpApplication.PayOrder);
                }
                // This screen finishes after starting the detail screen, so it is removed from the
                // back stack.
                intent.putExtra("isgoMain",true);
                startActivity(intent);
                finish();
                break;
            case  R.id.btn_send:
                // Shares to the WEIXIN target using the four share fields. They are null unless
                // message 3 reported a send-type order.
                new ShareUtils().onClickShared(this, ShareTitle, ShareImg, ShareContent, ShareUrl, SHARE_MEDIA.WEIXIN);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes for any result code of request 2000, including a cancelled return, because the
        // address may have changed in the detail screen.
        switch(requestCode){
            case 2000://地址修改
                requestOrderInfo();
                break;
        }
    }

    @Override
    public void onLeftClicked(View v) {
        super.onLeftClicked(v);
        // Goes to MainActivity with typeWebPage 3 instead of back to the previous screen, and
        // finishes this one.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("typeWebPage", 3);
        startActivity(intent);
        finish();
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                // Handles only the down action of the back key and consumes it. Every other key
                // returns false without calling super.
                if(event.getAction() == KeyEvent.ACTION_DOWN){
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("typeWebPage", 3);
                    startActivity(intent);
                    finish();
                    return true;
                }
                break;
        }
        return false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued messages so a late response is not applied to a destroyed screen, then
        // releases the handler.
        if(mHandler!=null){
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
