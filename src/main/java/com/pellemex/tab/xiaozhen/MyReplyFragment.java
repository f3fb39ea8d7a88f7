/*
 * Shows a paged, pull-to-refresh list of the given user's replies from "/Question/MyAnswerlist",
 * opens the detail screen for a tapped item and toggles likes from the adapter's listener.
 * initView calls initData, which reads userId from the arguments and calls initViews to wire up
 * the adapter and list and send the first request. Replies are parsed into MyReplyBean and passed
 * to mHandler, which replaces the list on page 1 and appends to it otherwise. requestData and
 * postClickLike both clear and refill the same mapParamsTow before posting. The page field is
 * shared by refresh, load-more, the detail result and the failure paths.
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
import com.pellemex.fragment.MyInTerloactionAdapter;
import com.pellemex.frame.BaseLazyFragemt;
import com.pellemex.tools.utils.GsonFactory;
import com.pellemex.tools.utils.ToastUtils;
import com.pellemex.volley.http.VolleryJsonByApi2Request;

import java.util.ArrayList;
import java.util.List;

import me.yinman.xlistview.XListView;

import org.json.JSONObject;

/**
 * 我的回复帖子
 */

public class MyReplyFragment extends BaseLazyFragemt implements XListView.IXListViewListener {
    private View rootView; // 根view
    private XListView refreshLayout; //刷新
    private MyInTerloactionAdapter mAdapter;
    /**
     * Page sent with the next list request. It is set to 1 on refresh or on a refresh result,
     * raised by load-more, and lowered again on any failure unless it is already 1.
     */
    private int page = 1;
    private RelativeLayout rt_frament_list;
    private TextView onclick_fail;
    private LinearLayout productsearch_noNetWorks, productsearch_nodata;
    /**
     * The same list instance the adapter holds; the handler and the like responses change items in
     * place.
     */
    private List<MyReplyBean.DataBean.ListBean> mList;
    private String mUserId;
    private Bundle mBunble;
    private String type;

    @Override
    public View initView() {
        rootView = LayoutInflater.from(mContext).inflate(R.layout.base_xlistview, null);
        initData();
        return rootView;
    }

    @Override
    public void initData() {
        mBunble = getArguments();
        // The arguments bundle must be present, since getString is called on it directly.
        mUserId = mBunble.getString("userId");
        initViews();
    }

