/*
 * Shows a paged, sortable list of shop statistics for one dealer level, filtered by login name,
 * product code and a start/end date, and opens a per-shop detail screen when a row is tapped.
 * initViews reads the level, login name and dates from the launching intent, then builds the list
 * and its adapter around the shared mList. requestData posts the current filter, page and sort key
 * to "Shop/ChannelShopStatistics". A worker thread parses a successful reply into a
 * ShopStatiscbean and hands it to mHandler, which updates mList and the views on the main thread.
 * Search, sort taps, pull-to-refresh and load-more each set page (and sometimes the filter or sort
 * key) before calling requestData, so those fields are the state every request reads.
 */
package com.pellemex.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.adapter.ChannelShopStatisticsAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.ShopStatiscbean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.interfaces.ChannelTimeInterface;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonByRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yinman.xlistview.XListView;

import org.json.JSONObject;

/***
 * @describe:渠道店铺统计
 */
public class ChannelShopStatisticsActivity extends BaseAllTabAtivity implements XListView.IXListViewListener {

    private XListView mListView;
    @BindView(R.id.tv_shopCode)
    ImageView tv_shopCode;

    private Tools mTools;
    @BindView(R.id.iv_sales)
    ImageView mIvSales;
    @BindView(R.id.iv_all_sales)
    ImageView mIvAllSales;//销售额
    @BindView(R.id.ll_all_sales)
    LinearLayout llAllSales;
    @BindView(R.id.shopstatiscs_order_userNameTexts)
    ImageView shopstatiscs_order_userNameTexts;
    @BindView(R.id.UserNameTexts)
    TextView UserNameTexts; // 显示所选商品编码
    @BindView(R.id.order_userNameEditTexts)
    TextView order_userNameEditTexts;
    @BindView(R.id.shopstatiscs_endTime)
    TextView shopstatiscsEndTime;
    @BindView(R.id.shopstatiscs_startTime)
    TextView shopstatiscsStartTime;
    @BindView(R.id.channelstatisticsactivity_del)
    ImageView channelstatisticsActivity_del;//删除开始时间
    @BindView(R.id.channelstatisticsactivity_dels)
    ImageView channelstatisticsactivity_Dels;//删除结束时间
    @BindView(R.id.shopstatiscs_search)
    TextView shopstatiscsSearch; // 搜索
    @BindView(R.id.list_view_id)
    XListView listViewId; //获取ListView
    private ChannelShopStatisticsAdapter mAdapter;
    private List<ShopStatiscbean.ListBean> mList;
    @BindView(R.id.channelstaticstics_FramentList)
    RelativeLayout channelstaticsticsFramentList;

    /**
     * 1-based page index sent with each request: reset to 1 by search, sort taps and refresh, and
     * incremented by load-more. When it is 1, the handler replaces the list instead of appending
     * to it.
     */
    private int page = 1;
    /**
     * Set only from the product picker result (request code 2) and sent as "productcode".
     */
    private String productCode = "";
    @BindView(R.id.channdlshop_tv_Click_nowork)  //无网络的显示
            TextView channdlshopTvClickNowork;
    TextView channdlshopProductsearchWorks;
    @BindView(R.id.product_allmax)
    RelativeLayout productsearchAllmax;
    @BindView(R.id.channdlshop_product_noNetWorks)
    LinearLayout productsearch_noNetWorks;
    @BindView(R.id.channdlshop_productsearch_nodatas)
    LinearLayout channdlshop_productsearch_nodatas;
    @BindView(R.id.onclick_fail)
    TextView onclick_fail;
    @BindView(R.id.activity_all_ShopcodeRl)
    RelativeLayout channel_ShopCoderl;


    /**
     * Sent as "RefFatherShopId"; nothing in this class assigns it after it is declared.
     */
    private String refFatherShopId = "";
    private String userRatingId = "";
    private String vuserRatingId;
    private String LoginName; //loginname

    /**
     * Login-name filter sent as "loginName", copied from the name field only when search is
     * tapped.
     */
    private String edit_order = "";
    /**
     * Starts with the intent's "startTime" extra and is overwritten from the start field on each
     * search; endTime below follows the same rule.
     */
    private String startTime = "";
    private String endTime = "";

    /**
     * Set to true by the date picker callback in SelectTime.
     */
    boolean isSelectTime = false;

    /**
     * Decides whether a row tap passes the current date range on to the detail screen or passes
     * blank dates.
     */
    boolean isGotostaticscs;//是否已点击搜索


