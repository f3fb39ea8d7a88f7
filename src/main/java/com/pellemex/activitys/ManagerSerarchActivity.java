/*
 * Search screen that keeps a local history of keywords in the database table "managertable". The
 * history is read on a background thread, sent to the main-thread handler as message 2, and shown
 * in reverse row order. A search can start from the button, the keyboard action key or a tap on a
 * history row, and all three go through onClick. The keyword is stored again so it is not
 * duplicated, and OneLevelActivity opens with it. When that activity returns, the history is
 * loaded again.
 */
package com.pellemex.activitys;

import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellemex.R;
import com.pellemex.adapter.RecommendAdapterTwo;
import com.pellemex.adapter.SearchHistoryAdapter;
import com.pellemex.bean.RecommendGoods;
import com.pellemex.db.DataBaseOpenHelper;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.threadpool.ThreadPoolUtil;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.edittext.ClearEditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ManagerSerarchActivity extends BaseAllTabAtivity implements View.OnClickListener {

    private List<String> listDataList;
    private SearchHistoryAdapter mAdapter;
    private ClearEditText et_product_serarch;/*搜索*/
    private ClearEditText et_ordercoder_serarch;/*搜索*/
    private GridView gv_recommend;
    private RecommendAdapterTwo recommendAdapter;
    private List<RecommendGoods> recommendGoodsList;
    private TextView clear_tv;
    private RelativeLayout prodcutsearch_recommend;
    private TextView btn_right_order;
    /**
     * Created lazily by dbObject(). It is shared by the main thread, the reload thread from initDB
     * and the pool task in ClearHistoryData.
     */
    private DataBaseOpenHelper dbObject;
    private String tab;
    private String mType;
    private String searchPage;
    private ListView history_listView;

    /**
     * A field rather than a local so that onDestroy can also close it. historyList closes it after
     * each load.
     */
    private Cursor cursor_query;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_managersearch);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        super.initViews();

        recommendGoodsList = new ArrayList<RecommendGoods>();
        recommendAdapter = new RecommendAdapterTwo(this, recommendGoodsList);
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // The type extra later decides the typePage extra that startData sends.
        mType = intent.getStringExtra("type");

        initDB();

        listDataList = new ArrayList<>();
        btn_right_order = (TextView) findViewById(R.id.btn_right_order);
        history_listView = (ListView) findViewById(R.id.history_list);
        prodcutsearch_recommend = (RelativeLayout) findViewById(R.id.prodcutsearch_recommend);
        mAdapter = new SearchHistoryAdapter(this, listDataList);
        // The inflated view holds the recommend grid and the clear-history button. It is added as
        // a footer, so it scrolls below the history rows.
        View head = View.inflate(this, R.layout.foot_history, null);
        gv_recommend = (GridView) head.findViewById(R.id.gv_recommend);
        clear_tv = (TextView) head.findViewById(R.id.clear_history);
        clear_tv.setOnClickListener(this);
        btn_right_order.setOnClickListener(this);
        history_listView.addFooterView(head);
        history_listView.setAdapter(mAdapter);



        history_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer takes the row after the last history entry. With three entries, the
                // footer tap arrives as position 3, which this check ignores.
                if (listDataList == null || position >= listDataList.size()) {
                    return;
                }
                String keyword = listDataList.get(position).trim();
                et_product_serarch.setText(keyword);

                // Goes through onClick, so a tapped history row is saved and searched just like a
                // typed keyword.
                btn_right_order.performClick();
            }
        });
        gv_recommend.setAdapter(recommendAdapter);




        et_product_serarch = (ClearEditText) findViewById(R.id.et_product_serarch);
        et_product_serarch.setFocusableInTouchMode(true);
        et_product_serarch.requestFocus();
        et_product_serarch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et_product_serarch.setInputType(EditorInfo.TYPE_CLASS_TEXT);
        et_product_serarch.addTextChangedListener(new TextWatcher() {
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
                // The button label follows the input: any text means search, and empty means
                // cancel. This matches the two branches in onClick.
                if (s.toString().length() > 0) {
                    btn_right_order.setText("搜索");
                } else {
                    btn_right_order.setText("取消");
                }
            }
        });
        et_product_serarch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // A hardware Enter key sends both a down and an up event. Acting only on up,
                    // or on a soft-keyboard action with no event, starts one search per press.
                    if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                        btn_right_order.performClick();
                    }

                    // The action is consumed even when the event is a key-down, so the default
                    // Enter handling does not run.
                    return true;
                }
                return false;

            }
        });
    }

    @Override
    protected void initEvents() {
        super.initEvents();

    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    List<String> names = (List<String>) msg.obj;
                    break;
                case 2:
                    List<String> list = (List<String>) msg.obj;
                    if (list == null || listDataList == null) {
                        return;
                    }
                    listDataList.clear();

                    // Reverses the rows as returned by queryAll before display, so the rows read
                    // last appear first.
                    Collections.reverse(list);

                    listDataList.addAll(list);
                    mAdapter.notifyDataSetChanged();

                    break;

            }
        }
    };

    /**
     * 初始化本地数据库
     */
    public void initDB() {

        // The helper is reused if one already exists. The table is created on the calling thread,
        // and only the read runs in the new thread.
        dbObject = dbObject();
        tab = "managertable";
        dbObject.createTab(tab);

        //把数据库内容解析去需要的数据
        new Thread() {

            @Override
            public void run() {
                historyList(tab);
            }
        }.start();
    }



    /**
     * 获取数据库内数据
     */
    public synchronized void historyList(String tab) {
        try {
            cursor_query = dbObject.queryAll(tab);
            List<String> list = new ArrayList<String>();
            //添加
            while (cursor_query.moveToNext()) {
                String textNmae = cursor_query.getString(cursor_query.getColumnIndex("name"));
                if (null != textNmae) {
                    list.add(textNmae);
                }
            }
            Message msg = new Message();
            msg.obj = list;
            msg.what = 2;
            mHandler.sendMessage(msg);
        } catch (Exception e) {

        } finally {
            try {
                if (cursor_query != null) {
                    cursor_query.close();
                }
            } catch (Exception e) {

            }
        }

    }

    public void startData(String keyword) {

        //保存数据
        try {

            // select returns a positive id when the keyword is already stored. That row is deleted
            // before the insert, so each keyword is kept once.
            int id = dbObject.select(tab, keyword);
            if (id > 0) {

                dbObject.delete(id + "", tab);

            }

            dbObject.insertData(tab, keyword);


        } catch (SQLException e) {

            e.printStackTrace();

        }

        Intent intent = new Intent(this, OneLevelActivity.class);
        intent.putExtra("UserRatingId", 1882);
        // typePage is set only for the two known type values. Any other type sends no typePage
        // extra.
        if (TextUtils.equals("onelevle", mType)) {
            intent.putExtra("typePage", "onelevle");
        } else if (TextUtils.equals("jinkai", mType)) {
            intent.putExtra("typePage", "jinkai");
        }
        intent.putExtra("LoginName", keyword);
        // Request code 2000 is not checked in onActivityResult. Any return reloads the history.
        startActivityForResult(intent, 2000);


    }

    public DataBaseOpenHelper dbObject() {
        if (dbObject == null) {
            dbObject = new DataBaseOpenHelper(this);

        }
        return dbObject;
    }

    @Override
    protected void onDestroy() {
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
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            // A first back press, not a repeat, hides the keyboard before finishing. Returning
            // true stops the default back handling.
            Tools.hintKb(ManagerSerarchActivity.this);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data1) {
        super.onActivityResult(requestCode, resultCode, data1);
        initDB();

    }

    /**
     * 清空历史记录
     */
    public void ClearHistoryData() {
        // deleteAll and the reload run on a pool thread. The reload then sends an empty list, and
        // the handler clears the shown history.
        ThreadPoolUtil.runTaskInThread(new Runnable() {

            @Override
            public void run() {

                dbObject.deleteAll(tab);
                historyList(tab);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_right_order:


                // The text is trimmed, so input made only of spaces counts as empty and closes the
                // screen, as the cancel label shows.
                String keyword = et_product_serarch.getText().toString().trim();

                if (keyword.length() > 0) {
                    // A keyword that EditTxtUtils.isNull rejects does nothing, and the screen
                    // stays open.
                    if (EditTxtUtils.isNull(keyword)) {
                        return;
                    }
                    startData(keyword);

                } else {
                    Tools.hintKb(ManagerSerarchActivity.this);
                    finish();
                }
                break;
            case R.id.clear_history:
                ClearHistoryData();
                break;
        }
    }
}
