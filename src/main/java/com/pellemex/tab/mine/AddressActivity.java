/*
 * Lists the user's saved delivery addresses page by page from the server, with an optional name
 * filter, pull-to-refresh and load-more. requestAddress posts username, FullName and pageIndex to
 * "/address/list". parserJsonData turns the reply into handler messages on the main thread: what 1
 * is a page of data, 2 is an address just made default, and 3 is an empty data array. The handler
 * updates beanList, the list the adapter shows, and switches between the list view and the empty
 * view. A row tap returns the address to the caller with result 1000 when fromPage names one of
 * three callers; otherwise it opens the detail screen, and a 3000 result from that screen reloads
 * page 1.
 */
package com.pellemex.tab.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.pellemex.R;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.AddressBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.ui.edittext.ClearEditText;
import com.pellemex.ui.pwindow.DialogManager;
import com.pellemex.volley.http.VolleryJsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import me.yinman.xlistview.MyXListView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择收货地址
 */
public class AddressActivity extends BaseAllTabAtivity implements MyXListView.IXListViewListener, View.OnClickListener {
    private Button newaddress_btn;
    private MyXListView mylistview;
    private List<AddressBean.AddressData> beanList;
    private AddressAdapter mAapter;
    private LinearLayout ll_no_address;
    /**
     * Read from the "fromPage" intent extra and null when absent. It decides whether a row tap
     * returns the address or opens it for editing, and whether loaded items get isShow set.
     */
    private String fromPage;
    ClearEditText userNameEditTexts;
    ImageView expenditure_search;
    //姓名
    private String FullName = "";
    /**
     * One-based page number. Page 1 replaces the list's contents and later pages append. Load-more
     * increments it first and a failed request decrements it again.
     */
    private int pageIndex = 1;
    /**
     * True at start and after returning from the detail screen, false after a refresh or
     * load-more. Message 3 reads it to decide whether to show the add button together with the
     * empty view.
     */
    private boolean isgone = true;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unchecked")
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    List<AddressBean.AddressData> dataList = (List<AddressBean.AddressData>) msg.obj;
                    int arg1 = msg.arg1;
                    newaddress_btn.setVisibility(View.VISIBLE);
                    // Only a non-empty page changes the list. A message with arg1 1000 carries no
                    // obj, so it only shows the add button. Example: page 2 with 3 items arriving
                    // after 10 rows gives 13 rows.
                    if (dataList != null && dataList.size() > 0) {
                        if (pageIndex == 1) {
                            beanList.clear();
                        }
                        if (arg1 != 1000) {
                            beanList.addAll(dataList);
                        }
                        if (beanList != null && beanList.size() > 0) {
                            mylistview.setVisibility(View.VISIBLE);
                            ll_no_address.setVisibility(View.GONE);
                            mAapter.notifyDataSetChanged();
                            Log.d("mAapter", "" + String.valueOf(mAapter));
                        } else {
                            if (pageIndex == 1) {
                                mylistview.setVisibility(View.GONE);
                                ll_no_address.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    break;
                case 2:
                    // The address just made default goes back to the caller under "object" with
                    // result 1000, and the screen closes.
                    AddressBean.AddressData addressDatas = (AddressBean.AddressData) msg.obj;
                    if (addressDatas != null) {
                        Intent intent = new Intent();
                        Bundle b = new Bundle();
                        b.putParcelable("object", addressDatas);
                        intent.putExtras(b);
                        setResult(1000, intent);
                        finish();
                    }
                    break;
                case 3:
                    // Sent when the server's data array is empty. A filtered search on page 1
                    // clears the list and hides the add button. If isgone is also true, the add
                    // button is shown again with the empty view.
                    String string = (String) msg.obj;
                    if (string == null) return;
                    if (pageIndex == 1 && !TextUtils.isEmpty(FullName)) {
                        newaddress_btn.setVisibility(View.GONE);
                        beanList.clear();
                        mAapter.notifyDataSetChanged();
                        mylistview.setVisibility(View.GONE);
                        ll_no_address.setVisibility(View.VISIBLE);
                    }
                    if (isgone && pageIndex == 1) {
                        newaddress_btn.setVisibility(View.VISIBLE);
                        mylistview.setVisibility(View.GONE);
                        ll_no_address.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.layout_address);
        setTitle(R.string.mine_addresslist);
        // The right text in the top bar opens the new-address screen through onRightClicked.
        mTopView.setRightText("添加");
        Intent intent = getIntent();
        if (intent != null) {
            fromPage = intent.getStringExtra("fromPage");
        }
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        super.initViews();
        newaddress_btn = (Button) findViewById(R.id.newaddress_btn);
        newaddress_btn.setOnClickListener(this);
        mylistview = (MyXListView) findViewById(R.id.adress_listview);
        mylistview.setXListViewListener(this);
        // Pull-to-refresh calls onRefresh and pull-up calls onLoadMore; both are defined below.
        mylistview.setPullLoadEnable(true);
        mylistview.setPullRefreshEnable(true);
        ll_no_address = (LinearLayout) findViewById(R.id.ll_no_address);
        userNameEditTexts = (ClearEditText) findViewById(R.id.incomeexpenditure_userNameEditTexts);
        expenditure_search = (ImageView) findViewById(R.id.incomeexpenditure_search);


        userNameEditTexts.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
                // Only clearing the box reloads the unfiltered first page. Typed text is not
                // searched until the search icon is clicked.
                if (arg0.toString().trim().length() == 0) {
                    FullName = "";
                    pageIndex = 1;
                    requestAddress();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        expenditure_search.setOnClickListener(this);
        // beanList is created once and shared by reference with the adapter. The handler changes
        // it in place and then calls notifyDataSetChanged, so replacing the field would leave the
        // adapter showing the old list.
        beanList = new ArrayList<AddressBean.AddressData>();
        mAapter = new AddressAdapter(this, beanList);
        mylistview.setAdapter(mAapter);
        /**
         * 点击修改
         */
        mAapter.setAddressInterface(new AddressAdapter.AddressInterface() {

            // Called when a row's edit area is clicked. It opens the detail screen with the
            // address under "bean", using request code 3000.
            @Override
            public void addressinterace(AddressBean.AddressData data) {
                Intent intent = new Intent(AddressActivity.this, AddressDetailsActivity.class);
                Bundle b = new Bundle();
                b.putParcelable("bean", data);
                intent.putExtras(b);
                startActivityForResult(intent, 3000);
            }
        });

        mylistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                System.out.println("");
                // Only these three caller names make a tap return the chosen address. From any
                // other caller, or with no caller named, the tap opens the address for editing.
                if (fromPage != null && ("OrderGoodsFragment".equals(fromPage) || "LogisticsProductActivity".equals(fromPage) || "SettleAccountsActivity".equals(fromPage))) {
                    // Tap positions are offset by one: position 0 is never an address, and
                    // position n maps to beanList index n-1. Example: tapping position 1 picks the
                    // first address.
                    if (beanList != null && position > 0 && beanList.size() > position - 1 && beanList.get(position - 1) != null) {
                        if (fromPage != null && "SettleAccountsActivity".equals(fromPage)) {// 结算
                            Intent intent = new Intent();
                            Bundle b = new Bundle();
                            b.putParcelable("object", beanList.get(position - 1));
                            // For settlement, the address's toString is also saved under
                            // "LocationAddress" in the user preferences before it is returned.
                            JpApplication.getUserPreferences().putString("LocationAddress", beanList.get(position - 1).toString());
                            intent.putExtras(b);
                            setResult(1000, intent);
                            finish();
                        } else if ("OrderGoodsFragment".equals(fromPage) || "LogisticsProductActivity".equals(fromPage)) {//dingdanchaxun
                            Intent intent = new Intent();
                            Bundle b = new Bundle();
                            b.putParcelable("object", beanList.get(position - 1));
                            intent.putExtras(b);
                            setResult(1000, intent);
                            finish();
                        }
                    }
                } else {
                    if (beanList != null && position > 0 && beanList.size() > position - 1) {
                        Intent intent = new Intent(AddressActivity.this, AddressDetailsActivity.class);
                        Bundle b = new Bundle();
                        b.putParcelable("bean", beanList.get(position - 1));
                        intent.putExtras(b);
                        startActivityForResult(intent, 3000);
                    }
                }
            }
        });
    }


