/*
 * Lists channel shops for one user rating from Shop/ChannelShops_List, with pull-to-refresh paging
 * and three sortable columns. Filters arrive in the launching intent, while pageIndex and sort
 * hold the current query, and every refresh, page load or sort tap calls requestData with them.
 * The response callback turns the JSON into a handler message: what 0 for an error toast, 1 for a
 * parsed page, 2 for an empty result. mHandler then replaces or extends mDataList and switches
 * between the list and the no-data view. Tapping a row opens ChannelShopDetailsActivity for that
 * shop.
 */
package com.pellemex.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pellemex.R;
import com.pellemex.adapter.NewChannelShopListAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.NewChannelShopListBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewChannelShopListActivity extends BaseAllTabAtivity {

    /**
     * View fields are filled by ButterKnife.bind in onCreate, before initViews uses mLvShop.
     */
    ImageView mIvAllSales;
    ImageView mIvSales;
    ImageView mIvContractTime;
    RelativeLayout mRlShowNoData;
    PullToRefreshListView mLvShop;


    /**
     * The adapter wraps mDataList itself, so rows change by editing that list and calling
     * notifyDataSetChanged; the list object is never replaced.
     */
    private NewChannelShopListAdapter mAdapter;
    private String loginname = "";
    private String ShopId = "";
    private String type = "";
    private String allchannel = "";
    /**
     * Current sort code sent with every request; it starts at "sort11", which matches allSalesDown
     * starting false.
     */
    private String sort = "sort11";
    /**
     * 1-based page; reset to 1 by pull-down and sort taps, raised by pull-up, and lowered again
     * when a request fails.
     */
    private int pageIndex = 1;
    private boolean isgone = true;//是否为首次加载（未经下拉/上拉刷新）

    /**
     * Each flag picks which of its column's two sort codes the next tap sends, and flips on every
     * tap of that column.
     */
    private boolean allSalesDown = false;
    private boolean salesDown = true;
    private boolean createTimeDowm = true;

    List<NewChannelShopListBean.DataBean.ListDataBean> mDataList;
    String UserRatingId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addContentView(R.layout.activity_new_channel_shop_list);
        ButterKnife.bind(this);

        Intent intent = getIntent();

        // With no intent the title, filters and views are left unset and no request is sent.
        if (intent == null) {
            return;
        }
        setTitle("渠道店铺");
        // Extras that EditTxtUtils.isNull reports as empty become "", so the request map gets ""
        // instead of the raw extra.
        loginname = EditTxtUtils.isNull(intent.getStringExtra("loginname")) ? "" :
                intent.getStringExtra("loginname");
        allchannel = EditTxtUtils.isNull(intent.getStringExtra("allchannel")) ? "" : intent.getStringExtra("allchannel");
        ShopId = EditTxtUtils.isNull(intent.getStringExtra("ShopId")) ? "" : intent.getStringExtra("ShopId");
        type = EditTxtUtils.isNull(intent.getStringExtra("type")) ? "" : intent.getStringExtra("type");
        UserRatingId = EditTxtUtils.isNull(intent.getStringExtra("UserRatingId")) ? "" : intent.getStringExtra("UserRatingId");

        initViews();
        initEvents();

    }

    @Override
    protected void initViews() {
        super.initViews();

        mDataList = new ArrayList<>();
        mAdapter = new NewChannelShopListAdapter(this,mDataList);
        mLvShop.setAdapter(mAdapter);

        // BOTH enables pull-down to reload page 1 and pull-up to fetch the next page.
        mLvShop.setMode(PullToRefreshBase.Mode.BOTH);

        mLvShop.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                pageIndex = 1;
                // Any pull clears isgone, so a later empty result no longer swaps in the no-data
                // view.
                isgone = false;
                requestData(sort);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is raised before the request; onFail lowers it so the same page is
                // asked for again on the next pull.
                pageIndex++;
                isgone = false;
                requestData(sort);
            }
        });

        mLvShop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions from the pull-to-refresh list count its header views, so they are
                // shifted to data indices, e.g. with one header a tap at 3 reads mDataList item 2;
                // headers and out-of-range positions are ignored.
                position -= mLvShop.getRefreshableView().getHeaderViewsCount();
                if (position < 0 || position >= mDataList.size()) {
                    return;
                }
                Intent intent = new Intent(NewChannelShopListActivity.this,ChannelShopDetailsActivity.class);
                String id1 = mDataList.get(position).getShopId();
                String userRatingName = mDataList.get(position).getUserRatingName();
                intent.putExtra("myselfUserRating",userRatingName);
                // myselfUserRating carries the rating name, except that a name equal to this
                // literal sends "2" instead.
                if (TextUtils.equals("一级",userRatingName)){
                    intent.putExtra("myselfUserRating","2");
                }
                intent.putExtra("id",id1);
                startActivity(intent);

            }
        });

    }

    @Override
    protected void initEvents() {
        super.initEvents();

        requestData(sort);
    }

    public void requestData(String SortId){
        Map<String,String> map = new HashMap<>();
        // Same shop choice as the summary screen: the intent's ShopId in "shopDetails" mode,
        // otherwise the logged-in user's.
        if (TextUtils.equals("shopDetails" ,type)){
            map.put("ShopId",ShopId);
        }else{
            map.put("ShopId", JpApplication.getInstance().getUser_2().ShopId);
        }
        map.put("page", "" + pageIndex);
        map.put("sort", SortId);
        map.put("userratingid", UserRatingId);
        map.put("loginname", loginname);
        map.put("allchannel", allchannel);

        VolleryJsonObjectRequest.requestPost(this, "Shop/ChannelShops_List", map, false, false, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String returnState) {
                Log.d("res",response.toString());
                // Ends the refresh indicator before the result is handled, whatever returnState
                // is.
                onload();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        switch (returnState) {
                            case "0":
                                try {
                                    JSONObject errorJsonObject = response.getJSONObject("state");
                                    String error = errorJsonObject.getString("error");
                                    Message message = new Message();
                                    message.what = 0;
                                    message.obj = error;
                                    mHandler.sendMessage(message);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            break;
                            case "1":
                                // A success without data sends what 1 with arg1 1000 and no
                                // object; the handler then finds no list and changes nothing.
                                if (!response.has("data")){
                                    Message message = new Message();
                                    message.what = 1;
                                    message.arg1 = 1000;
                                    mHandler.sendMessage(message);
                                    return;
                                }
                                try {
                                    JSONObject jsonObject = response.getJSONObject("data");
                                    JSONArray listDataJsonArray = jsonObject.getJSONArray("ListData");
                                    String jsonObjectStr = jsonObject.toString();
                                    // Either empty check sends what 2, which shows the no-data
                                    // view only on the first, unpulled load of page 1.
                                    if (EditTxtUtils.isNull(jsonObjectStr)){
                                        Message message = new Message();
                                        message.what = 2;
                                        message.obj = "数据加载完毕";
                                        mHandler.sendMessage(message);
                                        return;
                                    }

                                    String listdatajson = listDataJsonArray.toString();
                                    if (EditTxtUtils.isNull(listdatajson)){
                                        Message message = new Message();
                                        message.what = 2;
                                        message.obj = "数据加载完毕";
                                        mHandler.sendMessage(message);
                                        return;
                                    }
                                    Gson gson = GsonFactory.createGson();
                                    // The whole response is parsed, not just data, so
                                    // NewChannelShopListBean mirrors the top-level JSON; a null
                                    // result sends no message.
                                    NewChannelShopListBean newChannelShopListBean = gson.fromJson(response.toString(), NewChannelShopListBean.class);
                                    if (newChannelShopListBean == null){
                                        return;
                                    }
                                    Message message = new Message();
                                    message.what = 1;
                                    message.obj = newChannelShopListBean;
                                    mHandler.sendMessage(message);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            break;
                        }
                    }
                });
            }

            @Override
            public void onFail(VolleyError error) {
                onload();
                // Undoes the pull-up increment so pageIndex keeps pointing at the last page that
                // loaded; page 1 is never lowered.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                DialogManager.showCustomToast(NewChannelShopListActivity.this,error.toString());
            }
        });
    }

    /**
     * Created on the main thread during construction, so the list and visibility changes it makes
     * run on the UI thread.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:
                    String obj = (String) msg.obj;
                    DialogManager.showCustomToast(NewChannelShopListActivity.this,obj);
                break;
                case 1:
                    NewChannelShopListBean newChannelShopListBean = (NewChannelShopListBean) msg.obj;
                    int arg1 = msg.arg1;
                    // 无 data 字段时消息不带对象
                    List<NewChannelShopListBean.DataBean.ListDataBean> listData = newChannelShopListBean == null
                            ? null : newChannelShopListBean.getData().getListData();
                    // An empty or missing page returns here, leaving the current rows and
                    // visibility as they are.
                    if (listData == null || listData.size() <= 0){
                        return;
                    }
                    // Page 1 replaces the rows and later pages append, e.g. 10 rows on page 1 plus
                    // 10 on page 2 give 20.
                    if (pageIndex == 1){
                        mDataList.clear();
                    }
                    // arg1 1000 marks the no-data response; such a message never appends.
                    if (arg1 != 1000){
                        mDataList.addAll(listData);
                    }

                    // When rows exist the list is shown and the adapter refreshed; otherwise the
                    // no-data view replaces the list only on page 1.
                    if (mDataList.size() > 0 && mDataList != null){
                        mLvShop.setVisibility(View.VISIBLE);
                        mRlShowNoData.setVisibility(View.GONE);
                        mAdapter.notifyDataSetChanged();
                    }else{
                        if (pageIndex == 1){
                            mLvShop.setVisibility(View.GONE);
                            mRlShowNoData.setVisibility(View.VISIBLE);
                        }

                    }
                break;

                case 2:
                    String message = (String) msg.obj;
                    if (message == null) return;
                    // After a pull or on a later page the existing list stays visible; only the
                    // first automatic load switches to the no-data view.
                    if(isgone && pageIndex == 1) {
                        mLvShop.setVisibility(View.GONE);
                        mRlShowNoData.setVisibility(View.VISIBLE);
                    }
                break;
            }
        }
    };

    /**
     * Each header column alternates between two sort codes, showing a down arrow for one and an up
     * arrow for the other; e.g. the first all-sales tap sends "sort12" with an up arrow, the next
     * "sort11" with a down arrow. Any sort tap restarts at page 1, so the result replaces the
     * current rows.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_allSales:
                // Clears all three arrows first so only the tapped column shows one; the other
                // columns keep their flags, so going back to one continues its alternation.
                setDefaultImageResource();
                if (allSalesDown){
                    mIvAllSales.setImageResource(R.drawable.sort_down);
                    sort = "sort11";
                    allSalesDown = false;
                }else{
                    mIvAllSales.setImageResource(R.drawable.sort_up);
                    sort = "sort12";
                    allSalesDown = true;
                }
                pageIndex = 1;
                requestData(sort);
                break;
            case R.id.layout_sales:
                setDefaultImageResource();
                if (salesDown){
                    mIvSales.setImageResource(R.drawable.sort_down);
                    sort = "sort13";
                    salesDown = false;
                }else{
                    mIvSales.setImageResource(R.drawable.sort_up);
                    sort = "sort14";
                    salesDown = true;
                }
                pageIndex = 1;
                requestData(sort);
                break;
            case R.id.layout_createTime:
                setDefaultImageResource();
                if (createTimeDowm){
                    mIvContractTime.setImageResource(R.drawable.sort_down);
                    sort = "sort15";
                    createTimeDowm = false;
                }else{
                    mIvContractTime.setImageResource(R.drawable.sort_up);
                    sort = "sort16";
                    createTimeDowm = true;
                }
                pageIndex = 1;
                requestData(sort);
                break;
        }
    }

    public void setDefaultImageResource() {
        mIvAllSales.setImageResource(R.drawable.sort_null);
        mIvSales.setImageResource(R.drawable.sort_null);
        mIvContractTime.setImageResource(R.drawable.sort_null);
    }

    /**
     * Stops the pull-to-refresh indicator; called on both success and failure.
     */
    public void onload() {
        mLvShop.onRefreshComplete();
    }

}
