/*
 * Shows one paged list in a pull-to-refresh view: either the user's orders or their return and
 * refund records, chosen by the "type" argument. Refresh and load-more gestures call onRefresh or
 * onload, which set page and the order-code cursor and call ReqestDaTa. ReqestDaTa posts to one of
 * two endpoints, and a successful answer goes to parseJson, which fills ListBean or
 * returnProductBeanList. mHandler then switches between the list, no-data and no-network views and
 * notifies the adapter. Adapter callbacks open dialogs and activities or post cancel, delete,
 * confirm and address-change requests, most of which end by reloading page 1 through onRefresh.
 */
package com.pellemex.tab.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pellemex.MainActivity;
import com.pellemex.R;
import com.pellemex.activitys.LogisticsInformationActivity;
import com.pellemex.activitys.PostLogisticsOrderActivity;
import com.pellemex.activitys.ReturnDetailsActivity;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.AddressBean;
import com.pellemex.bean.MineOrderBean;
import com.pellemex.bean.ReturnGoodsListBean;
import com.pellemex.frame.BaseSupportFragment;
import com.pellemex.tab.shoppcar.PayTypeActivity;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.ui.dialog.CustomDialog;
import com.pellemex.ui.dialog.PurchaseSuccessDialogHelp;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonDataRequest;
import com.pellemex.volley.http.VolleryJsonObjectRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

/**
 * Acts as AllOrderListAdapter's DetailsInvoking listener, so button presses on order rows come
 * back to InvokingLeft, InvokingMiddle, InvokingRight, refreshData and startDetailsActivity here.
 */
public class OrderGoodsFragment extends BaseSupportFragment implements AllOrderListAdapter.DetailsInvoking {
    @BindView(R.id.srf_layout)
    SmartRefreshLayout srf_layout;
    @BindView(R.id.productsearch_nodata)
    LinearLayout productsearch_nodata;
    @BindView(R.id.productsearch_noNetWork)
    LinearLayout productsearch_noNetWork;
    @BindView(R.id.rlist_orders)
    RecyclerView rlist_orders;

    /**
     * Built in onCreate from the host activity and used only by the "purchase_go" action in
     * InvokingRight.
     */
    private PurchaseSuccessDialogHelp mPurchaseSuccessDialogHelp;
    private AllOrderListAdapter mListadapter;

    /**
     * One-based page index. onRefresh and searches reset it to 1, onload increments it, and
     * parseJson steps it back after an empty load-more, so it again names the last page that
     * returned rows.
     */
    private int page = 1;
    private String status;
    /**
     * Empty by default, so requests send keyword="" until setSearchAllOrder stores a value; that
     * value stays for later refreshes.
     */
    private String keyword = "";
    /**
     * Sent as "channel" for orders and as "isall" for returns; setChannel changes it for the next
     * request only.
     */
    private int channel;
    /**
     * UserID: 管理查看用户订单时所查看的那个用户的userID号
     */
    private String pageType, UserID, isFrom;
    /**
     * Order-code cursor for the order list. After each non-empty order page, parseJson stores the
     * MinOrdercode of the last order, and the next page request sends it as "ordercode"; onRefresh
     * and searches reset it to empty.
     */
    private String requestOrdercode;
    /**
     * True only from onload until parsing ends. It lets parseJson tell an empty load-more (roll
     * back page, stop the footer) from an empty refresh (show the no-data view).
     */
    private boolean isLoad;
    /**
     * Kept so onDestroy can unsubscribe from the parse observable.
     */
    private Subscription mParseSubscription;
    /**
     * Order rows shared by reference with mListadapter. They are created in initView only when the
     * type is not "returnProduct", so in return mode this stays null.
     */
    private List<MineOrderBean> ListBean;

    /**
     * Arguments are read back in onCreate. No UserID or isFrom is stored here, so order requests
     * use the logged-in user's id.
     */
    public static OrderGoodsFragment newInstance(String type, String status, int channel) {
        OrderGoodsFragment tabAllOrderFragment = new OrderGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("status", status);
        bundle.putInt("channel", channel);
        tabAllOrderFragment.setArguments(bundle);
        return tabAllOrderFragment;
    }