    @Override
    protected void initEvents() {
        super.initEvents();
        // The first load runs here, after initViews has created the views, the list and the
        // adapter that the reply will fill.
        requestAddress();
    }

    /**
     * 查询收货地址
     */
    public void requestAddress() {
        HashMap<String, String> map = new HashMap<String, String>();
        // No request is sent when either application check returns true.
        if (JpApplication.getInstance().CheckUserName()) return;
        if (JpApplication.getInstance().checkUserId()) return;

        map.put("username", JpApplication.getInstance().getUserName());
        map.put("FullName", FullName);
        map.put("pageIndex", "" + pageIndex);

        // Both callbacks call onload first, so the refresh or load-more indicator stops whatever
        // the outcome.
        VolleryJsonObjectRequest.requestPost(this, "/address/list", map, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String returnCode) {
                onload();
                parserJsonData(response, returnCode);
            }

            @Override
            public void onFail(VolleyError error) {
                onload();
                // Rolling back the page number makes the next load-more ask for the same page
                // again. Page 1 is never decremented.
                if (pageIndex > 1) pageIndex--;
                showToast(R.string.no_network);
            }
        });

    }

    /**
     * 数据解析
     */
    private void parserJsonData(final JSONObject response, final String returnCode) {
        try {
            // A returnCode of "1" is success. Any other code shows the "error" text from the
            // reply's "state" object as a toast.
            if (EditTxtUtils.isNull(response.toString()))
                return;
            switch (returnCode) {
                case "1":

                    if (response.has("data")) {
                        // An empty data array is reported as message 3 rather than as an empty
                        // page.
                        if (EditTxtUtils.isNull(response.getJSONArray("data").toString())) {
                            Message message = new Message();
                            message.what = 3;
                            message.obj = "数据加载完毕";
                            mHandler.sendMessage(message);
                            return;
                        }
                        AddressBean bean = GsonFactory.createGson().fromJson(response.toString(), AddressBean.class);
                        if (bean == null) return;
                        if (bean.data != null) {

                            // isShow is set on every item for SettleAccountsActivity and
                            // OrderGoodsFragment, but not for LogisticsProductActivity.
                            if (fromPage != null && ("SettleAccountsActivity".equals(fromPage) || "OrderGoodsFragment".equals(fromPage))) {
                                for (Iterator iter = bean.data.iterator(); iter.hasNext(); ) {
                                    AddressBean.AddressData element = (AddressBean.AddressData) iter.next();
                                    element.isShow = true;
                                }
                            }
                            Message message = new Message();
                            message.what = 1;
                            message.obj = bean.data;
                            mHandler.sendMessage(message);
                        }
                    } else {
                        // A success reply without a "data" key is sent as message 1 with arg1 1000
                        // and no list.
                        Message message = new Message();
                        message.what = 1;
                        message.arg1 = 1000;
                        mHandler.sendMessage(message);
                    }
                    break;

                default:
                    // Posting to mHandler runs the toast on the main thread, because the handler
                    // is created with the activity and bound to that thread's looper.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = response.getJSONObject("state");
                                if (jsonObject != null) {
                                    String error = jsonObject.getString("error");
                                    if (error != null && error.length() > 0) {
                                        DialogManager.showCustomToast(AddressActivity.this, error);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置默认地址
     */
    public void postModifyAddress(final AddressBean.AddressData data, String s) {
        // Sends userid and the address id s to "/address/setdefault". On returnCode "1" it sends
        // message 2 with data, so the handler returns that address to the caller.
        final HashMap<String, String> map = new HashMap<String, String>();
        if (JpApplication.instance.checkUserId())
            return;

        map.put("userid", JpApplication.getInstance().getUserId_2());
        map.put("addressid", s);

        VolleryJsonObjectRequest.requestPost(this, "/address/setdefault", map, new VolleryJsonObjectRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(final JSONObject response, final String returnCode) {

                // The reply is handled on a new thread, and its result reaches the UI only through
                // a handler message.
                new Thread() {
                    public void run() {
                        if (returnCode == "-1") {
                            return;
                        }
                        try {
                            switch (returnCode) {
                                case "1":
                                    Message message = new Message();
                                    message.what = 2;
                                    message.obj = data;
                                    mHandler.sendMessage(message);
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }

            @Override
            public void onFail(VolleyError error) {
                showToast(R.string.no_network);
            }
        });
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.newaddress_btn://新建地址
                Intent intent = new Intent(this, AddressDetailsActivity.class);
                intent.putExtra("TyepPage", "NewAddress");
                startActivityForResult(intent, 3000);
            case R.id.incomeexpenditure_search://查询
                // Searching takes the trimmed box text as the filter and restarts from page 1.
                FullName = userNameEditTexts.getText().toString().trim();
                pageIndex = 1;
                requestAddress();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The check is on resultCode 3000, not requestCode. The filter is cleared only when the
        // list is currently empty, so a search with no results is reset on return.
        if (resultCode == 3000) {
            isgone = true;
            pageIndex = 1;
            if (beanList.size() == 0) FullName = "";
            requestAddress();
        }
    }

    @Override
    public void onRightClicked(View v) {
        super.onRightClicked(v);
        Intent intent = new Intent(this, AddressDetailsActivity.class);
        intent.putExtra("TyepPage", "NewAddress");
        startActivityForResult(intent, 3000);
    }

    /**
     * Stops both the load-more and the refresh indicators, whichever action started the request.
     */
    public void onload() {
        mylistview.stopLoadMore();
        mylistview.stopRefresh();
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        // Clearing isgone means an empty first page from a refresh does not trigger the message 3
        // branch that shows the add button.
        isgone = false;
        requestAddress();
    }

    @Override
    public void onLoadMore() {
        // The page number is raised before the request, and onFail lowers it again if the request
        // fails.
        pageIndex++;
        isgone = false;
        requestAddress();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending messages and posted runnables are dropped when the screen is destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

}
