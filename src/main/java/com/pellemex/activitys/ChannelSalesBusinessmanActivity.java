/*
 * Runs a sales statistics screen for one shop. It reads the shop id, login name and date range
 * from the launching Intent, fills the form, and places one ChannelScaleBusinessManFragment in the
 * frame layout to run the queries. onClick handles the clicks: it edits the form (date pickers,
 * clear buttons, a product picker launched for a result) or sends a search or a sort key to that
 * fragment. The field shor holds the current sort key, shared by the search path, the two sort
 * headers and setData. setData writes totals into the summary text views.
 */
package com.pellemex.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pellemex.R;
import com.pellemex.adapter.ChannelScalesBusinessmanAdapter;
import com.pellemex.bean.ChannelSalesBusinessmanBean;
import com.pellemex.bean.ShopStatiscbean;
import com.pellemex.fragment.ChannelScaleBusinessManFragment;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.interfaces.ChannelTimeInterface;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.hoscrollview.PagerSlidingTabStrip;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ChannelSalesBusinessmanActivity extends BaseAllTabAtivity {
    /**
     * Set in initViews and cleared in onDestroy, so it is null before the first initialisation and
     * after the last live instance is destroyed.
     */
    public static ChannelSalesBusinessmanActivity instance;
    ImageView shopstatiscs_order_userNameTexts;
    TextView channelsalesbusinessmanNum,channelsalesbusinessmanSacle,channelsalesbusinessmanStartTime,
            channelsalesbusinessmanEndTime,channelscaesbusinessman_Tvall,chanelstatisticsa_MyPrice,channelscaesbusinessman_tvNumber;
    LinearLayout llSelfSales,llAllSales;
    FrameLayout channelscalebusincess_fl;
    TextView channelsalesbusinessmanEdittexts, channelsalesbusinessmanUserNametvs, channelsalesbusinessmanSearch;
    ImageView channelstatisticsActivity_del,channelstatisticsactivity_Dels,mIvSalesNum,mIvAllSales;
    private int page = 1;
    /**
     * Current sort key, one of "sort1" to "sort4". It starts at "sort3", the same key a search
     * resets to, which matches the initial allSalesDown of true.
     */
    private String shor = "sort3";
    private String productCode = "";
    private String refFatherShopId = "";
    private String userRatingId = "";
    private String LoginName = "", shopId, edit_order = "", startTime = "", endTime = "";
    boolean isSelectTime = false;
    private ChannelScaleBusinessManFragment ScaleNumberFragment;
    private PagerSlidingTabStrip tab;
    private String CurrentDate;
    private ChannelScalesBusinessmanAdapter mAdapter;
    private List<ShopStatiscbean.ListBean> mList;

    /**
     * True while the total-sales header is in its "sort3" state. The next click on that header
     * then switches to "sort4".
     */
    private boolean allSalesDown = true;
    /**
     * False means the next click on the sales-count header selects "sort1" with a down arrow. True
     * means it selects "sort2" with an up arrow.
     */
    private boolean salesNumDown = false;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be added before binding, because the binding looks up every field by id
        // in the content view and fails on a missing one.
        addContentView(R.layout.activity_channelscalesbusinessman);
        ButterKnife.bind(this);
        // initViews must run before InitTabInfo, because it creates the fragment that InitTabInfo
        // places in the frame.
        initViews();
        InitTabInfo();
        initEvents();
    }

   

    protected void initViews() {
        super.initViews();
        // This static reference is overwritten every time an instance initialises, so it points
        // at the most recent one until that one is destroyed.
        instance = this;
        // Missing extras leave the matching fields null rather than failing, so the date views can
        // start empty.
        Intent Datas = getIntent();
        if (Datas != null) {
            shopId = Datas.getStringExtra("ShopId");
            userRatingId = Datas.getStringExtra("userRatingId");
            LoginName = Datas.getStringExtra("LoginName");
            startTime = Datas.getStringExtra("startTime");
            endTime = Datas.getStringExtra("endTime");
        }
        channelsalesbusinessmanStartTime.setText(startTime);
        channelsalesbusinessmanEndTime.setText(endTime);
        setTitle("商品统计");

        //设置传递参数
        Bundle bundle = new Bundle();
        // The fragment receives its query type, the initial sort key and the shop id as arguments
        // before it is attached.
        bundle.putString("type", "ScaleNumberFragment");
        bundle.putString("shor", shor);
        bundle.putString("ShopId", shopId);

        ScaleNumberFragment = new ChannelScaleBusinessManFragment();
        ScaleNumberFragment.setArguments(bundle);

        channelsalesbusinessmanEdittexts.setText(LoginName); //显示订单号
        // Date pickers are attached to both date views here, so they work before the user first
        // taps them.
        SelectTime(channelsalesbusinessmanStartTime);
        SelectTime(channelsalesbusinessmanEndTime);
    }


    private void InitTabInfo() {
        // replace() clears anything already in the frame, so the container only ever holds this
        // one fragment; commit() applies it asynchronously.
        getSupportFragmentManager().beginTransaction().replace(R.id.channelscalebusincess_fl, ScaleNumberFragment).commit();
    }

    protected void initEvents() {
        super.initEvents();
    }

    @Override
    protected void onDestroy() {
        // Only clear the static reference if it still points here, so destroying an older instance
        // does not wipe the handle to a newer one.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shopstatiscs_order_userNameTexts:
                // Request code 2 is matched in onActivityResult, which copies the returned product
                // code into the product field.
                startActivityForResult(new Intent(ChannelSalesBusinessmanActivity.this, ProductCodeActivity.class), 2);
                break;

            case R.id.channelsalesbusinessman_search:
                // The search reads all four inputs at the moment of the click; the values stored
                // earlier in initViews are overwritten.
                LoginName = channelsalesbusinessmanEdittexts.getText().toString().trim(); //显示订单号
                startTime = channelsalesbusinessmanStartTime.getText().toString().trim();
                endTime = channelsalesbusinessmanEndTime.getText().toString().trim();
                edit_order = channelsalesbusinessmanUserNametvs.getText().toString().trim();
                // An empty login name stops the search before any sort state or header styling
                // changes, and no query is sent.
                if (TextUtils.isEmpty(LoginName)) {
                    return;
                }
                // Each search restarts from total sales, descending. Resetting allSalesDown to
                // true means the next total-header click moves to "sort4".
                shor = "sort3";
                setDefaultResource();
                allSalesDown = true;
                channelscaesbusinessman_Tvall.setTextColor(Color.parseColor("#eb5902"));
                mIvAllSales.setImageResource(R.drawable.sort_down);

                // The fragment receives the freshly read field values along with the reset sort
                // key.
                ScaleNumberFragment.searchChannel("ScaleNumberFragment", shor, LoginName, edit_order, startTime, endTime);

                channelscaesbusinessman_tvNumber.setTextColor(Color.parseColor("#303030"));
                channelscaesbusinessman_Tvall.setTextColor(Color.parseColor("#eb5902"));
                break;

            case R.id.channelsalesbusinessman_startTime:
                // Existing text is cleared before the picker is attached again, so the view shows
                // only the date that is picked next.
                String s = channelsalesbusinessmanStartTime.getText().toString().trim();
                showToast(s);
                if (s.length() > 0) {
                    channelsalesbusinessmanStartTime.setText("");
                }
                SelectTime(channelsalesbusinessmanStartTime);
                break;
            case R.id.channelsalesbusinessman_endTime:
                if (channelsalesbusinessmanEndTime.getText().toString().trim().length() > 0) {
                    channelsalesbusinessmanEndTime.setText("");
                }
                SelectTime(channelsalesbusinessmanEndTime);
                break;
            case R.id.channelstatisticsactivity_del:
                channelsalesbusinessmanStartTime.setText("");
                break;
            case R.id.channelstatisticsactivity_dels:
                channelsalesbusinessmanEndTime.setText("");
                break;

            case R.id.ll_all_sales:
                // setDefaultResource greys both headers first, then only this one is highlighted.
                // For example, with allSalesDown true a click shows the up arrow, sends "sort4"
                // and flips the flag to false; the next click shows the down arrow, sends "sort3"
                // and flips it back.
                setDefaultResource();
                channelscaesbusinessman_Tvall.setTextColor(Color.parseColor("#eb5902"));
                if (allSalesDown) {
                    mIvAllSales.setImageResource(R.drawable.sort_up);
                    allSalesDown = !allSalesDown;
                    shor = "sort4";
                    ScaleNumberFragment.ReqestDaTa("SumScaleFragment", "sort4");
                } else {
                    mIvAllSales.setImageResource(R.drawable.sort_down);
                    allSalesDown = !allSalesDown;
                    shor = "sort3";
                    ScaleNumberFragment.ReqestDaTa("SumScaleFragment", "sort3");
                }
                break;
            case R.id.ll_sales_num:
                // Starting from salesNumDown false, a click shows the down arrow, sends "sort1"
                // and sets the flag to true; the next click shows the up arrow and sends "sort2".
                setDefaultResource();
                channelscaesbusinessman_tvNumber.setTextColor(Color.parseColor("#eb5902"));

                if (!salesNumDown) {
                    mIvSalesNum.setImageResource(R.drawable.sort_down);
                    salesNumDown = !salesNumDown;
                    shor = "sort1";
                    ScaleNumberFragment.ReqestDaTa("ScaleNumberFragment", "sort1");
                } else {
                    mIvSalesNum.setImageResource(R.drawable.sort_up);
                    salesNumDown = !salesNumDown;
                    shor = "sort2";
                    ScaleNumberFragment.ReqestDaTa("ScaleNumberFragment", "sort2");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no Intent, such as a cancelled picker, is ignored for every request code.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 1:
                String orderCodes = data.getStringExtra("orderCode");
                if (TextUtils.isEmpty(orderCodes)) {
                    return;
                }
                channelsalesbusinessmanEdittexts.setText(orderCodes);
                break;
            case 2:
                String productCodes = data.getStringExtra("productCode");
                String productNames = data.getStringExtra("productName");
                // The product name decides whether to accept the result, but the product code is
                // what goes into the field.
                if (TextUtils.isEmpty(productNames)) {
                    return;
                }
                channelsalesbusinessmanUserNametvs.setText(productCodes);
                break;
        }
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
        }
    };


    /**
     * 页面弹窗
     */
    public void SelectTime(View v) {
        Tools tools = new Tools();
        // Today's date in yyyy-MM-dd form is passed to the picker as its starting value.
        String s = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        tools.SelectTime(v, ChannelSalesBusinessmanActivity.this, s, new ChannelTimeInterface() {
            @Override
            public void onCallBank() {
                // The callback only records that a date was chosen; it does not read or validate
                // the chosen value.
                isSelectTime = true;
            }
        });
    }


    /**
     * 更新UI
     */
    public void setData(ChannelSalesBusinessmanBean dat) {
        // A null bean is ignored and the previous totals stay on screen.
        if (dat == null) return;
        switch (shor) {
            case "sort1":

                break;
            case "sort2":

                break;
            case "sort3":

                break;
            case "sort4":

                break;
        }
        // The product count is shown with the unit "单" appended; price and refund are shown as
        // received.
        channelsalesbusinessmanNum.setText(dat.ProductCount+"单");
        channelsalesbusinessmanSacle.setText(dat.Price);
        chanelstatisticsa_MyPrice.setText(dat.Refund);
    }


    /**
     * Checks the first box and unchecks the other three, whatever state each was in before.
     */
    public void setResetCheckBox(CheckBox myorder, CheckBox teamorder, CheckBox selforder, CheckBox allorder) {
        myorder.setChecked(true);
        teamorder.setChecked(false);
        selforder.setChecked(false);
        allorder.setChecked(false);
    }


    /**
     * Returns both sort headers to grey text and the neutral icon; callers then highlight the
     * active header.
     */
    public void setDefaultResource() {
        channelscaesbusinessman_Tvall.setTextColor(Color.parseColor("#303030"));
        channelscaesbusinessman_tvNumber.setTextColor(Color.parseColor("#303030"));

        mIvAllSales.setImageResource(R.drawable.sort_null);
        mIvSalesNum.setImageResource(R.drawable.sort_null);
    }
}