    /**
     * Sort key sent as "sort". It starts at sort1; the total-sales header toggles it between sort1
     * and sort2, and the sales header toggles it between sort3 and sort4.
     */
    private String shor = "sort1";
    /**
     * Starts true to match the default sort1, so the first tap on the total-sales header switches
     * to sort2.
     */
    private boolean allSalesDown = true;
    private boolean salesDown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_channelshopstatisticsactivity);
        ButterKnife.bind(this);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        super.initViews();
        Intent mIntent = getIntent();
        if (mIntent != null) {//经销商和渠道商统计
            userRatingId = mIntent.getStringExtra("UserRatingid");//经销商等级
            vuserRatingId = mIntent.getStringExtra("VUserRatingId");
            LoginName = mIntent.getStringExtra("LoginName");//经销商登陆的账户
            startTime = mIntent.getStringExtra("startTime");
            endTime = mIntent.getStringExtra("endTime");
            shopstatiscsStartTime.setText(startTime);
            shopstatiscsEndTime.setText(endTime);
        }

        mTools = new Tools();
        mList = new ArrayList<>();
        // The adapter holds the same mList instance, so items the handler adds appear after
        // notifyDataSetChanged.
        mAdapter = new ChannelShopStatisticsAdapter(this, mList, R.layout.adapter_item_channelshopstatistics);//显示的统计数据


        // 自己登陆自己的账号
        if (JpApplication.getInstance() != null && JpApplication.mShopInfoBean != null && TextUtils.equals(JpApplication.mShopInfoBean.LevelId, userRatingId) || "1".equals(userRatingId)) {
            // When the user views their own level, or level "1", the shop picker icon is hidden
            // and the name field shows the signed-in user's login name.
            tv_shopCode.setVisibility(View.GONE);
            channel_ShopCoderl.setBackgroundColor(getResources().getColor(R.color.white));//背景颜色
            order_userNameEditTexts.setText(JpApplication.getInstance().getPersionUser().reLoginName);
        }


        // The screen title is chosen by the level id; any id other than "1", "2" or "3" gets the
        // generic channel title.
        switch (userRatingId) {//不同的注册经销商
            case "1":
                setTitle("金牌店铺统计");
                break;
            case "2":
                setTitle("卓越店铺统计");
                break;
            case "3":
                setTitle("金卡店铺统计");
                break;
            default:
                setTitle("渠道店铺统计");
                break;

        }
        //   设置刷新监听
        mListView = (XListView) findViewById(R.id.list_view_id);
        // This activity receives the list's onRefresh and onLoadMore callbacks.
        mListView.setXListViewListener(this);
        mListView.setPullLoadEnable(true);
        // ListView 的item 的 点击事件
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mList != null) {
                    // 第一行是下拉刷新的头部
                    int pos = position - 1;
                    if (pos >= 0 && pos < mList.size() && mList.get(pos) != null) {
                        Intent mIntent = new Intent(ChannelShopStatisticsActivity.this, ChannelSalesBusinessmanActivity.class);
                        String shopId = mList.get(pos).ShopId;
                        String mUserRatingId = mList.get(pos).UserRatingId;
                        String loginName = mList.get(pos).LoginName;
                        // Rows without a ShopId do not open the detail screen.
                        if (TextUtils.isEmpty(shopId)) return;
                        mIntent.putExtra("ShopId", shopId);//商家ID
                        mIntent.putExtra("userRatingId", mUserRatingId);//1,2,3,
                        mIntent.putExtra("LoginName", loginName);//商家账号
                        // Dates are forwarded only after a search has been run; before that the
                        // detail screen gets empty dates even if the intent supplied some.
                        if (isGotostaticscs) {
                            mIntent.putExtra("startTime", startTime);
                            mIntent.putExtra("endTime", endTime);
                        } else {
                            mIntent.putExtra("startTime", "");
                            mIntent.putExtra("endTime", "");
                        }
                        startActivity(mIntent);
                    }
                }
            }
        });
        mListView.setAdapter(mAdapter);
        // Each date field is handed to Tools.SelectTime with today's date as the default.
        SelectTime(shopstatiscsStartTime);
        SelectTime(shopstatiscsEndTime);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // The first load uses page 1, the default sort and the dates from the intent.
        requestData();
    }

    /***
     * 数据返回通知更新
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 1 is the only message sent, and it comes from the parse thread in requestData.
            if (msg.what == 1) {
                ShopStatiscbean mShopStatiscbean = (ShopStatiscbean) msg.obj;
                if (mShopStatiscbean == null) return;
                // For example, after load-more has set page to 2, the new rows are appended after
                // page 1's rows instead of replacing them.
                if (page == 1) {
                    mList.clear();
                }
                // A successful reply hides any no-network view left by an earlier failure.
                if (productsearch_noNetWorks != null && productsearch_noNetWorks.getVisibility() != View.GONE) {
                    productsearch_noNetWorks.setVisibility(View.GONE);
                }

                mList.addAll(mShopStatiscbean.list);
                if (mList.size() > 0) {
                    channdlshop_productsearch_nodatas.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                    mAdapter.notifyDataSetChanged();
                    // For level "1", the name field is refreshed with the first row's login name.
                    if ("1".equals(userRatingId)) {
                        order_userNameEditTexts.setText(mList.get(0).LoginName);
                    }
                } else {
                    // An empty first page, or an empty list overall, shows the no-data view
                    // instead of the list.
                    channdlshop_productsearch_nodatas.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                }
            }
        }
    };

    /***
     * 刷新成功
     */
    private void onLoad() {   //刷新控制
        // Stops both the pull-to-refresh and the load-more indicators, whichever one started the
        // request.
        if (mListView != null) {
            mListView.stopRefresh();
            mListView.stopLoadMore();
            mListView.setRefreshTime("刚刚");
        }
    }

    /***
     * Shop/ChannelShopStatistics
     */
    public void requestData() {
        // Every request sends the full filter state, so a later page keeps the sort and filters of
        // the first page.
        Map<String, String> maps = new HashMap<>();
        maps.put("FatherShopId", JpApplication.getInstance().getPersionUser().ShopId);
        maps.put("page", String.valueOf(page));
        maps.put("UserRatingId", userRatingId);
        // Stays empty until a search copies the name field into edit_order.
        maps.put("loginName", edit_order);
        maps.put("productcode", productCode);
        maps.put("startDate", startTime);
        maps.put("endDate", endTime);
        maps.put("FatherLoginName", "");
        maps.put("RefFatherShopId", refFatherShopId);
        maps.put("sort", shor);

        VolleryJsonByRequest.requestPost(ChannelShopStatisticsActivity.this, "Shop/ChannelShopStatistics", maps, false, true,
                new VolleryJsonByRequest.ResponseListenerJsonInface() {
                    @Override
                    public void onSuccess(final JSONObject response, String reStatus, String msg) {
                        // The indicators stop before the status is checked, so they end on both
                        // success and error replies.
                        onLoad();
                        switch (reStatus) {
                            case "1":
                                // The JSON is parsed off the main thread. The result goes back
                                // through mHandler because only the main thread may update the
                                // list and views.
                                new Thread() {
                                    public void run() {
                                        super.run();
                                        try {
                                            // A reply without "data" ends here silently and leaves
                                            // the current list as it is.
                                            if (!response.has("data")) return;// 当response不含有data属性 直接返回该方法
                                            JSONObject data = response.getJSONObject("data");
                                            if (data == null) return;
                                            ShopStatiscbean bean = GsonFactory.createGson().fromJson(data.toString(), ShopStatiscbean.class);

                                            Message message = new Message();
                                            message.what = 1;
                                            message.obj = bean;
                                            mHandler.sendMessage(message);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                }.start();
                                break;
                            default:
                                // Any status other than "1" shows the server message as a toast
                                // and leaves the list untouched.
                                DialogManager.showCustomToast(ChannelShopStatisticsActivity.this, msg);
                                break;
                        }
                    }

                    @Override
                    public void onFail(VolleyError e) { // 报错取消加载中的显示
                        {
                            onLoad();
                            // On a network failure the no-network view replaces both the list and
                            // the no-data view.
                            productsearch_noNetWorks.setVisibility(View.VISIBLE);
                            channdlshop_productsearch_nodatas.setVisibility(View.GONE);
                            mListView.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /***
     * 点击按钮事件
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shopstatiscs_search: // 搜索
                // Search takes a snapshot of the three fields. Editing a date or name later has no
                // effect until search is tapped again.
                isGotostaticscs = true;
                edit_order = order_userNameEditTexts.getText().toString().trim();
                startTime = shopstatiscsStartTime.getText().toString().trim();
                endTime = shopstatiscsEndTime.getText().toString().trim();
                page = 1;
                requestData();
                break;
            case R.id.ll_sales:
                // Both sort icons are reset first, so only the tapped column shows an arrow.
                setDefaultImageResource();
                // The first tap on the sales header gives a down arrow and sort3, the second an up
                // arrow and sort4, and so on alternately.
                if (!salesDown) {

                    mIvSales.setImageResource(R.drawable.sort_down);
                    salesDown = true;
                    shor = "sort3";
                } else {

                    mIvSales.setImageResource(R.drawable.sort_up);
                    salesDown = false;
                    shor = "sort4";
                }
                page = 1;
                requestData();
                break;
            case R.id.ll_all_sales:

                setDefaultImageResource();
                // The first tap on the total-sales header gives an up arrow and sort2, and the
                // next returns to a down arrow and sort1.
                if (allSalesDown) {
                    mIvAllSales.setImageResource(R.drawable.sort_up);
                    allSalesDown = false;
                    shor = "sort2";
                } else {

                    mIvAllSales.setImageResource(R.drawable.sort_down);
                    allSalesDown = true;
                    shor = "sort1";
                }
                page = 1;
                requestData();
                break;
            // Clearing a date changes only the field text; startTime and endTime change on the
            // next search.
            case R.id.channelstatisticsactivity_del: // 删除开始的时间
                shopstatiscsStartTime.setText("");
                break;
            case R.id.channelstatisticsactivity_dels:// 删除结束时间
                shopstatiscsEndTime.setText("");
                break;
            case R.id.shopstatiscs_startTime: // 点击开始时间
                SelectTime(shopstatiscsStartTime);
                break;
            case R.id.shopstatiscs_endTime: // 点击结束时间
                SelectTime(shopstatiscsEndTime);
                break;
            case R.id.shopstatiscs_order_userNameTexts: // 点击选择商品编码
                // The picker's result comes back in onActivityResult under request code 2.
                startActivityForResult(new Intent(this, ProductCodeActivity.class), 2);
                break;
            case R.id.tv_shopCode:// 点击选择经销商
                // Level "1" users cannot open the dealer picker.
                if (!"1".equals(userRatingId)) {
                    Intent intent = new Intent(this, ShopCodeActivity.class);
                    intent.putExtra("UserRatingId", userRatingId);
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.onclick_fail: // 重新加载
                // Retrying after a failure reloads from page 1, the same as pull-to-refresh.
                onRefresh();
                break;
        }
    }

    /***
     * 时间选择
     */

    public void SelectTime(View view) {
        // Uses the device's default locale and time zone to produce today's date in yyyy-MM-dd
        // form.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String format = dateFormat.format(new Date());
        mTools.SelectTime(view, this, format, new ChannelTimeInterface() {
            @Override
            public void onCallBank() {
                isSelectTime = true;
            }
        });
    }
    // 回调数据返回

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without returning data ends here, and no field changes.
        if (data == null) return;
        switch (requestCode) {
            case 1: // 选择经销商
                String mLoginName = data.getStringExtra("LoginName"); //经销商账号
                String PersonName = data.getStringExtra("PersonName"); //经销商名称
                // An empty login name leaves the name field as it was. The value is used only
                // after the next search copies it into edit_order.
                if (TextUtils.isEmpty(mLoginName)) return;
                order_userNameEditTexts.setText(mLoginName);
                break;
            case 2:// 选择商品
                String productCode = data.getStringExtra("productCode"); //商品id
                String productName = data.getStringExtra("productName"); // 商品名称
                // The check is on the product name, but the code that gets shown and stored is
                // productCode.
                if (TextUtils.isEmpty(productName)) return;
                UserNameTexts.setText(productCode);
                // `this.` is needed because the local productCode shadows the field. The new code
                // is sent the next time requestData runs.
                this.productCode = productCode;
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the handler replace the list with fresh results.
        page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // The next page is requested with the same filters and sort, and its rows are appended to
        // the list.
        page++;
        requestData();
    }

    //图标默认
    public void setDefaultImageResource() {
        // Clears both sort arrows before one is set again for the tapped column.
        mIvAllSales.setImageResource(R.drawable.sort_null);
        mIvSales.setImageResource(R.drawable.sort_null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending parse result so it is not delivered to views after the activity is
        // destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // Empties and drops the list that the adapter also references.
        if (mList != null) {
            mList.clear();
            mList = null;
        }
    }
}
