/*
 * Lets the user pick a product by typing a name or tapping a recent entry, then returns the choice
 * to the caller as result code 1005 with productName and productCode extras. Typed text and the
 * keyboard search key both go to searchProduct, which posts a request and hands parsed results to
 * mHandler as message 1. A background thread reads the SQLite history table in historyList and
 * hands the tags to mHandler as message 2, so view changes happen on the handler's thread. Picking
 * either kind of item first stores it in the history table as "name-code" through saveData. The
 * cursor_query field is shared between historyList and onDestroy.
 */
package com.pellemex.activitys;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.adapter.SearchHistoryAdapter;
import com.pellemex.bean.ProductSalesSearchBean;
import com.pellemex.bean.TagBean;
import com.pellemex.db.DataBaseOpenHelper;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tempview.TagListView;
import com.pellemex.tempview.TagView;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.ui.edittext.ClearEditText;
import com.pellemex.volley.http.VolleryJsonObjectRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ProductSalesSearchActivity extends BaseAllTabAtivity {

    ClearEditText cetProductSearch;
    TextView tvCancel;
    TagListView historyList;
    TextView clearHistory;
    ListView rlSearchResult;
    LinearLayout llSearchHistory;

    private Cursor cursor_query;// 查询的所有历史记录
    private DataBaseOpenHelper dbObject;//数据库对象
    private String tab;//数据库表名

    /**
     * Latest trimmed search text; searchProduct replies whose key differs from it are dropped.
     */
    private String searchProductName;
    private List<String> listDataList;
    /**
     * Names shown by mSearchResultAdapter. This list is kept index-aligned with
     * searchResultDataIdList, so a row position reads the name from one list and the code from the
     * other.
     */
    private List<String> searchResultDataNameList;
    private List<String> searchResultDataIdList;//产品code
    private SearchHistoryAdapter mSearchResultAdapter;


    /**
     * Created on the thread that constructs the activity, so messages from the network callback
     * and the history thread are handled there; what 1 carries a ProductSalesSearchBean and what 2
     * a List<TagBean>.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    //搜索出来的结果
                    ProductSalesSearchBean productSalesSearchBean = (ProductSalesSearchBean) msg.obj;
                    if (productSalesSearchBean != null) {
                        try {
                            if (searchResultDataNameList != null) {
                                // An empty result only hides the result list; the history panel is
                                // not shown again here.
                                if (productSalesSearchBean.getData().size() > 0) {
                                    llSearchHistory.setVisibility(View.GONE);
                                    rlSearchResult.setVisibility(View.VISIBLE);

                                    // Both lists are cleared and refilled in one loop, so name i
                                    // and code i come from the same data entry; for example, three
                                    // entries give names and codes at positions 0 to 2.
                                    searchResultDataNameList.clear();
                                    searchResultDataIdList.clear();
                                    for (int i = 0; i < productSalesSearchBean.getData().size(); i++) {
                                        searchResultDataNameList.add(productSalesSearchBean.getData().get(i).getProductName());
                                        searchResultDataIdList.add(productSalesSearchBean.getData().get(i).getProductCode());
                                    }
                                    // The adapter was given searchResultDataNameList itself, so
                                    // refilling that instance and notifying is enough to redraw.
                                    mSearchResultAdapter.notifyDataSetChanged();

                                } else {
                                    rlSearchResult.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                //历史记录
                case 2:
                    List<TagBean> historyTags = (List<TagBean>) msg.obj;
                    if (historyTags != null) {
                        try {
                            // An empty list hides the whole history panel, which is what follows
                            // ClearHistoryData deleting all rows.
                            if (historyTags.size() > 0) {
                                llSearchHistory.setVisibility(View.VISIBLE);
                                historyList.setTags(historyTags);
                                historyList.setInit(historyTags, R.drawable.shape_4_radius_color_f6f6f6, R.color.color_333333, null);
                            } else {
                                llSearchHistory.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews is called here explicitly after the layout is added, because it dereferences
        // the bound view fields.
        addContentView(R.layout.activity_product_sales_search);
        mTopView.hideActionBar();
        initViews();
    }

    @Override
    protected void initViews() {
        super.initViews();

        // The lists are created before the adapter is built, since the adapter receives
        // searchResultDataNameList and the handler later refills that same instance in place.
        listDataList = new ArrayList<>();
        searchResultDataNameList = new ArrayList<>();
        searchResultDataIdList = new ArrayList<>();
        cetProductSearch.setFocusableInTouchMode(true);
        cetProductSearch.requestFocus();
        cetProductSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);//设置键盘中搜索按钮可见
        cetProductSearch.setInputType(InputType.TYPE_CLASS_TEXT);//设置文本格式

        mSearchResultAdapter = new SearchHistoryAdapter(ProductSalesSearchActivity.this, searchResultDataNameList);
        rlSearchResult.setAdapter(mSearchResultAdapter);

        // initDB sets dbObject and tab, which later saveData and ClearHistoryData calls rely on.
        initDB();

        /**
         * 根据输入值来搜索相关商品
         */
        cetProductSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) {
                    return;
                }

                // Every non-empty edit sends a request; clearing the field to empty sends none and
                // leaves the panels as they are.
                if (!TextUtils.isEmpty(s)) {
                    llSearchHistory.setVisibility(View.GONE);
                    searchProductName = s.toString().trim();
                    searchProduct(searchProductName);
                }
            }
        });

        /**
         * 搜索键盘监听
         */
        cetProductSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Hides the keyboard and searches again with the current trimmed text. It returns
                // true so the action counts as handled; other actions return false and fall
                // through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager) cetProductSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);


                    searchProductName = cetProductSearch.getText().toString().trim();
                    searchProduct(searchProductName);
                    return true;
                }

                return false;
            }
        });

        /**
         * 标签点击事件
         */
        historyList.setOnTagClickListener(new TagListView.OnTagClickListener() {

            @Override
            public void onTagClick(TagView tagView, TagBean tag) {
                if (tag == null || tag.getTitle() == null) {
                    return;
                }
                // The "title-id" format must match the split on the last "-" in historyList.
                saveData(tag.getTitle() + "-" + tag.getId());// 保存数据
                String productName = tag.getTitle();
                String productCode = tag.getId();
                Intent intent = new Intent();
                intent.putExtra("productName", productName);
                intent.putExtra("productCode", productCode);
                // The caller receives result code 1005 with the productName and productCode
                // extras; a result row below sends the same pair.
                setResult(1005, intent);
                finish();
            }
        });

        rlSearchResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Does nothing when the position falls outside either list or the name or code
                // there is null, so a stale tap after the lists change is ignored.
                if (searchResultDataNameList == null || position >= searchResultDataNameList.size() || searchResultDataNameList.get(position) == null
                        || searchResultDataIdList == null || position >= searchResultDataIdList.size() || searchResultDataIdList.get(position) == null
                )
                    return;

                // Stored as name-code so historyList can split it on the last dash; a name with
                // dashes still parses, e.g. "A-B-7" gives title "A-B" and code "7".
                saveData(searchResultDataNameList.get(position) + "-" + searchResultDataIdList.get(position));// 保存数据
                String productName = searchResultDataNameList.get(position);
                String productCode = searchResultDataIdList.get(position);
                Intent intent = new Intent();
                intent.putExtra("productName", productName);
                intent.putExtra("productCode", productCode);
                setResult(1005, intent);
                finish();
            }
        });

    }

    /**
     * 初始化数据库
     */
    private void initDB() {
        // The helper is created once through dbObject(), and the table is ensured on this thread
        // before the reader thread starts.
        dbObject = dbObject();
        tab = "ProductSalesSearchHistory";
        //主要用来创建表的，用户所需要的都是一个建表语句，当查询时，如果有就不再创建，没有的话就继续创建
        dbObject.createTab(tab);
        // The history read runs off the UI thread, and its result returns through mHandler.
        Thread thread = new Thread() {
            @Override
            public void run() {
                historyList(tab);
            }
        };
        thread.start();
    }

    /**
     * 初始化SQLlite数据库
     *
     * @return
     */
    public DataBaseOpenHelper dbObject() {
        // Every call after the first returns the same helper.
        if (dbObject == null) {
            dbObject = new DataBaseOpenHelper(this);
        }
        return dbObject;
    }

    /**
     * 搜索商品
     *
     * @param key
     */
    private void searchProduct(final String key) {
        Map<String, String> params = new ArrayMap<>();
        params.put("SeachName", key);
        // Runs on each call. Replies for a key that no longer matches the current input are ignored.
        VolleryJsonObjectRequest.requestPost(this, "UserCenter/ProductSeach", params, true, false, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String returnCode) {
                Log.d("response", response.toString());
                if (key == null || !key.equals(searchProductName)) {
                    return;
                }
                try {
                    JSONObject state = response.getJSONObject("state");
                    // The state object is read before returnCode is checked, so a response without
                    // one lands in the catch and nothing is shown, even with code 1. On code "1"
                    // Gson maps the whole response to ProductSalesSearchBean for message 1; any
                    // other code shows state's error text when present.
                    if (returnCode.equals("1")) {
                        ProductSalesSearchBean productSalesSearchBean = GsonFactory.createGson().fromJson(response.toString(), ProductSalesSearchBean.class);
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = productSalesSearchBean;
                        mHandler.sendMessage(msg);
                    } else {
                        if (state.has("error")) {
                            String error = state.getString("error");
                            showCustomToast(error);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(VolleyError error) {
                error.printStackTrace();
                // Network failures only log the error and show the no_network string.
                showToast(R.string.no_network);
            }
        });
    }

    /**
     * The view binding wires this to tv_cancel and clear_history.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clear_history:

                ClearHistoryData();
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    /**
     * 历史记录
     *
     * @param tab_name
     */
    public synchronized void historyList(String tab_name) {
        // Synchronized so the startup read and a reread after ClearHistoryData never use
        // cursor_query at the same time.
        try {
            cursor_query = dbObject.queryAll(tab_name);//利用游标查询所有记录
            List<String> queryList = new ArrayList<>();
            List<String> result = new ArrayList<>();
            while (cursor_query.moveToNext()) {
                String name = cursor_query.getString(cursor_query.getColumnIndex("name"));
                if (name != null) {
                    queryList.add(name);
                }
            }
            List<TagBean> tempList = new ArrayList<>();
            // Takes the last five rows the cursor returns, last first: with seven rows r0-r6 the
            // loop runs i = 7 down to 3 and yields r6, r5, r4, r3, r2. With five or fewer rows,
            // all of them are taken in reverse.
            if (queryList.size() > 5) {
                for (int i = queryList.size(); i > queryList.size() - 5; i--) {
                    //从后往前遍历，只取最近5条
                    String history = queryList.get(i - 1);
                    result.add(history);
                }
            } else {
                //从后往前遍历
                for (int i = queryList.size(); i > 0; i--) {
                    String history = queryList.get(i - 1);
                    result.add(history);
                }
            }
            for (String historyName : result) {
                TagBean tag = new TagBean();
                // Empty names are skipped, so tempList can be shorter than result.
                if (!TextUtils.isEmpty(historyName)) {
                    // An entry without "-" throws on substring. The outer catch then drops the
                    // whole list, and no message is sent.
                    int dash = historyName.lastIndexOf("-");
                    String productName = historyName.substring(0, dash);
                    String productCode = historyName.substring(dash + 1);
                    tag.setTitle(productName);
                    tag.setId(productCode);
                    tempList.add(tag);
                }
            }

            // An empty tempList is still sent, which lets the handler hide the history panel.
            Message msg = new Message();
            msg.obj = tempList;
            msg.what = 2;
            mHandler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed even after a failure; onDestroy also closes it if the activity
            // ends first.
            try {
                if (cursor_query != null) {
                    cursor_query.close();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 保存数据
     *
     * @param key
     */

    public void saveData(String key) {
        try {
            // A positive value from select is passed to delete as text, and then the key is
            // inserted again. This runs on the calling thread, which for both click handlers is
            // the UI thread.
            int i = dbObject.select(tab, key);
            if (i > 0) {
                dbObject.delete(i + "", tab);
            }
            dbObject.insertData(tab, key);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 清空搜索历史
     */
    public void ClearHistoryData() {
        // Deletes every row and then rereads, so the handler receives an empty list and hides the
        // panel.
        Thread run = new Thread() {
            @Override
            public void run() {
                dbObject.deleteAll(tab);
                historyList(tab);
            }
        };
        run.start();
    }

    /**
     * 释放资源
     */
    @Override
    protected void onDestroy() {
        // Pending messages are removed and mHandler is nulled, so queued results no longer reach
        // the views after destruction.
        super.onDestroy();
        try {
            if (cursor_query != null) {
                cursor_query.close();
            }
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
                mHandler = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
