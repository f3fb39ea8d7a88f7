/*
 * Runs the question search screen: a text box with a 搜索/取消 button above a list of hot search
 * titles followed by this screen's saved search history. Network callbacks and a background
 * history query pass their results to a Handler that holds the activity weakly and rebuilds the
 * shared listDataList on the main thread in a fixed order. Message 1 loads the hot titles and
 * starts the history read. Message 2 then appends a marker row and the history in reverse table
 * order, and refreshes the adapter. Picking a row or submitting text saves the title in the local
 * history table and opens the result screen; coming back from it, or clearing history, reruns the
 * hot request so the whole list is rebuilt.
 */
package com.pellemex.tab.xiaozhen;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.db.DataBaseOpenHelper;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.ui.edittext.ClearEditText;
import com.pellemex.volley.http.VolleryJsonByApi2Request;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 问答搜索
 */
public class InterLocutionSerarchActivity extends BaseAllTabAtivity implements View.OnClickListener {
    /**
     * Package-private because the generated binding class assigns it directly; it stays null until
     * ButterKnife.bind runs in onCreate.
     */
    TextView hotTuiijian;
    private TextView btn_right_order;
    private ListView myXlilstview;
    private ClearEditText et_product_serarch;
    /**
     * History titles from the last message 2, kept apart so message 3 can remove exactly those
     * rows from listDataList.
     */
    List<String> DataList;
    private String tab;
    private DataBaseOpenHelper dbObject;
    /**
     * Backing list given to the adapter; after a full refresh it holds the hot titles, then the
     * "isshow|!|yes" marker, then the history titles.
     */
    private List<String> listDataList;
    private InterLocutionSearchAdapter<String> mAdapter;
    /**
     * Created in a field initializer, so it is bound to the thread that builds the activity (the
     * main thread); messages sent from the history worker thread are therefore handled where the
     * lists and the adapter may be touched.
     */
    private Handler mHandler = new MyHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interlocationserach);
        ButterKnife.bind(this);
        hotTuiijian.setText("热门搜索");
        initViews();
        initEvents();
        // The hot list reply starts the chain that also loads history, so the history rows appear
        // only after this request succeeds.
        requestHotList();
        // Sends "3" as typeid; the reply only sets the search box hint, through message 5.
        requestTitleData("3");
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Without an intent the lists, adapter and listeners are never set up.
        if (getIntent() == null) {
            return;
        }
        listDataList = new ArrayList<>();
        DataList = new ArrayList<>();
        btn_right_order = (TextView) findViewById(R.id.btn_right_order);
        myXlilstview = (ListView) findViewById(R.id.interloations_list);
        mAdapter = new InterLocutionSearchAdapter<>(this, listDataList, R.layout.adapter_interloautionsearch);
        btn_right_order.setOnClickListener(this);
        // Inflated without a parent, the footer holds the clear-history control; the
        // recommendation grid inside it is hidden below.
        View hotsearch = LayoutInflater.from(mContext).inflate(R.layout.foot_history, null);
        // Added before setAdapter, which older Android versions require for a footer to show.
        myXlilstview.addFooterView(hotsearch);
        View gvRecommend = hotsearch.findViewById(R.id.gv_recommend);
        TextView tvHistory = (TextView) hotsearch.findViewById(R.id.clear_history);
        tvHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClearHistoryData();
            }
        });
        gvRecommend.setVisibility(View.GONE);
        myXlilstview.setAdapter(mAdapter);
        et_product_serarch = (ClearEditText) findViewById(R.id.et_product_serarch);
        et_product_serarch.setFocusableInTouchMode(true);
        et_product_serarch.requestFocus();
        et_product_serarch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et_product_serarch.setInputType(InputType.TYPE_CLASS_TEXT);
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
                // The label follows the raw text, while the click handler trims it: typing two
                // spaces shows 搜索, yet pressing the button finds an empty string and closes the
                // screen.
                String searText = s.toString();
                if (searText.length() > 0) {
                    btn_right_order.setText("搜索");
                } else {
                    btn_right_order.setText("取消");
                }
            }
        });
        et_product_serarch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {
                // The send or search action, or an Enter key, counts. Both key down and key up are
                // consumed, but only key up (or an action without a key event) triggers the
                // search, so one press searches once.
                if ((keyCode == EditorInfo.IME_ACTION_SEND) || (keyCode == EditorInfo.IME_ACTION_SEARCH) || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                        //处理事件
                        btn_right_order.performClick();
                    }
                    return true;
                }
                return false;
            }
        });
        myXlilstview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The footer comes right after the data rows, so its position equals
                // listDataList.size(); a tap on it is dropped here, along with any other
                // out-of-range position.
                if (listDataList == null || position >= listDataList.size() || listDataList.get(position) == null) {
                    return;
                }

                // The marker row separates hot titles from history and is not a search term.
                if (TextUtils.equals("isshow|!|yes", listDataList.get(position))) {
                    return;
                }

                startData(listDataList.get(position));

            }
        });
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    /**
     * 历史记录初始化
     */
    public void initDB() {
        // The table is set up on the calling thread, and only the read moves to a worker thread;
        // its result comes back as message 2.
        openHistoryTable();
        new Thread() {
            public void run() {
                historyList(tab, 2);
            }
        }.start();
    }

    /**
     * Reads every row of the given table, keeps the non-null name values in cursor order, and
     * posts them with d as the message code. Any failure is swallowed, so no message is sent and
     * the history rows do not appear; the cursor is closed either way.
     */
    public void historyList(String tab, int d) {
        List<String> listRes = null;
        Cursor cursor_query = null;
        try {
            cursor_query = dbObject.queryAll(tab);
            listRes = new ArrayList<>();
            while (cursor_query.moveToNext()) {
                String s = cursor_query.getString(cursor_query.getColumnIndex("name"));
                if (s != null) {
                    listRes.add(s);
                }
            }
            Message msg = new Message();
            msg.obj = listRes;
            msg.what = d;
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

    /**
     * Creates the helper on first use and reuses it afterwards.
     */
    public DataBaseOpenHelper dbObject() {
        if (dbObject == null) {
            dbObject = new DataBaseOpenHelper(this);
        }
        return dbObject;
    }

    /**
     * Called before every history read, write or clear: it asks the helper to create the table and
     * sets tab to the table's name.
     */
    private void openHistoryTable() {
        dbObject = dbObject();
        tab = "Historyqxiaozhen";
        dbObject.createTab(tab);
    }


    /*
    *清空数据
    * */
    public void ClearHistoryData() {
        // Rows are deleted off the main thread; the hot request is then posted back to the main
        // thread, and its reply rebuilds the list with an empty history section.
        openHistoryTable();
        new Thread() {
            public void run() {
                dbObject.deleteAll(tab);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        requestHotList();
                    }
                });
            }
        }.start();
    }

    /*
    * 开始进行搜索
    * */
    public void startData(String title) {

        try {
            openHistoryTable();
            // These calls run on the main thread. When select returns a positive value, that value
            // is passed to delete as a string before insertData runs, so a title already present
            // is written again rather than added beside its old row. An SQLException is only
            // logged, and the result screen opens anyway.
            int i = dbObject.select(tab, title);
            if (i > 0)
                dbObject.delete(i + "", tab);
            dbObject.insertData(tab, title);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        Intent it = new Intent(InterLocutionSerarchActivity.this, InterlocutionSearchResultActivity.class);
        it.putExtra("title", title);
        // Request code 1 is what onActivityResult checks to rebuild the list, so the newly saved
        // title shows up in history on return.
        startActivityForResult(it, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code and data are ignored; any return from the result screen triggers the
        // refresh.
        if (requestCode == 1) {
            requestHotList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 按返回键关闭界面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event closes the screen with the slide animation; repeats from a
        // held key go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /*
    * 热门
    * */
    public void requestHotList() {
        HashMap<String, String> errorMap = new HashMap<>();
        errorMap.clear();
        // Sends no parameters. On result "1" the titles in data.list go to message 1; if parsing
        // fails, or the result is anything else, resultNote is shown as a toast when present.
        // Network failures are ignored, and the list stays as it was.
        VolleryJsonByApi2Request.requestPost(this, "/Question/QuestionSeach", errorMap, false, false, new VolleryJsonByApi2Request.ResponseListenerJsonInface() {

            @Override
            public void onSuccess(JSONObject jsonObj, String result, String resultNote) {
                switch (result) {
                    case "1": {//成功
                        try {
                            HotSearchBean relateColumnBean = GsonFactory.createGson().fromJson(jsonObj.toString(), HotSearchBean.class);
                            Message msg = mHandler.obtainMessage();
                            msg.obj = relateColumnBean.data.list;
                            msg.what = 1;
                            mHandler.sendMessage(msg);
                            return;
                        } catch (Exception e) {
                        }
                    }
                    break;
                    default: {

                    }
                    break;
                }
                if (resultNote != null) {
                    ToastUtils.showToast(mContext, resultNote);
                }
            }

            @Override
            public void onFail(VolleyError error) {

            }
        });

    }



    public void requestTitleData(String type) {
        HashMap<String, String> errorMap = new HashMap<>();
        errorMap.clear();

        errorMap.put("typeid", type);
        VolleryJsonByApi2Request.requestPost(this, "/Question/GetReminde", errorMap, false, true, new VolleryJsonByApi2Request.ResponseListenerJsonInface() {


            @Override
            public void onSuccess(JSONObject jsonObj, String result, String resultNote) {
                switch (result) {
                    case "1": {//成功
                        try {
                            // Follows the same pattern as the hot list, but posts the whole bean
                            // as message 5.
                            ShareCtentBean relateColumnBean = GsonFactory.createGson().fromJson(jsonObj.toString(), ShareCtentBean.class);
                            Message msg = mHandler.obtainMessage();
                            msg.obj = relateColumnBean;
                            msg.what = 5;
                            mHandler.sendMessage(msg);
                            return;
                        } catch (Exception e) {
                        }
                    }
                    break;
                    default: {

                    }
                    break;
                }
                if (resultNote != null) {
                    ToastUtils.showToast(mContext, resultNote);
                }
            }

            @Override
            public void onFail(VolleyError error) {

            }
        });

    }






    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_right_order: {
                // The trimmed text decides the action: non-empty text is searched once
                // EditTxtUtils.isNull lets it through, and empty text closes the screen, matching
                // the 取消 label.
                String searText = et_product_serarch.getText().toString().trim();
                if (searText.length() > 0) {
                    if (EditTxtUtils.isNull(searText)) {
                        return;
                    }
                    //直接开始搜索
                    startData(searText);
                } else {
                    finish();
                    overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
                }
            }
            break;
            default: {

            }
            break;
        }

    }

    /**
     * 如果activity已经存在不回调  onCreate方法 而是调用此方法
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Holds the activity only weakly, so queued messages do not keep a finished screen alive; a
     * message that arrives after the activity is collected is dropped.
     */
    private static class MyHandler extends Handler {
        private WeakReference<InterLocutionSerarchActivity> mWeakReference;

        public MyHandler(InterLocutionSerarchActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            InterLocutionSerarchActivity mActivity = mWeakReference.get();
            if (mActivity != null) {
                switch (msg.what) {

                    case 1: {
                        // Resets the list to the hot titles and then starts the history read; the
                        // adapter is not notified here, and the refresh comes with message 2.
                        List<String> HotTitleList = (List<String>) msg.obj;
                        if (mActivity.listDataList != null) {
                            mActivity.listDataList.clear();
                        }

                        mActivity.listDataList.addAll(HotTitleList);
                        mActivity.initDB();
                    }
                    break;
                    case 2: {//最近搜索的数据
                        if (mActivity.DataList != null) {
                            mActivity.DataList.clear();
                        } else {
                            mActivity.DataList = new ArrayList<>();
                        }
                        try {
                            // The marker goes in before the history titles, which are copied and
                            // then reversed from table order: rows A, B, C read in that order
                            // appear as C, B, A under the marker.
                            mActivity.listDataList.add("isshow|!|yes");
                            List<String> obj = (List<String>) msg.obj;
                            for (String s : obj) {
                                mActivity.DataList.add(new String(s));
                            }
                            Collections.reverse(mActivity.DataList);
                            mActivity.listDataList.addAll(mActivity.DataList);

                            mActivity.mAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                            mActivity.mAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                    case 3: {//需要删除的数据
                        // Removes every occurrence of the stored history titles, including a hot
                        // title with the same text; the adapter is refreshed only if something was
                        // removed.
                        if (mActivity.listDataList.removeAll(mActivity.DataList)) {
                            mActivity.mAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                    case 5: {//将提示文字显示到输入框中
                        ShareCtentBean ShareCtentBean = (ShareCtentBean) msg.obj;

                        // The hint comes from data.msgTitle of the reminder reply requested in
                        // onCreate.
                        mActivity.et_product_serarch.setHint(ShareCtentBean.data.msgTitle);
                    }
                    break;
                }
            }
        }
    }

}
