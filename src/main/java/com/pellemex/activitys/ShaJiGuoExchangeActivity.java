/*
 * Shows a paged list of gift goods that can be exchanged for 沙棘果, lets the user pick items and
 * quantities, and submits the picks. requestData posts the current page and user ID, and its
 * success callback passes the parsed bean to mHandler, which fills mDataList and refreshes the
 * adapter. The adapter reports each quantity change through the productNumAndNeedShaJiGuo
 * callbacks, which keep running item and cost totals, and through exchangeMessage, which keeps one
 * mJSONObjectList entry per selected product code. The exchange button checks those totals against
 * the owned amount and posts the list as signed JSON. Refresh and load-more both reset selections
 * and totals before fetching.
 */
package com.pellemex.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.pellemex.MainActivity;
import com.pellemex.R;
import com.pellemex.adapter.ShaJiGuoExchangeAdapterNew;
import com.pellemex.async.http.AsyncHttpRequestUtil;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.ShaJiGuoExchangeBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.encrypt.MD5;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.MapKeySort;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.volley.http.VolleryJsonObjectRequest;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ShaJiGuoExchangeActivity extends BaseAllTabAtivity implements PullLoadMoreRecyclerView.PullLoadMoreListener, ShaJiGuoExchangeAdapterNew.productNumAndNeedShaJiGuo {
    TextView mTvSjgNum;
    ImageView mIv;
    PullLoadMoreRecyclerView shajiguoExchangeList;
    RelativeLayout mRlNoData;
    TextView mTvProductNum;
    TextView mTvCostNum;
    /**
     * 1-based page sent to the server; it is advanced before a load and stepped back when that
     * load fails.
     */
    private int pagerIndex;
    /**
     * Sum of needShaJiGuo over every add callback minus every cut callback.
     */
    private int totalShaJiGuoNum = 0;//沙棘果消费
    /**
     * Set from data.MyIntegral on each successful page load; onViewClicked compares the cost total
     * against it.
     */
    private int totalShaJiGuoNumServer = 0;//拥有的沙棘果数量
    /**
     * Goes up by one on each add callback and down by one on each cut callback, whatever
     * productNum is passed.
     */
    private int totalProductNum = 0;//选中的商品总数
    private SwipeRefreshLayout mShajiguoExchangeList;
    private RecyclerView mRecyclerView;
    private ShaJiGuoExchangeAdapterNew mAdapter;
    private List<ShaJiGuoExchangeBean.DataBean.ListBean> mDataList;
    private JSONObject mJSONObject;
    /**
     * Pending exchange lines, each holding ProductCode, Qty and userId; its toString becomes the
     * posted "json" value.
     */
    private List<JSONObject>mJSONObjectList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_sha_ji_guo_exchange);
        // Binding must come before initViews, which reads shajiguoExchangeList from the bound
        // fields.
        ButterKnife.bind(this);
        setTitle("沙棘果兑换");
        mTopView.setRightText("帮助");
        initViews();
    }


    @Override
    protected void initViews() {
        super.initViews();
        pagerIndex = 1;
        mDataList = new ArrayList<>();
        mJSONObjectList=new ArrayList<>();
        mRecyclerView = shajiguoExchangeList.getRecyclerView();
        mShajiguoExchangeList = shajiguoExchangeList.getSwipeRefreshLayout();
        // The adapter is built on mDataList, the same list the handler later clears and appends to
        // before calling notifyDataSetChanged.
        mAdapter = new ShaJiGuoExchangeAdapterNew(this, mDataList);
        mAdapter.setProductNumAndNeedShaJiGuo(this);
        mRecyclerView.setAdapter(mAdapter);
        shajiguoExchangeList.setColorSchemeResources(R.color.color_eb5902, R.color.color_eb5902
                , R.color.color_eb5902, R.color.color_eb5902);
        shajiguoExchangeList.setOnPullLoadMoreListener(this);
        // Shows the refresh indicator for the first load; onStopLoad ends it when requestData's
        // callback returns.
        shajiguoExchangeList.setRefreshing(true);
        shajiguoExchangeList.setLinearLayout();
        requestData();

    }

    /**
     * Fetches one page of goods for pagerIndex; the indicator is stopped on both success and
     * failure.
     */
    private void requestData() {
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + pagerIndex);
        map.put("userId", JpApplication.getInstance().getUserId_2());
        VolleryJsonObjectRequest.requestPost(this,
                "/Integral/GiftGoodsList", map, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
                    @Override
                    public void onSuccess(JSONObject response, String state) {
                        Log.d("response", response.toString());
                        onStopLoad();
                        try {
                            // If the response has no "state" object this throws before the switch,
                            // and the catch only prints it, so nothing is shown.
                            JSONObject state2 = response.getJSONObject("state");
                            // Branches on the state string passed by the listener, not on the JSON
                            // object just read.
                            switch (state) {
                                case "1":
                                    // The whole response is parsed into the bean and handed to
                                    // mHandler as a what=1 message, so the list is updated in
                                    // handleMessage.
                                    ShaJiGuoExchangeBean shaJiGuoExchangeBean = GsonFactory.createGson().fromJson(response.toString(), ShaJiGuoExchangeBean.class);
                                    Message message = new Message();
                                    message.what = 1;
                                    message.obj = shaJiGuoExchangeBean;
                                    mHandler.sendMessage(message);
                                    break;
                                default:
                                    if (state2.has("error")) {
                                        String error = state2.getString("error");
                                        showCustomToast(error);
                                    }
                                    // Rolls back the page advanced by onLoadMore so the next load
                                    // asks for the same page again; for example, a failed page 3
                                    // leaves pagerIndex at 2, and the next load-more asks for 3
                                    // again. Page 1 is never lowered.
                                    if (pagerIndex > 1) {
                                        pagerIndex--;
                                    }
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFail(VolleyError error) {
                        onStopLoad();
                        // Same rollback as a server error, followed by the no-network toast.
                        if (pagerIndex > 1) {
                            pagerIndex--;
                        }
                        error.printStackTrace();
                        showToast(R.string.no_network);

                    }

                });
    }

    @Override
    public void onRightClicked(View v) {
        super.onRightClicked(v);
        Intent intent = new Intent(ShaJiGuoExchangeActivity.this, ShaJiGuoHelpActivity.class);
        // Passes a fixed help image address to the help screen under the "helpUrl" key.
        intent.putExtra("helpUrl", "http://cache.sample-shop.example/WD/APP/PointHelp.jpg");
        startActivity(intent);
    }

    /**
     * Created as a field during activity construction, so it uses the main thread's looper and
     * handleMessage may touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                ShaJiGuoExchangeBean obj = (ShaJiGuoExchangeBean) msg.obj;
                // The owned amount is shown with the 颗 suffix before the list checks run.
                totalShaJiGuoNumServer = obj.data.MyIntegral;
                mTvSjgNum.setText(totalShaJiGuoNumServer + "颗");
                if (obj != null && mDataList != null) {
                    // An empty first page swaps the list for the no-data view; an empty later page
                    // falls through and leaves the current items.
                    if (obj.data.list.size() == 0 && pagerIndex == 1) {
                        shajiguoExchangeList.setVisibility(View.GONE);
                        mRlNoData.setVisibility(View.VISIBLE);
                    } else {
                        // Page 1 replaces the old items, while later pages append to them.
                        if (pagerIndex == 1) {
                            mDataList.clear();
                        }
                        for (ShaJiGuoExchangeBean.DataBean.ListBean listBean : obj.data.list) {
                            // Each CountDown is scaled by 1000 before it reaches the adapter; for
                            // example, 90 becomes 90000.
                            listBean.CountDown = listBean.CountDown * 1000;
                        }
                        mDataList.addAll(obj.data.list);
                        if (mDataList.size() > 0) {
                            mRlNoData.setVisibility(View.GONE);
                            shajiguoExchangeList.setVisibility(View.VISIBLE);
                            shajiguoExchangeList.setPullLoadMoreCompleted();
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    shajiguoExchangeList.setVisibility(View.GONE);
                    mRlNoData.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * Ends the pull-to-refresh or load-more indicator.
     */
    private void onStopLoad() {
        shajiguoExchangeList.setPullLoadMoreCompleted();

    }

    /**
     * With true, both counters are zeroed before display, so after a reset the footer reads
     * "共计0件商品" and "0颗"; with false, the current counters are shown as they are.
     */
    private void setTotal(boolean b) {
        if (b) {
            totalProductNum = 0;
            totalShaJiGuoNum = 0;
            mTvProductNum.setText("共计" + totalProductNum + "件商品");
            mTvCostNum.setText(totalShaJiGuoNum + "颗");
        } else {
            mTvProductNum.setText("共计" + totalProductNum + "件商品");
            mTvCostNum.setText(totalShaJiGuoNum + "颗");
        }
    }

    @Override
    public void productNumAndNeedShaJiGuoAdd(int needShaJiGuo, int productNum,int productIndex) {
        // For example, adding a 50-cost item twice gives 2 items and 100 in total.
        totalProductNum++;
        totalShaJiGuoNum += needShaJiGuo;
        setTotal(false);
    }

    @Override
    public void productNumAndNeedShaJiGuoCut(int needShaJiGuo, int productNum,int productIndex) {
        // Reverses one add, so a matching add and cut leave both totals unchanged.
        totalProductNum--;
        totalShaJiGuoNum -= needShaJiGuo;
        setTotal(false);
    }

    @Override
    public void exchangeMessage(int index, int qty) {
        // index is a position in mDataList; the item's checked flag, as set before this call,
        // decides whether an entry is added or removed.
        boolean isSelect=mDataList.get(index).isChecked;
        String productCode=mDataList.get(index).ProductCode;
        // A fresh object carries userId; its empty ProductCode is overwritten below only when the
        // item is selected.
        mJSONObject=new JSONObject();
        try {
            mJSONObject.put("ProductCode","");
            mJSONObject.put("userId",JpApplication.getInstance().getUserId_2());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //存在的对象(根据code匹配)
        JSONObject object = null;
        try {
            /*判断mJSONObjectList中是否存在有相同的productCode*/
            //选中时替换或新增该商品
            if(isSelect){
                // Finds the existing entry for this product code (the last one if several match)
                // so that it can be replaced rather than duplicated.
                for (JSONObject jsonObject:mJSONObjectList){
                    if(TextUtils.equals(productCode,jsonObject.getString("ProductCode"))){
                        object=jsonObject;
                    }
                }
                // Selecting A with quantity 1 gives [A:1]; changing it to 3 then gives [A:3], not
                // two entries.
                if(object!=null){
                    mJSONObjectList.remove(object);
                }
                // Qty is stored as a string.
                mJSONObject.put("ProductCode",productCode);
                mJSONObject.put("Qty",qty+"");
                mJSONObjectList.add(mJSONObject);
            }else{
                // Unselecting removes the matching entry and adds nothing.
                for (JSONObject jsonObject:mJSONObjectList){
                    if(TextUtils.equals(productCode,jsonObject.getString("ProductCode"))){
                        object=jsonObject;
                    }
                }
                if(object!=null){
                    mJSONObjectList.remove(object);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("json", mJSONObjectList.toString());
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_my_sha_ji_guo:
                startActivity(ExchangeRecordActivity.class);
                break;
            case R.id.tv_exchange_now:
                // A count of zero blocks the exchange before the cost is checked.
                if(totalProductNum==0){
                    showCustomToast("请至少选择一款商品进行兑换");
                }else{
                    // Only a cost above the owned amount is blocked; for example, with 100 owned,
                    // a cost of 120 shows "沙棘果不足", while exactly 100 goes ahead.
                    if(totalShaJiGuoNum>totalShaJiGuoNumServer){
                        showCustomToast("沙棘果不足");
                    }else{
                        postExchangeInfo();
                    }
                }
                break;
        }
    }
    private void postExchangeInfo() {
        // Sent through xUtils rather than the Volley helper used for the list.
        String openUrl = AsyncHttpRequestUtil.baseurlString + "/Integral/ExchangeGiftGoods";
        RequestParams params = new RequestParams(openUrl);
        //构造签名
        HashMap<String, String> map = new HashMap<>();
        map.put("json", mJSONObjectList.toString());
        // The signature is the uppercase MD5 of the key-sorted map built by MapKeySort, which here
        // holds only the "json" key. The same mJSONObjectList string is signed and sent, so the
        // two match only if the list does not change between these calls.
        String sign = MD5.md5(MapKeySort.getshortMap(map));
        if (sign != null) {
            sign = sign.toUpperCase();
        }
        // Both body fields are added only when a signature was produced.
        if (sign != null) {
            params.addBodyParameter("sign", sign);
            params.addBodyParameter("json", mJSONObjectList.toString());
        }
        params.setMultipart(true);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Log.d("s", response.toString());
                JSONObject object = null;
                try {
                    // A non-JSON response throws here and is only printed.
                    object = new JSONObject(response);
                    if (EditTxtUtils.isNull(object.toString())) {
                        return;
                    }
                    JSONObject stateObj = object.getJSONObject("state");
                    // The result is unused. A missing "data" yields null, so the state is still
                    // read and its error shown.
                    object.optJSONObject("data");
                    if (stateObj == null || EditTxtUtils.isNull(stateObj.toString())) {
                        return;
                    }
                    // getString throws if returnCode is missing, which also lands in the catch.
                    String retCode = stateObj.getString("returnCode");
                    if (retCode == null) {
                        return;
                    }
                    switch (retCode) {
                        case "1":
                            // On success the pending lines are cleared, and the user is sent to
                            // the main screen with typeWebPage 3.
                            mJSONObjectList.clear();
                            toShopCar(true);
                            break;
                        default:
                            ToastUtils.showToast(ShaJiGuoExchangeActivity.this, stateObj.getString("error"));
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Any transport error shows the same network-timeout toast.
                ToastUtils.showToast(ShaJiGuoExchangeActivity.this, "网络超时，请稍后再试!");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.d("e", cex.getMessage());
            }

            @Override
            public void onFinished() {

            }
        });
    }
    @Override
    public void onLeftClicked(View v) {
        // Skips finish when the activity is already finishing.
        if (isFinishing()) {
            return;
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (isFinishing()) {
            return;
        }
        finish();
    }

    /**
     * 跳转到主页面：state为true时typeWebPage为3，否则为4
     * @param state
     */
    public void toShopCar(boolean state) {
        Intent intent = new Intent(ShaJiGuoExchangeActivity.this, MainActivity.class);
        if(state){
            intent.putExtra("typeWebPage",3);
        }else{
            intent.putExtra("typeWebPage",4);
        }
        startActivity(intent);
        // finish removes this screen from the back stack after the main screen is started.
        if (isFinishing()) {
            return;
        }
        finish();
    }

    @Override
    public void onRefresh() {
        // A refresh restarts from page 1 and drops every selection, so the counters, the adapter's
        // selection state and mJSONObjectList all start empty.
        pagerIndex = 1;
        mAdapter.isClear(true);
        mJSONObjectList.clear();
        setTotal(true);
        requestData();

    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request; requestData steps it back if that request
        // fails.
        pagerIndex++;
        // Loading more also resets the totals, the adapter's selection state and the
        // entries in mJSONObjectList.
        mAdapter.isClear(true);
        mJSONObjectList.clear();
        setTotal(true);
        requestData();

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (mHandler != null) {
                // Removes queued messages so that no pending what=1 message updates the views
                // after destroy.
                mHandler.removeCallbacksAndMessages(null);
                mHandler = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
