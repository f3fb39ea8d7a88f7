/*
 * Shows a paged contract list for the current shop and lets the user open the contract creation
 * screen. rquestData posts the current page to "Shop/compact". PostRunnable parses a successful
 * reply on a pool thread and sends the bean to mHandler, which updates mList and the adapter on
 * the main thread. page is the shared cursor: onRefresh resets it to 1, onLoadMore raises it, and
 * onFail lowers it again after a later page fails. Returning from the creation screen triggers a
 * refresh.
 */
package com.pellemex.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.adapter.MyContractAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.MyContractBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.threadpool.ThreadPoolUtil;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonByRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yinman.xlistview.XListView;

import org.json.JSONObject;

/**
 * 合同管理
 */
public class MyContractActivity extends BaseAllTabAtivity implements XListView.IXListViewListener, View.OnClickListener {

    /**
     * Empty-state panel, shown when the first page comes back empty or the reply has no list.
     */
    private LinearLayout productsearch_nodata;
    /**
     * Network-error panel; this code only hides it, and its retry text onclick_fail reloads from
     * page 1.
     */
    private LinearLayout mycontract_noNetWork;
    private TextView onclick_fail;
    private XListView mListView;
    /**
     * One-based page number sent with each request; mHandler clears mList only when it is 1.
     */
    private int page = 1;
    private MyContractAdapter mAdapter;
    /**
     * Handed to the adapter by reference, so rows change by editing this list and then calling
     * notifyDataSetChanged.
     */
    private List<MyContractBean.ListBean> mList;

