/*
 * Shows the signed-in user's collected products as a paged pull-to-refresh list.
 * requestCollectList posts the user id and current page, setParseData turns the reply into a
 * Message, and mHandler applies it to goodsList, the count label and the empty view. Pulling down
 * resets pageIndex to 1 and pulling up advances it. A first page replaces the rows, while later
 * pages append. Tapping a row opens product details, and the edit label switches to the edit
 * screen.
 */
package com.pellemex.tab.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pellemex.R;
import com.pellemex.adapter.CollectionAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.CollectionsBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tab.mall.ProductdetailsActivity;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.volley.http.VolleryJsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的收藏
 */
public class MyCollectionActivity extends BaseAllTabAtivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ImageView search;
    private TextView totalGoodsNum, edit;
    private PullToRefreshListView lv_collections;
    /**
     * Rows behind the list. mHandler clears and appends to this same object, then notifies the
     * adapter that was built with it.
     */
    private List<CollectionsBean.Data.DataList> goodsList;
    private CollectionAdapter adapter;
    private RelativeLayout noDate;
    /**
     * Page sent with the next request, starting at 1. Pull-up adds one and a failure on a later
     * page takes it back: from page 2, a failed pull-up goes to 3 and returns to 2.
     */
    private int pageIndex = 1;
    /**
     * True only until the first pull in either direction, so the end-of-data message can show the
     * empty view only for the load started from initEvents.
     */
    private boolean isgone = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_my_collection);
        setTitle("我的收藏");
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        super.initViews();
        noDate = (RelativeLayout) findViewById(R.id.rl_show_noData);
        search = (ImageView) findViewById(R.id.iv_collection_search);
        totalGoodsNum = (TextView) findViewById(R.id.tv_collection_goods_number);
        edit = (TextView) findViewById(R.id.tv_collection_edit);
        lv_collections = (PullToRefreshListView) findViewById(R.id.lv_collections);
        edit.setOnClickListener(this);
        goodsList = new ArrayList<>();
        adapter = new CollectionAdapter(this, goodsList);
        lv_collections.setAdapter(adapter);

        lv_collections.setMode(PullToRefreshBase.Mode.BOTH);

        lv_collections.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 1;
                isgone = false;
                requestCollectList();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex++;
                isgone = false;
                requestCollectList();
            }
        });
        lv_collections.setOnItemClickListener(this);

    }

    @Override
    protected void initEvents() {
        super.initEvents();
        requestCollectList();
    }

    /********************************************************************我的收藏接口**/
    private void requestCollectList() {
        Map<String, String> map = new HashMap<>();
        // A null user id is sent as an empty string rather than left out of the map.
        map.put("UserId", JpApplication.getInstance().getUserId_2() == null ? "" : JpApplication.getInstance().getUserId_2());
        map.put("pageIndex", "" + pageIndex);
        VolleryJsonObjectRequest.requestPost(this, "/ProductCollection/MyCollection", map, false, false, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {

            @Override
            public void onSuccess(JSONObject response, String resultCode) {
                Log.d("ErrorResponse", "get请求成功" + response);
                // The indicator is stopped before parsing because setParseData may end without
                // sending any message.
                onload();
                setParseData(response, resultCode);
            }

            @Override
            public void onFail(VolleyError error) {
                // A failed request stops the indicator and steps a failed load-more's page back.
                // The list and views stay as they are.
                onload();
                if (pageIndex > 1) {
                    pageIndex--;
                }
            }
        });
    }

    public void setParseData(JSONObject response, String resultCode) {
        // mHandler is nulled in onDestroy, so a reply that arrives after the activity is gone is
        // dropped here.
        if (mHandler == null) {
            return;
        }
        // A result code of "0" sends message 0, which only disables the edit label and leaves the
        // list untouched.
        if (resultCode.equals("0")) {
            Message dataMessage = new Message();
            dataMessage.what = 0;
            mHandler.sendMessage(dataMessage);
        } else {
            // A reply without "data" becomes message 1 with no bean and arg1 1000. mHandler then
            // clears the rows on page 1 without adding any.
            if (!response.has("data")) {
                Message dataMessages = new Message();
                dataMessages.what = 1;
                dataMessages.arg1 = 1000;
                mHandler.sendMessage(dataMessages);
                return;
            }
            try {
                // Either lookup throws JSONException when its key is missing or has the wrong
                // type. The catch only prints it, so no message is sent and the views stay as they
                // were.
                JSONObject dataJson = response.getJSONObject("data");
                JSONArray dataListJson = dataJson.getJSONArray("dataList");
                // When EditTxtUtils.isNull reports the text of data or dataList as null, message 3
                // carries the end-of-data text instead of a bean.
                if (EditTxtUtils.isNull(dataJson.toString())) {
                    Message dataMessages = new Message();
                    dataMessages.what = 3;
                    dataMessages.obj = "数据加载完毕";
                    mHandler.sendMessage(dataMessages);
                    return;
                }
                if (EditTxtUtils.isNull(dataListJson.toString())) {
                    Message message = new Message();
                    message.what = 3;
                    message.obj = "数据加载完毕";
                    mHandler.sendMessage(message);
                    return;
                }
                // The whole response, not only its data part, is mapped onto CollectionsBean. A
                // null result sends nothing.
                CollectionsBean collectionsBean = GsonFactory.createGson().fromJson(response.toString(), CollectionsBean.class);
                if (collectionsBean == null) {
                    return;
                }
                Message dataMessages = new Message();
                dataMessages.what = 1;
                dataMessages.obj = collectionsBean;
                mHandler.sendMessage(dataMessages);


            } catch (JSONException e) {
                e.printStackTrace();

            }
        }
    }

    /**
     * Created while the activity is built, so it runs on the main thread and may touch views.
     * Message 0 disables editing, 1 carries a page, and 3 marks the end of data.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    edit.setEnabled(false);
                    break;
                case 1:
                    // This local hides the pageIndex field and holds arg1: 1000 for a reply
                    // without data, 0 otherwise. That is why the field is read through
                    // MyCollectionActivity.this below.
                    int pageIndex = msg.arg1;
                    CollectionsBean collectionsBean = (CollectionsBean) msg.obj;
                    // a response without "data" arrives here with no bean
                    List<CollectionsBean.Data.DataList> dataListList = collectionsBean == null
                            ? new ArrayList<CollectionsBean.Data.DataList>() : collectionsBean.data.dataList;
                    // An empty list still passes this test. A page-1 reply with no rows therefore
                    // clears the list and reaches the empty-state branch.
                    if ((dataListList != null) | (dataListList.size() > 0)) {
                        if (MyCollectionActivity.this.pageIndex == 1) {
                            goodsList.clear();

                        }

                        if (pageIndex != 1000) {
                            goodsList.addAll(dataListList);
                        }
                        if (goodsList != null && goodsList.size() > 0) {
                            lv_collections.setVisibility(View.VISIBLE);
                            noDate.setVisibility(View.GONE);
                            totalGoodsNum.setText("全部商品（" + goodsList.size() + "）");
                            adapter.notifyDataSetChanged();
                        } else {
                            // Only a first page switches to the empty view. An empty later page
                            // leaves the screen as it is.
                            if (MyCollectionActivity.this.pageIndex == 1) {
                                lv_collections.setVisibility(View.GONE);
                                noDate.setVisibility(View.VISIBLE);
                                edit.setEnabled(false);
                            }
                        }

                    }

                    break;
                case 3:
                    String  end = (String) msg.obj;
                    if (end == null) {
                        return;
                    }
                    // After any pull, isgone is false, and the end-of-data text no longer changes
                    // the views.
                    if (isgone && MyCollectionActivity.this.pageIndex == 1) {//初始化页面

                        lv_collections.setVisibility(View.GONE);
                        noDate.setVisibility(View.VISIBLE);

                    }
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_collection_edit:
                // Finishing removes this instance from the back stack once the edit screen opens.
                startActivity(new Intent(this, CollectionEdit.class));
                this.finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, ProductdetailsActivity.class);
        // The position counts the inner list's header views, so they are taken off before it
        // indexes goodsList. ProductCode is passed as the "id" extra.
        intent.putExtra("id", goodsList.get(position - lv_collections.getRefreshableView().getHeaderViewsCount()).ProductCode);
        this.startActivity(intent);
    }

    public void onload() {
        lv_collections.onRefreshComplete();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Queued messages are dropped and the handler is cleared, which is what setParseData
        // checks before sending.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

    }
}
