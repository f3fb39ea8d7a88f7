/*
 * Shows per-product sales figures for the current shop, filtered by member name, product, start
 * date and end date, and lets a row open a sales detail screen. Setup loads once with empty
 * filters. After that, the search button posts the member name and dates, together with the chosen
 * product code, to UserCenter/MarketCount. A successful reply is parsed with Gson and passed
 * through setData to a Runnable on the UI thread, which refills the shared list the adapter reads.
 * The picked product comes back through onActivityResult, and the last search's member name
 * decides whether rows can be tapped.
 */
package com.pellemex.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.SalesStatisticsListBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.interfaces.ChannelTimeInterface;
import com.pellemex.tab.xiaozhen.BaseAdapter;
import com.pellemex.tab.xiaozhen.SingleTypeAdapter;
import com.pellemex.tools.threadpool.ThreadPoolUtil;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.edittext.ClearEditText;
import com.pellemex.volley.http.VolleryJsonObjectRequest;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SalesStatisticsActivity extends BaseAllTabAtivity {

    ClearEditText cetShopCode;
    TextView tvStartTime;
    ImageView ivStartTimeDel;
    TextView tvEndTime;
    ImageView ivEndTimeDels;
    Button btSearch;
    RecyclerView recyclerProduct;
    TextView tvProductName;
    ImageView ivProductNameDel;
    TextView baseNodateTiitle;
    TextView tvClickNodata;
    LinearLayout productsearchNodata;
    /**
     * Created in initViews before the two selectTime calls there, which use it.
     */
    private Tools mtools;
    /**
     * Shared by the adapter and MyUiRunnable: the runnable refills it in place and the adapter
     * reads it by position, so it must stay the same list object until onDestroy sets it to null.
     */
    private List<SalesStatisticsListBean.DataBean> mSalesStatisticsList;
    private SalesStatisticsListAdapter mAdapter;
    /**
     * Holds only the most recent runnable from setData, so that onDestroy can remove it from the
     * pool.
     */
    private MyUiRunnable myUiRunnable;
    /**
     * Set in onActivityResult, cleared by the product-name delete icon, and sent as ProductCode
     * with every request. It stays empty until a product is picked.
     */
    private String productCode = "";
    /**
     * Set on each search: false when the member name is non-empty, true otherwise. While false,
     * bindView leaves rows without the arrow and the click listener.
     */
    private boolean canClickItem = true;
    /**
     * These four filters are refreshed from the inputs on every click that onViewClicked handles,
     * not only on search; a tapped row sends the current startTime and endTime.
     */
    private String shopCode = "";
    private String productName = "";
    private String startTime = "";
    private String endTime = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is added before ButterKnife.bind so the views it looks up already exist;
        // initViews then uses those bound fields.
        addContentView(R.layout.activity_sales_statistics);
        ButterKnife.bind(this);
        setTitle("销售统计");
        initViews();
    }

    @Override
    protected void initViews() {
        super.initViews();
        mtools = new Tools();
        // Both date fields go through selectTime at setup, and again whenever they are tapped.
        selectTime(tvStartTime);
        selectTime(tvEndTime);
        mSalesStatisticsList = new ArrayList<>();
        baseNodateTiitle.setText("暂无相关信息");
        tvClickNodata.setVisibility(View.GONE);
        recyclerProduct.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the same list object that MyUiRunnable later clears and refills.
        mAdapter = new SalesStatisticsListAdapter(mSalesStatisticsList,R.layout.adapter_sales_statistics_item);
        recyclerProduct.setAdapter(mAdapter);

        tvProductName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Shows the delete icon once the product name has text, for example after a product is
            // picked; nothing here hides it again when the text is cleared.
            @Override
            public void afterTextChanged(Editable s) {
                if(!TextUtils.isEmpty(tvProductName.getText().toString().trim())){
                    ivProductNameDel.setVisibility(View.VISIBLE);
                }
            }
        });
        // First load: the member name and both dates are empty, and productCode is still empty as
        // well.
        requestData("", "", "");
    }

    /**
     * Every click first copies the trimmed member name, product name and dates into the fields,
     * then acts on the view id. For example, tapping the start date's delete icon clears the text
     * only after startTime was stored, so startTime keeps the old date until the next click.
     */
    public void onViewClicked(View view) {
        this.shopCode = cetShopCode.getText().toString().trim();
        this.productName = tvProductName.getText().toString().trim();
        this.startTime = tvStartTime.getText().toString().trim();
        this.endTime = tvEndTime.getText().toString().trim();
        switch (view.getId()) {
            case R.id.rl_startTime:
            case R.id.tv_startTime:
                selectTime(tvStartTime);
                break;
            case R.id.iv_startTime_del:
                tvStartTime.setText("");
                break;
            case R.id.rl_endTime:
            case R.id.tv_endTime:
                selectTime(tvEndTime);
                break;
            case R.id.iv_endTime_dels:
                tvEndTime.setText("");
                break;
            case R.id.bt_search:
                // An empty member name allows row taps; a non-empty one turns them off for the
                // rows bound after this search.
                canClickItem = TextUtils.isEmpty(shopCode);
                requestData(shopCode, startTime, endTime);
                break;
            case R.id.rl_product_name:
            case R.id.tv_product_name:
                Intent intent = new Intent(SalesStatisticsActivity.this,ProductSalesSearchActivity.class);
                // Request code 1004 is not checked in onActivityResult; only result code 1005 is.
                startActivityForResult(intent,1004);
                break;
            case R.id.iv_product_name_del:
                tvProductName.setText("");
                // Clearing the product also drops its code, so the next request sends an empty
                // ProductCode.
                productCode = "";
                break;
        }
    }


    /**
     * Binds one sales row per list entry; every value is read from mSalesStatisticsList at the
     * given position rather than from an item argument.
     */
    class SalesStatisticsListAdapter extends SingleTypeAdapter<SalesStatisticsListBean.DataBean> {

        public SalesStatisticsListAdapter(List<SalesStatisticsListBean.DataBean> items, int layoutResource) {
            super(items, layoutResource);
        }

        @Override
        public void bindView(BaseAdapter.ViewHolder holder, final int position, View view) {
            ImageView ivProductImg = (ImageView) ButterKnife.findById(view, R.id.iv_product_img);
            ImageView ivArrowRight = (ImageView) ButterKnife.findById(view, R.id.iv_arrow_right);
            TextView tvProductName = (TextView) ButterKnife.findById(view, R.id.tv_product_name);
            TextView tvProductPrice = (TextView) ButterKnife.findById(view, R.id.tv_product_price);
            TextView tvProductSalesNum = (TextView) ButterKnife.findById(view, R.id.tv_product_sales_num);
            RelativeLayout rlItem = (RelativeLayout) ButterKnife.findById(view, R.id.rl_item);
            GlideImageUtils.loadUrlImg(SalesStatisticsActivity.this, mSalesStatisticsList.get(position).getImg(), ivProductImg);
            tvProductName.setText(mSalesStatisticsList.get(position).getProductName());
            // The price is joined as it is, with no rounding: a price of 12.5 shows as ¥12.5.
            tvProductPrice.setText("¥"+mSalesStatisticsList.get(position).getPrice());
            tvProductSalesNum.setText(mSalesStatisticsList.get(position).getProductQty());
            // Both branches set the arrow and the listener because rows are reused; otherwise a
            // row bound while taps were allowed would keep its old listener after canClickItem
            // turns false.
            if(canClickItem){
                ivArrowRight.setVisibility(View.VISIBLE);
                rlItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(SalesStatisticsActivity.this,SalesDetailActivity.class);
                        // The position is the one captured at bind time, while the dates are the
                        // fields as they stand at tap time.
                        intent.putExtra("ProductCode",mSalesStatisticsList.get(position).getProductCode());
                        intent.putExtra("staDate",startTime);
                        intent.putExtra("endDate",endTime);
                        startActivity(intent);
                    }
                });
            }else{
                ivArrowRight.setVisibility(View.GONE);
                rlItem.setOnClickListener(null);
                rlItem.setClickable(false);
            }
        }
    }

    /**
     * 请求数据
     *
     * @param loginName 会员名称
     * @param staDate   开始时间
     * @param endData   结束时间
     */
    private void requestData(String loginName, String staDate, String endData) {
        // The shop id comes from the application object; ProductCode comes from the field rather
        // than a parameter, so it follows the last pick or clear.
        Map<String, String> mParam = new ArrayMap<>();
        mParam.put("shopid", JpApplication.getInstance().getShopId());
        mParam.put("loginName", loginName);
        mParam.put("ProductCode", productCode);
        mParam.put("staDate", staDate);
        mParam.put("endDate", endData);
        VolleryJsonObjectRequest.requestPost(this, "UserCenter/MarketCount", mParam, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {

            @Override
            public void onFail(VolleyError error) {
                error.printStackTrace();
                showToast(R.string.no_network);
            }

            @Override
            public void onSuccess(JSONObject response, String status) {
                Log.d("response", "" + response.toString());
                try {
                    // The state object is read before the status is checked, so a reply without it
                    // throws and lands in the catch below, and nothing is shown even when the
                    // status is 1.
                    JSONObject state = response.getJSONObject("state");
                    switch (status) {
                        case "1":
                            // Only status 1 is parsed into the bean; the reply is turned back into
                            // a string for Gson.
                            SalesStatisticsListBean salesStatisticsListBean = GsonFactory.createGson().fromJson(response.toString(), SalesStatisticsListBean.class);
                            setData(salesStatisticsListBean);
                            break;
                        default:
                            // Any other status shows the server's error text if state holds one,
                            // and otherwise stays silent.
                            if (state.has("error")) {
                                String error = state.getString("error");
                                showCustomToast(error);
                            }
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 日期选择框
     *
     * @param view 点击选择位置
     */
    public void selectTime(View view) {
        ChannelTimeInterface mTimeinterface = new ChannelTimeInterface() {

            @Override
            public void onCallBank() {

            }
        };
        // Today's date in yyyy-MM-dd form goes to Tools.SelectTime, together with the view, this
        // activity and a callback whose body is empty.
        String NowTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        mtools.SelectTime(view, this, NowTime, mTimeinterface);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1005 is handled, whatever the request code. The name goes to the view,
        // which then shows the delete icon through the text watcher, and the code is kept for the
        // next request.
        if(1005==resultCode){
            String productName = data.getExtras().getString("productName");
            productCode = data.getExtras().getString("productCode");
            tvProductName.setText(productName);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void setData( SalesStatisticsListBean salesStatisticsListBean) {
        // Each reply gets a new runnable; the field keeps only this latest one for onDestroy.
        myUiRunnable = new MyUiRunnable(salesStatisticsListBean);
        ThreadPoolUtil.runTaskInUIThread(myUiRunnable);
    }

    class MyUiRunnable implements Runnable {

        SalesStatisticsListBean data;

        public MyUiRunnable(SalesStatisticsListBean salesStatisticsListBean) {
            data = salesStatisticsListBean;
        }

        @Override
        public void run() {
            // The list check covers a runnable that runs after onDestroy has set the list to null.
            if(data!=null&&mSalesStatisticsList!=null){
                // An empty result hides the list and shows the no-data view, but leaves the
                // previous rows in the list untouched.
                if(data.getData().size()>0){
                    // Clear followed by addAll replaces the content in place, so the adapter's
                    // reference stays valid.
                    mSalesStatisticsList.clear();
                    recyclerProduct.setVisibility(View.VISIBLE);
                    productsearchNodata.setVisibility(View.GONE);
                    mSalesStatisticsList.addAll(data.getData());
                    mAdapter.notifyDataSetChanged();
                }else{
                    recyclerProduct.setVisibility(View.GONE);
                    productsearchNodata.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the latest UI runnable from the pool before the list is released; an older one
        // that still runs finds the list null and does nothing.
        ThreadPoolUtil.removeTask(myUiRunnable);
        if(mSalesStatisticsList!=null){
            mSalesStatisticsList.clear();
            mSalesStatisticsList = null;
        }
    }
}
