/*
 * Runs the product search entry screen, made of a text field with a search action, a local history
 * list kept in the "Historyqs" table, and a tag list of recommended products. Every search,
 * whether from the keyboard action or a history row, goes through startData, which records the
 * term and opens ProductSearchResultActivity with request code 1. History loading and
 * recommendation parsing run off the main thread and pass their results to mHandler as message 2
 * (history) or message 1 (tags), and mHandler updates the views. With type "PublishPlazaActivity"
 * the recommendations are hidden, and a product picked on the result screen is passed back to this
 * screen's caller.
 */
package com.pellemex.tab.mall;

import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pellemex.R;
import com.pellemex.adapter.RecommendAdapterTwo;
import com.pellemex.adapter.SearchHistoryAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.RecommendGoods;
import com.pellemex.bean.RecommendProductBean;
import com.pellemex.bean.TagBean;
import com.pellemex.db.DataBaseOpenHelper;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tempview.TagListView;
import com.pellemex.tempview.TagView;
import com.pellemex.tools.threadpool.ThreadPoolUtil;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.edittext.ClearEditText;
import com.pellemex.volley.http.VolleryJsonDataRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 商品搜索（历史搜索，搜索）
 */
public class ProductSerarchActivity extends BaseAllTabAtivity implements View.OnClickListener{
    /** 搜索商品 */
    private ClearEditText et_product_serarch;
    /**
     * Tapping it hides the soft keyboard and closes the screen, the same as a first Back press.
     */
    private TextView btn_right_order;
    /**listview**/
    private ListView history_listView;

    /**
     * tab holds the history table name set in initDB; keyword is the "keyword" extra, shown as the
     * hint and searched when the field is left empty.
     */
    private String tab, keyword;
    /** cursor query */
    private Cursor cursor_query;
    /** 数据库 */
    private DataBaseOpenHelper dbObject;
    /** listview list data */
    private List<String> listDataList;
    /** listview adapter */
    private SearchHistoryAdapter mAdapter;
    /** clear history */
    private TextView clear_tv;
    private ClearEditText et_ordercoder_serarch;
    private RelativeLayout prodcutsearch_recommend;
    /**
     * productcomment is shown and hidden together with tagListview whenever the recommendations
     * change state.
     */
    LinearLayout productcomment;
    TagListView tagListview;

    /**gv_recommend**/
    private GridView gv_recommend;
    /**recommendGoodsList**/
    private List<RecommendGoods> recommendGoodsList;
    /**recommendAdapter**/
    private RecommendAdapterTwo recommendAdapter;

