/*
 * Shows one order's details and lets the user act on it. The order is picked by the "ordercode"
 * intent extra and fetched from /SupplierOrder/OrderDetail. The response is parsed on a worker
 * thread and passed to mHandler as a what=1 message. The handler stores it in bean_all and calls
 * setData, which fills the bound views, builds the flattened goods list and, for status "0",
 * starts a payment countdown. Click handlers read bean_all to cancel, exchange, return, change the
 * address or open logistics. Screens opened for a result come back through onActivityResult, which
 * reloads the order or posts a new address, and onDestroy stops the timer and clears the handler.
 */
package com.pellemex.activitys;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.adapter.OrderfromManagerDetailsAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.AddressBean;
import com.pellemex.bean.OrderfromManagerDetailsBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.helper.OrderSaledCount;
import com.pellemex.tab.mall.ProductdetailsActivity;
import com.pellemex.tab.mine.AddressActivity;
import com.pellemex.tools.utils.CountDownUtils;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.RongyunConnectUtils;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.dialog.CustomDialog;
import com.pellemex.ui.listview.MyListView;
import com.pellemex.ui.view.CircleImageView;
import com.pellemex.volley.http.VolleryJsonByRequest;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 订单管理-订单详情；（此界面是我的订单-订单详情；订单管理-订单详情）
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class OrderfromManagerDetailsActivity extends BaseAllTabAtivity {
    // Container that setData shows only when the order status is "-1", holding the cancel reason.
    @Bind(R.id.orderfromanager_lt)
    LinearLayout orderfromanager_lt;
    // Bound to the goods list; initViews looks up the same id again into mListview, and that
    // reference is the one given the adapter.
    @Bind(R.id.orderfrommanagerdetails_listview)
    MyListView mListView;

    // Filled from WhyCancelOrder, or emptied when that is blank.
    @Bind(R.id.orderfrommanager_cannelreason)
    TextView orderfrommanager_cannelreason;
    // Both this view and orderfrommanagerOrderCode receive the same order code in setData.
    @Bind(R.id.orderfrommanagerOrdercode)
    TextView orderfrommanagerOrdercode;
    @Bind(R.id.orderfrommanagerOrderCode)
    TextView orderfrommanagerOrderCode;
    // Shows "状态: " followed by the status name, or nothing when the name is blank.
    @Bind(R.id.orderfrommanagerOrdercodestaus)
    TextView orderfrommanagerOrdercodestaus;
    // setData writes the order's user name here (getUserName), not an order code.
    @Bind(R.id.orderfrommanagerDownordercode)
    TextView orderfrommanagerDownordercode;
    // These three are filled from ReceiverInfo's Receiver, MobilePhone and Address, each emptied
    // when blank.
    @Bind(R.id.orderfrommanagerConsignee)
    TextView orderfrommanagerConsignee;//配送人
    @Bind(R.id.orderfrommanagerPhone)
    TextView orderfrommanagerPhone;//配送电话
    @Bind(R.id.orderfrommanagerConsigneeAddress)
    TextView orderfrommanagerConsigneeAddress;//配送地址
    // TotalPrice prefixed with "¥".
    @Bind(R.id.orderfrommanagerMonerySum)
    TextView orderfrommanagerMonerySum;//合守金额钱数
    // Transferprice prefixed with "¥", or empty when blank.
    @Bind(R.id.orderfrommanagerCommodityFreight)
    TextView orderfrommanagerCommodityFreight;//商品运费
    // setData makes this visible on every load; dealStarProduct hides it again when a star order's
    // tail is unpaid.
    @Bind(R.id.rlayout_actualpay)
    RelativeLayout rlayout_actualpay;//实付款；显示隐藏
    // These three action buttons follow the IsChange, IsCancel and IsReturn flags; when all three
    // are gone, llBottom is hidden too.
    @Bind(R.id.orderfrommanagerdetails_ischanager)
    TextView orderfrommanagerdetailsIschanager;//换货
    @Bind(R.id.orderfrommanagerdetails_iscannel)
    TextView orderfrommanagerdetailsIscannel;//取消；
    @Bind(R.id.orderfrommanagerdetails_shipping_icreturn)
    TextView orderfrommanagerdetailsShippingIcreturn;//退货

    // Written once a second by the CountDownTimer in startTime and hidden when the order is not
    // status "0" or the countdown ends.
    @Bind(R.id.orderfrommanagerdetails_Time)
     TextView details_Time;//订单剩余时间
    // Normally PayStatusName; dealStarProduct replaces it with "尾款实付款" once a star order's tail is
    // paid.
    @Bind(R.id.txt_actualpay)
    TextView txt_actualpay;//实付款说明文字
    // Normally the paid price with "¥"; for a paid star tail it shows TailPayPrice instead.
    @Bind(R.id.details_actualpay)
    TextView details_actualpay;//实付款
    // Filled from PaymentType.
    @Bind(R.id.details_typepay)
    TextView details_typepay;//支付方式
    // Shows the transfer code, which setData also saves in transferCode.
    @Bind(R.id.orderfrommanagerdetails_ShippingOrder)
    TextView orderfrommanagerdetailsShippingOrder;//物流号
    // Shows "-¥" plus AmountPrice as formatted by Tools.save2Number.
    @Bind(R.id.orderfrommanager_smallChange)
    TextView orderfrommanager_smallChange; //小哥币
    // Shows "-¥" plus CVtoPrice.
    @Bind(R.id.details_discount)
    TextView details_discount;//返欢卷
    // Shows "-¥" plus CouponPrice.
    @Bind(R.id.details_Coupon)
    TextView details_Coupon; //优惠券
    // Gets the discount text from setData and is also passed to OrderSaledCount together with the
    // promotion list.
    @Bind(R.id.orderfrommanager_SalesPromotion)
    TextView orderfrommanager_SalesPromotion;//促销和满减
    // Shows "-¥" and SuperPriceSUM; its row is hidden when that value parses to zero.
    @Bind(R.id.Associator_lose)
    TextView Associator_lose; //超值会员省了
    @Bind(R.id.RlAssociator_lose)
    RelativeLayout RlAssociator_lose; //超值会员省了布局
    // Filled from ReceiverCompany.
    @Bind(R.id.orderfrommanagerdetails_ordercodecompny)//快递公司
    TextView orderfrommanagerdetailsOrdercodecompny;
    //下单时间
    @Bind(R.id.orderfrommanagerDownorderTime)
    TextView orderfrommanagerDownorderTime;
    // Filled from PayTime, or emptied when blank.
    @Bind(R.id.orderfrommanagerPayTime)
    TextView orderfrommanagerPayTime;
    // These four rows are hidden when their price string is exactly "0.00"; a value written
    // differently, such as "0", keeps the row shown.
    @Bind(R.id.rl_coupon_deductible)
    RelativeLayout rlCouponDeductible;
    @Bind(R.id.rl_voucher_deductible)
    RelativeLayout rlVoucherDeductible;
    @Bind(R.id.rl_change_deductible)
    RelativeLayout rlChangeDeductible;
    @Bind(R.id.rl_promotion)
    RelativeLayout rlPromotion;
    // Only shown when DeliveryTime is set and is not "0001-01-01 00:00:00".
    @Bind(R.id.orderfrommanagerDelivergoodsTime)
    TextView orderfrommanagerDelivergoodsTime; //发货时间；
    // Only shown when CompleteTime is set and is not "0001-01-01 00:00:00".
    @Bind(R.id.orderfrommanagerComplepeTime)
    TextView orderfrommanagerComplepeTime; //完成时间；
    // Visible only when IsUpdateAddress is true, marking the address row as clickable.
    @Bind(R.id.orderfrommanager_Toright)
    ImageView orderfrommanager_Toright; //收货地址后面箭头；
    @Bind(R.id.orderfrommanager_complepe_Lt)
    LinearLayout orderfrommanager_complepe_Lt;//完成时间布局
    @Bind(R.id.orderfrommanager_delivergoods_Lt)
    LinearLayout orderfrommanager_delivergoods_Lt; //发货时间布局；
    // Address row: initViews disables it, and setData enables it according to IsUpdateAddress, so
    // it cannot be clicked before an order is loaded.
    @Bind(R.id.rt_orderfromager_addresscheck)
     LinearLayout rt_orderfromager_Addresscheck;
    @Bind(R.id.details_copy)
    TextView details_Copy;
    // Hidden when the return, exchange and cancel buttons are all gone.
    @Bind(R.id.llayour_bottom)
    LinearLayout llBottom;//底部布局
    // These two show CustomRemark and are both hidden when it is empty.
    @Bind(R.id.details_messageBoard)
    TextView details_messageBoard;
    @Bind(R.id.detailsMessageBoardLlayout)
    RelativeLayout detailsMessageBoardLlayout;
    // Container that OrderSaledCount fills with the promotion lines.
    @Bind(R.id.llayout_saledicount)
    LinearLayoutCompat llayout_saledicount;
    // Shown alone for a star order ("6") whose DepositStatus is "0", with StarAmount as the
    // deposit.
    @Bind(R.id.depositRlayout)
    RelativeLayout depositRlayout;   //定金Relayout
    @Bind(R.id.depositTxt)
    TextView depositTxt; //定金金额
    // Hidden only while a star order's deposit is unpaid; visible in every other case.
    @Bind(R.id.essentialInformationLlayout)
    LinearLayout essentialInformationLlayout;
    // Reads "阶段2：已完成" or "阶段2：未完成" depending on TailStatus.
    @Bind(R.id.step2Txt)
    TextView step2Txt;//阶段2
    @Bind(R.id.depositPaymentRlayout)
    RelativeLayout depositPaymentRlayout;  //定金
    // Holds the colored deposit summary that dealStarProduct builds.
    @Bind(R.id.depositPaymentTxt)
    TextView depositPaymentTxt;
    @Bind(R.id.tailMoneyRlayout)
    RelativeLayout tailMoneyRlayout;  //尾款
    // TailAmount prefixed with "¥".
    @Bind(R.id.tailMoneyTxt)
    TextView tailMoneyTxt; //尾款
    // The two-stage views are shown only for a star order whose deposit is paid.
    @Bind(R.id.step1Llayout)
    LinearLayout step1Llayout;//阶段1
    @Bind(R.id.step2Llayout)
    LinearLayout step2Llayout;//阶段2

     // Hidden when WxNickName is empty; the avatar inside it is shown only when WxHeadImg is set,
     // and is loaded with GlideImageUtils.
     @Bind(R.id.wxnameLlayout)
    LinearLayout wxnameLlayout;  //微信名Relayout
    @Bind(R.id.wxnameImg)
    CircleImageView wxnameImg;  //微信头像
    @Bind(R.id.wxnameTxt)
    TextView wxnameTxt; //微信名
      // Visible when the receiver's IsHeadGroup equals 1.
      @Bind(R.id.groupHeardImg)
    ImageView groupHeardImg;//团头标识
    // Shows SendMsg in place of the address row, using one color resource for status "-1" and
    // another for every other status.
    @Bind(R.id.txt_send)
     TextView txt_send;//遛马消息
    //物流信息相关
    @Bind(R.id.rl_logistics_info)
    RelativeLayout rlLogisticsInfo;//物流信息View
    @Bind(R.id.tv_ul)
    TextView tvLogisticsMsg;//物流信息
    @Bind(R.id.tv_logistics_time)
    TextView tvLogisticsTime;//物流信息时间
    // setData sets this visible on every load, whatever the order data.
    @Bind(R.id.orderwaitFreight)
    RelativeLayout orderwaitFreight;//待确认运费
    // The list view that actually holds the adapter; it is bound to the same view id as mListView.
    private MyListView mListview;
    // Flattened goods from every SpitOrders group; the adapter and the item click read it by
    // position.
    private List<OrderfromManagerDetailsBean.DataBean.GoodsBean> mList; //商品列表；
    private OrderfromManagerDetailsAdapter mAdapter;
    // Builds the promotion breakdown; created in onCreate before any load, because setData and the
    // promotion click both use it.
    private OrderSaledCount mOrderSaledCount;

    // transferCode and transferWay are saved by setData and are the two parameters
    // requestLogisticData sends.
    private String transferCode;//物流号
    private String transferWay; //物流方式

    // Last parsed detail response, assigned on the main thread by mHandler; it stays null until
    // the first successful load.
    private OrderfromManagerDetailsBean bean_all;
    // Order section of the latest response; the promotion click reads its Promotions list.
    private OrderfromManagerDetailsBean.DataBean.OrderInfoBean beanInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be added before ButterKnife.bind, or the bound fields would find
        // no views.
        addContentView(R.layout.fragment_orderfrommangerdetails);
        setTitle("订单详情");
        ButterKnife.bind(this);
        mOrderSaledCount=new OrderSaledCount();
        // The extras must be read before initEvents, because requestData returns at once when
        // ordercode is empty.
        Intent intent = getIntent();
        if (intent != null) {
            ordercode = intent.getStringExtra("ordercode");
            status = intent.getStringExtra("status");
        }
        // initViews must run after binding, because it disables rt_orderfromager_Addresscheck and
        // attaches the adapter.
        initViews();
        initEvents();
        initRongYun();
    }

    private RongyunConnectUtils mRongyunConnectUtils;

    private void initRongYun() {
        // Kept for the online service click, which asks it for a token.
        mRongyunConnectUtils = new RongyunConnectUtils();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Stops address changes until setData reads IsUpdateAddress.
        rt_orderfromager_Addresscheck.setEnabled(false);
        mListview = (MyListView) findViewById(R.id.orderfrommanagerdetails_listview);
        // The adapter is given this same list object, so later clear/addAll calls plus
        // notifyDataSetChanged refresh it in place.
        mList = new ArrayList<OrderfromManagerDetailsBean.DataBean.GoodsBean>();
        mAdapter = new OrderfromManagerDetailsAdapter(this, mList, R.layout.adapter_orderfrommanagerdetails_item);
        mListview.setAdapter(mAdapter);
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mList == null) return;
                // Opens the product page, passing the tapped goods item's productcode as the "id"
                // extra.
                Intent intent = new Intent(mContext, ProductdetailsActivity.class);
                intent.putExtra("id", mList.get(position).getProductcode());
                mContext.startActivity(intent);
            }
        });
    }

    private String ordercode, status;

    @Override
    protected void initEvents() {
        super.initEvents();
        requestData();
    }

    public void requestData() {
        // Nothing is sent without an order code, or when checkUserShopId returns true.
        if (EditTxtUtils.isNull(ordercode)) return;
        if(JpApplication.getInstance().checkUserShopId()){
            return;
        }
        Map<String, String> map = new HashMap<>();
        // Sends the shop id, the order code and a fixed "v" of "201".
        map.put("shopId", JpApplication.getInstance().getShopId());
        map.put("ordercode", ordercode);
        map.put("v", "201");
        VolleryJsonByRequest.requestPost(this, "/SupplierOrder/OrderDetail", map, false, false,
                new VolleryJsonByRequest.ResponseListenerJsonInface() {
                    @Override
                    public void onSuccess(final JSONObject response, final String returnCode, final String returnMsg) {
                        // Only returnCode "1" is processed; other codes and network failures
                        // change nothing, so the screen keeps its previous contents.
                        switch (returnCode) {
                            case "1":
                                new Thread() {
                                    @Override
                                    public void run() {
                                        try {
                                            switch (returnCode) {
                                                case "1"://成功
                                                    // Gson parses the whole response off the main
                                                    // thread; the bean is then sent to mHandler, because
                                                    // views may only be touched on the thread that
                                                    // created them.
                                                    OrderfromManagerDetailsBean bean = GsonFactory.createGson().fromJson(response.toString(), OrderfromManagerDetailsBean.class);
                                                    Message message = new Message();
                                                    message.obj = bean;
                                                    message.what = 1;
                                                    mHandler.sendMessage(message);
                                                    break;
                                                default:
                                                    break;
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }.start();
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

    public void setData(OrderfromManagerDetailsBean bean) {
        // The whole fill runs in one try, so the order of steps matters: an exception partway,
        // such as an unparsable SuperPriceSUM, leaves every later view and the goods list with
        // their previous contents.
        try {
            if (TextUtils.isEmpty(bean.getData().getOrderInfo().getTransferCode())) {
                rlLogisticsInfo.setVisibility(View.GONE);
            } else {
                tvLogisticsMsg.setText(bean.getData().getOrderInfo().getLogisticsMsg());
                // bean_all is the same object the handler passed in as bean, so reading the time
                // from it matches the message text.
                tvLogisticsTime.setText(bean_all.getData().getOrderInfo().getLogisticsTime());
                rlLogisticsInfo.setVisibility(View.VISIBLE);
            }
            beanInfo = bean.getData().getOrderInfo();
            OrderfromManagerDetailsBean.DataBean.ReceiverInfoBean receiverInfo = bean.getData().getReceiverInfo();
            // With no SendMsg the address row stays; otherwise the message takes the address row's
            // place.
            if (TextUtils.isEmpty(beanInfo.SendMsg)){
                rt_orderfromager_Addresscheck.setVisibility(View.VISIBLE);
            }else {
                rt_orderfromager_Addresscheck.setVisibility(View.GONE);
                txt_send.setVisibility(View.VISIBLE);
                txt_send.setText(bean.getData().getOrderInfo().SendMsg);
                txt_send.setTextColor(TextUtils.equals("-1",beanInfo.getStatus())?getResources().getColor(R.color._999999):getResources().getColor(R.color._EB5902));
            }
            transferCode = bean.getData().getOrderInfo().getTransferCode();
            transferWay = bean.getData().getOrderInfo().getTransferWay();
            // Set visible first so that dealStarProduct, called after it, can hide it again for an
            // unpaid star tail.
            rlayout_actualpay.setVisibility(View.VISIBLE);
            txt_actualpay.setText(EditTxtUtils.isNull(beanInfo.PayStatusName) ? "" : beanInfo.PayStatusName);
            details_actualpay.setText(EditTxtUtils.isNull(beanInfo.getPaidPrice()) ? "" : "¥" + beanInfo.getPaidPrice());
            //Tag=6标识是星品定金
            if("6".equals(beanInfo.OrderType)){
               dealStarProduct(beanInfo);
            }else {
                // Resets the star-only views, so a reload with a different order type does not
                // keep the deposit and stage rows.
                depositRlayout.setVisibility(View.GONE);
                essentialInformationLlayout.setVisibility(View.VISIBLE);
                step1Llayout.setVisibility(View.GONE);
                depositPaymentRlayout.setVisibility(View.GONE);
                step2Llayout.setVisibility(View.GONE);
                tailMoneyRlayout.setVisibility(View.GONE);
            }
            orderfrommanagerOrdercode.setText(EditTxtUtils.isNull(beanInfo.getOrdercode()) ? "" : beanInfo.getOrdercode());
            orderfrommanagerDownordercode.setText(EditTxtUtils.isNull(beanInfo.getUserName()) ? "" : beanInfo.getUserName());
            orderfrommanagerOrdercodestaus.setText(EditTxtUtils.isNull(beanInfo.getStatusname()) ? "" : "状态: " + beanInfo.getStatusname());
            //微信名；
            if (TextUtils.isEmpty(beanInfo.WxNickName)){
               wxnameLlayout.setVisibility(View.GONE);
            }else{
              if (!TextUtils.isEmpty(beanInfo.WxHeadImg)){
                  wxnameImg.setVisibility(View.VISIBLE);
                  new GlideImageUtils(mContext).loadUrlImage(beanInfo.WxHeadImg,wxnameImg);
              }else{
                  wxnameImg.setVisibility(View.GONE);
              }
                wxnameTxt.setText(beanInfo.WxNickName);
              wxnameLlayout.setVisibility(View.VISIBLE);
            }
            // Throws if ReceiverInfo is missing, and the catch then stops the rest of setData.
            groupHeardImg.setVisibility(receiverInfo.IsHeadGroup==1?View.VISIBLE:View.GONE);
            orderfrommanagerConsignee.setText(EditTxtUtils.isNull(receiverInfo.getReceiver()) ? "" : receiverInfo.getReceiver());
            orderfrommanagerPhone.setText(EditTxtUtils.isNull(receiverInfo.getMobilePhone()) ? "" : receiverInfo.getMobilePhone());
            orderfrommanagerConsigneeAddress.setText(EditTxtUtils.isNull(receiverInfo.getAddress()) ? "" : receiverInfo.getAddress());
            orderfrommanagerMonerySum.setText(EditTxtUtils.isNull(beanInfo.TotalPrice) ? "" : "¥" + beanInfo.TotalPrice);
            orderfrommanagerOrderCode.setText(EditTxtUtils.isNull(beanInfo.getOrdercode()) ? "" : beanInfo.getOrdercode());
            orderfrommanagerDownorderTime.setText(EditTxtUtils.isNull(beanInfo.getPostTime()) ? "" : beanInfo.getPostTime());
            orderfrommanagerPayTime.setText(EditTxtUtils.isNull(beanInfo.getPayTime()) ? "" : beanInfo.getPayTime());
            orderfrommanagerdetailsOrdercodecompny.setText(EditTxtUtils.isNull(beanInfo.getReceiverCompany()) ? "" : beanInfo.getReceiverCompany());
            orderfrommanagerdetailsShippingOrder.setText(EditTxtUtils.isNull(beanInfo.getTransferCode()) ? "" : beanInfo.getTransferCode());
            orderfrommanager_cannelreason.setText(EditTxtUtils.isNull(beanInfo.WhyCancelOrder) ? "" : beanInfo.WhyCancelOrder);
            //支付方式；
            details_typepay.setText(EditTxtUtils.isNull(beanInfo.getPaymentType()) ? "" : beanInfo.getPaymentType());
            orderfrommanagerdetailsShippingIcreturn.setVisibility(beanInfo.isIsReturn() ? View.VISIBLE : View.GONE);//退货；
            orderfrommanagerdetailsIschanager.setVisibility(beanInfo.isIsChange() ? View.VISIBLE : View.GONE);//换货;
            orderfrommanagerdetailsIscannel.setVisibility(beanInfo.isIsCancel() ? View.VISIBLE : View.GONE);//取消；
            //底部隐藏显示；
            if (orderfrommanagerdetailsShippingIcreturn.getVisibility() == View.GONE && orderfrommanagerdetailsIschanager.getVisibility() == View.GONE&&orderfrommanagerdetailsIscannel.getVisibility()==View.GONE) {
                llBottom.setVisibility(View.GONE);
            } else {
                llBottom.setVisibility(View.VISIBLE);
            }

            // parseFloat treats "0", "0.0" and "0.00" alike, so each hides the row; e.g. "12.5"
            // shows "-¥" followed by save2Number("12.5").
            if(Float.parseFloat(beanInfo.SuperPriceSUM)==0){
                RlAssociator_lose.setVisibility(View.GONE);
            }else {
                Tools tools=new Tools();
                String savedSuperPrice =tools. save2Number(String.valueOf(beanInfo.SuperPriceSUM));
                Associator_lose.setText("-¥"+savedSuperPrice);
                RlAssociator_lose.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(beanInfo.CustomRemark)) {
                detailsMessageBoardLlayout.setVisibility(View.GONE);
                details_messageBoard.setVisibility(View.GONE);
            } else {
                detailsMessageBoardLlayout.setVisibility(View.VISIBLE);
                details_messageBoard.setText(beanInfo.CustomRemark);
                details_messageBoard.setVisibility(View.VISIBLE);
            }

            Tools tools=new Tools();
            //返欢卷；优惠券；营销
            String discountprice=beanInfo.discountprice;
            String couponPrice=beanInfo.CouponPrice;
            String cvtoPrice=beanInfo.CVtoPrice;
            String amountPrice=beanInfo.AmountPrice;
            String transferPrice=beanInfo.getTransferprice();
            //若都为0；则不显示；
            if (TextUtils.equals("0.00",discountprice)){
                rlPromotion.setVisibility(View.GONE);
                llayout_saledicount.setVisibility(View.GONE);
            }else {
               mOrderSaledCount.dealSalediCountUi(this,false,beanInfo.Promotions,false,llayout_saledicount,orderfrommanager_SalesPromotion);
            }
            if (TextUtils.equals("0.00",couponPrice)){rlCouponDeductible.setVisibility(View.GONE);}
            if (TextUtils.equals("0.00",cvtoPrice)){rlVoucherDeductible.setVisibility(View.GONE);}
            if (TextUtils.equals("0.00",amountPrice)){ rlChangeDeductible.setVisibility(View.GONE);}
            orderwaitFreight.setVisibility(View.VISIBLE);
            // The amount texts below are set even when their rows were hidden above, so only row
            // visibility depends on the "0.00" checks.
            orderfrommanagerCommodityFreight.setText(EditTxtUtils.isNull(beanInfo.getTransferprice()) ? "" : "¥" + beanInfo.getTransferprice());//商品运费
            orderfrommanager_smallChange.setText("-¥"+tools.save2Number(beanInfo.AmountPrice));
            details_discount.setText("-¥" + tools.save2Number(beanInfo.CVtoPrice));
            details_Coupon.setText("-¥"+tools. save2Number(String.valueOf(beanInfo.CouponPrice)));
            orderfrommanager_SalesPromotion.setText("-¥"+tools. save2Number(beanInfo.discountprice));
            
            //当订单状态mStatus 等于 -1 时，显示已取消原因；
            if (beanInfo != null && TextUtils.equals("-1", beanInfo.getStatus())) {
                orderfromanager_lt.setVisibility(View.VISIBLE);
            } else {
                orderfromanager_lt.setVisibility(View.GONE);
            }
            // A blank value or "0001-01-01 00:00:00" both count as no delivery time yet.
            if (EditTxtUtils.isNull(beanInfo.getDeliveryTime()) || "0001-01-01 00:00:00".equals(beanInfo.getDeliveryTime())) {
                orderfrommanager_delivergoods_Lt.setVisibility(View.GONE);
            } else {
                orderfrommanager_delivergoods_Lt.setVisibility(View.VISIBLE);
                orderfrommanagerDelivergoodsTime.setText(beanInfo.getDeliveryTime());
            }

            if (EditTxtUtils.isNull(beanInfo.getCompleteTime()) || "0001-01-01 00:00:00".equals(beanInfo.getCompleteTime())) {
                orderfrommanager_complepe_Lt.setVisibility(View.GONE);
            } else {
                orderfrommanager_complepe_Lt.setVisibility(View.VISIBLE);
                orderfrommanagerComplepeTime.setText(beanInfo.getCompleteTime());
            }
            // The address row's enabled state and arrow both follow IsUpdateAddress from the
            // latest load.
            rt_orderfromager_Addresscheck.setEnabled(bean_all.getData().getOrderInfo().IsUpdateAddress);
            orderfrommanager_Toright.setVisibility(bean_all.getData().getOrderInfo().IsUpdateAddress?View.VISIBLE:View.GONE );
            if (bean.getData().getGoods() != null && mList != null) {
                // The list is cleared and rebuilt from SpitOrders on each load, so a reload
                // replaces items instead of adding to them.
                mList.clear();
                for(OrderfromManagerDetailsBean.DataBean.SpitOrders spitOrders : bean_all.getData().SpitOrders){
                    // For groups with IsShowStore 1, the group's OrderName and StoreName go onto
                    // its first item and its TotalPrice onto its last; e.g. three orders put names
                    // on index 0 and the total on index 2, one order puts both on the same item.
                    // An empty Orders list throws here and the list is not refreshed.
                    if(spitOrders.IsShowStore==1){
                        spitOrders.Orders.get(0).OrderName = spitOrders.OrderName;
                        spitOrders.Orders.get(0).StoreName = spitOrders.StoreName;
                        spitOrders.Orders.get(spitOrders.Orders.size() - 1).TotalPrice = spitOrders.TotalPrice;
                    }
                    mList.addAll(spitOrders.Orders);
                }
                mAdapter.notifyDataSetChanged();
            }
            // Only status "0" runs the payment countdown; any other status hides the timer text.
            if("0".equals(beanInfo.getStatus())){
                startTime(beanInfo);
            }else {
                details_Time.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理星品数据
     */
    private void dealStarProduct(OrderfromManagerDetailsBean.DataBean.OrderInfoBean mInfoBean) {
        // DepositStatus "0" means the deposit is unpaid: only the deposit row with StarAmount is
        // shown, and the basic-information block is hidden.
        if ("0".equals(mInfoBean.DepositStatus)){
            essentialInformationLlayout.setVisibility(View.GONE);
            depositRlayout.setVisibility(View.VISIBLE);
            depositTxt.setText("¥"+new Tools().save2Number(mInfoBean.StarAmount));
        }else {
            essentialInformationLlayout.setVisibility(View.VISIBLE);
            step1Llayout.setVisibility(View.VISIBLE);
            depositPaymentRlayout.setVisibility(View.VISIBLE);
            step2Llayout.setVisibility(View.VISIBLE);
            tailMoneyRlayout.setVisibility(View.VISIBLE);
            depositRlayout.setVisibility(View.GONE);
            // Star orders in the two-stage view do not show the promotion row.
            rlPromotion.setVisibility(View.GONE); //可以隐藏满减
            // TailStatus 1 means the tail is paid: the actual-pay row shows TailPayPrice; if
            // formatting throws, the earlier paid price text stays. Otherwise the actual-pay row
            // is hidden.
            if (mInfoBean.TailStatus==1){
                step2Txt.setText("阶段2：已完成");
                txt_actualpay.setText("尾款实付款");
                try {
                    String patPrice =new Tools().save2Number(""+ mInfoBean.TailPayPrice);
                    details_actualpay.setText("¥" +patPrice);
                }catch (Exception e){}
            }else{
                step2Txt.setText("阶段2：未完成");
                rlayout_actualpay.setVisibility(View.GONE);
            }
            // e.g. StarAmount "100" and StarDisAmount "150" give "(100元抵150元) ¥100"; the span runs
            // from just after ")" to the end, so only " ¥100" is colored.
            String depositStr="("+mInfoBean.StarAmount+"元抵"+mInfoBean.StarDisAmount+"元)"+" ¥"+mInfoBean.StarAmount;
            SpannableStringBuilder mSpannableStringBuilder=new SpannableStringBuilder(depositStr);
            // SPAN_EXCLUSIVE_INCLUSIVE lets text later appended at the end take the same color.
            mSpannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#eb5902")),depositStr.indexOf(")")+1, depositStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            depositPaymentTxt.setText(mSpannableStringBuilder);
            tailMoneyTxt.setText("¥"+new Tools().save2Number(mInfoBean.TailAmount));
        }
    }

    // One timer per screen; startTime cancels the previous one before creating a new one, so a
    // reload never leaves two timers writing details_Time.
    private CountDownTimer timer;
    private CountDownUtils timeTools;

    public void startTime(OrderfromManagerDetailsBean.DataBean.OrderInfoBean beanInfo) {
        final  long miss;
        // A star order with its deposit paid counts down TailCountDown (the tail payment); every
        // other order uses CountDown. Both are taken as seconds.
        if("6".equals(beanInfo.OrderType)&&"1".equals(beanInfo.DepositStatus)){
            miss=beanInfo.TailCountDown;
        }else {
            miss=beanInfo.CountDown;
        }
                //(miss+1)*1000,1000 第一次会快一秒
                try {
                    // A value of zero or below shows no countdown and cancels any timer still
                    // running.
                    if (miss > 0) {
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                        if (details_Time.getVisibility() != View.VISIBLE) {
                            details_Time.setVisibility(View.VISIBLE);
                        }
                        // A fresh CountDownUtils is set to miss seconds; each tick calls
                        // countdown() and then shows getTime().
                        timeTools = new CountDownUtils();
                        timeTools.resetData();
                        timeTools.initData(miss);
                        // e.g. miss 60 gives a 61000 ms timer with a tick every 1000 ms.
                        timer = new CountDownTimer((miss+1)* 1000, 1000) {
                            @Override
                            public void onTick(long l) {
                                timeTools.countdown();
                                details_Time.setText("剩余支付时间:" + timeTools.getTime());
                            }
                            @Override
                            public void onFinish() {
                                // When time runs out the order is fetched again; if it is still
                                // status "0", setData calls startTime again with the new value.
                                details_Time.setVisibility(View.GONE);
                                requestData();
                            }
                        }.start();
                    } else {
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                        details_Time.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // Any failure while setting up the timer simply hides the countdown text.
                    details_Time.setVisibility(View.GONE);
                }
    }

    private void requestLogisticData() {
        // Without a transfer code there is nothing to query.
        if (TextUtils.isEmpty(transferCode)){
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("transferWay", transferWay);
        map.put("transferCode", transferCode);
        // Sends transferWay and transferCode; on returnCode "1" the raw JSON goes to mHandler as
        // what=3, which fills the logistics text and time.
        VolleryJsonByRequest.requestPost(this, "order/NewLogistics", map, false, false,
                new VolleryJsonByRequest.ResponseListenerJsonInface() {
                    @Override
                    public void onSuccess(final JSONObject response, final String returnCode, final String returnMsg) {
                        Log.d("response",response.toString());
                        switch (returnCode) {
                            case "1":
                                new Thread() {
                                    @Override
                                    public void run() {
                                        try {
                                            switch (returnCode) {
                                                case "1"://成功
                                                    Message message = new Message();
                                                    message.what = 3;
                                                    message.obj = response;
                                                    mHandler.sendMessage(message);
                                                    break;
                                                default:
                                                    break;
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }.start();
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


    //此界面的实例；cancle订单；checkaddress点击更改地址；
    @OnClick({R.id.details_copy,R.id.orderfrommanagerdetails_ischanager, R.id.orderfrommanagerdetails_iscannel,
            R.id.orderfrommanagerdetails_shipping_icreturn, R.id.rt_orderfromager_addresscheck,R.id.rl_promotion,R.id.rl_logistics_info,
            R.id.online_service_llayout})
    public void onClick(View view) {
        // Every click is wrapped in a try, so any failure, such as bean_all being null, only
        // prints a stack trace.
        try {
            // Online service does not need the order, so it is handled before bean_all is read.
            if (view.getId() == R.id.online_service_llayout) {
                mRongyunConnectUtils.requestRongyunToken(mContext,true,true);
                return;
            }
            // The order code comes from bean_all. Before the first successful load bean_all is
            // null, so this throws and the catch drops the remaining clicks.
            final String ordercode = bean_all.getData().getOrderInfo().getOrdercode();
            switch (view.getId()) {
                case R.id.online_service_llayout://在线客服
                    mRongyunConnectUtils.requestRongyunToken(mContext,true,true);
                    break;
                // Copies the order code, reads the clipboard back through Tools.paste, and shows
                // the toast only when that text is not empty.
                case R.id.details_copy:
                    try {
                        if (!EditTxtUtils.isNull(bean_all.getData().getOrderInfo().getOrdercode())) {
                            Tools.copy(bean_all.getData().getOrderInfo().getOrdercode(), this);
                            String str=Tools.paste(OrderfromManagerDetailsActivity.this);
                            if (str!=null&&str.length()>0){
                                showToast("复制成功");

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.orderfrommanagerdetails_iscannel://取消；
                    // Only opens the cancel dialog once the loaded order has an order code.
                    if (bean_all != null && bean_all.getData() != null && bean_all.getData().getOrderInfo() != null && bean_all.getData().getOrderInfo().getOrdercode() != null) {
                            cannelOrder(ordercode);
                    }
                    break;
                case R.id.orderfrommanagerdetails_ischanager://换货；
                    // Opens the exchange screen with request code 1; a result code of 1 reloads
                    // the order in onActivityResult.
                    Intent intentReplace = new Intent(this, OrderManagerReturnActivity.class);
                    intentReplace.putExtra("Ordercode", ordercode);
                    intentReplace.putExtra("isType", "exchange");// exchange 是换货
                    startActivityForResult(intentReplace, 1);
                    break;
                case R.id.orderfrommanagerdetails_shipping_icreturn://退货 ；
                    // Both branches show the server's Msg in a confirm dialog that opens the
                    // return screen with isType "return"; Double.valueOf throws on a null or
                    // non-numeric CouponPrice, and then no dialog appears.
                    if (Double.valueOf(bean_all.getData().getOrderInfo().CouponPrice) > 0) {
                        ibuilder = new CustomDialog.Builder(this);
                        ibuilder.setTitle("");
                        ibuilder.setMessage(bean_all.getData().Msg);
                        ibuilder.setNegativeButton(R.string.cancel, new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(android.content.DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        ibuilder.setPositiveButton(R.string.confirm, new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(android.content.DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent intentChander = new Intent(OrderfromManagerDetailsActivity.this, OrderManagerReturnActivity.class);
                                intentChander.putExtra("Ordercode", ordercode);
                                intentChander.putExtra("isType", "return");
                                startActivityForResult(intentChander, 1);
                            }
                        });

                        ibuilder.create(false, false).show();
                    } else {
                        ibuilder = new CustomDialog.Builder(this);
                        ibuilder.setTitle("");
                        ibuilder.setMessage(bean_all.getData().Msg);
                        ibuilder.setNegativeButton(R.string.cancel, new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(android.content.DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        ibuilder.setPositiveButton(R.string.confirm, new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(android.content.DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent intentChander = new Intent(OrderfromManagerDetailsActivity.this, OrderManagerReturnActivity.class);
                                intentChander.putExtra("Ordercode", ordercode);
                                intentChander.putExtra("isType", "return");
                                startActivityForResult(intentChander, 1);
                            }
                        });
                        ibuilder.create(false, false).show();
                    }
                    break;

                case R.id.rt_orderfromager_addresscheck://点击进入选择地址界面；
                    // Checked again here besides the disabled state, so a click while
                    // IsUpdateAddress is false does nothing.
                    if(bean_all.getData().getOrderInfo().IsUpdateAddress){
                        Intent intentgoAddresscheck = new Intent(this, AddressActivity.class);
                        // The address screen is expected to return result code 1000 with the
                        // chosen address under "object".
                        intentgoAddresscheck.putExtra("fromPage", "OrderGoodsFragment");
                        startActivityForResult(intentgoAddresscheck, 1);
                    }
                    break;
                case R.id.rl_promotion:
                    /**
                     * 此方法设置只要是点击进来的，就是展开状态；
                     */
                    mOrderSaledCount.setSaledUp();
                    mOrderSaledCount.dealSalediCountUi(this,true,beanInfo.Promotions,false,llayout_saledicount,orderfrommanager_SalesPromotion);
                    break;
                case R.id.rl_logistics_info:
                    // Opens the logistics screen for the loaded order's code.
                    Intent intentLogistics = new Intent(this, LogisticsInformationActivity.class);
                    intentLogistics.putExtra("ordercode", ordercode);
                    startActivity(intentLogistics);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cannelOrder(final String ordercode) {
        // The builder replaces ibuilder; confirming closes the dialog and only then posts the
        // cancel request.
        ibuilder = new CustomDialog.Builder(this);
        double transferPrice = Double.valueOf(bean_all.getData().getOrderInfo().CouponPrice);
        ibuilder.setTitle("提示");
        ibuilder.setMessage(R.string.cannelOrder);
        ibuilder.setNegativeButton(R.string.cancel, new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        ibuilder.setPositiveButton(R.string.confirm, new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                dialog.dismiss();
                postOrderCannel(ordercode);
            }
        });
        ibuilder.create(false, false).show();
    }

    public void postOrderCannel(String ordercode) {
        // No request is sent for an empty order code or when checkUserShopId returns true.
        if (EditTxtUtils.isNull(ordercode)||JpApplication.getInstance().checkUserShopId()) return;
        Map<String, String> map = new HashMap<>();
        map.put("ordercode", ordercode);
        VolleryJsonByRequest.requestPost(this, "/SupplierOrder/OrderCancel", map, false, false,
                new VolleryJsonByRequest.ResponseListenerJsonInface() {
                    @Override
                    public void onSuccess(final JSONObject response, final String returnCode, final String returnMsg) {
                        try {
                            // Codes "1" and "0" are both handled the same way; any other code is
                            // ignored.
                            switch (returnCode) {
                                case "1"://成功
                                case "0"://失败
                                    // The result is checked on the main thread; the screen closes
                                    // only when data.result is the string "true" and data also has
                                    // a "reason" key, and otherwise it stays open with no message.
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                JSONObject object = response.getJSONObject("data");
                                                if (object.has("result") && "true".equals(object.getString("result"))) {
                                                    if (object.has("reason")) {
                                                        finish();
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }


                                        }
                                    });
                                    break;
                            }

                        } catch (Exception e) {

                        }
                    }


                    @Override
                    public void onFail(VolleyError error) {


                    }
                });
    }

    //修改时间显示格式；
    public static String unitFormat(int i) {
        // Pads 0 to 9 to two digits: 5 gives "05", 12 gives "12", and -3 stays "-3".
        String retStr = null;
        if (i >= 0 && i < 10) {
            retStr = "0" + Integer.toString(i);
        } else {
            retStr = "" + i;
        }
        return retStr;
    }

    // Built with the no-argument Handler constructor while the activity is created, so it runs
    // messages on the main thread, where views may be changed.
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    try {
                        // bean_all is stored before setData, so setData and later clicks read the
                        // same response.
                        bean_all = (OrderfromManagerDetailsBean) msg.obj;
                        if (bean_all != null) {
                            setData(bean_all);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case 2:
                    // arg1 holds the seconds left; e.g. arg1 3 shows 3, then 2 a second later, and
                    // the third message writes 1 and hides the view in the same pass.
                    int time = msg.arg1;
                    String formatLongToTimeStr = Tools.secToTime(time);
                    details_Time.setText("剩余支付时间:" + formatLongToTimeStr);
                    if (details_Time.getVisibility() != View.VISIBLE) {
                        details_Time.setVisibility(View.VISIBLE);
                    }
                    // A new Message is needed, because the one being handled is recycled after
                    // handleMessage returns and cannot be sent again.
                    msg = new Message();
                    time--;
                    if (time > 0) {
                        msg.arg1 = time;
                        msg.what = 2;
                        mHandler.sendMessageDelayed(msg, 1000);
                    } else {
                        details_Time.setVisibility(View.GONE);
                        mHandler.removeMessages(2);
                    }
                    break;
                case 3:
                    JSONObject response = (JSONObject) msg.obj;
                    try {
                        JSONObject data = response.getJSONObject("data");
                        String logistics_time = data.getString("LogisticsTime");
                        tvLogisticsMsg.setText(data.getString("LogisticsMsg"));
                        // An empty LogisticsTime falls back to the order's DeliveryTime, read from
                        // bean_all.
                        tvLogisticsTime.setText(TextUtils.isEmpty(logistics_time)?bean_all.getData().getOrderInfo().getDeliveryTime():logistics_time);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    // Shared by the return and cancel dialogs; each use replaces the previous builder.
    private CustomDialog.Builder ibuilder;

    /**
     * 退换货或选择收货地址返回后；刷新订单或修改收货地址；
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on resultCode, not requestCode: 1 reloads the order, 1000 applies a chosen
        // address, and 0 does nothing.
        switch (resultCode) {
            case 0:
                break;
            case 1:
                try {
                    requestData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1000://选择收货地址后回来
                if (data == null) return;
                try {
                    // The chosen address arrives as a Parcelable under "object".
                    AddressBean.AddressData goodsBean = data.getParcelableExtra("object");
                    if (bean_all!=null&&bean_all.getData() != null && bean_all.getData().getOrderInfo().getOrdercode() == null||goodsBean==null)  return;
                    // Sends the chosen address for the loaded order's code.
                    postModifyOrder(goodsBean,bean_all.getData().getOrderInfo().getOrdercode());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    public void postModifyOrder(AddressBean.AddressData goodsBean,String ordercode) {
        Map<String, String> map = new HashMap<>();
        // Nothing is sent when checkUserId returns true.
        if (JpApplication.getInstance().checkUserId()) return;
        map.put("userid", JpApplication.getInstance().getUser_2().Userid);
        map.put("ProvinceId", "" + goodsBean.ProvinceId);
        map.put("CityId", "" + goodsBean.CityId);
        map.put("AreaId", "" + goodsBean.AreaId);
        map.put("Province", goodsBean.Province);
        map.put("City", goodsBean.City);
        map.put("Area", goodsBean.Area);
        map.put("Address", goodsBean.Address);
        // The address's FullName and Mobile are sent as Receiver and MobilePhone, together with
        // region ids and names and a fixed type "1".
        map.put("Receiver", goodsBean.FullName);
        map.put("MobilePhone", goodsBean.Mobile);
        map.put("OrderCode", ordercode);
        map.put("type", "1");
        VolleryJsonByRequest.requestPost(this, "/order/Modify", map, new VolleryJsonByRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(final JSONObject response, final String returnCode, final String returnMsg) {
                try {
                    // Success shows a toast and reloads the order to show the new address; any
                    // other code shows returnMsg when it is not empty.
                    switch (returnCode) {
                        case "1"://成功
                            showToast("修改成功!");
                            requestData();
                            break;
                        default:
                            if (returnMsg.length() > 0) {
                                showToast(returnMsg);
                            }
                            break;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(VolleyError error) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer keeps onFinish from calling requestData after the screen is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if(mHandler!=null){
            // Drops pending what=1/2/3 messages and posted cancel-result runnables before the
            // handler is cleared.
            mHandler.removeCallbacksAndMessages(null);
            mHandler=null;
        }
    }
}
