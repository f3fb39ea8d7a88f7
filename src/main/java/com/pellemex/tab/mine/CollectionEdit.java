/*
 * Edit screen for the user's saved products. It loads them into a checkable list, lets the user
 * select rows one by one or all at once, and then either removes the selection from the saved list
 * or adds it to the cart. Every server call goes through requestCollectList, whose index picks the
 * endpoint, and setParseData handles the reply for that same index. strList (product codes) and
 * intList (row objects) hold the current selection and are updated together by the click handlers;
 * a successful delete removes intList's rows from goodsList and clears both.
 */
package com.pellemex.tab.mine;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.adapter.CollectEditAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.CollectionsBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.ui.listview.MyListView;
import com.pellemex.volley.http.VolleryJsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectionEdit extends BaseAllTabAtivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private MyListView lv_collections;
    private CollectEditAdapter adapter;
    private CheckBox selectAll;
    private TextView tv_collect_delete, tv_collect_addCar;
    private CollectionsBean bean;
    /**
     * goodsList backs the adapter. intList and strList hold the selected rows and their
     * ProductCode, and onClick and onItemClick add to and remove from both together.
     */
    private List<CollectionsBean.Data.DataList> goodsList;
    private List<CollectionsBean.Data.DataList> intList;
    private List<String> strList;
    /**
     * The response's state object from the last setParseData call, read for its error text.
     */
    JSONObject jsonObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.layout_collect_edit);
        setTitle("编辑");
        // The right-hand title action reads "done" and leads to onRightClicked.
        mTopView.setRightText("完成");
        initViews();
        initEvents();

    }

    @Override
    protected void initViews() {
        super.initViews();
        selectAll = (CheckBox) findViewById(R.id.cb_select_all);
        lv_collections = (MyListView) findViewById(R.id.lv_collect_edit);
        tv_collect_delete = (TextView) findViewById(R.id.tv_collect_delete);
        tv_collect_addCar = (TextView) findViewById(R.id.tv_collect_addCar);
        strList = new ArrayList<String>();
        intList = new ArrayList<CollectionsBean.Data.DataList>();
        goodsList = new ArrayList<CollectionsBean.Data.DataList>();
        adapter = new CollectEditAdapter(this, goodsList);
        lv_collections.setAdapter(adapter);
        lv_collections.setOnItemClickListener(this);
        tv_collect_delete.setOnClickListener(this);
        tv_collect_addCar.setOnClickListener(this);
        selectAll.setOnClickListener(this);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // Only the first query runs here; delete and add-to-cart are started by clicks.
        requestCollectList(0);
    }

    // index: 0 查询收藏, 1 删除收藏, 2 加入购物车
    private void requestCollectList(final int index) {
        String url = null;
        Map<String, String> params = new HashMap<>();
        String userId = JpApplication.getInstance().getUserId_2();
        // A missing user id is sent as an empty string.
        params.put("UserId", userId == null ? "" : JpApplication.getInstance().getUserId_2());
        switch (index) {
            case 0:
                url = "/ProductCollection/MyCollection";
                break;
            case 1:
                // Selected codes are joined with commas and the trailing comma is cut off, e.g.
                // ["A","B"] gives "A,B," and then "A,B"; with nothing selected no request is sent.
                String productCodeStr = "";
                //删除商品
                for (int i = 0; i < strList.size(); i++) {
                    productCodeStr += strList.get(i) + ",";
                }
                if (productCodeStr.length() < 1) {
                    return;
                }
                productCodeStr = productCodeStr.substring(0, productCodeStr.length() - 1);
                params.put("productCodeStr", productCodeStr);
                url = "/ProductCollection/CancelCollection";
                break;
            case 2:
                // Same joining as delete, but the product codes are sent as skus to the cart
                // endpoint.
                String skus = "";
                //加入购物车
                for (int i = 0; i < strList.size(); i++) {
                    skus += strList.get(i) + ",";
                }
                if (skus.length() < 1) {
                    return;
                }
                skus = skus.substring(0, skus.length() - 1);
                params.put("skus", skus);
                url = "/MyCart/AddMoreItem";
                break;
        }
        // index is captured so the reply is parsed for the request that was actually sent.
        VolleryJsonObjectRequest.requestPost(this, url, params, false, false, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String returnCode) {
                Log.d("SuccessResponse", "get请求成功" + response);
                setParseData(response, returnCode, index);
            }

            @Override
            public void onFail(VolleyError error) {
                // A network failure only shows a toast; the list and the selection are left as
                // they were.
                showToast(R.string.no_network);
                Log.d("ErrorResponse", "get请求失败" + error.toString());
            }
        });
    }

    public void setParseData(JSONObject response, String returnCode, int index) {
        try {
            // If the response has no state object, jsonObject keeps its previous value.
            jsonObject = response.getJSONObject("state");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        switch (index) {
            case 0: {
                // Return code "0" shows the server's state.error text and hides the list.
                if (returnCode.equals("0")) {
                    try {
                        showToast(jsonObject.getString("error"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    lv_collections.setVisibility(View.GONE);
                    return;
                }
                bean = GsonFactory.createGson().fromJson(response.toString(), CollectionsBean.class);
                List<CollectionsBean.Data.DataList> list = bean.data.dataList;
                if (list == null) {
                    Log.d("totalGoodsNum", "list为空");
                    return;
                }
                // Rows are appended to goodsList, and the adapter then redraws from it.
                goodsList.addAll(list);
                //刷新数据
                adapter.notifyDataSetChanged();
                break;
            }
            case 1: {
                if (returnCode.equals("0")) {
                    try {
                        showToast(jsonObject.getString("error"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return;
                }
                try {
                    // getJSONObject throws when data is absent, so rows are removed locally only
                    // when the reply carries a data object.
                    response.getJSONObject("data");
                    showToast("删除成功!");
                    // removeAll drops the selected rows because intList holds the same row objects
                    // that came from goodsList.
                    goodsList.removeAll(intList);
                    intList.clear();
                    strList.clear();
                    Log.d("goodsList", goodsList.size() + "goodsList长度");
                    // Nothing is selected after the delete, so the select-all box is cleared.
                    selectAll.setChecked(false);
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 2: {
                if (returnCode.equals("0")) {
                    try {
                        showToast(jsonObject.getString("error"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return;
                }
                // Only code "1" shows a confirmation; any other code that is not "0" shows
                // nothing.
                if (returnCode.equals("1")) {
                    showToast("加入成功");
                }
                break;
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_select_all:
                // The checkbox has already toggled when onClick fires, so isChecked is the new
                // state. Both lists are rebuilt from scratch so no row is listed twice.
                if (selectAll.isChecked()) {
                    intList.clear();
                    strList.clear();
                    for (int i = 0; i < goodsList.size(); i++) {
                        goodsList.get(i).isChecked = true;
                        intList.add(goodsList.get(i));
                        strList.add(goodsList.get(i).ProductCode);
                    }
                    //状态改变则刷新适配器
                    adapter.notifyDataSetChanged();
                } else {
                    intList.clear();
                    strList.clear();
                    for (int i = 0; i < goodsList.size(); i++) {
                        goodsList.get(i).isChecked = false;
                    }
                    //状态改变则刷新适配器
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_collect_delete:
                // A request needs a selection; requestCollectList would also return early if the
                // selection were empty.
                if (strList.size() > 0) {
                    requestCollectList(1);
                } else {
                    showToast("请先选择商品");
                }
                break;
            case R.id.tv_collect_addCar:
                if (strList.size() > 0) {
                    requestCollectList(2);
                } else {
                    showToast("请先选择商品");
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the list from taking focus each time the screen resumes.
        lv_collections.setFocusable(false);
    }

    @Override
    public void onRightClicked(View v) {
        super.onRightClicked(v);
        // "Done" opens MyCollectionActivity and finishes this screen so it does not stay on the
        // back stack.
        Intent intent = new Intent(this, MyCollectionActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row view's tag is the adapter's ViewHolder. Toggling its checkbox and copying the
        // state into the row keeps the data in step with the screen.
        CollectEditAdapter.ViewHolder holder = (CollectEditAdapter.ViewHolder) view.getTag();
        holder.collect_check.toggle();
        goodsList.get(position).isChecked = holder.collect_check.isChecked();
        if (holder.collect_check.isChecked()) {
            strList.add(goodsList.get(position).ProductCode);
            intList.add(goodsList.get(position));
        } else {
            // remove(Object) drops the first equal code and the first equal row.
            strList.remove(goodsList.get(position).ProductCode);
            intList.remove(goodsList.get(position));
        }
        // The select-all box follows the count, e.g. 3 of 3 selected checks it and 2 of 3 clears
        // it.
        if (intList.size() == goodsList.size()) {
            selectAll.setChecked(true);
        } else {
            selectAll.setChecked(false);
        }
    }
}
