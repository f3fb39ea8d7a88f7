/*
 * Shows the details of one return or exchange request and lets the user delete it, cancel it or
 * enter a courier number. onCreate reads the request ids from the Intent and binds the views. It
 * then posts to /refund/MJDetail, and a successful reply is parsed into a ReturnDetailsBean and
 * handed through mHandler to setData, which fills the screen. refundId is shared state: each
 * loaded detail replaces it with the server's Id, and the delete, cancel and courier actions send
 * that value. Returning from the courier screen reloads the details.
 */
package com.pellemex.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.adapter.ReturnOrderDetialsAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.ReturnDetailsBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.dialog.CustomDialog;
import com.pellemex.ui.listview.MyListView;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one loaded request's view state; the screen's content comes only from the latest
 * successful detail reply.
 */
public class ReturnDetailsActivity extends BaseAllTabAtivity {
    /**
     * The view fields below are filled by ButterKnife.bind in onCreate and cleared by the
     * binding's unbind, so they are null outside that span.
     */
    LinearLayout llayout_return;
    TextView txt_return_titile;
    TextView txt_return_content;
    TextView mTvTitle;
    LinearLayout llayout_return_msg;
    TextView mTvReceiver;
    TextView mTvContact;
    TextView mTvAddress;
    TextView mTvAfterSalesType;
    TextView mTvReturnReason;
    TextView mTvReturnExplain;
    TextView mTvReturnTime;
    TextView mTvOrderId;
    LinearLayout llayout_return_price;
    TextView tv_return_price;
    TextView tv_return_num;
    MyListView mLvGoodsList;
    TextView tv_del_return;
    TextView mTvCancelReturn;
    TextView mTvWriteOrderId;
    LinearLayout llayout_courier;
    TextView mTvCourierName;
    TextView mTvCourierOrderId;