    /**
     * 后台管理独立使用方法
     * @param UserID 用户id号
     */
    public static OrderGoodsFragment newInstance(String type, String status, int channel, String UserID) {
        OrderGoodsFragment tabAllOrderFragment = new OrderGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("status", status);
        bundle.putInt("channel", channel);
        bundle.putString("UserID", UserID);
        /** 标记是从后台管理的客户订单查看进入的 */
        bundle.putString("isFrom", "ManagerDetails");
        tabAllOrderFragment.setArguments(bundle);
        return tabAllOrderFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() is dereferenced without a check, so the fragment must be built by one of
        // the newInstance methods. UserID and isFrom have no default and are null for the first
        // factory; the "ManagerDetails".equals(isFrom) test handles that null.
        pageType = getArguments().getString("type", "");
        status = getArguments().getString("status", "");
        channel = getArguments().getInt("channel", 0);
        UserID = getArguments().getString("UserID");
        isFrom = getArguments().getString("isFrom");
        mPurchaseSuccessDialogHelp = new PurchaseSuccessDialogHelp(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        baseview = inflater.inflate(R.layout.fragment_ordergoods, container, false);
        // Binding must come before initView, which uses the bound views; baseview and mContext are
        // inherited fields.
        ButterKnife.bind(this, baseview);
        initView();
        return baseview;
    }

    private void initView() {
        srf_layout.setRefreshHeader(new ClassicsHeader(mContext));
        srf_layout.setRefreshFooter(new ClassicsFooter(mContext));
        srf_layout.setOnRefreshListener(layout -> onRefresh());
        srf_layout.setOnLoadMoreListener(layout -> onload());

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Caps view type 0 at ten recycled row views in this list's own pool.
        viewPool.setMaxRecycledViews(0, 10);
        rlist_orders.setRecycledViewPool(viewPool);
        rlist_orders.setLayoutManager(new LinearLayoutManager(mContext));

        // Only one list and adapter pair is created; the other stays null. So every later step
        // picks its list by the same pageType test, including the handler message number 1
        // (orders) or 2 (returns).
        if ("returnProduct".equals(pageType)) {
            returnProductBeanList = new ArrayList<>();
            mReturnProductListadapter = new ReturnProductListViewAdapter(getActivity(), returnProductBeanList);
            mReturnProductListadapter.OrderDetailsListener(mReturnProductInvoking);
            rlist_orders.setAdapter(mReturnProductListadapter);
        } else {
            ListBean = new ArrayList<>();
            mListadapter = new AllOrderListAdapter(getActivity(), ListBean, rlist_orders);
            mListadapter.OrderDetailsListener(this);
            rlist_orders.setAdapter(mListadapter);
        }

    }

    /**
     * Reloads from page 1 and turns load-more back on, since onNext in parseJson may have turned
     * it off after the last page. The null check covers calls made while no view is bound.
     */
    public void onRefresh() {
        page = 1;
        requestOrdercode = "";
        ReqestDaTa();
        if (srf_layout != null)
            srf_layout.setEnableLoadMore(true);
    }

    /**
     * page is raised before the request, and isLoad marks it, so parseJson can undo the step if
     * the page comes back empty.
     */
    public void onload() {
        isLoad = true;
        page++;
        ReqestDaTa();
    }

    public void ReqestDaTa() {
        // Makes no request when checkUserId() returns true.
        if (JpApplication.getInstance().checkUserId())
            return;

        Map<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        String url;

        if ("returnProduct".equals(pageType)) {

            // A rating id that is present and not "-1" queries returns by ShopId; otherwise they
            // are queried by the user's UserId.
            if (!TextUtils.isEmpty(JpApplication.getInstance().getUserRatingId()) && !"-1".equals(JpApplication.getInstance().getUserRatingId())) {
                params.put("ShopId", JpApplication.getInstance().getShopId());
            } else {
                params.put("UserId", JpApplication.getInstance().getUserId_2());
            }

            params.put("isall", "" + channel);
            params.put("status", status);
            params.put("page", "" + page);
            // Return pages are requested twenty rows at a time; order requests send no page size
            // and page by pageIndex plus the ordercode cursor.
            params.put("pagesize", "20");

            url = "/refund/MJList";
        } else {
            // In manager mode the viewed customer's UserID is queried; in every other case the
            // logged-in user's own id is.
            params.put("userid", "ManagerDetails".equals(isFrom) ? UserID : JpApplication.getInstance().getUserId_2());
            params.put("loginuserid", JpApplication.getInstance().getUserId_2());
            params.put("channel", "" + channel);
            params.put("status", status);
            params.put("pageIndex", "" + page);
            params.put("ordercode", requestOrdercode);

            url = "/order/MyOrders";
        }

        VolleryJsonObjectRequest.requestPost(getActivity(), url, params, false, true, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject result, String state) {
                // State "1" parses the body. Any other state skips parsing but sends the same
                // message number, so the handler still finishes the refresh indicators and shows
                // the list or the no-data view from the rows already held.
                if ("1".equals(state)) {
                    parseJson(result, !"returnProduct".equals(pageType) ? 1 : 2);
                } else {
                    mHandler.sendEmptyMessage(!"returnProduct".equals(pageType) ? 1 : 2);
                }
            }

            @Override
            public void onFail(VolleyError volleyError) {
                // A network failure shows only the no-network view, whose retry button calls
                // onRefresh.
                productsearch_noNetWork.setVisibility(View.VISIBLE);
                srf_layout.setVisibility(View.GONE);
                productsearch_nodata.setVisibility(View.GONE);
            }
        });
    }

    /**
     * typeInt 1 reads data.OrderList as MineOrderBean rows; typeInt 2 reads the data array as
     * ReturnGoodsListBean rows. The same number is later handed to mHandler to pick the view
     * update.
     */
    private void parseJson(JSONObject jsonObject, int typeInt) {

        // Gson parsing runs on the main thread, in the answer's callback: the lists change there
        // and onCompleted has the handler tell the adapter at once, so no layout sees them changed
        // before it is told.
        mParseSubscription = Observable.create((Observable.OnSubscribe<Object>) subscriber -> {
            List list = null;
            Gson gson = GsonFactory.createGson();
            try {
                if (typeInt == 1) {
                    list = gson.fromJson(jsonObject.getJSONObject("data").getJSONArray("OrderList").toString(), new TypeToken<List<MineOrderBean>>() {
                    }.getType());
                    /**page==１说明是最新加载的产品*/
                    if (page == 1) {
                        // The clear comes after the JSON was read, so a page-1 answer without
                        // "data" throws JSONException before this point and the old rows stay
                        // shown.
                        ListBean.clear();
                    }

                    if (list != null && list.size() > 0) {
                        /*------------------开始处理从后台返回的数据  是跨店铺的数据   由Detail集合---->Products得到------------------*/
                        for (MineOrderBean orderBean : (List<MineOrderBean>)list) {
                            // Flattens each order's store groups into the first group. Each
                            // group's first product gets that group's StoreName, and the products
                            // of groups 1..n are appended to group 0's list. Example: Detail[0]
                            // holds A and B from store X, Detail[1] holds C from store Y;
                            // Detail[0].Products becomes A(X), B, C(Y).
                            if (orderBean.Detail != null && orderBean.Detail.size() > 0) {
                                for (int i = 0; i < orderBean.Detail.size(); i++) {
                                    if (orderBean.Detail.get(i).Products != null && orderBean.Detail.get(i).Products.size() > 0) {
                                        orderBean.Detail.get(i).Products.get(0).StoreName = orderBean.Detail.get(i).StoreName;
                                        if (i > 0) {
                                            orderBean.Detail.get(0).Products.addAll(orderBean.Detail.get(i).Products);
                                        }
                                    }
                                }
                            }
                        }
                        /*------------------处理数据完毕------------------*/

                        ListBean.addAll(list);

                        // Stores the last order's MinOrdercode as the cursor that ReqestDaTa sends
                        // with the next page.
                        requestOrdercode = ((MineOrderBean)list.get(list.size() - 1)).MinOrdercode;

                    } else {
                        // Only an empty load-more rolls page back and emits onNext; an empty
                        // refresh falls through, and the handler then shows the no-data view
                        // because the list was just cleared.
                        if (isLoad) {
                            page--;
                            // The payload is ignored; only the onNext call matters.
                            subscriber.onNext("aa");
                        }
                    }
                } else {
                    // Return records use no order-code cursor; paging relies on page and pagesize
                    // alone.
                    list = gson.fromJson(jsonObject.getJSONArray("data").toString(), new TypeToken<ArrayList<ReturnGoodsListBean>>() {
                    }.getType());
                    /**page==１说明是最新加载的产品*/
                    if (page == 1) {
                        returnProductBeanList.clear();
                    }

                    if (list != null && list.size() > 0) {
                        returnProductBeanList.addAll(list);
                    } else {
                        if (isLoad) {
                            page--;
                            subscriber.onNext("aa");
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Reset even after a JSONException, so the next refresh is not taken for a load-more.
            isLoad = false;
            subscriber.onCompleted();
        }).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {
                // Calls handleMessage directly, so the view update runs at once on this thread
                // instead of being queued.
                mHandler.handleMessage(mHandler.obtainMessage(typeInt));
            }

            @Override
            public void onError(Throwable e) {
                // Posting the message still finishes the refresh indicators when the stream
                // reports an error.
                mHandler.sendEmptyMessage(typeInt);
            }

            @Override
            public void onNext(Object o) {
                // Tells the user everything is loaded and turns load-more off until the next
                // onRefresh.
                ToastUtils.showToast(getActivity(), "已加载全部信息");
                srf_layout.setEnableLoadMore(false);
                // onCompleted follows this onNext and handles the same message, so the handler runs
                // twice for a final empty page.
                mHandler.sendEmptyMessage(typeInt);
            }
        });
    }

    /**
     * Created without a Looper argument, so it uses the Looper of the thread that builds the
     * fragment. Messages 1 and 2 refresh the order and return views; 8 and 9 expect a PayReq or a
     * String in obj.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    srf_layout.finishRefresh();
                    srf_layout.finishLoadMore();
                    // An empty list after a finished request shows the no-data view, whose button
                    // leads to MainActivity.
                    if (ListBean.size() > 0) {
                        productsearch_noNetWork.setVisibility(View.GONE);
                        srf_layout.setVisibility(View.VISIBLE);
                        productsearch_nodata.setVisibility(View.GONE);
                        mListadapter.notifyDataSetChanged();    //通知数据有更新
                    } else {
                        productsearch_noNetWork.setVisibility(View.GONE);
                        srf_layout.setVisibility(View.GONE);
                        productsearch_nodata.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    srf_layout.finishRefresh();
                    srf_layout.finishLoadMore();
                    if (returnProductBeanList.size() > 0) {
                        productsearch_noNetWork.setVisibility(View.GONE);
                        srf_layout.setVisibility(View.VISIBLE);
                        productsearch_nodata.setVisibility(View.GONE);
                        mReturnProductListadapter.notifyDataSetChanged();    //通知数据有更新
                    } else {
                        productsearch_noNetWork.setVisibility(View.GONE);
                        srf_layout.setVisibility(View.GONE);
                        productsearch_nodata.setVisibility(View.VISIBLE);
                    }
                    break;
                case 8:
                    // msg.obj must be a PayReq; it is passed to the WeChat API object that
                    // getWeixinApi() returns.
                    PayReq req = (PayReq)msg.obj;        //发起微信支付请求
                    getWeixinApi().sendReq(req);

                    break;
                case 9:             //其他提示信息
                    String info = (String)msg.obj;
                    // A null text, or a fragment no longer attached, shows nothing.
                    if (info != null && getActivity() != null) {
                        DialogManager.showCustomToast(getActivity(), info);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Runs only while the fragment is marked visible by setUserVisibleHint. It then clears the
        // adapter's scrolling flag and reloads page 1, so coming back from pay, detail or
        // logistics screens shows current data.
        if (isVisibleToUser) {
            if (mListadapter != null) {
                mListadapter.setIsScrolling(false);
            }
            /**从新进入界面刷新界面*/
            refreshData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors onResume: a visible fragment sets the adapter's scrolling flag to true when
        // paused.
        if (isVisibleToUser) {
            if (mListadapter != null) {
                mListadapter.setIsScrolling(true);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored for onResume and onPause, which act only while this is true.
        this.isVisibleToUser = isVisibleToUser;
    }

    /**
     * 这里是界面上点击无网络或无数据时执行的点击效果
     */
    @OnClick({R.id.tv_click_nodata, R.id.productsearch_work})
    public void onClick(View view) {
        // The retry button reloads page 1. The no-data button opens MainActivity with typeWebPage
        // 0 and finishes the current activity.
        switch (view.getId()) {
            case R.id.productsearch_work:

                onRefresh();
                break;
            case R.id.tv_click_nodata://没有数据时就去了商场
                if (getActivity() == null)
                    return;
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.putExtra("typeWebPage", 0);
                startActivity(intent);
                getActivity().finish();
                break;
        }
    }

    /**
     * Asks for confirmation first; only the positive button posts the cancel request for this
     * row's ordercode.
     */
    @Override
    public void InvokingLeft(final MineOrderBean listBean) {

        CustomDialog.Builder ExitDialog = new CustomDialog.Builder(getActivity());
        ExitDialog.setTitle("提示");
        ExitDialog.setMessage(R.string.cannelOrder);

        ExitDialog.setNegativeButton(R.string.cancel, (dialog, which)
                -> dialog.dismiss());
        ExitDialog.setPositiveButton(R.string.confirm, (dialog, which)
                -> {
                dialog.dismiss();
                postCancelOrder(listBean.ordercode);
        });
        ExitDialog.create(true, true).show();
    }

    /**
     * 取消订单
     *
     * @param ordercode
     */
    public void postCancelOrder(String ordercode) {
        // The params map is built before the user check, so a failed check simply discards it.
        Map<String, String> params = new HashMap<>();
        if (JpApplication.getInstance().checkUserId())
            return;

        params.put("userid", JpApplication.instance.getUserId_2());
        params.put("ordercode", ordercode);

        VolleryJsonObjectRequest.requestPost(getActivity(), "/order/Cancel", params, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject result, String state) {
                // The progress dialog is closed for every answer that arrives. Only state "1"
                // reloads the list; a network failure does nothing.
                DialogManager.DissMiss();
                if ("1".equals(state)) {
                    onRefresh();
                }
            }

            @Override
            public void onFail(VolleyError error) {
            }
        });
    }

    @Override
    public void InvokingMiddle(final MineOrderBean listBean, String InvokingType) {
        if (listBean == null || InvokingType == null)
            return;

        // Unknown action names fall through the switch and do nothing.
        switch (InvokingType) {
            case "seeLogistics":
                Intent logisticsInfor = new Intent(getActivity(), LogisticsInformationActivity.class);
                logisticsInfor.putExtra("ordercode", listBean.ordercode);
                startActivity(logisticsInfor);
                break;
            case "modificationAddress":

                // The address screen returns only the chosen address, so the order code is kept
                // here and paired with it in onActivityResult under result code 1000.
                strOrderCode = listBean.ordercode;
                Intent address = new Intent(getActivity(), AddressActivity.class);
                address.putExtra("fromPage","OrderGoodsFragment");
                startActivityForResult(address, 1);
                break;
            case "delOrder":
                CustomDialog.Builder ExitDialogs = new CustomDialog.Builder(getActivity());
                ExitDialogs.setTitle(R.string.prompt);
                ExitDialogs.setMessage(R.string.isdelInfo);

                ExitDialogs.setNegativeButton(R.string.cancel, (dialog, which)
                        -> dialog.dismiss());
                ExitDialogs.setPositiveButton(R.string.confirm, (dialog, which)
                        -> {
                        dialog.dismiss();
                        delOrderCode(listBean);
                });
                ExitDialogs.create(true, true).show();
                break;
        }
    }

    /**
     * Sends the delete only when the user check passes and the row has an ordercode.
     */
    private void delOrderCode(final MineOrderBean listBean) {

        HashMap<String, String> params = new HashMap<>();
        if (JpApplication.instance.checkUserId()) return;
        if (listBean == null || listBean.ordercode == null) return;
        params.put("userid", JpApplication.instance.getUserId_2());
        params.put("ordercode", listBean.ordercode);

        VolleryJsonDataRequest.requestPost(getActivity(), "/Order/Del", params, false, false, new VolleryJsonDataRequest.ResponseListener() {
            @Override
            public void onSuccess(JSONObject result, String state, String info) {

                if ("1".equals(state)) {
                    // Removes the same bean object from ListBean at once for immediate feedback,
                    // then onRefresh reloads page 1 from the server.
                    ListBean.remove(listBean);
                    mListadapter.notifyDataSetChanged();

                    onRefresh();
                } else {
                    // Any other state shows the server's info text when the fragment is attached.
                    if (getActivity() != null)
                        DialogManager.showCustomToast(getActivity(), info);
                }
            }

            @Override
            public void onFail(VolleyError volleyError) {
            }
        });
    }

    @Override
    public void InvokingRight(final MineOrderBean listBean, String InvokingType) {
        if (InvokingType == null)
            return;

        switch (InvokingType) {

            case "pay"://   付款
                if (listBean == null || listBean.ordercode == null)
                    return;

                // The code is also stored in the static JpApplication.PayOrder before
                // PayTypeActivity opens.
                JpApplication.PayOrder = listBean.ordercode;
                Intent intent = new Intent(getActivity(), PayTypeActivity.class);
                intent.putExtra("orderCode", listBean.ordercode);
                // OrderType "6" with DepStatus "2" opens the pay screen as "Reservation", and
                // OrderType "2" as "Purchase". Any other pair, such as OrderType "6" with
                // DepStatus "1", sends no pageType extra.
                if ("6".equals(listBean.OrderType) && "2".equals(listBean.DepStatus)) {
                    intent.putExtra("pageType", "Reservation");
                } else if ("2".equals(listBean.OrderType)) {
                    intent.putExtra("pageType", "Purchase");
                }
                startActivity(intent);
                break;
            case "comment":
                Intent commentL = new Intent(getActivity(), EvaluateListActivity.class);
                commentL.putExtra("orderCode", listBean.ordercode);
                startActivity(commentL);
                break;
            case "confirmGoods":// 确认收货
                if (listBean == null || listBean.ordercode == null)
                    return;
                // Confirmation dialog; postConfirmGoods runs only from the positive button.
                CustomDialog.Builder ExitDialogs = new CustomDialog.Builder(getActivity());
                ExitDialogs.setTitle(R.string.prompt);
                ExitDialogs.setMessage("确认收货？");

                ExitDialogs.setNegativeButton(R.string.cancel, (dialog, which)
                        -> dialog.dismiss());
                ExitDialogs.setPositiveButton(R.string.confirm, (dialog, which)
                        -> {
                        postConfirmGoods(listBean, listBean.ordercode);
                        dialog.dismiss();
                });
                ExitDialogs.setNegativeButton(R.string.cancel, (dialog, which)
                        -> dialog.dismiss());
                ExitDialogs.create(false, false).show();
                break;
            case "purchase_go":
                mPurchaseSuccessDialogHelp.beginShow(listBean.ordercode);
                break;
        }
    }

    /**
     * 确认收货
     *
     * @param ordercode
     */
    public void postConfirmGoods(final MineOrderBean Details, String ordercode) {
        Map<String, String> params = new HashMap<>();
        if (JpApplication.getInstance().checkUserId())
            return;
        // The user id here comes from getUser_2().Userid, while cancel and delete use
        // getUserId_2().
        params.put("userid", JpApplication.getInstance().getUser_2().Userid);
        params.put("ordercode", ordercode);

        VolleryJsonObjectRequest.requestPost(getActivity(), "/order/ConfirmReceive", params, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject result, String state) {
                if (state == null)
                    return;
                try {
                    // On state "1" it shows a toast, removes the row and reloads page 1.
                    if ("1".equals(state)) {
                        DialogManager.showCustomToast(getActivity(), "确认收货成功");
                        if (Details != null) {
                            ListBean.remove(Details);
                            mListadapter.notifyDataSetChanged();
                        }

                        onRefresh();

                    } else {
                        // Other states read the error text from a nested "state" object. If that
                        // object or its "error" key is missing, the JSONException is caught and
                        // printed, and the user sees nothing.
                        JSONObject state2 = result.getJSONObject("state");
                        if (state2 != null) {
                            String error = state2.getString("error");
                            if (error != null && getActivity() != null) {
                                DialogManager.showCustomToast(getActivity(), error);
                            }
                        }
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
    public void refreshData() {
        onRefresh();
    }

    /**
     * -1 means no row is recorded. startDetailsActivity sets it, and result code 3000 uses it to
     * drop that row before the reload.
     */
    private int indexPosition = -1;

    @Override
    public void startDetailsActivity(String ordercode, int index) {
        /**通过记录位置  在删除某个项目的时候*/
        indexPosition = index;
        Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
        intent.putExtra("ordercode", ordercode);
        // The details screen opens for a result; onActivityResult switches on the result code, not
        // on this request code 10.
        startActivityForResult(intent, 10);
    }

    /*
     * 根据传入关键字搜索订单
     * */
    public void setSearchAllOrder(String KeywordSearch) {
        // The keyword is stored even when empty. An empty search then makes no request, but the
        // next refresh sends the empty keyword.
        keyword = KeywordSearch;
        if (TextUtils.isEmpty(keyword))
            return;

        // Searches start at page 1 with no order-code marker, so the result list replaces what was shown.
        page = 1;
        requestOrdercode = "";
        ReqestDaTa();
    }

    private String strOrderCode;//修改地址时用来记录当前修改的是那个订单
    private ReturnProductListViewAdapter mReturnProductListadapter;
    private List<ReturnGoodsListBean> returnProductBeanList;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on resultCode alone, whatever the requestCode. Example for 3000: with
        // indexPosition 3 and five rows, row 3 is removed before the reload; with three rows
        // nothing is removed and only the reload runs.
        switch (resultCode) {
            case 1000:  //收货地址选择
                if (data == null)
                    return;
                // Expects the chosen address as an AddressBean.AddressData parcel under "object";
                // nothing is sent without both it and a remembered order code.
                AddressBean.AddressData addressBean = data.getParcelableExtra("object");
                if (strOrderCode != null && addressBean != null)
                    postModifyOrder(addressBean, strOrderCode);
                break;
            case 3000:
                /**通过点击的位置来删除具体的项目*/
                if (ListBean.size() > indexPosition && indexPosition != -1) {
                    ListBean.remove(indexPosition);
                    mListadapter.notifyDataSetChanged();
                }
                onRefresh();
                break;
            case 14:
                onRefresh();
                break;
        }
    }

    /**
     * 更新收货地址
     *
     * @param address
     */
    public void postModifyOrder(AddressBean.AddressData address, String ordercode) {

        Map<String, String> params = new HashMap<>();
        if (JpApplication.getInstance().checkUserId())
            return;

        // Copies the address into the request: FullName goes out as Receiver and Mobile as
        // MobilePhone, with type fixed at "1". The list is not reloaded afterwards.
        params.put("userid", JpApplication.getInstance().getUser_2().Userid);
        params.put("ProvinceId", "" + address.ProvinceId);
        params.put("CityId", "" + address.CityId);
        params.put("AreaId", "" + address.AreaId);
        params.put("Province", address.Province);
        params.put("City", address.City);
        params.put("Area", address.Area);
        params.put("Address", address.Address);
        params.put("Receiver", address.FullName);
        params.put("MobilePhone", address.Mobile);
        params.put("OrderCode", ordercode);
        params.put("type", "1");

        // Sends only while attached, since the request needs the activity.
        if (getActivity() != null)
            VolleryJsonObjectRequest.requestPost(getActivity(), "/order/Modify", params, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
                @Override
                public void onSuccess(JSONObject result, String state) {
                    if (state == null)
                        return;
                    try {
                        if ("1".equals(state)) {
                            DialogManager.showCustomToast(getActivity(), "修改成功!");
                        } else {
                            // A non-"1" state shows state.error; a missing object or key is caught
                            // and printed without any toast.
                            JSONObject state2 = result.getJSONObject("state");
                            if (state2 != null) {
                                String error = state2.getString("error");
                                if (error != null && getActivity() != null) {
                                    DialogManager.showCustomToast(getActivity(), error);
                                }
                            }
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

    /**
     * Field initializers run at construction, so this listener exists before initView hands it to
     * the return adapter. The right button opens PostLogisticsOrderActivity for a refund; a row
     * tap opens ReturnDetailsActivity only for a non-null RefundId.
     */
    ReturnProductListViewAdapter.ReturnProductInvoking mReturnProductInvoking =
            new ReturnProductListViewAdapter.ReturnProductInvoking() {
                @Override
                public void InvokingRight(String refundId) {
                    Intent intent = new Intent(getActivity(), PostLogisticsOrderActivity.class);
                    intent.putExtra("refundId", refundId);
                    startActivity(intent);
                }

                @Override
                public void returnData(String RefundId) {

                    if (RefundId != null) {
                        Intent intent = new Intent(getActivity(), ReturnDetailsActivity.class);
                        intent.putExtra("RefundId", RefundId);
                        startActivity(intent);
                    }
                }
            };
    public int getChannel() {
        return channel;
    }

    /**
     * Does not reload; the new channel is sent with the next ReqestDaTa.
     */
    public void setChannel(int channel) {
        this.channel = channel;
    }

    /**
     * False until setUserVisibleHint(true) is called, so until then onResume neither reloads nor
     * touches the adapter.
     */
    private boolean isVisibleToUser;
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Called after each view creation, so the first page load for a new view happens here,
        // even when the fragment is not marked visible.
        refreshData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unsubscribes from the parse observable if it has not finished, so its callbacks stop
        // reaching the views and lists once the fragment is destroyed.
        if (mParseSubscription != null && !mParseSubscription.isUnsubscribed()) {
            mParseSubscription.unsubscribe();
        }
    }
}