    private String searchPage;
    /** 来自哪个页面 */
    private String mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_produtsearch);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The recommend list and adapter are created before the Intent check, so they exist even
        // when initViews returns early.
        recommendGoodsList = new ArrayList<>();
        recommendAdapter = new RecommendAdapterTwo(this,recommendGoodsList);
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        mType = intent.getStringExtra("type");
        // The history load started here ends in a message to mHandler, which runs on the main
        // thread that is still inside initViews. So the message is handled only after listDataList
        // and mAdapter below exist.
        initDB();
        listDataList = new ArrayList<>();
        btn_right_order = (TextView) findViewById(R.id.btn_right_order);
        history_listView = (ListView) findViewById(R.id.history_list);
        productcomment= (LinearLayout)findViewById(R.id.productcomment);
        prodcutsearch_recommend= (RelativeLayout)findViewById(R.id.prodcutsearch_recommend);

        mAdapter = new SearchHistoryAdapter(this, listDataList);

        // The footer carries the recommend grid and the clear-history button. It is added before
        // setAdapter, which older Android versions require for header and footer views.
        View footView = View.inflate(this, R.layout.foot_history, null);
        gv_recommend = (GridView) footView.findViewById(R.id.gv_recommend);
        clear_tv = (TextView) footView.findViewById(R.id.clear_history);
        clear_tv.setOnClickListener(this);
        btn_right_order.setOnClickListener(this);
        history_listView.addFooterView(footView);
        history_listView.setAdapter(mAdapter);
        gv_recommend.setAdapter(recommendAdapter);
        et_product_serarch = (ClearEditText) findViewById(R.id.et_product_serarch);
        et_product_serarch.setFocusableInTouchMode(true);
        et_product_serarch.requestFocus();
        et_product_serarch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et_product_serarch.setInputType(InputType.TYPE_CLASS_TEXT);
        et_product_serarch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null)
                    return;

                int length = s.toString().length();
                if (length > 0) {
                    // Keeps the cursor at the end whenever the text is non-empty. setSelection
                    // does not edit the text, so this watcher is not triggered again.
                    et_product_serarch.setSelection(s.toString().length());
                }
            }
        });
        et_product_serarch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search action and the Enter key both start a search. With a key event, only
                // ACTION_UP proceeds, so one down/up pair searches once, and both events are
                // consumed by returning true. An empty field falls back to keyword: with hint
                // "shoes" and no typed text, "shoes" is searched.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
                    if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                        String data = et_product_serarch.getText().toString().trim();
                        if (!EditTxtUtils.isNull(data) && data.length() > 0) {
                            startData(data);
                        } else if (!TextUtils.isEmpty(keyword)){
                            startData(keyword);
                        }
                    }
                    return true;
                }
                return false;
            }

        });
        // keyword is read only after the listeners are set; setTxtSearch shows it as the hint, or
        // "搜索" when it is empty.
        String wordString = intent.getStringExtra("keyword");
        keyword = wordString;
        setTxtSearch(keyword);

        tagListview= (TagListView) findViewById(R.id.productsearch_tagview);
        tagListview.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView tagView, TagBean tag) {
                // The tag id is the product code set in requestList, and it is passed to
                // ProductdetailsActivity as "id".
                if(tag!=null&&tag.getTitle()!=null)
                {
                    Intent intent=new Intent(ProductSerarchActivity.this,ProductdetailsActivity.class);
                    intent.putExtra("id",tag.getId());
                    startActivity(intent);
                }
            }
        });

        history_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The footer row has position listDataList.size(), so this bounds check stops a
                // footer tap from reading past the list.
                if (listDataList != null && position < listDataList.size() && listDataList.get(position) != null)
                    startData(listDataList.get(position));
            }
        });
    }

    /**
     * Called from initViews and again from every onActivityResult, so a term added by startData
     * shows up after returning from the results screen.
     */
    public void initDB() {

        dbObject = dbObject();
        tab = "Historyqs";
        dbObject.createTab(tab);

        // historyList is synchronized, so this thread and the pool thread used by ClearHistoryData
        // never read the table at the same time.
        new Thread() {
            @Override
            public void run() {
                historyList(tab);
            }
        }.start();
    }

    /**
     * Creates the helper lazily and reuses the same instance afterwards.
     */
    public DataBaseOpenHelper dbObject() {
        if (dbObject == null) {
            dbObject = new DataBaseOpenHelper(this);
        }
        return dbObject;
    }

    /**
     * Collects the non-null "name" value of every row in the cursor's order and sends the list as
     * message 2. Any exception ends the method without a message, so the displayed history keeps
     * its old contents. The cursor is kept in a field so onDestroy can close it too.
     */
    public synchronized void historyList(String tab) {
        try {
            cursor_query = dbObject.queryAll(tab);
            String name;
            List<String> list = new ArrayList<>();

            while (cursor_query.moveToNext()) {
                name = cursor_query.getString(cursor_query.getColumnIndex("name"));
                if (name != null) {
                    list.add(name);
                }
            }
            Message msg = new Message();
            msg.obj = list;
            msg.what = 2;
            mHandler.sendMessage(msg);
        } catch (Exception e) {
        } finally {
            try {
                if (cursor_query != null)
                    cursor_query.close();
            } catch (Exception e) {

            }
        }
    }

    /**
     * When select returns a positive value for the term, the row with that value is deleted as a
     * string id before the term is inserted, so a repeated term is stored once. A SQLException is
     * only logged, and the results screen still opens.
     */
    public void startData(String data) {
        try {
            int co = dbObject.select(tab, data);
            if (co > 0) {
                dbObject.delete(co + "", tab);
            }
            dbObject.insertData(tab, data);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(this, ProductSearchResultActivity.class);
        intent.putExtra("keyWorfd", data);
        intent.putExtra("type", mType);
        startActivityForResult(intent, 1);
    }

    /**
     * Created on the main thread, so handleMessage can touch views. Message 1 carries
     * List<TagBean> and message 2 carries List<String>.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    List<TagBean> tagList= (List<TagBean>) msg.obj;
                    if (tagList!= null)
                    {
                        // An empty tag list hides both views, while a null list leaves their
                        // visibility unchanged.
                        if(tagList.size()>0)
                        {
                            productcomment.setVisibility(View.VISIBLE);
                            tagListview.setVisibility(View.VISIBLE);
                            tagListview.setTags(tagList);
                            tagListview.setInit(tagList, R.drawable.shape_rectangle_color_eeeeee, R.color.color_333333, null);
                        }
                        else {
                            tagListview.setVisibility(View.GONE);
                            productcomment.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 2:
                    List<String> list = (List<String>) msg.obj;
                    if (list != null && listDataList != null) {
                        listDataList.clear();
                        // Reverses the loaded order before display, so rows read as [a, b, c] are
                        // listed c, b, a.
                        Collections.reverse(list);
                        listDataList.addAll(list);
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void initEvents() {
        super.initEvents();
        // For "PublishPlazaActivity" the recommendations are hidden and never requested. Any other
        // type shows them at once, and requestList's failure paths hide them again.
        if(TextUtils.equals(mType,"PublishPlazaActivity"))
        {
            productcomment.setVisibility(View.GONE);
            tagListview.setVisibility(View.GONE);
        }
        else {
            requestList();
            productcomment.setVisibility(View.VISIBLE);
            tagListview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 请求常搜/默认返回的常搜(实际为推荐商品)
     */
    private void requestList() {
        HashMap<String, String> param = new HashMap<>();
        param.put("userid", JpApplication.instance.getUserId_2());
        VolleryJsonDataRequest.requestPost(this, "/product/getProductRecommend", param, false, false, new VolleryJsonDataRequest.ResponseListener() {

            @Override
            public void onSuccess(JSONObject json, String code, String msg) {
                switch (code) {
                    case "1":
                        // The JSON and Gson work runs on a pool thread, and the finished tags
                        // reach the views only through mHandler on the main thread.
                        ThreadPoolUtil.runTaskInThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Gson gson = GsonFactory.createGson();
                                    if (!json.has("data"))
                                        return;
                                    JSONObject data = json.getJSONObject("data");
                                    // Expects data.list.RecommendList. A missing level returns
                                    // quietly without sending message 1, leaving the tag views as
                                    // they are.
                                    if (!data.has("list") ||
                                            !data.getJSONObject("list").has("RecommendList")) {
                                        return;
                                    }
                                    List<RecommendProductBean> productList = gson.fromJson(data.getJSONObject("list").getJSONArray("RecommendList").toString(), new TypeToken<List<RecommendProductBean>>() {
                                    }.getType());
                                    if (productList == null) {
                                        return;
                                    }
                                    List<TagBean> tl =new ArrayList<>();
                                    TagBean tagBean;
                                    for (RecommendProductBean cp : productList) {
                                        tagBean=new TagBean();
                                        // Products with a blank name are skipped. The product code
                                        // becomes the tag id and the product name becomes the tag
                                        // title.
                                        if(!EditTxtUtils.isNull(cp.getProductname())){
                                            tagBean.setId(cp.getProductcode());
                                            tagBean.setTitle(cp.getProductname());
                                            tl.add(tagBean);
                                        }
                                    }

                                    Message msg = new Message();
                                    msg.obj = tl;
                                    msg.what = 1;
                                    mHandler.sendMessage(msg);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        break;
                    default:
                        // Any code other than "1" shows the server's message and hides the
                        // recommendations.
                        showToast(msg);
                        tagListview.setVisibility(View.GONE);
                        productcomment.setVisibility(View.GONE);
                        break;
                }

            }
            @Override
            public void onFail(VolleyError error) {
                tagListview.setVisibility(View.GONE);
                productcomment.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_right_order:
                Tools.hintKb(this);
                finish();
                break;
            case R.id.clear_history:
                ClearHistoryData();
                break;
            default:
                break;
        }
    }

    /**
     * 删除搜索历史
     */
    public void ClearHistoryData() {
        // deleteAll and historyList run in order on the same pool thread, so the reload sees the
        // emptied table and posts an empty list that clears the displayed history.
        ThreadPoolUtil.runTaskInThread(new Runnable() {
            @Override
            public void run() {
                dbObject.deleteAll(tab);
                historyList(tab);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Closes the last cursor kept in cursor_query; any exception from closing is ignored.
        super.onDestroy();
        try {
            if (cursor_query != null) {
                cursor_query.close();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only an event with repeat count 0 is handled here, so holding Back does not act again;
        // the keyboard is hidden before finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Tools.hintKb(this);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // History is reloaded before the Intent is checked, so it refreshes after any return, even
        // one that carries no data.
        initDB();
        if(intent!=null)
        {
            // Only in the publish flow are id, ProductName and Img copied into a new Intent,
            // returned with result code 1, and the screen closed. The pick therefore passes
            // through this screen to its caller, while other types stay on the search screen.
            if (requestCode == 1) {//返回发布
                if (mType != null && TextUtils.equals("PublishPlazaActivity", mType)) {
                    Intent intent2 = new Intent();
                    intent2.putExtra("id", intent.getStringExtra("id"));
                    intent2.putExtra("ProductName", intent.getStringExtra("ProductName"));
                    intent2.putExtra("Img", intent.getStringExtra("Img"));
                    setResult(1, intent2);
                    finish();
                }

            }
        }
    }
    public void setTxtSearch(String keyword) {
        // Does nothing until et_product_serarch is bound. A null or empty keyword shows "搜索" as
        // the hint.
        if(et_product_serarch==null) {
            return;
        }
        et_product_serarch.setHint(TextUtils.isEmpty(keyword) ? "搜索" : keyword);
    }

}