    /**
     * Starts as the RefundId extra; each successful detail reply overwrites it with the bean's Id,
     * so later actions use the server's id even when the screen was opened by LineId.
     */
    private String refundId;
    /**
     * When non-empty, the detail request asks by LineId and ignores refundId.
     */
    private String LineId;
    /**
     * Shared with mReturn_adapter; setData refills this same list in place, so
     * notifyDataSetChanged is enough for the adapter to show the new items.
     */
    private List<ReturnDetailsBean.RefundlistBean> mList;
    private ReturnOrderDetialsAdapter mReturn_adapter;
    /**
     * Holds state.error from the latest delete or cancel reply; if parsing that reply fails, the
     * value from an earlier call stays.
     */
    private String errorInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view must be added before ButterKnife.bind, because binding looks up
        // required views and fails if they are absent.
        super.onCreate(savedInstanceState);
        addContentView(R.layout.layout_changing_or_refunding);
        setTitle("退/换货订单详情");
        ButterKnife.bind(this);
        // Extras are read before initEvents because the first request uses both refundId and
        // LineId.
        Intent intent = getIntent();
        if (null != intent) {
            refundId = intent.getStringExtra("RefundId");
            LineId = intent.getStringExtra("LineId");

        }
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Keeps the nested list from taking focus when the page is shown.
        mLvGoodsList.setFocusable(false);
        mList = new ArrayList<>();
        mReturn_adapter = new ReturnOrderDetialsAdapter(this, mList, R.layout.adapter_return_goods_list);
        mLvGoodsList.setAdapter(mReturn_adapter);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // Issues the first detail load; onActivityResult repeats it after the courier screen
        // returns.
        requestData(refundId);
    }

    /**
     * Id is used only when LineId is empty. For example, with LineId "" and Id "R1" the body
     * carries refundid=R1; with LineId "L7" it carries LineId=L7 and no refundid.
     */
    public void requestData(String Id) {
        //请求数据
        Map<String, String> map = new HashMap<>();
        // A rating id of "-1" identifies the caller by user id; any other value identifies it by
        // shop id.
        if ("-1".equals(JpApplication.getInstance().getUserRatingId())) {
            map.put("userId", JpApplication.getInstance().getUser_2().Userid);
        } else {
            map.put("ShopId", JpApplication.getInstance().getUser_2().ShopId);
        }
        if (TextUtils.isEmpty(LineId)) {
            map.put("refundid", Id);
        }else {
            map.put("LineId", LineId);
        }

        VolleryJsonObjectRequest.requestPost(this, "/refund/MJDetail", map, false, true, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String type) {
                // The listener passes a type code: "1" is success, "0" shows the server's
                // state.error as a toast, and "-1" is ignored.
                switch (type) {
                    case "1":
                        //请求成功 解析数据
                        JSONObject json = null;//data也是json返回json字符串
                        try {
                            json = response.getJSONObject("data");
                            if (json != null && !EditTxtUtils.isNull(json.toString())) {
                                ReturnDetailsBean returnOrderDetialsBean = GsonFactory.createGson().fromJson(json.toString(), ReturnDetailsBean.class);
                                // Keeping the server's Id here is what lets delete, cancel and the
                                // courier screen act on a request opened by LineId.
                                refundId = returnOrderDetialsBean.Id;
                                // The bean goes through mHandler so that setData runs on the
                                // thread that owns mHandler.
                                Message message = new Message();
                                message.what = 1;
                                message.obj = returnOrderDetialsBean;
                                mHandler.sendMessage(message);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case "0":
                        try {
                            JSONObject jsonObject = response.getJSONObject("state");
                            DialogManager.showCustomToast(ReturnDetailsActivity.this, jsonObject.getString("error"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "-1":
                        break;
                }
            }

            @Override
            public void onFail(VolleyError error) {

            }
        });
    }

    /**
     * Built during activity construction without a Looper argument, so it runs on the main
     * thread's looper, where views may be touched.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    ReturnDetailsBean returnOrderDetialsBean = (ReturnDetailsBean) msg.obj;
                    setData(returnOrderDetialsBean);
                    break;
            }
        }
    };

    /**
     * Copies every field of the bean onto the views and sets visibility. A title such as
     * "Approved;Awaiting refund" shows "Approved" as the title and "Awaiting refund" as the
     * content line, while a title with no ';' hides the content line.
     */
    public void setData(ReturnDetailsBean returnOrderDetialsBean) {
        if(returnOrderDetialsBean.TiTle.contains(";")){
            String[] titles = returnOrderDetialsBean.TiTle.split(";");
            txt_return_titile.setText(titles[0]);
            // split drops trailing empty strings, so "A;" yields one element. The content is
            // then shown empty.
            try {
                txt_return_content.setText(titles.length > 1 ? titles[1] : "");
            }catch (Exception e){}
            txt_return_content.setVisibility(View.VISIBLE);
        }else{
            txt_return_titile.setText(returnOrderDetialsBean.TiTle);
            txt_return_content.setVisibility(View.GONE);
        }

        // Each action button is shown only when its flag equals exactly 1; any other value hides
        // it.
        tv_del_return.setVisibility(returnOrderDetialsBean.IsShowDel==1 ? View.VISIBLE : View.GONE);
        mTvCancelReturn.setVisibility(returnOrderDetialsBean.IsShowCancel==1 ? View.VISIBLE : View.GONE);
        mTvWriteOrderId.setVisibility(returnOrderDetialsBean.IsShowTransfer==1 ? View.VISIBLE : View.GONE);
        // A null ReAddress hides the whole return-address block, and empty phone or address text
        // shows as blank.
        if(returnOrderDetialsBean.ReAddress!=null){
            llayout_return_msg.setVisibility(View.VISIBLE);
            //联系人
            mTvContact.setText(EditTxtUtils.isNull(returnOrderDetialsBean.ReAddress.ReTel) ? "" : returnOrderDetialsBean.ReAddress.ReTel);
            //地址
            mTvAddress.setText(EditTxtUtils.isNull(returnOrderDetialsBean.ReAddress.ReAddress) ? "" : returnOrderDetialsBean.ReAddress.ReAddress);
        }else{
            llayout_return_msg.setVisibility(View.GONE);
        }

        //   退/换货类型(0 换货，1退货)
        switch (returnOrderDetialsBean.RefundType) {
            case "0":
                mTvAfterSalesType.setText("换货");
                mTvCancelReturn.setText("撤销换货");
                break;
            case "1":
                mTvAfterSalesType.setText("退货");
                mTvCancelReturn.setText("撤销退货");
                break;
        }

        mTvReturnReason.setText(EditTxtUtils.isNull(returnOrderDetialsBean.RefundReason) ? "" : returnOrderDetialsBean.RefundReason);//退/换货理由
        mTvReturnExplain.setText(EditTxtUtils.isNull(returnOrderDetialsBean.Remark) ? "" : returnOrderDetialsBean.Remark);//详细说明
        mTvReturnTime.setText(EditTxtUtils.isNull(returnOrderDetialsBean.CreateTime) ? "" : returnOrderDetialsBean.CreateTime);//申请时间

        //显示物流信息
        llayout_courier.setVisibility(EditTxtUtils.isNull(returnOrderDetialsBean.TransferCode) ? View.GONE : View.VISIBLE);
        //物流公司
        mTvCourierName.setText(EditTxtUtils.isNull(returnOrderDetialsBean.TransferWay) ? "" : returnOrderDetialsBean.TransferWay);
        //物流单号
        mTvCourierOrderId.setText(EditTxtUtils.isNull(returnOrderDetialsBean.TransferCode) ? "" : returnOrderDetialsBean.TransferCode);

        //订单号
        mTvOrderId.setText(EditTxtUtils.isNull(returnOrderDetialsBean.Order.ordercode) ? "" : returnOrderDetialsBean.Order.ordercode);

        //金额
        if ("0".equals(returnOrderDetialsBean.RefundType)) {
            llayout_return_price.setVisibility(View.GONE);
        } else {
            llayout_return_price.setVisibility(View.VISIBLE);

            tv_return_price.setText(EditTxtUtils.isNull(returnOrderDetialsBean.RefundMoney) ? "" : returnOrderDetialsBean.RefundMoney + "元");
        }
        //数量
        tv_return_num.setText(EditTxtUtils.isNull(returnOrderDetialsBean.RefundQty) ? "" : returnOrderDetialsBean.RefundQty);

        //货品列表
        if(mList!=null){
            mList.clear();
            mList.addAll(returnOrderDetialsBean.Refundlist);
            mReturn_adapter.notifyDataSetChanged();
        }

    }

    /**
     * Bound as the click handler of the delete, cancel, courier-entry and copy views; it is
     * reached through the debounced listeners in the binding.
     */
    public void onClick( View view) {
        switch (view.getId()) {
            case R.id.tv_del_return:
                CustomDialog.Builder builder = new CustomDialog.Builder(this);
                builder.setTitle(R.string.prompt);
                builder.setMessage("是否确认删除？");
                builder.setNegativeButton(R.string.cancel, (dialog, which) ->
                        dialog.dismiss());
                builder.setPositiveButton(R.string.confirm, (dialog, which) -> {
                        // Confirming sends the current refundId, which may already be the server's
                        // Id from the last load rather than the Intent extra.
                        requestDelOrder(refundId);
                        dialog.dismiss();
                });
                builder.setNegativeButton(R.string.cancel, (dialog, which) ->
                        dialog.dismiss());
                builder.create(false, false).show();
                break;
            case R.id.goodsCodeCopy:
                // Copies only when a courier number is shown, so an empty code gives no copy and
                // no toast.
                if(!TextUtils.isEmpty(mTvCourierOrderId.getText().toString())){
                    Tools.copy(mTvCourierOrderId.getText().toString(),this);
                    showShortToast("复制成功");
                }
                break;
            case R.id.tv_cancel_return:
                CustomDialog.Builder builder2 = new CustomDialog.Builder(this);
                builder2.setTitle(R.string.prompt);
                builder2.setMessage("是否确定撤销退/换货？");
                builder2.setNegativeButton(R.string.cancel, (dialog, which) ->
                        dialog.dismiss());
                builder2.setPositiveButton(R.string.confirm, (dialog, which) -> {
                    requestCancelOrder(refundId);
                    dialog.dismiss();
                });
                builder2.setNegativeButton(R.string.cancel, (dialog, which) ->
                        dialog.dismiss());
                builder2.create(false, false).show();
                break;
            case R.id.tv_write_order_id:
                Intent logisticsIntent = new Intent(this, PostLogisticsOrderActivity.class);
                logisticsIntent.putExtra("refundId", refundId);
                // Request code 10 is the value onActivityResult checks before it reloads the
                // details.
                startActivityForResult(logisticsIntent, 10);
                break;
            default: break;
        }
    }

    /**
     * Asks the server to delete the request. The body uses the same rating-id rule as requestData
     * but with the key "UserId", plus RefundId.
     */
    private void requestDelOrder(String refundId) {
        Map<String, String> body = new HashMap<>();
        if ("-1".equals(JpApplication.getInstance().getUserRatingId())) {
            body.put("UserId", JpApplication.getInstance().getUser_2().Userid);
        } else {
            body.put("ShopId", JpApplication.getInstance().getUser_2().ShopId);
        }
        body.put("RefundId", refundId);
        VolleryJsonObjectRequest.requestPost(this, "Refund/DelRefund", body, false, true,
                new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
                    @Override
                    public void onSuccess(JSONObject response, String type) {
                        // state.error is read before the type switch so that both success and
                        // failure show the server's own message.
                        try {
                            JSONObject jsonObject = response.getJSONObject("state");
                            errorInfo = jsonObject.getString("error");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        switch (type) {
                            case "1":
                                DialogManager.showCustomToast(ReturnDetailsActivity.this, errorInfo);
                                // A successful delete closes this screen, since there is nothing
                                // left to show.
                                finish();
                                break;
                            case "0":
                                DialogManager.showCustomToast(ReturnDetailsActivity.this, errorInfo);
                                break;
                            case "-1":
                                break;
                        }
                    }

                    @Override
                    public void onFail(VolleyError error) {
                    }
                });
    }
    /**
     * Asks the server to withdraw the request. It uses the same body and reply handling as
     * requestDelOrder, and also closes the screen on success.
     */
    private void requestCancelOrder(String refundId) {
        Map<String, String> body = new HashMap<>();
        if ("-1".equals(JpApplication.getInstance().getUserRatingId())) {
            body.put("UserId", JpApplication.getInstance().getUser_2().Userid);
        } else {
            body.put("ShopId", JpApplication.getInstance().getUser_2().ShopId);
        }
        body.put("RefundId", refundId);
        VolleryJsonObjectRequest.requestPost(this, "Refund/CancelApply", body, false, true,
                new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
                    @Override
                    public void onSuccess(JSONObject response, String type) {
                        try {
                            JSONObject jsonObject = response.getJSONObject("state");
                            errorInfo = jsonObject.getString("error");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        switch (type) {
                            case "1":
                                DialogManager.showCustomToast(ReturnDetailsActivity.this, errorInfo);
                                finish();
                                break;
                            case "0":
                                DialogManager.showCustomToast(ReturnDetailsActivity.this, errorInfo);
                                break;
                            case "-1":
                                break;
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
        // resultCode is not checked, so the details reload even when the courier screen was left
        // without saving.
        if (requestCode == 10) {
            requestData(refundId);
        }
    }
}
