/*
 * Shows a paged, pull-to-refresh list of questions from the server endpoint given in the fragment
 * arguments, and opens a detail screen for a tapped item. initView inflates the layout and calls
 * initData, which reads the arguments and calls initViews, which wires up the list and sends the
 * first request. requestData posts the current page and passes a successful reply to mHandler,
 * which replaces the list on page 1 and appends to it on later pages. The page field is shared by
 * the refresh, load-more, result and response paths: callers set it before requesting, and each
 * failure steps it back by one unless it is already 1.
 */
package com.pellemex.tab.xiaozhen;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.pellemex.R;
import com.pellemex.base.JpApplication;
import com.pellemex.frame.BaseLazyFragemt;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.volley.http.VolleryJsonByApi2Request;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import me.yinman.xlistview.XListView;

import org.json.JSONObject;

/**
 * 我提出的问题
 */

public class MyQuestionFragment extends BaseLazyFragemt implements XListView.IXListViewListener {
    private View rootView; // 根view
    private XListView refreshLayout; //刷新
    private MyQuestionAdapter mAdapter;
    /**
     * Page number sent with the next request. It starts at 1 and is reset to 1 by a refresh or by
     * a refresh result from the detail screen. Load-more raises it, and it is lowered again when
     * that request fails.
     */
    private int page = 1;
    private RelativeLayout rt_frament_list;
    private TextView onclick_fail;
    private LinearLayout productsearch_noNetWorks, productsearch_nodata;
    /**
     * Backing list handed to the adapter; the handler fills it in place, so the adapter sees the
     * change after notifyDataSetChanged.
     */
    private List<MyproblemBean.DataBean.ListBean> mList;
    private String mUserId;
    private Bundle mBunble;
    private String type;
    /**
     * Endpoint path taken from the arguments. When it equals "/Question/MyQuestionList" the
     * request sends title and page; otherwise it sends UserId, page and LoginUserId.
     */
    private String url;
    private String title;

    @Override
    public View initView() {
        rootView = LayoutInflater.from(mContext).inflate(R.layout.base_xlistview, null);
        initData();
        return rootView;
    }

    @Override
    public void initData() {
        // The arguments bundle must be set before the view is built, since its keys are read
        // without a null check.
        mBunble = getArguments();

        mUserId = mBunble.getString("userId");
        title = mBunble.getString("title");
        url = mBunble.getString("url");
        initViews();
    }

    protected void initViews() {
        if (rootView != null) {
            mList = new ArrayList<>();
            mAdapter = new MyQuestionAdapter(mContext, mList, R.layout.layout_myquestion);
            refreshLayout = (XListView) rootView.findViewById(R.id.myfind_xlilstview);
            refreshLayout.setXListViewListener(this);
            refreshLayout.setPullRefreshEnable(true);
            refreshLayout.setPullLoadEnable(true);
            refreshLayout.setAdapter(mAdapter);
            refreshLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // position 0 is the list header
                    if (mList != null && position >= 1 && mList.size() > position - 1) {
                        if (mList.get(position - 1) != null && String.valueOf(mList.get(position - 1).MessID) != null) {
                            // Items whose Status is "2" do nothing on tap; all others open the
                            // detail screen with their MessID as a string.
                            if (!"2".equals(mList.get(position - 1).Status)) {
                                Intent mIntent = new Intent(mContext, InterLocutionDetilsActivity.class);
                                mIntent.putExtra("MessId", String.valueOf(mList.get(position - 1).MessID));
                                if (TextUtils.equals(url, "/Question/MyQuestionList")) {
                                    mIntent.putExtra("type", "");
                                }
                                // Request code 1200 is matched in onActivityResult to decide
                                // whether to reload.
                                startActivityForResult(mIntent, 1200);
                            }
                        }
                    }
                }
            });
            // The footer stays hidden until the first non-empty page arrives.
            refreshLayout.setHideFootView();
            requestData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screen asks for a reload by returning the boolean extra "isrefsh" set to
        // true; a missing intent or extra leaves the list as it is.
        if (requestCode == 1200 && data != null) {
            boolean isrefsh = data.getBooleanExtra("isrefsh", false);
            if (isrefsh) {
                page = 1;
                requestData();
            }
        }
    }

    public void requestData() {
        Hashtable<String, String> mapParamsTow = new Hashtable<String, String>();
        if (TextUtils.equals(url, "/Question/MyQuestionList")) {
            mapParamsTow.put("title", title);
            mapParamsTow.put("page", String.valueOf(page));
        } else {
            mapParamsTow.put("UserId", mUserId);
            mapParamsTow.put("page", String.valueOf(page));
            // When checkUserId() returns true, LoginUserId is sent as "0"; otherwise it is sent as
            // getUserId_2().
            if (JpApplication.getInstance().checkUserId()) {
                mapParamsTow.put("LoginUserId", "0");
            } else {
                mapParamsTow.put("LoginUserId", JpApplication.getInstance().getUserId_2());
            }
        }
        VolleryJsonByApi2Request.requestPost(mActivity, url, mapParamsTow, false, true, new VolleryJsonByApi2Request.ResponseListenerJsonInface() {
            @Override
                public void onSuccess(JSONObject response, String returncode, String returnmsg) {
                // The indicators are stopped first so that refresh and load-more end on every
                // outcome.
                onStopLoad();
                switch (returncode) {
                    case "1":
                        try {
                            Gson mGson = GsonFactory.createGson();
                            MyproblemBean mBean = mGson.fromJson(response.toString(), MyproblemBean.class);
                            Message msg = mHandler.obtainMessage();
                            msg.obj = mBean.data.list;
                            msg.what = 1;
                            mHandler.sendMessage(msg);
                        }catch (Exception ex ){
                            // A parse failure sends no message, so the list is unchanged, and the
                            // page step is undone. For example, a load-more that moved page from 3
                            // to 4 falls back to 3, so the next load-more asks for 4 again.
                            if (page > 1) page--;
                        }
                        break;
                    default:
                        // Any code other than "1" undoes the page step the same way and shows the
                        // server message when there is one.
                        if (page > 1) page--;
                        if (!TextUtils.isEmpty(returnmsg)) {
                            ToastUtils.showToast(mContext, returnmsg);
                        }
                        break;
                }
            }

            @Override
            public void onFail(VolleyError error) {
                onStopLoad();
                if (page > 1) {
                    page--;
                }
            }
        });
    }



    public void onStopLoad() {
        refreshLayout.stopLoadMore();
        refreshLayout.stopRefresh();
    }

    /**
     * Receives parsed pages on the main thread through messages whose what is 1.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // 这里拼接
                    List<MyproblemBean.DataBean.ListBean> mListBean = (List<MyproblemBean.DataBean.ListBean>) msg.obj;
                    if (mList != null && mListBean != null) {
                        // The page value read here is the one current when the message is handled:
                        // page 1 replaces the list, and any later page appends to it.
                        if (page == 1) {
                            mList.clear();
                        }
                        mList.addAll(mListBean);
                        // The footer is shown only when the list holds at least one item, so an
                        // empty first page keeps it hidden.
                        if(mList.size()>0){

                            mAdapter.notifyDataSetChanged();
                            refreshLayout.setshowFootView();
                        }else{
                            mAdapter.notifyDataSetChanged();
                            refreshLayout.setHideFootView();
                        }
                    }
                    break;
            }
        }
    };



    @Override
    public void onRefresh() {
        page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // The increment happens before the request, and requestData's failure paths undo it.
        page++;
        requestData();
    }
}