    protected void initViews() {
        if (rootView != null) {
            mList = new ArrayList<>();
            mAdapter = new MyInTerloactionAdapter(mContext, mList, R.layout.adapter_myinterloaction);
            mAdapter.setListener(new MyInTerloactionAdapter.MyListener() {
                @Override
                public void clickListener(MyReplyBean.DataBean.ListBean listBean) {
                    // When checkUserId() returns true, the tap goes to startBackGoStartPage() and
                    // no like request is sent; otherwise the tapped item is liked or unliked.
                    if (JpApplication.getInstance().checkUserId()) {
                        startBackGoStartPage();
                    } else {
                        postClickLike(listBean);
                    }
                }
            });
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
                            Intent mIntent = new Intent(mContext, InterLocutionDetilsActivity.class);
                            mIntent.putExtra("MessId", String.valueOf(mList.get(position - 1).MessID));
                            // Request code 1200 ties this launch to the reload check in
                            // onActivityResult.
                            startActivityForResult(mIntent, 1200);
                            // Called right after the launch so that the slide animations apply to
                            // this transition.
                            mActivity.overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
                        }
                    }
                }
            });
            // The footer stays hidden until a non-empty page arrives.
            refreshLayout.setHideFootView();
            requestData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1200 && data != null) {
            boolean isrefsh = data.getBooleanExtra("isrefsh", false);
            // Only a returned boolean extra "isrefsh" set to true reloads the list from page 1.
            if (isrefsh) {
                page = 1;
                requestData();
            }
        }
    }

    public void requestData() {
        // Cleared first because postClickLike fills the same map; otherwise its MessId key would
        // be posted here as well.
        mapParamsTow.clear();
        mapParamsTow.put("UserId", mUserId);
        mapParamsTow.put("page", String.valueOf(page));
        mapParamsTow.put("LoginUserId", JpApplication.getInstance().getUserId_2());
        VolleryJsonByApi2Request.requestPost(mActivity, "/Question/MyAnswerlist", mapParamsTow, false, true, new VolleryJsonByApi2Request.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject response, String returncode, String returnmsg) {
                // The indicators are stopped first so that both end on every outcome.
                onStopLoad();
                switch (returncode) {
                    case "1":
                        try {
                            Gson mGson = GsonFactory.createGson();
                            MyReplyBean mBean = mGson.fromJson(response.toString(), MyReplyBean.class);
                            Message msg = mHandler.obtainMessage();
                            msg.obj = mBean.data.list;
                            msg.what = 1;
                            mHandler.sendMessage(msg);
                        }catch (Exception ex ){
                            // A parse failure posts nothing to the handler and undoes the
                            // load-more step. For example, page 4 goes back to 3, so the next
                            // load-more asks for 4 again.
                            if (page > 1) {
                                page--;
                            }
                        }
                        break;
                    default:
                        // Any code other than "1" also undoes the step and shows the server
                        // message when it is not empty.
                        if (page > 1) {
                            page--;
                        }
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

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // 这里拼接
                    List<MyReplyBean.DataBean.ListBean> mListBean = (List<MyReplyBean.DataBean.ListBean>) msg.obj;
                    if (mList != null && mListBean != null) {
                        // The page value is read when the message is handled: 1 replaces the list,
                        // and higher values append to it.
                        if (page == 1) {
                            mList.clear();
                        }
                        mList.addAll(mListBean);
                        // The footer is shown for a non-empty list and hidden otherwise.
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
        // The page is raised before the request, and requestData's failure branches undo it.
        page++;
        requestData();
    }


    public void postClickLike(MyReplyBean.DataBean.ListBean bean) {
        // Cleared first because requestData fills the same map; otherwise its page and LoginUserId
        // keys would be posted with the like.
        mapParamsTow.clear();
        mapParamsTow.put("MessId", String.valueOf(bean.MessID));
        mapParamsTow.put("UserId", JpApplication.getInstance().getUserId_2());
        VolleryJsonByApi2Request.requestPost(mActivity, "Life/Like", mapParamsTow, false, false, new VolleryJsonByApi2Request.ResponseListenerJsonInface() {

            @Override
            public void onSuccess(JSONObject response, String returncode, String message) {
                // The reply code tells which way the toggle went, and the item is changed locally
                // rather than by reloading the list.
                switch (returncode) {
                    case "1":
                        try {
                            // Code "1" counts a new like: LikeNum goes up by one and LikeMessId
                            // becomes 1.
                            bean.LikeNum = bean.LikeNum+1;
                            bean.LikeMessId =1;
                            mAdapter.notifyDataSetChanged();
                        } catch (Exception ex) {
                        }
                        break;
                    case "2":
                        try {
                            bean.LikeNum = bean.LikeNum-1;
                            // Code "2" removes a like. The count is clamped, so a count of 0 stays
                            // 0 instead of becoming -1.
                            bean.LikeNum = bean.LikeNum <= 0 ? 0 : bean.LikeNum;
                            bean.LikeMessId=0;
                            mAdapter.notifyDataSetChanged();
                        } catch (Exception ex) {
                        }
                        break;
                    default:
                        // Other codes leave the item unchanged and show the message when it is not
                        // null.
                        if (message != null) {
                            ToastUtils.showToast(mContext, message);
                        }
                        break;
                }
            }

            // Network failures are ignored, so the item keeps its old count and flag.
            @Override
            public void onFail(VolleyError error) {

            }
        });
    }
}