    /**
     * Read from the launching intent; when true the add-contract button stays hidden and
     * unclickable.
     */
    private boolean isRecommendGoldCard;
    /**
     * Sent to the server as LevelId and passed on to the creation screen; null if the intent lacks
     * it.
     */
    private String UserRatingId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_mycontract);
        setTitle("合同管理");
        // Disabled first so that the right button becomes clickable only after the gold-card check
        // below turns it on.
        mTopView.setRightCanClick(false);

        Intent intent = getIntent();
        if(intent!=null){
            UserRatingId = intent.getStringExtra("UserRatingId");
            isRecommendGoldCard = intent.getBooleanExtra("isRecommendGoldCard",false);
        }

        if(!isRecommendGoldCard){
            mTopView.setRightCompoundDrawables(0,0,0,0,R.drawable.add_contract);
            mTopView.setRightCanClick(true);
        }
        ButterKnife.bind(this);

        initViews();
        initEvents();
    }

    @Override
    protected void initEvents() {
        super.initEvents();

    }


    @Override
    protected void initViews() {
        super.initViews();

        productsearch_nodata = (LinearLayout) findViewById(R.id.mycontract_nodata);
        mycontract_noNetWork = (LinearLayout)findViewById(R.id.mycontract_noNetWork);
        onclick_fail = (TextView)findViewById(R.id.onclick_fail);
        onclick_fail.setOnClickListener(this);

        // mList must exist before the adapter is built, since the adapter keeps this same list.
        mList = new ArrayList<>();
        mAdapter = new MyContractAdapter(this, mList, R.layout.adapter_item_mycontract);

        mListView = (XListView) findViewById(R.id.mycontract_list_view_id);
        mListView.setXListViewListener(this);
        mListView.setPullRefreshEnable(true);
        mListView.setPullLoadEnable(true);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        mListView.setAdapter(mAdapter);
        // The first load happens here, with page still 1.
        rquestData();
    }


    public  void  rquestData(){
        Map<String, String> params = new HashMap<>();

        // When checkUserShopId() is true, no request is sent and the indicators are stopped.
        if(JpApplication.getInstance().checkUserShopId()) {
            onStopLoad();
            return;
        }
        // Only the shop id, page and LevelId carry values; the name, mobile and rating filters are
        // sent empty.
        params.put("ShopId",JpApplication.getInstance().getUser_2().rsShopId);
        params.put("page",String.valueOf(page));
        params.put("LoginName","");
        params.put("FullName","");
        params.put("Mobile","");
        params.put("UserRatingId","");
        params.put("LevelId",UserRatingId);

        VolleryJsonByRequest.requestPost(this, "Shop/compact", params, false, false, new VolleryJsonByRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String returnCode, String error) {
                // The indicators stop before parsing starts, so they end even if the reply holds
                // no usable data.
                onStopLoad();
                // Parsing runs off the main thread, and results reach the UI only through
                // mHandler.
                ThreadPoolUtil.runTaskInThread(new PostRunnable(response,returnCode,error));
            }
            @Override
            public void onFail(VolleyError error) {
                // On failure both panels are hidden and the list is shown again, and rows loaded
                // earlier stay in place.
                productsearch_nodata.setVisibility(View.GONE);
                mycontract_noNetWork.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);
                onStopLoad();
                // This undoes the increment from onLoadMore so the same page is asked for next
                // time. For example, a failed page 3 sets page back to 2, and the next load more
                // retries 3; page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    /**
     * Carries one server reply from the network callback into a pool thread.
     */
    private class PostRunnable implements Runnable {

        JSONObject response;
        String returnCode;
        String error;

        public PostRunnable(JSONObject response, String returnCode, String error) {
            this.response = response;
            this.returnCode = returnCode;
            this.error = error;
        }

        @Override
        public void run() {
            // Only code "1" is parsed; any other code passes error to
            // DialogManager.showCustomToast from this pool thread.
            switch (returnCode) {
                case "1":
                    try {
                        // A missing "data" object, or any exception while parsing, ends the task
                        // without a message and leaves the list as it was.
                        if (!response.has("data"))
                            return;
                        JSONObject data = response.getJSONObject("data");
                        if (data == null)
                            return;
                        MyContractBean bean = GsonFactory.createGson().fromJson(data.toString(),MyContractBean.class);

                        Message msg = new Message();
                        msg.what=1;
                        msg.obj=bean;
                        mHandler.sendMessage(msg);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    DialogManager.showCustomToast(MyContractActivity.this,error);
                    break;
            }
        }
    }

    /**
     * Created while the activity is constructed, so it handles messages on that thread's looper,
     * where views may be changed.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                MyContractBean bean = (MyContractBean) msg.obj;
                mycontract_noNetWork.setVisibility(View.GONE);
                // A null list in the reply shows the empty panel whatever the page is.
                if (mList != null && bean.list != null) {
                    // An empty first page shows the empty panel and returns before mList is
                    // cleared, so old rows stay in the adapter and are only hidden.
                    if ((bean.list.size() == 0)&&(page == 1)) {
                        productsearch_nodata.setVisibility(View.VISIBLE);
                        mListView.setVisibility(View.GONE);
                        return;
                    }

                    // Example: a refresh returning 10 rows clears the list and leaves 10, and a
                    // following load more returning 5 appends to make 15. An empty later page
                    // keeps size above 0, so the list stays visible.
                    if (page == 1) {
                        mList.clear();
                    }

                    mList.addAll(bean.list);
                    int size = mList.size();

                    if (size > 0) {
                        productsearch_nodata.setVisibility(View.GONE);
                        mListView.setVisibility(View.VISIBLE);
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    productsearch_nodata.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Ends both the pull-to-refresh and the load-more indicator, whichever one started the
     * request.
     */
    public void onStopLoad() {
        mListView.stopLoadMore();
        mListView.stopRefresh();
    }

    @Override
    public void onRefresh() {
        // Restarting at page 1 makes mHandler replace rows rather than append them.
        page = 1;
        rquestData();
    }

    @Override
    public void onLoadMore() {
        // page is raised before the request and is lowered again in onFail if that request fails.
        page++;
        rquestData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.onclick_fail:
                // Retry from the network-error panel restarts at page 1.
                onRefresh();
                break;
        }
    }

    @Override
    public void onRightClicked(View v) {
        super.onRightClicked(v);
        //添加合同

        Intent intent = new Intent(this,CreateContractActvity.class);
        // Opens the creation screen with ContractId "0", Page "CreateContract" and the rating id;
        // request code 1000 is not checked when the screen returns.
        intent.putExtra("ContractId","0");
        intent.putExtra("Page","CreateContract");
        intent.putExtra("UserRatingId",UserRatingId);
        startActivityForResult(intent,1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result, including a cancel or any request code, reloads from page 1.
        onRefresh();
    }
}
